/*
 * Chooses and builds the PathAlignment used to offset a stroked path. Each builder takes half the
 * stroke width and the pen transform's scale and shear terms. It then picks the simplest alignment
 * that fits: an untransformed pen, a scale-only pen, or a general matrix. A dashed or compound pen
 * gets one interpolated layer per value pair, combined with a base offset in a CompositeAlignment.
 * A pen with alignment code 1 on a closed path gets a one-sided offset whose flag comes from
 * comparing the first and last segment directions. The left and right builders pick their variant
 * from the end and start cap codes.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.polynomial.ConicCoefficients;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/** Creates the {@link PathAlignment} that offsets a path by half the stroke width. */
public class OffsetFactory {

    /**
     * With end-cap correction the width comes from getEffectiveWidth; otherwise the pen's raw
     * width is used. A width of 4 gives 2 in the uncorrected case.
     */
    private static float halfWidth(StrokeSpec spec, boolean applyEndCapCorrection) {
        return applyEndCapCorrection ? spec.getEffectiveWidth() / 2f : spec.getParams().getWidth() / 2f;
    }

    /**
     * This public entry never applies end-cap correction.
     */
    public static PathAlignment buildOffset(StrokeSpec spec, GraphicsPath path) {
        return buildOffsetInternal(spec, path, false);
    }

    private static PathAlignment buildOffsetInternal(StrokeSpec spec, GraphicsPath path, boolean applyEndCapCorrection) {
        if (hasDashPattern(spec.getParams()))
            return buildPolylineOffset(spec, applyEndCapCorrection);

        return buildConditionalOffset(spec, path, applyEndCapCorrection);
    }

    /**
     * The transform is classified once, before the loop, so every layer uses the same case and, in
     * the general case, shares one matrix.
     */
    private static PathAlignment buildPolylineOffset(StrokeSpec spec, boolean applyEndCorrection) {
        float halfThick = halfWidth(spec, applyEndCorrection);
        AffineTransform transform = spec.getParams().getTransform().getTransform();
        float m00 = (float) transform.getScaleX();
        float m11 = (float) transform.getScaleY();
        float m10 = (float) transform.getShearX();
        float m01 = (float) transform.getShearY();

        boolean isUnitScale = false;
        boolean isScaleOnly = false;
        ConicCoefficients mat = null;

        // The comparisons are exact on floats, so a scale of 1.0000001 already counts as
        // scale-only. The matrix is built only in the sheared case and stays null otherwise.
        if (m00 == 1 && m11 == 1 && m10 == 0 && m01 == 0) {
            isUnitScale = true;
        } else if (m10 == 0 && m01 == 0) {
            isScaleOnly = true;
        } else {
            mat = ConicCoefficients.create(halfThick, m00, m10, m01, m11);
        }

        List<PathAlignment> layers = new ArrayList<PathAlignment>();
        float[] dashPattern = spec.getParams().getCompoundArray();

        // Only even indices start a layer, each paired with the next value. For example, {0, 0.3,
        // 0.7, 1} gives layers (0, 0.3) and (0.7, 1). The bound of length − 1 keeps seg + 1 in
        // range.
        for (int seg = 0; seg < dashPattern.length - 1; seg++) {
            if (seg % 2 != 0)
                continue;

            float start = dashPattern[seg];
            float end = dashPattern[seg + 1];
            PathAlignment layer = null;

            if (isUnitScale)
                layer = new InterpolatedAlignment(halfThick, start, end);
            else if (isScaleOnly)
                layer = new ScaledUniformOffset(halfThick, start, end, m00, m11);
            else
                layer = new InterpolatedOffset(start, end, mat);

            layers.add(layer);
        }

        // The base offset comes from buildOffset(spec), which ignores applyEndCorrection and
        // always uses the raw width.
        return new CompositeAlignment(buildOffset(spec), layers);
    }

    /**
     * The left side is driven by the end cap and the right side by the start cap. The direction
     * flag only chooses which custom cap is queried for code 255.
     */
    public static PathAlignment buildLeftOffset(StrokeSpec spec, GraphicsPath path) {
        return buildOffsetByStyle(spec, spec.getParams().getEndCap(), true, path);
    }

    public static PathAlignment buildRightOffset(StrokeSpec spec, GraphicsPath path) {
        return buildOffsetByStyle(spec, spec.getParams().getStartCap(), false, path);
    }

