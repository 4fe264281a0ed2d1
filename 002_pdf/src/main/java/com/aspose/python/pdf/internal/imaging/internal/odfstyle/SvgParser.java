/*
 * Reads geometry from ODF drawing shapes: SVG-style transform strings, position and size
 * attributes, line endpoints, the view box, point lists and a shape-kind keyword. Attributes are
 * looked up through getAttributeValue, which reads either an OdfShape's attribute or a matching
 * node in a style-node collection. getFloatAttribute builds on it by stripping a unit text such as
 * "cm" and parsing the rest. Transform numbers come from chaining findAll, matchAll and
 * parseNumbers, which keep only non-empty regex matches and then only the strings that parse.
 * Centimetre-based readers multiply each value by 39.4 before building points or rectangles.
 */
package com.aspose.python.pdf.internal.imaging.internal.odfstyle;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.collections.CopyableCollection;
import com.aspose.python.pdf.internal.imaging.internal.lists.FloatList;
import com.aspose.python.pdf.internal.imaging.internal.odf.OdfAttribute;
import com.aspose.python.pdf.internal.imaging.internal.odf.OdfNodeList;
import com.aspose.python.pdf.internal.imaging.internal.odf.OdfShape;
import com.aspose.python.pdf.internal.imaging.internal.odf.OdfStyleNode;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.expression.FloatParser;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphicsstate.Insets2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SvgParser {
    /**
     * Keyword table for parseShapeType, which switches on the index returned by its lookup.
     */
    private static final NameTable shapeKeywords = new NameTable("section", "cut", "arc");

    /**
     * Each transform kind is found as a whole "name (args)" substring before its numeric runs are
     * pulled out. Only the first one or two parsed numbers per kind are used, and a kind that is
     * absent leaves its inset field unchanged. For example, a first parsed rotate number of 0.5
     * sets left to 360 - 0.5 * 57.29578 = 331.35211.
     */
    public static void applyTransform(String transformValue, Insets2 transformedInsets) {
        // The character class also admits commas and 'E'. Because patterns are compiled
        // case-insensitively, an 'e' inside a keyword such as "rotate" also forms a run, and
        // parseNumbers drops any run that does not parse.
        String pattern_DecimalFloat = "[-,\\.,0-9,E]*";
        // rotate transform
        String rotate_transform_template = StringHelper.concat("rotate\\s\\(", pattern_DecimalFloat, "\\)");
        // translate transform
        String translate_transform_template = StringHelper.concat("translate\\s\\(", pattern_DecimalFloat, "cm\\s", pattern_DecimalFloat, "cm\\)");
        // skewX transform
        String skewX_transform_template = StringHelper.concat("skewX\\s\\(", pattern_DecimalFloat, "\\)");
        // skewY transform
        String skewY_transform_template = StringHelper.concat("skewY\\s\\(", pattern_DecimalFloat, "\\)");
        // search rotate values
        ObjectList<String> rotate_transform_strings = findAll(transformValue, rotate_transform_template);
        // Each template requires exactly one whitespace character between the keyword and the
        // opening parenthesis, so "rotate(0.5)" is not found at all.
        FloatList rotate_values = parseNumbers(matchAll(rotate_transform_strings, pattern_DecimalFloat));
        // search translate values
        ObjectList<String> translate_transform_strings = findAll(transformValue, translate_transform_template);
        // The translate template needs a "cm" after each number. The first and second parsed
        // numbers become top and right after multiplying by 39.40.
        FloatList translate_values = parseNumbers(matchAll(translate_transform_strings, pattern_DecimalFloat));
        // search skewX values
        ObjectList<String> skewX_transform_strings = findAll(transformValue, skewX_transform_template);
        // Skew numbers are copied into bottom and offset without any scaling.
        FloatList skewX_values = parseNumbers(matchAll(skewX_transform_strings, pattern_DecimalFloat));
        // search skewY values
        ObjectList<String> skewY_transform_strings = findAll(transformValue, skewY_transform_template);
        FloatList skewY_values = parseNumbers(matchAll(skewY_transform_strings, pattern_DecimalFloat));
        // copy values with scale
        if (rotate_values.size() > 0)
            transformedInsets.setLeft(360F - rotate_values.get(0) * 57.29578f);
        if (translate_values.size() > 0)
            transformedInsets.setTop(translate_values.get(0) * 39.40f);
        if (translate_values.size() > 1)
            transformedInsets.setRight(translate_values.get(1) * 39.40f);
        if (skewX_values.size() > 0)
            transformedInsets.setBottom(skewX_values.get(0));
        if (skewY_values.size() > 0) {
            transformedInsets.setOffset(skewY_values.get(0));
        }
    }

    private static void collectMatches(String expression, String pattern, ObjectList<String> matches) {
        // The flag value combines the standard Pattern.CASE_INSENSITIVE (0x02) and Pattern.DOTALL
        // (0x20) constants. The pattern is recompiled on every call.
        Matcher m = Pattern.compile(pattern, 0x22).matcher(expression);
        while (m.find()) {
            // A pattern ending in '*' also matches the empty string at every position, so
            // zero-length matches are skipped and only non-empty runs are appended.
            if (m.end() > m.start()) {
                matches.add(m.group());
            }
        }
    }

    /**
     * Applies the pattern to each expression in turn and concatenates all non-empty matches into
     * one list in input order, so numbers from every transform of one kind end up together.
     */
    public static ObjectList<String> matchAll(ObjectList<String> expressions, String pattern) {
        ObjectList<String> matches = new ObjectList<String>();
        Iterator<String> iterator = expressions.iterator();
        try {
            while (iterator.hasNext()) {
                collectMatches(iterator.next(), pattern, matches);
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return matches;
    }

    /**
     * Single-string form of matchAll, returning the non-empty matches of pattern in order of
     * appearance.
     */
    public static ObjectList<String> findAll(String expression, String pattern) {
        ObjectList<String> matches = new ObjectList<String>();
        collectMatches(expression, pattern, matches);
        return matches;
    }

    /**
     * Strings that FloatParser rejects are dropped, so the result can be shorter than the input
     * and its indices need not line up with it.
     */
    public static FloatList parseNumbers(IEnumerable<String> values) {
        FloatList result = new FloatList();
        Iterator<String> iterator = values.iterator();
        try {
            while (iterator.hasNext()) {
                String txt = iterator.next();
                float value = 0;
                float[] tmp_value = new float[]{value};
                boolean wasParsed = FloatParser.parse(txt, tmp_value);
                value = tmp_value[0];
                if (wasParsed) {
                    result.add(value);
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Uses the same filtering as parseNumbers but returns a primitive array, which readPoints then
     * reads in pairs.
     */
    public static float[] parseFloatArray(IEnumerable<String> values) {
        FloatList result = new FloatList();
        Iterator<String> iterator = values.iterator();
        try {
            while (iterator.hasNext()) {
                String txt = iterator.next();
                float value = 0;
                float[] tmp_value = new float[]{value};
                boolean wasParsed = FloatParser.parse(txt, tmp_value);
                value = tmp_value[0];

                if (wasParsed) {
                    result.add(value);
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result.toArray();
    }

    /**
     * The delimiter is removed wherever it occurs, not only at the end, so "2.5cm" becomes "2.5".
     * The parse outcome is not checked, and the wrapper's content, which starts at 0, is returned.
     */
    public static float getFloatAttribute(CopyableCollection o, String name, String delimiter) {
        String value = getAttributeValue(o, name);
        if (!StringHelper.isNullOrEmpty(delimiter)) {
            value = StringHelper.replace(value, delimiter, "");
        }
        float result = 0;
        float[] result_wrapper = new float[]{result};
        FloatParser.parse(value, result_wrapper);
        result = result_wrapper[0];
        return result;
    }

    /**
     * A shape is asked for the attribute directly. Any other collection is iterated as
     * OdfStyleNode entries, and the value of the first node whose name equals name is returned.
     * Both paths yield an empty string when nothing matches.
     */
    public static String getAttributeValue(CopyableCollection o, String name) {
        OdfShape shape = TypeChecks.tryCast(o, OdfShape.class);
        if (shape != null) {
            OdfAttribute attr = (shape).getAttribute(name);
            String value = StringHelper.EMPTY;
            if (attr != null)
                value = attr.getValue();
            return value;
        } else {
            for (OdfStyleNode node : (CopyableCollection<OdfStyleNode>) o) {
                if (StringHelper.equals(node.getName(), name))
                    return node.getValue();
            }
            return StringHelper.EMPTY;
        }
    }

    /**
     * Returns the first matching node's getStringValue rather than getValue, and an empty string
     * when no node has that name.
     */
    public static String findAttributeValue(OdfNodeList data, String key) {
        Iterator iterator = data.iterator();
        try {
            while (iterator.hasNext()) {
                OdfStyleNode node = (OdfStyleNode) iterator.next();
                if (StringHelper.equals(node.getName(), key)) {
                    return node.getStringValue();
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return StringHelper.EMPTY;
    }


    /**
     * Each attribute is read with "cm" stripped and then multiplied by 39.4, so an svg:x of
     * "1.5cm" gives an x of 59.1.
     */
    public static RectangleF readBounds(OdfShape shape) {
        float cmX = getFloatAttribute(shape, "svg:x", "cm");
        float cmY = getFloatAttribute(shape, "svg:y", "cm");
        float cmWidth = getFloatAttribute(shape, "svg:width", "cm");
        float cmHeight = getFloatAttribute(shape, "svg:height", "cm");
        return new RectangleF(cmX * 39.4f, cmY * 39.4f, cmWidth * 39.4f, cmHeight * 39.4f);
    }

    /**
     * start and end serve as out-parameters; only element 0 of each is written, so each array
     * needs a length of at least 1.
     */
    public static void readLine(OdfShape shape, PointF[] start, PointF[] end) {
        float cmX0 = getFloatAttribute(shape, "svg:x1", "cm");
        float cmY0 = getFloatAttribute(shape, "svg:y1", "cm");
        float cmX1 = getFloatAttribute(shape, "svg:x2", "cm");
        float cmY1 = getFloatAttribute(shape, "svg:y2", "cm");
        start[0] = new PointF(cmX0 * 39.4f, cmY0 * 39.4f);
        end[0] = new PointF(cmX1 * 39.4f, cmY1 * 39.4f);
    }

    /**
     * An empty or absent svg:viewBox yields (0, 0, 21600, 21600). Fewer than four space-separated
     * parts throws ArgumentException, and any parts beyond the fourth are ignored.
     */
    public static Rectangle2 readViewBox(OdfShape shape) {
        String value = getAttributeValue(shape, "svg:viewBox");
        if (StringHelper.isNullOrEmpty(value)) {
            return new Rectangle2(0, 0, 21600, 21600);
        }
        String[] vals = StringHelper.split(value, ' ');
        if (vals.length < 4) {
            throw new ArgumentException("The svg:ViewBox have 4 arguments");
        }
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;
        int[] tmp_x = new int[]{x};
        // Each part is trimmed and parsed as an int, and the tryParse outcome is not checked.
        IntFormatter.tryParse(StringHelper.trim(vals[0]), tmp_x);
        x = tmp_x[0];
        int[] tmp_y = new int[]{y};
        IntFormatter.tryParse(StringHelper.trim(vals[1]), tmp_y);
        y = tmp_y[0];
        int[] tmp_w = new int[]{w};
        IntFormatter.tryParse(StringHelper.trim(vals[2]), tmp_w);
        w = tmp_w[0];
        int[] tmp_h = new int[]{h};
        IntFormatter.tryParse(StringHelper.trim(vals[3]), tmp_h);
        h = tmp_h[0];
        return new Rectangle2(x, y, w, h);
    }

    /**
     * Lookup results 0, 1 and 2 map to 1, 2 and 3; any other result gives 0.
     */
    public static int parseShapeType(String name) {
        switch (shapeKeywords.lookup(name)) {
            default:
                return 0;
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
        }
    }

    /**
     * Commas and spaces both act as separators, so "1,2 3,4" yields the pairs (1,2) and (3,4).
     * Each coordinate is scaled and then shifted by the origin, so with scaleX 2 and an origin x
     * of 10, an x of 1 becomes 12.
     */
    public static PointF[] readPoints(OdfShape shape, float scaleX, float scaleY, PointF drawCoordinateOrigin) {
        String value = getAttributeValue(shape, "draw:points");
        String tmp3 = StringHelper.replace(value, ",", " ");
        String[] tmp4 = StringHelper.split(tmp3, ' ');
        IEnumerable<String> tmp5 = SystemArray.asList(tmp4);
        float[] values = parseFloatArray(tmp5);
        // The array length is half the parsed count rounded down, so an odd trailing number has no
        // partner and is ignored.
        PointF[] result = new PointF[values.length / 2];
        int index = 0;
        for (int i = 0; i + 1 < values.length; i += 2) {
            float x = values[i + 0];
            float y = values[i + 1];
            x *= scaleX;
            y *= scaleY;
            x += drawCoordinateOrigin.getX();
            y += drawCoordinateOrigin.getY();
            result[index++] = new PointF(x, y);
        }
        return result;
    }

    private SvgParser() {
    }
}
