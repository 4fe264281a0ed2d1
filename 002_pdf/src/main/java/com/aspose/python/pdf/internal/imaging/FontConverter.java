package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.foundation.drawing.DrFont;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;

import java.util.EnumSet;

/**
 * Turns a scene-graph font into the GDI+ layer's font, in points (the page unit CanvasRenderer
 * renders in): the family of the font's own program (loaded into the render's scratch font set),
 * else the installed family of its name, else the default sans-serif family; bold and italic as
 * the font tells them.
 */
public final class FontConverter {
    private FontConverter() {
    }

    public static FontLoader convert(DrFont font, ScratchSurface scratch) {
        FontDefinition2 definition = font.getFont();
        EnumSet<FontStyle> styles = definition.getStyles();
        int style = (styles.contains(FontStyle.Bold) ? 1 : 0) | (styles.contains(FontStyle.Italic) ? 2 : 0);
        FontFamily family = scratch.load(definition);
        if (family == null) {
            String name = definition.getDefinition().getFamily() != null ? definition.getDefinition().getFamily()
                    : definition.getFontName();
            try {
                family = name == null ? FontFamily.getDefaultSansSerif() : new FontFamily(name);
            } catch (ArgumentException e) {
                // not installed
                family = FontFamily.getDefaultSansSerif();
            }
        }
        return new FontLoader(family, font.getSize(), style, 3);
    }
}
