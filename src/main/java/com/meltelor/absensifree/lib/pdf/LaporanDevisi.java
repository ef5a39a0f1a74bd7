package com.meltelor.absensifree.lib.pdf;

import android.app.Activity;
import android.app.ProgressDialog;

import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.PesertaModel;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.util.List;

/**
 * The division report PDF: one row per member with the Masuk and Tidak Masuk counts of the month
 * named in meta.
 */
public class LaporanDevisi extends Laporan {

    private List<PesertaModel> peserta;
    private List<AbsenModel> absen;
    private String[] meta;

    /**
     * meta is {division name, "Month Year"}. absen already holds the month's records of the
     * division, so nothing more is read from zQlite.
     */
    public LaporanDevisi(Activity activity, ProgressDialog mProgressDialog, List<PesertaModel> peserta,
                         List<AbsenModel> absen, ZQlite zQlite, String[] meta) {
        super(activity, mProgressDialog, "laporan_devisi.pdf", meta[0], meta[1]);
        this.peserta = peserta;
        this.absen = absen;
        this.meta = meta;
    }

    @Override
    void addContent(Document doc, Font bold, Font normal) throws DocumentException {
        Paragraph month = new Paragraph(meta[1], bold);
        month.setAlignment(Paragraph.ALIGN_CENTER);
        doc.add(month);

        PdfPTable table = table(new float[]{10f, 60f, 25f, 25f}, new String[]{"NO", "Nama", "Masuk", "Tidak Masuk"}, bold);
        // Counted as DetailDevisiAdapter counts them: status "0" is Masuk, "1" Tidak Masuk.
        for (int i = 0; i < peserta.size(); i++) {
            int masuk = 0, tidakMasuk = 0;
            for (AbsenModel a : absen) {
                if (a.id_peserta.equals(peserta.get(i).id)) {
                    if (a.status.equals("0")) masuk++;
                    else if (a.status.equals("1")) tidakMasuk++;
                }
            }
            table.addCell(new PdfPCell(new Phrase(i + 1 + "", normal))).setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(new PdfPCell(new Phrase(peserta.get(i).nama, normal)));
            table.addCell(new PdfPCell(new Phrase(masuk + "", normal))).setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(new PdfPCell(new Phrase(tidakMasuk + "", normal))).setHorizontalAlignment(Element.ALIGN_CENTER);
        }
        doc.add(table);
    }
}
