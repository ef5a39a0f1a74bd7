/*
 * Wires each view field of a DevisiAdapter row holder to the view with the matching id inside the
 * row's inflated layout, and later detaches them. The constructor looks up every id in the source
 * view and casts it to the field's type. unbind nulls each field and the saved target, so the
 * holder drops its views and a second unbind fails.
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

public class DevisiAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private DevisiAdapter.NewViewHolder target;

  @UiThread
  public DevisiAdapter$NewViewHolder_ViewBinding(DevisiAdapter.NewViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted field name is used in that error message, so the row layout must contain
    // all eight ids.
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", RelativeLayout.class);
    target.iconProfile = Utils.findRequiredViewAsType(source, R.id.icon_profile, "field 'iconProfile'", ImageView.class);
    target.iconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'iconText'", TextView.class);
    target.iconFront = Utils.findRequiredViewAsType(source, R.id.icon_front, "field 'iconFront'", RelativeLayout.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'iconContainer'", RelativeLayout.class);
    target.textItemNamaDevisi = Utils.findRequiredViewAsType(source, R.id.textItemNamaDevisi, "field 'textItemNamaDevisi'", TextView.class);
    target.textItemJmlAnggotaDevisi = Utils.findRequiredViewAsType(source, R.id.textItemJmlAnggotaDevisi, "field 'textItemJmlAnggotaDevisi'", TextView.class);
    target.linearItemDevisi = Utils.findRequiredViewAsType(source, R.id.linearItemDevisi, "field 'linearItemDevisi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevisiAdapter.NewViewHolder target = this.target;
    // The saved target is the marker for a live binding, so calling unbind twice throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBack = null;
    target.iconProfile = null;
    target.iconText = null;
    target.iconFront = null;
    target.iconContainer = null;
    target.textItemNamaDevisi = null;
    target.textItemJmlAnggotaDevisi = null;
    target.linearItemDevisi = null;
  }
}
