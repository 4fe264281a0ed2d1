/*
 * reads one path element: an int32 type, then a payload chosen by that type, which may itself
 * contain further elements
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.PackedIntBase;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.PathElement;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.PathPayload;

class EmfPlusPathObjectReader {
    public static PathElement readPathObject(BinaryReader reader) {
        PathElement record = new PathElement();
        record.setType(reader.readInt32());
        PackedIntBase data = null;
        switch (record.getType()) {
        // types 1 to 5 each read a point pair whose index is the type minus one, so type 3 gives
        // index 2; the pair reads two more elements through this same method, so the nesting depth
        // follows the stream
        case 1:
            data = new EmfPlusPathPointReader(0).readPathPoint(reader);
            break;
        case 2:
            data = new EmfPlusPathPointReader(1).readPathPoint(reader);
            break;
        case 3:
            data = new EmfPlusPathPointReader(2).readPathPoint(reader);
            break;
        case 4:
            data = new EmfPlusPathPointReader(3).readPathPoint(reader);
            break;
        case 5:
            data = new EmfPlusPathPointReader(4).readPathPoint(reader);
            break;
        case 268435456:
            PathPayload data3 = new PathPayload();
            data3.setRectangle(EmfPlusRectangleReader.readRectangle(reader));
            data = data3;
            break;
        case 268435457:
            data = EmfPlusLinePathReader.read(reader);
            break;
        // any other type reads nothing more and leaves the element's data null
        default:
            break;
        }
        record.setData(data);
        return record;
    }
}
