package com.meltelor.absensifree.lib.pdf;

import android.app.Activity;
import android.app.ProgressDialog;

import com.meltelor.absensifree.lib.zQlite.ZQlite;
import com.meltelor.absensifree.model.AbsenModel;
import com.meltelor.absensifree.model.AlasanModel;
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
 * The institution report PDF for one attendance slot: the two percentages and one row per listed
 * record.
 */
public class LaporanInstansi extends Laporan {

    private List<AbsenModel> data;
    private ZQlite zQlite;
    private String[] param;

    /**
     * param is {institution name, slot, Masuk text, Tidak Masuk text}, as the report screen shows
     * them.
     */
    public LaporanInstansi(Activity activity, ProgressDialog mProgressDialog, List<AbsenModel> data,
                           ZQlite zQlite, String[] param) {
        super(activity, mProgressDialog, "laporan_instansi.pdf", param[0], param[1]);
        this.data = data;
        this.zQlite = zQlite;
        this.param = param;
    }

    @Override
    void addContent(Document doc, Font bold, Font normal) throws DocumentException {
        doc.add(new Paragraph(param[1] + "\nMasuk : " + param[2] + "\nTidak Masuk : " + param[3], bold));

        PdfPTable table = table(new float[]{10f, 50f, 25f, 35f}, new String[]{"NO", "Nama", "Status", "Alasan"}, bold);
        for (int i = 0; i < data.size(); i++) {
            AbsenModel m = data.get(i);
            // An absent record holds a reason id or one of the built-in codes, named as
            // PerHariAdapter names them; a present one shows "-" whatever it holds.
            String alasan = m.alasan;
            if (m.status.equals("0")) {
                alasan = "-";
            } else if (m.alasan.equals("00")) {
                alasan = "Cuti";
            } else if (m.alasan.equals("000")) {
                alasan = "Dinas Dalam Negeri";
            } else if (m.alasan.equals("0000")) {
                alasan = "Dinas Luar Negeri";
            } else {
                List<AlasanModel> found = zQlite.find().findAlasan(new String[]{"id", m.alasan});
                if (found.size() > 0) alasan = found.get(0).alasan;
            }
            table.addCell(new PdfPCell(new Phrase(i + 1 + "", normal))).setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(new PdfPCell(new Phrase(m.nama, normal)));
            table.addCell(new PdfPCell(new Phrase(m.status.equals("0") ? "Masuk" : "Tidak Masuk", normal)));
            table.addCell(new PdfPCell(new Phrase(alasan, normal)));
        }
        doc.add(table);
    }
}
