/*
 * Fills MemberActivity's search box, member list and add-button fields from a root view. It sends
 * clicks on the add button and on the search icon to the activity's two click methods, filtering
 * quick repeat taps. unbind clears the fields and detaches both listeners. It runs once: a second
 * call finds the target gone and throws IllegalStateException.
 */
package com.meltelor.absensifree.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  /**
   * Add button, kept so its listener can be removed in unbind.
   */
  private View view7f09008a;

  /**
   * Search icon; the activity has no field for it, so this is the only reference to it.
   */
  private View view7f0900a2;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field named in the message when the id is missing or
    // the view has a different class.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.flAddMember, "field 'flAddMember' and method 'onViewClicked1'");
    target.flAddMember = Utils.castView(view, R.id.flAddMember, "field 'flAddMember'", FloatingActionButton.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_member, "method 'onViewClicked'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerMember = null;
    target.flAddMember = null;

    // Listeners are cleared before the references are dropped, so the views stop reaching the
    // activity through them.
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
  }
}
