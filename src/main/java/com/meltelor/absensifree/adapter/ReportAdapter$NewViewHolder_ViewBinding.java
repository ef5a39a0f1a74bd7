/*
 * Wires the views of one report row into the fields of ReportAdapter.NewViewHolder, and later
 * clears them. The constructor looks up each view by id in the given row view and stores it in the
 * holder, and unbind nulls the same fields. Unbind can succeed only once per binding, because it
 * drops its own reference to the holder before clearing.
 */
package com.meltelor.absensifree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class ReportAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.NewViewHolder target;

  @UiThread
  public ReportAdapter$NewViewHolder_ViewBinding(ReportAdapter.NewViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.iconProfile = Utils.findRequiredViewAsType(source, R.id.icon_profile, "field 'iconProfile'", ImageView.class);
    target.iconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'iconText'", TextView.class);
    target.iconFront = Utils.findRequiredViewAsType(source, R.id.icon_front, "field 'iconFront'", RelativeLayout.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'iconContainer'", RelativeLayout.class);
    target.textItemNamaPeserta = Utils.findRequiredViewAsType(source, R.id.textItemNamaPeserta, "field 'textItemNamaPeserta'", TextView.class);
    target.textItemNoIndukPeserta = Utils.findRequiredViewAsType(source, R.id.textItemNoIndukPeserta, "field 'textItemNoIndukPeserta'", TextView.class);
    target.textStatusAbsen = Utils.findRequiredViewAsType(source, R.id.textStatusAbsen, "field 'textStatusAbsen'", TextView.class);
    target.linearItemMember = Utils.findRequiredViewAsType(source, R.id.linearItemMember, "field 'linearItemMember'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.NewViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconProfile = null;
    target.iconText = null;
    target.iconFront = null;
    target.iconContainer = null;
    target.textItemNamaPeserta = null;
    target.textItemNoIndukPeserta = null;
    target.textStatusAbsen = null;
    target.linearItemMember = null;
  }
}
