/*
 * Parses, serializes and plays back a record that holds a slot key, a count and an embedded bitmap
 * made of a DIB header and a body. writeBytes reads the fixed fields that follow the 8-byte record
 * header and passes the bitmap's offsets to BmpImage. writeTo emits the same layout and places the
 * bitmap right after the fixed fields. On playback the bitmap becomes a texture brush stored in
 * the recorder slot named by key. Subclasses add only a record type and a way to fill the fields.
 */
package com.aspose.python.barcode.internal.ia;

import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.TexturePaintBrush;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records5.Chunk;

import java.io.IOException;
import java.util.Arrays;

public abstract class AbstractRecord extends Chunk {
    /**
     * Index of the recorder slot that playback fills; apply rewrites it when slots are renumbered.
     */
    int key;
    /**
     * Read and written as is; playback does not use it.
     */
    int count;
    /**
     * Embedded bitmap; when null, writeTo writes zeroed offset and size fields.
     */
    BmpImage extent;

    @Override
    public void writeBytes(byte[] src, int offset, int end) throws BarcodeRuntimeException, IOException {
        // offsets stored in the record are relative to its 8-byte header
        int recordStart = offset - 8;
        this.key = ByteUtils.readInt(src, offset);
        offset += 4;
        this.count = ByteUtils.readInt(src, offset);
        offset += 4;
        int headerOffset = ByteUtils.readInt(src, offset);
        offset += 4;
        int headerSize = ByteUtils.readInt(src, offset);
        offset += 4;
        int bodyOffset = ByteUtils.readInt(src, offset);
        offset += 4;
        int bodySize = ByteUtils.readInt(src, offset);
        offset += 4;
        this.extent = new BmpImage();
        // Offsets in the record count from recordStart, so each is added to it to get a position
        // in src.
        this.extent.readBmpBlock(src, recordStart + headerOffset, headerSize, recordStart + bodyOffset, bodySize);
    }

    @Override
    public int getFlags() {
        // The 24 bytes are key, count and the four offset and size fields; the bitmap's own length
        // is added when one is present.
        return this.extent == null ? 24 : 24 + this.extent.getLength();
    }

    @Override
    public void apply(int[] map) {
        this.key = valueAt(map, this.key);
    }

    @Override
    public int writeTo(byte[] dest, int offset) {
        int recordStart = offset - 8;
        ByteUtils.writeInt(dest, offset, this.key);
        offset += 4;
        ByteUtils.writeInt(dest, offset, this.count);
        offset += 4;
        if (this.extent == null) {
            // With no bitmap, all four offset and size fields are zero.
            Arrays.fill(dest, offset, offset + 16, (byte)0);
            offset += 16;
        } else {
            // 32 counts from recordStart: 8 header bytes plus 24 fixed bytes, so the DIB header
            // follows at once. For example, a 40-byte header gives bodyOffset 72.
            int headerOffset = 32;
            int headerSize = this.extent.getDibHeaderSize();
            int bodyOffset = headerOffset + headerSize;
            int bodySize = this.extent.getBodyLength();
            ByteUtils.writeInt(dest, offset, headerOffset);
            offset += 4;
            ByteUtils.writeInt(dest, offset, headerSize);
            offset += 4;
            ByteUtils.writeInt(dest, offset, bodyOffset);
            offset += 4;
            ByteUtils.writeInt(dest, offset, bodySize);
            offset += 4;
            offset = this.extent.copyTo(dest, offset);
        }

        return offset;
    }

    @Override
    public void readFrom(EmfRecorder recorder, Metafile metafile, int flags) throws BarcodeRuntimeException {
        // extent must have been set by writeBytes or a subclass constructor, or this dereferences
        // null.
        TexturePaintBrush brush = new TexturePaintBrush(this.extent.getImage());
        recorder.setSlot(this.key, brush);
    }

    public BmpImage getExtent() {
        return this.extent;
    }
}
