/*
 * Binds ListAbsensiActivity's month and year spinners, record list and floating add button into
 * its fields, and sends the button's clicks to onViewClicked. The button is found once and used
 * for both the field and the listener. It is kept in flAddAbsensiView so that unbind can detach
 * the listener. unbind may be called only once, because the cleared target makes a second call
 * throw.
 */
package com.meltelor.absensifree.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class ListAbsensiActivity_ViewBinding implements Unbinder {
  private ListAbsensiActivity target;

  private View flAddAbsensiView;

  @UiThread
  public ListAbsensiActivity_ViewBinding(ListAbsensiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListAbsensiActivity_ViewBinding(final ListAbsensiActivity target, View source) {
    this.target = target;

    View view;
    target.editBulan = Utils.findRequiredViewAsType(source, R.id.edit_bulan, "field 'editBulan'", Spinner.class);
    target.editTahun = Utils.findRequiredViewAsType(source, R.id.edit_tahun, "field 'editTahun'", Spinner.class);
    target.recyclerLisAbsen = Utils.findRequiredViewAsType(source, R.id.recycler_lis_absen, "field 'recyclerLisAbsen'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.flAddAbsensi, "field 'flAddAbsensi' and method 'onViewClicked'");
    // castView checks that the view found above really is a FloatingActionButton before storing it
    // in the field.
    target.flAddAbsensi = Utils.castView(view, R.id.flAddAbsensi, "field 'flAddAbsensi'", FloatingActionButton.class);
    flAddAbsensiView = view;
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
    ListAbsensiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so that a repeated unbind fails fast at the check above.
    this.target = null;

    target.editBulan = null;
    target.editTahun = null;
    target.recyclerLisAbsen = null;
    target.flAddAbsensi = null;

    // The listener is removed before the reference is dropped, so the button stops holding the
    // listener, which refers to the activity.
    flAddAbsensiView.setOnClickListener(null);
    flAddAbsensiView = null;
  }
}
