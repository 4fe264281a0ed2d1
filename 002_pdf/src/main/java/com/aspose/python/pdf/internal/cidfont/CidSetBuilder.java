package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;

/**
 * A CID font descriptor's CIDSet stream: one bit per CID of the embedded program, the high bit of
 * the first byte for CID 0 (PDF/A-1 asks for it to name every CID the program holds).
 */
public class CidSetBuilder {
    private final PdfObjectRef reference;
    private final PdfStream stream;

    /** A new, empty CIDSet stream, an object of the document (a CID font names its own). */
    public CidSetBuilder(PdfCatalog document) {
        stream = new PdfStream(document);
        reference = document.getRegistry().add(stream);
    }

    private CidSetBuilder(PdfObjectRef reference, PdfStream stream) {
        this.reference = reference;
        this.stream = stream;
    }

    /** The CIDSet stream the reference points to. */
    public static CidSetBuilder of(PdfObjectRef reference) {
        return new CidSetBuilder(reference, reference.getValue().toStream());
    }

    public PdfObjectRef getReference() {
        return reference;
    }

    /** True when the bit of every CID is set. */
    public boolean isComplete(int[] cids) {
        byte[] bits = stream.getData();
        for (int cid : cids) {
            if (cid >= 0 && ((cid >> 3) >= bits.length || (bits[cid >> 3] & (0x80 >> (cid & 7))) == 0)) {
                return false;
            }
        }
        return true;
    }

    /** Sets the bit of each CID, lengthening the set as far as the highest CID needs. */
    public void fill(int[] cids) {
        byte[] bits = stream.getData();
        int length = bits.length;
        for (int cid : cids) {
            length = Math.max(length, (cid >> 3) + 1);
        }
        byte[] result = java.util.Arrays.copyOf(bits, length);
        for (int cid : cids) {
            if (cid >= 0) {
                result[cid >> 3] |= (byte) (0x80 >> (cid & 7));
            }
        }
        stream.setData(result, true);
    }
}
