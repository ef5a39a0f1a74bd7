/*
 * Wires each view field of a DevisiAdapterBak row holder to the view with the matching id in the
 * inflated row, and clears them again. The constructor fills the three fields from the source
 * view. unbind nulls them and the saved target, which makes a second unbind fail.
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

public class DevisiAdapterBak$NewViewHolder_ViewBinding implements Unbinder {
  private DevisiAdapterBak.NewViewHolder target;

  @UiThread
  public DevisiAdapterBak$NewViewHolder_ViewBinding(DevisiAdapterBak.NewViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the error.
    target.textItemNamaDevisi = Utils.findRequiredViewAsType(source, R.id.textItemNamaDevisi, "field 'textItemNamaDevisi'", TextView.class);
    target.textItemJmlAnggotaDevisi = Utils.findRequiredViewAsType(source, R.id.textItemJmlAnggotaDevisi, "field 'textItemJmlAnggotaDevisi'", TextView.class);
    target.linearItemDevisi = Utils.findRequiredViewAsType(source, R.id.linearItemDevisi, "field 'linearItemDevisi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevisiAdapterBak.NewViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItemNamaDevisi = null;
    target.textItemJmlAnggotaDevisi = null;
    target.linearItemDevisi = null;
  }
}
