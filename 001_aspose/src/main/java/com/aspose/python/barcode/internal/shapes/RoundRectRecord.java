/*
 * Reads, writes and replays a 24-byte record made of a 16-byte bounds rectangle and an 8-byte
 * corner size; getFlags returns 24 to match writeTo. Replay builds a rounded rectangle and fills
 * it through fillShapeIfNotPath. It adds the shape as well only when the recorder reports a
 * stroke.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

public final class RoundRectRecord extends Chunk {
    Rectangle bounds;
    Dimension cornerSize;

    @Override
    public void writeBytes(byte[] bytes, int pos, int length) throws BarcodeRuntimeException, IOException {
        bounds = ByteUtils.readRect(bytes, pos);
        pos += 16;

        cornerSize = ByteUtils.readDimension(bytes, pos);
        pos += 8;
    }

    @Override
    public int getType() {
        return 44;
    }

    @Override
    public int getFlags() {
        return 24;
    }

    @Override
    public int writeTo(byte[] bytes, int pos) {
        ByteUtils.writeRect(bytes, pos, bounds);
        pos += 16;

        ByteUtils.writeDimension(bytes, pos, cornerSize);
        pos += 8;

        return pos;
    }

    @Override
    protected void readFrom(EmfRecorder recorder, Metafile meta, int startIndex) throws BarcodeRuntimeException {
        // RoundRectangle2D takes the corner width and height as full arc diameters, so a 10 by 6
        // corner size rounds each corner 5 across and 3 down.
        RoundRectangle2D.Float shape = new RoundRectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height, cornerSize.width, cornerSize.height);
        recorder.fillShapeIfNotPath(shape);
        // The rounded shape is added a second time only while a stroke is active, which matches
        // how rectangle fills are handled.
        if (recorder.hasStroke()) {
            recorder.addShape(shape);
        }

    }
}
