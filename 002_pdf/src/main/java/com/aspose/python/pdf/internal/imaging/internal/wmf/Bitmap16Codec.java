/*
 * Reads and writes the fixed fields and pixel bytes of a 16-bit bitmap structure embedded in
 * metafile records. The read path checks the plane count and works out the data length from width,
 * height and bits per pixel. The write path emits the same fields in the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.wmf.Bitmap16;

public final class Bitmap16Codec {
    private Bitmap16Codec() /* Static class Bitmap16Codec constructor */ {
        // prevent instantiation
    }

    /**
     Reads a 16-bit bitmap from the binary stream
     */
    public static void readBitmap16(Bitmap16 bitmap, BinaryStreamReader stream, boolean readData) {
        bitmap.type(stream.readInt16());
        bitmap.width(stream.readInt16());
        bitmap.height(stream.readInt16());
        bitmap.widthBytes(stream.readInt16());
        bitmap.planes(stream.readByte());
        // Only the low byte of planes is compared, so a sign-extended byte still matches 1; any
        // other plane count aborts the read.
        if ((bitmap.planes() & 0x00FF) != 0x01) {
            throw new ErrorDetail("WmfBitmap16.Planes must be 0x01");
        }

        bitmap.bitsPerPixel(stream.readByte());

        if (!readData) {
            long width = bitmap.width();
            long height = bitmap.height();
            // Each row is rounded up to a whole 16-bit word: width 10 at 1 bit per pixel gives
            // (10+15)>>4 = 1 word, <<1 = 2 bytes per row, so a height of 8 reads 16 bytes; long
            // arithmetic keeps the product from overflowing before the check.
            long size = ((((width * (bitmap.bitsPerPixel() & 0xFF) + 15) >> 4) << 1) * height);
            if (width < 0 || height < 0 || size > Integer.MAX_VALUE) {
                throw new ErrorDetail("WmfBitmap16 dimensions are invalid");
            }
            bitmap.data(stream.readBytes((int) size));
        } else {
            // When readData is true, only four bytes are read as data, not the sized pixel rows.
            bitmap.data(stream.readBytes(4));
        }
    }

    /**
     Writes a 16-bit bitmap to the WMF writer
     */
    public static void writeBitmap16(Bitmap16 bitmap16, WmfWriter stream) {
        stream.writeWord(bitmap16.type());
        stream.writeWord(bitmap16.width());
        stream.writeWord(bitmap16.height());
        stream.writeWord(bitmap16.widthBytes());
        // Planes is written as the constant 1 rather than taken from the object, matching the rule
        // the reader enforces.
        stream.writeByte((byte) 1);
        stream.writeByte(bitmap16.bitsPerPixel());
        if (bitmap16.data() != null) {
            stream.writeBytes(bitmap16.data());
        } else {
            // With no data, four zero bytes are written, the same length the readData branch
            // reads.
            stream.writeBytes(new byte[4]);
        }
    }
}
