/*
 * Checks the home screen's division list, starting each test from a fresh type-1 home screen. The
 * tests cover the empty-state tooltip, the add dialog and its empty-name check, deleting a
 * selection through the action mode, the per-division menu and renaming on the detail screen. Each
 * result is read both from the RecyclerView rows and from ZQlite. The rows helper looks the rows
 * up anew on every call, so it sees the list as it stands after each change.
 */
package com.meltelor.absensifree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltelor.absensifree.activities.DetailDevisiActivity;
import com.meltelor.absensifree.activities.ListAbsensiActivity;
import com.meltelor.absensifree.activities.MainActivity;
import com.meltelor.absensifree.activities.MemberActivity;
import com.meltelor.absensifree.adapter.DevisiAdapter;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.DevisiModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The home screen's divisions: list, add, delete, the division's menu and renaming.
 */
@RunWith(RobolectricTestRunner.class)
public class DivisionsTest {

    private MainActivity main;
    private ZQlite db;

    @Before
    public void start() {
        main = AppFlow.start(1);
        db = ZQlite.bind(main);
    }

    private String devisiId(String name) {
        return db.find().findDevisi(new String[]{"nama_devisi", name}).get(0).id;
    }

    private List<View> rows() {
        return AppFlow.rows(main.findViewById(R.id.recyclerDevisi));
    }

    @Test
    public void homeShowsDivisionsWithMemberCountsAndTooltipWhenEmpty() {
        // With no divisions stored, a tooltip points at the add button.
        PopupWindow tooltip = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        assertEquals("Tidak ada data, klik tombol ini untuk menambahkan data baru",
                ((TextView) tooltip.getContentView()).getText().toString());

        AppFlow.addDivision(main, "Gudang");
        AppFlow.addMember(devisiId("Gudang"), "Ani");
        AppFlow.addMember(devisiId("Gudang"), "Budi");
        // Reloads the home list after the members are stored, so the count reads 2.
        main.setAwal();

        List<View> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("Gudang", AppFlow.text(rows.get(0), R.id.textItemNamaDevisi));
        assertEquals("Jumlah Karyawan 2", AppFlow.text(rows.get(0), R.id.textItemJmlAnggotaDevisi));

        DevisiAdapter adapter = (DevisiAdapter) ((RecyclerView) main.findViewById(R.id.recyclerDevisi)).getAdapter();
        // Filtering for a name that matches nothing and then clearing the filter must bring Gudang
        // back.
        rows = AppFlow.rowsAfterPlaceholder(main.findViewById(R.id.recyclerDevisi), () -> adapter.filter("kantor"), () -> adapter.filter(""));
        assertEquals("Gudang", AppFlow.text(rows.get(0), R.id.textItemNamaDevisi));
    }

    @Test
    public void addDivisionStoresItAndEmptyNameStaysInDialog() {
        AppFlow.click(main.findViewById(R.id.flAddDevisi));
        Dialog dialog = AppFlow.dialog();
        assertEquals("Masukkan Nama Bagian", AppFlow.text(dialog.getWindow().getDecorView(), R.id.textTitleDialog));

        // Saving an empty name sets an error on the field, keeps the dialog open and stores
        // nothing. The expected error text ends in a space.
        AppFlow.click(dialog.findViewById(R.id.btnSimpanDialog));
        EditText name = dialog.findViewById(R.id.editNamaDialog);
        assertEquals("Harap diisi ", name.getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals(0, db.find().countDevisi());

        name.setText("Keuangan");
        AppFlow.click(dialog.findViewById(R.id.btnSimpanDialog));
        assertFalse(dialog.isShowing());
        assertEquals("Keuangan", AppFlow.text(rows().get(0), R.id.textItemNamaDevisi));
        // The new division takes the session's type, 1 here.
        assertEquals("1", db.find().findDevisi().get(0).id_jenis);
    }

    @Test
    public void deleteRemovesSelectedDivisionsAndTheirMembers() {
        AppFlow.addDivision(main, "A");
        AppFlow.addDivision(main, "B");
        AppFlow.addDivision(main, "C");
        AppFlow.addMember(devisiId("A"), "Ani");
        AppFlow.addMember(devisiId("B"), "Budi");
        AppFlow.addMember(devisiId("C"), "Cici");

        // A long press starts selection on A and a click adds C, so the action mode's title counts
        // 2.
        rows().get(0).performLongClick();
        AppFlow.idle();
        AppFlow.click(rows().get(2));
        ActionMode mode = AppFlow.field(main, "actionMode");
        assertEquals("2", mode.getTitle().toString());
        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        AppFlow.idle();

        // Deleting A and C also removes their members, which leaves only B and Budi.
        List<DevisiModel> left = db.find().findDevisi();
        assertEquals(1, left.size());
        assertEquals("B", left.get(0).nama_devisi);
        assertEquals(1, db.find().findPeserta().size());
        assertEquals("Budi", db.find().findPeserta().get(0).nama);
        assertEquals(1, rows().size());
        assertEquals("B", AppFlow.text(rows().get(0), R.id.textItemNamaDevisi));
    }

    @Test
    public void divisionMenuOpensEachScreenForThatDivision() {
        AppFlow.addDivision(main, "A");
        AppFlow.addDivision(main, "B");
        Class<?>[] screens = {ListAbsensiActivity.class, DetailDevisiActivity.class,
                MemberActivity.class, DetailDevisiActivity.class};
        // The menu is opened on B each time, and item i starts screens[i]. Only item 3 passes 1 in
        // the data extra; item 1 opens the same screen with 0.
        for (int i = 0; i < screens.length; i++) {
            AppFlow.click(rows().get(1));
            // Item 2 of the menu is labelled "Karyawan" at type 1.
            assertEquals("Karyawan", AppFlow.dialogItem(2));
            AppFlow.pick(i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(i == 3 ? 1 : 0, intent.getIntExtra("data", 0));
        }
        // Picking from the menu leaves B's id in the session.
        assertEquals(devisiId("B"), Sessioning.instance(main).getIntentDevisi());
    }

    @Test
    public void renameDivisionSavesTheNameAndEmptyNameShowsError() {
        AppFlow.addDivision(main, "Lama");
        AppFlow.click(rows().get(0));
        // Item 3 opens the detail screen with the stored name filled in.
        AppFlow.pick(3);
        DetailDevisiActivity edit = AppFlow.next(main, DetailDevisiActivity.class);
        EditText name = edit.findViewById(R.id.editDevisiNama);
        assertEquals("Lama", name.getText().toString());

        // An empty name shows the same error as the add dialog, and the stored name is kept.
        name.setText("");
        AppFlow.click(edit.findViewById(R.id.textBtnUbahDevisi));
        assertEquals("Harap diisi ", name.getError().toString());
        assertEquals("Lama", db.find().findDevisi().get(0).nama_devisi);

        name.setText("Baru");
        AppFlow.click(edit.findViewById(R.id.textBtnUbahDevisi));
        assertEquals("Baru", db.find().findDevisi().get(0).nama_devisi);
        assertEquals("Berhasil diubah", AppFlow.text(edit.getWindow().getDecorView(), R.id.snackbar_text));
    }
}
