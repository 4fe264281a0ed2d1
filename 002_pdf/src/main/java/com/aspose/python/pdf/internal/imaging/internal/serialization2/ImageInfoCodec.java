package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;
import com.aspose.python.pdf.internal.metafileobjects.LogFontPanose;

public final class ImageInfoCodec {
    /**
     * Reads a LogFont, a 128-byte full name, a 64-byte style, three kept or discarded ints with
     * skips between them, the panose and a 16-bit padding.
     */
    public static LogFontPanose readImageInfo(BinaryReader reader) {
        LogFont dib = BitmapInfoCodec.readBitmapInfo(reader);
        LogFontPanose info = new LogFontPanose(dib);
        // Both strings come from one 192-byte read, decoded from fixed slices with the default
        // encoding.
        byte[] arr = reader.readBytes(128 + 64);
        info.setFullName(CodePageEncoding.getDefault().getString(arr, 0, 128));
        info.setStyle(CodePageEncoding.getDefault().getString(arr, 128, 64));
        reader.getBaseStream().seek(4, 1);
        info.setStyleSize(reader.readInt32());
        reader.getBaseStream().seek(4, 1);
        // This value is read only to move past it; it is not stored.
        reader.readInt32();
        reader.getBaseStream().seek(4, 1);
        info.setCulture(reader.readInt32());
        info.setPanose(ExtraInfoCodec.readExtraInfo(reader));
        info.setPadding(reader.readInt16());
        return info;
    }

    private ImageInfoCodec() {
    }
}
