/*
 * Parses, serializes and plays back a fixed 20-byte pen record. The record holds a slot key, a
 * line width, a dash style, a 4-byte field written as zero, and a color. readFrom turns the width
 * and dash style into a stroke through Pen.createStroke, pairs the stroke with the color, and
 * stores the Pen in the recorder slot named by key. apply renumbers the key before playback when
 * slots are remapped.
 */
package com.aspose.python.barcode.internal.ia;

import com.aspose.python.barcode.internal.bitmap2.Pen;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.metafile.Metafile;

import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;

public final class PenRecord extends Chunk {
    int key;
    /**
     * Passed with dashStyle to Pen.createStroke to build the stroke.
     */
    int lineWidth;
    int dashStyle;
    Color color;

    public PenRecord() {
    }

    @Override
    public void apply(int[] map) {
        this.key = valueAt(map, this.key);
    }

    @Override
    public void writeBytes(byte[] src, int offset, int end) throws BarcodeRuntimeException, IOException {
        // end is not consulted, because the layout has a fixed length.
        this.key = ByteUtils.readInt(src, offset);
        offset += 4;
        this.lineWidth = ByteUtils.readInt(src, offset);
        offset += 4;
        this.dashStyle = ByteUtils.readInt(src, offset);
        // skips a 4-byte field that is always written as 0
        offset += 8;
        // The color sits at byte 16 of the body, after the key, width, dash style and zero field.
        this.color = ByteUtils.readColor(src, offset);
        offset += 4;
    }

    @Override
    public int getType() {
        return 38;
    }

    @Override
    public int getFlags() {
        // Fixed size: four ints plus a 4-byte color.
        return 20;
    }

    @Override
    public int writeTo(byte[] dest, int offset) {
        ByteUtils.writeInt(dest, offset, this.key);
        offset += 4;
        ByteUtils.writeInt(dest, offset, this.lineWidth);
        offset += 4;
        ByteUtils.writeInt(dest, offset, this.dashStyle);
        offset += 4;
        // Written as zero to fill the field that writeBytes skips.
        ByteUtils.writeInt(dest, offset, 0);
        offset += 4;
        ByteUtils.writeColor(dest, offset, this.color);
        offset += 4;
        return offset;
    }

    @Override
    public void readFrom(EmfRecorder recorder, Metafile metafile, int flags) throws BarcodeRuntimeException {
        Stroke stroke = Pen.createStroke(this.lineWidth, this.dashStyle);
        Pen pen = new Pen(stroke, this.color);
        recorder.setSlot(this.key, pen);
    }
}
