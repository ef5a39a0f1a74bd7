/*
 * Binds the three view fields of a daily attendance row holder to the views found under the source
 * view, and sets them back to null on unbind. Each lookup throws if its id is missing or the view
 * has another type, and unbind throws if called a second time.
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

public class PerHariAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private PerHariAdapter.NewViewHolder target;

  @UiThread
  public PerHariAdapter$NewViewHolder_ViewBinding(PerHariAdapter.NewViewHolder target,
      View source) {
    this.target = target;

    target.textItemTglTdkM = Utils.findRequiredViewAsType(source, R.id.textItemTglTdkM, "field 'textItemTglTdkM'", TextView.class);
    target.textItemAlasan = Utils.findRequiredViewAsType(source, R.id.textItemAlasan, "field 'textItemAlasan'", TextView.class);
    target.linearItemTdkMasuk = Utils.findRequiredViewAsType(source, R.id.linearItemTdkMasuk, "field 'linearItemTdkMasuk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerHariAdapter.NewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes a second unbind throw.
    this.target = null;

    target.textItemTglTdkM = null;
    target.textItemAlasan = null;
    target.linearItemTdkMasuk = null;
  }
}
