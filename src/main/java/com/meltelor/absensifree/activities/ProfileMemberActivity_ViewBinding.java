/*
 * Connects ProfileMemberActivity's annotated fields and click handlers to the views under a given
 * root, and undoes this in unbind. Each lookup by id is required and fails if the view is missing
 * or of the wrong type, quoting the field description given alongside. The birth date field and
 * the save text receive debouncing click listeners that forward to onViewClicked2 and
 * onViewClicked. Those two views are kept in fields so unbind can clear their listeners.
 */
package com.meltelor.absensifree.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class ProfileMemberActivity_ViewBinding implements Unbinder {
  private ProfileMemberActivity target;

  /**
   * Holds the birth date view so unbind can remove its listener.
   */
  private View view2131296373;

  /**
   * Holds the save view so unbind can remove its listener.
   */
  private View view2131296546;

  @UiThread
  public ProfileMemberActivity_ViewBinding(ProfileMemberActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMemberActivity_ViewBinding(final ProfileMemberActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editProfilNI = Utils.findRequiredViewAsType(source, R.id.editProfilNI, "field 'editProfilNI'", EditText.class);
    target.editProfilNama = Utils.findRequiredViewAsType(source, R.id.editProfilNama, "field 'editProfilNama'", EditText.class);
    target.editProfilJekel = Utils.findRequiredViewAsType(source, R.id.editProfilJekel, "field 'editProfilJekel'", EditText.class);
    // A single lookup serves as both the field value and the click target, with the cast checked
    // separately.
    view = Utils.findRequiredView(source, R.id.editProfilTglLhr, "field 'editProfilTglLhr' and method 'onViewClicked2'");
    target.editProfilTglLhr = Utils.castView(view, R.id.editProfilTglLhr, "field 'editProfilTglLhr'", EditText.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
    target.editProfilAlamat = Utils.findRequiredViewAsType(source, R.id.editProfilAlamat, "field 'editProfilAlamat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textBtnUbahMember, "field 'textBtnUbahMember' and method 'onViewClicked'");
    target.textBtnUbahMember = Utils.castView(view, R.id.textBtnUbahMember, "field 'textBtnUbahMember'", TextView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerProfileMember = Utils.findRequiredViewAsType(source, R.id.recyclerProfileMember, "field 'recyclerProfileMember'", RecyclerView.class);
    // spinTahun is filled from the view with id spinBulan.
    target.spinTahun = Utils.findRequiredViewAsType(source, R.id.spinBulan, "field 'spinTahun'", Spinner.class);
    target.cardAbsenPeserta = Utils.findRequiredViewAsType(source, R.id.cardAbsenPeserta, "field 'cardAbsenPeserta'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMemberActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editProfilNI = null;
    target.editProfilNama = null;
    target.editProfilJekel = null;
    target.editProfilTglLhr = null;
    target.editProfilAlamat = null;
    target.textBtnUbahMember = null;
    target.recyclerProfileMember = null;
    target.spinTahun = null;
    target.cardAbsenPeserta = null;

    // Removes the listeners before dropping the references, so the views no longer call into the
    // activity.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
