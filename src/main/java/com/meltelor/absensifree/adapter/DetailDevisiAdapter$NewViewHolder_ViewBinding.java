/*
 * Connects a member row's holder to its four views. The constructor finds each view by id under
 * the given root and assigns it to the holder, and unbind sets those fields back to null. Every id
 * must be present in the layout with the stated type, or construction fails.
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

public class DetailDevisiAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private DetailDevisiAdapter.NewViewHolder target;

  @UiThread
  public DetailDevisiAdapter$NewViewHolder_ViewBinding(DetailDevisiAdapter.NewViewHolder target,
      View source) {
    this.target = target;

    target.textItemNamaMemberDevisi = Utils.findRequiredViewAsType(source, R.id.textItemNamaMemberDevisi, "field 'textItemNamaMemberDevisi'", TextView.class);
    target.textItemMasukDevisi = Utils.findRequiredViewAsType(source, R.id.textItemMasukDevisi, "field 'textItemMasukDevisi'", TextView.class);
    target.textItemTdkMasukDevisi = Utils.findRequiredViewAsType(source, R.id.textItemTdkMasukDevisi, "field 'textItemTdkMasukDevisi'", TextView.class);
    target.linearItemDetailDevisi = Utils.findRequiredViewAsType(source, R.id.linearItemDetailDevisi, "field 'linearItemDetailDevisi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDevisiAdapter.NewViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear an already cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItemNamaMemberDevisi = null;
    target.textItemMasukDevisi = null;
    target.textItemTdkMasukDevisi = null;
    target.linearItemDetailDevisi = null;
  }
}
