/*
 * Turns SVG shape elements into renderer geometry. Circles and ellipses become lists of cubic
 * curve segments, and polygons and polylines become one line segment. Rectangles become either a
 * plain rectangle or a closed outline of corner curves and straight edges, and single path curve
 * commands become one cubic segment. Lengths are read through the LengthParser given to the
 * constructor, and only poly shapes hand a transform to the ShapeTransformer. Curve commands share
 * state through each PathSegment's values map: every call appends the points it used, and smooth
 * commands read the previous segment's last four values, so commands must be converted in path
 * order.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.PathBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.util.NumberHelper;
import com.aspose.python.pdf.internal.svgdom.SvgElement;
import com.aspose.python.pdf.internal.geometry.GeometryUtils;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the parser, transformer and arc builder that the shape methods share; these fields are set
 * only in the constructor, so per-path state lives in the PathSegment objects passed in.
 */
class SvgShapeConverter {
    /**
     * Converts attribute strings such as "cx" or a single point token into floats; every shape
     * reads its lengths through it.
     */
    private LengthParser lengthParser;
    private ShapeTransformer transformer;
    /**
     * Created once per converter; its constructor fills the static edge tables that the
     * rounded-rectangle branch reads.
     */
    private EllipseArcBuilder arcBuilder;
    /**
     * Position in this table selects the switch case in the circle and ellipse builders: cx 0, cy
     * 1, r 2, rx 3, ry 4.
     */
    private final static NameTable ATTRIBUTE_NAMES = new NameTable(new String[]{"cx", "cy", "r", "rx", "ry"});

    SvgShapeConverter(LengthParser lengthParser, ShapeTransformer shapeTransformer) {
        this.lengthParser = lengthParser;
        this.transformer = shapeTransformer;
        this.arcBuilder = new EllipseArcBuilder();
    }

    /**
     * Copies the map's values, read by keys 0 through size-1, into a flat coordinate array; keys
     * must run contiguously from 0, because a missing key makes get return null and unboxing it
     * throws NullPointerException.
     */
    LineSegment buildPointData(SvgElement e, Map<Integer, Float> pointData, boolean closed) {
        float[] points = new float[pointData.size()];
        for (int i = 0; i < pointData.size(); i++) {
            points[i] = pointData.get(i).floatValue();
        }
        return new LineSegment(points);
    }

    /**
     * Samples count evenly spaced points along the cubic whose start, two controls and end sit in
     * segment[0..7]; t steps by 1/(count-1), so count 3 evaluates t = 0, 0.5 and 1 and the first
     * and last samples are the curve's endpoints.
     */
    static PointF[] createBezierCurves(float[] segment, int count) {
        PointF[] points = new PointF[count];
        for (int i = 0; i < count; i++) {
            points[i] = GeometryUtils.pointOnCubic(new PointF(segment[0], segment[1]), new PointF(segment[2], segment[3]), new PointF(segment[4], segment[5]), new PointF(segment[6], segment[7]), i / (float)(count-1));
        }
        return points;
    }

    /**
     * Uses the same eight-float layout as createBezierCurves: start, first control, second
     * control, end, each as x then y; the builder is returned without build being called.
     */
    PathBuilder createPathBuilder(float[] segment) {
        PathBuilder m = new PathBuilder();
        m.setStart(new PointF(segment[0], segment[1]));
        m.setControl1(new PointF(segment[2], segment[3]));
        m.setControl2(new PointF(segment[4], segment[5]));
        m.setEnd(new PointF(segment[6], segment[7]));
        return m;
    }

    // Reflects point0 about point1.
    private PointF reflectPoint(PointF point0, PointF point1) {
        // Example: point0 (1, 2) about point1 (3, 3) gives (3 + 2, 3 + 1) = (5, 4), the same
        // distance past point1 in the same direction.
        PointF result = new PointF();
        result.setX(point1.getX() + (point1.getX() - point0.getX()));
        result.setY(point1.getY() + (point1.getY() - point0.getY()));
        return result;
    }

