/*
 * Draws a path with a brush under the canvas clip. draw wraps brush and path in a DrawState for
 * the inherited render, and drawWith, overridden from RenderOperation, maps the path with the
 * shared ShapeMapper and hands it to drawWithClip. drawWithClip swaps the canvas clip for a mapped
 * copy, lets a strategy chosen for the built RenderContext2 render, and restores the clip
 * afterwards. PathDrawer also calls drawWithClip directly with its own shapers.
 */
package com.aspose.python.barcode.internal.rendering4;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.geometry3.PathShape;
import com.aspose.python.barcode.internal.shaping.ShapeMapper;
import com.aspose.python.barcode.internal.render3.RenderContext2;
import com.aspose.python.barcode.internal.render3.RenderStrategyFactory;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;
import com.aspose.python.barcode.internal.conversion.ShapeConverter;

import java.awt.Shape;
import java.awt.geom.Path2D;

public class ClipPathRenderer extends RenderOperation {
    /**
     * Created for the same canvas and kept for the renderer's lifetime; it maps both the drawn
     * paths and the clip.
     */
    private final ShapeMapper shaper;

    public ClipPathRenderer(GraphicsCanvas target) {
        super(target);
        shaper = new ShapeMapper(target);
    }

    public void draw(BaseBrush brush, GraphicsPath path) {
        render(new DrawState(brush, path));
    }

    @Override
    protected void drawWith(DrawState state, Matrix cumulative, Matrix worldMatrix) {
        final BaseBrush entry = state.target;
        final PathShape sample = state.state.getNativePath();

        final Shape drawShape = this.shaper.map(cumulative, sample);

        drawWithClip(
                entry,
                cumulative,
                worldMatrix,
                sample,
                drawShape,
                this.shaper);
    }

    protected void drawWithClip(
            final BaseBrush brush,
            Matrix cumulative,
            Matrix worldMatrix,
            Shape sample,
            Shape shape,
            ShapeMapper shaper)
    {
        // The clip is kept so the finally block can put it back even when a strategy throws;
        // otherwise the mapped clip would stay on the canvas for later drawing.
        Shape refClip = target.getGraphics2().getClip();
        try {

            target.getGraphics2().setClip(toClipShape(refClip));

            // toClipShape always maps with this renderer's own shaper, while this reset acts on
            // the argument, which may be one of PathDrawer's shapers.
            shaper.reset();
            RenderContext2 ctx = new RenderContext2(
                    target,
                    cumulative,
                    brush,
                    worldMatrix,
                    sample,
                    shape,
                    shaper);
            RenderStrategyFactory.select(ctx).render(ctx);
        } finally {
            target.getGraphics2().setClip(refClip);
        }
    }

    /**
     * A null clip stays null, so setClip leaves the canvas unclipped; otherwise the clip is copied
     * into a double-precision path, mapped with this renderer's shaper and converted.
     */
    private Shape toClipShape(Shape clip) {
        if (clip == null) {
            return null;
        }
        Path2D.Double output = new Path2D.Double(clip);

        Shape drawShape = shaper.map(output);
        return ShapeConverter.convert(drawShape);
    }
}
