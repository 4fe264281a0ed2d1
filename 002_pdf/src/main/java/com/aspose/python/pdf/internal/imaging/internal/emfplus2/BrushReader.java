/*
 * Reads a brush object as a version, a 32-bit value and then a brush body whose reader is chosen
 * from the wrapper's type. The body is stored on the wrapper, which is returned. Only the pattern
 * reader receives a length: the object length less 8.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.brushes.BrushType2;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushBase;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushWrapper;
import com.aspose.python.pdf.internal.parse.ParseException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class BrushReader {

    /**
     * Object length passed in by the caller; it is reduced by 8 before being used.
     */
    private final int _length;

    public BrushReader (int length) {
        _length = length;
    }

    public final BrushWrapper read (BinaryReader reader) {
        BrushWrapper brushWrapper = new BrushWrapper();
        brushWrapper.setVersion(EmfPlusIntegerReader.read(reader));
        brushWrapper.setValue(reader.readInt32());
        // For example, a length of 48 leaves 40 for the pattern reader, which then subtracts 8
        // more before sizing its chunk.
        int length = _length - 8;
        BrushBase brush;
        // The wrapper's type decides the body reader; any value other than 0 through 4 throws
        // ParseException2 carrying the type's enum name.
        switch (brushWrapper.getType()) {
            case 0:
                brush = SolidBrushReader.read(reader);
                break;
            case 1:
                brush = FillRecordReader.read(reader);
                break;
            case 2:
                brush = new PatternReader(length).read(reader);
                break;
            case 3:
                brush = EmfPlusPenReader.read(reader);
                break;
            case 4:
                brush = ExtendedRecordReader.read(reader);
                break;
            default:
                throw new ParseException2(StringHelper.concat(new String[] { "Unknown brush type: ", EnumBase.getName(BrushType2.class, brushWrapper.getType()) }));
        }
        brushWrapper.setBrush(brush);

        return brushWrapper;
    }
}
