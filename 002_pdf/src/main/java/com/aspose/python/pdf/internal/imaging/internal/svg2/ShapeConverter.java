/*
 * Turns SVG geometry into path segments for a shape-drawing pipeline. Circles and ellipses become
 * chains of cubic Bezier segments taken from ShapeMath. Rects become closed subpaths, with rounded
 * corners built from the nested factor tables. Polylines and polygons become a flat coordinate
 * array inside a ContentGroup. Path curve commands (types 9 to 16) become one cubic segment each,
 * and each command's values are stored so that a following smooth command can reflect its control
 * point. The two injected collaborators are shared by the instance methods: one parses lengths and
 * the other applies any "transform" attribute once the geometry is built.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.imaging.internal.dom.SvgElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.geometry.ShapeMath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.sequences.FloatSequence;
import com.aspose.python.pdf.internal.imaging.internal.text.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Converts SVG shape elements (rect, circle, ellipse, polygon, polyline) and curve commands into paths.
 */
class ShapeConverter {

    /**
     * Turns an attribute string into a float; it is given the attribute name and the owning
     * element as context.
     */
    private final LengthParser lengthParser;
    /**
     * Used only through its applyTransform call, after a rect or polyline has been built and only
     * when the element has a "transform" attribute.
     */
    private final SvgStyleResolver applyTransform;

    ShapeConverter(LengthParser lengthParser, SvgStyleResolver applyTransform) {
        this.lengthParser = lengthParser;
        this.applyTransform = applyTransform;
    }

    /**
     * Copies the sequence into a float array of the same length, keeping the order. Only
     * fixedPoints affects the result.
     */
    static NumberArray toNumberArray(SvgElement svgElement, FloatSequence fixedPoints, boolean b) {
        float[] pointsArray = new float[fixedPoints.size()];
        for (int i = 0; i < fixedPoints.size(); i++) {
            pointsArray[i] = fixedPoints.get(i);
        }
        return new NumberArray(pointsArray);
    }

    /**
     * Samples a cubic curve at evenly spaced parameters. floatArray must hold at least eight
     * values: start, control 1, control 2 and end as x,y pairs. numInterpolationPoints should be
     * at least 2 so the divisor below is nonzero.
     */
    static FloatPoint[] interpolateCurvePoints(float[] floatArray, int numInterpolationPoints) {
        FloatPoint[] iterpolatedPointsArray = new FloatPoint[numInterpolationPoints];

        for (int i = 0; i < numInterpolationPoints; i++) {
            // t = i / (n - 1), so n = 5 gives t = 0, 0.25, 0.5, 0.75 and 1, and both end points
            // are included.
            iterpolatedPointsArray[i] = ShapeMath.interpolateCubic(
                    new FloatPoint(floatArray[0], floatArray[1]),
                    new FloatPoint(floatArray[2], floatArray[3]),
                    new FloatPoint(floatArray[4], floatArray[5]),
                    new FloatPoint(floatArray[6], floatArray[7]),
                    (float) i / (numInterpolationPoints - 1));
        }

        return iterpolatedPointsArray;
    }

    /**
     * Reads the same eight-value layout as interpolateCurvePoints: start, control 1, control 2,
     * end.
     */
    static BezierSegment toCubicBezier(float[] floatArray) {
        BezierSegment bezier = new BezierSegment();
        bezier.setStart(new FloatPoint(floatArray[0], floatArray[1]));
        bezier.setControl1(new FloatPoint(floatArray[2], floatArray[3]));
        bezier.setControl2(new FloatPoint(floatArray[4], floatArray[5]));
        bezier.setEnd(new FloatPoint(floatArray[6], floatArray[7]));
        return bezier;
    }

    /**
     * Mirrors pPoint through cPoint, giving 2c - p. For example, p = (2,3) and c = (5,5) give
     * (8,7).
     */
    private static FloatPoint reflectPoint(FloatPoint pPoint, FloatPoint cPoint) {
        FloatPoint translatedPoint = new FloatPoint();
        translatedPoint.setX(cPoint.getX() + (cPoint.getX() - pPoint.getX()));
        translatedPoint.setY(cPoint.getY() + (cPoint.getY() - pPoint.getY()));
        return translatedPoint;
    }

