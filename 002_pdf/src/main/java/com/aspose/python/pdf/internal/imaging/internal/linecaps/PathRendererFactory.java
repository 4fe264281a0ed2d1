/*
 * Chooses the PathRenderer for one path end from the pen held by a PathCombiner's outliner. The
 * isOutput flag selects the start cap values, otherwise the end cap values, and the integer cap
 * code picks the class; null means no renderer. Codes that have both a plain and a stroker variant
 * choose by whether the pen transform is the identity.
 */
package com.aspose.python.pdf.internal.imaging.internal.linecaps;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.BevelJoinSimple;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.BevelJoinStroker;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.ButtCapRenderer;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.ImageRenderer;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.MiterJoinSimple;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.MiterJoinStroker;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.NoopRenderer;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.RoundJoinSimple;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.RoundJoinStroker;
import com.aspose.python.pdf.internal.imaging.internal.capstyles.SquareCapRenderer;
import com.aspose.python.pdf.internal.imaging.internal.customcaps.ContextPathRenderer;
import com.aspose.python.pdf.internal.imaging.internal.customcaps.TransformedPathRenderer;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Pen;
import com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap;
import com.aspose.python.pdf.internal.imaging.internal.paths.PathCombiner;

public class PathRendererFactory {

    public static PathRenderer createRenderer(PathCombiner combiner,
                                              boolean startCap,
                                              boolean isOutput) {
        // When startCap is true the method returns null before reading the pen, whatever the cap
        // settings.
        if (startCap) {
            return null;
        }

        Pen pen = combiner.getOutliner().getPen();
        // True picks the start cap code and false the end cap code; the same flag later picks the
        // custom start or end cap.
        int cap = isOutput ? pen.getStartCap() : pen.getEndCap();

        switch (cap) {
            case 0:
                return null;

            case 1:
                // With an identity pen transform the plain variant needs no arguments; otherwise
                // the stroker gets half the pen width and the transform, so width 6 gives 3. Codes
                // 2 and 3 follow the same rule.
                if (pen.getTransform().isIdentity()) {
                    return new MiterJoinSimple();
                }
                return new MiterJoinStroker(
                        pen.getWidth() / 2f,
                        pen.getTransform().toAffineTransform());

            case 2:
                if (pen.getTransform().isIdentity()) {
                    return new RoundJoinSimple();
                }
                return new RoundJoinStroker(
                        pen.getWidth() / 2f,
                        pen.getTransform().toAffineTransform());

            case 3:
                if (pen.getTransform().isIdentity()) {
                    return new BevelJoinSimple();
                }
                return new BevelJoinStroker(
                        pen.getWidth() / 2f,
                        pen.getTransform().toAffineTransform());

            case 17:
                return new ButtCapRenderer();

            case 18:
                // This renderer gets the full pen width, not half.
                return new SquareCapRenderer(pen.getWidth());

            case 19:
                // Uses the combiner's transform, not the pen transform.
                return new ImageRenderer(
                        combiner.getTransform(),
                        combiner.getOutliner());

            case 20:
                return new NoopRenderer();

            case 255:
                try {
                    CustomLineCap customCap = isOutput
                            ? pen.getCustomStartCap()
                            : pen.getCustomEndCap();

                    // Complex custom caps are stroked through ContextPathRenderer; others are
                    // copied as paths by TransformedPathRenderer.
                    return customCap.isComplex()
                            ? new ContextPathRenderer(combiner)
                            : new TransformedPathRenderer(
                            combiner.getTransform(),
                            combiner.getOutliner());
                } catch (ArgumentException ignored) {
                    // An ArgumentException while reading or testing the custom cap yields no
                    // renderer instead of propagating.
                    return null;
                }

            default:
                // Any unlisted cap code, including negative ones, returns null.
                return null;
        }
    }
}
