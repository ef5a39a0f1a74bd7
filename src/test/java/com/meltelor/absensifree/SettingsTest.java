/*
 * Covers the settings screen of type 2, opened from the home menu. Absence reasons are added,
 * listed, filtered, edited and deleted, and each step is checked both on screen and in the
 * settings_alasan rows for id_jenis 2. A year range and a leave quota are then saved, and a fresh
 * settings screen must read them back. Steps that depend on typed text call AppFlow.waitRx before
 * the next check or click.
 */
package com.meltelor.absensifree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.meltelor.absensifree.activities.MainActivity;
import com.meltelor.absensifree.activities.SettingsActivity;
import com.meltelor.absensifree.adapter.AlasanAdapter;
import com.meltelor.absensifree.lib.Sessioning;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AlasanModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Settings, from the home menu: the reasons of absence, the year range and the leave quota.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;
    private SettingsActivity settings;

    @Before
    public void openSettings() {
        main = AppFlow.start(2);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        settings = AppFlow.next(main, SettingsActivity.class);
    }

    private List<AlasanModel> reasons() {
        // Only reasons of type 2 are read, the type picked at start.
        return ZQlite.bind(main).find().findAlasan(new String[]{"id_jenis", "2"});
    }

    private List<View> rows() {
        return AppFlow.rows(settings.findViewById(R.id.recyclerAlasan));
    }

    @Test
    public void reasonsAreAddedEditedShownAndDeleted() {
        EditText reason = settings.findViewById(R.id.editAlasan);
        View add = settings.findViewById(R.id.btnAddAlasan);
        // A one-letter reason leaves the add button invisible, while a full word makes it visible.
        reason.setText("S");
        AppFlow.waitRx();
        assertEquals(View.INVISIBLE, add.getVisibility());
        reason.setText("Sakit");
        AppFlow.waitRx();
        assertEquals(View.VISIBLE, add.getVisibility());
        AppFlow.click(add);
        // Adding stores the reason and empties the input.
        assertEquals("Sakit", reasons().get(0).alasan);
        assertEquals("", reason.getText().toString());

        View card = settings.findViewById(R.id.cardRecyclerAlasan);
        // The first click on the toggle shows the list card and changes its label; the last click
        // in this test hides the card as GONE.
        AppFlow.click(settings.findViewById(R.id.textShowAlasan));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Sembunyikan list alasan", AppFlow.text(settings.getWindow().getDecorView(), R.id.textShowAlasan));
        assertEquals("Sakit", AppFlow.text(rows().get(0), R.id.textItemNamaAlasan));

        RecyclerView list = settings.findViewById(R.id.recyclerAlasan);
        AlasanAdapter adapter = (AlasanAdapter) list.getAdapter();
        // Izin matches nothing yet, since the reason is still Sakit; clearing the filter must
        // bring Sakit back as the first bound row.
        List<View> rows = AppFlow.rowsAfterPlaceholder(list, () -> adapter.filter("izin"), () -> adapter.filter(""));
        assertEquals("Sakit", AppFlow.text(rows.get(0), R.id.textItemNamaAlasan));

        AppFlow.click(rows().get(0).findViewById(R.id.textBtnUbah));
        ((EditText) AppFlow.dialog().findViewById(R.id.editAlasanDialog)).setText("");
        // Saving an empty edit keeps the dialog open and leaves the stored reason unchanged.
        AppFlow.click(AppFlow.dialog().findViewById(R.id.btnSimpanDialog));
        assertTrue(AppFlow.dialog().isShowing());
        assertEquals("Sakit", reasons().get(0).alasan);
        ((EditText) AppFlow.dialog().findViewById(R.id.editAlasanDialog)).setText("Izin");
        AppFlow.click(AppFlow.dialog().findViewById(R.id.btnSimpanDialog));
        assertEquals("Izin", reasons().get(0).alasan);
        assertEquals("Izin", AppFlow.text(rows().get(0), R.id.textItemNamaAlasan));

        AppFlow.click(rows().get(0).findViewById(R.id.textBtnHapus));
        // Deleting needs the confirm button of a second dialog.
        AppFlow.click(AppFlow.dialog().findViewById(R.id.text_btn_ya));
        assertEquals(0, reasons().size());

        AppFlow.click(settings.findViewById(R.id.textShowAlasan));
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void yearRangeNeedsStartBeforeEndAndQuotaIsSavedAndReadBack() {
        EditText start = settings.findViewById(R.id.editStartYear);
        EditText end = settings.findViewById(R.id.editEndYear);
        // Defaults before any save are 1970 and 2015.
        assertEquals("1970", start.getText().toString());
        assertEquals("2015", end.getText().toString());

        start.setText("2000");
        end.setText("1990");
        AppFlow.waitRx();
        // The range 2000 to 1990 is refused with an error on the start-year layout, read by field
        // name, and the stored range stays 1970-2015.
        AppFlow.click(settings.findViewById(R.id.btnSaveTahun));
        assertEquals("Tahun awal harus lebih kecil dari tahun akhir",
                AppFlow.<TextInputLayout>field(settings, "ilThAwal").getError().toString());
        assertEquals("1970-2015", Sessioning.instance(settings).getIntentTahun());

        end.setText("2010");
        // Now 2000 to 2010 is valid and is saved, followed by the quota of 5.
        AppFlow.click(settings.findViewById(R.id.btnSaveTahun));
        ((EditText) settings.findViewById(R.id.editJmlCuti)).setText("5");
        AppFlow.waitRx();
        AppFlow.click(settings.findViewById(R.id.btnSaveCuti));

        // A new settings screen must show all three saved values.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity again = AppFlow.next(main, SettingsActivity.class);
        assertEquals("2000", AppFlow.text(again.getWindow().getDecorView(), R.id.editStartYear));
        assertEquals("2010", AppFlow.text(again.getWindow().getDecorView(), R.id.editEndYear));
        assertEquals("5", AppFlow.text(again.getWindow().getDecorView(), R.id.editJmlCuti));
    }
}
