/*
 * Chooses the painter for one end of a stroke from the cap code in the style's parameters: the
 * start cap when spread is true, otherwise the end cap. Callers must handle null, which comes back
 * for hidden ends, code 0, any unlisted code, and a custom cap that raises ArgumentException.
 */
package com.aspose.python.barcode.internal.painters;

import com.aspose.python.barcode.internal.ends.ArcTransformer;
import com.aspose.python.barcode.internal.ends.CornerPainter;
import com.aspose.python.barcode.internal.ends.CurveCorner;
import com.aspose.python.barcode.internal.ends.CurveEdge;
import com.aspose.python.barcode.internal.ends.DiagonalPainter;
import com.aspose.python.barcode.internal.ends.PlainPainter;
import com.aspose.python.barcode.internal.ends.ScaledStraightEdge;
import com.aspose.python.barcode.internal.ends.ScaledTransformer;
import com.aspose.python.barcode.internal.ends.SizedPainter;
import com.aspose.python.barcode.internal.ends.StraightEdge;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.glyphs.OutlinePainter;
import com.aspose.python.barcode.internal.glyphs.ShapePainter;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.outline.RenderParams;

public class PainterFactory {
    public static ContourPainter createPainter(RenderParams settings, boolean hidden, boolean spread) {

        if (hidden) {
            return null;
        }

        CacheEntry params = settings.getStyle().getParams();

        switch (spread ? params.getStartCap() : params.getEndCap())
        {
            case 0: return null;
            // Codes 1 to 3 use a plain painter when the cap transform is identity. Otherwise they
            // use a transformed painter given the transform and half the width, for example 2 for
            // width 4.
            case 1:
                return params.getTransform().isIdentity()
                        ? new StraightEdge()
                        : new ScaledStraightEdge(params.getWidth() / 2, params.getTransform().getTransform());

            case 2:
                return params.getTransform().isIdentity()
                        ? new CurveEdge()
                        : new ArcTransformer(params.getWidth() / 2, params.getTransform().getTransform());

            case 3:
                return params.getTransform().isIdentity()
                        ? new CurveCorner()
                        : new ScaledTransformer(params.getWidth() / 2, params.getTransform().getTransform());

            case 17:
                return new CornerPainter();

            case 18:
                // Unlike codes 1 to 3, this painter gets the full width.
                return new SizedPainter(params.getWidth());

            case 19:
                // Takes the outer render transform and style, not the cap parameters.
                return new DiagonalPainter(settings.getTransform(), settings.getStyle());

            case 20:
                return new PlainPainter();

            case 255:
                try {
                    // Code 255 is a custom cap: one with a stroke path gets ShapePainter, which
                    // strokes it, and one without gets OutlinePainter, which fills its fill path.
                    OutlinedPath contour = spread ? params.getCustomStartCap() : params.getCustomEndCap();
                    return contour.hasStrokePath() ? new ShapePainter(settings) : new OutlinePainter(settings.getTransform(), settings.getStyle());

                } catch (ArgumentException ignored) {
                    return null;
                }

            default: return null;
        }
    }
}
