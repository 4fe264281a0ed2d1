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
        bitmap.field1(stream.readInt16());
        bitmap.field2(stream.readInt16());
        bitmap.field3(stream.readInt16());
        bitmap.field4(stream.readInt16());
        bitmap.planes(stream.readByte());
        if ((bitmap.planes() & 0x00FF) != 0x01) {
            throw new ErrorDetail("WmfBitmap16.Planes must be 0x01");
        }

        bitmap.field6(stream.readByte());

        if (!readData) {
            long width = bitmap.field2();
            long height = bitmap.field3();
            long size = ((((width * (bitmap.field6() & 0xFF) + 15) >> 4) << 1) * height);
            if (width < 0 || height < 0 || size > Integer.MAX_VALUE) {
                throw new ErrorDetail("WmfBitmap16 dimensions are invalid");
            }
            bitmap.data(stream.readBytes((int) size));
        } else {
            bitmap.data(stream.readBytes(4));
        }
    }

    /**
     Writes a 16-bit bitmap to the WMF writer
     */
    public static void writeBitmap16(Bitmap16 bitmap16, WmfWriter stream) {
        stream.writeWord(bitmap16.field1());
        stream.writeWord(bitmap16.field2());
        stream.writeWord(bitmap16.field3());
        stream.writeWord(bitmap16.field4());
        stream.writeByte((byte) 1);
        stream.writeByte(bitmap16.field6());
        if (bitmap16.data() != null) {
            stream.writeBytes(bitmap16.data());
        } else {
            stream.writeBytes(new byte[4]);
        }
    }
}
