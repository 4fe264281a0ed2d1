/*
 * Decodes a JBIG2 data stream, with an optional globals stream parsed first as the parent reader,
 * and serves the resulting page image bytes one at a time from an in-memory stream. The
 * constructor creates that stream only when the reader found page data, and readByte and peekByte
 * need it. dispose releases it.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class Jbig2Stream implements Disposable {

    @Override
    public void dispose() {
        if (memoryStream != null) {
            memoryStream.dispose();
        }
        memoryStream = null;
    }

    private SegmentReader reader = null;
    private MemoryStream memoryStream;

    public int readByte() {

        int b = memoryStream.readByte();
        // Each byte comes back bit-inverted and masked to 0..255, so 0x0F yields 0xF0. -1 is
        // returned at end of stream or once the read leaves the position equal to the length.
        return b != -1 && memoryStream.getPosition() < memoryStream.getLength()
                ? (~b & 255)
                : -1;
    }

    public static final int EOF = -1;


    public Jbig2Stream(Stream data, Stream globals) {

        SegmentReader globalReader = null;
        if (globals != null) {
            globalReader = new SegmentReader(globals, null);
        }
        reader = new SegmentReader(data, globalReader);

        if (reader.getPageData() != null) {
            memoryStream = new MemoryStream(reader.getPageData());

        }
    }

    /**
     * Reads through readByte, so the result is inverted the same way, then restores the saved
     * position so the next read sees the same byte.
     */
    public int peekByte() {
        long p = memoryStream.getPosition();
        int b = readByte();
        memoryStream.setPosition(p);
        return b;
    }


    void logMessage(String msg) {
        reader.getPageInfoHeader().save(msg);
    }
}
