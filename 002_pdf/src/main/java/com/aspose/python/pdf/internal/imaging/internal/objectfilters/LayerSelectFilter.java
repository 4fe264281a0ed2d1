/*
 * Builds a LayerSelectRecord whose bounds are one rectangle read from the stream and converted
 * with toRectangle before being stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.LayerSelectRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;

public class LayerSelectFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        LayerSelectRecord target = new LayerSelectRecord(record[0]);
        // The BinaryReader is created inline because only this single rectangle read needs it;
        // EmfPlusRectangleReader decides how many bytes that takes.
        target.setBounds(EmfPlusRectangleReader.readRectangle(new BinaryReader(stream)).toRectangle());
        record[0] = target;
        return true;
    }
}
