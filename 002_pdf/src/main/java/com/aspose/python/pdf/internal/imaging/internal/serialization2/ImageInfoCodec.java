/*
 * Reads a LogFontPanose: a LogFont via BitmapInfoCodec, then two fixed-width UTF-16 strings,
 * several 32-bit fields with 4-byte gaps between them, a Panose and a 16-bit padding value. The
 * read is one-way; nothing here writes the record back.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;
import com.aspose.python.pdf.internal.metafileobjects.LogFontPanose;
import java.nio.charset.StandardCharsets;

public final class ImageInfoCodec {
    public static LogFontPanose readImageInfo(BinaryReader reader) {
        LogFont dib = BitmapInfoCodec.readBitmapInfo(reader);
        LogFontPanose info = new LogFontPanose(dib);
        // Both strings come from one 192-byte read, decoded from fixed slices as little-endian
        // UTF-16.
        byte[] arr = reader.readBytes(128 + 64);
        // The slices are 64 and 32 UTF-16 units; the whole slice is decoded, so any NUL padding
        // stays in the strings.
        info.setFullName(new String(arr, 0, 128, StandardCharsets.UTF_16LE));
        info.setStyle(new String(arr, 128, 64, StandardCharsets.UTF_16LE));
        // Each seek(4, 1) steps over 4 bytes before the next field.
        reader.getBaseStream().seek(4, 1);
        info.setStyleSize(reader.readInt32());
        reader.getBaseStream().seek(4, 1);
        // This value is read only to advance the stream and is not stored.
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
