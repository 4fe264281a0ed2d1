/*
 * Reads the float list and coordinate list that follow an image header, with both counts taken
 * from the header passed in, so those header fields must already be filled when this runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.ClipRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.CoordinateRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.ImageHeaderRecord;
import com.aspose.python.pdf.internal.imaging.internal.readers3.ArrayReaders;

class BrushListReader {

    private final ImageHeaderRecord _header;

    public BrushListReader (ImageHeaderRecord header) {
        _header = header;
    }

    public final ClipRecord read (BinaryReader reader) {
        ClipRecord values = new ClipRecord();
        // A count of zero or less skips the list, leaving that field of the record unset rather
        // than holding an empty array.
        if (_header.getFloatCount() > 0)
            values.setValues(ArrayReaders.readFloats(_header.getFloatCount(), reader));

        if (_header.getCoordinateCount() > 0) {
            CoordinateRecord[] coordinates = new CoordinateRecord[_header.getCoordinateCount()];
            // Each coordinate is two 32-bit ints read by CoordinateReader, so n coordinates
            // consume 8n bytes.
            for (int i = 0; i < coordinates.length; i++) {
                coordinates[i] = CoordinateReader.read(reader);
            }
            values.setCoordinates(coordinates);
        }
        return values;
    }
}
