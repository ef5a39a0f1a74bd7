/*
 * Wires the views and the click handler of DetailDevisiActivity. Each view field is looked up by
 * id in a source view and assigned to the activity, and the rename button's clicks are sent to
 * onViewClicked. unbind undoes all of this and may run only once.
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

public class DetailDevisiActivity_ViewBinding implements Unbinder {
  private DetailDevisiActivity target;

  private View textBtnUbahDevisi;

  @UiThread
  public DetailDevisiActivity_ViewBinding(DetailDevisiActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailDevisiActivity_ViewBinding(final DetailDevisiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has the id or if it is of another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editDevisiNama = Utils.findRequiredViewAsType(source, R.id.editDevisiNama, "field 'editDevisiNama'", EditText.class);
    target.recyclerDetailDevisi = Utils.findRequiredViewAsType(source, R.id.recyclerDetailDevisi, "field 'recyclerDetailDevisi'", RecyclerView.class);
    target.spinBulan = Utils.findRequiredViewAsType(source, R.id.spinBulan, "field 'spinBulan'", Spinner.class);
    target.spinTahun = Utils.findRequiredViewAsType(source, R.id.spinTahun, "field 'spinTahun'", Spinner.class);
    target.cardAbsenDevisi = Utils.findRequiredViewAsType(source, R.id.cardAbsenDevisi, "field 'cardAbsenDevisi'", CardView.class);
    target.cardDetail = Utils.findRequiredViewAsType(source, R.id.cardDetail, "field 'cardDetail'", CardView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textBtnUbahDevisi, "method 'onViewClicked'");
    textBtnUbahDevisi = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a burst of taps
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDevisiActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editDevisiNama = null;
    target.recyclerDetailDevisi = null;
    target.spinBulan = null;
    target.spinTahun = null;
    target.cardAbsenDevisi = null;
    target.cardDetail = null;
    target.textTitle = null;

    // The button reference is kept only so that its listener, which holds the activity, can be
    // removed here.
    textBtnUbahDevisi.setOnClickListener(null);
    textBtnUbahDevisi = null;
  }
}
