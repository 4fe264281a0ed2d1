package com.aspose.python.pdf.internal.layout14;

import com.aspose.python.pdf.internal.apsfactory.CurveFormatterProvider;
import com.aspose.python.pdf.internal.apsformat.Formatter2;
import com.aspose.python.pdf.internal.apsnodes.ApsCompositeNode;
import com.aspose.python.pdf.internal.apsnodes.ApsFont;
import com.aspose.python.pdf.internal.apsnodes.BezierPoints;
import com.aspose.python.pdf.internal.apsnodes.BreakNode;
import com.aspose.python.pdf.internal.apsnodes.CurveNode;
import com.aspose.python.pdf.internal.apsnodes.Element2;
import com.aspose.python.pdf.internal.apsnodes.FlatTextRun;
import com.aspose.python.pdf.internal.apsnodes.NodeGroup;
import com.aspose.python.pdf.internal.apsnodes.ParagraphNode;
import com.aspose.python.pdf.internal.apsnodes.PictureNode;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.apsnodes.PolylineNode;
import com.aspose.python.pdf.internal.apsnodes.SpacerNode;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.apsnodes.TextStyle;
import com.aspose.python.pdf.internal.apsutils.ApsUtils;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.EmbeddedResources;
import com.aspose.python.pdf.internal.latex.MathLayout;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Random;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class LatexUtils {
    public static final String FONT_FAMILY_HEBREW = "Computer Modern Roman Hebrew";
    private static final double BEZIER_STEP = 1e-3;
    public static char[] WHITESPACE_CHARS = new char[] { '\t', '\n', '\u000b', '\f', '\r', ' ' };
    private static final Map<String, String> FONT_FAMILY_MAP = new HashMap<String, String>();
    private static CoordinateSystem axisMode = CoordinateSystem.Decartes;
    private static final NameTable FONT_MAP_KEYS = new NameTable("name", "encoding", "family");

    static {
        loadFontMap();
    }

    private LatexUtils() {
    }

    public static void setAxisMode(CoordinateSystem axisMode) {
        LatexUtils.axisMode = axisMode;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] toTypedArray(List<T> array, Class<?> componentType) {
        Object[] result = (Object[]) SystemArray
                .unwrap(SystemArray.newArray(TypeHelper.toType(componentType), array.size()));
        int i = 0;
        for (Object o : array) {
            result[i++] = o;
        }

        return (T[]) result;
    }

    public static float valueAtOrLast(float[] array, int index) {
        return index < array.length ? array[index] : array[array.length - 1];
    }

    public static int indexOfNthDelimiter(String text, DelimiterPair delimsType, int num) {
        ApsUtils.notNull((Object) text, "token");
        ApsUtils.notNull(delimsType, "type");

        char closeDelim = delimsType.getClose();
        int pos = text.indexOf(closeDelim);
        for (int i = 0; i < num - 1 && pos != -1; i++) {
            pos = text.indexOf(closeDelim, pos + 1);
        }
        return pos == -1 ? -1 : pos + 1;
    }

    public static List<CurveNode> circleCurves(float cx, float cy, float diameter, TextStyle textStyle) {
        return ellipseCurves(cx, cy, diameter / 2.0f, diameter / 2.0f, textStyle);
    }

    public static List<CurveNode> ellipseCurves(float cx, float cy, float rx, float ry, TextStyle textStyle) {
        double offsetDegrees = 0.0;

        int pointNum = 16;

        // Start and control points of the curve segments
        double[] pX = new double[pointNum];
        double[] pY = new double[pointNum];
        double rotAngle = Math.PI * offsetDegrees / 180;

        pX[0] = 1;
        pY[0] = 0;
        pX[1] = 1;
        pY[1] = Math.sqrt(2) - 1;

        int sq = pointNum / 4;

        for (int i = 1; i < (pointNum / 2); i++) {
            double angle = Math.PI * i / sq;
            double[] p = rotatePoint(pX[0], pY[0], angle);
            pX[2 * i] = p[0];
            pY[2 * i] = p[1];
            p = rotatePoint(pX[1], pY[1], angle);
            pX[2 * i + 1] = p[0];
            pY[2 * i + 1] = p[1];

        }

        for (int i = 0; i < pointNum; i++) {
            pX[i] *= rx;
            pY[i] *= ry;
            double[] p = rotatePoint(pX[i], pY[i], rotAngle);
            pX[i] = p[0] + cx;
            pY[i] = p[1] + cy;
        }

        Formatter2 bezierFormatter = CurveFormatterProvider.getFormatter();

        List<CurveNode> result = new LinkedList<CurveNode>();
        for (int i = 0; i < pointNum - 1; i += 2) {
            CurveNode curve = bezierFormatter.createCurve((float) pX[i], (float) pY[i], (float) pX[i + 1], (float) pY[i + 1],
                    (float) pX[(i + 2) % pointNum], (float) pY[(i + 2) % pointNum], textStyle);

            result.add(curve);
        }

        return result;
    }

    private static double[] rotatePoint(double px, double py, double rotAngle) {
        double[] result = new double[2];
        result[0] = px * Math.cos(rotAngle) - py * Math.sin(rotAngle);
        result[1] = px * Math.sin(rotAngle) + py * Math.cos(rotAngle);
        return result;
    }

    public static boolean isBracedGroup(String token) {
        ApsUtils.notNull((Object) token, "token");
        token = token.trim();
        if (token.isEmpty()) {
            return false;
        }

        char first = token.charAt(0);
        char last = token.charAt(token.length() - 1);

        return first == '{' && last == '}';
    }

    public static float getLogicalHeight(List<Element2> list, boolean includeDescent) {
        float top = measureList(list, Direction2.UpLogical);
        float bottom = measureListWithDirection(list, Direction2.DownLogical, includeDescent);
        return Math.abs(top - bottom);
    }

    public static float getHeight(List<Element2> list, boolean includeDescent) {
        float top = measureList(list, Direction2.Up);
        float bottom = measureListWithDirection(list, Direction2.Down, includeDescent);
        return Math.abs(top - bottom);
    }

    public static float getNodeHeight(Element2 node, boolean includeDescent) {
        float top = measureNode(node, Direction2.Up);
        float bottom = measureNodeWithDirection(node, Direction2.Down, includeDescent);
        return Math.abs(top - bottom);
    }

    public static float getLogicalWidth(List<Element2> list) {
        if (list.size() == 0) {
            return 0;
        }
        float right = measureList(list, Direction2.RightLogical);
        float left = measureList(list, Direction2.LeftLogical);

        return right - left;
    }

    public static float getNodeLogicalWidth(Element2 node) {
        float right = measureNode(node, Direction2.RightLogical);
        float left = measureNode(node, Direction2.LeftLogical);

        return right - left;
    }

    public static float getWidth(List<Element2> list) {
        float right = measureList(list, Direction2.Right);
        float left = measureList(list, Direction2.Left);

        return right - left;
    }

    public static float getNodeWidth(Element2 node) {
        float right = measureNode(node, Direction2.Right);
        float left = measureNode(node, Direction2.Left);

        return right - left;
    }

    public static float measureList(List<Element2> list, Direction2 direction) {
        return measureListWithDirection(list, direction, true);
    }

    public static float measureNode(Element2 node, Direction2 direction) {
        return measureNodeWithDirection(node, direction, true);
    }

    public static <T extends Element2> T findFirstOfType(List<Element2> list, Class<T> type) {
        Element2 node = list.get(0);
        if (type.isInstance(node)) {
            return type.cast(node);
        }

        if (!(node instanceof ApsCompositeNode)) {
            return null;
        }

        ApsCompositeNode compositeNode = (ApsCompositeNode) node;
        Element2 result = null;
        for (int i = 0; i < compositeNode.getChildCount() && result == null; i++) {
            result = findFirstOfType(Collections.singletonList(compositeNode.getChild(i)), type);
        }

        return type.cast(result);
    }

    public static String getFontFamily(String name, String encoding) {
        ApsUtils.notNull((Object) name, "name");
        ApsUtils.notNull((Object) encoding, "encoding");

        String key = buildFontKey(name, encoding);
        if (FONT_FAMILY_MAP.containsKey(key)) {
            return FONT_FAMILY_MAP.get(key);
        }

        return "Computer Modern Roman";
    }

    public static int getSeriesFlag(String series) {
        ApsUtils.notNull((Object) series, "series");
        return "b".equals(series) ? 1 : 0;
    }

    public static int getShapeFlag(String shape) {
        ApsUtils.notNull((Object) shape, "shape");
        return "it".equals(shape) ? 2 : 0;
    }

    public static boolean endsWithSpace(String s) {
        return endsWithChar(s, ' ');
    }

    private static boolean endsWithChar(String s, char ch) {
        int length = 0;
        if (s != null) {
            length = s.length();
        }
        return length > 0 && s.charAt(length - 1) == ch;
    }

    public static String toRoman(int number) {
        if (number >= 4000 || number < 1) {
            throw new NumberFormatException("Numbers must be in range 1-3999");
        }

        StringBuilder result = new StringBuilder(10);
        for (RomanNumeral next : RomanNumeral.values()) {
            while (number >= next.getValue()) {
                number -= next.getValue();
                result.append(next.getSymbol());
            }
        }

        return result.toString();
    }

    public static boolean isMathMode(String token) {
        ApsUtils.notNull((Object) token, "text");
        return token.startsWith("$") && token.endsWith("$") && token.length() > 1 && !token.endsWith("\\$")
                || token.startsWith("\\(") && token.endsWith("\\)")
                || token.startsWith("\\begin{math}") && token.endsWith("\\end{math}")
                || token.startsWith("$$") && token.endsWith("$$") && !token.endsWith("\\$$")
                || token.startsWith("\\[") && token.endsWith("\\]")
                || token.startsWith("\\begin{displaymath}") && token.endsWith("\\end{displaymath}")
                || StringHelper.startsWith(token, "\\begin{equation}")
                        && StringHelper.endsWith(token, "\\end{equation}")
                || StringHelper.startsWith(token, "\\begin{eqnarray}")
                        && StringHelper.endsWith(token, "\\end{eqnarray}")
                || StringHelper.startsWith(token, "\\begin{eqnarray*}")
                        && StringHelper.endsWith(token, "\\end{eqnarray*}")
                || StringHelper.startsWith(token, "\\begin{align}")
                        && StringHelper.endsWith(token, "\\end{align}")
                || StringHelper.startsWith(token, "\\begin{tabular}")
                        && StringHelper.endsWith(token, "\\end{tabular}");
    }

    public static boolean isHebrewChar(char ch) {
        return ch >= '\u0590' && ch < '\u0600';
    }

    public static boolean isControlSequence(String token) {
        ApsUtils.notNull((Object) token, "token");
        return token.length() > 1 && token.charAt(0) == '\\' && !Character.isDigit(token.charAt(1));
    }

    public static void shiftHorizontally(List<Element2> shapes, float shift) {
        for (Element2 apsNode : shapes) {
            shiftNodeHorizontally(apsNode, shift);
        }
    }

    public static void shiftNodeHorizontally(Element2 apsNode, float shift) {
        if (!(apsNode instanceof ApsCompositeNode)) {
            float left = measureNode(apsNode, Direction2.Left);
            setNodeLeft(apsNode, left + shift);
        } else {
            for (Element2 child : (ApsCompositeNode) apsNode) {
                shiftNodeHorizontally(child, shift);
            }

            if (apsNode instanceof ParagraphNode) {
                ParagraphNode p = (ParagraphNode) apsNode;
                if (p.getLocation() != null) {
                    p.getLocation().x += shift;
                }
            }
        }
    }

    public static void shiftVertically(List<Element2> shapes, float shift) {
        for (Element2 apsNode : shapes) {
            shiftNodeVertically(apsNode, shift);
        }
    }

    public static void shiftNodeVertically(Element2 apsNode, float shift) {
        if (!(apsNode instanceof ApsCompositeNode)) {
            float bottom = measureNode(apsNode, Direction2.Down);
            setVerticalPosition(apsNode, bottom + shift);
        } else {
            for (Element2 child : (ApsCompositeNode) apsNode) {
                shiftNodeVertically(child, shift);
            }
        }
    }

    public static void removeNodesOfType(List<Element2> list, Class<?> type) {
        int i = 0;
        while (i < list.size()) {
            Element2 node = list.get(i);
            if (node.getClass() == type) {
                list.remove(i);
            } else {
                i++;
                if (node instanceof NodeGroup) {
                    NodeGroup composite = (NodeGroup) node;
                    int j = 0;
                    while (j < composite.count()) {
                        if (composite.itemAt(j).getClass() == type) {
                            composite.removeAt(j);
                        } else {
                            j++;
                        }
                    }

                    if (composite.count() == 0) {
                        list.remove(i - 1);
                    }
                }
            }
        }
    }

    public static void setVerticalPosition(Element2 apsNode, float verticalOffset) {
        if (apsNode instanceof TextRun) {
            TextRun ts = (TextRun) apsNode;
            float baseLinePos = ts.getMetrics().getBaseline();

            // Setting type of adjusting of text run depending on coordinate system mode
            ts.getOrigin().y = (axisMode == CoordinateSystem.Decartes) ? verticalOffset + baseLinePos
                    : verticalOffset - baseLinePos;
        } else if (apsNode instanceof PolylineNode) {
            PolylineNode p = (PolylineNode) apsNode;
            float bottom = getBottom(p, true);
            float offset = verticalOffset - bottom;

            List<PointF> points = p.getPoints();
            for (int i = 0; i < points.size(); i++) {
                points.get(i).y = points.get(i).y + offset;
            }
        } else if (apsNode instanceof CurveNode) {
            CurveNode c = (CurveNode) apsNode;
            float bottom = getBottom(c, true);
            float offset = verticalOffset - bottom;

            BezierPoints bez = c.getBezier();
            bez.setStart(new PointF(bez.getStart().x, bez.getStart().y + offset));
            bez.setControl1(new PointF(bez.getControl1().x, bez.getControl1().y + offset));
            bez.setControl2(new PointF(bez.getControl2().x, bez.getControl2().y + offset));
            bez.setEnd(new PointF(bez.getEnd().x, bez.getEnd().y + offset));
            c.setBezier(bez);
        } else if (apsNode instanceof PictureNode) {
            PictureNode pi = (PictureNode) apsNode;
            pi.setPosition(new PointF(pi.getPosition().x, verticalOffset));
        }
        if (apsNode instanceof ApsCompositeNode) {
            throw new IllegalArgumentException("ApsCompositeNodes are not allowed.");
        }
    }

    public static List<Element2> toNodeList(Element2 apsNode) {
        if (!(apsNode instanceof ApsCompositeNode)) {
            return new LinkedList<Element2>(Arrays.asList(new Element2[]{apsNode}));
        }

        List<Element2> result = new LinkedList<Element2>();
        for (Element2 child : (ApsCompositeNode) apsNode) {
            result.add(child);
        }

        return result;
    }

    public static List<Element2> takeTrailingNodes(List<Element2> list) {
        List<Element2> result = new LinkedList<Element2>();
        for (int i = list.size() - 1; i >= 0; i--) {
            Element2 node = list.get(i);

            if (node instanceof BreakNode) {
                break;
            }

            result.add(0, node);
            list.remove(i);
        }

        return result;
    }

    public static float getEmWidth(ApsFont font) {
        // One third of the width of a capital 'M'
        return font.measure("M").width() / 3;
    }

    public static String trimLeadingChars(String token, char ch) {
        ApsUtils.notNull((Object) token, "token");

        int i = 0;
        while (i < token.length() && token.charAt(i) == ch) {
            i++;
        }

        return token.substring(i);
    }

    public static String trimLeadingSpaces(String token) {
        return trimLeadingChars(token, ' ');
    }

    public static String trimTrailingWhitespace(String token, char exception) {
        ApsUtils.notNull((Object) token, "token");

        // Stops at the first character that is not whitespace or is the excepted one
        int i = token.length() - 1;
        while (i >= 0) {
            char c = token.charAt(i);

            if (c <= ' ' && c != exception) {
                i--;
            } else {
                break;
            }
        }

        return token.substring(0, i + 1);
    }

    public static String trimChars(String token, char ch) {
        ApsUtils.notNull((Object) token, "token");
        return trimTrailingChars(trimLeadingChars(token, ch), ch);
    }

    public static String trimLeadingWhitespace(String text, char ch) {
        ApsUtils.notNull((Object) text, "text");

        // Stops at the first character that is not whitespace or is ch
        int i = 0;
        int length = text.length();
        while (i < length) {
            char c = text.charAt(i);

            if (c <= ' ' && c != ch) {
                i++;
            } else {
                break;
            }
        }

        return text.substring(i);
    }

    public static String normalizeTrailingSpace(String text) {
        ApsUtils.notNull((Object) text, "text");
        if (text.isEmpty()) {
            return text;
        }

        boolean ends = false;
        for (char ch = 0; ch <= ' '; ch++) {
            if (endsWithChar(text, ch)) {
                ends = true;
                break;
            }
        }
        text = text.trim();
        return ends ? text + " " : text;
    }

    public static int indexOfMatchingDelimiter(String text, DelimiterPair delims, boolean findInclusive) {
        if (delims.getOpen() == delims.getClose()) {
            return text.indexOf(delims.getOpen());
        }

        int inclusiveIndex = -1;
        int counter = 0;

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == delims.getOpen()) {
                counter++;

                if (findInclusive) {
                    inclusiveIndex = i;
                }

            } else if (ch == delims.getClose()) {
                counter--;
                if (!findInclusive) {
                    inclusiveIndex = i;
                    if (counter == -1) {
                        break;
                    }
                }

            }

            if (counter == 0) {
                inclusiveIndex = -1;
            }
        }

        return inclusiveIndex;
    }

    static void setNodeLeft(Element2 apsNode, float leftEdge) {
        if (apsNode instanceof ApsCompositeNode) {
            throw new IllegalArgumentException("ApsCompositeNodes are not allowed");
        }
        if (apsNode instanceof TextRun) {
            ((TextRun) apsNode).getOrigin().x = leftEdge;
        } else if (apsNode instanceof PolylineNode) {
            PolylineNode p = (PolylineNode) apsNode;
            float left = getLeftEdge(p);
            float offset = leftEdge - left;

            List<PointF> points = p.getPoints();
            for (int i = 0; i < points.size(); i++) {
                points.set(i, new PointF(points.get(i).x + offset, points.get(i).y));
            }
        } else if (apsNode instanceof CurveNode) {
            CurveNode c = (CurveNode) apsNode;
            float left = getLeftEdge(c);
            float offset = leftEdge - left;

            BezierPoints bez = c.getBezier();
            bez.getStart().x = bez.getStart().x + offset;
            bez.getControl1().x = bez.getControl1().x + offset;
            bez.getControl2().x = bez.getControl2().x + offset;
            bez.getEnd().x = bez.getEnd().x + offset;
            c.setBezier(bez);
        } else if (apsNode instanceof PictureNode) {
            PictureNode pi = (PictureNode) apsNode;
            pi.getPosition().x = leftEdge;
        }

    }

    private static float measureListWithDirection(List<Element2> list, Direction2 direction, boolean includeDescent) {
        ApsUtils.notNull(list, "list");
        if (list.isEmpty()) {
            throw new IllegalArgumentException("The 'list' argument can't be empty list");
        }
        switch (direction) {
        case Up:
            return maxYOfList(list, false);
        case Down:
            return minBottomOfList(list, includeDescent);
        case Left:
            return minLeftEdgeOfList(list);
        case Right:
            return maxRightEdgeOfList(list);
        case UpWithAscent:
            return maxYOfList(list, true);
        case DownWithOutDescent:
            return minBottomOfList(list, false);
        case DownWithOutDescentLogical:
            return minDepthOfList(list, false);
        case UpLogical:
            return maxTopOfList(list);
        case DownLogical:
            return minDepthOfList(list, includeDescent);
        case LeftLogical:
            return minLeftOfList(list);
        case RightLogical:
            return maxRightOfList(list);
        default:
            throw new IllegalArgumentException("Specified parameter doesn't supported: " + direction);
        }
    }

    private static float measureNodeWithDirection(Element2 apsNode, Direction2 direction, boolean includeDescent) {
        ApsUtils.notNull(apsNode, "apsNode");
        switch (direction) {
        case Up:
            return getY(apsNode, false);
        case Down:
            return getBottom(apsNode, includeDescent);
        case Left:
            return getLeftEdge(apsNode);
        case Right:
            return getRightEdge(apsNode);
        case DownWithOutDescent:
            return getBottom(apsNode, false);
        case DownWithOutDescentLogical:
            return getDepth(apsNode, false);
        case DownLogical:
            return getDepth(apsNode, includeDescent);
        case UpLogical:
            return getTop(apsNode);
        case LeftLogical:
            return getLeft(apsNode);
        case RightLogical:
            return getRight(apsNode);
        default:
            throw new IllegalArgumentException("Specified parameter doesn't supported: " + direction);
        }
    }

    private static float minDepthOfList(List<Element2> list, boolean includeDescent) {
        float depth = getDepth(list.get(0), includeDescent);
        for (Element2 apsNode : list) {
            float currentDepth = getDepth(apsNode, includeDescent);

            depth = axisMode == CoordinateSystem.Decartes ? Math.min(depth, currentDepth)
                    : Math.max(depth, currentDepth);
        }

        return depth;
    }

    private static float getDepth(Element2 apsNode, boolean includeDescent) {
        if (apsNode instanceof ParagraphNode
                && ((ParagraphNode) apsNode).getBoxSize().height() >= 0) {
            return Math.max(0, ((ParagraphNode) apsNode).getLocation().y);
        }

        return getBottom(apsNode, includeDescent);
    }

    private static float getBottom(Element2 apsNode, boolean includeDescent) {
        if (apsNode instanceof TextRun) {
            TextRun ts = (TextRun) apsNode;
            return includeDescent ? ts.getBottom() : ts.getOrigin().y;
        }
        if (apsNode instanceof PolylineNode) {
            List<PointF> points = ((PolylineNode) apsNode).getPoints();

            float miny = points.get(0).y;
            for (PointF point : points) {
                miny = axisMode == CoordinateSystem.Decartes ? Math.min(miny, point.y)
                        : Math.max(miny, point.y);
            }
            return miny;
        }

        if (apsNode instanceof CurveNode) {
            CurveNode c = (CurveNode) apsNode;
            BezierPoints ch = c.getBezier();
            float yMin = ch.getStart().y;
            float t = 0;
            while (t <= 1) {
                double y = Math.pow(1 - t, 3) * ch.getStart().y
                        + 3 * t * Math.pow(1 - t, 2) * ch.getControl1().y
                        + 3 * Math.pow(t, 2) * (1 - t) * ch.getControl2().y
                        + Math.pow(t, 3) * ch.getEnd().y;

                yMin = axisMode == CoordinateSystem.Decartes ? Math.min(yMin, (float) y)
                        : Math.max(yMin, (float) y);
                t += BEZIER_STEP;
            }
            return yMin;
        }
        if (apsNode instanceof PictureNode) {
            PictureNode pi = (PictureNode) apsNode;
            return pi.getPosition().y + (axisMode == CoordinateSystem.Decartes
                    ? -pi.getSize().getHeight()
                    : pi.getSize().getHeight());
        }
        if (apsNode instanceof ApsCompositeNode) {
            float bottom = Float.NaN;
            for (Element2 child : (ApsCompositeNode) apsNode) {
                float y = getBottom(child, includeDescent);
                if (Float.isNaN(bottom)) {
                    bottom = y;
                } else {
                    bottom = axisMode == CoordinateSystem.Decartes ? Math.min(bottom, y)
                            : Math.max(bottom, y);
                }
            }

            return bottom;
        }

        return Float.NaN;
    }

    private static float minBottomOfList(List<Element2> list, boolean includeDescent) {
        float bottom = getBottom(list.get(0), includeDescent);
        for (Element2 apsNode : list) {
            float currentDepth = getBottom(apsNode, includeDescent);
            bottom = axisMode == CoordinateSystem.Decartes ? Math.min(bottom, currentDepth)
                    : Math.max(bottom, currentDepth);
        }
        return bottom;
    }

    private static float getLeft(Element2 apsNode) {
        if (apsNode instanceof ParagraphNode
                && ((ParagraphNode) apsNode).getBoxSize().width() >= 0) {
            return ((ParagraphNode) apsNode).getLocation().x;
        }

        return getLeftEdgeWith(apsNode, apsNode instanceof MathLayout.Row);
    }

    private static float minLeftOfList(List<Element2> list) {
        float left = getLeft(list.get(0));
        for (Element2 apsNode : list) {
            left = Math.min(left, getLeft(apsNode));
        }
        return left;
    }

    private static float getLeftEdge(Element2 apsNode) {
        return getLeftEdgeWith(apsNode, false);
    }

    private static float getLeftEdgeWith(Element2 apsNode, boolean skipSpacers) {
        if (apsNode instanceof TextRun) {
            return ((TextRun) apsNode).getOrigin().x;
        } else if (apsNode instanceof PolylineNode) {
            List<PointF> points = ((PolylineNode) apsNode).getPoints();
            float minx = points.get(0).x;
            for (PointF point : points) {
                minx = Math.min(minx, point.x);
            }
            return minx;
        } else if (apsNode instanceof CurveNode) {
            CurveNode c = (CurveNode) apsNode;
            BezierPoints ch = c.getBezier();
            float xMin = ch.getStart().x;
            float t = 0;
            while (t <= 1) {
                double x = Math.pow(1 - t, 3) * ch.getStart().x
                        + 3 * t * Math.pow(1 - t, 2) * ch.getControl1().x
                        + 3 * Math.pow(t, 2) * (1 - t) * ch.getControl2().x
                        + Math.pow(t, 3) * ch.getEnd().x;

                xMin = Math.min(xMin, (float) x);
                t += BEZIER_STEP;
            }
            return xMin;
        } else if (apsNode instanceof PictureNode) {
            PictureNode pi = (PictureNode) apsNode;
            return pi.getPosition().x;
        } else if (apsNode instanceof SpacerNode
                && skipSpacers) {
            return Float.MAX_VALUE;
        } else if (apsNode instanceof ApsCompositeNode) {
            float left = Float.NaN;
            for (Element2 child : (ApsCompositeNode) apsNode) {
                float x = getLeftEdgeWith(child, skipSpacers);
                if (Float.isNaN(left)) {
                    left = x;
                } else {
                    left = Math.min(left, x);
                }
            }
            // Adds the paragraph's indent, if any
            if (apsNode instanceof ParagraphNode) {
                ParagraphNode p = (ParagraphNode) apsNode;
                if (p.getIndent() != null) {
                    left = left + p.getIndent().getOffset();
                }
            }

            return left;
        }

        return Float.NaN;
    }

    private static float minLeftEdgeOfList(List<Element2> list) {
        float left = getLeftEdge(list.get(0));
        for (Element2 apsNode : list) {
            left = Math.min(left, getLeftEdge(apsNode));
        }
        return left;
    }

    private static float getRight(Element2 apsNode) {
        if (apsNode instanceof ParagraphNode
                && ((ParagraphNode) apsNode).getBoxSize().width() >= 0) {
            return ((ParagraphNode) apsNode).getLocation().x
                    + ((ParagraphNode) apsNode).getBoxSize().width();
        }

        return computeRightEdge(apsNode, apsNode instanceof MathLayout.Row);
    }

    private static float maxRightOfList(List<Element2> list) {
        float right = getRight(list.get(0));
        for (Element2 apsNode : list) {
            right = Math.max(right, getRight(apsNode));
        }
        return right;
    }

    private static float getRightEdge(Element2 apsNode) {
        return computeRightEdge(apsNode, false);
    }

    private static float computeRightEdge(Element2 apsNode, boolean skipSpacers) {
        if (apsNode instanceof TextRun) {
            TextRun ts = (TextRun) apsNode;
            return ts.getLeft() + ts.getSize().getWidth();
        }

        if (apsNode instanceof PolylineNode) {
            List<PointF> points = ((PolylineNode) apsNode).getPoints();

            float maxx = points.get(0).x;
            for (PointF point : points) {
                maxx = Math.max(maxx, point.x);
            }
            return maxx;
        }
        if (apsNode instanceof CurveNode) {
            CurveNode c = (CurveNode) apsNode;
            BezierPoints ch = c.getBezier();

            float xMax = ch.getStart().x;
            float t = 0;
            while (t <= 1) {
                double x = Math.pow(1 - t, 3) * ch.getStart().x
                        + 3 * t * Math.pow(1 - t, 2) * ch.getControl1().x
                        + 3 * Math.pow(t, 2) * (1 - t) * ch.getControl2().x
                        + Math.pow(t, 3) * ch.getEnd().x;

                xMax = Math.max(xMax, (float) x);
                t += BEZIER_STEP;
            }

            return xMax;
        }
        if (apsNode instanceof PictureNode) {
            PictureNode pi = (PictureNode) apsNode;
            return pi.getPosition().x + pi.getSize().getWidth();
        } else if (apsNode instanceof SpacerNode
                && skipSpacers) {
            return -Float.MAX_VALUE;
        } else if (apsNode instanceof ApsCompositeNode) {
            float right = Float.NaN;

            for (Element2 child : (ApsCompositeNode) apsNode) {
                float x = computeRightEdge(child, skipSpacers);
                if (Float.isNaN(right)) {
                    right = x;
                } else {
                    right = Math.max(right, x);
                }
            }
            // Adds the paragraph's indent, if any
            if (apsNode instanceof ParagraphNode) {
                ParagraphNode p = (ParagraphNode) apsNode;
                if (p.getIndent() != null) {
                    right = right + p.getIndent().getOffset();
                }
            }

            return right;
        }
        return Float.NaN;
    }

    private static float maxRightEdgeOfList(List<Element2> list) {
        float right = getRightEdge(list.get(0));
        for (Element2 apsNode : list) {
            right = Math.max(right, getRightEdge(apsNode));
        }
        return right;
    }

    private static float getTop(Element2 apsNode) {
        if (apsNode instanceof TextRun) {
            TextRun ts = (TextRun) apsNode;
            if (apsNode instanceof FlatTextRun) {
                return ts.getOrigin().y;
            }
            return ts.getOrigin().y + (axisMode == CoordinateSystem.Decartes ? 1 : -1)
                    * (ts.getMetrics().getAscent() - ts.getMetrics().getBaseline());
        }
        if (apsNode instanceof ApsCompositeNode) {
            ParagraphNode p = TypeHelper.castOrNull(apsNode, ParagraphNode.class);
            if (p != null && p.getBoxSize().height() >= 0) {
                return p.getLocation().y + (axisMode == CoordinateSystem.Decartes
                        ? p.getBoxSize().height()
                        : -p.getBoxSize().height());
            }

            ApsCompositeNode compositeNode = (ApsCompositeNode) apsNode;
            float top = Float.NaN;

            for (Element2 child : compositeNode) {
                float y = getTop(child);
                top = Float.isNaN(top) ? y
                        : axisMode == CoordinateSystem.Decartes
                                ? Math.max(top, y)
                                : Math.min(top, y);
            }

            return top;
        } else {
            return getY(apsNode, false);
        }
    }

    private static float maxTopOfList(List<Element2> list) {
        float top = getTop(list.get(0));
        for (Element2 apsNode : list) {
            float currentTop = getTop(apsNode);
            top = axisMode == CoordinateSystem.Decartes ? Math.max(top, currentTop)
                    : Math.min(top, currentTop);
        }

        return top;
    }

    private static float maxYOfList(List<Element2> list, boolean includeAscent) {
        float top = getY(list.get(0), includeAscent);
        for (Element2 apsNode : list) {
            float currentTop = getY(apsNode, includeAscent);

            top = axisMode == CoordinateSystem.Decartes ? Math.max(top, currentTop)
                    : Math.min(top, currentTop);
        }

        return top;
    }

    private static float getY(Element2 apsNode, boolean includeAscent) {
        if (apsNode instanceof TextRun) {
            TextRun ts = (TextRun) apsNode;
            if (includeAscent) {
                return ts.getTop();
            }
            return ts.getOrigin().y +
                    (axisMode == CoordinateSystem.Decartes ? ts.getSize().getHeight()
                            : -ts.getSize().getHeight());
        }
        if (apsNode instanceof PolylineNode) {
            List<PointF> points = ((PolylineNode) apsNode).getPoints();

            float maxy = points.get(0).y;
            for (PointF point : points) {
                maxy = axisMode == CoordinateSystem.Decartes ? Math.max(maxy, point.y)
                        : Math.min(maxy, point.y);
            }

            return maxy;
        }
        if (apsNode instanceof CurveNode) {
            CurveNode c = (CurveNode) apsNode;
            BezierPoints ch = c.getBezier();

            float yMax = ch.getStart().y;
            float t = 0;
            while (t <= 1) {
                double y = Math.pow(1 - t, 3) * ch.getStart().y
                        + 3 * t * Math.pow(1 - t, 2) * ch.getControl1().y
                        + 3 * Math.pow(t, 2) * (1 - t) * ch.getControl2().y
                        + Math.pow(t, 3) * ch.getEnd().y;

                yMax = axisMode == CoordinateSystem.Decartes ? Math.max(yMax, (float) y)
                        : Math.min(yMax, (float) y);
                t += BEZIER_STEP;
            }
            return yMax;
        }
        if (apsNode instanceof PictureNode) {
            PictureNode pi = (PictureNode) apsNode;
            return pi.getPosition().y;
        }
        if (apsNode instanceof ApsCompositeNode) {
            float y = Float.NaN;
            for (Element2 child : (ApsCompositeNode) apsNode) {
                float currentY = getY(child, includeAscent);
                if (Float.isNaN(y)) {
                    y = currentY;
                } else {
                    y = axisMode == CoordinateSystem.Decartes ? Math.max(y, currentY)
                            : Math.min(y, currentY);
                }
            }

            return y;
        }
        return Float.NaN;
    }

    private static String buildFontKey(String family, String encoding) {
        return Int32.toString(37 * (37 * 17 + family.hashCode()) + encoding.hashCode());
    }

    public static boolean randomBoolean() {
        return new Random().next(100) % 2 == 0;
    }

    public static float parseLength(String length) {
        String[] unit = new String[1];
        String value = splitNumberAndUnit(length, unit);
        String units = unit[0];

        if (StringHelper.isNullOrEmpty(units)) {
            throw new ArgumentException2("Length value contains no units: " + value);
        }

        float result;
        try {
            result = FloatFormatter.parse(value);
        } catch (FormatException2 e) {
            throw new ArgumentException2("Specified parameter can't be parsed to integer value");
        }

        if (StringHelper.areEqual(units, "in")) {
            return ApsUtils.inchesToPoints(result);
        }

        if (StringHelper.areEqual(units, "mm")) {
            return ApsUtils.millimetersToPoints(result);
        }
        if (StringHelper.areEqual(units, "cm")) {
            return ApsUtils.centimetersToPoints(result);
        }
        if (StringHelper.areEqual(units, "pt")) {
            return result;
        }
        if (StringHelper.areEqual(units, "pc")) {
            return result * 12;
        }

        throw new ArgumentException2(StringHelper.concat(new String[]{"Specified unit is not supported: ", units}));
    }

    public static String splitNumberAndUnit(String text, String[] unit) {
        String number = "";
        String units = "";
        // 'l' is letter
        boolean l = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!l && (CharHelper.isDigit(c) || c == '.' || c == ' '
                    || c == '+' || c == '-')) {
                number = number + c;
                continue;
            }

            units = units + c;
            l = true;
        }

        units = units.trim();
        number = number.trim();

        unit[0] = units;
        return "".equals(number) ? "0" : number;
    }

    public static String trimAroundBlankLine(String text) {
        int pos = text.indexOf("\n \n");
        if (pos == -1) {
            return StringHelper.trim(text);
        }

        String head = StringHelper.trim(StringHelper.substring(text, 0, pos));
        return head + "\n \n";
    }

    public static double toRadians(int angledeg) {
        return Math.PI * angledeg / 180;
    }

    public static String[] removeEmptyStrings(String[] array) {
        return removeEmptyStringsFromList(Arrays.asList(array)).toArray(new String[0]);
    }

    public static List<String> removeEmptyStringsFromList(List<String> list) {
        List<String> result = new LinkedList<String>();
        for (String str : list) {
            if (str.length() > 0) {
                result.add(str);
            }
        }
        return result;
    }

    private static String trimTrailingChars(String token, char ch) {
        int i = token.length() - 1;
        while (i > 0) {
            char c = token.charAt(i);

            if (c != ch) {
                break;
            }

            i--;
        }

        return token.substring(0, i + 1);
    }

    @SuppressWarnings("unchecked")
    private static void loadFontMap() {
        XmlDocument universeDoc = new XmlDocument();
        universeDoc.load(EmbeddedResources.getStream("/com/aspose/python/pdf/internal/latex/dependencies/fonts_map.xml"));
        if (universeDoc.getDocumentElement() == null) {
            return;
        }

        for (XmlNode child : (Iterable<XmlNode>) universeDoc.getDocumentElement().getChildNodes()) {
            if (!("font".equals(child.getName()))) {
                continue;
            }

            String name = null;
            String encoding = null;
            String family = null;

            for (XmlNode inner : (Iterable<XmlNode>) child.getChildNodes()) {
                if (inner.getChildNodes().getCount() == 0) {
                    continue;
                }

                String inText = inner.getChildNodes().item(0).getValue();
                switch (FONT_MAP_KEYS.getIndex(inner.getName())) {
                    case 0: {
                        name = inText;
                        break;
                    }
                    case 1: {
                        encoding = inText;
                        break;
                    }

                    case 2: {
                        family = inText;
                        break;
                    }
                }
            }

            FONT_FAMILY_MAP.put(buildFontKey(family, encoding), name);
        }
    }

    /**
     * Returns a {@link TextRun} with the text "Ag" at the given position.
     */
    public static TextRun createSampleNode(float x, float y, RenderStyle style) {
        return FormatterRegistry.getInstance().getTextRunFormatter().createTextRun("Ag", TextStyle.REGULAR, x, y,
                style.getFont(), style.getSize(), style.getColor(), CoordinateSystem.Screen);
    }

    public enum TextOrder {
        VISUAL, LOGICAL
    }

    public enum Direction2 {
        Up, Down, Left, Right, UpWithAscent, DownWithOutDescent, DownWithOutDescentLogical, UpLogical, DownLogical,
        LeftLogical, RightLogical
    }

    public enum CoordinateSystem {
        Decartes, Screen
    }

    public static class DelimiterPair {
        public static final DelimiterPair BRACES = new DelimiterPair('{', '}');
        public static final DelimiterPair PARENS = new DelimiterPair('(', ')');
        public static final DelimiterPair BRACKETS = new DelimiterPair('[', ']');

        private final char open, close;

        public DelimiterPair(char open, char close) {
            this.open = open;
            this.close = close;
        }

        public char getOpen() {
            return open;
        }

        public char getClose() {
            return close;
        }
    }

    private enum RomanNumeral {
        M(1000, "M"), CM(900, "CM"), D(500, "D"), CD(400, "CD"), C(100, "C"), XC(90, "XC"), L(50, "L"), XL(40,
                "XL"), X(10, "X"), IX(9, "IX"), V(5, "V"), IV(4, "IV"), I(1, "I");

        private final int value;
        private final String symbol;

        RomanNumeral(int value, String symbol) {
            this.value = value;
            this.symbol = symbol;
        }

        private int getValue() {
            return value;
        }

        private String getSymbol() {
            return symbol;
        }
    }
}
