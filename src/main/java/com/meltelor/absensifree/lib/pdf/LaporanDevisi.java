package com.meltelor.absensifree.lib.pdf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.PesertaModel;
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
import java.util.List;

/**
 * Builds the division report PDF off the main thread: one row per member with the Masuk and
 * Tidak Masuk counts of the month in meta, then opens it in a PDF viewer.
 */
public class LaporanDevisi extends AsyncTask<Void, String, Void> {

    private Activity activity;
    private ProgressDialog mProgressDialog;
    private List<PesertaModel> peserta;
    private List<AbsenModel> absen;
    private String path;

    /**
     * meta is {division name, "Month Year"}. absen holds the month's records of the division, so
     * nothing more is read from zQlite.
     */
    private String[] meta;

    public LaporanDevisi(Activity activity, ProgressDialog mProgressDialog, List<PesertaModel> peserta,
                         List<AbsenModel> absen, ZQlite zQlite, String[] meta) {
        this.activity = activity;
        this.mProgressDialog = mProgressDialog;
        this.peserta = peserta;
        this.absen = absen;
        this.meta = meta;
    }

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
        path = new File(pdfFolder, "laporan_devisi.pdf").getPath();

        Document doc = new Document(PageSize.A4, 36, 36, 35, 36);
        try {
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(path));
            writer.setPageEvent(new HeaderFooterPageEvent(meta[0], meta[1], ""));
            doc.open();

            Font font3 = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 9.0f);
            Font font4 = FontFactory.getFont(FontFactory.HELVETICA, 9.0f);
            Paragraph title = new Paragraph(activity.getString(R.string.app_name) + "\nReport\n" + meta[0],
                    FontFactory.getFont(FontFactory.HELVETICA_BOLD, 17.0f));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            doc.add(title);
            Paragraph month = new Paragraph(meta[1], font3);
            month.setAlignment(Paragraph.ALIGN_CENTER);
            month.setSpacingAfter(15);
            doc.add(month);

            PdfPTable table = new PdfPTable(new float[]{10f, 60f, 25f, 25f});
            for (String head : new String[]{"NO", "Nama", "Masuk", "Tidak Masuk"}) {
                table.addCell(new PdfPCell(new Phrase(head, font3))).setHorizontalAlignment(Element.ALIGN_CENTER);
            }
            // Counted as DetailDevisiAdapter counts them: status "0" is Masuk, "1" Tidak Masuk.
            for (int i = 0; i < peserta.size(); i++) {
                int masuk = 0, tidakMasuk = 0;
                for (AbsenModel a : absen) {
                    if (a.id_peserta.equals(peserta.get(i).id)) {
                        if (a.status.equals("0")) masuk++;
                        else if (a.status.equals("1")) tidakMasuk++;
                    }
                }
                table.addCell(new PdfPCell(new Phrase(i + 1 + "", font4))).setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(new PdfPCell(new Phrase(peserta.get(i).nama, font4)));
                table.addCell(new PdfPCell(new Phrase(masuk + "", font4))).setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(new PdfPCell(new Phrase(tidakMasuk + "", font4))).setHorizontalAlignment(Element.ALIGN_CENTER);
            }
            doc.add(table);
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
}
