/*
 * Builds an SVG document on a ByteStream as the barcode is drawn. The constructor writes the
 * optional XML header and doctype as raw bytes, then opens the svg root through an XmlWriter2, and
 * each drawing call writes its element complete. Transforms are nested g elements counted in
 * openGroups, so setSize, rotate and translate affect everything drawn until the matching
 * closeGroup. close must be called to end the groups and the root and to flush the stream. Colors
 * are formatted by SvgColorFormatter in the chosen mode, and x coordinates and widths are
 * multiplied by scale by hand.
 */
package com.aspose.python.barcode.internal.drawing;

import com.aspose.barcode.generation.Margins;
import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.render.SvgColorFormatter;
import com.aspose.python.barcode.internal.xmlwriter.WriterSettings;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.nio.charset.StandardCharsets;

/**
 * A canvas that writes an SVG document: each fill is a rect, polygon or ellipse element, each
 * stroke a rect or line with a stroke color, and text a text element. setSize, rotate and
 * translate (a scale for the bars) each open a group with that transform around what follows;
 * closeGroup closes the last one, and close closes the rest and writes the document to the stream.
 */
public class SvgCanvas implements Canvas {
    /**
     * The constructor writes this as raw bytes ahead of the svg root when includeDoctype is set.
     */
    private static final String DOCTYPE = "<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" "
            + "\"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">";

    /**
     * The fill text is written without a fill attribute when it is this color, the SVG default.
     */
    public static final PaintColor defaultPaint = new PaintColor(Color2.getBlack());

    /**
     * The canvas size given to the constructor, used for the svg width, height and viewBox and for
     * the background rect.
     */
    private final IntSize size;
    private final EdgeStyle edges;
    private final SvgColorMode colorMode;
    private ByteStream stream;
    private XmlWriter2 writer;
    /**
     * The number of g elements opened by openGroup and not yet ended; each openGroup adds one and
     * each closeGroup removes one.
     */
    private int openGroups;
    /**
     * These hold only the latest setSize arguments, for getWidth and getHeight, even though nested
     * translations add up.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Multiplies the x positions and widths written after setScale, including the x of text
     * groups; y values stay unscaled.
     */
    private float scale = 1.0f;

    public SvgCanvas(int width, int height, ByteStream stream, float dpi, EdgeStyle edges, boolean includeXmlHeader,
            boolean includeDoctype, SvgColorMode colorMode) {
        this.size = new IntSize(width, height);
        this.edges = new EdgeStyle(edges);
        // A null color mode falls back to RGB, so fill and stroke always have a mode to format
        // with.
        this.colorMode = colorMode == null ? SvgColorMode.RGB : colorMode;
        this.stream = stream;
        StringBuilder header = new StringBuilder();
        if (includeXmlHeader)
            header.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        if (includeDoctype)
            header.append(DOCTYPE).append('\n');
        // The header goes out as UTF-8 bytes before the writer exists, which is why the writer's
        // own declaration is switched off below.
        byte[] bytes = header.toString().getBytes(StandardCharsets.UTF_8);
        stream.write(bytes, 0, bytes.length);
        WriterSettings settings = new WriterSettings();
        settings.setOmitXmlDeclaration(true);
        // The writer must not close the stream, because close flushes the stream after the writer
        // is done.
        settings.setCloseOutput(false);
        writer = XmlWriter2.create(stream, settings);
        // The svg root stays open until close, and its attributes must be written now, before any
        // child element.
        writer.writeStartElement("svg");
        writer.writeAttributeString("xmlns", "http://www.w3.org/2000/svg");
        writer.writeAttributeString("version", "1.1");
        writer.writeAttributeString("width", SvgNumbers.formatInt(width));
        writer.writeAttributeString("height", SvgNumbers.formatInt(height));
        // A viewBox equal to the size makes one user unit match one unit of the declared width and
        // height.
        writer.writeAttributeString("viewBox", "0 0 " + SvgNumbers.formatInt(width) + " " + SvgNumbers.formatInt(height));
        // crispEdges asks renderers to favour sharp edges over antialiasing, matching the raster
        // canvas with the edge style off.
        if (!this.edges.getEnabled())
            writer.writeAttributeString("shape-rendering", "crispEdges");
    }

    public float getWidth() {
        return offsetX;
    }

    public float getHeight() {
        return offsetY;
    }

    public IntSize getSize() {
        return size;
    }

    public EdgeStyle getState() {
        return edges;
    }

    public Element2 createElement(Color2 color) {
        return new SvgElement(color);
    }

    public Shape2 createShape(Color2 color, float width) {
        return new DashStroke(color, width);
    }

