package com.aspose.python.pdf.internal.linearization;

import com.aspose.python.pdf.SaveOptions;
import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.epub.PdfWriter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A writer of a whole document to a PDF writer. It reads the document's trailer, and with it the
 * two parts of the file identifier (ID) that the trailer it writes carries.
 */
public abstract class WriterBase {
    private byte[] documentIdA;
    private byte[] documentIdB;

    public abstract void save(PdfWriter writer, EngineDocument document, SaveOptions options);

    /**
     * The document's trailer. Its ID is kept; a document without one gets one made from the time
     * and its object count (an MD5 digest), the same in both parts.
     */
    protected PdfDictionary getTrailer(EngineDocument document) {
        PdfDictionary trailer = document.getTrailer();
        ContentItem id = trailer.find("ID");
        ContentArray array = id == null ? null : id.toArray();
        if (array != null && array.size() == 2 && array.get(0).toPdfString() != null && array.get(1).toPdfString() != null) {
            documentIdA = array.get(0).toPdfString().getBytes();
            documentIdB = array.get(1).toPdfString().getBytes();
        } else {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(Long.toString(System.nanoTime()).getBytes(StandardCharsets.ISO_8859_1));
                md5.update(Integer.toString(document.getXref().getEntries().size()).getBytes(StandardCharsets.ISO_8859_1));
                documentIdA = md5.digest();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            documentIdB = documentIdA;
        }
        return trailer;
    }

    protected byte[] getDocumentIdA() {
        return documentIdA;
    }

    protected byte[] getDocumentIdB() {
        return documentIdB;
    }

    /** The bytes as hexadecimal digits, two a byte: {0x0A, 0xFF} gives "0AFF". */
    protected static String writeNumberToHex(byte[] bs) {
        StringBuilder text = new StringBuilder(bs.length * 2);
        for (byte b : bs) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
