package com.meltelor.absensifree.lib.pdf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.meltelor.absensifree.R;
import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.AlasanModel;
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
 * Builds the institution report PDF for one attendance slot off the main thread: the two
 * percentages and one row per listed record, then opens it in a PDF viewer.
 */
public class LaporanInstansi extends AsyncTask<Void, String, Void> {

    private Activity activity;
    private ProgressDialog mProgressDialog;
    private List<AbsenModel> data;
    private ZQlite zQlite;
    private String path;

    /**
     * param is {institution name, slot, Masuk text, Tidak Masuk text}, as the report screen shows
     * them.
     */
    private String[] param;

    public LaporanInstansi(Activity activity, ProgressDialog mProgressDialog, List<AbsenModel> data,
                           ZQlite zQlite, String[] param) {
        this.activity = activity;
        this.mProgressDialog = mProgressDialog;
        this.data = data;
        this.zQlite = zQlite;
        this.param = param;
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
        path = new File(pdfFolder, "laporan_instansi.pdf").getPath();

        Document doc = new Document(PageSize.A4, 36, 36, 35, 36);
        try {
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(path));
            writer.setPageEvent(new HeaderFooterPageEvent(param[0], param[1], ""));
            doc.open();

            Font font3 = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 9.0f);
            Font font4 = FontFactory.getFont(FontFactory.HELVETICA, 9.0f);
            Paragraph title = new Paragraph(activity.getString(R.string.app_name) + "\nReport\n" + param[0],
                    FontFactory.getFont(FontFactory.HELVETICA_BOLD, 17.0f));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            doc.add(title);
            Paragraph summary = new Paragraph(param[1] + "\nMasuk : " + param[2]
                    + "\nTidak Masuk : " + param[3], font3);
            summary.setSpacingAfter(15);
            doc.add(summary);

            PdfPTable table = new PdfPTable(new float[]{10f, 50f, 25f, 35f});
            for (String head : new String[]{"NO", "Nama", "Status", "Alasan"}) {
                table.addCell(new PdfPCell(new Phrase(head, font3))).setHorizontalAlignment(Element.ALIGN_CENTER);
            }
            for (int i = 0; i < data.size(); i++) {
                AbsenModel m = data.get(i);
                // An absent record holds a reason id; present ones hold "-" and built-in codes keep
                // their code, as no settings_alasan row has them as id.
                String alasan = m.alasan;
                List<AlasanModel> found = zQlite.find().findAlasan(new String[]{"id", m.alasan});
                if (found.size() > 0) alasan = found.get(0).alasan;
                table.addCell(new PdfPCell(new Phrase(i + 1 + "", font4))).setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(new PdfPCell(new Phrase(m.nama, font4)));
                table.addCell(new PdfPCell(new Phrase(m.status.equals("0") ? "Masuk" : "Tidak Masuk", font4)));
                table.addCell(new PdfPCell(new Phrase(alasan, font4)));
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
