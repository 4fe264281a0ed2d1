package com.aspose.python.pdf.internal.raster;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.gdi.GdiBrush;
import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Draws on a RasterBitmap: a raster brush's content is painted with the scene renderer
 * (canvas.CanvasRenderer) under the brush's transform.
 */
public class RasterCanvas implements Disposable {
    private final RasterBitmap bitmap;
    private final Graphics2 graphics;

    public RasterCanvas(RasterBitmap bitmap) {
        this.bitmap = bitmap;
        this.graphics = Graphics2.create(bitmap.getImage());
    }

    public RasterCanvas getGraphics() {
        return this;
    }

    /** Paints the brush's content over the rectangle's area of the bitmap. */
    public void fillRectangle(GdiBrush brush, float x, float y, float width, float height) {
        GraphicGroup placed = new GraphicGroup();
        placed.setTransform(MatrixConverter.toMatrix(brush.getTransform()));
        placed.getTransform().translate(x, y, 1);
        placed.setContent(brush.getContent());
        new CanvasRenderer().render(placed, graphics, bitmap.getImage());
    }

    @Override
    public void dispose() {
        graphics.dispose();
    }
}