    /**
     * Converts only segments[0] into one cubic CurveSegment starting at the current point (prevX,
     * prevY), and appends the points it used to segments[0].values, keyed by the map's current
     * size so the map grows like a list. Relative forms add the current point to every argument,
     * control points included. prevSegment is dereferenced for types 11 to 16, so it must not be
     * null there. Any other type leaves points all zero, giving a curve collapsed at the origin.
     */
    CurveSegment appendPathCommand(SvgElement e, PathSegment[] segments, PathSegment prevSegment, boolean w, float prevX, float prevY) {
        float[] points = new float[8];
        // Cubic types; each stores eight values ending with the second control point and the end
        // point, which a smooth cubic mirrors.
        List<Integer> typesOfB = new LinkedList<Integer>();
        typesOfB.addAll(Arrays.asList(new Integer[]{9, 10, 11, 12}));
        // Quadratic types; each stores six quadratic values, so its last four are the control
        // point and the end point.
        List<Integer> typesOfQ = new LinkedList<Integer>();
        typesOfQ.addAll(Arrays.asList(new Integer[]{13, 14, 15, 16}));
        // Example for type 10 with current point (10, 20) and args 1 to 6: points become (10, 20),
        // (11, 22), (13, 24), (15, 26).
        if (segments[0].type == 9 || segments[0].type == 10) {
            // cubic curve, absolute (9) or relative (10)
            points[0] = prevX;
            points[1] = prevY;
            if (segments[0].type == 10) {
                points[2] = prevX + segments[0].args.get(0).floatValue();
                points[3] = prevY + segments[0].args.get(1).floatValue();
                points[4] = prevX + segments[0].args.get(2).floatValue();
                points[5] = prevY + segments[0].args.get(3).floatValue();
                points[6] = prevX + segments[0].args.get(4).floatValue();
                points[7] = prevY + segments[0].args.get(5).floatValue();
            }
            else {
                points[2] = segments[0].args.get(0).floatValue();
                points[3] = segments[0].args.get(1).floatValue();
                points[4] = segments[0].args.get(2).floatValue();
                points[5] = segments[0].args.get(3).floatValue();
                points[6] = segments[0].args.get(4).floatValue();
                points[7] = segments[0].args.get(5).floatValue();
            }
            // All eight cubic values are stored; a following smooth cubic reads values size-4 to
            // size-1 as this curve's second control and end point.
            for (float point : points) {
                segments[0].values.put(segments[0].values.size(), point);
            }
        }
        else if (segments[0].type == 11 || segments[0].type == 12) {
            // smooth cubic curve: the first control point mirrors the previous cubic's last one
            if (typesOfB.contains(prevSegment.type)) {
                // The previous command was a cubic, so its second control point is reflected about
                // its end point to give this curve's first control point.
                points[0] = prevX;
                points[1] = prevY;
                // Example: previous second control (4, 0) and end (6, 2) give first control (8,
                // 4).
                final PointF c = reflectPoint(new PointF(prevSegment.values.get(prevSegment.values.size() - 4).floatValue(), prevSegment.values.get(prevSegment.values.size() - 3).floatValue()), new PointF(prevSegment.values.get(prevSegment.values.size() - 2).floatValue(), prevSegment.values.get(prevSegment.values.size() - 1).floatValue()));
                points[2] = c.getX();
                points[3] = c.getY();
            }
            else {
                // With no cubic before, the first control point coincides with the current point,
                // as SVG specifies for a smooth cubic after any other command.
                points[0] = prevX;
                points[1] = prevY;
                points[2] = prevX;
                points[3] = prevY;
            }
            // Smooth cubic args hold only the second control point and the end point, four values
            // in all.
            if (segments[0].type == 12) {
                points[4] = prevX + segments[0].args.get(0).floatValue();
                points[5] = prevY + segments[0].args.get(1).floatValue();
                points[6] = prevX + segments[0].args.get(2).floatValue();
                points[7] = prevY + segments[0].args.get(3).floatValue();
            }
            else {
                points[4] = segments[0].args.get(0).floatValue();
                points[5] = segments[0].args.get(1).floatValue();
                points[6] = segments[0].args.get(2).floatValue();
                points[7] = segments[0].args.get(3).floatValue();
            }
            for (float point : points) {
                segments[0].values.put(segments[0].values.size(), point);
            }
        }
        else if (segments[0].type == 13 || segments[0].type == 14) {
            // quadratic curve, converted to a cubic one
            float[] quadPoints = new float[6];
            // Quadratic layout is start, control, end; the start is always the current point.
            quadPoints[0] = prevX;
            quadPoints[1] = prevY;
            if (segments[0].type == 14) {
                quadPoints[2] = prevX + segments[0].args.get(0).floatValue();
                quadPoints[3] = prevY + segments[0].args.get(1).floatValue();
                quadPoints[4] = prevX + segments[0].args.get(2).floatValue();
                quadPoints[5] = prevY + segments[0].args.get(3).floatValue();
            }
            else {
                quadPoints[2] = segments[0].args.get(0).floatValue();
                quadPoints[3] = segments[0].args.get(1).floatValue();
                quadPoints[4] = segments[0].args.get(2).floatValue();
                quadPoints[5] = segments[0].args.get(3).floatValue();
            }
            // The result is read below as the four cubic points, so it must hold at least eight
            // values.
            points = GeometryUtils.quadraticToCubic(quadPoints);
            // The quadratic points, not the cubic ones, are stored, so a following smooth
            // quadratic finds this curve's control point at values size-4 and size-3.
            for (float point : quadPoints) {
                segments[0].values.put(segments[0].values.size(), point);
            }
        }
        else if (segments[0].type == 15 || segments[0].type == 16) {
            // smooth quadratic curve: the control point mirrors the previous quadratic's one
            float[] quadPoints = new float[6];
            // The previous command was quadratic, so its stored control point is reflected about
            // (prevX, prevY) rather than about its stored end point.
            if (typesOfQ.contains(prevSegment.type)) {
                quadPoints[0] = prevX;
                quadPoints[1] = prevY;
                // Example: previous control (2, 0) with current point (4, 2) gives control (6, 4).
                final PointF c = reflectPoint(new PointF(prevSegment.values.get(prevSegment.values.size() - 4).floatValue(), prevSegment.values.get(prevSegment.values.size() - 3).floatValue()), new PointF(prevX, prevY));
                quadPoints[2] = c.getX();
                quadPoints[3] = c.getY();
            }
            else {
                // Without a preceding quadratic the control point equals the current point, which
                // makes the curve a straight line to the end point.
                quadPoints[0] = prevX;
                quadPoints[1] = prevY;
                quadPoints[2] = prevX;
                quadPoints[3] = prevY;
            }
            // Smooth quadratic args hold only the end point.
            if (segments[0].type == 16) {
                quadPoints[4] = prevX + segments[0].args.get(0).floatValue();
                quadPoints[5] = prevY + segments[0].args.get(1).floatValue();
            }
            else {
                quadPoints[4] = segments[0].args.get(0).floatValue();
                quadPoints[5] = segments[0].args.get(1).floatValue();
            }
            points = GeometryUtils.quadraticToCubic(quadPoints);
            for (float point : quadPoints) {
                segments[0].values.put(segments[0].values.size(), point);
            }
        }
        // Each of the four curve branches has set all eight values by here; they become the start,
        // controls and end of the returned segment.
        PathBuilder m = new PathBuilder();
        m.setStart(new PointF(points[0], points[1]));
        m.setControl1(new PointF(points[2], points[3]));
        m.setControl2(new PointF(points[4], points[5]));
        m.setEnd(new PointF(points[6], points[7]));
        return new CurveSegment(m.build());
    }

