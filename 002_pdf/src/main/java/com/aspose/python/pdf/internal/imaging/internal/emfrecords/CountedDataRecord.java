/*
 * Decodes a record into a GlsRecordBlock: a 4-byte count followed by that many raw bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

public class CountedDataRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        final GlsRecordBlock result = new GlsRecordBlock(blocks[0]);
        final int count = reader.readInt32();
        // Only the upper bound is checked. A count of zero or below is stored as is, no bytes are
        // read and the data stays unset.
        if (count > blocks[0].getSize()) {
            throw new ArgumentException("Data count does not fit into the record.");
        }
        result.setCount(count);
        if (count > 0) {
            result.setData(reader.readBytes(count));
        }

        blocks[0] = result;
        return true;
    }
}
