/*
 * Wraps the generic record as an ImageDataRecord; nothing is read from the stream, so its position
 * is unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ImageDataRecord;

public class ImageDataFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        ImageDataRecord target = new ImageDataRecord(record[0]);
        // Putting the typed record into slot 0 is how it is returned to the caller, and the method
        // always reports true.
        record[0] = target;
        return true;
    }
}
