/*
 * Builds a ColorMapRecord from a generic record and fills its entries from the stream. The entry
 * count comes from the record itself, and each entry is a Rectangle2 with four channels. The
 * record's packed flag chooses between one byte per channel and one 16-bit integer per channel, so
 * each entry takes 4 or 8 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.ColorMapRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ColorMapFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        ColorMapRecord target = new ColorMapRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The array length is target.getEntryCount(), so a count of zero gives an empty array and
        // no bytes are read.
        Rectangle2 rawArray[] = (Rectangle2[]) SystemArray.getRawArray(SystemArray.newArray(TypeChecks.getType(Rectangle2.class), target.getEntryCount()));
        // packed entries store each channel in a single byte
        if (target.isPacked()) {
            for (int i = 0; i < rawArray.length; i++) {
                // Each byte goes through TypeChecks.extractSignedBits with 6 before it is stored.
                // The four reads per entry fill channels 1 to 4 in stream order.
                rawArray[i].setChannel1(TypeChecks.extractSignedBits(reader.readByte(), 6));
                rawArray[i].setChannel2(TypeChecks.extractSignedBits(reader.readByte(), 6));
                rawArray[i].setChannel3(TypeChecks.extractSignedBits(reader.readByte(), 6));
                rawArray[i].setChannel4(TypeChecks.extractSignedBits(reader.readByte(), 6));
            }
        } else {
            // In the unpacked form there are four readInt16 calls per entry, so three entries
            // consume 24 bytes.
            for (int i = 0; i < rawArray.length; i++) {
                rawArray[i].setChannel1(reader.readInt16());
                rawArray[i].setChannel2(reader.readInt16());
                rawArray[i].setChannel3(reader.readInt16());
                rawArray[i].setChannel4(reader.readInt16());
            }
        }
        // The array is handed to the record only after every entry has been read.
        target.setEntries(rawArray);
        record[0] = target;
        return true;
    }
}
