/*
 * Turns a space-separated path string of single-letter commands and numbers into an array of path
 * segment objects tied to one GraphicsPath. parse first runs the text through separateCommands so
 * that command letters and minus signs become their own tokens. It then walks the tokens,
 * remembering the last command letter so that further numbers repeat that command. Each command
 * picks a segment type and a private helper that reads the numbers, scales them, adds the offset
 * for absolute commands and returns the index of the next unread token. Missing or non-numeric
 * arguments raise ArgumentException, and unknown commands or tokens that nothing consumes raise
 * the imaging Exception.
 */
package com.aspose.python.pdf.internal.imaging.internal.odfstyle;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.util.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.expression.FloatParser;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.pathsegments.PathSegment;
import com.aspose.python.pdf.internal.pathsegments.FillRuleSegment;
import com.aspose.python.pdf.internal.pathsegments.NoStrokeSegment;
import com.aspose.python.pdf.internal.pathsegments.NoopSegment;
import com.aspose.python.pdf.internal.pathsegments.SmoothCurveSegment;
import com.aspose.python.pdf.internal.pathsegments.ClosePathSegment;
import com.aspose.python.pdf.internal.pathsegments.LineSegment;
import com.aspose.python.pdf.internal.pathsegments.MoveToSegment;
import com.aspose.python.pdf.internal.pathsegments.ArcSegment;
import com.aspose.python.pdf.internal.pathsegments.CurveToSegment;
import com.aspose.python.pdf.internal.pathsegments.CubicBezierSegment;
import com.aspose.python.pdf.internal.pathsegments.QuadraticCurveSegment;
import com.aspose.python.pdf.internal.drawing.GraphicsPath;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class PathDataParser {
    /**
     * Positions in this table drive the switch in parse: each command takes an adjacent pair of
     * indexes, so inserting or reordering entries shifts every case after it. The absolute form is
     * chosen by comparing the exact uppercase letter rather than by index, which is why the
     * reversed "H", "h" pair still maps H to absolute.
     */
    private static final KeywordTable COMMANDS = new KeywordTable("l", "L", "m", "M", "u", "U", "c", "C", "b", "B", "v", "V", "H", "h", "w", "W", "z", "Z", "n", "N", "f", "F", "s", "S", "y", "Y", "x", "X");

    /**
     * Returns segments in the order their commands appear. scaleX and scaleY multiply every
     * coordinate read, after being narrowed to float for the helpers, while offset is added only
     * for absolute (uppercase) commands. extendedMode changes what V/v and S/s mean, as shown at
     * their cases.
     */
    public static PathSegment[] parse(String data, GraphicsPath graphicsPath, double scaleX, double scaleY, PointF offset, boolean extendedMode) {
        ObjectList<PathSegment> resultList = new ObjectList();
        // Example: "M10 20L30-40" becomes "M 10 20 L 30 -40" and splits into the tokens M, 10, 20,
        // L, 30 and -40.
        String[] tokens = StringHelper.split(separateCommands(data), ' ');
        int index = 0;
        // Holds the last command letter seen and is never reset after a segment, so "L 1 2 3 4"
        // yields two line segments, the second read from the tokens 3 and 4 with no letter of its
        // own.
        String currentCommand = StringHelper.EMPTY;
        while (index < tokens.length) {
            String token = StringHelper.trim(tokens[index]);
            int tokenStart = index;
            // An empty token, such as one left by a trailing space, is skipped.
            if (token.length() == 0) {
                index++;
                continue;
            }
            // A single character from the letter set is consumed and becomes the current command;
            // any other token stays at index for the helper to read as an argument of the current
            // command.
            if (token.length() == 1 && StringHelper.contains("ABCFHLMNQSTUVWXYZabcfhlmnqstuvwxyz", token)) {
                index++;
                currentCommand = token;
            }
            PathSegment segment = null;
            // Each case builds a segment, sets absolute mode from whether the letter is uppercase,
            // and lets a helper move index past the arguments it reads.
            switch (COMMANDS.indexOf(currentCommand)) {
                case 0:
                case 1:
                    LineSegment line = new LineSegment(graphicsPath);
                    // For example "l 5 5" gives a relative line whose end point is scaled but not
                    // offset.
                    line.setAbsolute("L".equals(currentCommand));
                    index = parseLineTo(tokens, index, line, (float) scaleX, (float) scaleY, offset);
                    segment = line;
                    break;
                case 2:
                case 3:
                    MoveToSegment move = new MoveToSegment(graphicsPath);
                    move.setAbsolute("M".equals(currentCommand));
                    index = parseMoveTo(tokens, index, move, (float) scaleX, (float) scaleY, offset);
                    segment = move;
                    break;
                case 4:
                case 5:
                    ArcSegment arc = new ArcSegment(graphicsPath);
                    arc.setAbsolute("U".equals(currentCommand));
                    index = parseArc(tokens, index, arc, (float) scaleX, (float) scaleY, offset);
                    // The precision is fixed here after parsing and is not read from the data.
                    arc.setPrecision(3);
                    segment = arc;
                    break;
                case 6:
                case 7:
                    CurveToSegment curve = new CurveToSegment(graphicsPath);
                    curve.setAbsolute("C".equals(currentCommand));
                    index = parseCurve(tokens, index, curve, (float) scaleX, (float) scaleY, offset);
                    segment = curve;
                    break;
                case 8:
                case 9:
                    CubicBezierSegment cubicBezier = new CubicBezierSegment(graphicsPath);
                    cubicBezier.setAbsolute("B".equals(currentCommand));
                    index = parseBezier(tokens, index, cubicBezier, (float) scaleX, (float) scaleY, offset);
                    segment = cubicBezier;
                    break;
                case 10:
                case 11:
                    // With extendedMode, V/v reads a single y value as a vertical line; without
                    // it, V/v reads eight values as an open smooth cubic Bezier, the same as W/w
                    // apart from the closed flag.
                    if (extendedMode) {
                        LineSegment vertical = new LineSegment(graphicsPath);
                        vertical.setAbsolute("V".equals(currentCommand));
                        vertical.setVertical(true);
                        index = parseVerticalLineTo(tokens, index, vertical, (float) scaleX, (float) scaleY, offset);
                        segment = vertical;
                        break;
                    } else {
                        CubicBezierSegment cbezier = new CubicBezierSegment(graphicsPath);
                        cbezier.setAbsolute("V".equals(currentCommand));
                        index = parseBezier(tokens, index, cbezier, (float) scaleX, (float) scaleY, offset);
                        cbezier.setSmooth(true);
                        cbezier.setClosed(false);
                        segment = cbezier;
                        break;
                    }
                case 12:
                case 13:
                    // H/h reads one x value; it is the only pair listed with the uppercase letter
                    // first in COMMANDS.
                    LineSegment horizontal = new LineSegment(graphicsPath);
                    horizontal.setAbsolute("H".equals(currentCommand));
                    horizontal.setHorizontal(true);
                    index = parseHorizontalLineTo(tokens, index, horizontal, (float) scaleX, (float) scaleY, offset);
                    segment = horizontal;
                    break;
                case 14:
                case 15:
                    // W/w reads eight values like B/b, then marks the curve smooth and closed.
                    CubicBezierSegment bwbezier = new CubicBezierSegment(graphicsPath);
                    bwbezier.setAbsolute("W".equals(currentCommand));
                    index = parseBezier(tokens, index, bwbezier, (float) scaleX, (float) scaleY, offset);
                    bwbezier.setSmooth(true);
                    bwbezier.setClosed(true);
                    segment = bwbezier;
                    break;
                // Close-path, N/n and F/f segments read no arguments; only the command letter
                // itself is consumed, so a number right after them fails the check below.
                case 16:
                case 17:
                    segment = new ClosePathSegment(graphicsPath);
                    break;
                case 18:
                case 19:
                    segment = new NoopSegment(graphicsPath);
                    break;
                case 20:
                case 21:
                    segment = new FillRuleSegment(graphicsPath);
                    break;
                case 22:
                case 23:
                    // S/s is the reverse of V/v: outside extendedMode it reads no arguments and
                    // yields a no-stroke segment, while in extendedMode it reads eight values
                    // through parseBezier, which accepts the smooth segment because it is a
                    // CubicBezierSegment.
                    if (!extendedMode) {
                        segment = new NoStrokeSegment(graphicsPath);
                        break;
                    } else {
                        SmoothCurveSegment smooth = new SmoothCurveSegment(graphicsPath);
                        smooth.setAbsolute("S".equals(currentCommand));
                        index = parseBezier(tokens, index, smooth, (float) scaleX, (float) scaleY, offset);
                        segment = smooth;
                        break;
                    }
                // Y/y and X/x both read one point into a quadratic curve and differ only in the
                // smooth flag.
                case 24:
                case 25:
                    QuadraticCurveSegment quadratic = new QuadraticCurveSegment(graphicsPath);
                    quadratic.setAbsolute("Y".equals(currentCommand));
                    quadratic.setSmooth(false);
                    index = parseSinglePoint(tokens, index, quadratic, (float) scaleX, (float) scaleY, offset);
                    segment = quadratic;
                    break;
                case 26:
                case 27:
                    QuadraticCurveSegment quadraticSmooth = new QuadraticCurveSegment(graphicsPath);
                    quadraticSmooth.setAbsolute("X".equals(currentCommand));
                    quadraticSmooth.setSmooth(true);
                    index = parseSinglePoint(tokens, index, quadraticSmooth, (float) scaleX, (float) scaleY, offset);
                    segment = quadraticSmooth;
                    break;
                default:
                    break;
            }
            // A null segment means the current command matched no case. Example for the second
            // check: in "Z 5", Z consumes only itself, so the next pass reads "5" with Z still
            // current, index stays at tokenStart and the exception names "5".
            if (segment == null) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(StringHelper.format("Unknown character - {0}", new Object[]{currentCommand}));
            } else if (index == tokenStart) {
                // No token was consumed, so the same token would be read again without end.
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(StringHelper.format("Unknown character - {0}", new Object[]{token}));
            } else {
                resultList.addItem(segment);
            }
        }
        // Input made only of spaces leaves every token empty, so the result is an empty array.
        return resultList.toArray(new PathSegment[0]);
    }

    // Puts spaces around command letters and before minus signs so the data can be split on spaces.
    public static String separateCommands(String input) {
        // Each character of the list, and then each occurrence of it, is handled in turn; because
        // inserted spaces lengthen the string, every search runs on the updated string.
        String workingString = input;
        for (int s = 0; s < "ABCFHLMNQSTUVWXYZabcfhlmnqstuvwxyz-".length(); s++) {
            int start = StringHelper.indexOf(workingString, "ABCFHLMNQSTUVWXYZabcfhlmnqstuvwxyz-".charAt(s), 0);
            while (start > -1) {
                int nextcharc = start;
                int previouscharc = start - 1;
                int nextshiftedcharc = start + 1;
                if (workingString.length() > nextshiftedcharc) {
                    // A space goes after a command letter when the next character is not already
                    // one; a minus sign gets none because it belongs to the number that follows.
                    // Example: L at index 6 of "M10 20L30-40" gives "M10 20L 30-40".
                    if (workingString.charAt(nextshiftedcharc) != ' ' && workingString.charAt(start) != '-') {
                        workingString = StringHelper.insert(workingString, nextshiftedcharc, " ");
                    }
                    nextcharc = nextshiftedcharc;
                }
                // Inserting the space before moves the found character to start + 1, which
                // nextcharc already points at when a character follows it. Continuing the example,
                // "M10 20L 30-40" becomes "M10 20 L 30-40".
                if (previouscharc > 0) {
                    if (workingString.charAt(previouscharc) != ' ') {
                        workingString = StringHelper.insert(workingString, start, " ");
                    }
                }
                // Searching from nextcharc + 1 moves past the occurrence just handled; when it is
                // the last character and a space was put before it, the search finds it once more,
                // but no further space is inserted then.
                start = StringHelper.indexOf(workingString, "ABCFHLMNQSTUVWXYZabcfhlmnqstuvwxyz-".charAt(s), (int) (nextcharc + 1));
            }
        }
        return workingString;
    }

    /**
     * Reads the x and y of a line end point from the two tokens at start. Example: x "10" with
     * scaleX 2 and offset x 5 gives 25 for L and 20 for l.
     */
    private static int parseLineTo(String[] elements, int start, LineSegment line, float scaleX, float scaleY, PointF offset) {
        // Only absolute coordinates are shifted by offset; relative ones are only scaled. Every
        // helper begins with this same reset of its local offset.
        if (!line.isAbsolute()) {
            offset = PointF.getEmpty();
        }
        // Checks that both tokens exist before either is read, so a short token list throws
        // ArgumentException instead of running past the array.
        if (start + 1 >= elements.length) {
            throw new ArgumentException("The LineTo have two arguments");
        }
        java.lang.Boolean xOk = new java.lang.Boolean(false);
        float[] xHolder = new float[]{0.0f};
        xOk = FloatParser.tryParse(elements[start++], xHolder);
        float xValue = xHolder[0];
        if (!(xOk)) {
            throw new ArgumentException("The LineTo x argument expected numeric");
        }
        java.lang.Boolean yOk = new java.lang.Boolean(false);
        float[] yHolder = new float[]{0.0f};
        yOk = FloatParser.tryParse(elements[start++], yHolder);
        float yValue = yHolder[0];
        if (!(yOk)) {
            throw new ArgumentException("The LineTo y argument expected numeric");
        }
        line.setPoint(new PointF(xValue * scaleX + offset.getX(), yValue * scaleY + offset.getY()));
        return start;
    }

    /**
     * Reads one y value; the point's x is stored as 0 with no scale or offset. Only one token is
     * consumed, so a following number is read as another vertical line.
     */
    private static int parseVerticalLineTo(String[] elements, int start, LineSegment line, float scaleX, float scaleY, PointF offset) {
        if (!line.isAbsolute()) {
            offset = PointF.getEmpty();
        }
        if (start >= elements.length) {
            throw new ArgumentException("The LineTo have two arguments");
        }
        float xValue = 0;
        java.lang.Boolean yOk = new java.lang.Boolean(false);
        float[] yHolder = new float[]{0.0f};
        yOk = FloatParser.tryParse(elements[start++], yHolder);
        float yValue = yHolder[0];
        if (!(yOk)) {
            throw new ArgumentException("The LineTo y argument expected numeric");
        }
        line.setPoint(new PointF(0, yValue * scaleY + offset.getY()));
        return start;
    }

    /**
     * Mirror of the vertical case: one x value is scaled and offset, and y is stored as 0 with no
     * scale or offset.
     */
    private static int parseHorizontalLineTo(String[] elements, int start, LineSegment line, float scaleX, float scaleY, PointF offset) {
        if (!line.isAbsolute()) {
            offset = PointF.getEmpty();
        }
        if (start >= elements.length) {
            throw new ArgumentException("The LineTo have two arguments");
        }
        float yValue = 0;
        java.lang.Boolean xOk = new java.lang.Boolean(false);
        float[] xHolder = new float[]{0.0f};
        xOk = FloatParser.tryParse(elements[start++], xHolder);
        float xValue = xHolder[0];
        if (!(xOk)) {
            throw new ArgumentException("The LineTo x argument expected numeric");
        }
        line.setPoint(new PointF(xValue * scaleX + offset.getX(), yValue));
        return start;
    }

    /**
     * Same two-token rule and transform as parseLineTo, storing the result as the move target.
     */
    private static int parseMoveTo(String[] elements, int start, MoveToSegment moveTo, float scaleX, float scaleY, PointF offset) {
        if (!moveTo.isAbsolute()) {
            offset = PointF.getEmpty();
        }
        if (start + 1 >= elements.length) {
            throw new ArgumentException("The MoveTo have two arguments");
        }
        java.lang.Boolean xOk = new java.lang.Boolean(false);
        float[] xHolder = new float[]{0.0f};
        xOk = FloatParser.tryParse(elements[start++], xHolder);
        float xValue = xHolder[0];
        if (!(xOk)) {
            throw new ArgumentException("The MoveTo x argument expected numeric");
        }
        java.lang.Boolean yOk = new java.lang.Boolean(false);
        float[] yHolder = new float[]{0.0f};
        yOk = FloatParser.tryParse(elements[start++], yHolder);
        float yValue = yHolder[0];
        if (!(yOk)) {
            throw new ArgumentException("The MoveTo y argument expected numeric");
        }
        moveTo.setPoint(new PointF(xValue * scaleX + offset.getX(), yValue * scaleY + offset.getY()));
        return start;
    }

    /**
     * Reads six values in order: x, y, w, h, start angle and end angle. The bounds treat x and y
     * as the centre and w and h as half the width and height.
     */
    private static int parseArc(String[] elements, int start, ArcSegment segment, float scaleX, float scaleY, PointF offset) {
        if (!segment.isAbsolute()) {
            offset = PointF.getEmpty();
        }
        // start + 5 is the index of the sixth token, so all six must be present before any is
        // read.
        if (start + 5 >= elements.length) {
            throw new ArgumentException("The AngleEllipse have six arguments");
        }
        float x = 0;
        float y = 0;
        float w = 0;
        float h = 0;
        float startAngle = 0;
        float endAngle = 0;
        java.lang.Boolean xOk = new java.lang.Boolean(false);
        float[] xHolder = new float[]{0.0f};
        xOk = FloatParser.tryParse(elements[start++], xHolder);
        x = xHolder[0];
        if (!(xOk)) {
            throw new ArgumentException("The AngleEllipse x argument expected numeric");
        }
        java.lang.Boolean yOk = new java.lang.Boolean(false);
        float[] yHolder = new float[]{0.0f};
        yOk = FloatParser.tryParse(elements[start++], yHolder);
        y = yHolder[0];
        if (!(yOk)) {
            throw new ArgumentException("The AngleEllipse y argument expected numeric");
        }
        java.lang.Boolean wOk = new java.lang.Boolean(false);
        float[] wHolder = new float[]{0.0f};
        wOk = FloatParser.tryParse(elements[start++], wHolder);
        w = wHolder[0];
        if (!(wOk)) {
            throw new ArgumentException("The AngleEllipse width argument expected numeric");
        }
        java.lang.Boolean hOk = new java.lang.Boolean(false);
        float[] hHolder = new float[]{0.0f};
        hOk = FloatParser.tryParse(elements[start++], hHolder);
        h = hHolder[0];
        if (!(hOk)) {
            throw new ArgumentException("The AngleEllipse height argument expected numeric");
        }
        java.lang.Boolean sOk = new java.lang.Boolean(false);
        float[] sHolder = new float[]{0.0f};
        sOk = FloatParser.tryParse(elements[start++], sHolder);
        startAngle = sHolder[0];
        if (!(sOk)) {
            throw new ArgumentException("The AngleEllipse startAngle argument expected numeric");
        }
        java.lang.Boolean eOk = new java.lang.Boolean(false);
        float[] eHolder = new float[]{0.0f};
        eOk = FloatParser.tryParse(elements[start++], eHolder);
        endAngle = eHolder[0];
        if (!(eOk)) {
            throw new ArgumentException("The AngleEllipse endAngle argument expected numeric");
        }
        x *= scaleX;
        y *= scaleY;
        w *= scaleX;
        h *= scaleY;
        // Example: x 10, y 10, w 4, h 2 with scale 1 and no offset give bounds left 6, top 8,
        // width 8, height 4. The angles are never scaled.
        segment.setBounds(new RectangleF(offset.getX() + (x - w), offset.getY() + (y - h), (float) (2 * w), (float) (2 * h)));
        segment.setStartAngle(startAngle);
        // The sixth value is stored as the sweep angle unchanged.
        segment.setSweepAngle(endAngle);
        return start;
    }

    /**
     * Reads x, y pairs until a token does not parse or the tokens run out. There is no minimum
     * count, so the points array may be empty, and a failed parse ends the list instead of
     * throwing.
     */
    private static int parseCurve(String[] elements, int start, CurveToSegment curve, float scaleX, float scaleY, PointF offset) {
        if (!curve.isAbsolute()) {
            offset = PointF.getEmpty();
        }
        int result = start;
        ObjectList<PointF> points = new ObjectList();
        for (int s = result; s < elements.length; s += 2) {
            float x = 0;
            result = s;
            java.lang.Boolean xOk = new java.lang.Boolean(false);
            float[] xHolder = new float[]{0.0f};
            xOk = FloatParser.tryParse(elements[s], xHolder);
            x = xHolder[0];
            // When x fails, result stays at s, leaving that token for parse to read as the next
            // command or report as an error.
            if (!(xOk)) {
                break;
            }
            result = s + 1;
            // An x with no token after it adds no point.
            if (elements.length > s + 1) {
                float y = 0;
                java.lang.Boolean yOk = new java.lang.Boolean(false);
                float[] yHolder = new float[]{0.0f};
                yOk = FloatParser.tryParse(elements[s + 1], yHolder);
                y = yHolder[0];
                if (!(yOk)) {
                    break;
                }
                PointF scaledCoords = new PointF(x * scaleX, y * scaleY);
                points.addItem(new PointF(scaledCoords.getX() + offset.getX(), scaledCoords.getY() + offset.getY()));
            }
        }
        curve.setPoints(points.toArray(new PointF[0]));
        return result;
    }

    /**
     * Reads exactly eight values as four points; it serves B/b, W/w, V/v outside extendedMode and
     * S/s in extendedMode, and the caller sets the smooth and closed flags afterwards.
     */
    private static int parseBezier(String[] elements, int start, CubicBezierSegment bezier, float scaleX, float scaleY, PointF offset) {
        if (!bezier.isAbsolute()) {
            offset = PointF.getEmpty();
        }
        // start + 7 is the index of the eighth token, so all eight must be present before any is
        // read.
        if (start + 7 >= elements.length) {
            throw new ArgumentException("The AngleEllipse have eight arguments");
        }
        float x1 = 0;
        float y1 = 0;
        float x2 = 0;
        float y2 = 0;
        float x3 = 0;
        float y3 = 0;
        float x4 = 0;
        float y4 = 0;
        java.lang.Boolean x1Ok = new java.lang.Boolean(false);
        float[] x1Holder = new float[]{0.0f};
        x1Ok = FloatParser.tryParse(elements[start++], x1Holder);
        x1 = x1Holder[0];
        if (!(x1Ok)) {
            throw new ArgumentException("The AngleEllipse x1 argument expected numeric");
        }
        java.lang.Boolean y1Ok = new java.lang.Boolean(false);
        float[] y1Holder = new float[]{0.0f};
        y1Ok = FloatParser.tryParse(elements[start++], y1Holder);
        y1 = y1Holder[0];
        if (!(y1Ok)) {
            throw new ArgumentException("The AngleEllipse y1 argument expected numeric");
        }
        java.lang.Boolean x2Ok = new java.lang.Boolean(false);
        float[] x2Holder = new float[]{0.0f};
        x2Ok = FloatParser.tryParse(elements[start++], x2Holder);
        x2 = x2Holder[0];
        if (!(x2Ok)) {
            throw new ArgumentException("The AngleEllipse x2 argument expected numeric");
        }
        java.lang.Boolean y2Ok = new java.lang.Boolean(false);
        float[] y2Holder = new float[]{0.0f};
        y2Ok = FloatParser.tryParse(elements[start++], y2Holder);
        y2 = y2Holder[0];
        if (!(y2Ok)) {
            throw new ArgumentException("The AngleEllipse y2 argument expected numeric");
        }
        java.lang.Boolean x3Ok = new java.lang.Boolean(false);
        float[] x3Holder = new float[]{0.0f};
        x3Ok = FloatParser.tryParse(elements[start++], x3Holder);
        x3 = x3Holder[0];
        if (!(x3Ok)) {
            throw new ArgumentException("The AngleEllipse x3 argument expected numeric");
        }
        java.lang.Boolean y3Ok = new java.lang.Boolean(false);
        float[] y3Holder = new float[]{0.0f};
        y3Ok = FloatParser.tryParse(elements[start++], y3Holder);
        y3 = y3Holder[0];
        if (!(y3Ok)) {
            throw new ArgumentException("The AngleEllipse y3 argument expected numeric");
        }
        java.lang.Boolean x4Ok = new java.lang.Boolean(false);
        float[] x4Holder = new float[]{0.0f};
        x4Ok = FloatParser.tryParse(elements[start++], x4Holder);
        x4 = x4Holder[0];
        if (!(x4Ok)) {
            throw new ArgumentException("The AngleEllipse x4 argument expected numeric");
        }
        java.lang.Boolean y4Ok = new java.lang.Boolean(false);
        float[] y4Holder = new float[]{0.0f};
        y4Ok = FloatParser.tryParse(elements[start++], y4Holder);
        y4 = y4Holder[0];
        if (!(y4Ok)) {
            throw new ArgumentException("The AngleEllipse y4 argument expected numeric");
        }
        // Every point gets the same scale and offset; in relative mode the offset was already
        // reset at the top.
        x1 = x1 * scaleX + offset.getX();
        y1 = y1 * scaleY + offset.getY();
        x2 = x2 * scaleX + offset.getX();
        y2 = y2 * scaleY + offset.getY();
        x3 = x3 * scaleX + offset.getX();
        y3 = y3 * scaleY + offset.getY();
        x4 = x4 * scaleX + offset.getX();
        y4 = y4 * scaleY + offset.getY();
        bezier.setPoint1(new PointF(x1, y1));
        bezier.setPoint2(new PointF(x2, y2));
        bezier.setPoint3(new PointF(x3, y3));
        bezier.setPoint4(new PointF(x4, y4));
        return start;
    }

    /**
     * Reads one x, y pair from the two tokens at start as the single point of a quadratic curve,
     * used by Y/y and X/x.
     */
    private static int parseSinglePoint(String[] elements, int start, QuadraticCurveSegment quadraticCurve, float scaleX, float scaleY, PointF offset) {
        if (!quadraticCurve.isAbsolute()) {
            offset = PointF.getEmpty();
        }
        if (start + 1 >= elements.length) {
            throw new ArgumentException("The AngleEllipse have eight arguments");
        }
        float x1 = 0;
        float y1 = 0;
        java.lang.Boolean x1Ok = new java.lang.Boolean(false);
        float[] x1Holder = new float[]{0.0f};
        x1Ok = FloatParser.tryParse(elements[start++], x1Holder);
        x1 = x1Holder[0];
        if (!(x1Ok)) {
            throw new ArgumentException("The AngleEllipse x argument expected numeric");
        }
        java.lang.Boolean y1Ok = new java.lang.Boolean(false);
        float[] y1Holder = new float[]{0.0f};
        y1Ok = FloatParser.tryParse(elements[start++], y1Holder);
        y1 = y1Holder[0];
        if (!(y1Ok)) {
            throw new ArgumentException("The AngleEllipse y argument expected numeric");
        }
        x1 = x1 * scaleX + offset.getX();
        y1 = y1 * scaleY + offset.getY();
        quadraticCurve.setPoint(new PointF(x1, y1));
        return start;
    }

    /**
     * The class holds only static methods, so this private constructor stops instances from being
     * made.
     */
    private PathDataParser() {
    }

}
