/*
 * Wires each view field of an EditAbsenAdapter row holder to the view with the matching id inside
 * the inflated member row, and later releases them. The constructor resolves all eight ids against
 * the source view, casting each to its field type. unbind nulls every field and the stored target,
 * so the views can be released and a second unbind is rejected.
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

public class EditAbsenAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private EditAbsenAdapter.NewViewHolder target;

  @UiThread
  public EditAbsenAdapter$NewViewHolder_ViewBinding(EditAbsenAdapter.NewViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the quoted field in the message. The member row layout therefore has to provide every id
    // looked up here.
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
    EditAbsenAdapter.NewViewHolder target = this.target;
    // The stored target doubles as the binding-alive flag, so calling unbind again throws.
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
