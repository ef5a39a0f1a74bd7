/*
 * Builds a one-year attendance report PDF for one person and opens it in a viewer, running as an
 * AsyncTask. onPreExecute shows a spinner, doInBackground writes the file on a worker thread, and
 * onPostExecute hands the path to openPdf and then dismisses the dialog. createPdf first writes a
 * small placeholder PDF to absen/laporan_peserta.pdf under external storage and records its path.
 * createFooter then rewrites that same file with a title block, three detail lines and a month
 * table. Each table row counts the person's attendance for one month of the data list, from rows
 * fetched through zQlite.
 */
package com.meltelor.absensifree.lib.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.lib.Tools;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.TabSettings;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LaporanPeserta extends AsyncTask<Void, String, Void> {

    private Activity activity;
    private ProgressDialog mProgressDialog;
    private ArrayList<String> data;
    private ZQlite zQlite;
    private Context context;

    /**
     * Set by createPdf on the worker thread and read by onPostExecute on the main thread;
     * AsyncTask makes the write visible to that later callback.
     */
    private String path = null;
    private String id, nama, thn;
    /**
     * Overwritten for every month row in createFooter, so after the loop they hold only the last
     * month's counts.
     */
    private int total = 0, masuk = 0, tidakMasuk = 0;
    private String lastTanggalAbsen = "";

    private String[] param;

    /**
     * param must hold at least six entries. Index 0 is the id, 1 the name and 2 the year, used in
     * the query and the title. Indexes 3, 4 and 5 are printed as the gender, birth date and
     * address lines. data holds month strings in "MM" form.
     */
    public LaporanPeserta(Activity activity, ProgressDialog mProgressDialog, ArrayList<String> data, ZQlite zQlite, String[] param) {
        this.activity = activity;
        this.data = data;
        this.mProgressDialog = mProgressDialog;
        this.zQlite = zQlite;

        this.id = param[0];
        this.nama = param[1];
        this.thn = param[2];
        this.param = param;
    }

    @Override
    protected void onPreExecute() {
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Membuka PDF....");
        // Not cancelable, so the user cannot dismiss the dialog before the PDF has been written
        // and handed to a viewer.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            createPdf();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // openPdf runs even if createPdf threw, because path is set before the output stream is
        // opened.
        openPdf(activity, path);

        mProgressDialog.dismiss();
    }

    /**
     * Asks a PDF viewer to open the file at path. The division and institution reports open their
     * files the same way.
     */
    static void openPdf(Activity activity, String path) {
        File pdfFile = new File(path);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.i("autolog", "e: " + e);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // getUriForFile throws IllegalArgumentException unless a provider with this
                // authority is configured to cover the file's folder; that case ends in the inner
                // catch.
                Uri apkURI = FileProvider.getUriForFile(activity.getApplicationContext(), "com.meltelor.absensifree.provider", new File(path));
                intent.setDataAndType(apkURI, "application/pdf");
                // setFlags replaces all flags, so it must come before addFlags, or the read grant
                // would be wiped. The grant lets the viewer read the content Uri.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            } catch (Exception ees) {
                Log.i("autolog", "e1: " + ees);
            }
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {

    }

    private void createPdf() throws FileNotFoundException {
        File file;
        // The "absen" folder sits at the external storage root. mkdir creates only that last level
        // and its result is not checked.
        File pdfFolder = new File(Environment.getExternalStorageDirectory(), "absen");

        if (!pdfFolder.exists()) {
            pdfFolder.mkdir();
            Log.i("autolog", "Pdf Directory created");
        }

        Date date = new Date();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);

        // A fixed file name, so each run overwrites the previous report.
        file = new File(pdfFolder + "/laporan_peserta.pdf");
        path = file.getPath();

        // path is already assigned here, so a FileNotFoundException from this constructor still
        // leaves onPostExecute a path to open.
        OutputStream output = new FileOutputStream(file);
        //Create Document instance.
        Document document = new Document();

        //Create PDFWriter instance.
        try {
            PdfWriter.getInstance(document, output);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        //Open the document.
        document.open();

        float fontSize = 10.0f;
        Font font = FontFactory.getFont("Courier", fontSize);
        Phrase ph = new Phrase(String.valueOf(fontSize), font);
        Paragraph paragraph = new Paragraph(ph);

        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        //Close the document
        document.close();

        // The report itself is written over the same file
        createFooter(path);
    }

    @SuppressLint("CheckResult")
    private void createFooter(String file) {
        PdfWriter writer = null;
        // A4 page with left, right, top and bottom margins of 36, 36, 35 and 36 points.
        Document doc = new Document(PageSize.A4, 36, 36, 35, 36);
        try {
            writer = PdfWriter.getInstance(doc, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Registered before doc.open so the page event applies from the first page.
        writer.setPageEvent(new HeaderFooterPageEvent(nama, "", ""));

        Font font1 = FontFactory.getFont(FontFactory.TIMES_BOLD, 20);
        Paragraph paragraphPT = new Paragraph(activity.getString(R.string.app_name) + "\n", font1);
        paragraphPT.setAlignment(Paragraph.ALIGN_CENTER);
        paragraphPT.setSpacingAfter(2);
        doc.open();


        Font font = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 17.0f);
        Font font2 = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14.0f);
        Font font3 = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 9.0f);
        Font font4 = FontFactory.getFont(FontFactory.HELVETICA, 9.0f);

        // Five columns, filled row by row: the five header cells make the first row and each loop
        // pass adds exactly five cells, one row per month.
        PdfPTable table = new PdfPTable(5);

        PdfPCell NO = new PdfPCell(new Phrase("NO", font3));
        NO.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(NO);

        PdfPCell bulan = new PdfPCell(new Phrase("Bulan", font3));
        bulan.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(bulan);

        PdfPCell hadir = new PdfPCell(new Phrase("Masuk", font3));
        hadir.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(hadir);

        PdfPCell tidak_hadir = new PdfPCell(new Phrase("Tidak Masuk", font3));
        tidak_hadir.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(tidak_hadir);

        PdfPCell totalHari = new PdfPCell(new Phrase("Total Hari", font3));
        totalHari.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(totalHari);

        // One iteration per month string in data. The query gets the year, the id and that month.
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> statusList = new ArrayList<>();
            ArrayList<String> masukList = new ArrayList<>();
            ArrayList<String> tidakMasukList = new ArrayList<>();

            // One status per attendance date
            Observable
                    .fromIterable(zQlite.find().findAbsenJoinSubstr(new String[]{thn, id, data.get(i)}))
                    .subscribe(absenModel -> {
                        // lastTanggalAbsen is a field, so the last date seen carries over
                        // between months and between reports. Only consecutive equal dates are
                        // collapsed, so rows must arrive ordered by date.
                        if (!lastTanggalAbsen.equals(absenModel.tanggal_absen)) {
                            lastTanggalAbsen = absenModel.tanggal_absen;
                            statusList.add(absenModel.status);
                        }
                    });

            // These subscriptions run synchronously over an in-memory list, so both lists are
            // complete before their sizes are read. Status "0" counts as Masuk and "1" as Tidak
            // Masuk; any other status counts only toward Total. Example: dates d1(0), d1(0),
            // d2(1), d3(2) give statusList [0,1,2], so Masuk 1, Tidak Masuk 1, Total 3.
            Observable
                    .fromIterable(statusList)
                    .filter(s -> s.equals("0"))
                    .subscribe(s -> masukList.add(s));

            Observable
                    .fromIterable(statusList)
                    .filter(s -> s.equals("1"))
                    .subscribe(s -> tidakMasukList.add(s));

            tidakMasuk = tidakMasukList.size();
            masuk = masukList.size();
            total = statusList.size();

            PdfPCell xno = new PdfPCell(new Phrase(i + 1 + "", font4));
            table.addCell(xno).setHorizontalAlignment(Element.ALIGN_CENTER);

            // Converts the "MM" month to the full month name, e.g. "03" to the locale's name for
            // March.
            PdfPCell xbulan = new PdfPCell(new Phrase(Tools.changeDateFormat(data.get(i), "MM", "MMMM"), font4));
            table.addCell(xbulan).setHorizontalAlignment(Element.ALIGN_LEFT);

            PdfPCell xmasuk = new PdfPCell(new Phrase(masuk + "", font4));
            table.addCell(xmasuk).setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell xtidakmasuk = new PdfPCell(new Phrase(tidakMasuk + "", font4));
            table.addCell(xtidakmasuk).setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell xtotal = new PdfPCell(new Phrase(total + "", font4));
            table.addCell(xtotal).setHorizontalAlignment(Element.ALIGN_CENTER);


        }

        Paragraph p_pakter1 = new Paragraph("\nJenis Kelamin ", FontFactory.getFont("Times", 14));
        // Tab stops every 189 points, so the colons of the three detail lines line up in one
        // column.
        p_pakter1.setTabSettings(new TabSettings(189f));
        p_pakter1.add(Chunk.TABBING);
        p_pakter1.add(new Chunk(": " + param[3]));

        Paragraph p_pakter2 = new Paragraph("Tanggal Lahir ", FontFactory.getFont("Times", 14));
        p_pakter2.setTabSettings(new TabSettings(189f));
        p_pakter2.add(Chunk.TABBING);
        p_pakter2.add(new Chunk(": " + param[4]));

        Paragraph p_pakter3 = new Paragraph("Alamat/Nomor telepon/Status ", FontFactory.getFont("Times", 14));
        p_pakter3.setTabSettings(new TabSettings(189f));
        p_pakter3.add(Chunk.TABBING);
        p_pakter3.add(new Chunk(": " + param[5]));
        // Leaves space between the detail block and the table below it.
        p_pakter3.setSpacingAfter(19);

        try {
            // Content order: "Report", the name, "Tahun" with the year, the three detail lines,
            // then the table.
            Paragraph p1 = new Paragraph("Report", font);
            p1.setAlignment(Paragraph.ALIGN_CENTER);
            doc.add(p1);

            Paragraph p2 = new Paragraph(nama, font2);
            p2.setAlignment(Paragraph.ALIGN_CENTER);
            doc.add(p2);

            Paragraph p3 = new Paragraph("Tahun " + thn, font3);
            p3.setAlignment(Paragraph.ALIGN_CENTER);
            p3.setSpacingAfter(15);
            doc.add(p3);

            doc.add(p_pakter1);
            doc.add(p_pakter2);
            doc.add(p_pakter3);

            // Relative widths summing to 130. For example, NO gets 10/130, about 7.7% of the
            // width, and Bulan 45/130, about 34.6%.
            table.setWidths(new float[]{10f, 45f, 25f, 25f, 25f});
            table.setSpacingBefore(5);
            doc.add(table);

        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // Closing finishes and flushes the file. It happens before doInBackground returns, so the
        // file is complete when onPostExecute opens it.
        doc.close();
    }
}