    /**
     * Builds the single cubic segment for commands[0] and appends that command's absolute points
     * to its values list, which later smooth commands read back as prevCommand. Relative
     * coordinates are offsets from curPointX/curPointY, not from earlier arguments. prevCommand
     * must be non-null for types 11 to 16, because its type is read.
     */
    static BezierSegment2 buildPathSegment(SvgElement pathElem, PathCommand2[] commands, PathCommand2 prevCommand, boolean isRelative, float curPointX, float curPointY) {

        float[] floatArr = new float[8];

        // command types of cubic curves
        ByteBuffer2 cubicCmdBuffer = new ByteBuffer2();
        // Types 9 to 12 each append eight values ending in control 2 and the end point, so a
        // smooth cubic can read its control from the last four values.
        cubicCmdBuffer.addAll(new int[] { 9, 10, 11, 12 });

        // command types of quadratic curves
        ByteBuffer2 quadCmdBuffer = new ByteBuffer2();
        // Types 13 to 16 each append six values: start, control and end.
        quadCmdBuffer.addAll(new int[] { 13, 14, 15, 16 });

        //cubic curve, absolute or relative
        if (commands[0].type == 9 || commands[0].type == 10) {
            // A cubic always starts at the current point, so only its three remaining points come
            // from args.
            floatArr[0] = curPointX;
            floatArr[1] = curPointY;

            if (commands[0].type == 10) {
                // Type 10 is relative. With the current point at (10,10), args 5,0,5,5,10,5 give
                // (15,10), (15,15) and (20,15).
                floatArr[2] = curPointX + commands[0].args.get(0);
                floatArr[3] = curPointY + commands[0].args.get(1);
                floatArr[4] = curPointX + commands[0].args.get(2);
                floatArr[5] = curPointY + commands[0].args.get(3);
                floatArr[6] = curPointX + commands[0].args.get(4);
                floatArr[7] = curPointY + commands[0].args.get(5);
            } else {
                floatArr[2] = commands[0].args.get(0);
                floatArr[3] = commands[0].args.get(1);
                floatArr[4] = commands[0].args.get(2);
                floatArr[5] = commands[0].args.get(3);
                floatArr[6] = commands[0].args.get(4);
                floatArr[7] = commands[0].args.get(5);
            }

            // Appends start, control 1, control 2 and end in that order, so a following smooth
            // command finds control 2 at size-4 and the end at size-2.
            for (float floatVal : floatArr) {
                commands[0].values.insert(commands[0].values.size(), floatVal);
            }
        }

        //smooth cubic Bezier
        else if (commands[0].type == 11 || commands[0].type == 12) {
            //copy current position into first point of current cmd
            //previous cmd was a cubic curve, so the first control point is the reflection of its second control point
            if (cubicCmdBuffer.contains((prevCommand.type))) {
                // After a cubic, the previous control 2 (size-4, size-3) is mirrored through the
                // previous end point (size-2, size-1) to give the first control point.
                floatArr[0] = curPointX;
                floatArr[1] = curPointY;
                //get tangent reflection
                FloatPoint reflected = reflectPoint(new FloatPoint(prevCommand.values.get(prevCommand.values.size() - 4), prevCommand.values.get(prevCommand.values.size() - 3)),
                        new FloatPoint(prevCommand.values.get(prevCommand.values.size() - 2), prevCommand.values.get(prevCommand.values.size() - 1)));
                floatArr[2] = reflected.getX();
                floatArr[3] = reflected.getY();
            } else {
                // Without a preceding cubic, the first control point coincides with the current
                // point.
                floatArr[0] = curPointX;
                floatArr[1] = curPointY;
                floatArr[2] = curPointX;
                floatArr[3] = curPointY;
            }

            // Type 12 is relative. Only control 2 and the end come from args, and both are offsets
            // from the current point.
            if (commands[0].type == 12) {
                floatArr[4] = curPointX + commands[0].args.get(0);
                floatArr[5] = curPointY + commands[0].args.get(1);
                floatArr[6] = curPointX + commands[0].args.get(2);
                floatArr[7] = curPointY + commands[0].args.get(3);
            } else {
                floatArr[4] = commands[0].args.get(0);
                floatArr[5] = commands[0].args.get(1);
                floatArr[6] = commands[0].args.get(2);
                floatArr[7] = commands[0].args.get(3);
            }

            // These eight values let another smooth cubic chain off this one.
            for (float floatVal : floatArr) {
                commands[0].values.insert(commands[0].values.size(), floatVal);
            }

        }
        //add quadratic bezier
        else if (commands[0].type == 13 || commands[0].type == 14) {
            // Six values are collected here: the current point, the quadratic control point and
            // the end point.
            float[] cubicValues = new float[6];
            cubicValues[0] = curPointX;
            cubicValues[1] = curPointY;

            if (commands[0].type == 14) {
                cubicValues[2] = curPointX + commands[0].args.get(0);
                cubicValues[3] = curPointY + commands[0].args.get(1);
                cubicValues[4] = curPointX + commands[0].args.get(2);
                cubicValues[5] = curPointY + commands[0].args.get(3);
            } else {
                cubicValues[2] = commands[0].args.get(0);
                cubicValues[3] = commands[0].args.get(1);
                cubicValues[4] = commands[0].args.get(2);
                cubicValues[5] = commands[0].args.get(3);
            }

            // The cubic form returned by quadToCubic is used for the segment and must hold eight
            // values. The stored values are the six quadratic ones, so a later smooth quadratic
            // can find the control point at size-4.
            floatArr = ShapeMath.quadToCubic(cubicValues);
            for (float pt : cubicValues) {
                commands[0].values.insert(commands[0].values.size(), pt);
            }
        }
        //smooth quadratic bezier; copy current position into first point
        else if (commands[0].type == 15 || commands[0].type == 16) {

            float[] cubicValues = new float[6];

            //previous was quadratic bezier so the control point is its control point reflected about the current point
            if (quadCmdBuffer.contains((prevCommand.type))) {
                // The previous quadratic's control point (size-4, size-3) is mirrored through the
                // current point. For example, control (4,0) and current (6,2) give (8,4).
                cubicValues[0] = curPointX;
                cubicValues[1] = curPointY;
                FloatPoint reflected = new FloatPoint();
                reflectPoint(new FloatPoint(prevCommand.values.get(prevCommand.values.size() - 4), prevCommand.values.get(prevCommand.values.size() - 3)),
                                new FloatPoint(curPointX, curPointY)).copyTo(reflected);
                cubicValues[2] = reflected.getX();
                cubicValues[3] = reflected.getY();
            } else {
                // Without a preceding quadratic, the control point collapses onto the current
                // point.
                cubicValues[0] = curPointX;
                cubicValues[1] = curPointY;
                cubicValues[2] = curPointX;
                cubicValues[3] = curPointY;
            }

            // Type 16 is relative. Its single argument pair is the end point offset from the
            // current point.
            if (commands[0].type == 16) {
                cubicValues[4] = curPointX + commands[0].args.get(0);
                cubicValues[5] = curPointY + commands[0].args.get(1);
            } else {
                cubicValues[4] = commands[0].args.get(0);
                cubicValues[5] = commands[0].args.get(1);
            }

            // Converts the start, control and end into the eight cubic values that are read when
            // the segment is assembled.
            floatArr = ShapeMath.quadToCubic(cubicValues);

            // Stores the six quadratic values so the next type 15 or 16 command can reflect this
            // control point.
            for (float floatVal : cubicValues) {
                commands[0].values.insert(commands[0].values.size(), floatVal);
            }
        }

        // For a type outside 9 to 16, floatArr keeps its default zeros, so every point of the
        // segment is at the origin.
        BezierSegment segment = new BezierSegment();
        segment.setStart(new FloatPoint(floatArr[0], floatArr[1]));
        segment.setControl1(new FloatPoint(floatArr[2], floatArr[3]));
        segment.setControl2(new FloatPoint(floatArr[4], floatArr[5]));
        segment.setEnd(new FloatPoint(floatArr[6], floatArr[7]));
        return new BezierSegment2(segment);
    }

