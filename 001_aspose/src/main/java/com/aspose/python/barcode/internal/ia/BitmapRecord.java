/*
 * Parses, serializes and plays back a record that describes a pen. The record holds a slot key, a
 * width (kind), a dash offset (mode), a ColorStyle paint (label), a dash pattern (values) and an
 * optional bitmap. It can be built from a PenState or read from bytes; either way readFrom turns
 * the fields into a Pen in the recorder slot named by key. The optional bitmap is found through
 * offsets that count from the start of the 8-byte record header, and a header offset of zero means
 * there is no bitmap.
 */
package com.aspose.python.barcode.internal.ia;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.bitmap2.Pen;
import com.aspose.python.barcode.internal.drawing2.ColorStyle;
import com.aspose.python.barcode.internal.drawing2.PenState;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.io.IOException;

public final class BitmapRecord extends Chunk {
    /**
     * Recorder slot index; apply maps it through a renumbering table.
     */
    int key;
    int kind;
    int mode;
    ColorStyle label;
    int[] values;
    /**
     * Optional bitmap; it stays null when the stored header offset is zero.
     */
    BmpImage extent;

    public BitmapRecord() {
    }

    /**
     * Copies paint, width, dash offset and dash pattern from the pen state; a record built this
     * way carries no bitmap.
     */
    public BitmapRecord(PenState state, int key) {
        this.key = key;
        this.label = state.getPaint();
        this.extent = null;
        this.kind = state.getWidth();
        this.mode = state.getDashOffset();
        this.values = state.getDashPattern();
    }

    @Override
    public void apply(int[] map) {
        this.key = valueAt(map, this.key);
    }

    @Override
    public void writeBytes(byte[] src, int offset, int end) throws BarcodeRuntimeException, IOException {
        // offsets stored in the record are relative to its 8-byte header
        int recordStart = offset - 8;
        this.key = ByteUtils.readInt(src, offset);
        offset += 4;
        int headerOffset = ByteUtils.readInt(src, offset);
        offset += 4;
        int headerSize = ByteUtils.readInt(src, offset);
        offset += 4;
        int bodyOffset = ByteUtils.readInt(src, offset);
        offset += 4;
        int bodySize = ByteUtils.readInt(src, offset);
        offset += 4;
        this.kind = ByteUtils.readInt(src, offset);
        offset += 4;
        this.mode = ByteUtils.readInt(src, offset);
        offset += 4;
        this.label = new ColorStyle();
        offset += this.label.readLegacy(src, offset);
        // The count of dash values comes before the values, each a 4-byte int.
        int valueCount = ByteUtils.readInt(src, offset);
        offset += 4;
        // Rejects a negative count or one that needs more 4-byte ints than src has left. For
        // example, 20 bytes left allows at most 5 values.
        if (valueCount < 0 || valueCount > (src.length - offset) / 4) {
            throw new IOException("Invalid value count: " + valueCount);
        }
        this.values = new int[valueCount];

        for(int index = 0; index < valueCount; ++index) {
            this.values[index] = ByteUtils.readInt(src, offset);
            offset += 4;
        }

        // A zero header offset marks the absence of a bitmap, so the size fields are then ignored.
        if (headerOffset > 0) {
            this.extent = new BmpImage();
            this.extent.readBmpBlock(src, recordStart + headerOffset, headerSize, recordStart + bodyOffset, bodySize);
        }

    }

    @Override
    public int getType() {
        return 95;
    }

    @Override
    public int getFlags() {
        int valueCount = this.values != null ? this.values.length : 0;
        // The 32 fixed bytes are eight ints: key, four offset and size fields, kind, mode and the
        // value count. The paint, the values and any bitmap add their sizes.
        return 32 + (this.label != null ? this.label.legacySize() : 0) + valueCount * 4 + (this.extent != null ? this.extent.getLength() : 0);
    }

    @Override
    public int writeTo(byte[] dest, int offset) {
        int recordStart = offset - 8;
        ByteUtils.writeInt(dest, offset, this.key);
        offset += 4;
        int headerOffset = 0;
        int headerSize = 0;
        int bodyOffset = 0;
        int bodySize = 0;
        if (this.extent != null) {
            // The bitmap goes right after the body, at 8 header bytes plus the body size. For
            // example, a 12-byte paint and 2 values give 32 + 12 + 8 + 8 = 60.
            headerOffset = 32 + (this.label != null ? this.label.legacySize() : 0) + (this.values != null ? this.values.length : 0) * 4 + 8;
            headerSize = this.extent.getDibHeaderSize();
            bodyOffset = headerOffset + headerSize;
            bodySize = this.extent.getBodyLength();
        }

        ByteUtils.writeInt(dest, offset, headerOffset);
        offset += 4;
        ByteUtils.writeInt(dest, offset, headerSize);
        offset += 4;
        ByteUtils.writeInt(dest, offset, bodyOffset);
        offset += 4;
        ByteUtils.writeInt(dest, offset, bodySize);
        offset += 4;
        ByteUtils.writeInt(dest, offset, this.kind);
        offset += 4;
        ByteUtils.writeInt(dest, offset, this.mode);
        offset += 4;
        // label must be non-null here, since its legacy form is always written.
        offset = this.label.writeLegacy(dest, offset);
        if (this.values != null) {
            ByteUtils.writeInt(dest, offset, this.values.length);
            offset += 4;

            for(int index = 0; index < this.values.length; ++index) {
                ByteUtils.writeInt(dest, offset, this.values[index]);
                offset += 4;
            }

            // recordStart + headerOffset equals the current offset at this point, so the bitmap
            // directly follows the last dash value.
            if (headerOffset > 0) {
                offset = this.extent.copyTo(dest, recordStart + headerOffset);
            }
        } else {
            // With no pattern, only a zero count is written.
            ByteUtils.writeInt(dest, offset, 0);
            offset += 4;
        }

        return offset;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile metafile, int flags) throws BarcodeRuntimeException {
        // The pen takes width, dash offset, paint, pattern and the optional bitmap in a single
        // constructor call.
        Pen pen = new Pen(this.kind, this.mode, this.label, this.values, this.extent);
        recorder.setSlot(this.key, pen);
    }

    public BmpImage getExtent() {
        return this.extent;
    }
}
