package com.aspose.python.pdf.internal.font;

/**
 * Where the CIDs a CID font's CIDSet must name come from (PdfA1bValidator.checkCidSet): a CIDSet
 * of its own, one bit per CID, the high bit of the first byte for CID 0.
 */
public interface CidSetSource {
    /** Whether the source holds a CID set. */
    boolean hasCidSet();

    /** The CID set's bytes. */
    byte[] getCidSetData();
}