    /**
     * Indices: 0 cx, 1 cy, 2 r, 3 rx, 4 ry. Circle reads 0 to 2 and ellipse reads 0, 1, 3 and 4,
     * so each ignores the other's radius keys.
     */
    private static final KeywordTable attributeKeys = new KeywordTable("cx", "cy", "r", "rx", "ry");

    /**
     * Converts a <circle> element to a path of cubic bezier segments.
     */
    Subpath convertCircle(SvgElement circleElement, boolean skipStrokeCalc, SizeF baseSize) {
        // Any attribute that is absent keeps 0. For example, a circle with only r is centred at
        // (0,0).
        float centerX = 0;
        float centerY = 0;
        float radius = 0;

        ObjectHashtable attributes = circleElement.getAttributes();

        // Each entry's key only selects the case. The value is then fetched again by its literal
        // name, and every key not in the table falls to default.
        for (KeyValuePair entry : (Iterable<KeyValuePair>) attributes) {
            switch (attributeKeys.indexOf(entry.getKey().toString())) {
                case 0:
                    centerX = lengthParser.parse(attributes.get("cx").toString(),
                            "cx", circleElement);
                    break;
                case 1:
                    centerY = lengthParser.parse(attributes.get("cy").toString(),
                            "cy", circleElement);
                    break;
                case 2:
                    radius = lengthParser.parse(attributes.get("r").toString(),
                            "r", circleElement);
                    break;
                default:
                    break;
            }
        }

        // Approximate the circle with cubic bezier curves
        ObjectList curves = ShapeMath.circleCurves(radius, centerX, centerY);

        // Each item of curves is one eight-float segment, added in list order.
        Subpath subpath = new Subpath();
        for (int pointNum = 0, codeLen = curves.size(); pointNum < codeLen; pointNum++) {
            // The cast requires every item to be a float[] of at least eight entries.
            float[] bezierPoints = (float[]) curves.get_Item(pointNum);
            // bezierPoints is in format: x1,y1,cx1,cy1,cx2,cy2,x2,y2
            BezierSegment bezier = new BezierSegment();
            bezier.setStart(new FloatPoint(bezierPoints[0], bezierPoints[1]));
            bezier.setControl1(new FloatPoint(bezierPoints[2], bezierPoints[3]));
            bezier.setControl2(new FloatPoint(bezierPoints[4], bezierPoints[5]));
            bezier.setEnd(new FloatPoint(bezierPoints[6], bezierPoints[7]));
            subpath.add(new BezierSegment2(bezier));
        }

        return subpath;
    }

