/*
 * Exercises the two attendance reports on a company with one division, Kelas A, which holds Ani
 * and Budi, plus one added reason, Sakit. Setup keeps the read-back ids in fields for recording.
 * Each test records attendance through AppFlow with a date, a timestamp and a map from member id
 * to reason id for absent members. It then opens a report and checks spinners, counts, list rows
 * and, for the PDFs, the text taken from the exported file. The division report counts per member
 * and month; the institution report picks one day and one recorded time and shows percentages for
 * it.
 */
package com.meltelor.absensifree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.meltelor.absensifree.activities.DetailDevisiActivity;
import com.meltelor.absensifree.activities.MainActivity;
import com.meltelor.absensifree.activities.ReportInstansiActivity;
import com.meltelor.absensifree.adapter.DetailDevisiAdapter;
import com.meltelor.absensifree.adapter.ReportAdapter;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.PesertaModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The division report (from its menu) and the institution report (from the home menu), with their
 * PDFs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private MainActivity main;
    private ZQlite db;
    private String devisi, ani, budi, sakit;

    @Before
    public void start() {
        // A company (type 1), where "00" is the built-in reason Cuti.
        main = AppFlow.start(1);
        db = ZQlite.bind(main);
        AppFlow.addDivision(main, "Kelas A");
        // Like the reason below, the division's id is read back from what was stored rather than
        // assumed.
        devisi = db.find().findDevisi().get(0).id;
        ani = AppFlow.addMember(devisi, "Ani");
        budi = AppFlow.addMember(devisi, "Budi");
        Map<String, String> reason = new HashMap<>();
        reason.put("id_jenis", "1");
        reason.put("alasan", "Sakit");
        db.setTable("settings_alasan").store(reason);
        sakit = db.find().findAlasan().get(0).id;
    }

    /** Ani is absent for "Sakit" on 05-03-2019 and present on 06-03-2019; Budi is always present. */
    private void recordMarch() {
        // The map lists only absent members; anyone left out of it counts as present, as Budi does
        // here.
        AppFlow.recordAttendance(devisi, "05-03-2019", "2019-03-05 08:00:00", Collections.singletonMap(ani, sakit));
        AppFlow.recordAttendance(devisi, "06-03-2019", "2019-03-06 08:00:00", Collections.emptyMap());
    }

    @Test
    public void divisionReportCountsEachMembersMonth() {
        // With the April day added, March holds Ani with 1 present and 1 absent and Budi with 2
        // present, while April holds Ani with 1 present and 0 absent.
        recordMarch();
        AppFlow.recordAttendance(devisi, "02-04-2019", "2019-04-02 08:00:00", Collections.emptyMap());
        DetailDevisiActivity report = AppFlow.openDivision(main, 0, 1, DetailDevisiActivity.class);
        assertEquals("2019", ((Spinner) report.findViewById(R.id.spinTahun)).getSelectedItem());
        Spinner months = report.findViewById(R.id.spinBulan);
        // March is selected first although April also has data; the spinner holds the 2 months
        // that have records.
        assertEquals("March", months.getSelectedItem());
        assertEquals(2, months.getCount());

        List<View> rows = AppFlow.rows(report.findViewById(R.id.recyclerDetailDevisi));
        assertEquals("Ani", AppFlow.text(rows.get(0), R.id.textItemNamaMemberDevisi));
        assertEquals("1", AppFlow.text(rows.get(0), R.id.textItemMasukDevisi));
        assertEquals("1", AppFlow.text(rows.get(0), R.id.textItemTdkMasukDevisi));
        assertEquals("2", AppFlow.text(rows.get(1), R.id.textItemMasukDevisi));
        RecyclerView members = report.findViewById(R.id.recyclerDetailDevisi);
        DetailDevisiAdapter adapter = (DetailDevisiAdapter) members.getAdapter();
        // The adapter's lists are fetched by field name, so renaming data or dataCount breaks this
        // test; the copy keeps the shown rows while the adapter is emptied.
        List<PesertaModel> shown = new ArrayList<>(AppFlow.<List<PesertaModel>>field(adapter, "data"));
        List<AbsenModel> counted = AppFlow.field(adapter, "dataCount");
        // Empties the list and restores it with the same counts, so the rows are bound again after
        // the empty state and Ani must still be first.
        rows = AppFlow.rowsAfterPlaceholder(members, () -> adapter.updateData(new ArrayList<>(), counted), () -> adapter.updateData(shown, counted));
        assertEquals("Ani", AppFlow.text(rows.get(0), R.id.textItemNamaMemberDevisi));

        // Index 1 is April, where the one recorded day had everyone present.
        months.setSelection(1);
        AppFlow.idle();
        rows = AppFlow.rows(report.findViewById(R.id.recyclerDetailDevisi));
        assertEquals("1", AppFlow.text(rows.get(0), R.id.textItemMasukDevisi));
        assertEquals("0", AppFlow.text(rows.get(0), R.id.textItemTdkMasukDevisi));
    }

    @Test
    public void divisionReportWithoutAttendanceSaysEmptyAndCloses() {
        // Without any attendance the report shows a toast and finishes itself instead of showing
        // an empty month.
        DetailDevisiActivity report = AppFlow.openDivision(main, 0, 1, DetailDevisiActivity.class);
        assertEquals("Data Kosong", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void divisionPdfHoldsTheMonthsCountsAndOpensAViewer() throws Exception {
        recordMarch();
        DetailDevisiActivity report = AppFlow.openDivision(main, 0, 1, DetailDevisiActivity.class);
        String text = AppFlow.exportPdf(report, "laporan_devisi.pdf");
        assertTrue(text, text.contains("Kelas A"));
        assertTrue(text, text.contains("March 2019"));
        // A row reads number, name, present count, absent count: Ani 1 and 1, Budi 2 and 0 for
        // March.
        assertTrue(text, text.contains("1 Ani 1 1"));
        assertTrue(text, text.contains("2 Budi 2 0"));
    }

    private ReportInstansiActivity openInstitutionReport() {
        // The institution report is reached from the home menu, unlike the division report.
        shadowOf(main).clickMenuItem(R.id.action_report);
        return AppFlow.next(main, ReportInstansiActivity.class);
    }

    @Test
    public void institutionReportFillsTheSlotsAndSummarisesAndFilters() {
        // Two sessions on one day: at 08:00 everyone is present, at 13:00 Ani is absent for Sakit.
        AppFlow.recordAttendance(devisi, "06-03-2019", "2019-03-06 08:00:00", Collections.emptyMap());
        AppFlow.recordAttendance(devisi, "06-03-2019", "2019-03-06 13:00:00", Collections.singletonMap(ani, sakit));
        ReportInstansiActivity report = openInstitutionReport();
        View screen = report.getWindow().getDecorView();
        assertEquals("Report Nama Perusahaan", AppFlow.text(screen, R.id.textTitleReport));
        assertEquals("March", ((Spinner) report.findViewById(R.id.spinReportBulan)).getSelectedItem());
        assertEquals("06", ((Spinner) report.findViewById(R.id.spinReportHari)).getSelectedItem());
        Spinner times = report.findViewById(R.id.spinReportJam);
        // The later time, 13:00, is selected first, so index 1 of the 2 times is 08:00.
        assertEquals("13:00:00", times.getSelectedItem());
        assertEquals(2, times.getCount());

        // At 13:00, 1 of 2 members is present and 1 is absent with Sakit, hence 50% (1/2) on each
        // line.
        assertEquals("50% (1/2)", AppFlow.text(screen, R.id.textValueMasuk));
        assertEquals("50% (1/2)", AppFlow.text(screen, R.id.textValueTidakMasuk));
        assertEquals("* Sakit : 50% (1/2)", AppFlow.text(screen, R.id.textValueAlasan));
        assertEquals(2, AppFlow.rows(report.findViewById(R.id.recyclerReportInstansi)).size());

        ((Spinner) report.findViewById(R.id.spinFilter)).setSelection(2);
        AppFlow.idle();
        // Filter index 2 keeps only absent records, leaving Ani's alone.
        List<View> absent = AppFlow.rows(report.findViewById(R.id.recyclerReportInstansi));
        assertEquals(1, absent.size());
        assertEquals("Ani", AppFlow.text(absent.get(0), R.id.textItemNamaPeserta));
        RecyclerView records = report.findViewById(R.id.recyclerReportInstansi);
        ReportAdapter adapter = (ReportAdapter) records.getAdapter();
        List<AbsenModel> shown = new ArrayList<>(AppFlow.<List<AbsenModel>>field(adapter, "data"));
        absent = AppFlow.rowsAfterPlaceholder(records, () -> adapter.updateData(new ArrayList<>()), () -> adapter.updateData(shown));
        assertEquals("Ani", AppFlow.text(absent.get(0), R.id.textItemNamaPeserta));

        // Back at 08:00 both members were present: 2 of 2, so 100%.
        times.setSelection(1);
        AppFlow.idle();
        assertEquals("100% (2/2)", AppFlow.text(screen, R.id.textValueMasuk));
    }

    @Test
    public void institutionReportNeedsAttendance() {
        shadowOf(main).clickMenuItem(R.id.action_report);
        // With no attendance the menu item only shows a toast and home stays open.
        assertEquals("Data absen masih kosong", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void institutionPdfHoldsTheSlotAndRecordsOrSaysEmpty() throws Exception {
        // A third member makes the share a third: on 06-03 only Budi is present, Ani is absent for
        // Sakit and Citra for the built-in 00, printed as Cuti.
        String citra = AppFlow.addMember(devisi, "Citra");
        Map<String, String> absent = new HashMap<>();
        absent.put(ani, sakit);
        absent.put(citra, "00");
        AppFlow.recordAttendance(devisi, "06-03-2019", "2019-03-06 08:00:00", absent);
        // Present Budi keeps a reason id, as the edit screen leaves it.
        db.setTable("absen").setWhere(Collections.singletonMap("id_peserta", budi))
                .update(Collections.singletonMap("alasan", sakit));
        // The update above touched only Budi's 06-03 row, the only one he had then; on 07-03 all
        // three members are absent.
        absent.put(budi, sakit);
        AppFlow.recordAttendance(devisi, "07-03-2019", "2019-03-07 08:00:00", absent);
        ReportInstansiActivity report = openInstitutionReport();

        // The newest day comes first: nobody was present, so the Masuk filter lists nothing.
        ((Spinner) report.findViewById(R.id.spinFilter)).setSelection(1);
        AppFlow.idle();
        // The list under filter index 1 is empty, so the PDF action shows the toast.
        shadowOf(report).clickMenuItem(R.id.action_pdf);
        assertEquals("Data Kosong", ShadowToast.getTextOfLatestToast());

        ((Spinner) report.findViewById(R.id.spinReportHari)).setSelection(1);
        // Day index 1 is 06-03, where 1 of 3 members was present, giving 33% (1/3).
        AppFlow.idle();
        String text = AppFlow.exportPdf(report, "laporan_instansi.pdf");
        assertTrue(text, text.contains("Nama Perusahaan"));
        assertTrue(text, text.contains("2019-03-06 08:00:00"));
        assertTrue(text, text.contains("Masuk : 33% (1/3)"));
        assertTrue(text, text.contains("Ani Tidak Masuk Sakit"));
        // A present member prints a dash for the reason, even though Budi's row carries the Sakit
        // id.
        assertTrue(text, text.contains("Budi Masuk -"));
        assertTrue(text, text.contains("Citra Tidak Masuk Cuti"));
    }
}
