package com.aspose.python.pdf.internal.imaging.internal.jp2boxreaders;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.BoxType;

/**
 * Chooses the reader for the JPEG 2000 box at the stream's position: a superbox (JP2 header,
 * resolution, UUID info) is opened, so the boxes inside it come from the next reads; any other
 * box is read whole.
 */
public final class BoxReaderFactory {
    private BoxReaderFactory() {
    }

    public static BoxReader getReader(ByteStream stream) {
        long position = stream.getPosition();
        byte[] header = new byte[8];
        int count = stream.read(header, 0, 8);
        stream.setPosition(position);
        int type = count == 8 ? ((header[4] & 0xFF) << 24) | ((header[5] & 0xFF) << 16) | ((header[6] & 0xFF) << 8) | (header[7] & 0xFF) : 0;
        return new BoxReader(type == BoxType.JP2H_BOX || type == BoxType.RES_BOX || type == BoxType.UINF_BOX);
    }
}
