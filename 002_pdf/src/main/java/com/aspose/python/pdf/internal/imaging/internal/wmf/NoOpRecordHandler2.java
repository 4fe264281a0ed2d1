/*
 * Handles records whose body is neither read nor written: both methods return at once, leaving the
 * element and the stream position unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Reads and writes nothing for its records.
 */
public class NoOpRecordHandler2 extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record wmfRecord) {
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
    }
}
