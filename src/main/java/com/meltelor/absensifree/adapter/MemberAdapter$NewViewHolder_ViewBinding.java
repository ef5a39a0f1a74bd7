/*
 * Binds the eight view fields of a member-list row holder to the views found under a source view,
 * and sets them back to null on unbind. The constructor fills each field from the view with the
 * given id, cast to the given type. unbind may run only once after that, because a second call
 * finds the stored target already null and throws.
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

public class MemberAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.NewViewHolder target;

  @UiThread
  public MemberAdapter$NewViewHolder_ViewBinding(MemberAdapter.NewViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the source or the
    // view has another type, so the row layout must contain all eight ids.
    target.textItemNamaPeserta = Utils.findRequiredViewAsType(source, R.id.textItemNamaPeserta, "field 'textItemNamaPeserta'", TextView.class);
    target.textItemNoIndukPeserta = Utils.findRequiredViewAsType(source, R.id.textItemNoIndukPeserta, "field 'textItemNoIndukPeserta'", TextView.class);
    target.linearItemMember = Utils.findRequiredViewAsType(source, R.id.linearItemMember, "field 'linearItemMember'", LinearLayout.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", RelativeLayout.class);
    target.iconProfile = Utils.findRequiredViewAsType(source, R.id.icon_profile, "field 'iconProfile'", ImageView.class);
    target.iconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'iconText'", TextView.class);
    target.iconFront = Utils.findRequiredViewAsType(source, R.id.icon_front, "field 'iconFront'", RelativeLayout.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'iconContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.NewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, and that is what makes a repeated unbind
    // throw instead of silently doing nothing.
    this.target = null;

    target.textItemNamaPeserta = null;
    target.textItemNoIndukPeserta = null;
    target.linearItemMember = null;
    target.iconBack = null;
    target.iconProfile = null;
    target.iconText = null;
    target.iconFront = null;
    target.iconContainer = null;
  }
}
