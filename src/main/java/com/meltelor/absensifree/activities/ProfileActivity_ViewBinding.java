/*
 * Fills ProfileActivity's toolbar, image, name label and two edit boxes from a root view. It
 * routes clicks on the picture chooser and the save button to the activity's two click methods.
 * The one-argument form searches the window's decor view. unbind nulls the five fields, detaches
 * both listeners and clears its own target, so it works once and a repeat call throws
 * IllegalStateException.
 */
package com.meltelor.absensifree.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Picture chooser; the activity has no field for it, so this reference is what lets unbind
   * remove its listener.
   */
  private View view7f09008b;

  /**
   * Save button, held here for the same reason as the picture chooser.
   */
  private View view7f090123;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout or the view has another
    // class, naming the field in the message.
    target.toolbarProfile = Utils.findRequiredViewAsType(source, R.id.toolbarProfile, "field 'toolbarProfile'", Toolbar.class);
    target.imgProfil = Utils.findRequiredViewAsType(source, R.id.imgProfil, "field 'imgProfil'", AppCompatImageView.class);
    target.textNamaJenis = Utils.findRequiredViewAsType(source, R.id.textNamaJenis, "field 'textNamaJenis'", TextView.class);
    target.editNamaJenis = Utils.findRequiredViewAsType(source, R.id.editNamaJenis, "field 'editNamaJenis'", EditText.class);
    target.editAlamatJenis = Utils.findRequiredViewAsType(source, R.id.editAlamatJenis, "field 'editAlamatJenis'", EditText.class);
    view = Utils.findRequiredView(source, R.id.flChoosePic, "method 'onViewClicked'");
    view7f09008b = view;
    // The debouncing listener drops a repeat tap that arrives while an earlier one is still
    // pending, so one burst of taps opens the crop screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textBtnUbahProfile, "method 'onViewClicked2'");
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy before nulling the field lets the activity's views be cleared, while a
    // later call already sees the binding as cleared.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarProfile = null;
    target.imgProfil = null;
    target.textNamaJenis = null;
    target.editNamaJenis = null;
    target.editAlamatJenis = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point at the activity.
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
  }
}
