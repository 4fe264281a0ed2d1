/*
 * Draws a custom cap that has its own stroke path by stroking that path instead of filling it.
 * drawSymbol builds the cap's stroke settings with createRenderState and skips caps too thin to
 * show. It then maps the stroke path into place with toShape, runs a ShapeRenderer over the placed
 * path through the settings field, and replays the resulting triangle pieces into the target.
 * settings is overwritten on every call, so one instance shares that state across all the caps it
 * draws.
 */
package com.aspose.python.barcode.internal.glyphs;

import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.strokeparts.Triangle;
import com.aspose.python.barcode.internal.outline.PathBuilder;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.PathReplayer;
import com.aspose.python.barcode.internal.outline.RenderParams;
import com.aspose.python.barcode.internal.outline.ShapeRenderer;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.scaling.ElementScaler;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class ShapePainter extends GlyphPainter {
    /**
     * Holds the renderer input; its shape, style, transform and clip flag are replaced on each
     * drawSymbol call.
     */
    private final RenderParams settings;
    private final ElementScaler transformer;

    public ShapePainter(RenderParams params){
        super(params.getStyle());
        settings = new RenderParams(params);
        transformer = new ElementScaler(params.getTransform(), params.getStyle());
    }

    @Override
    protected void drawSymbol(PathConsumer target, OutlinedPath data, float originX, float originY, float width, float height) {
        CacheEntry params = createRenderState(data);
        // Example: width 3 against a minimum width of 8 gives 6 < 8, so nothing is drawn and
        // target is left unchanged.
        if (params.getWidth() * 2 < source.getMinWidth()) {
            return;
        }

        float step = transformer.scaleFor(data);
        // The stroke path is mapped with the direction vector scaled by step, the same way
        // OutlinePainter maps fill paths.
        GraphicsPath shape = GraphicsPath.fromObject((Object) toShape(data.getStrokePath(), originX, originY, width * step, height * step));

        settings.setShape(shape.getNativePath());
        settings.setStyle(new StrokeSpec(params, settings.getStyle().getMinWidth()));
        // Identity, because toShape has already placed the points with the scaled direction
        // vector.
        settings.setTransform(Matrix.identity.getTransform());
        settings.setClipped(false);

        // Each triangle contributes three separate paths, replayed in the order body, start cap,
        // end cap.
        for (Triangle entry : new ShapeRenderer(settings).getPaths().getTriangles()) {
            PathReplayer.replayShape(entry.center, target);
            PathReplayer.replayShape(entry.left, target);
            PathReplayer.replayShape(entry.right, target);
        }
    }

    /**
     * Builds the stroke settings for a cap: the source brush, a scale-only transform, a width, the
     * cap's line join, and start and end cap codes read from the cap.
     */
    private CacheEntry createRenderState(OutlinedPath data) {

        CacheEntry params = new CacheEntry(
                source.getParams().getBrush()
        );

        AffineTransform matrix = source.getParams().getTransform().getTransform();

        // Only the magnitudes of the diagonal scale terms matter; a negative scale such as -3
        // counts as 3.
        double scaleX = Math.abs(matrix.getScaleX());
        double scaleY = Math.abs(matrix.getScaleY());

        double offsetX = Math.abs(matrix.getShearX());
        double offsetY = Math.abs(matrix.getShearY());

        // Scale factors below one are inverted so the cap is never shrunk.
        params.setTransform(
                Matrix.fromTransform(
                        new AffineTransform(
                                (scaleX < 1.0 ? 1.0 / scaleX : scaleX), 0.0,
                                0.0, (scaleY < 1.0 ? 1.0 / scaleY : scaleY),
                                0.0, 0.0)
                )
        );

        // The width is set only when neither scale was inverted. Example: original width 2 and
        // miter limit 3 give width 6.
        if (scaleX >= 1.0 && scaleY >= 1.0)
            params.setWidth(source.getOriginalWidth() * data.getMiterLimit());

        params.setLineJoin(data.getJoin());

        // One-element arrays act as out parameters: whatever getPosition writes into the first
        // becomes the start cap, and the second becomes the end cap.
        int[] hint1 = new int[1];
        int[] hint2 = new int[1];
        data.getPosition(hint1, hint2);

        params.setStartCap(hint1[0]);
        params.setEndCap(hint2[0]);

        return params;
    }

    /**
     * Replays the path through the same offsetX and offsetY mapping into a fresh PathBuilder and
     * returns the builder's shape; close is forwarded and finish does nothing.
     */
    private Shape toShape(GraphicsPath data, float originX, float originY, float width, float height) {
        PathBuilder builder = new PathBuilder();
        PathReplayer.replayShape(data.getNativePath(), new PathConsumer() {
            @Override
            public void moveTo(float x, float y) {
                builder.moveTo(offsetX(originX, width, height, x, y), offsetY(originY, width, height, x, y));
            }

            @Override
            public void lineTo2(float x, float y) {
                builder.lineTo2(offsetX(originX, width, height, x, y), offsetY(originY, width, height, x, y));
            }

            @Override
            public void quadTo2(float x, float y, float w, float h) {
                builder.quadTo2(
                        offsetX(originX, width, height, x, y),
                        offsetY(originY, width, height, x, y),
                        offsetX(originX, width, height, w, h),
                        offsetY(originY, width, height, w, h)
                );
            }

            @Override
            public void curveTo2(float x, float y, float z, float w, float h, float t) {
                builder.curveTo2(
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
                builder.close();
            }

            @Override
            public void finish() {

            }
        });

        return builder.getShape();
    }
}
