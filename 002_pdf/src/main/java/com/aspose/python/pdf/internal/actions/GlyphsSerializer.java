/*
 * Converts glyph text runs to and from a "Glyphs" entry. Writing always emits OutlineWidth,
 * CharSpace, Font, Origin, Text and Size. RenderTransform, Brush, Outline, Clip, Hyperlink, the
 * index map and a String tag are written only when present. Reading needs the font, origin, text,
 * size and character spacing. It then builds the glyphs from a brush/pen pair or, failing that,
 * from plain colors, and attaches the optional parts it finds.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.brushes.Pen;
import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.curves.GlyphIndexMap;
import com.aspose.python.pdf.internal.curves.GlyphsText;
import com.aspose.python.pdf.internal.curves.Hyperlink;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

public class GlyphsSerializer extends AnnotationSerializer {
    @Override
    protected String getTypeName() {
        return "Glyphs";
    }

    @Override
    public boolean isSupported(PdfElement element) {
        return TypeHelper.isType(element, GlyphsText.class);
    }

    @Override
    protected void writeBody(PdfElement element, ConverterContext context) {
        GlyphsText glyphs = TypeHelper.asType(element, GlyphsText.class);
        context.getWriter().writeProperty("OutlineWidth", glyphs.getOutlineWidth());
        context.getWriter().writeProperty("CharSpace", glyphs.getCharSpace());
        // RenderTransform is written only when set, and Brush, Outline, Clip, Hyperlink and
        // Indices follow the same rule, so readBody treats each of them as optional.
        if (glyphs.getRenderTransform() != null) {
            context.getWriter().writeAttribute("RenderTransform", glyphs.getRenderTransform());
        }
        context.getWriter().writeProperty("Font", glyphs.getFont());
        context.getWriter().writeProperty("Origin", glyphs.getOrigin().copy());
        context.getWriter().writeProperty("Text", glyphs.getText());
        context.getWriter().writeProperty("Size", glyphs.getSize().copy());
        if (glyphs.getBrush() != null) {
            context.getWriter().writeProperty("Brush", glyphs.getBrush());
        }
        if (glyphs.getOutline() != null) {
            context.getWriter().writeProperty("Outline", glyphs.getOutline());
        }
        if (glyphs.getClip() != null) {
            context.getWriter().writeProperty("Clip", glyphs.getClip());
        }
        if (glyphs.getHyperlink() != null) {
            context.getWriter().writeProperty("Hyperlink", glyphs.getHyperlink());
        }
        if (glyphs.getIndexMap() != null) {
            // The glyph index map is serialized into a memory stream and stored as a byte array.
            // readBody rebuilds it with GlyphIndexMap.readFrom.
            MemoryStream ms = new MemoryStream();
            glyphs.getIndexMap().writeTo(ms);
            context.getWriter().writeProperty("Indices", ms.toArray());
        }
        // Tag is written only when it is a String; a tag of any other type is left out.
        if ((glyphs.getTag() != null) && (TypeHelper.isType(glyphs.getTag(), String.class))) {
            context.getWriter().writeProperty("Tag", ((String) glyphs.getTag()));
        }
    }

    @Override
    protected PdfElement readBody(ActionReader reader) {
        FontMetrics2[] fonts = {null};
        PointF orign = new PointF();
        PointF[] origins = {orign};
        String[] texts = {null};
        SizeF size = new SizeF();
        SizeF[] sizes = {size};
        float[] charSpaces = {0.0F};

        // All five entries are required. The && chain stops at the first missing one, so the later
        // arrays keep their initial values and the method returns null below. For example, a
        // missing Size means CharSpace is never read.
        boolean hasGeometry = reader.readFont("Font", fonts) && reader.readPoint("Origin", origins) && reader.readName("Text", texts) && reader.readSize("Size", sizes) && reader.readFloat("CharSpace", charSpaces);
        // take over the values the reader stored in the arrays
        FontMetrics2 font = fonts[0];
        origins[0].copyTo(orign);
        String text = texts[0];
        sizes[0].copyTo(size);
        float charSpace = charSpaces[0];
        if (!hasGeometry) {
            return null;
        }

        GlyphsText glyphs = null;
        BrushRef[] brushes = {null};
        Pen[] outlines = {null};
        // both entries are always read
        boolean hasColor = reader.readBrush("Brush", brushes) | reader.readLineStyle("Outline", outlines);
        BrushRef brush = brushes[0];
        Pen outline = outlines[0];
        // Either entry is enough. With only Outline present, hasColor is true and the GlyphsText
        // is built with a null brush and the pen that was read.
        if (hasColor) {
            glyphs = new GlyphsText(font, brush, outline, orign.copy(), text, size.copy(), charSpace);
        } else {
            // If neither Brush nor Outline was found, the Color and OutlineColor entries are
            // tried, and both are read because of the |. If neither of them exists either, the
            // glyphs are rejected with null.
            Color2[] colors = {null};
            Color2[] outlineColors = {null};
            hasColor = reader.readColor("Color", colors) | reader.readColor("OutlineColor", outlineColors);
            Color2 color = colors[0];
            Color2 ocolor = outlineColors[0];
            if (!hasColor) {
                return null;
            }
            glyphs = new GlyphsText(font, color, ocolor, orign.copy(), text, size.copy(), charSpace);
        }
        Matrix2[] matrices = {null};
        if (reader.readMatrix("RenderTransform", matrices)) {
            glyphs.setRenderTransform(matrices[0]);
        }
        ClipPath[] clips = {null};
        if (reader.readClip("Clip", clips)) {
            glyphs.setClip(clips[0]);
        }
        Hyperlink[] hyperlinks = {null};
        if (reader.readHyperlink("Hyperlink", hyperlinks)) {
            glyphs.setHyperlink(hyperlinks[0]);
        }
        byte[][] indices = {null};
        // An index map that reads back empty is discarded, so the glyphs get no index map at all.
        if (reader.readResource("Indices", indices)) {
            GlyphIndexMap map = new GlyphIndexMap();
            map.readFrom(new MemoryStream(indices[0]));
            if (!map.isEmpty()) {
                glyphs.setIndexMap(map);
            }
        }
        String[] tags = {null};
        // The tag is read as a name and, when found, stored as the glyphs' tag.
        if (reader.readName("Tag", tags)) {
            glyphs.setTag(tags[0]);
        }
        return glyphs;
    }
}