    /**
     * Reads cx, cy and r, each 0 when absent, and returns the cubic segments that
     * GeometryUtils.circleCurves yields, in its order; rx and ry match table entries 3 and 4 but
     * have no case here, so circles ignore them.
     */
    GraphicElement buildCircleCurves(SvgElement e, boolean svg, SizeF matrix) {
        float cx = 0;
        float cy = 0;
        float radius = 0;
        for (Map.Entry entry : e.attributes.entrySet()) {
            // Only names present as keys are parsed, so a missing cx, cy or r keeps its 0 default,
            // and a radius of 0 still goes through circleCurves.
            switch (ATTRIBUTE_NAMES.indexOf(((String) entry.getKey()).toString())) {
                case 0:
                    cx = lengthParser.parse(e.attributes.get("cx").toString(), "cx", e);
                    break;
                case 1:
                    cy = lengthParser.parse(e.attributes.get("cy").toString(), "cy", e);
                    break;
                case 2:
                    radius = lengthParser.parse(e.attributes.get("r").toString(), "r", e);
                    break;
                default:
                    break;
            }
        }
        // Each list entry is read as a float[8] in start, control, control, end order.
        List curves = GeometryUtils.circleCurves(radius, cx, cy);
        GraphicElement path = new GraphicElement();
        for (int i = 0; i < curves.size(); i++) {
            float[] curve = (float[]) curves.get(i);
            PathBuilder pathBuilder = new PathBuilder();
            pathBuilder.setStart(new PointF(curve[0], curve[1]));
            pathBuilder.setControl1(new PointF(curve[2], curve[3]));
            pathBuilder.setControl2(new PointF(curve[4], curve[5]));
            pathBuilder.setEnd(new PointF(curve[6], curve[7]));
            path.add(new CurveSegment(pathBuilder.build()));
        }
        return path;
    }

