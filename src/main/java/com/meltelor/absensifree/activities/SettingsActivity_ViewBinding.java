/*
 * Connects SettingsActivity's annotated fields and click handlers to the views of its layout. The
 * constructor finds each view by id, casts it to the field's type and assigns it into the
 * activity. For the four clickable views it also keeps the view and attaches a listener that
 * forwards to the matching handler. unbind reverses this by clearing the fields and listeners, and
 * can run only once per binding.
 */
package com.meltelor.absensifree.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * References kept for the four clickable views, so unbind can still detach their listeners after
   * the activity's fields are cleared.
   */
  private View view2131296304;

  private View view2131296568;

  private View view2131296306;

  private View view2131296307;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout mismatch shows up here rather than as a later null field.
    target.editAlasan = Utils.findRequiredViewAsType(source, R.id.editAlasan, "field 'editAlasan'", EditText.class);
    target.recyclerAlasan = Utils.findRequiredViewAsType(source, R.id.recyclerAlasan, "field 'recyclerAlasan'", RecyclerView.class);
    // The description names both the field and the handler, so a failure message points to both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.btnAddAlasan, "field 'btnAddAlasan' and method 'onViewClicked'");
    target.btnAddAlasan = Utils.castView(view, R.id.btnAddAlasan, "field 'btnAddAlasan'", Button.class);
    view2131296304 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click's re-enable is
    // still pending on the main thread, which keeps a rapid double tap from running the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.editStartYear = Utils.findRequiredViewAsType(source, R.id.editStartYear, "field 'editStartYear'", EditText.class);
    target.editEndYear = Utils.findRequiredViewAsType(source, R.id.editEndYear, "field 'editEndYear'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSaveTahun, "field 'btnSaveTahun' and method 'onViewClickeds'");
    target.btnSaveTahun = Utils.castView(view, R.id.btnSaveTahun, "field 'btnSaveTahun'", Button.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickeds();
      }
    });
    target.ilThAwal = Utils.findRequiredViewAsType(source, R.id.ilThAwal, "field 'ilThAwal'", TextInputLayout.class);
    target.ilThAkhir = Utils.findRequiredViewAsType(source, R.id.ilThAkhir, "field 'ilThAkhir'", TextInputLayout.class);
    target.cardRecyclerAlasan = Utils.findRequiredViewAsType(source, R.id.cardRecyclerAlasan, "field 'cardRecyclerAlasan'", CardView.class);
    view = Utils.findRequiredView(source, R.id.textShowAlasan, "field 'textShowAlasan' and method 'onViewClickedsa'");
    target.textShowAlasan = Utils.castView(view, R.id.textShowAlasan, "field 'textShowAlasan'", TextView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedsa();
      }
    });
    target.editJmlCuti = Utils.findRequiredViewAsType(source, R.id.editJmlCuti, "field 'editJmlCuti'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSaveCuti, "field 'btnSaveCuti' and method 'onViewClickedC'");
    target.btnSaveCuti = Utils.castView(view, R.id.btnSaveCuti, "field 'btnSaveCuti'", Button.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedC();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail at this check instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAlasan = null;
    target.recyclerAlasan = null;
    target.btnAddAlasan = null;
    target.editStartYear = null;
    target.editEndYear = null;
    target.btnSaveTahun = null;
    target.ilThAwal = null;
    target.ilThAkhir = null;
    target.cardRecyclerAlasan = null;
    target.textShowAlasan = null;
    target.editJmlCuti = null;
    target.btnSaveCuti = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
