package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

/**
 * The picture size of a plain WMF (one without a placeable header): the window extent its
 * META_SETWINDOWEXT record sets, in logical units taken as pixels at the screen resolution.
 */
public class ImageSource {
    private static final int META_SETWINDOWEXT = 0x020C;
    private static final int META_EOF = 0;
    private static final float SCREEN_DPI = 96f;

    private final SizeF size = new SizeF();

    public ImageSource(byte[] data) {
        final ImageStream stream = new ImageStream(data);
        try {
            final BinaryReader reader = new BinaryReader(stream);
            // The 18-byte header: type, header size in words, version, file size, object count,
            // largest record and a reserved word.
            reader.readUInt16(); // type
            final int headerWords = reader.readUInt16();
            stream.setPosition(headerWords * 2L);
            while (stream.getPosition() + 6 <= stream.getLength()) {
                final long start = stream.getPosition();
                final long recordWords = reader.readUInt32();
                final int function = reader.readUInt16();
                if (function == META_EOF || recordWords < 3) {
                    break;
                }
                if (function == META_SETWINDOWEXT) {
                    // The parameters are stored in reverse order: height, then width.
                    final short height = reader.readInt16();
                    final short width = reader.readInt16();
                    this.size.setWidth(Math.abs(width));
                    this.size.setHeight(Math.abs(height));
                    break;
                }
                stream.setPosition(start + recordWords * 2);
            }
        } finally {
            stream.dispose();
        }
    }

    public SizeF getSize() {
        return this.size;
    }

    public float getDpiX() {
        return SCREEN_DPI;
    }

    public float getDpiY() {
        return SCREEN_DPI;
    }
}
