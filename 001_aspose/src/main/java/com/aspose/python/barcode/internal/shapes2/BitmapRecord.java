package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.records2.Record;
import java.io.IOException;

/**
 * Record type 552.
 * Looks up a region by index and draws it with another selected object,
 * between a begin and an end of drawing.
 */
public final class BitmapRecord extends Record {
    /** The index of the region drawn on playback. */
    short imageId;
    /** The index of the object selected before drawing the region. */
    short flags;

    public BitmapRecord() {
    }

    /**
     * Creates a new BitmapRecord with the specified region index and object index.
     *
     * @param imageId the region index
     * @param flags   the index of the object selected before drawing
     */
    public BitmapRecord(int imageId, int flags) {
        // Both values are cut to 16 bits, so a value above 32767 is stored as a negative short.
        this.imageId = (short) imageId;
        this.flags = (short) flags;
    }

    @Override
    public void writeBytes(byte[] data, int offset, int size) throws BarcodeRuntimeException, IOException {
        // The object index comes before the region index in the data, and writeTo keeps the same
        // order.
        this.flags = ByteUtils.readShort(data, offset);
        offset += 2;
        this.imageId = ByteUtils.readShort(data, offset);
        offset += 2;
    }

    @Override
    public int getType() {
        return 552;
    }

    @Override
    public int getFlags() {
        // Two 2-byte fields.
        return 4;
    }

    @Override
    public int writeTo(byte[] data, int offset) {
        ByteUtils.writeShort(data, offset, this.flags);
        offset += 2;
        ByteUtils.writeShort(data, offset, this.imageId);
        offset += 2;
        return offset;
    }

    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        RectRegion pattern = graph.getRegionSlot(this.imageId);
        // The check runs before beginDrawing, so a missing region throws without leaving a drawing
        // open. The selected object applies between begin and end.
        if (pattern == null) {
            throw new BarcodeRuntimeException("MetafileImage broken.");
        }
        graph.pushState();
        graph.selectObject(this.flags);
        graph.fillShapeIfNotPath(pattern);
        graph.restoreLevel(-1);
        super.play(graph, metafile, count);
    }
}