    /**
     * Converts an <ellipse> element to a path of cubic bezier segments.
     */
    Subpath convertEllipse(SvgElement ellipseElement, SizeF baseSize) {
        ellipseElement.resolveStyles();
        // Missing attributes stay 0, so an ellipse with no rx and ry gets a zero-size bounding
        // box.
        float cx = 0, cy = 0, rx = 0, ry = 0;

        ObjectHashtable attributesList = ellipseElement.getAttributes();

        for (KeyValuePair entry : (Iterable<KeyValuePair>) attributesList) {
            // Case 2 ("r") is not handled here, so an ellipse ignores r.
            switch (attributeKeys.indexOf(entry.getKey().toString())) {
                case 0:
                    cx = lengthParser.parse(attributesList.get("cx").toString(),
                            "cx", ellipseElement);
                    break;
                case 1:
                    cy = lengthParser.parse(attributesList.get("cy").toString(),
                            "cy", ellipseElement);
                    break;
                case 3:
                    rx = lengthParser.parse(attributesList.get("rx").toString(),
                            "rx", ellipseElement);
                    break;
                case 4:
                    ry = lengthParser.parse(attributesList.get("ry").toString(),
                            "ry", ellipseElement);
                    break;
                default:
                    break;
            }
        }

        // Approximate the ellipse with cubic bezier curves
        ObjectList list = ShapeMath.ellipseCurves(cx - rx, cy - ry, rx * 2, ry * 2);
        // The curves are requested for the bounding box. For example, cx=50, cy=40, rx=20, ry=10
        // give x=30, y=30, width 40, height 20.
        Subpath ellipsePath = new Subpath();

        for (int pointNum = 0, codeLen = list.size(); pointNum < codeLen; pointNum++) {
            float[] curvePoints = (float[]) list.get_Item(pointNum);
            // bezier format: x1,y1,cx1,cy1,cx2,cy2,x2,y2
            BezierSegment segment = new BezierSegment();
            segment.setStart(new FloatPoint(curvePoints[0], curvePoints[1]));
            segment.setControl1(new FloatPoint(curvePoints[2], curvePoints[3]));
            segment.setControl2(new FloatPoint(curvePoints[4], curvePoints[5]));
            segment.setEnd(new FloatPoint(curvePoints[6], curvePoints[7]));
            ellipsePath.add(new BezierSegment2(segment));
        }

        return ellipsePath;
    }

