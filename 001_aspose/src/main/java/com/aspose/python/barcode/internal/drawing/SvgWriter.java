/*
 * Writes one glyph run into an SVG document through an XML writer, as either a text element or a
 * path element. Font, alignment and color mode are fixed at construction and shared by both paths.
 * writeText emits the string with fill, font and decoration attributes. writePath lays the string
 * out as a GraphicsPath inside the given rectangle using the alignment. It then turns the path's
 * points and point-type bytes into SVG path commands and writes them as the d attribute.
 */
package com.aspose.python.barcode.internal.drawing;

import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.render.SvgColorFormatter;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

/**
 * Class encapsulating logic for writing text and path elements to the XML document.
 */
class SvgWriter
{
    /**
     * Designated constructor.
     */
    public SvgWriter(TextFont font, Alignment alignment, SvgColorMode colorMode)
    {
        // Both checks run before any field is set, so a null font or alignment is reported here
        // rather than later inside writeText or toPathData.
        Diagnostics.assertTrue(font != null);
        Diagnostics.assertTrue(alignment != null);

        this.alignment = alignment;
        this.font = font;
        this.colorMode = colorMode;
    }

    /**
     * Writes main element of glyph, in a form of text element.
     */
    public void writeText(XmlWriter2 writer, String text, SvgElement element)
    {
        writer.writeStartElement("text");

        // The color string is computed for every call, but it is written only when the paint's hex
        // value differs from SvgCanvas.defaultPaint.
        final String res = SvgColorFormatter.toSvgColor(element.getPaint(), this.colorMode);
        if (!StringHelper.equalsString(element.getPaint().toHexString(), SvgCanvas.defaultPaint.toHexString()))
        {
            writer.writeAttribute("fill", res);
        }

        // Opacity goes into its own attribute only in RGB or HSL color mode; other modes get no
        // fill-opacity even for translucent paint.
        if (element.getPaint().isTranslucent() && (colorMode == SvgColorMode.RGB || colorMode == SvgColorMode.HSL))
        {
            writer.writeAttribute("fill-opacity", element.getPaint().getOpacity());
        }

        // Uses the invariant culture with the pattern "0.##", so a size of 10.5 becomes "10.5pt"
        // and 12.0 becomes "12pt", whatever the locale.
        writer.writeAttribute("font-size",
            StringHelper.concatAll(
                new String[]{
                    SingleUtil.format(this.font.getScaledSize(), "0.##", Culture.getInvariantCulture()),
                    "pt"}));
        // The font family is followed by fixed fallback families, so a family named Arial yields
        // "Arial, Helvetica, sans-serif".
        writer.writeAttribute("font-family", StringHelper.concatAll(new String[]{this.font.getFamily().getFamilyName(), ", Helvetica, sans-serif"}));

        // The value is built up piece by piece: underline alone gives "underline", strikethrough
        // alone gives "line-through", and both give "underline line-through".
        if (this.font.isUnderline() || this.font.isStrikethrough())
        {
            String textDecoration = "";
            if (this.font.isUnderline()) {
                textDecoration = StringHelper.concat2(textDecoration, "underline");
            }

            if (this.font.isStrikethrough())
            {
                if (!"".equals(textDecoration)) {
                    textDecoration = StringHelper.concat2(textDecoration, " ");
                }

                textDecoration = StringHelper.concat2(textDecoration, "line-through");
            }
            writer.writeAttribute("text-decoration", textDecoration);
        }

        if (font.isBold2())
        {
            writer.writeAttribute("font-weight", "bold");
        }

        if (font.isItalic2())
        {
            writer.writeAttribute("font-style", "italic");
        }

        // The string content comes after every attribute of the start tag.
        writer.writeString(text);
        writer.writeEndElement();
    }

    /**
     * Writes main element of glyph, in a form of path element.
     */
    public void writePath(XmlWriter2 writer, String text, SvgElement elem, RectF rect)
    {
        // The path data is built before the element is opened, so glyph layout runs and the path
        // is disposed before anything is written for this element.
        final String pathData = toPathData(text, rect.copy());
        writer.writeStartElement("path");

        // An empty result, such as a path with no points, leaves the path element without a d
        // attribute.
        if (pathData.length() > 0)
        {
            writer.writeAttribute("d", pathData);
        }

        // Unlike writeText, fill is always written here and uses the plain hex value without
        // applying the color mode.
        writer.writeAttribute("fill", elem.getPaint().toHexString());

        if (elem.getPaint().isTranslucent()) {
            writer.writeAttribute("fill-opacity", elem.getPaint().getOpacity());
        }

        writer.writeAttribute("shape-rendering", "geometricPrecision");
        writer.writeEndElement();
    }