    public Element2 createFromNative(Margins style) {
        throw new NotImplementedException();
    }

    public Shape2 createShapeFromNative(Margins style, float width) {
        throw new NotImplementedException();
    }

    private void openGroup(SvgTransform transform) {
        writer.writeStartElement("g");
        // An identity transform still opens a plain g element and is counted, so every openGroup
        // pairs with one closeGroup.
        if (!transform.isIdentity())
            writer.writeAttributeString("transform", transform.toSvgString());
        openGroups++;
    }

    /**
     * Moves the origin for what follows.
     */
    public void setSize(float x, float y) {
        offsetX = x;
        offsetY = y;
        // The new group is nested in those still open, so calling setSize(5, 0) twice moves later
        // elements by 10.
        openGroup(SvgTransform.translation(x, y));
    }

    public void rotate(float angle) {
        // The rotation is about (0, 0) of the current group, which is the origin set by earlier
        // setSize calls.
        openGroup(SvgTransform.rotation(angle, 0.0f, 0.0f));
    }

    /**
     * Opens a group that scales what follows by (x, y); closeGroup ends it.
     */
    public void translate(float x, int y) {
        // This is separate from setScale, which multiplies numbers as they are written instead of
        // adding a transform.
        openGroup(SvgTransform.scale2(x, y));
    }

    public void closeGroup() {
        // Extra calls do nothing, so an unbalanced closeGroup cannot end the svg root element.
        if (openGroups > 0) {
            writer.writeEndElement();
            openGroups--;
        }
    }

    /**
     * Later x positions and widths are multiplied by scale.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    private void fill(SvgElement element) {
        PaintColor paint = element.getPaint();
        // This is called right after a start element, so the fill attributes land on that element.
        writer.writeAttributeString("fill", SvgColorFormatter.toSvgColor(paint, colorMode));
        // Opacity is written only for translucent colors and only in the RGB and HSL modes; alpha
        // 128 gives round(50.2) / 100, which is 0.5.
        if (paint.isTranslucent() && (colorMode == SvgColorMode.RGB || colorMode == SvgColorMode.HSL))
            writer.writeAttributeString("fill-opacity", paint.getOpacity());
    }

    private void stroke(Shape2 shape) {
        PaintColor paint = new PaintColor(shape.getHandle());
        // fill none keeps a stroked rect from being filled black, which is the SVG default.
        writer.writeAttributeString("fill", "none");
        writer.writeAttributeString("stroke", SvgColorFormatter.toSvgColor(paint, colorMode));
        if (paint.isTranslucent() && (colorMode == SvgColorMode.RGB || colorMode == SvgColorMode.HSL))
            writer.writeAttributeString("stroke-opacity", paint.getOpacity());
        // The width is written as given; unlike the raster canvas, widths below 1 are not raised
        // to 1.
        writer.writeAttributeString("stroke-width", SvgNumbers.formatDouble(shape.getLineWidth()));
        // Only DashStroke carries a dash array, so other Shape2 kinds are drawn solid.
        if (shape instanceof DashStroke) {
            float[] dashes = ((DashStroke) shape).getDashArray();
            if (dashes != null) {
                StringBuilder sb = new StringBuilder();
                for (float d : dashes) {
                    if (sb.length() > 0)
                        sb.append(' ');
                    // Dash entries are multiples of the line width: entries 3 and 1 at width 2
                    // give dashes of 6 and 2.
                    sb.append(SvgNumbers.formatDouble(d * shape.getLineWidth()));
                }
                writer.writeAttributeString("stroke-dasharray", sb.toString());
            }
        }
    }

    /**
     * Elements made by another canvas are wrapped again by their handle color, so fill can read a
     * PaintColor.
     */
    private static SvgElement asSvg(Element2 element) {
        if (element instanceof SvgElement)
            return (SvgElement) element;
        return new SvgElement(element.getHandle());
    }

    /**
     * Leaves the rect open: callers add fill or stroke attributes and then end it.
     */
    private void rect(float x, float y, float width, float height) {
        writer.writeStartElement("rect");
        writer.writeAttributeString("x", SvgNumbers.formatDouble(x * scale));
        writer.writeAttributeString("y", SvgNumbers.formatDouble(y));
        writer.writeAttributeString("width", SvgNumbers.formatDouble(width * scale));
        writer.writeAttributeString("height", SvgNumbers.formatDouble(height));
    }

