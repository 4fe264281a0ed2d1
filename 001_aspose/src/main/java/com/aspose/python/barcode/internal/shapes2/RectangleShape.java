package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.RectRecord;
import java.awt.Rectangle;

/** Record type 1051. Strokes the bounding rectangle, and also fills it when the graphics report so. */
public final class RectangleShape extends RectRecord {
    public RectangleShape() {
    }

    /**
     * Creates a rectangle shape with the given bounding rectangle.
     *
     * @param bounds the rectangle to draw
     */
    public RectangleShape(Rectangle bounds) {
        super(bounds);
    }

    /** Returns the record type identifier 0x41b. */
    @Override
    public int getType() {
        // 0x41b is 1051, the type named on the class.
        return 0x41b;
    }

    /**
     * Strokes and optionally fills the rectangle.
     *
     * @param graph    the graphics context to draw on
     * @param metafile the metafile being played back
     * @param count    the record index
     */
    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // The integer Rectangle itself is passed as the shape. Stroking comes first, and filling
        // second when enabled, as in the other filled shapes.
        graph.addShape(this.bounds);
        if (graph.isFilled()) {
            graph.fillShapeIfNotPath(this.bounds);
        }
        super.play(graph, metafile, count);
    }
}
