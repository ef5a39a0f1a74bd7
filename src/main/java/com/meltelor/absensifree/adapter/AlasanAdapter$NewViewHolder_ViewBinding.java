/*
 * Wires a reason row's holder to its views. The constructor looks up each view by id under the
 * given root and stores it in the matching holder field, and unbind later sets those fields back
 * to null. Each lookup requires the view to exist with the stated type, so the layout passed in
 * must contain all seven ids.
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

public class AlasanAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private AlasanAdapter.NewViewHolder target;

  @UiThread
  public AlasanAdapter$NewViewHolder_ViewBinding(AlasanAdapter.NewViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when this id is missing from source
    // or has another type.
    target.iconProfile = Utils.findRequiredViewAsType(source, R.id.icon_profile, "field 'iconProfile'", ImageView.class);
    target.iconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'iconText'", TextView.class);
    target.iconFront = Utils.findRequiredViewAsType(source, R.id.icon_front, "field 'iconFront'", RelativeLayout.class);
    target.textItemNamaAlasan = Utils.findRequiredViewAsType(source, R.id.textItemNamaAlasan, "field 'textItemNamaAlasan'", TextView.class);
    target.linearItemAlasan = Utils.findRequiredViewAsType(source, R.id.linearItemAlasan, "field 'linearItemAlasan'", LinearLayout.class);
    target.textBtnUbah = Utils.findRequiredViewAsType(source, R.id.textBtnUbah, "field 'textBtnUbah'", TextView.class);
    target.textBtnHapus = Utils.findRequiredViewAsType(source, R.id.textBtnHapus, "field 'textBtnHapus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlasanAdapter.NewViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind finds null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconProfile = null;
    target.iconText = null;
    target.iconFront = null;
    target.textItemNamaAlasan = null;
    target.linearItemAlasan = null;
    target.textBtnUbah = null;
    target.textBtnHapus = null;
  }
}
