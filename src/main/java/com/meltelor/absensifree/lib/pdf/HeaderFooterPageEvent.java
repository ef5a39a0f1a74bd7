/*
 * iText calls onEndPage as it finishes each page. It draws the four texts on the page's direct
 * content, at fixed offsets from the document margins.
 */
package com.meltelor.absensifree.lib.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Writes the header text above every page, and the two footer texts with the page number below
 * it, inside the document's margins.
 */
public class HeaderFooterPageEvent extends PdfPageEventHelper {

    private final String header, footerLeft, footerRight;
    /**
     * One 8-point Helvetica font is shared by the header, both footers and the page number.
     */
    private final Font font = FontFactory.getFont(FontFactory.HELVETICA, 8.0f);

    public HeaderFooterPageEvent(String header, String footerLeft, String footerRight) {
        this.header = header;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        // The midpoint of the margins. For example, on A4 (595 wide) with 36-point margins, (36 +
        // 559) / 2 = 297.5.
        float center = (document.left() + document.right()) / 2;
        // 20 points below the bottom margin, so the footer sits in the margin and clear of the
        // page body.
        float footer = document.bottom() - 20;
        // 15 points above the top margin. The final 0 means no rotation.
        ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, new Phrase(header, font), center, document.top() + 15, 0);
        ColumnText.showTextAligned(cb, Element.ALIGN_LEFT, new Phrase(footerLeft, font), document.left(), footer, 0);
        // The page number is read when the page ends, so it matches the page being finished.
        ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, new Phrase("Halaman " + writer.getPageNumber(), font), center, footer, 0);
        ColumnText.showTextAligned(cb, Element.ALIGN_RIGHT, new Phrase(footerRight, font), document.right(), footer, 0);
    }
}
