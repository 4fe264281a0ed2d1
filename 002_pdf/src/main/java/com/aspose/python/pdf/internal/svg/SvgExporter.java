/*
 * Turns the graphic elements of one PDF page into SVG markup, returned as a string or written to a
 * UTF-8 file. exportToString writes a root element sized to the page rectangle and a group that
 * flips PDF user space into SVG's top-down space, then hands each element to write. write recurses
 * into XForm placements; for every other element it turns the path operators into SVG path data,
 * lets the last painting operator choose fill, stroke and fill rule, and takes colors and line
 * width from the element's graphic state. Every number passes through num, so the options' decimal
 * count governs all output.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetColorOperator;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.vector.GraphicElement;
import com.aspose.python.pdf.vector.GraphicState;
import com.aspose.python.pdf.vector.InternalHelper;
import com.aspose.python.pdf.vector.XFormPlacement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

/**
 * Writes graphic elements as an SVG document the size of their page: each path as an SVG path
 * with its fill, stroke and line width, each XForm placement as a group of its elements.
 */
public class SvgExporter {
    /**
     * Read each time a number is formatted, so a change to the options' decimal count affects
     * every later export.
     */
    private final SvgExportOptions options;

    public SvgExporter(SvgExportOptions options) {
        this.options = options;
    }