    GraphicElement buildEllipseCurves(SvgElement e, SizeF size) {
        // Attributes are updated before they are read, as buildRectangle also does.
        e.updateAttributes();
        float cx = 0;
        float cy = 0;
        float rx = 0;
        float ry = 0;
        for (Map.Entry entry : e.attributes.entrySet()) {
            // Here r (index 2) has no case, so only rx and ry set the radii.
            switch (ATTRIBUTE_NAMES.indexOf(((String) entry.getKey()).toString())) {
                case 0:
                    cx = lengthParser.parse(e.attributes.get("cx").toString(), "cx", e);
                    break;
                case 1:
                    cy = lengthParser.parse(e.attributes.get("cy").toString(), "cy", e);
                    break;
                case 3:
                    rx = lengthParser.parse(e.attributes.get("rx").toString(), "rx", e);
                    break;
                case 4:
                    ry = lengthParser.parse(e.attributes.get("ry").toString(), "ry", e);
                    break;
                default:
                    break;
            }
        }
        // circleCurves takes the radius and centre, while ellipseCurves takes the bounding box: cx
        // 50, cy 30, rx 10, ry 5 becomes x 40, y 25, width 20, height 10.
        List curves = GeometryUtils.ellipseCurves(cx - rx, cy - ry, rx * 2.0F, ry * 2.0F);
        GraphicElement path = new GraphicElement();
        for (int i = 0; i < curves.size(); i++) {
            float[] curve = (float[]) curves.get(i);
            PathBuilder pathBuilder = new PathBuilder();
            pathBuilder.setStart(new PointF(curve[0], curve[1]));
            pathBuilder.setControl1(new PointF(curve[2], curve[3]));
            pathBuilder.setControl2(new PointF(curve[4], curve[5]));
            pathBuilder.setEnd(new PointF(curve[6], curve[7]));
            path.add(new CurveSegment(pathBuilder.build()));
        }
        return path;
    }

    /**
     * Polygon and polyline share this path: the parsed coordinates form one LineSegment, marked
     * closed when closed is true, wrapped in a PathConsumer so that a transform attribute is
     * applied to the group.
     */
    PathConsumer buildPolyShape(SvgElement e, SizeF size, boolean closed) {
        float[] points = parsePoints(size.copy(), e, closed, true);
        PathConsumer group = new PathConsumer();
        GraphicElement path = new GraphicElement();
        path.add(new LineSegment(points));
        path.setClosed(closed);
        group.addChild((ApsNode) path);
        // Without a transform attribute the group is returned as built and the transformer is not
        // called.
        if (e.attributes.containsKey("transform")) {
            transformer.applyTransform(e, group, size.copy());
        }
        return group;
    }

    /**
     * Splits the normalized points attribute on commas and spaces, parses each token as a length
     * with an empty attribute name, and returns the values in x, y order.
     */
    float[] parsePoints(SizeF size, SvgElement e, boolean closed, boolean parseAll) {
        float[] empty = new float[0];
        String[] tokens = StringHelper.split(SvgStringUtils.normalize(ValueConverter.toString(e.attributes.get("points")), false), new String[]{",", " "}, 1);
        // When closed, two extra slots hold a copy of the first point: "0,0 10,0 10,10" gives six
        // tokens and, closed, eight floats ending 0, 0.
        float[] points = closed ? new float[tokens.length + 2] : new float[tokens.length];
        int index = 0;
        int parity = 0;
        for (String token : tokens) {
            points[index] = lengthParser.parse(token.trim(), StringHelper.EMPTY, e);
            parity = parity == 0 ? 1 : 0;
            index++;
        }
        // a closed shape repeats its first point at the end
        if (closed) {
            points[index] = points[0];
            points[index + 1] = points[1];
        }
        return points;
    }

