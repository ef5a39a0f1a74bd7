/*
 * Drives a division's attendance screens through Robolectric. Each test builds a home screen of a
 * given type with one division, then seeds members, reasons and finished sessions through AppFlow
 * and the ZQlite handle. It then opens the session list, the add screen or the edit screen and
 * checks both the views and the stored rows. Taking attendance works on a staging table: status
 * "0" shows as "Masuk" and "1" as "Tidak Masuk", and saving writes a master row with counts plus
 * one record per member. The shared fields are set by start, which every test calls first.
 */
package com.meltelor.absensifree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.meltelor.absensifree.activities.AddAbsensiActivity;
import com.meltelor.absensifree.activities.EditAbsensiActivity;
import com.meltelor.absensifree.activities.ListAbsensiActivity;
import com.meltelor.absensifree.activities.MainActivity;
import com.meltelor.absensifree.activities.MemberActivity;
import com.meltelor.absensifree.activities.SettingsActivity;
import com.meltelor.absensifree.adapter.AbsenAdapter;
import com.meltelor.absensifree.adapter.EditAbsenAdapter;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.PesertaModel;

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
 * Taking and editing attendance, from a division's Absensi entry.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * Set by start for the running test and read by every helper below.
     */
    private MainActivity main;
    private ZQlite db;
    /**
     * Id of the single division that all sessions and members in a test belong to.
     */
    private String devisi;

    /** Starts as type, with one division holding the given members. */
    private void start(int type, String... members) {
        // These tests use type 1 or 2. Type 1 offers built-in reasons such as "Cuti"; type 2
        // relies on reasons stored in settings_alasan and prompts for settings when there are
        // none.
        main = AppFlow.start(type);
        db = ZQlite.bind(main);
        AppFlow.addDivision(main, "Kelas A");
        // Only one division exists, so the first one found is the one just added.
        devisi = db.find().findDevisi().get(0).id;
        for (String member : members) {
            AppFlow.addMember(devisi, member);
        }
    }

    /** Stores a reason for the session's type as the settings screen does; returns its id. */
    private String addReason(String text) {
        Map<String, String> reason = new HashMap<>();
        // Ties the reason to the session's type, so that the add screen's reason dialog for that
        // type offers it.
        reason.put("id_jenis", Sessioning.instance(main).getIntentUser());
        reason.put("alasan", text);
        db.setTable("settings_alasan").store(reason);
        // Reads back the id of the row just stored; staging and saved records hold this id in
        // alasan.
        return String.valueOf(db.find().getLast(new String[]{"id", "settings_alasan", "id"}));
    }

    private String memberId(String name) {
        // Names are unique within each test, so the first match is the member.
        return db.find().findPeserta(new String[]{"nama", name}).get(0).id;
    }

    private ListAbsensiActivity openList() {
        return AppFlow.openDivision(main, 0, 0, ListAbsensiActivity.class);
    }

    private AddAbsensiActivity openAdd(ListAbsensiActivity list) {
        AppFlow.click(list.findViewById(R.id.flAddAbsensi));
        return AppFlow.next(list, AddAbsensiActivity.class);
    }

    private List<View> rows(AddAbsensiActivity add) {
        return AppFlow.rows(add.findViewById(R.id.recyclerMemberAbsen));
    }

    /** The staging row of a member. */
    private AbsenModel staged(String name) {
        // While the add screen is open each member has a staging row whose status and alasan show
        // what saving would write.
        return db.find().findAbsenTemp(new String[]{"id_peserta", memberId(name)}).get(0);
    }

    @Test
    public void listShowsTheMonthsSessionsWithTheirCounts() {
        start(2, "Ani", "Budi");
        // Two sessions fall in March and one in April, and only the 05-03 session marks Ani
        // absent.
        AppFlow.recordAttendance(devisi, "04-03-2019", "2019-03-04 07:30:00", Collections.emptyMap());
        AppFlow.recordAttendance(devisi, "05-03-2019", "2019-03-05 08:00:00", Collections.singletonMap(memberId("Ani"), addReason("Sakit")));
        AppFlow.recordAttendance(devisi, "01-04-2019", "2019-04-01 07:30:00", Collections.emptyMap());
        ListAbsensiActivity list = openList();

        // The pickers open on 2019 and March, and only the two months that hold sessions, March
        // and April, are offered.
        assertEquals("2019", ((Spinner) list.findViewById(R.id.edit_tahun)).getSelectedItem());
        Spinner months = list.findViewById(R.id.edit_bulan);
        assertEquals(2, months.getCount());
        assertEquals("March", months.getSelectedItem());
        List<View> rows = AppFlow.rows(list.findViewById(R.id.recycler_lis_absen));
        // March holds two sessions, so there are two rows; the second is 05-03.
        assertEquals(2, rows.size());
        View second = rows.get(1);
        assertEquals("05", AppFlow.text(second, R.id.textTgl));
        // The row shows the weekday and the time part of the timestamp. Budi present and Ani
        // absent give 1 and 1.
        assertEquals("Tuesday", AppFlow.text(second, R.id.textHari));
        assertEquals("08:00:00", AppFlow.text(second, R.id.textTypeAbsen));
        assertEquals("1", AppFlow.text(second, R.id.textHadir));
        assertEquals("1", AppFlow.text(second, R.id.textTdkHadir));

        // Index 1 is April, which holds one session.
        months.setSelection(1);
        AppFlow.idle();
        RecyclerView sessions = list.findViewById(R.id.recycler_lis_absen);
        assertEquals(1, AppFlow.rows(sessions).size());
        AbsenAdapter adapter = (AbsenAdapter) sessions.getAdapter();
        // Filtering by "05-" and then clearing the filter must bring the April row back, which
        // reads day 01.
        rows = AppFlow.rowsAfterPlaceholder(sessions, () -> adapter.filter("05-"), () -> adapter.filter(""));
        assertEquals("01", AppFlow.text(rows.get(0), R.id.textTgl));
    }

    @Test
    public void withoutMembersTheAddButtonLeadsToTheMembers() {
        // Type 1 with no members at all.
        start(1);
        ListAbsensiActivity list = openList();
        AppFlow.click(list.findViewById(R.id.flAddAbsensi));
        // With no members, the add button shows this prompt instead of opening the add screen, and
        // Ya leads to the members screen.
        assertEquals("Data Karyawan Kosong\nSilahkan menambahkan Karyawan terlebih dahulu",
                AppFlow.text(AppFlow.dialog().getWindow().getDecorView(), R.id.text_message));
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ya));
        AppFlow.next(list, MemberActivity.class);
    }

    @Test
    public void longPressMarksAMemberAbsentWithTheChosenReason() {
        start(2, "Ani", "Budi");
        addReason("Sakit");
        String izin = addReason("Izin");
        AddAbsensiActivity add = openAdd(openList());
        // The add screen starts on today's date as Tools.dateDefaultIndo formats it.
        assertEquals(Tools.dateDefaultIndo(), AppFlow.text(add.getWindow().getDecorView(), R.id.editDateAbsen));
        List<View> rows = rows(add);
        // Members are listed by name, so Budi is row 1.
        assertEquals("Ani", AppFlow.text(rows.get(0), R.id.textItemNamaPeserta));
        assertEquals("Budi", AppFlow.text(rows.get(1), R.id.textItemNamaPeserta));

        // A long press on Budi opens the reason dialog, which offers both stored reasons; index 1
        // is Izin, the one stored second.
        rows.get(1).performLongClick();
        AppFlow.idle();
        Spinner reasons = AppFlow.dialog().findViewById(R.id.spinData);
        assertEquals(2, reasons.getCount());
        reasons.setSelection(1);
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ok));

        // Only Budi's staging row changes, to status 1 with the Izin id, while Ani stays 0 and
        // keeps showing Masuk.
        assertEquals("1", staged("Budi").status);
        assertEquals(izin, staged("Budi").alasan);
        assertEquals("0", staged("Ani").status);
        assertEquals("Tidak Masuk", AppFlow.text(rows(add).get(1), R.id.textStatusAbsen));
        assertEquals("Masuk", AppFlow.text(rows(add).get(0), R.id.textStatusAbsen));
    }

    @Test
    public void datePickerChangesTheDate() {
        start(2, "Ani");
        AddAbsensiActivity add = openAdd(openList());
        AppFlow.click(add.findViewById(R.id.editDateAbsen));
        DialogFragment picker = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("DatePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // DatePicker months count from zero, so month 2 is March and the field then reads
        // 04-03-2019.
        dialog.updateDate(2019, 2, 4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertEquals("04-03-2019", AppFlow.text(add.getWindow().getDecorView(), R.id.editDateAbsen));
    }

    @Test
    public void selectAllMarksEveryoneAbsentWithOneBuiltInReasonOfType1() {
        start(1, "Ani", "Budi");
        AddAbsensiActivity add = openAdd(openList());
        // Ticking the select-all box opens one reason dialog that applies to every member at once.
        AppFlow.click(add.findViewById(R.id.checkboxSemua));
        Spinner reasons = AppFlow.dialog().findViewById(R.id.spinData);
        assertEquals("Cuti", reasons.getItemAtPosition(0));
        assertEquals("Dinas Dalam Negeri", reasons.getItemAtPosition(1));
        // Index 2 is the third built-in reason of type 1; the test expects it stored as "0000" for
        // both members.
        reasons.setSelection(2);
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ok));

        for (String name : new String[]{"Ani", "Budi"}) {
            assertEquals("1", staged(name).status);
            assertEquals("0000", staged(name).alasan);
        }
        assertEquals("Tidak Masuk", AppFlow.text(rows(add).get(0), R.id.textStatusAbsen));
        assertEquals("Tidak Masuk", AppFlow.text(rows(add).get(1), R.id.textStatusAbsen));
    }

    @Test
    public void memberPastTheLeaveQuotaIsRefused() {
        start(1, "Ani");
        // With the leave quota set to 0 and today's session already marking Ani absent with "00",
        // no leave is left.
        Sessioning.instance(main).setCuti(0);
        String today = Tools.dateDefaultIndo();
        AppFlow.recordAttendance(devisi, today, Tools.dateTimeLengkap(), Collections.singletonMap(memberId("Ani"), "00"));
        AddAbsensiActivity add = openAdd(openList());
        rows(add).get(0).performLongClick();
        AppFlow.idle();
        // Confirming the first reason is refused with a toast, and Ani's staging row stays
        // present.
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ok));
        assertEquals("Jumlah cuti sudah habis", ShadowToast.getTextOfLatestToast());
        assertEquals("0", staged("Ani").status);
    }

    @Test
    public void withoutReasonsType2IsOfferedTheSettings() {
        // Type 2 has no built-in reasons, so with none stored the long press offers to add one in
        // the settings instead.
        start(2, "Ani");
        AddAbsensiActivity add = openAdd(openList());
        rows(add).get(0).performLongClick();
        AppFlow.idle();
        assertEquals("Data alasan tidak ada...\nTambahkan sekarang?",
                AppFlow.text(AppFlow.dialog().getWindow().getDecorView(), R.id.text_message));
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ya));
        AppFlow.next(add, SettingsActivity.class);
    }

    @Test
    public void saveStoresTheSessionAndEmptiesTheStagingTable() {
        start(2, "Ani", "Budi");
        String sakit = addReason("Sakit");
        ListAbsensiActivity list = openList();
        AddAbsensiActivity add = openAdd(list);
        // Confirming the default reason, Sakit, marks Ani absent in staging.
        rows(add).get(0).performLongClick();
        AppFlow.idle();
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ok));
        // Save asks for confirmation; Ya writes the session and closes the screen.
        AppFlow.click(add.findViewById(R.id.flSaveAbsen));
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ya));

        assertTrue(add.isFinishing());
        AbsenModel master = db.find().findAbsenMaster(new String[]{"id_devisi", devisi}).get(0);
        assertEquals(Tools.dateDefaultIndo(), master.tanggal_absen);
        // One member present and one absent give masuk 1 and tidak_masuk 1.
        assertEquals("1", master.masuk);
        assertEquals("1", master.tidak_masuk);
        List<AbsenModel> absen = db.find().findAbsen(new String[]{"id_master", master.id});
        assertEquals(2, absen.size());
        Map<String, AbsenModel> byMember = new HashMap<>();
        for (AbsenModel a : absen) {
            byMember.put(a.id_peserta, a);
        }
        assertEquals(sakit, byMember.get(memberId("Ani")).alasan);
        // A present member is saved with alasan "-".
        assertEquals("-", byMember.get(memberId("Budi")).alasan);
        assertEquals(0, db.find().findAbsenTemp().size());

        // Resuming the list reloads it, and the new session then shows as its one row.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.idle();
        assertEquals(1, AppFlow.rows(list.findViewById(R.id.recycler_lis_absen)).size());

        // Opening the add screen again refills staging with one row per member, and leaving by
        // back empties it without saving.
        AddAbsensiActivity leaving = openAdd(list);
        assertEquals(2, db.find().findAbsenTemp().size());
        leaving.onBackPressed();
        AppFlow.idle();
        assertEquals(0, db.find().findAbsenTemp().size());
    }

    @Test
    public void editSavesAChangedStatusAndRecountsOrSavesNothing() {
        start(2, "Ani", "Budi");
        String sakit = addReason("Sakit");
        // Ani starts absent for Sakit and Budi starts present.
        AppFlow.recordAttendance(devisi, "04-03-2019", "2019-03-04 07:30:00", Collections.singletonMap(memberId("Ani"), sakit));
        ListAbsensiActivity list = openList();
        AppFlow.click(AppFlow.rows(list.findViewById(R.id.recycler_lis_absen)).get(0));
        EditAbsensiActivity edit = AppFlow.next(list, EditAbsensiActivity.class);
        List<View> rows = AppFlow.rows(edit.findViewById(R.id.recyclerEditAbsen));
        assertEquals("Ani", AppFlow.text(rows.get(0), R.id.textItemNamaPeserta));
        assertEquals("Tidak Masuk", AppFlow.text(rows.get(0), R.id.textStatusAbsen));

        // Saving the status dialog without any change stores nothing.
        AppFlow.click(rows.get(0));
        AppFlow.click(AppFlow.dialog().findViewById(R.id.btnSimpanDialog));
        assertEquals("Tidak ada perubahan", ShadowToast.getTextOfLatestToast());

        AppFlow.click(rows.get(0));
        ((Spinner) AppFlow.dialog().findViewById(R.id.spinnerStatus)).setSelection(1);
        AppFlow.idle();
        AppFlow.click(AppFlow.dialog().findViewById(R.id.btnSimpanDialog));
        assertEquals("Berhasil menyimpan", ShadowToast.getTextOfLatestToast());
        AbsenModel master = db.find().findAbsenMaster(new String[]{"id_devisi", devisi}).get(0);
        assertEquals("2", master.masuk);
        assertEquals("0", master.tidak_masuk);
        assertEquals("Masuk", AppFlow.text(AppFlow.rows(edit.findViewById(R.id.recyclerEditAbsen)).get(0), R.id.textStatusAbsen));
        assertEquals("-", db.find().findAbsen(new String[]{"id_peserta", memberId("Ani")}).get(0).alasan);

        RecyclerView members = edit.findViewById(R.id.recyclerEditAbsen);
        EditAbsenAdapter adapter = (EditAbsenAdapter) members.getAdapter();
        // Copies the adapter's data before it is emptied, so that restoring it must bring Budi
        // back as the second row.
        List<PesertaModel> shown = new ArrayList<>(AppFlow.<List<PesertaModel>>field(adapter, "data"));
        rows = AppFlow.rowsAfterPlaceholder(members, () -> adapter.updateData(new ArrayList<>()), () -> adapter.updateData(shown));
        assertEquals("Budi", AppFlow.text(rows.get(1), R.id.textItemNamaPeserta));
    }

    @Test
    public void editOfAPresentMemberWithoutReasonsStoredSavesMasukOnly() {
        start(2, "Ani");
        // Ani is present, and no reason exists at all.
        AppFlow.recordAttendance(devisi, "04-03-2019", "2019-03-04 07:30:00", Collections.emptyMap());
        ListAbsensiActivity list = openList();
        AppFlow.click(AppFlow.rows(list.findViewById(R.id.recycler_lis_absen)).get(0));
        EditAbsensiActivity edit = AppFlow.next(list, EditAbsensiActivity.class);
        AppFlow.click(AppFlow.rows(edit.findViewById(R.id.recyclerEditAbsen)).get(0));
        // Saving her unchanged present status still reports success, and masuk stays 1.
        AppFlow.click(AppFlow.dialog().findViewById(R.id.btnSimpanDialog));
        assertEquals("Berhasil menyimpan", ShadowToast.getTextOfLatestToast());
        assertEquals("1", db.find().findAbsenMaster(new String[]{"id_devisi", devisi}).get(0).masuk);

        AppFlow.click(AppFlow.rows(edit.findViewById(R.id.recyclerEditAbsen)).get(0));
        ((Spinner) AppFlow.dialog().findViewById(R.id.spinnerStatus)).setSelection(1);
        AppFlow.idle();
        AppFlow.click(AppFlow.dialog().findViewById(R.id.btnSimpanDialog));
        assertEquals("Tidak ada perubahan", ShadowToast.getTextOfLatestToast());
        assertEquals("0", db.find().findAbsen(new String[]{"id_peserta", memberId("Ani")}).get(0).status);
    }
}