    /**
     * Converts text to font path data.
     */
    private String toPathData(String text, RectF rect)
    {
        Diagnostics.assertTrue(text != null);

        String pathData;
        final GraphicsPath path = new GraphicsPath();
        try {
            // The StringFormat carries the stored alignment, so addString places the glyph
            // outlines inside rect according to it.
            final StringFormat format = StringFormats.createAligned(alignment);
            try {
            	// The flag is ORed into the current flags, so flags already set by createAligned
            	// are kept.
            	format.setFormatFlags(format.getFormatFlags() | 0x1000);

                // The point size is converted to 96-per-inch units, so 12 pt becomes 16.
                path.addString(
                    text,
                    this.font.getFamily(), font.getStyle(),
                		font.getScaledSize() * 96.0f / 72.0f,
                    rect.copy(),
                    format);

                pathData = buildPathData(path);
            } finally {
                if (format != null) {
                    format.dispose();
                }
            }
        } finally {
            if (path != null) {
                path.dispose();
            }
        }

        return pathData;
    }

    /**
     * Converts graphics path to the string of path data.
     */
    private static String buildPathData(GraphicsPath path)
    {
        Diagnostics.assertTrue(path != null);
        final MutableText data = new MutableText();

        // Each early return yields an empty string, which writePath turns into a path element
        // without a d attribute.
        if (null == path) {
            return data.toString();
        }

        if (path.getPointCount() <= 0) {
            return data.toString();
        }

        if (null == path.getPoints()) {
            return data.toString();
        }

        // Holds curve points until three have arrived, because one cubic segment needs two control
        // points and an end point.
        final GenericList2<FloatPoint> bezPnts = new GenericList2<FloatPoint>();

        for (int i = 0; i < path.getPoints().length; i++)
        {
            final FloatPoint point = path.getPoints()[i].copy();
            // Low three bits hold the point type, the upper bits hold flags; 0x80 closes the subpath.
            final int type = path.getPointTypes()[i] & 0xFF;
            final int pointType = type & 7;
            final int pathType = type & 0xF8;

            // Point type 0 starts a subpath with M, and type 1 adds a line with L. Type 3 adds one
            // point to the pending curve. Coordinates go through formatDouble, so 1.23456 is
            // written as 1.235.
            switch (pointType)
            {
                case 0:
                    data.append("M ");
                    data.append(StringHelper.format("{0} {1} ", new Object[]{
                        SvgNumbers.formatDouble(point.getX()),
                        SvgNumbers.formatDouble(point.getY())}));
                    break;
                case 1:
                    data.append("L ");
                    data.append(StringHelper.format("{0} {1} ", new Object[]{
                        SvgNumbers.formatDouble(point.getX()),
                        SvgNumbers.formatDouble(point.getY())}));
                    break;
                // With a type byte of 0x83, pointType is 3 and pathType is 0x80, so the point
                // joins the pending curve and then Z is appended.
                case 3:
                    bezPnts.add(point.copy());

                    // The C command and its three points are written only when the third point
                    // arrives, and the list is then cleared for the next curve.
                    if (bezPnts.size() == 3) {
                        data.append("C ");

                        for (int j = 0; j < bezPnts.size(); j++) {
                            data.append(StringHelper.format("{0} {1} ", new Object[]{
                                SvgNumbers.formatDouble(bezPnts.getAt(j).getX()),
                                SvgNumbers.formatDouble(bezPnts.getAt(j).getY())}));
                        }

                        bezPnts.clear();
                    }
                    break;
                // Any other point type adds no command, but a close flag on it still adds Z below.
                default:
                    break;
            }

            // The close flag is checked after the point's own command, so Z always follows that
            // command.
            if ((pathType & 0x80) > 0) {
                data.append("Z ");
            }
        }

        return data.toString();
    }

    /**
     * Set once in the constructor and read by writeText and toPathData; colorMode is not used when
     * writing paths.
     */
    private final TextFont font;
    private final Alignment alignment;
    private final SvgColorMode colorMode;
}
