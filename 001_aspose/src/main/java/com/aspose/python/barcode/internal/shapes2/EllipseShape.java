package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.RectRecord;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

/**
 * Record type 1048.
 * Strokes an ellipse within the bounding rectangle, and also fills it
 * when the graphics report so.
 */
public final class EllipseShape extends RectRecord {
    public EllipseShape(Rectangle bounds) {
        super(bounds);
    }

    public EllipseShape() {
    }

    @Override
    public int getType() {
        return 0x418;
    }

    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // Create an ellipse inscribed in the bounding rectangle and stroke it.
        Ellipse2D.Float ellipse = new Ellipse2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
        graph.addShape(ellipse);
        // Filling comes after stroking. When both happen, the fill is painted last over the same
        // ellipse built from the integer bounds.
        if (graph.isFilled()) {
            graph.fillShapeIfNotPath(ellipse);
        }
        super.play(graph, metafile, count);
    }
}
