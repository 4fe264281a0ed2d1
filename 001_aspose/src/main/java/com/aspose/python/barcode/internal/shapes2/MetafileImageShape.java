package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.records2.ShortRecord;

/** Record type 299. Draws the region identified by the stored index. */
public final class MetafileImageShape extends ShortRecord {
    public MetafileImageShape() {
    }

    /**
     * Creates a MetafileImageShape with the given region index.
     *
     * @param value the region index
     */
    public MetafileImageShape(int value) {
        super(value);
    }

    /** Returns the record type identifier 299. */
    @Override
    public int getType() {
        return 299;
    }

    /**
     * Draws the region identified by the stored index.
     *
     * @param graph    the graphics context to draw on
     * @param metafile the metafile being played back
     * @param count    the record index
     * @throws BarcodeRuntimeException if no region is found for the index
     */
    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // The inherited short value is the region index. A missing region stops playback with an
        // exception instead of drawing nothing.
        RectRegion item = graph.getRegionSlot(this.value);
        if (item == null) {
            throw new BarcodeRuntimeException("MetafileImage broken.");
        }
        // Unlike BitmapRecord, no object is selected and no begin and end of drawing wrap the
        // region.
        graph.fillShapeIfNotPath(item);
        super.play(graph, metafile, count);
    }
}
