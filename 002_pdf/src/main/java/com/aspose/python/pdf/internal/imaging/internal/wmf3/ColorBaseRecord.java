/*
 * Base for records whose payload is a single color stored in four bytes. readFrom decodes the
 * color at the given offset through ByteCodec, writeTo encodes the held color back into the same
 * four bytes, and each subclass applies the color to the device context in its own render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.awt.Color;
import java.io.IOException;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;

public abstract class ColorBaseRecord extends RecordBase {
    /**
     * Package-private so subclasses here can read it in render; it stays null after the
     * no-argument constructor until readFrom runs.
     */
    Color color;

    protected ColorBaseRecord() {
    }

    public ColorBaseRecord(Color color) {
        this.color = color;
    }

    @Override
    public void readFrom(byte[] data, int offset, int length) throws FormatException2, IOException {
        color = ByteCodec.readColor(data, offset);
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        ByteCodec.writeColor(buffer, offset, this.color);
        // Returns the offset just past the four written bytes, matching getDataSize, so a caller
        // can chain the next write from it.
        return offset + 4;
    }
}