    /**
     * Converts polyline and polygon elements to a content group.
     */
    ContentGroup convertPolyline(SvgElement polylineElement, SizeF baseSize, boolean useWindingFill) {
        // useWindingFill is passed as the closedPolygon flag, so when it is true the first point
        // is repeated at the end. The copied size is passed, but parsePoints does not read it.
        float[] points = parsePoints(baseSize.copy(), polylineElement, useWindingFill, true);

        ContentGroup contentgroup = new ContentGroup();
        Subpath subpath = new Subpath();
        subpath.add(new NumberArray(points));
        contentgroup.add(subpath);

        // The transform is applied to the whole group after the points are added.
        if (polylineElement.getAttributes().containsKey("transform")) {
            applyTransform.applyTransform(polylineElement, contentgroup, baseSize);
        }

        return contentgroup;
    }

    /**
     * Reads the "points" attribute into a flat x,y array. Only closedPolygon changes the result.
     * For "10,20 30,40" with closedPolygon set, the result is [10,20,30,40,10,20].
     */
    float[] parsePoints(SizeF baseSize, SvgElement element,
                        boolean closedPolygon, boolean giveX) {
        String pointsAttr = ValueConverter.ToString(element.getAttributes().get("points"));
        // Tokens are split on commas and on spaces, so "10,20 30,40" yields the four numbers.
        String[] pointList = StringHelper.split(pointsAttr, new String[] { ",", " "}, 1);
        float[] floatArr;

        // Two extra slots hold the repeated first point that closes the ring.
        if (closedPolygon) {
            floatArr = new float[pointList.length + 2];
        } else {
            floatArr = new float[pointList.length];
        }
        int i = 0;
        boolean useX = true;
        for (String point : pointList) {
            // Blank tokens are skipped, and i counts only the values written.
            if (!StringHelper.isEmpty(point.trim())) {
                floatArr[i] = lengthParser.parse(StringHelper.normalize(point), StringHelper.EMPTY, element);
                useX = useX == true ? false : true;
                i++;
            }
        }

        // Copies the first x,y after the last value written. When pointList is empty, this copies
        // index 0 and 1 onto themselves as zeros.
        if (closedPolygon) {
            floatArr[i] = floatArr[0];
            i++;
            floatArr[i] = floatArr[1];
        }
        return floatArr;
    }

