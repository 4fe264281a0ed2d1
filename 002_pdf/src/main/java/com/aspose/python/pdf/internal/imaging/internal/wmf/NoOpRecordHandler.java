/*
 * A serializer for body-less records. Both overrides leave the element, the reader and the writer
 * untouched.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 Serializer for records without a body; reads and writes nothing.
*/
public class NoOpRecordHandler extends ObjectSerializer {

    /**
     * The stream position does not move, so the caller stays at the next record.
     */
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record no) {
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
    }
}
