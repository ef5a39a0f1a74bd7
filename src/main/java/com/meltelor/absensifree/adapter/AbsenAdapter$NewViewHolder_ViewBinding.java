/*
 * Fills an AbsenAdapter.NewViewHolder's six view fields from its row view, looking each up by id
 * and casting it to the field's type; unbind clears them again and throws if called a second time.
 */
package com.meltelor.absensifree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class AbsenAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private AbsenAdapter.NewViewHolder target;

  @UiThread
  public AbsenAdapter$NewViewHolder_ViewBinding(AbsenAdapter.NewViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, which is why
    // NewViewHolder binds only when the adapter's data is non-empty.
    target.textHari = Utils.findRequiredViewAsType(source, R.id.textHari, "field 'textHari'", TextView.class);
    target.textTgl = Utils.findRequiredViewAsType(source, R.id.textTgl, "field 'textTgl'", TextView.class);
    target.textHadir = Utils.findRequiredViewAsType(source, R.id.textHadir, "field 'textHadir'", TextView.class);
    target.textTypeAbsen = Utils.findRequiredViewAsType(source, R.id.textTypeAbsen, "field 'textTypeAbsen'", TextView.class);
    target.textTdkHadir = Utils.findRequiredViewAsType(source, R.id.textTdkHadir, "field 'textTdkHadir'", TextView.class);
    target.linearItemAbsensi = Utils.findRequiredViewAsType(source, R.id.linearItemAbsensi, "field 'linearItemAbsensi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsenAdapter.NewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind is rejected by the check above.
    this.target = null;

    target.textHari = null;
    target.textTgl = null;
    target.textHadir = null;
    target.textTypeAbsen = null;
    target.textTdkHadir = null;
    target.linearItemAbsensi = null;
  }
}
