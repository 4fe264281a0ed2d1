/*
 * Serializes a CurveObject as a raster-operation record. The record holds a 32-bit raster op, a
 * colour-usage word, source and destination height, width, Y and X words, and then
 * device-independent bitmap data handled by DibHeaderIo. read and write use the same field order,
 * so a record read and then written keeps its layout. Both methods reject any element that is not
 * a CurveObject with an ArgumentException naming both classes.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.CurveObject;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public class BitmapInfoCodec extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        // tryCast yields null for an element of another type, and the check below turns that into
        // an ArgumentException.
        CurveObject bitmapInfo = TypeChecks.tryCast(element, CurveObject.class );
        if (bitmapInfo == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        bitmapInfo.rasterOp(stream.readInt32());
        bitmapInfo.colorUsage(stream.readUInt16());
        // Each group arrives height before width and Y before X; write keeps this order, so the
        // two methods must change together.
        bitmapInfo.srcHeight(stream.readInt16());
        bitmapInfo.srcWidth(stream.readInt16());
        bitmapInfo.srcY(stream.readInt16());
        bitmapInfo.srcX(stream.readInt16());
        bitmapInfo.destHeight(stream.readInt16());
        bitmapInfo.destWidth(stream.readInt16());
        bitmapInfo.destY(stream.readInt16());
        bitmapInfo.destX(stream.readInt16());

        // The record size from context is passed along with 0 to DibHeaderIo, which fills the
        // object's dibData from the bytes after the fixed fields.
        DibHeaderIo.readDibData(bitmapInfo.dibData(), stream, 0, context.getSize());
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        CurveObject bitmapInfo = TypeChecks.tryCast(element, CurveObject.class);
        if (bitmapInfo == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        stream.writeInt32(bitmapInfo.rasterOp());
        // colorUsage is read unsigned and written as a word, so values up to 65535 round-trip.
        stream.writeWord(bitmapInfo.colorUsage());
        stream.writeWord(bitmapInfo.srcHeight());
        stream.writeWord(bitmapInfo.srcWidth());
        stream.writeWord(bitmapInfo.srcY());
        stream.writeWord(bitmapInfo.srcX());
        stream.writeWord(bitmapInfo.destHeight());
        stream.writeWord(bitmapInfo.destWidth());
        stream.writeWord(bitmapInfo.destY());
        stream.writeWord(bitmapInfo.destX());
        DibHeaderIo.writeDibData(bitmapInfo.dibData(), stream);
    }
}