    /**
     * Covers the full canvas from (0, 0) and ignores scale; any groups still open transform it.
     */
    public void fillBackground(Color2 color) {
        writer.writeStartElement("rect");
        writer.writeAttributeString("x", "0");
        writer.writeAttributeString("y", "0");
        writer.writeAttributeString("width", SvgNumbers.formatInt(size.getWidth()));
        writer.writeAttributeString("height", SvgNumbers.formatInt(size.getHeight()));
        fill(new SvgElement(color));
        writer.writeEndElement();
    }

    public void fillRect(Element2 element, RectF r) {
        rect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
        fill(asSvg(element));
        writer.writeEndElement();
    }

    public void fillRectInt(Element2 element, IntRect r) {
        fillRect(element, RectF.fromIntRect(r));
    }

    public void strokeRect(Shape2 shape, RectF r) {
        rect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
        stroke(shape);
        writer.writeEndElement();
    }

    public void strokeRectInt(Shape2 shape, IntRect r) {
        strokeRect(shape, RectF.fromIntRect(r));
    }

    public void drawPolygon(Element2 element, IntPoint[] points) {
        StringBuilder sb = new StringBuilder();
        // x is scaled and written as a decimal, and y as an integer: (3, 4) at scale 1.5 gives the
        // pair 4.5 and 4.
        for (IntPoint p : points) {
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(SvgNumbers.formatDouble(p.getX() * scale)).append(',').append(SvgNumbers.formatInt(p.getY()));
        }
        writer.writeStartElement("polygon");
        writer.writeAttributeString("points", sb.toString());
        fill(asSvg(element));
        writer.writeEndElement();
    }

    public void fillEllipse(Element2 element, RectF r) {
        writer.writeStartElement("ellipse");
        // The centre and radii come from the bounding rect: x 2 and width 4 at scale 2 give cx 8
        // and rx 4.
        writer.writeAttributeString("cx", SvgNumbers.formatDouble((r.getX() + r.getWidth() / 2) * scale));
        writer.writeAttributeString("cy", SvgNumbers.formatDouble(r.getY() + r.getHeight() / 2));
        writer.writeAttributeString("rx", SvgNumbers.formatDouble(r.getWidth() / 2 * scale));
        writer.writeAttributeString("ry", SvgNumbers.formatDouble(r.getHeight() / 2));
        fill(asSvg(element));
        writer.writeEndElement();
    }

    public void strokeLine(Shape2 shape, FloatPoint start, FloatPoint end) {
        writer.writeStartElement("line");
        writer.writeAttributeString("x1", SvgNumbers.formatDouble(start.getX() * scale));
        writer.writeAttributeString("y1", SvgNumbers.formatDouble(start.getY()));
        writer.writeAttributeString("x2", SvgNumbers.formatDouble(end.getX() * scale));
        writer.writeAttributeString("y2", SvgNumbers.formatDouble(end.getY()));
        stroke(shape);
        writer.writeEndElement();
    }

    public void strokeLineInt(Shape2 shape, IntPoint start, IntPoint end) {
        strokeLine(shape, start.toFloatPoint(), end.toFloatPoint());
    }

    /**
     * The text starts at (x, y), the top left of its line as on the other canvases; the SVG
     * baseline is placed the font's ascent below.
     */
    public void drawTextAt(String text, TextFont font, Element2 element, float x, float y) {
        if (text == null || text.length() == 0)
            return;
        // The metrics use a context with no transform, no antialiasing and no fractional metrics,
        // and the font as TextFont.getFont returns it.
        LineMetrics metrics = font.getFont().getLineMetrics(text, new FontRenderContext(null, false, false));
        // x is scaled, and the group origin is moved down to the baseline, so the text SvgWriter
        // writes inside this group is placed relative to it.
        openGroup(SvgTransform.translation(x * scale, y + metrics.getAscent()));
        new SvgWriter(font, Alignment.getDefault(), colorMode).writeText(writer, text, asSvg(element));
        // Ends the group opened here, since closeGroup always ends the innermost open group.
        closeGroup();
    }

    public void drawText(String text, TextFont font, Element2 element, FloatPoint origin) {
        drawTextAt(text, font, element, origin.getX(), origin.getY());
    }

    public void drawTextInRect(String text, TextFont font, Element2 element, RectF rect) {
        drawTextAt(text, font, element, rect.getX(), rect.getY());
    }

    /**
     * Closes the open groups and the document and writes it to the stream, once.
     */
    public void close() {
        // writer is null after the first close, so later calls return at once.
        if (writer == null)
            return;
        // Groups are ended innermost first, before the writer is closed.
        while (openGroups > 0)
            closeGroup();
        writer.close();
        writer = null;
        // The stream is still open because CloseOutput is false; this canvas flushes it and then
        // lets it go.
        stream.flush();
        stream = null;
    }
}
