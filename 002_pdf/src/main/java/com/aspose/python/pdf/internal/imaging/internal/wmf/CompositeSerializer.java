/*
 * Reads and writes ArcObject bodies: a raster operation, source height, width and origin, an
 * optional reserved word, destination height, width and origin, then an optional bitmap. read
 * picks one of the two layouts from the record header, while write picks it from whether the
 * element holds a bitmap. The field order must stay identical in both methods, since the stream
 * carries no tags. Bitmap bytes are handled by Bitmap16Codec.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Bitmap16;
import com.aspose.python.pdf.internal.wmf.ArcObject;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializer for ArcObject, which has two layouts: a reserved word and no bitmap, or no
 * reserved word and a trailing bitmap.
 */
public class CompositeSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        ArcObject obj = TypeChecks.safeCast(element, ArcObject.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        // a record longer than the parameter count in its function word carries a bitmap
        boolean hasBitmap = rec.getSize() != (rec.getFunction() >> 8) + 3;
        // The raster operation is a 32-bit value (two words), as in the other blit records.
        obj.setRasterOperation(reader.readInt32());
        // Height is read before width for both rectangles, and write keeps the same order.
        obj.setSourceHeight(reader.readInt16());
        obj.setSourceWidth(reader.readInt16());
        obj.setSourceOrigin(reader.readPointInt16().Clone());
        // hasBitmap compares the size with the function word's high byte plus 3; with a high byte
        // of 10, a size of 13 reads the reserved word here and no bitmap, while a size of 14 or 12
        // skips it and reads a bitmap at the end.
        if (!hasBitmap) {
            obj.setReserved(reader.readInt16());
        }
        obj.setDestinationHeight(reader.readInt16());
        obj.setDestinationWidth(reader.readInt16());
        obj.setDestinationOrigin(reader.readPointInt16().Clone());
        // The bitmap is the last part of the body, so it is decoded only after both destination
        // fields; a new Bitmap16 is set on the element and handed to readBitmap16.
        if (hasBitmap) {
            obj.setBitmap(new Bitmap16());
            Bitmap16Codec.readBitmap16(obj.getBitmap(), reader, false);
        }
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        ArcObject obj = TypeChecks.safeCast(element, ArcObject.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        // Written as 32 bits to match readInt32 on the read side.
        writer.writeInt32(obj.getRasterOperation());
        writer.writeShort(obj.getSourceHeight());
        writer.writeShort(obj.getSourceWidth());
        writer.writePointYX(obj.getSourceOrigin().Clone());
        // Layout on write depends only on whether a bitmap is set, not on any record header, so an
        // element given a bitmap after reading writes no reserved word.
        if (obj.getBitmap() == null) {
            writer.writeShort(obj.getReserved());
        }
        writer.writeShort(obj.getDestinationHeight());
        writer.writeShort(obj.getDestinationWidth());
        writer.writePointYX(obj.getDestinationOrigin().Clone());
        if (obj.getBitmap() != null) {
            Bitmap16Codec.writeBitmap16(obj.getBitmap(), writer);
        }
    }
}