    private static PathAlignment buildOffsetByStyle(StrokeSpec spec, int styleCode, boolean isLeftDirection, GraphicsPath path) {
        // When no upper flag bits are set, end-cap correction is off. Code 1 goes through
        // buildOffsetInternal, so dashed pens still get layers. Every other such code goes
        // straight to the conditional offset.
        if ((styleCode & 0xf0) == 0) {
            boolean flag = false;
            if (styleCode == 1)
                return buildOffsetInternal(spec, path, flag);
            return buildConditionalOffset(spec, path, flag);
        }
        // style codes with the upper flag bits set
        boolean flag = true;
        // For code 255, correction is applied unless the matching custom cap reports isNone. If
        // reading the cap throws ArgumentException, the flag stays true.
        if (styleCode == 255) {
            try {
                flag = !(isLeftDirection ? spec.getParams().getCustomEndCap() : spec.getParams().getCustomStartCap()).isNone();
            } catch (ArgumentException ignored) {}
        }
        float halfThick = halfWidth(spec, flag);
        // This branch never looks at the pen transform. It returns only a SymmetricAlignment or a
        // plain OffsetAlignment.
        if (needsSpecialOffset(spec.getParams(), path)) {
            boolean isObtuse = computeEndAngle(path);
            return new SymmetricAlignment(halfThick, isObtuse);
        }
        return new OffsetAlignment(halfThick);
    }

    public static PathAlignment buildDefaultOffset(StrokeSpec spec, GraphicsPath path) {
        return buildConditionalOffset(spec, path, false);
    }

    /**
     * A one-sided transformed offset is used only when needsSpecialOffset holds. Otherwise the
     * symmetric sheared offset is used.
     */
    private static PathAlignment buildConditionalOffset(StrokeSpec spec, GraphicsPath path, boolean applyEndCorrection) {
        if (needsSpecialOffset(spec.getParams(), path)) {
            boolean flag = computeEndAngle(path);
            return buildTransformedOffset(spec, flag, applyEndCorrection);
        }
        return buildShearedOffset(spec, applyEndCorrection);
    }

    private static PathAlignment buildPlainOffset(StrokeSpec spec, boolean flag) {
        return buildTransformedOffset(spec, flag, false);
    }

    private static PathAlignment buildTransformedOffset(StrokeSpec spec, boolean flag, boolean applyEndCorrection) {
        float halfThick = halfWidth(spec, applyEndCorrection);
        AffineTransform transform = spec.getParams().getTransform().getTransform();
        float m00 = (float) transform.getScaleX();
        float m11 = (float) transform.getScaleY();
        float m10 = (float) transform.getShearX();
        float m01 = (float) transform.getShearY();

        // The identity check here needs both scales to be exactly +1, unlike buildShearedOffset,
        // which accepts −1 as well.
        if (m00 == 1 && m11 == 1 && m10 == 0 && m01 == 0)
            return new SymmetricAlignment(halfThick, flag);
        if (m10 == 0 && m01 == 0)
            return new ArcOffset(halfThick, flag, m00, m11);

        ConicCoefficients mat = ConicCoefficients.create(halfThick, m00, m10, m01, m11);
        return new MirroredOffset(flag, mat);
    }

    public static PathAlignment buildOffset(StrokeSpec spec) {
        return buildShearedOffset(spec, false);
    }

    private static PathAlignment buildShearedOffset(StrokeSpec spec, boolean applyEndCorrection) {
        float halfThick = halfWidth(spec, applyEndCorrection);
        AffineTransform transform = spec.getParams().getTransform().getTransform();
        float m00 = (float) transform.getScaleX();
        float m11 = (float) transform.getScaleY();
        float m10 = (float) transform.getShearX();
        float m01 = (float) transform.getShearY();

        // Math.abs lets pure reflections such as m00 = −1 still use the plain offset.
        if (Math.abs(m00) == 1 && Math.abs(m11) == 1 && m10 == 0 && m01 == 0)
            return new OffsetAlignment(halfThick);
        if (m10 == 0 && m01 == 0)
            return new ScaleShearOffset(halfThick, m00, m11);

        ConicCoefficients mat = ConicCoefficients.create(halfThick, m00, m10, m01, m11);
        return new MatrixOffset(mat);
    }

    /**
     * Returns true only for alignment code 1 on a pen without a dash pattern and a path with no
     * open figure.
     */
    private static boolean needsSpecialOffset(CacheEntry properties, GraphicsPath path) {
        boolean isMiter = properties.getAlignment() == 1;
        if (!isMiter || hasDashPattern(properties))
            return false;
        if (path.hasOpenFigure())
            return false;
        return true;
    }

    public static boolean hasDashPattern(CacheEntry properties) {
        float[] dashPattern = properties.getCompoundArray();
        // A null array, an array shorter than 2, an odd-length array and exactly {0, 1} all count
        // as no pattern. So {0, 0.5, 1} is rejected, while {0, 0.3, 0.7, 1} is accepted.
        return dashPattern != null && dashPattern.length > 1
                && dashPattern.length % 2 != 1
                && !(dashPattern.length == 2 && dashPattern[0] == 0f && dashPattern[1] == 1f);
    }

