/*
 * Serializes a ShapeHolder as an object id, an int32 kind code and a shape body whose codec
 * depends on that code. Kinds 0 to 4 map to ValueCodec, HeaderCodec, BlockCodec, ImageRecordCodec
 * and ComplexSerializer in both directions. Any other code throws with the BrushType name of the
 * value. The reader and the writer must keep the same code-to-codec table, or round trips break.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.html.drawing.BrushType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;
import com.aspose.python.pdf.internal.drawing3.ExtendedState;
import com.aspose.python.pdf.internal.drawing3.GraphicsState;
import com.aspose.python.pdf.internal.drawing3.IndexInfo;
import com.aspose.python.pdf.internal.drawing3.Marker;
import com.aspose.python.pdf.internal.drawing3.Segment;
import com.aspose.python.pdf.internal.drawing3.ShapeHolder;
import com.aspose.python.pdf.internal.drawing3.Token;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class BrushCodec {

    public static ShapeHolder readBrush(int size, BinaryReader reader) {
        ShapeHolder brush = new ShapeHolder();
        brush.setPair(ObjectIdCodec.readObjectId(reader));
        brush.setCount(reader.readInt32());
        // Removes the 8 bytes of the id and kind fields. readBlock is the only body reader given a
        // size, and this way it receives just the body length; for example, a size of 40 passes
        // 32.
        size -= 8;
        Token shape = null;
        switch (brush.getCount())
        {
            case 0:
                shape = ValueCodec.readValue(reader);
                break;
            case 1:
                shape = HeaderCodec.readHeader(reader);
                break;
            case 2:
                shape = BlockCodec.readBlock(size, reader);
                break;
            case 3:
                shape = ImageRecordCodec.readImage(reader);
                break;
            case 4:
                shape = ComplexSerializer.read(reader);
                break;
            default:
                throw new InvalidDataException(StringHelper.concat(new String[]{"Unknown brush type: ", EnumBase.getName(BrushType.class, brush.getCount())}));
        }

        brush.setShape(shape);
        return brush;
    }

    /**
     * The stored kind code decides the cast applied to the shape, so the shape must be of the
     * class expected for that code: Marker for 0, IndexInfo for 1, Segment for 2, GraphicsState
     * for 3 and ExtendedState for 4.
     */
    public static void writeBrush(ShapeHolder obj, BinaryWriter writer, WriteContext context) {
        ObjectIdCodec.writeObjectId(obj.getPair(), writer);
        writer.writeInt32(obj.getCount());
        switch (obj.getCount())
        {
            case 0:
                ValueCodec.writeValue(TypeChecks.<Marker>cast(obj.getShape(), Marker.class), writer);
                break;
            case 1:
                HeaderCodec.writeHeader(TypeChecks.<IndexInfo>cast(obj.getShape(), IndexInfo.class), writer);
                break;
            case 2:
                BlockCodec.writeBlock(TypeChecks.<Segment>cast(obj.getShape(), Segment.class), writer, context);
                break;
            case 3:
                ImageRecordCodec.writeImage(TypeChecks.<GraphicsState>cast(obj.getShape(), GraphicsState.class), writer, context);
                break;
            case 4:
                ComplexSerializer.write(TypeChecks.<ExtendedState>cast(obj.getShape(), ExtendedState.class), writer);
                break;
            default:
                throw new InvalidDataException(StringHelper.concat(new String[]{"Unknown brush type: ", EnumBase.getName(BrushType.class, obj.getCount())}));
        }
    }

    private BrushCodec() {
    }
}
