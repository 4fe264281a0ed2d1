/*
 * Reads and writes the fields of a BitBltOperation record: a 32-bit raster op, a source point, an
 * optional reserved word, height, width and a destination point. Some records follow these fields
 * with an embedded 16-bit bitmap, which Bitmap16Codec handles. On read, the record size and
 * function code decide which form is present. On write, the choice depends on whether the
 * operation holds bitmap data, so both forms round-trip. Elements of another type are rejected
 * with an ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Bitmap16;
import com.aspose.python.pdf.internal.wmf.BitBltOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public class DibBitmapCodec extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        BitBltOperation dibBitmap = TypeChecks.tryCast(element, BitBltOperation.class);
        if (dibBitmap == null){
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        // A size other than 3 + (function >> 8) means an embedded 16-bit bitmap follows
        boolean isBitmap16 = (context.getSize() != 3 + (context.getFunction() >> 8));
        // META_BITBLT: RasterOperation (32 bits), YSrc/XSrc, [Reserved], Height, Width, YDest/XDest
        dibBitmap.rasterOp(stream.readInt32());
        dibBitmap.srcPoint(stream.readPointInt16());
        // A function value of 0x0922 gives 3 + (0x0922 >> 8) = 3 + 9 = 12, so a record of size 12
        // takes this branch and reads the reserved word, while any other size skips it and later
        // reads a bitmap.
        if (!isBitmap16) {
            dibBitmap.reserved(stream.readInt16());
        }
        dibBitmap.height(stream.readInt16());
        dibBitmap.width(stream.readInt16());
        dibBitmap.destPoint(stream.readPointInt16());

        if (isBitmap16) {
            dibBitmap.bitmap16(new Bitmap16());
            // isBitmap16 is true here, so readData is passed as false, which makes Bitmap16Codec
            // read the full pixel data sized from the bitmap's dimensions.
            Bitmap16Codec.readBitmap16(dibBitmap.bitmap16(), stream, !isBitmap16);
        }
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        BitBltOperation dibBitmap = TypeChecks.tryCast(element, BitBltOperation.class);

        if (dibBitmap == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        stream.writeInt32(dibBitmap.rasterOp());
        stream.writePointYX(dibBitmap.srcPoint());

        // A bitmap16 whose data is empty counts as absent, so the reserved word is written
        // instead; data() must be non-null whenever bitmap16 is set, because it is dereferenced
        // here.
        if (dibBitmap.bitmap16() == null || dibBitmap.bitmap16().data().length == 0) {
            stream.writeWord(dibBitmap.reserved());
        }

        stream.writeWord(dibBitmap.height());
        stream.writeWord(dibBitmap.width());
        stream.writePointYX(dibBitmap.destPoint());

        // This condition is the exact complement of the one above, so each record gets either the
        // reserved word or the bitmap, and never both.
        if (dibBitmap.bitmap16() != null && dibBitmap.bitmap16().data().length != 0) {
            Bitmap16Codec.writeBitmap16(dibBitmap.bitmap16(), stream);
        }
    }
}