    /**
     * Builds a closed path only when x, y, width and height are all present, either as a plain
     * rectangle or as a rounded outline of four edges.
     */
    GraphicElement buildRectangle(SvgElement e, SizeF size) {
        GraphicElement path = new GraphicElement();
        e.updateAttributes();
        if (e.attributes.containsKey("x") && e.attributes.containsKey("y") && e.attributes.containsKey("width")
                && e.attributes.containsKey("height")) {
            size.getWidth();
            size.getHeight();
            if (e.attributes.containsKey("bounding-box-width")) {
                lengthParser.parse(e.attributes.get("bounding-box-width").toString(), StringHelper.EMPTY, e);
            }
            if (e.attributes.containsKey("bounding-box-height")) {
                lengthParser.parse(e.attributes.get("bounding-box-height").toString(), StringHelper.EMPTY, e);
            }
            float width = lengthParser.parse(e.attributes.get("width").toString(), "width", e);
            float height = lengthParser.parse(e.attributes.get("height").toString(), "height", e);
            float x = lengthParser.parse(e.attributes.get("x").toString(), "x", e);
            float y = lengthParser.parse(e.attributes.get("y").toString(), "y", e);
            // Only when neither rx nor ry exists is the rectangle added directly.
            if (!e.attributes.containsKey("rx") && !e.attributes.containsKey("ry")) {
                path.addRectangle(new RectangleF(x, y, width, height));
            }
            else {
                RectangleF rect = new RectangleF(x, y, width, height);
                // A missing rx or ry takes the value of the other.
                float rx = 0.0F;
                float ry = 0.0F;
                if (e.attributes.containsKey("rx")) {
                    rx = lengthParser.parse(e.attributes.get("rx").toString(), "rx", e);
                }
                if (e.attributes.containsKey("ry")) {
                    ry = lengthParser.parse(e.attributes.get("ry").toString(), "ry", e);
                }
                // Example: rx 5 with no ry gives rx = ry = 5, and every edge gets corner diameters
                // (10, 10).
                if (!e.attributes.containsKey("rx")) {
                    rx = ry;
                }
                if (!e.attributes.containsKey("ry")) {
                    ry = rx;
                }
                // The edges are added in the order top, right, bottom, left, so each continues
                // around the outline. Each edge also draws both of its corners. Each call gets its
                // own copy of rect and of the corner diameters.
                GraphicElement topEdge = this.arcBuilder.topEdge(rect.copy(), new PointF(rx * 2.0F, ry * 2.0F),
                        new PointF(rx * 2.0F, ry * 2.0F));
                for (int i = 0; i < topEdge.getCount(); i++) {
                    path.add(topEdge.get(i));
                }
                GraphicElement rightEdge = this.arcBuilder.rightEdge(rect.copy(), new PointF(rx * 2.0F, ry * 2.0F),
                        new PointF(rx * 2.0F, ry * 2.0F));
                for (int i = 0; i < rightEdge.getCount(); i++) {
                    path.add(rightEdge.get(i));
                }
                GraphicElement bottomEdge = this.arcBuilder.bottomEdge(rect.copy(), new PointF(rx * 2.0F, ry * 2.0F),
                        new PointF(rx * 2.0F, ry * 2.0F));
                for (int i = 0; i < bottomEdge.getCount(); i++) {
                    path.add(bottomEdge.get(i));
                }
                GraphicElement leftEdge = this.arcBuilder.leftEdge(rect.copy(), new PointF(rx * 2.0F, ry * 2.0F),
                        new PointF(rx * 2.0F, ry * 2.0F));
                for (int i = 0; i < leftEdge.getCount(); i++) {
                    path.add(leftEdge.get(i));
                }
            }
            path.setClosed(true);
            return path;
        }
        // Reached only when one of x, y, width or height is missing: the path is empty and not
        // closed.
        return path;
    }

