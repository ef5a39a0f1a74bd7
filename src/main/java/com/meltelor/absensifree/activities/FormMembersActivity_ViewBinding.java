/*
 * Binds the form's toolbar, title, text fields, gender radio buttons and three date spinners into
 * FormMembersActivity's fields, and sends clicks on the save button to the activity's
 * onViewClicked. The one-argument constructor searches under the window's decor view, while the
 * two-argument one accepts any root view. Each lookup is required, so a missing id or a wrong view
 * type fails during construction rather than later. unbind nulls every field and detaches the
 * button listener. It may run only once, because the cleared target makes a second call throw.
 */
package com.meltelor.absensifree.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class FormMembersActivity_ViewBinding implements Unbinder {
  private FormMembersActivity target;

  /**
   * The activity has no field for the save button, so this reference exists only so that unbind
   * can remove its click listener.
   */
  private View btnSimpanPesertaView;

  @UiThread
  public FormMembersActivity_ViewBinding(FormMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormMembersActivity_ViewBinding(final FormMembersActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and appears in Butter Knife's error if the id is
    // absent or the view is not the requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textTitleActionbar = Utils.findRequiredViewAsType(source, R.id.text_title_actionbar, "field 'textTitleActionbar'", TextView.class);
    target.editNoInduk = Utils.findRequiredViewAsType(source, R.id.editNoInduk, "field 'editNoInduk'", EditText.class);
    target.editNama = Utils.findRequiredViewAsType(source, R.id.editNama, "field 'editNama'", EditText.class);
    target.editTglLahir = Utils.findRequiredViewAsType(source, R.id.editTglLahir, "field 'editTglLahir'", EditText.class);
    target.radioLaki = Utils.findRequiredViewAsType(source, R.id.radioLaki, "field 'radioLaki'", AppCompatRadioButton.class);
    target.radioPerempuan = Utils.findRequiredViewAsType(source, R.id.radioPerempuan, "field 'radioPerempuan'", AppCompatRadioButton.class);
    target.editAlamat = Utils.findRequiredViewAsType(source, R.id.editAlamat, "field 'editAlamat'", EditText.class);
    target.spinTgl = Utils.findRequiredViewAsType(source, R.id.spinTgl, "field 'spinTgl'", Spinner.class);
    target.spinBln = Utils.findRequiredViewAsType(source, R.id.spinBln, "field 'spinBln'", Spinner.class);
    target.spinThn = Utils.findRequiredViewAsType(source, R.id.spinThn, "field 'spinThn'", Spinner.class);
    // The button is looked up only to attach the listener, so the plain lookup without a type
    // check is enough.
    view = Utils.findRequiredView(source, R.id.btnSimpanPeserta, "method 'onViewClicked'");
    btnSimpanPesertaView = view;
    // The debouncing listener keeps rapid repeated taps from running onViewClicked several times
    // in a row.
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
    FormMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call to unbind hits the check above
    // instead of touching the activity again.
    this.target = null;

    target.toolbar = null;
    target.textTitleActionbar = null;
    target.editNoInduk = null;
    target.editNama = null;
    target.editTglLahir = null;
    target.radioLaki = null;
    target.radioPerempuan = null;
    target.editAlamat = null;
    target.spinTgl = null;
    target.spinBln = null;
    target.spinThn = null;

    // The listener is detached before the reference is dropped, so the button no longer holds this
    // binding's anonymous listener, which refers to the activity.
    btnSimpanPesertaView.setOnClickListener(null);
    btnSimpanPesertaView = null;
  }
}
