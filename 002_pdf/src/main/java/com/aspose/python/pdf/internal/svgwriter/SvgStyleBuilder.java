package com.aspose.python.pdf.internal.svgwriter;

import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;

/**
 * Builds the style attribute of an element an SvgWriter has open: CSS properties separated by
 * semicolons; end closes the attribute and gives the writer back.
 */
public class SvgStyleBuilder {
    private final SvgWriter writer;
    private boolean first = true;

    SvgStyleBuilder(SvgWriter writer) {
        this.writer = writer;
    }

    private SvgStyleBuilder property(String name, String value) {
        if (!first) {
            writer.append(";");
        }
        first = false;
        writer.append(name).append(":").append(SvgWriter.escape(value));
        return this;
    }

    /** The fill colour (and its opacity when it is not opaque); none for no fill. */
    public SvgStyleBuilder setFill(ColorNode fill) {
        if (fill == null || fill.getColor() == null) {
            return property("fill", "none");
        }
        DrColor c = fill.getColor();
        property("fill", String.format("#%02x%02x%02x", c.getR(), c.getG(), c.getB()));
        if (c.getA() != 255) {
            property("fill-opacity", SvgWriter.number(c.getA() / 255.0F));
        }
        return this;
    }

    /** The font family, quoted as a CSS string. */
    public SvgStyleBuilder setFontFamily(String family) {
        return property("font-family", "'" + (family == null ? "" : family.replace("\\", "\\\\").replace("'", "\\'")) + "'");
    }

    public SvgStyleBuilder setFontStyle(String value) {
        return property("font-style", value);
    }

    public SvgStyleBuilder setFontWeight(String value) {
        return property("font-weight", value);
    }

    public SvgWriter end() {
        return writer.append("\"");
    }
}
