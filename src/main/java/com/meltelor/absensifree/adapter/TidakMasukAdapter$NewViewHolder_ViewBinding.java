/*
 * Connects the three views of a TidakMasukAdapter row to the holder's fields and clears them on
 * unbind. The lookups happen once in the constructor, and unbind nulls the same fields and may
 * succeed only once.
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

public class TidakMasukAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private TidakMasukAdapter.NewViewHolder target;

  @UiThread
  public TidakMasukAdapter$NewViewHolder_ViewBinding(TidakMasukAdapter.NewViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is not under source or the view is not of the stated class.
    target.textItemTglTdkM = Utils.findRequiredViewAsType(source, R.id.textItemTglTdkM, "field 'textItemTglTdkM'", TextView.class);
    target.textItemAlasan = Utils.findRequiredViewAsType(source, R.id.textItemAlasan, "field 'textItemAlasan'", TextView.class);
    target.linearItemTdkMasuk = Utils.findRequiredViewAsType(source, R.id.linearItemTdkMasuk, "field 'linearItemTdkMasuk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TidakMasukAdapter.NewViewHolder target = this.target;
    // A repeated unbind fails here because the reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItemTglTdkM = null;
    target.textItemAlasan = null;
    target.linearItemTdkMasuk = null;
  }
}
