/*
 * Turns SVG data-type objects into attribute text by testing the value's runtime type in a fixed
 * order and building the string from its getters. All numbers go through number; transforms and
 * path segments look up their function name or argument getters by type, and lists recurse into
 * format for each item. Anything unrecognised falls back to String.valueOf.
 */
package com.aspose.python.pdf.internal.formatting;

import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAngle;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGMatrix;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPoint;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransform;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.services.TypeKey;

import java.math.BigDecimal;

/**
 * Formats SVG values as the text of their attributes: "10px", "45deg", "0 0 100 50",
 * "matrix(1 0 0 1 5 5)", "rotate(30)", "xMidYMid meet", path data ("M10 10 L20 20 Z"); a list is
 * its items separated by spaces.
 */
public final class ValueFormatters {
    /**
     * Indexed by the align value: 6 gives "xMidYMid"; index 0 and values outside the array give an
     * empty string.
     */
    private static final String[] ALIGNS = {"", "none", "xMinYMin", "xMidYMin", "xMaxYMin", "xMinYMid", "xMidYMid",
            "xMaxYMid", "xMinYMax", "xMidYMax", "xMaxYMax"};
    /**
     * Indexed by the transform type; index 0 is empty, and transform treats it as out of range.
     */
    private static final String[] TRANSFORMS = {"", "matrix", "translate", "scale", "rotate", "skewX", "skewY"};

    private ValueFormatters() {
    }

    /**
     * Formats values of one SVG type.
     */
    public interface ValueFormatter {
        String format(Object value);
    }

    /**
     * The formatter does not read key: every value it receives goes through the same type dispatch
     * in format.
     */
    public static ValueFormatter getFormatter(TypeKey key) {
        return new ValueFormatter() {
            @Override
            public String format(Object value) {
                return ValueFormatters.format(value);
            }
        };
    }

    /**
     * The first matching instanceof wins; null matches none and ends as "null" from
     * String.valueOf.
     */
    static String format(Object value) {
        if (value instanceof SVGLength)
            return ((SVGLength) value).getValueAsString();
        if (value instanceof SVGAngle)
            return ((SVGAngle) value).getValueAsString();
        if (value instanceof SVGNumber)
            return number(((SVGNumber) value).getValue());
        if (value instanceof SVGPoint)
            return number(((SVGPoint) value).getX()) + " " + number(((SVGPoint) value).getY());
        if (value instanceof SVGRect) {
            SVGRect rect = (SVGRect) value;
            return number(rect.getX()) + " " + number(rect.getY()) + " " + number(rect.getWidth()) + " " + number(rect.getHeight());
        }
        if (value instanceof SVGMatrix)
            return matrix((SVGMatrix) value);
        if (value instanceof SVGTransform)
            return transform((SVGTransform) value);
        if (value instanceof SVGPreserveAspectRatio) {
            SVGPreserveAspectRatio ratio = (SVGPreserveAspectRatio) value;
            String align = ratio.getAlign() >= 0 && ratio.getAlign() < ALIGNS.length ? ALIGNS[ratio.getAlign()] : "";
            // Only slice is written, so meet or any other value gives the align alone; align 6
            // with slice gives "xMidYMid slice".
            return ratio.getMeetOrSlice() == SVGPreserveAspectRatio.SVG_MEETORSLICE_SLICE ? align + " slice" : align;
        }
        if (value instanceof SVGPathSeg)
            return pathSeg((SVGPathSeg) value);
        if (value instanceof SVGListBase) {
            SVGListBase list = (SVGListBase) value;
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < list.getLength(); i++) {
                if (i > 0)
                    text.append(' ');
                Object item = list.get_Item(i);
                // String items are appended as they are; other items are formatted recursively, so
                // an empty list yields an empty string.
                text.append(item instanceof String ? (String) item : format(item));
            }
            return text.toString();
        }
        return String.valueOf(value);
    }

    private static String matrix(SVGMatrix m) {
        return "matrix(" + number(m.getA()) + " " + number(m.getB()) + " " + number(m.getC()) + " " + number(m.getD()) + " "
                + number(m.getE()) + " " + number(m.getF()) + ")";
    }

    private static String transform(SVGTransform transform) {
        IGenericList<Float> arguments = transform.getArguments();
        int type = transform.getType();
        // Without arguments, for the matrix type, or for a type outside TRANSFORMS, the six matrix
        // entries are written; the rotate type with argument 30 gives "rotate(30)".
        if (arguments == null || type == SVGTransform.SVG_TRANSFORM_MATRIX || type <= 0 || type >= TRANSFORMS.length)
            return matrix(transform.getMatrix());
        StringBuilder text = new StringBuilder(TRANSFORMS[type]).append('(');
        for (int i = 0; i < arguments.size(); i++) {
            if (i > 0)
                text.append(' ');
            text.append(number(arguments.get_Item(i)));
        }
        return text.append(')').toString();
    }

    /**
     * The segment's letter followed by its arguments, in the order of the path grammar.
     */
    private static String pathSeg(SVGPathSeg seg) {
        String letter = seg.getPathSegTypeAsLetter();
        String[] names;
        // Upper-casing lets relative segments (m, l, c ...) use the same getters as absolute ones,
        // while the written letter keeps its case. Unlisted letters such as Z get no arguments.
        switch (Character.toUpperCase(letter.charAt(0))) {
            case 'M':
            case 'L':
            case 'T':
                names = new String[]{"X", "Y"};
                break;
            case 'H':
                names = new String[]{"X"};
                break;
            case 'V':
                names = new String[]{"Y"};
                break;
            case 'C':
                names = new String[]{"X1", "Y1", "X2", "Y2", "X", "Y"};
                break;
            case 'S':
                names = new String[]{"X2", "Y2", "X", "Y"};
                break;
            case 'Q':
                names = new String[]{"X1", "Y1", "X", "Y"};
                break;
            case 'A':
                names = new String[]{"R1", "R2", "Angle", "LargeArcFlag", "SweepFlag", "X", "Y"};
                break;
            default:
                names = new String[0];
                break;
        }
        StringBuilder text = new StringBuilder(letter);
        for (int i = 0; i < names.length; i++) {
            if (i > 0)
                text.append(' ');
            Object argument;
            try {
                // Each name becomes a no-argument public getter, such as getX or getLargeArcFlag;
                // a segment class lacking one makes the call throw IllegalStateException.
                argument = seg.getClass().getMethod("get" + names[i]).invoke(seg);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Arc flags come back as Boolean and are written as 1 or 0; every other argument is
            // cast to Float.
            text.append(argument instanceof Boolean ? ((Boolean) argument ? "1" : "0") : number((Float) argument));
        }
        return text.toString();
    }

    /**
     * The number in the shortest invariant form: 10, 1.5, -0.25.
     */
    private static String number(float value) {
        // BigDecimal cannot hold NaN or infinities, so these keep Float.toString's "NaN",
        // "Infinity" and "-Infinity".
        if (Float.isNaN(value) || Float.isInfinite(value))
            return Float.toString(value);
        // Float.toString gives the shortest digits that identify the float; stripTrailingZeros
        // drops the zeros and toPlainString undoes the exponent this can introduce: 10.0f gives
        // "10.0", then 1E+1, then "10".
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