    /**
     * The page rectangle gives both the size and the view box, so one SVG unit is one PDF point.
     */
    public String exportToString(GenericList<GraphicElement> elements, Page page) {
        Rectangle box = page.getRect();
        StringBuilder svg = new StringBuilder();
        svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"").append(num(box.getWidth()))
                .append("\" height=\"").append(num(box.getHeight())).append("\" viewBox=\"0 0 ")
                .append(num(box.getWidth())).append(' ').append(num(box.getHeight())).append("\">\n");
        // PDF user space has y upwards from the lower left of the page.
        svg.append("<g transform=\"matrix(1 0 0 -1 ").append(num(-box.getLLX())).append(' ')
                .append(num(box.getURY())).append(")\">\n");
        // The group above maps (x, y) to (x - LLX, URY - y): with LLX 0 and URY 792, the point
        // (100, 700) lands at (100, 92). Elements are written in list order, so later ones paint
        // over earlier ones.
        for (GraphicElement element : elements) {
            write(svg, element);
        }
        svg.append("</g>\n</svg>\n");
        return svg.toString();
    }

    /**
     * The whole document is built in memory before writing, and Files.write replaces an existing
     * file; I/O failures surface as an unchecked IllegalStateException naming the path.
     */
    public void exportToFile(GenericList<GraphicElement> elements, Page page, String path) {
        try {
            Files.write(Paths.get(path), exportToString(elements, page).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + path, e);
        }
    }

    private void write(StringBuilder svg, GraphicElement element) {
        // An element lacking operators or a matrix produces no output at all.
        if (element.getOperators() == null || element.getMatrix() == null) {
            return;
        }
        // A placement writes no element of its own: its inner elements follow one another, each
        // through write with its own operators and matrix, recursing through nested placements.
        if (element instanceof XFormPlacement) {
            XFormPlacement placement = (XFormPlacement) element;
            for (GraphicElement inner : placement.getElements()) {
                write(svg, inner);
            }
            return;
        }
        StringBuilder d = new StringBuilder();
        // "n" stays when no painting operator appears, which turns both fill and stroke off.
        String paint = "n";
        // The current point feeds the "v" curve form below, and the subpath start is where closing
        // with "h" puts the current point back.
        double curX = 0, curY = 0, startX = 0, startY = 0;
        for (Operator op : element.getOperators()) {
            if (op instanceof MoveTo) {
                d.append('M').append(pt(((MoveTo) op).getX(), ((MoveTo) op).getY()));
                curX = startX = ((MoveTo) op).getX();
                curY = startY = ((MoveTo) op).getY();
            } else if (op instanceof LineTo) {
                d.append('L').append(pt(((LineTo) op).getX(), ((LineTo) op).getY()));
                curX = ((LineTo) op).getX();
                curY = ((LineTo) op).getY();
            } else if (op instanceof CurveTo || op instanceof CurveTo1 || op instanceof CurveTo2) {
                Point[] p = op instanceof CurveTo ? ((CurveTo) op).getPoints()
                        : op instanceof CurveTo1 ? ((CurveTo1) op).getPoints() : ((CurveTo2) op).getPoints();
                // The two-point curve forms lack one control point: for "v" the current point
                // becomes the first control, otherwise the end point doubles as the second.
                // Example: "v" with (10,20) and (30,40) after a move to (0,0) gives C0 0 10 20 30
                // 40.
                if (p.length < 3) {
                    p = "v".equals(op.getCommandName()) ? new Point[] {new Point(curX, curY), p[0], p[1]}
                            : new Point[] {p[0], p[1], p[1]};
                }
                d.append('C').append(pt(p[0].getX(), p[0].getY())).append(' ').append(pt(p[1].getX(), p[1].getY()))
                        .append(' ').append(pt(p[2].getX(), p[2].getY()));
                curX = p[2].getX();
                curY = p[2].getY();
            } else if (op instanceof Re) {
                Re re = (Re) op;
                // A rectangle becomes a closed subpath with relative h and v steps: re 10 20 30 40
                // gives M10 20h30v40h-30Z.
                d.append('M').append(pt(re.getX(), re.getY())).append('h').append(num(re.getWidth()))
                        .append('v').append(num(re.getHeight())).append('h').append(num(-re.getWidth())).append('Z');
                curX = startX = re.getX();
                curY = startY = re.getY();
            } else if ("h".equals(op.getCommandName())) {
                d.append('Z');
                curX = startX;
                curY = startY;
            } else if (com.aspose.python.pdf.vector.InternalHelper.isPathPaintingOperator(op.getCommandName())) {
                paint = op.getCommandName();
                // "s" and the b forms close the path before painting, so a Z is appended here; if
                // several painting operators occur, the last one decides paint.
                if ("s".equals(paint) || paint.startsWith("b")) {
                    d.append('Z');
                }
            }
        }
        // The B and b forms both fill and stroke; a trailing star selects the even-odd rule below,
        // otherwise SVG's default nonzero rule applies.
        boolean fill = "f".equals(paint) || "F".equals(paint) || "f*".equals(paint) || paint.startsWith("B") || paint.startsWith("b");
        boolean stroke = "S".equals(paint) || "s".equals(paint) || paint.startsWith("B") || paint.startsWith("b");
        String fillColor = "#000000", strokeColor = "#000000", width = "1";
        // Black and width 1 remain when there is no state; otherwise later operators overwrite
        // earlier ones, and a color operator counts as stroking only when its class name ends in
        // "Stroke".
        GraphicState state = InternalHelper.getGraphicState(element);
        if (state != null) {
            for (Operator op : state.getColorsAndStyles().getValues()) {
                if (op instanceof SetColorOperator) {
                    String color = hex(((SetColorOperator) op).getColor());
                    if (op.getClass().getSimpleName().endsWith("Stroke")) {
                        strokeColor = color;
                    } else {
                        fillColor = color;
                    }
                } else if (op instanceof SetLineWidth) {
                    width = num(((SetLineWidth) op).getWidth());
                }
            }
        }
        // The element matrix sits inside the flip group, so it maps the element's own coordinates
        // into PDF user space before the flip; SVG's matrix(a b c d e f) uses the same order as
        // the PDF matrix.
        Matrix m = element.getMatrix();
        svg.append("<path transform=\"matrix(").append(num(m.getA())).append(' ').append(num(m.getB())).append(' ')
                .append(num(m.getC())).append(' ').append(num(m.getD())).append(' ').append(num(m.getE())).append(' ')
                .append(num(m.getF())).append(")\" d=\"").append(d).append("\" fill=\"")
                .append(fill ? fillColor : "none").append('"');
        if (fill && paint.endsWith("*")) {
            svg.append(" fill-rule=\"evenodd\"");
        }
        svg.append(" stroke=\"").append(stroke ? strokeColor : "none").append('"');
        // A width is written only for stroked paths.
        if (stroke) {
            svg.append(" stroke-width=\"").append(width).append('"');
        }
        svg.append("/>\n");
    }

    private String pt(double x, double y) {
        return num(x) + " " + num(y);
    }

    /**
     * Locale.ROOT keeps the separator a point; trailing zeros and a bare point are then stripped,
     * so with 3 decimals 12.5 gives "12.500" then "12.5", and 4 gives "4". The dot check stops
     * zero decimals from turning "10" into "1". A value such as -0.0001 ends as "-0" and is
     * written as "0".
     */
    private String num(double value) {
        String text = String.format(Locale.ROOT, "%." + this.options.getDecimals() + "f", value);
        if (text.indexOf('.') >= 0) {
            text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return "-0".equals(text) ? "0" : text;
    }

    /**
     * Lowercase #rrggbb; the color's alpha is dropped.
     */
    private static String hex(java.awt.Color color) {
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }
}
