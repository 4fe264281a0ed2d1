package com.aspose.python.pdf.internal.svgwriter;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes SVG markup into a string: elements opened with startElement (startGroup, startText) and
 * their attributes, closed in turn by endElement; path data (moveTo, lineTo, writeCurve); text
 * content, escaped for XML.
 */
public class SvgWriter {
    private final StringBuilder out = new StringBuilder();
    private final Deque<String> open = new ArrayDeque<String>();

    public SvgWriter newLine() {
        out.append('\n');
        return this;
    }

    /** Indents the next markup by the nesting level. */
    public SvgWriter indent(int level) {
        for (int i = 0; i < level; i++) {
            out.append("    ");
        }
        return this;
    }

    public SvgWriter append(String markup) {
        out.append(markup);
        return this;
    }

    /** Opens the element's start tag; attributes follow until closeStartTag. */
    public SvgWriter startElement(String name) {
        open.push(name);
        out.append('<').append(name);
        return this;
    }

    public SvgWriter startGroup() {
        return startElement("g");
    }

    public SvgWriter startText() {
        return startElement("text");
    }

    public SvgWriter closeStartTag() {
        out.append('>');
        return this;
    }

    /** Closes the element opened last. */
    public SvgWriter endElement() {
        out.append("</").append(open.pop()).append('>');
        return this;
    }

    public SvgWriter attribute(String name, String value) {
        out.append(' ').append(name).append("=\"").append(escape(value)).append('"');
        return this;
    }

    public SvgWriter attribute(String name, float value) {
        return attribute(name, number(value));
    }

    /** The transform attribute of the matrix. */
    public SvgWriter transform(Matrix2 matrix) {
        float[] m = matrix.getElements();
        return attribute("transform", "matrix(" + number(m[0]) + " " + number(m[1]) + " " + number(m[2]) + " "
                + number(m[3]) + " " + number(m[4]) + " " + number(m[5]) + ")");
    }

    /** Starts the style attribute; the builder's end closes it. */
    public SvgStyleBuilder style() {
        out.append(" style=\"");
        return new SvgStyleBuilder(this);
    }

    /** The text as element content, escaped; characters XML cannot hold are left out. */
    public SvgWriter writeText(String text) {
        out.append(escape(text));
        return this;
    }

    public SvgWriter moveTo(PointF point) {
        out.append("M ").append(number(point.getX())).append(' ').append(number(point.getY())).append(' ');
        return this;
    }

    public SvgWriter lineTo(PointF point) {
        out.append("L ").append(number(point.getX())).append(' ').append(number(point.getY())).append(' ');
        return this;
    }

    /** A cubic curve to end; a curve that does not continue a figure moves to its start first. */
    public SvgWriter writeCurve(PointF start, PointF control1, PointF control2, PointF end, boolean continues) {
        if (!continues) {
            moveTo(start);
        }
        out.append("C ").append(number(control1.getX())).append(' ').append(number(control1.getY())).append(' ')
                .append(number(control2.getX())).append(' ').append(number(control2.getY())).append(' ')
                .append(number(end.getX())).append(' ').append(number(end.getY())).append(' ');
        return this;
    }

    public String getResult() {
        return out.toString();
    }

    /** The value escaped for XML text and attributes; characters XML cannot hold are left out. */
    public static String escape(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
                        if (c < 0xFFFE && !Character.isSurrogate(c)) {
                            sb.append(c);
                        } else if (Character.isHighSurrogate(c) && i + 1 < value.length()
                                && Character.isLowSurrogate(value.charAt(i + 1))) {
                            sb.append(c).append(value.charAt(++i));
                        }
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /** The number in plain decimal notation, to four places. */
    static String number(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return "0";
        }
        String s = new BigDecimal(value).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        return "-0".equals(s) ? "0" : s;
    }
}
