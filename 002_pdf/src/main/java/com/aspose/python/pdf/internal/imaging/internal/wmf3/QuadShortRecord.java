/*
 * Base for records whose payload is four shorts, eight bytes in all. readFrom fills wordA through
 * wordD in byte order, and writeTo emits them in that same order, so a read followed by a write
 * keeps the layout. The constructor stores its arguments reversed, and subclasses hand the fields
 * to the context in wordD-to-wordA order.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.io.IOException;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;

abstract class QuadShortRecord extends RecordBase {
    /**
     * Package-private so subclasses in this package can pass the four words to the context in
     * render.
     */
    short wordA;
    short wordB;
    short wordC;
    short wordD;

    protected QuadShortRecord() {
    }

    // The values are stored in reverse order of the constructor arguments.
    protected QuadShortRecord(short wordA, short wordB, short wordC, short wordD) {
        // For arguments (1, 2, 3, 4) the fields become wordA=4, wordB=3, wordC=2, wordD=1, so
        // writeTo emits 4, 3, 2, 1.
        this.wordD = wordA;
        this.wordC = wordB;
        this.wordB = wordC;
        this.wordA = wordD;
    }

    @Override
    public void readFrom(byte[] data, int offset, int length) throws FormatException2, IOException {
        // Each short takes two bytes, so the four reads cover offset through offset + 7.
        wordA = ByteCodec.readShort(data, offset);
        offset += 2;
        wordB = ByteCodec.readShort(data, offset);
        offset += 2;
        wordC = ByteCodec.readShort(data, offset);
        offset += 2;
        wordD = ByteCodec.readShort(data, offset);
        offset += 2;
    }

    @Override
    public int getDataSize() {
        return 2 * 4;
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        ByteCodec.writeShort(buffer, offset, this.wordA);
        offset += 2;
        ByteCodec.writeShort(buffer, offset, this.wordB);
        offset += 2;
        ByteCodec.writeShort(buffer, offset, this.wordC);
        offset += 2;
        ByteCodec.writeShort(buffer, offset, this.wordD);
        offset += 2;
        // Returns offset + 8, matching getDataSize.
        return offset;
    }
}
