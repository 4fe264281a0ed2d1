/*
 * Turns an ordered list of PDF objects into complete PDF text: the header, each object's toString
 * in list order, then a cross-reference table, trailer and startxref. The offsets are ASCII byte
 * counts of the same strings that serialize appends. The table therefore stays correct only while
 * both methods walk the list in the same order and produce the same text.
 */
package com.aspose.python.barcode.internal.pdf;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.ASCIIEncoding;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.util.Iterator;

class PdfDocument {
    String serialize() {
        MutableText buffer = new MutableText();
        buffer.append(HEADER);
        for (Iterator<PdfObject> iterator = this.objects.getEnumerator(); iterator.hasNext(); ) {
            PdfObject o = iterator.next();
            buffer.append(o.toString());
        }
        // The byte length of everything written so far is exactly where the xref keyword begins,
        // so it is passed on as the startxref value.
        buffer.append(writeXref(ASCIIEncoding.getASCII().getByteCount(buffer.toString())));
        return buffer.toString();
    }

    // cross-reference table with the byte offset of every object, followed by the trailer
    private String writeXref(int size) {
        MutableText buffer = new MutableText();
        // The subsection starts at object 0 and has size + 1 entries, counting the free entry 0;
        // for example, 16 objects give "0 17".
        buffer.append(
                StringHelper.concatAll(new String[] { "xref", "\n", "0 ", DigitFormat.formatInt(objects.size() + 1),
                        "\n" }));
        buffer.append(StringHelper
                .concatAll(new String[] { "0000000000 65535 f ", "\n" }));
        // Entry k describes object k, so the list must hold objects numbered 1 to n in that order.
        // The first object starts right after the header, and each later one starts where the
        // previous one ended.
        int offset = ASCIIEncoding.getASCII().getByteCount(HEADER);
        for (int i = 0; i < objects.size(); i++) {
            String offsetStr = DigitFormat.formatWith(offset, "D10");
            buffer.append(
                    StringHelper.concatAll(new String[] { offsetStr, " 00000 n ", "\n" }));
            // The offset is recorded before it is advanced, so each entry points at the first byte
            // of its own object.
            offset += ASCIIEncoding.getASCII().getByteCount(objects.getAt(i).toString());
        }
        // /Size repeats the entry count used in the xref header, and /Root names object 1 as the
        // catalog.
        buffer.append(
                StringHelper.concatAll(new String[] { "trailer <<", "\n", "  /Root 1 0 R", "\n", "  /Size ",
                        DigitFormat.formatInt(objects.size() + 1), "\n", ">>", "\n" }));
        buffer.append(StringHelper.concatAll(new String[] { "startxref", "\n" }));
        buffer.appendInt(size);
        buffer.append(StringHelper
                .concatAll(new String[] { "\n", "%%EOF", "\n" }));
        return buffer.toString();
    }

    private static final String HEADER = StringHelper
            .concatAll(new String[] { "%PDF-1.7", "\n" });

    GenericList2<PdfObject> objects;
}