    // Builds the edges of a rounded rectangle, each with its two corners.
    static class EllipseArcBuilder {
        private static final int MOVE_TO = 0;
        private static final int LINE_TO = 1;
        private static final int CURVE_TO = 3;
        /**
         * Fraction of a corner's diameter from the corner to each control point: 0.5 - (2/3)(sqrt
         * 2 - 1), about 0.2239. Arc endpoints sit at 0.5 of the diameter, one radius, so each
         * handle is about 0.2761 of the diameter, 0.5523 times the radius, the usual cubic
         * approximation of a quarter ellipse.
         */
        private static double controlOffset = 0.5 - 0.6666666666666666 * (MathHelper.sqrt(2.0) - 1.0);
        /**
         * Kind of each table row in buildEdge: move to the first corner's start, curve around that
         * corner, line along the edge, curve around the second corner.
         */
        private int[] segmentKinds = {0, 3, 1, 3};
        // rows of (x fraction of width, x factor of rx, y fraction of height, y factor of ry), one point per four values
        private static double[][] topEdgeSegments;
        private static double[][] rightEdgeSegments;
        private static double[][] bottomEdgeSegments;
        private static double[][] leftEdgeSegments;

        EllipseArcBuilder() {
            // The static tables are filled here rather than in a static initializer, so they are
            // null until the first EllipseArcBuilder exists, and each new instance refills them
            // with equal values.
            topEdgeSegments = new double[4][];
            // Top edge: start one radius below the top-left corner, curve to one radius right of
            // it, line to one radius short of the right side, curve to one radius below the
            // top-right corner.
            topEdgeSegments[0] = new double[]{0.0, 0.0, 0.0, 0.5};
            topEdgeSegments[1] = new double[]{0.0, 0.0, 0.0, controlOffset, 0.0, controlOffset, 0.0, 0.0, 0.0, 0.5, 0.0, 0.0};
            topEdgeSegments[2] = new double[]{1.0, -0.5, 0.0, 0.0};
            topEdgeSegments[3] = new double[]{1.0, -controlOffset, 0.0, 0.0, 1.0, 0.0, 0.0, controlOffset, 1.0, 0.0, 0.0, 0.5};
            rightEdgeSegments = new double[4][];
            // The right edge starts where the top edge's last curve starts, so it draws the
            // top-right corner again before running down to the bottom-right corner.
            rightEdgeSegments[0] = new double[]{1.0, -0.5, 0.0, 0.0};
            rightEdgeSegments[1] = new double[]{1.0, -controlOffset, 0.0, 0.0, 1.0, 0.0, 0.0, controlOffset, 1.0, 0.0, 0.0, 0.5};
            rightEdgeSegments[2] = new double[]{1.0, 0.0, 1.0, -0.5};
            rightEdgeSegments[3] = new double[]{1.0, 0.0, 1.0, -controlOffset, 1.0, -controlOffset, 1.0, 0.0, 1.0, -0.5, 1.0, 0.0};
            bottomEdgeSegments = new double[4][];
            // The bottom edge runs right to left, through the bottom-right and bottom-left
            // corners.
            bottomEdgeSegments[0] = new double[]{1.0, 0.0, 1.0, -0.5};
            bottomEdgeSegments[1] = new double[]{1.0, 0.0, 1.0, -controlOffset, 1.0, -controlOffset, 1.0, 0.0, 1.0, -0.5, 1.0, 0.0};
            bottomEdgeSegments[2] = new double[]{0.0, 0.5, 1.0, 0.0};
            bottomEdgeSegments[3] = new double[]{0.0, controlOffset, 1.0, 0.0, 0.0, 0.0, 1.0, -controlOffset, 0.0, 0.0, 1.0, -0.5};
            leftEdgeSegments = new double[4][];
            // The left edge runs bottom to top and ends one radius right of the top-left corner,
            // where the top edge's first curve ends.
            leftEdgeSegments[0] = new double[]{0.0, 0.5, 1.0, 0.0};
            leftEdgeSegments[1] = new double[]{0.0, controlOffset, 1.0, 0.0, 0.0, 0.0, 1.0, -controlOffset, 0.0, 0.0, 1.0, -0.5};
            leftEdgeSegments[2] = new double[]{0.0, 0.0, 0.0, 0.5};
            leftEdgeSegments[3] = new double[]{0.0, 0.0, 0.0, controlOffset, 0.0, controlOffset, 0.0, 0.0, 0.0, 0.5, 0.0, 0.0};
        }

