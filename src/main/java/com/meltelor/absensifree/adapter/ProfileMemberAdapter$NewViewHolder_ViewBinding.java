/*
 * Binds the six view fields of a monthly summary row holder to the views found under the source
 * view: the month label, a text and a progress bar each for present and absent, and the clickable
 * container. unbind sets them back to null. Every lookup throws if its id is missing or the view
 * has another type, and a second unbind throws because the stored target is already null.
 */
package com.meltelor.absensifree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class ProfileMemberAdapter$NewViewHolder_ViewBinding implements Unbinder {
  private ProfileMemberAdapter.NewViewHolder target;

  @UiThread
  public ProfileMemberAdapter$NewViewHolder_ViewBinding(
      ProfileMemberAdapter.NewViewHolder target, View source) {
    this.target = target;

    target.textBulan = Utils.findRequiredViewAsType(source, R.id.textBulan, "field 'textBulan'", TextView.class);
    target.textMasuk = Utils.findRequiredViewAsType(source, R.id.textMasuk, "field 'textMasuk'", TextView.class);
    target.progressMasuk = Utils.findRequiredViewAsType(source, R.id.progressMasuk, "field 'progressMasuk'", ProgressBar.class);
    target.textTidakMasuk = Utils.findRequiredViewAsType(source, R.id.textTidakMasuk, "field 'textTidakMasuk'", TextView.class);
    target.progressTidakMasuk = Utils.findRequiredViewAsType(source, R.id.progressTidakMasuk, "field 'progressTidakMasuk'", ProgressBar.class);
    target.linearProfilMember = Utils.findRequiredViewAsType(source, R.id.linearProfilMember, "field 'linearProfilMember'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMemberAdapter.NewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored target before clearing the fields is what turns a repeated unbind into
    // an IllegalStateException.
    this.target = null;

    target.textBulan = null;
    target.textMasuk = null;
    target.progressMasuk = null;
    target.textTidakMasuk = null;
    target.progressTidakMasuk = null;
    target.linearProfilMember = null;
  }
}
