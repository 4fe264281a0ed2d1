/*
 * Draws a custom cap from its fill path alone. drawSymbol scales the direction vector by the
 * factor the ElementScaler gives for the cap. drawOutline then replays the cap's fill path point
 * by point into the target, each point turned, scaled and moved to the origin by the inherited
 * offsetX and offsetY.
 */
package com.aspose.python.barcode.internal.glyphs;

import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.PathReplayer;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.scaling.ElementScaler;

import java.awt.geom.AffineTransform;

public class OutlinePainter extends GlyphPainter {
    /**
     * Built once from the construction matrix and stroke spec; drawSymbol asks it for a scale
     * factor for each cap.
     */
    private final ElementScaler transformer;

    public OutlinePainter(AffineTransform matrix, StrokeSpec geometry){
        super(geometry);
        transformer = new ElementScaler(matrix, geometry);
    }

    @Override
    protected void drawSymbol(PathConsumer target, OutlinedPath data, float originX, float originY, float width, float height){
        // Example: scale 2 with width 3 and height 0 gives the vector (6, 0), so a cap point (1,
        // 0) lands 6 units right of the origin.
        float step = transformer.scaleFor(data);
        drawOutline(data.getFillPath(), target, originX, originY, width * step, height * step);
    }

    private void drawOutline(GraphicsPath data, PathConsumer target, float originX, float originY, float width, float height){
        // Each callback forwards the same kind of command to target, so the cap keeps its segment
        // types and subpath structure.
        PathReplayer.replayShape(data.getNativePath(), new PathConsumer() {
            @Override
            public void moveTo(float x, float y) {
                target.moveTo(offsetX(originX, width, height, x, y), offsetY(originY, width, height, x, y));
            }

            @Override
            public void lineTo2(float x, float y) {
                target.lineTo2(offsetX(originX, width, height, x, y), offsetY(originY, width, height, x, y));
            }

            @Override
            public void quadTo2(float x, float y, float w, float h) {
                target.quadTo2(
                        offsetX(originX, width, height, x, y),
                        offsetY(originY, width, height, x, y),
                        offsetX(originX, width, height, w, h),
                        offsetY(originY, width, height, w, h)
                );
            }

            @Override
            public void curveTo2(float x, float y, float z, float w, float h, float t) {
                target.curveTo2(
                        offsetX(originX, width, height, x, y),
                        offsetY(originY, width, height, x, y),
                        offsetX(originX, width, height, z, w),
                        offsetY(originY, width, height, z, w),
                        offsetX(originX, width, height, h, t),
                        offsetY(originY, width, height, h, t)
                );
            }

            @Override
            public void close() {
                target.close();
            }

            // Unlike close, finish is not forwarded, so replaying a cap never ends the target.
            @Override
            public void finish() {
            }
        });
    }
}
