package com.meltelor.absensifree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.meltelor.absensifree.activities.MainActivity;
import com.meltelor.absensifree.activities.StartActivity;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.PesertaModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: walks the app's own path from the launcher, and drives its screens the way a user
 * does.
 */
public final class AppFlow {

    private AppFlow() {
    }

    /** Starts the launcher, lets it copy the database, and picks type 1, 2 or 3. */
    public static MainActivity start(int type) {
        // AsyncTask work runs in place, so the copy is done when execute() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        ListView list = (ListView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, type - 1, type - 1);
        return next(start, MainActivity.class);
    }

    /** Adds a division through the home screen's add dialog. */
    public static void addDivision(MainActivity main, String name) {
        click(main.findViewById(R.id.flAddDevisi));
        ((EditText) dialog().findViewById(R.id.editNamaDialog)).setText(name);
        click(dialog().findViewById(R.id.btnSimpanDialog));
    }

    /** Opens item i (Absensi, Report, members, Edit) of the menu of the division in row. */
    public static <T extends Activity> T openDivision(MainActivity main, int row, int item, Class<T> type) {
        click(rows(main.findViewById(R.id.recyclerDevisi)).get(row));
        pick(item);
        return next(main, type);
    }

    /** Stores a member as the member form does; returns its id. */
    public static String addMember(String devisiId, String name) {
        Map<String, String> values = new HashMap<>();
        values.put("id_devisi", devisiId);
        values.put("nama", name);
        values.put("tanggal_lahir", "01-01-2000");
        values.put("jenis_kelamin", "L");
        values.put("alamat", "-");
        ZQlite zQlite = ZQlite.bind(RuntimeEnvironment.getApplication());
        zQlite.setTable("peserta").store(values);
        return String.valueOf(zQlite.find().getLast(new String[]{"id", "peserta", "id"}));
    }

    /**
     * Stores one attendance session as the attendance screen saves it: absences maps a member id to
     * its reason; every other member of the division is present.
     */
    public static void recordAttendance(String devisiId, String tanggal, String createDate, Map<String, String> absences) {
        ZQlite zQlite = ZQlite.bind(RuntimeEnvironment.getApplication());
        List<PesertaModel> members = zQlite.find().findPeserta(new String[]{"id_devisi", devisiId});
        Map<String, String> master = new HashMap<>();
        master.put("tanggal_absen", tanggal);
        master.put("create_date", createDate);
        master.put("id_devisi", devisiId);
        master.put("jenis_absen", "-");
        master.put("masuk", String.valueOf(members.size() - absences.size()));
        master.put("tidak_masuk", String.valueOf(absences.size()));
        zQlite.setTable("absen_master").store(master);
        String idMaster = String.valueOf(zQlite.find().getLast(new String[]{"id", "absen_master", "id"}));
        for (PesertaModel member : members) {
            Map<String, String> row = new HashMap<>();
            row.put("id_master", idMaster);
            row.put("id_peserta", member.id);
            row.put("status", absences.containsKey(member.id) ? "1" : "0");
            row.put("alasan", absences.containsKey(member.id) ? absences.get(member.id) : "-");
            zQlite.setTable("absen").store(row);
        }
    }

    /** Opens the activity that from started, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lets the screens' Rx text watchers (new thread, debounce) deliver to the main thread. */
    public static void waitRx() {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lays the list out and returns its row views, in order. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Lays the list out after empty has run, checking that it shows only its placeholder row, then
     * after fill has run; returns the rows then shown.
     */
    public static List<View> rowsAfterPlaceholder(RecyclerView list, Runnable empty, Runnable fill) {
        empty.run();
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("Data kosong", ((TextView) rows.get(0)).getText().toString());
        fill.run();
        return rows(list);
    }

    /** The text of the TextView with this id inside view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A screen's private field, such as its open action mode. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The label of item i of the latest list dialog. */
    public static String dialogItem(int i) {
        return ((AlertDialog) dialog()).getListView().getAdapter().getItem(i).toString();
    }

    /**
     * Exports the screen's PDF through its menu, checks that a PDF viewer was asked to open it, and
     * returns the text of its first page (absen/name in external storage).
     */
    public static String exportPdf(Activity screen, String name) throws IOException {
        shadowOf(screen).clickMenuItem(R.id.action_pdf);
        idle();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        File pdf = new File(Environment.getExternalStorageDirectory(), "absen/" + name);
        return PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
    }

    /** Picks item i of the latest list dialog (setItems). */
    public static void pick(int i) {
        ListView items = ((AlertDialog) dialog()).getListView();
        items.performItemClick(null, i, i);
        idle();
    }
}
