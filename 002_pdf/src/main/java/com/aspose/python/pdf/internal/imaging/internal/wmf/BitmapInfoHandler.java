/*
 * Reads and writes a CreatePatternBrushOperation: after the base read, the bitmap fields go
 * through Bitmap16Codec, then an 18-byte header, then the pixel rows. The pixel length is derived
 * from the bitmap's width, bits per pixel and height, and is checked against the bytes left in the
 * record before any pixels are read.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Bitmap16;
import com.aspose.python.pdf.internal.wmf.CreatePatternBrushOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializes/deserializes bitmaps.
 */
public class BitmapInfoHandler extends ReadOnlySerializer {
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record record) {
        CreatePatternBrushOperation bitmap = TypeChecks.tryCast(obj, CreatePatternBrushOperation.class);
        if (null == bitmap) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(obj).getName()}));
        }
        super.read(obj, reader, record);
        Bitmap16 bm16 = bitmap.getBitmap();
        Bitmap16Codec.readBitmap16(bm16, reader, true);
        // rows are padded to a multiple of 16 bits
        long stride = (((long) bm16.width() * (bm16.bitsPerPixel() & 0xFF) + 0x0F) >> 4) << 1;
        long length = stride * bm16.height();
        bitmap.setHeader(reader.readBytes(18));
        // The 18-byte header has already been read at this point, so only pixel bytes are
        // measured; a negative height makes length negative and fails the same check.
        long remaining = reader.getOffset() + record.getSize() * 2 - reader.getPosition();
        if (length < 0 || length > remaining) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " bitmap data size error"}));
        }
        bitmap.setPixels(reader.readBytes((int) length));
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        CreatePatternBrushOperation bitmap = TypeChecks.tryCast(obj, CreatePatternBrushOperation.class);
        if (null == bitmap) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(obj).getName()}));
        }
        Bitmap16Codec.writeBitmap16(bitmap.getBitmap(), writer);
        // A missing or wrongly sized header is replaced by 18 zero bytes, so the pixels always
        // start at the offset read expects.
        if (bitmap.getHeader() == null || bitmap.getHeader().length != 18) {
            writer.writeBytes(new byte[18]);
        } else {
            writer.writeBytes(bitmap.getHeader());
        }
        writer.writeBytes(bitmap.getPixels());
    }
}
