/*
 * Looks up MainActivity's school logo, name, address, division list, toolbar and add button inside
 * a root view and stores them in the activity's fields. It then routes clicks on the add button
 * and on the profile area to the activity's two click methods. The one-argument constructor uses
 * the window's decor view as that root. unbind undoes all of it and works once per binding: a
 * second call throws because the target reference is already cleared.
 */
package com.meltelor.absensifree.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Add button, kept here so unbind can detach its listener after the activity's field has been
   * nulled.
   */
  private View view7f090089;

  /**
   * Profile area; the activity has no field for it, so this is the only reference unbind can use
   * to remove its listener.
   */
  private View view7f0900b4;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.imgLogoSekolah = Utils.findRequiredViewAsType(source, R.id.imgLogoSekolah, "field 'imgLogoSekolah'", ImageView.class);
    target.textNamaSekolah = Utils.findRequiredViewAsType(source, R.id.textNamaSekolah, "field 'textNamaSekolah'", TextView.class);
    target.textAlamatSekolah = Utils.findRequiredViewAsType(source, R.id.textAlamatSekolah, "field 'textAlamatSekolah'", TextView.class);
    target.recyclerDevisi = Utils.findRequiredViewAsType(source, R.id.recyclerDevisi, "field 'recyclerDevisi'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched untyped first because this one view both fills a field and gets a listener; castView
    // then checks that it really is a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.flAddDevisi, "field 'flAddDevisi' and method 'onViewClicked'");
    target.flAddDevisi = Utils.castView(view, R.id.flAddDevisi, "field 'flAddDevisi'", FloatingActionButton.class);
    view7f090089 = view;
    // The debouncing listener drops a repeat tap that arrives while an earlier one is still
    // pending, so a quick burst of taps gives one call to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearProfilMain, "method 'onViewClicked2'");
    view7f0900b4 = view;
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
    // Copying into a local before nulling the field lets the rest of the method clear the
    // activity's views, while any later call sees the binding as already cleared.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogoSekolah = null;
    target.textNamaSekolah = null;
    target.textAlamatSekolah = null;
    target.recyclerDevisi = null;
    target.toolbar = null;
    target.flAddDevisi = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // listeners that point back at the activity.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
