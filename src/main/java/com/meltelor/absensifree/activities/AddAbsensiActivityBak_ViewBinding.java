/*
 * Connects AddAbsensiActivityBak's view fields to their layout views by ID and routes clicks on
 * the save button and the date field to onViewClicked1 and onViewClicked. unbind reverses all of
 * it and can run only once.
 */
package com.meltelor.absensifree.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class AddAbsensiActivityBak_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it.
   */
  private AddAbsensiActivityBak target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View flSaveAbsenView;
  private View editDateView;

  @UiThread
  public AddAbsensiActivityBak_ViewBinding(AddAbsensiActivityBak target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAbsensiActivityBak_ViewBinding(final AddAbsensiActivityBak target, View source) {
    this.target = target;

    View view;
    target.recyclerMemberAbsen = Utils.findRequiredViewAsType(source, R.id.recyclerMemberAbsen, "field 'recyclerMemberAbsen'", RecyclerView.class);
    // findRequiredView fails with the given description when the ID is missing from the layout.
    view = Utils.findRequiredView(source, R.id.flSaveAbsen, "field 'flSaveAbsen' and method 'onViewClicked1'");
    target.flSaveAbsen = Utils.castView(view, R.id.flSaveAbsen, "field 'flSaveAbsen'", FloatingActionButton.class);
    flSaveAbsenView = view;
    // ButterKnife's debouncing listener forwards the click to the activity's save handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1();
      }
    });
    view = Utils.findRequiredView(source, R.id.editDateAbsen, "field 'editDate' and method 'onViewClicked'");
    target.editDate = Utils.castView(view, R.id.editDateAbsen, "field 'editDate'", EditText.class);
    editDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.checkboxSemua = Utils.findRequiredViewAsType(source, R.id.checkboxSemua, "field 'checkboxSemua'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAbsensiActivityBak target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMemberAbsen = null;
    target.flSaveAbsen = null;
    target.editDate = null;
    target.progress = null;
    target.toolbar = null;
    target.checkboxSemua = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    flSaveAbsenView.setOnClickListener(null);
    flSaveAbsenView = null;
    editDateView.setOnClickListener(null);
    editDateView = null;
  }
}
