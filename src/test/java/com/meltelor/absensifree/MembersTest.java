/*
 * Exercises a division's member screens at type 2, with two divisions so that a move has a target.
 * Each test opens the members screen of the first division through menu item 2, goes from there to
 * the form or profile screen, and checks the stored rows through ZQlite as well as the views. The
 * search box's watcher reloads the list, so the tests call AppFlow.waitRx after opening the screen
 * and after each text change. Profile attendance is seeded as finished sessions and read back as
 * month counts, day lists and a PDF.
 */
package com.meltelor.absensifree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.meltelor.absensifree.activities.FormMembersActivity;
import com.meltelor.absensifree.activities.MainActivity;
import com.meltelor.absensifree.activities.MemberActivity;
import com.meltelor.absensifree.activities.ProfileMemberActivity;
import com.meltelor.absensifree.adapter.MemberAdapter;
import com.meltelor.absensifree.adapter.PerHariAdapter;
import com.meltelor.absensifree.adapter.ProfileMemberAdapter;
import com.meltelor.absensifree.adapter.TidakMasukAdapter;
import com.meltelor.absensifree.lib.Sessioning;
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
 * The members of a division, from its menu: list, search, add, delete, move, a member's profile,
 * attendance and PDF report.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    private MainActivity main;
    private ZQlite db;
    /**
     * Id of the division whose members every test works on; Kelas B only serves as a move target.
     */
    private String kelasA;

    @Before
    public void start() {
        main = AppFlow.start(2);
        db = ZQlite.bind(main);
        AppFlow.addDivision(main, "Kelas A");
        AppFlow.addDivision(main, "Kelas B");
        kelasA = db.find().findDevisi(new String[]{"nama_devisi", "Kelas A"}).get(0).id;
    }

    private MemberActivity openMembers() {
        // Row 0 is Kelas A, and menu item 2 opens its members.
        MemberActivity members = AppFlow.openDivision(main, 0, 2, MemberActivity.class);
        // The search box's watcher delivers its first, empty text, which reloads the list.
        AppFlow.waitRx();
        return members;
    }

    private List<View> rows(MemberActivity members) {
        return AppFlow.rows(members.findViewById(R.id.recycler_member));
    }

    private String name(View row) {
        return AppFlow.text(row, R.id.textItemNamaPeserta);
    }

    /**
     * Reads members straight from the database, independent of the list on screen.
     */
    private List<PesertaModel> membersOf(String devisiId) {
        return db.find().findPeserta(new String[]{"id_devisi", devisiId});
    }

    @Test
    public void listShowsMembersByNameAndTooltipWhenEmpty() {
        MemberActivity members = openMembers();
        assertEquals("Daftar Siswa", members.getSupportActionBar().getTitle().toString());
        // With no members, the search box can't take focus and the empty tooltip shows.
        assertFalse(members.findViewById(R.id.edit_search).isFocusable());
        PopupWindow tooltip = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());

        AppFlow.addMember(kelasA, "Citra");
        AppFlow.addMember(kelasA, "Ani");
        // Resuming reloads the list. Members come back sorted by name, Ani before Citra, and
        // search becomes focusable.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(members);
        List<View> rows = rows(members);
        assertEquals("Ani", name(rows.get(0)));
        assertEquals("Citra", name(rows.get(1)));
        assertTrue(members.findViewById(R.id.edit_search).isFocusable());
        assertTrue(members.findViewById(R.id.edit_search).isFocusableInTouchMode());

        RecyclerView list = members.findViewById(R.id.recycler_member);
        MemberAdapter adapter = (MemberAdapter) list.getAdapter();
        // Emptying and then refilling the adapter must show both members again.
        rows = AppFlow.rowsAfterPlaceholder(list, () -> adapter.updateData(new ArrayList<>()), () -> adapter.updateData(membersOf(kelasA)));
        assertEquals(2, rows.size());
    }

    @Test
    public void searchShowsNamesStartingWithTheTextIgnoringCase() {
        AppFlow.addMember(kelasA, "Andi");
        AppFlow.addMember(kelasA, "Bambang");
        AppFlow.addMember(kelasA, "Sandi");
        MemberActivity members = openMembers();
        EditText search = members.findViewById(R.id.edit_search);

        // Search matches the start of a name regardless of case: "an" finds Andi but not Sandi or
        // Bambang, which hold it later in the name.
        search.setText("an");
        AppFlow.waitRx();
        List<View> rows = rows(members);
        assertEquals(1, rows.size());
        assertEquals("Andi", name(rows.get(0)));

        // Clearing the text restores all three members.
        search.setText("");
        AppFlow.waitRx();
        assertEquals(3, rows(members).size());
    }

    @Test
    public void addMemberStoresFormInDivisionAndEmptyNameIsRefused() {
        // The year range gives a birth-year spinner of 1990 through 1995, six entries.
        Sessioning.instance(main).setIntentTahun("1990-1995");
        MemberActivity members = openMembers();
        AppFlow.click(members.findViewById(R.id.flAddMember));
        FormMembersActivity form = AppFlow.next(members, FormMembersActivity.class);

        Spinner day = form.findViewById(R.id.spinTgl);
        Spinner month = form.findViewById(R.id.spinBln);
        Spinner year = form.findViewById(R.id.spinThn);
        assertEquals(6, year.getCount());
        assertEquals("1990", year.getItemAtPosition(0));
        // The day count follows the month: index 1 gives 29 days and index 3 gives 30.
        month.setSelection(1);
        AppFlow.idle();
        assertEquals(29, day.getCount());
        month.setSelection(3);
        AppFlow.idle();
        assertEquals(30, day.getCount());

        // An empty name is refused with an error, and nothing is stored.
        AppFlow.click(form.findViewById(R.id.btnSimpanPeserta));
        assertEquals("Harap diisi ", ((EditText) form.findViewById(R.id.editNama)).getError().toString());
        assertEquals(0, membersOf(kelasA).size());

        ((EditText) form.findViewById(R.id.editNama)).setText("Dewi");
        ((EditText) form.findViewById(R.id.editAlamat)).setText("Jl. Mawar");
        // radioPerempuan stores "P".
        form.findViewById(R.id.radioPerempuan).performClick();
        // Day index 4, month index 3 and year index 2 of 1990-1995 give 05-04-1992.
        day.setSelection(4);
        year.setSelection(2);
        AppFlow.click(form.findViewById(R.id.btnSimpanPeserta));
        assertTrue(form.isFinishing());

        PesertaModel dewi = membersOf(kelasA).get(0);
        assertEquals("Dewi", dewi.nama);
        assertEquals("P", dewi.jenis_kelamin);
        assertEquals("05-04-1992", dewi.tanggal_lahir);
        assertEquals("Jl. Mawar", dewi.alamat);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(members);
        assertEquals("Dewi", name(rows(members).get(0)));
    }

    @Test
    public void deleteRemovesTheSelectedMembers() {
        AppFlow.addMember(kelasA, "Ani");
        AppFlow.addMember(kelasA, "Budi");
        AppFlow.addMember(kelasA, "Citra");
        MemberActivity members = openMembers();

        // A long press selects Ani and a click adds Citra, so deleting leaves only Budi.
        rows(members).get(0).performLongClick();
        AppFlow.click(rows(members).get(2));
        ActionMode mode = AppFlow.field(members, "actionMode");
        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        AppFlow.idle();

        assertEquals(1, membersOf(kelasA).size());
        assertEquals("Budi", membersOf(kelasA).get(0).nama);
        assertEquals(1, rows(members).size());
    }

    @Test
    public void moveSendsSelectedMembersToAnotherDivisionOrChangesNothing() {
        AppFlow.addMember(kelasA, "Ani");
        AppFlow.addMember(kelasA, "Budi");
        MemberActivity members = openMembers();

        // Budi, second by name, is selected for the move.
        rows(members).get(1).performLongClick();
        AppFlow.idle();
        ActionMode mode = AppFlow.field(members, "actionMode");
        mode.getMenu().performIdentifierAction(R.id.action_move, 0);
        AppFlow.idle();
        Spinner divisions = AppFlow.dialog().findViewById(R.id.spinData);
        assertEquals(2, divisions.getCount());
        // Pressing OK without changing the division spinner is reported as no change, and nobody
        // moves.
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ok));
        assertEquals("Tidak ada perubahan", ShadowToast.getTextOfLatestToast());
        assertEquals(2, membersOf(kelasA).size());

        rows(members).get(1).performLongClick();
        AppFlow.idle();
        mode = AppFlow.field(members, "actionMode");
        mode.getMenu().performIdentifierAction(R.id.action_move, 0);
        AppFlow.idle();
        divisions = AppFlow.dialog().findViewById(R.id.spinData);
        // Index 1 is Kelas B, and only Budi moves there.
        divisions.setSelection(1);
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ok));
        String kelasB = db.find().findDevisi(new String[]{"nama_devisi", "Kelas B"}).get(0).id;
        assertEquals("Budi", membersOf(kelasB).get(0).nama);
        assertEquals("Ani", membersOf(kelasA).get(0).nama);
        assertEquals(1, membersOf(kelasA).size());
    }

    private ProfileMemberActivity openProfile(MemberActivity members, int row) {
        AppFlow.click(rows(members).get(row));
        return AppFlow.next(members, ProfileMemberActivity.class);
    }

    @Test
    public void profileShowsTheMemberAndSavesItsChanges() {
        Sessioning.instance(main).setIntentTahun("1990-1995");
        AppFlow.addMember(kelasA, "Ani");
        ProfileMemberActivity profile = openProfile(openMembers(), 0);
        View screen = profile.getWindow().getDecorView();
        assertEquals("Ani", AppFlow.text(screen, R.id.editProfilNama));
        // Ani's gender shows as Laki-Laki.
        assertEquals("Laki-Laki", AppFlow.text(screen, R.id.editProfilJekel));

        ((EditText) profile.findViewById(R.id.editProfilNama)).setText("");
        // An empty name is not saved, and the stored name stays Ani.
        AppFlow.click(profile.findViewById(R.id.textBtnUbahMember));
        assertEquals("Ani", membersOf(kelasA).get(0).nama);

        ((EditText) profile.findViewById(R.id.editProfilNama)).setText("Anita");
        ((EditText) profile.findViewById(R.id.editProfilAlamat)).setText("Jl. Melati");
        AppFlow.click(profile.findViewById(R.id.editProfilJekel));
        // Gender item 1 stores "P".
        AppFlow.pick(1);
        AppFlow.click(profile.findViewById(R.id.editProfilTglLhr));
        // The birth-date dialog has a transparent window background.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) AppFlow.dialog().getWindow().getDecorView().getBackground()).getColor());
        ((Spinner) AppFlow.dialog().findViewById(R.id.spinBln)).setSelection(2);
        AppFlow.idle();
        ((Spinner) AppFlow.dialog().findViewById(R.id.spinTgl)).setSelection(9);
        ((Spinner) AppFlow.dialog().findViewById(R.id.spinThn)).setSelection(5);
        AppFlow.click(AppFlow.dialog().findViewById(R.id.btnOk));
        AppFlow.click(profile.findViewById(R.id.textBtnUbahMember));

        PesertaModel ani = membersOf(kelasA).get(0);
        assertEquals("Anita", ani.nama);
        assertEquals("P", ani.jenis_kelamin);
        assertEquals("10-03-1995", ani.tanggal_lahir);
        assertEquals("Jl. Melati", ani.alamat);
        assertEquals("Berhasil diubah", AppFlow.text(screen, R.id.snackbar_text));
    }

    /** Ani is present on 04-03-2019 and absent, for "Sakit", on 05-03-2019. */
    private void recordTwoSessions() {
        // The reason is stored for type 2 directly. It is the only reason, so the first one found
        // gives its id.
        String ani = AppFlow.addMember(kelasA, "Ani");
        Map<String, String> reason = new HashMap<>();
        reason.put("id_jenis", "2");
        reason.put("alasan", "Sakit");
        db.setTable("settings_alasan").store(reason);
        String sakit = db.find().findAlasan().get(0).id;
        AppFlow.recordAttendance(kelasA, "04-03-2019", "2019-03-04 07:30:00", Collections.emptyMap());
        AppFlow.recordAttendance(kelasA, "05-03-2019", "2019-03-05 07:30:00", Collections.singletonMap(ani, sakit));
    }

    @Test
    public void attendanceShowsMonthCountsThenDaysThenTheDayWithItsReason() {
        recordTwoSessions();
        ProfileMemberActivity profile = openProfile(openMembers(), 0);
        Spinner years = profile.findViewById(R.id.spinBulan);
        // The year spinner picks 2019. March shows Ani present in 1 of 2 sessions and absent in 1
        // of 2.
        assertEquals("2019", years.getSelectedItem());
        View month = AppFlow.rows(profile.findViewById(R.id.recyclerProfileMember)).get(0);
        assertEquals("March", AppFlow.text(month, R.id.textBulan));
        assertEquals("Masuk : 1/2", AppFlow.text(month, R.id.textMasuk));
        assertEquals("Tidak Masuk : 1/2", AppFlow.text(month, R.id.textTidakMasuk));
        RecyclerView months = profile.findViewById(R.id.recyclerProfileMember);
        ProfileMemberAdapter monthAdapter = (ProfileMemberAdapter) months.getAdapter();
        String[] member = {membersOf(kelasA).get(0).id, "2019"};
        // Refilling the month adapter for this member and year with only month "03" must give the
        // same counts.
        month = AppFlow.rowsAfterPlaceholder(months, () -> monthAdapter.updateData(member, new ArrayList<>()),
                () -> monthAdapter.updateData(member, new ArrayList<>(Collections.singletonList("03")))).get(0);
        assertEquals("Masuk : 1/2", AppFlow.text(month, R.id.textMasuk));

        // Clicking the month lists its days in a dialog titled with the month, and the 05-03 day
        // shows her absence.
        AppFlow.click(month);
        RecyclerView days = AppFlow.dialog().findViewById(R.id.recyclerTidakMasuk);
        assertEquals("Bulan March", ((TextView) AppFlow.dialog().findViewById(R.id.textTitleTdkMasuk)).getText().toString());
        TidakMasukAdapter daysAdapter = (TidakMasukAdapter) days.getAdapter();
        List<AbsenModel> shown = new ArrayList<>(AppFlow.<List<AbsenModel>>field(daysAdapter, "data"));
        List<View> dayRows = AppFlow.rowsAfterPlaceholder(days, () -> daysAdapter.updateData(new ArrayList<>()), () -> daysAdapter.updateData(shown));
        assertEquals(2, dayRows.size());
        assertEquals("05-03-2019", AppFlow.text(dayRows.get(1), R.id.textItemTglTdkM));
        assertEquals("Status : Tidak Masuk", AppFlow.text(dayRows.get(1), R.id.textItemAlasan));

        // Clicking that day lists its records, each showing the reason's name and the time part of
        // the timestamp.
        AppFlow.click(dayRows.get(1));
        RecyclerView dayList = AppFlow.dialog().findViewById(R.id.recyclerTidakMasuk);
        PerHariAdapter dayAdapter = (PerHariAdapter) dayList.getAdapter();
        List<AbsenModel> records = new ArrayList<>(AppFlow.<List<AbsenModel>>field(dayAdapter, "data"));
        View day = AppFlow.rowsAfterPlaceholder(dayList, () -> dayAdapter.updateData(new ArrayList<>()), () -> dayAdapter.updateData(records)).get(0);
        assertEquals("Tidak Masuk -> Sakit", AppFlow.text(day, R.id.textItemAlasan));
        assertEquals("07:30:00", AppFlow.text(day, R.id.textItemTglTdkM));
    }

    @Test
    public void dayOfABuiltInReasonShowsItsName() {
        String ani = AppFlow.addMember(kelasA, "Ani");
        // The reason code "00" is not a settings_alasan id, yet the day view shows it as Cuti.
        AppFlow.recordAttendance(kelasA, "05-03-2019", "2019-03-05 07:30:00", Collections.singletonMap(ani, "00"));
        ProfileMemberActivity profile = openProfile(openMembers(), 0);
        RecyclerView months = profile.findViewById(R.id.recyclerProfileMember);
        AppFlow.rows(months);
        // Binds the month row again before its counts are read.
        months.getAdapter().notifyItemChanged(0);
        assertEquals("Tidak Masuk : 1/1", AppFlow.text(AppFlow.rows(months).get(0), R.id.textTidakMasuk));
        AppFlow.click(AppFlow.rows(profile.findViewById(R.id.recyclerProfileMember)).get(0));
        AppFlow.click(AppFlow.rows(AppFlow.dialog().findViewById(R.id.recyclerTidakMasuk)).get(0));
        View day = AppFlow.rows(AppFlow.dialog().findViewById(R.id.recyclerTidakMasuk)).get(0);
        assertEquals("Tidak Masuk -> Cuti", AppFlow.text(day, R.id.textItemAlasan));
    }

    @Test
    public void pdfReportHoldsTheMemberAndOneRowPerMonthAndOpensAViewer() throws Exception {
        recordTwoSessions();
        ProfileMemberActivity profile = openProfile(openMembers(), 0);
        // Checks the text of the exported PDF; each check prints the whole text as its failure
        // message.
        String text = AppFlow.exportPdf(profile, "laporan_peserta.pdf");
        assertTrue(text, text.contains("Ani"));
        assertTrue(text, text.contains("Tahun 2019"));
        // The March row carries the counts of the two seeded sessions: 1 present, 1 absent and 2
        // in all.
        assertTrue(text, text.contains("1 March 1 1 2"));
    }
}
