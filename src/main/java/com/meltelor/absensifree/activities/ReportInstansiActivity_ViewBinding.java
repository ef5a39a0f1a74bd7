/*
 * Binds ReportInstansiActivity's annotated view fields. Each field is found by its resource id
 * under a source view, checked against the expected type, and assigned straight to the activity's
 * package-visible field. unbind nulls those same fields and drops the target, so calling it a
 * second time throws.
 */
package com.meltelor.absensifree.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltelor.absensifree.R;

public class ReportInstansiActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. It is cleared to null there, which marks the bindings
   * as released.
   */
  private ReportInstansiActivity target;

  @UiThread
  public ReportInstansiActivity_ViewBinding(ReportInstansiActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportInstansiActivity_ViewBinding(ReportInstansiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type. The quoted field
    // name is only used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textTitleReport = Utils.findRequiredViewAsType(source, R.id.textTitleReport, "field 'textTitleReport'", TextView.class);
    target.textHariTgl = Utils.findRequiredViewAsType(source, R.id.textHariTgl, "field 'textHariTgl'", TextView.class);
    target.textValueMasuk = Utils.findRequiredViewAsType(source, R.id.textValueMasuk, "field 'textValueMasuk'", TextView.class);
    target.textValueTidakMasuk = Utils.findRequiredViewAsType(source, R.id.textValueTidakMasuk, "field 'textValueTidakMasuk'", TextView.class);
    target.textValueAlasan = Utils.findRequiredViewAsType(source, R.id.textValueAlasan, "field 'textValueAlasan'", TextView.class);
    target.recyclerReportInstansi = Utils.findRequiredViewAsType(source, R.id.recyclerReportInstansi, "field 'recyclerReportInstansi'", RecyclerView.class);
    target.textLabelMasuk = Utils.findRequiredViewAsType(source, R.id.textLabelMasuk, "field 'textLabelMasuk'", TextView.class);
    target.textLabelTidakMasuk = Utils.findRequiredViewAsType(source, R.id.textLabelTidakMasuk, "field 'textLabelTidakMasuk'", TextView.class);
    target.spinReportJam = Utils.findRequiredViewAsType(source, R.id.spinReportJam, "field 'spinReportJam'", Spinner.class);
    target.spinReportHari = Utils.findRequiredViewAsType(source, R.id.spinReportHari, "field 'spinReportHari'", Spinner.class);
    target.spinReportBulan = Utils.findRequiredViewAsType(source, R.id.spinReportBulan, "field 'spinReportBulan'", Spinner.class);
    target.spinReportTahun = Utils.findRequiredViewAsType(source, R.id.spinReportTahun, "field 'spinReportTahun'", Spinner.class);
    target.spinFilter = Utils.findRequiredViewAsType(source, R.id.spinFilter, "field 'spinFilter'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportInstansiActivity target = this.target;
    // Guards against double release; the second call fails fast instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so a repeated call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.textTitleReport = null;
    target.textHariTgl = null;
    target.textValueMasuk = null;
    target.textValueTidakMasuk = null;
    target.textValueAlasan = null;
    target.recyclerReportInstansi = null;
    target.textLabelMasuk = null;
    target.textLabelTidakMasuk = null;
    target.spinReportJam = null;
    target.spinReportHari = null;
    target.spinReportBulan = null;
    target.spinReportTahun = null;
    target.spinFilter = null;
  }
}
