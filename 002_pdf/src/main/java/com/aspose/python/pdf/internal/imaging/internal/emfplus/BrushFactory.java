/*
 * Turns a brush description held in a ShapeHolder into a drawing brush, and the holder's count
 * picks the kind: 0 solid, 1 hatch, 2 image, 3 path gradient, 4 linear gradient. The path gradient
 * case gets its boundary either from PathFactory or by curve fitting raw points, then flattens it
 * with toPolygon. Both gradient cases read optional color stops or blend arrays, and
 * getGradientStops builds the stops. getColorIndex uses the same count switch to read a single
 * packed color integer. PenFactory calls createBrush for pen fills, and the class has only static
 * members.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.gradient.Blend;
import com.aspose.python.pdf.internal.imaging.internal.format.Outline;
import com.aspose.python.pdf.internal.imaging.internal.path2.GradientStops;
import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import java.util.ArrayList;
import java.util.List;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.render4.PointConverter;
import com.aspose.python.pdf.internal.imaging.internal.curves.CurveFitter;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.drawing3.Box;
import com.aspose.python.pdf.internal.drawing3.BinaryData;
import com.aspose.python.pdf.internal.drawing3.ContentWrapper;
import com.aspose.python.pdf.internal.drawing3.ExtendedState;
import com.aspose.python.pdf.internal.drawing3.FloatSequence;
import com.aspose.python.pdf.internal.drawing3.GraphicsState;
import com.aspose.python.pdf.internal.drawing3.IndexInfo;
import com.aspose.python.pdf.internal.drawing3.IntSequence;
import com.aspose.python.pdf.internal.drawing3.Marker;
import com.aspose.python.pdf.internal.drawing3.Segment;
import com.aspose.python.pdf.internal.drawing3.ShapeArray;
import com.aspose.python.pdf.internal.drawing3.ShapeHolder;

public final class BrushFactory {
    /**
     * Returns null instead of a brush in two cases: an image source whose size is not 1, and a
     * path gradient whose link is neither a ContentWrapper nor a ShapeArray. Callers must allow
     * for that null. A count outside 0 to 4 throws ArgumentOutOfRangeException.
     */
    public static Brush2 createBrush(ShapeHolder emfPlusBrush) {
        Brush2 result;

        switch (emfPlusBrush.getCount()) {
            case 0:
                // Each case casts getShape() to the type that goes with its count, so a non-null
                // shape of another type fails with ClassCastException.
                Marker marker = (Marker) emfPlusBrush.getShape();

                // The marker code is used as it is, as a packed color integer for the solid fill.
                int color = marker.getCode();
                result = new SolidBrush(new Color2(color));

                break;
            case 1:
                IndexInfo brush = (IndexInfo) emfPlusBrush.getShape();
                // Patch, minor and major go to the hatch brush in that order; getColorIndex
                // reports the minor value for this kind.
                result = new HatchBrush(brush.getPatch(), new Color2(brush.getMinor()), new Color2(brush.getMajor()));

                break;
            case 2:
                Segment segment = (Segment) emfPlusBrush.getShape();
                // Only a source of size 1 is read; any other size gives a null brush rather than
                // an exception.
                if (segment.getLink().getSource().getSize() != 1) {
                    result = null;
                    break;
                }

                Box box = ((Box) segment.getLink().getSource().getContent());
                byte[] buf = null;
                // Bytes are taken only when the box bottom is 1. Otherwise buf stays null and the
                // ImageBrush is built from null bytes and the segment size.
                if (box.getBottom() == 1) {
                    buf = ((BinaryData) box.getResource()).getBytes();
                }

                result = new ImageBrush(buf, segment.getSize());
                break;
            case 3: {
                GraphicsState gradient = (GraphicsState) emfPlusBrush.getShape();

                ContentGroup path;
                // The gradient boundary comes from one of two link types: a ContentWrapper payload
                // decoded by PathFactory, or a ShapeArray of raw points.
                if (TypeChecks.isType(gradient.getLink(), ContentWrapper.class)) {
                    path = PathFactory.createPath(((ContentWrapper) gradient.getLink()).getPayload());
                } else if (TypeChecks.isType(gradient.getLink(), ShapeArray.class)) {

                    // The raw points are converted and passed to CurveFitter.fitPoints with the
                    // arguments true and 0.5f. The fitted points form a single figure in a new
                    // group.
                    Subpath figure = Subpath.fromPoints(CurveFitter
                            .fitPoints(PointConverter.toPoints(((ShapeArray) gradient.getLink()).getShapes()), true, 0.5f), true);

                    path = new ContentGroup();
                    path.addFigure(figure);
                } else {
                    // Unlike the other null results, this one returns at once and skips the shared
                    // return at the end of the method.
                    return null;
                }

                Color2[] interpolationColors = null;

                // The int dash array holds packed colors here, and each entry becomes one boundary
                // color, so three ints give three end colors. A null or empty array leaves
                // interpolationColors null.
                int[] dashedPattern = gradient.getDashArray();
                if ((dashedPattern != null) && (dashedPattern.length > 0)) {
                    interpolationColors = new Color2[dashedPattern.length];

                    for (int i = 0; i < dashedPattern.length; i++) {
                        interpolationColors[i] = new Color2(dashedPattern[i]);
                    }
                }

                Matrix2 matrix = null;
                ColorStop[] gradientStops = null;

                float[] blendFactors = null;
                float[] blendPositions = null;

                // The config is optional; without it the brush gets no extra matrix, stops or
                // blend. A non-null font supplies the matrix.
                if (gradient.getConfig() != null) {
                    if (gradient.getConfig().getFont() != null) {
                        matrix = TransformConverter.toMatrix(gradient.getConfig().getFont());
                    }

                    // The color space holds either an IntSequence, which gives color stops, or a
                    // FloatSequence, which gives blend factors and positions. The IntSequence is
                    // checked first, and any other type gives neither.
                    IntSequence intSequence = TypeChecks.asType(gradient.getConfig().getColorSpace(), IntSequence.class);
                    if (intSequence != null) {
                        gradientStops = getGradientStops(intSequence);
                    } else {
                        FloatSequence floatSequence = TypeChecks.asType(gradient.getConfig().getColorSpace(), FloatSequence.class);
                        if (floatSequence != null) {
                            // Values and samples must both be present and of equal length, because
                            // each factor pairs with the position at the same index.
                            Preconditions.check(
                                floatSequence.getValues() != null &&
                                floatSequence.getSamples() != null &&
                                floatSequence.getValues().length == floatSequence.getSamples().length);

                            blendFactors = floatSequence.getValues();
                            blendPositions = floatSequence.getSamples();
                        }
                    }
                }

                // The CTM is read as a point, and that point becomes the gradient center.
                FloatPoint center = PointConverter.toPoint(gradient.getCtm());

                // The path gradient: the flag count is the center color, the interpolation colors
                // are the colors on the boundary (the center color when there are none).
                ArgbColor centerColor = ArgbColor.fromArgb(gradient.getFlagCount());
                ArgbColor[] endColors = new ArgbColor[]{centerColor};
                if (interpolationColors != null) {
                    endColors = new ArgbColor[interpolationColors.length];
                    for (int i = 0; i < interpolationColors.length; i++) {
                        endColors[i] = ArgbColor.fromArgb(interpolationColors[i].toArgb());
                    }
                }

                // toPolygon flattens the boundary path into one vertex list before the shading is
                // built.
                OutlineBrush shading = new OutlineBrush(toPolygon(path), centerColor, endColors);
                shading.setCenterPoint(center);
                if (gradientStops != null) {
                    // Stops are unpacked into parallel color and offset arrays that keep the order
                    // of the stops.
                    ArgbColor[] colors = new ArgbColor[gradientStops.length];
                    float[] positions = new float[gradientStops.length];
                    for (int i = 0; i < gradientStops.length; i++) {
                        colors[i] = ArgbColor.fromArgb(gradientStops[i].getColor().toArgb());
                        positions[i] = gradientStops[i].getOffset();
                    }
                    shading.setGradientStops(new GradientStops(colors, positions));
                }
                if (blendFactors != null) {
                    Blend blend = new Blend();
                    blend.setFactors(blendFactors);
                    blend.setPositions(blendPositions);
                    shading.setBlend(blend);
                }

                if (matrix != null) {
                    // The brush's current transform is read, multiplied by the config matrix and
                    // set back, so the matrix is combined with the existing transform instead of
                    // replacing it.
                    Matrix2 transform = shading.getTransform();
                    transform.multiply(matrix);
                    shading.setTransform(transform);
                }

                result = shading;
                break;
            }
            case 4: {
                // Linear gradient: the same optional stop-or-blend logic as above, read from the
                // functions object instead of the config.
                ExtendedState extendedGradient = (ExtendedState) emfPlusBrush.getShape();

                Matrix2 m = null;
                ColorStop[] gradientStops = null;

                float[] blendFactors = null;
                float[] blendPositions = null;

                if (extendedGradient.getFunctions() != null) {
                    Matrix2 matrix1 = extendedGradient.getFunctions().getFunction();
                    // The function matrix is converted only when present; otherwise m stays null
                    // and the brush transform is left as built.
                    m = matrix1 == null ? null : TransformConverter.toMatrix(matrix1);

                    IntSequence intSequence = extendedGradient.getFunctions().getPrimaryFunction();
                    if (intSequence != null) {
                        gradientStops = getGradientStops(intSequence);
                    } else {
                        FloatSequence floatSequence = extendedGradient.getFunctions().getPrimaryElement();
                        if (floatSequence != null) {
                            Preconditions.check(
                                floatSequence.getValues() != null &&
                                floatSequence.getSamples() != null &&
                                floatSequence.getValues().length == floatSequence.getSamples().length);

                            blendFactors = floatSequence.getValues();
                            blendPositions = floatSequence.getSamples();
                        }
                    }
                }

                // The rectangle comes from getTransform, and gapX and mode are the two end colors,
                // packed ints wrapped in Color2.
                LinearGradientBrush linearGradientBrush = new LinearGradientBrush(
                    extendedGradient.getTransform(),
                    new Color2(extendedGradient.getGapX()),
                    new Color2(extendedGradient.getMode()));

                linearGradientBrush.setWrapMode(extendedGradient.getGapY());
                // Stops and blend arrays are set even when null. At most one of the two groups is
                // non-null, because an IntSequence is checked before a FloatSequence.
                linearGradientBrush.setGradientStops(gradientStops);
                linearGradientBrush.setBlendPositions(blendPositions);
                linearGradientBrush.setBlendFactors(blendFactors);

                if (m != null) {
                    Matrix2 transform = linearGradientBrush.getTransform();
                    transform.multiply(m);
                    linearGradientBrush.setTransform(transform);
                }

                result = linearGradientBrush;
                break;
            }
            default:
                // Counts outside 0 to 4 end here.
                throw new ArgumentOutOfRangeException("emfPlusBrush");
        }

        return result;
    }

    /**
     * Returns one packed color integer for the brush: the marker code for solid, the minor value
     * for hatch, and 0 for image and gradient brushes. It has the same count range and exception
     * as createBrush.
     */
    public static int getColorIndex(ShapeHolder emfPlusBrush) {
        int result = 0;
        switch (emfPlusBrush.getCount()) {
            case 0:
                Marker marker = (Marker) emfPlusBrush.getShape();

                result = marker.getCode();
                break;
            case 1:
                IndexInfo brush = (IndexInfo) emfPlusBrush.getShape();
                result = brush.getMinor();
                break;
            case 2:
            case 3:
            case 4:
                break;
            default:
                throw new ArgumentOutOfRangeException("emfPlusBrush");
        }

        return result;
    }

    /**
     * Pairs each index with the sample at the same position to make a ColorStop, and the two
     * arrays must have equal length. For example, indices [a, b] with samples [0, 1] give stop a
     * at 0 and stop b at 1.
     */
    private static ColorStop[] getGradientStops(IntSequence intSequence) {
        int[] colors = intSequence.getIndices();
        float[] positions = intSequence.getSamples();

        Preconditions.check(colors.length == positions.length);

        ColorStop[] gradientStops = new ColorStop[positions.length];
        for (int i = 0; i < gradientStops.length; i++) {
            gradientStops[i] = new ColorStop(new Color2(colors[i]), positions[i]);
        }

        return gradientStops;
    }

    /**
     * The private constructor blocks instances from outside the class, which has only static
     * members.
     */
    private BrushFactory() {
    }


    /**
     * The boundary of a path gradient: the points of the path's figures in order (curves
     * flattened, under the path's matrix).
     */
    private static FloatPoint[] toPolygon(ContentGroup path) {
        // Points build up across every figure and shape into one flat list, so several figures
        // still give a single polygon.
        List<FloatPoint> points = new ArrayList<FloatPoint>();
        for (Figure figure : Outline.toPath(path).getFigures()) {
            for (SegmentedShape shape : figure.getShapes()) {
                LineSegment2[] segments = shape.getSegments();
                for (int i = 0; i < segments.length; i++) {
                    // Each shape adds the start of its first segment, then the end of every
                    // segment. Segments A to B and B to C give A, B, C.
                    if (points.isEmpty() || i == 0) {
                        PointF start = segments[i].getStartPoint();
                        points.add(new FloatPoint(start.getX(), start.getY()));
                    }
                    PointF end = segments[i].getEndPoint();
                    points.add(new FloatPoint(end.getX(), end.getY()));
                }
            }
        }
        return points.toArray(new FloatPoint[0]);
    }
}