    /**
     * Converts a <rect> element to a closed subpath.
     */
    Subpath convertRect(SvgElement rectElement, SizeF baseSize) {
        // The subpath is created first, so an early return gives an empty, unclosed subpath.
        Subpath subpath = new Subpath();
        rectElement.resolveStyles();
        ObjectHashtable styleList = rectElement.getAttributes();

        // All four of x, y, width and height must be present. Otherwise nothing is built and no
        // transform is applied.
        if (!styleList.containsKey("x") || !styleList.containsKey("y")
                || !styleList.containsKey("width") || !styleList.containsKey("height")) {
            return subpath;
        }

        // Width and height are parsed before x and y.
        float width = lengthParser.parse(styleList.get("width").toString(),
                "width", rectElement);
        float height = lengthParser.parse(styleList.get("height").toString(),
                "height", rectElement);
        float x = lengthParser.parse(styleList.get("x").toString(), "x", rectElement);
        float y = lengthParser.parse(styleList.get("y").toString(), "y", rectElement);

        // Check for rounded corners (rx/ry attributes)
        if (styleList.containsKey("rx") || styleList.containsKey("ry")) {
            // The corner builders read this rectangle through their copies.
            RectangleF rectF = new RectangleF(x, y, width, height);
            float cornerX = 0;
            float cornerY = 0;

            if (styleList.containsKey("rx")) {
                cornerX = lengthParser.parse(styleList.get("rx").toString(), "rx", rectElement);
            }

            if (styleList.containsKey("ry")) {
                cornerY = lengthParser.parse(styleList.get("ry").toString(), "ry", rectElement);
            }

            // Constrain corners to half dimensions
            if (cornerX > width / 2) {
                cornerX = width / 2;
            }
            if (cornerY > height / 2) {
                cornerY = height / 2;
            }
            // Fallback between the radii: with only rx=15 on a 100 by 60 rect, cornerY starts at 0
            // and becomes 15. A radius at or below zero takes the other one, floored at 0.
            if (cornerX <= 0) {
                cornerX = MathUtils.max(cornerY, 0);
            }
            if (cornerY <= 0) {
                cornerY = cornerX;
            }

            // Generate rounded corner paths using bezier curves
            Subpath topLeftPath = RoundedCornerPaths.topLeftCorner(rectF, cornerX, cornerY);

            // Corners are appended clockwise from top-left. Each corner starts where the previous
            // corner's closing line ended, so the four pieces form one loop.
            for (int pathNum = 0; pathNum < topLeftPath.getCount(); pathNum++) {
                subpath.add(topLeftPath.get(pathNum));
            }

            Subpath topRightPath = RoundedCornerPaths.topRightCorner(rectF, cornerX, cornerY);
            for (int pathNum = 0; pathNum < topRightPath.getCount(); pathNum++) {
                subpath.add(topRightPath.get(pathNum));
            }

            Subpath bottomRightPath = RoundedCornerPaths.bottomRightCorner(rectF, cornerX, cornerY);
            for (int pathNum = 0; pathNum < bottomRightPath.getCount(); pathNum++) {
                subpath.add(bottomRightPath.get(pathNum));
            }

            Subpath bottomLeftPath = RoundedCornerPaths.bottomLeftCorner(rectF, cornerX, cornerY);
            for (int pathNum = 0; pathNum < bottomLeftPath.getCount(); pathNum++) {
                subpath.add(bottomLeftPath.get(pathNum));
            }

        } else {
            //add new rect without corners
            subpath.addRectangle(new RectangleF(x, y, width, height));
        }

        // Closed after the corners or the plain rectangle are added, and before the transform.
        subpath.setClosed(true);

        // The transform is applied last, to the finished closed outline.
        if (styleList.containsKey("transform")) {
            applyTransform.applyTransform(rectElement, subpath, baseSize);
        }

        return subpath;
    }

    /**
     * Helper class for generating rounded rectangle corner paths.
     */
    private static final class RoundedCornerPaths {
        /**
         * Selectors for the three rows of each corner table. Their values only need to differ from
         * one another in the switch.
         */
        private static final int MOVE_COMMAND = 0;
        private static final int LINE_COMMAND = 1;
        private static final int CURVE_COMMAND = 3;

        /**
         * About 0.4477. Each control point sits this fraction of the radius from the corner, which
         * is 1 - KAPPA ≈ 0.5523 of the radius from the arc's end point, the usual quarter-circle
         * Bezier approximation.
         */
        private static final double KAPPA = 1 - 4.0 / 3 * (MathUtils.sqrt(2) - 1);
        /**
         * Row i of every corner table is read as commandTypes[i]: move, then curve, then line.
         */
        private static final int[] commandTypes = new int[]{
                MOVE_COMMAND, CURVE_COMMAND, LINE_COMMAND};

        // each row holds groups of four factors: x = rect.x + f0 * width + f1 * cornerX,
        // y = rect.y + f2 * height + f3 * cornerY
        private static final double[][] topLeftTable = new double[][]{
                {0, 0, 0, 1},
                {0, 0, 0, KAPPA, 0, KAPPA, 0, 0, 0, 1, 0, 0,},
                {1, -1, 0, 0}
        };
        /**
         * Top-right: move to (x+w-rx, y), curve to (x+w, y+ry), then line down to (x+w, y+h-ry).
         * The top-left table ends its line at the same point where this one moves.
         */
        private static final double[][] topRightTable = new double[][]{
                {1, -1, 0, 0},
                {1, -KAPPA, 0, 0, 1, 0, 0, KAPPA, 1, 0, 0, 1},
                {1, 0, 1, -1},
        };
        /**
         * Bottom-right: from (x+w, y+h-ry), curve to (x+w-rx, y+h), then line left to (x+rx, y+h).
         */
        private static final double[][] bottomRightTable = new double[][]{
                {1, 0, 1, -1},
                {1, 0, 1, -KAPPA, 1, -KAPPA, 1, 0, 1, -1, 1, 0},
                {0, 1, 1, 0}
        };
        /**
         * Bottom-left: from (x+rx, y+h), curve to (x, y+h-ry), then line up to (x, y+ry), which is
         * where the top-left table starts.
         */
        private static final double[][] bottomLeftTable = new double[][]{
                {0, 1, 1, 0},
                {0, KAPPA, 1, 0, 0, 0, 1, -KAPPA, 0, 0, 1, -1},
                {0, 0, 0, 1}
        };