        /**
         * radius1 and radius2 carry corner diameters, x horizontal and y vertical, for the edge's
         * first and second corner in drawing order.
         */
        GraphicElement topEdge(RectangleF rect, PointF radius1, PointF radius2) {
            return buildEdge(topEdgeSegments, rect.copy(), radius1.copy(), radius2.copy());
        }

        GraphicElement rightEdge(RectangleF rect, PointF radius1, PointF radius2) {
            return buildEdge(rightEdgeSegments, rect.copy(), radius1.copy(), radius2.copy());
        }

        GraphicElement bottomEdge(RectangleF rect, PointF radius1, PointF radius2) {
            return buildEdge(bottomEdgeSegments, rect.copy(), radius1.copy(), radius2.copy());
        }

        GraphicElement leftEdge(RectangleF rect, PointF radius1, PointF radius2) {
            return buildEdge(leftEdgeSegments, rect.copy(), radius1.copy(), radius2.copy());
        }

        /**
         * Walks the four table rows in order, turning each group of four values (a, b, c, d) into
         * the point x = rect.x + a*width + b*rx, y = rect.y + c*height + d*ry, and emits what
         * segmentKinds names for that row. The move row only sets the current point, so the result
         * holds three items: corner curve, edge line, corner curve.
         */
        private GraphicElement buildEdge(double[][] segments, RectangleF rect, PointF radius1,
                PointF radius2) {
            PointF current = PointF.EMPTY.copy();
            GraphicElement path = new GraphicElement();
            int curveCount = 0;
            // The bound includes segments.length, but the check below breaks there, so only rows 0
            // to 3 are visited.
            for (int i = 0; i <= segments.length; i++) {
                float[] coords = new float[6];
                if (i == segments.length) {
                    break;
                }
                int coordIndex = 0;
                double[] row = segments[i];
                // Rows 0 and 1 belong to the first corner and use radius1; rows 2 and 3 use
                // radius2. Each diameter is capped at the rectangle's size: width 8 with diameter
                // 10 gives rx 8, so a corner reaches at most half the width.
                float rx = MathHelper.min(rect.getWidth(), i <= 1 ? radius1.getX() : radius2.getX());
                float ry = MathHelper.min(rect.getHeight(), i <= 1 ? radius1.getY() : radius2.getY());
                for (int j = 0; j < row.length; j += 4) {
                    // Example: rect (0, 0, 100, 50) with diameters 10 turns top row 2 (1.0, -0.5,
                    // 0.0, 0.0) into (95, 0); each coordinate is rounded with NumberHelper.round
                    // and 14.
                    coords[coordIndex++] = NumberHelper.round(rect.getX() + row[j + 0] * rect.getWidth()
                            + row[j + 1] * rx, 14);
                    coords[coordIndex++] = NumberHelper.round(rect.getY() + row[j + 2] * rect.getHeight()
                            + row[j + 3] * ry, 14);
                }
                switch (segmentKinds[i]) {
                    case 0:
                        // A move adds nothing to the path; it only sets where the next curve
                        // starts.
                        current = new PointF(coords[0], coords[1]);
                        break;
                    case 1:
                        {
                            PointF point = new PointF(coords[0], coords[1]);
                            // current advances to the line's end so the next curve starts there.
                            path.addLine(current.copy(), point.copy());
                            point.copyTo(current);
                            break;
                        }
                    case 3:
                        {
                            // A curve row holds three points: first control, second control, then
                            // the end in coords[4..5].
                            PointF end = new PointF(coords[4], coords[5]);
                            CurveSegment curve = new CurveSegment(current.copy(),
                                    new PointF(coords[0], coords[1]),
                                    new PointF(coords[2], coords[3]), end.copy());
                            // The curve's end becomes the current point for any later row.
                            end.copyTo(current);
                            path.add(curve);
                            curveCount++;
                            break;
                        }
                    default:
                        break;
                }
            }
            return path;
        }
    }
}
