package com.meltelor.absensifree.lib.pdf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.meltelor.absensifree.R;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the division and institution reports share. Off the main thread and behind the progress
 * dialog, it writes absen/fileName in external storage with the app's title, the report's header
 * and footer and the content that the report adds, then opens it as LaporanPeserta does.
 */
abstract class Laporan extends AsyncTask<Void, String, Void> {

    private Activity activity;
    private ProgressDialog mProgressDialog;
    private String fileName, header, footer;
    private String path;

    Laporan(Activity activity, ProgressDialog mProgressDialog, String fileName, String header, String footer) {
        this.activity = activity;
        this.mProgressDialog = mProgressDialog;
        this.fileName = fileName;
        this.header = header;
        this.footer = footer;
    }

    /**
     * Adds what follows the title. bold is the font of the table heads, normal that of the cells.
     */
    abstract void addContent(Document doc, Font bold, Font normal) throws DocumentException;

    @Override
    protected void onPreExecute() {
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Membuka PDF....");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        File pdfFolder = new File(Environment.getExternalStorageDirectory(), "absen");
        pdfFolder.mkdirs();
        path = new File(pdfFolder, fileName).getPath();

        Document doc = new Document(PageSize.A4, 36, 36, 35, 36);
        try {
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(path));
            writer.setPageEvent(new HeaderFooterPageEvent(header, footer, ""));
            doc.open();
            Paragraph title = new Paragraph(activity.getString(R.string.app_name) + "\nReport\n" + header,
                    FontFactory.getFont(FontFactory.HELVETICA_BOLD, 17.0f));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            doc.add(title);
            addContent(doc, FontFactory.getFont(FontFactory.HELVETICA_BOLD, 9.0f),
                    FontFactory.getFont(FontFactory.HELVETICA, 9.0f));
        } catch (DocumentException | IOException e) {
            Log.i("autolog", "e: " + e);
        }
        doc.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        LaporanPeserta.openPdf(activity, path);
        mProgressDialog.dismiss();
    }

    /**
     * A table with these relative column widths and a centred head row.
     */
    static PdfPTable table(float[] widths, String[] heads, Font bold) throws DocumentException {
        PdfPTable table = new PdfPTable(widths);
        table.setSpacingBefore(15);
        for (String head : heads) {
            table.addCell(new PdfPCell(new Phrase(head, bold))).setHorizontalAlignment(Element.ALIGN_CENTER);
        }
        return table;
    }
}