        /**
         * Builds the top-left rounded corner path of the given rectangle.
         */
        static Subpath topLeftCorner(RectangleF rect, float cornerX, float cornerY) {
            // Each corner method only chooses its table. All four share the same construction.
            return buildCornerPath(topLeftTable, rect.copy(), cornerX, cornerY);
        }

        /**
         * Builds the top-right rounded corner path of the given rectangle.
         */
        static Subpath topRightCorner(RectangleF rect, float cornerX, float cornerY) {
            return buildCornerPath(topRightTable, rect.copy(), cornerX, cornerY);
        }

        /**
         * Builds the bottom-right rounded corner path of the given rectangle.
         */
        static Subpath bottomRightCorner(RectangleF rect, float cornerX, float cornerY) {
            return buildCornerPath(bottomRightTable, rect.copy(), cornerX, cornerY);
        }

        /**
         * Builds the bottom-left rounded corner path of the given rectangle.
         */
        public static Subpath bottomLeftCorner(RectangleF rect, float cornerX, float cornerY) {
            return buildCornerPath(bottomLeftTable, rect.copy(), cornerX, cornerY);
        }

        /**
         * Evaluates one table into a subpath. A move sets only the pen position, a curve adds a
         * segment from the pen to its third point, and a line adds a segment unless it has zero
         * length.
         */
        private static Subpath buildCornerPath(final double[][] corners, RectangleF rect, float cornerX, float cornerY) {
            // The pen starts at the origin, but every table's first row is a move, so the origin
            // is never used.
            FloatPoint locPoint = FloatPoint.ZERO.copy();

            Subpath subpath = new Subpath();
            // Reused for every row. A four-factor row fills two entries and a twelve-factor row
            // fills all six.
            float[] points = new float[6];
            for (int i = 0; i < corners.length; i++) {
                int k = 0;
                double[] coords = corners[i];
                // Each group of four factors yields one point. For example, factors {1,-1,0,0}
                // give (x + w - cornerX, y).
                for (int j = 0; j < coords.length; j += 4) {
                    points[k++] = (float) (rect.getX() + coords[j] * rect.getWidth() + coords[j + 1] * cornerX);
                    points[k++] = (float) (rect.getY() + coords[j + 2] * rect.getHeight() + coords[j + 3] * cornerY);
                }

                switch (commandTypes[i]) {
                    case MOVE_COMMAND:
                        // A fresh pen object per corner, so the first segment's start point is
                        // independent of earlier corners.
                        locPoint = new FloatPoint(points[0], points[1]);
                        break;

                    case LINE_COMMAND:
                        //skip zero-length lines
                        FloatPoint point = new FloatPoint(points[0], points[1]);
                        // Skips a line whose ends coincide, for example the top edge when the
                        // width equals twice cornerX.
                        if (point.getX() == locPoint.getX() && point.getY() == locPoint.getY()) {
                            break;
                        }
                        subpath.addLine(locPoint, point);
                        point.copyTo(locPoint);
                        break;

                    case CURVE_COMMAND:
                        // the end point of the curve becomes the current location
                        point = new FloatPoint(points[4], points[5]);
                        // The pen point is the curve's start, and points[0..3] hold its two
                        // control points.
                        BezierSegment2 bezierSegment = new BezierSegment2(
                                locPoint,
                                new FloatPoint(points[0], points[1]),
                                new FloatPoint(points[2], points[3]),
                                point);
                        // Moves the pen to the curve's end point, so the following line row starts
                        // there.
                        point.copyTo(locPoint);
                        subpath.add(bezierSegment);
                        break;

                    default:
                        break;
                }
            }

            return subpath;
        }
    }
}