    /**
     * Compares the start direction of the first drawn segment with the end direction of the
     * segment at which both are known. A single curve decides alone; a line-only path uses its
     * first and second lines. A path with neither one curve nor two lines gives false.
     */
    private static boolean computeEndAngle(GraphicsPath path) {
        // A null transform makes the iterator return the path's own coordinates.
        PathIterator iterator = path.getNativePath().getPathIterator(null);
        float[] coordBuf = new float[6];
        FloatPoint vecFirst = null;
        FloatPoint vecLast = null;
        float cursorX = 0f;
        float cursorY = 0f;

        while (!iterator.isDone()) {
            // This is set only for a close segment, so a close never ends the scan by itself.
            boolean shouldContinue = false;

            switch (iterator.currentSegment(coordBuf)) {
                case PathIterator.SEG_MOVETO:
                    cursorX = coordBuf[0];
                    cursorY = coordBuf[1];
                    break;

                // The first line sets vecFirst and each later line overwrites vecLast. A line-only
                // path therefore stops after its second line; for A→B→C, vecFirst = B − A and
                // vecLast = C − B.
                case PathIterator.SEG_LINETO: {
                    float deltaX = coordBuf[0] - cursorX;
                    float deltaY = coordBuf[1] - cursorY;
                    if (vecFirst == null)
                        vecFirst = new FloatPoint(deltaX, deltaY);
                    else
                        vecLast = new FloatPoint(deltaX, deltaY);
                    cursorX = coordBuf[0];
                    cursorY = coordBuf[1];
                    break;
                }

                case PathIterator.SEG_QUADTO: {
                    float cpx = coordBuf[0];
                    float cpy = coordBuf[1];
                    float endx = coordBuf[2];
                    float endy = coordBuf[3];
                    float dx1 = cpx - cursorX;
                    float dy1 = cpy - cursorY;
                    // When the control point coincides with the start, the chord gives the start
                    // tangent. For example, start (0,0), control (0,0) and end (4,2) give (4,2).
                    if (dx1 == 0 && dy1 == 0) {
                        dx1 = endx - cursorX;
                        dy1 = endy - cursorY;
                    }
                    float dx2 = endx - cpx;
                    float dy2 = endy - cpy;
                    if (dx2 == 0 && dy2 == 0) {
                        dx2 = endx - cursorX;
                        dy2 = endy - cursorY;
                    }
                    // The first curve seen sets both vectors, so it alone decides the result.
                    if (vecFirst == null) {
                        vecFirst = new FloatPoint(dx1, dy1);
                        vecLast = new FloatPoint(dx2, dy2);
                    } else {
                        vecLast = new FloatPoint(dx2, dy2);
                    }
                    cursorX = endx;
                    cursorY = endy;
                    break;
                }

                case PathIterator.SEG_CUBICTO: {
                    float cpx1 = coordBuf[0];
                    float cpy1 = coordBuf[1];
                    float cpx2 = coordBuf[2];
                    float cpy2 = coordBuf[3];
                    float endx = coordBuf[4];
                    float endy = coordBuf[5];
                    float dx1 = cpx1 - cursorX;
                    float dy1 = cpy1 - cursorY;
                    // The start tangent tries the first control point, then the second, then the
                    // end, skipping each one that coincides with the start.
                    if (dx1 == 0 && dy1 == 0) {
                        dx1 = cpx2 - cursorX;
                        dy1 = cpy2 - cursorY;
                        if (dx1 == 0 && dy1 == 0) {
                            dx1 = endx - cursorX;
                            dy1 = endy - cursorY;
                        }
                    }
                    float dx2 = endx - cpx2;
                    float dy2 = endy - cpy2;
                    // The end tangent mirrors this, trying the second control point, then the
                    // first, then the start.
                    if (dx2 == 0 && dy2 == 0) {
                        dx2 = endx - cpx1;
                        dy2 = endy - cpy1;
                        if (dx2 == 0 && dy2 == 0) {
                            dx2 = endx - cursorX;
                            dy2 = endy - cursorY;
                        }
                    }
                    if (vecFirst == null) {
                        vecFirst = new FloatPoint(dx1, dy1);
                        vecLast = new FloatPoint(dx2, dy2);
                    } else {
                        vecLast = new FloatPoint(dx2, dy2);
                    }
                    cursorX = endx;
                    cursorY = endy;
                    break;
                }

                case PathIterator.SEG_CLOSE:
                    shouldContinue = true;
                    break;

                default:
                    break;
            }

            // The scan stops as soon as both vectors exist, so segments after the deciding one are
            // never read.
            if (!shouldContinue && vecFirst != null && vecLast != null)
                break;

            iterator.next();
        }

        // A path with only moves and closes, or with a single line, has no end direction and gives
        // false.
        if (vecFirst == null || vecLast == null)
            return false;
        return GeometryUtil.isSharpAngle(vecFirst.getX(), vecFirst.getY(), vecLast.getX(), vecLast.getY());
    }

    private static GraphicsPath toPath(List<FloatPoint> points, List<Byte> types) {
        byte[] typeArr = new byte[types.size()];
        for (int j = 0; j < typeArr.length; j++)
            typeArr[j] = types.get(j);
        FloatPoint[] pointArr = points.toArray(new FloatPoint[points.size()]);
        return new GraphicsPath(pointArr, typeArr);
    }
}
