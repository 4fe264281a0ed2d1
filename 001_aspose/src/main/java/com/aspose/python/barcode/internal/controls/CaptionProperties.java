package com.aspose.python.barcode.internal.controls;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.bp;
import com.aspose.barcode.generation.s;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.TextFont;

/**
 * Caption properties.
 */
public class CaptionProperties {
    private s settings;
    private java.awt.Font font;
    private final java.awt.Component component;

    /**
     * Initializes a new instance of the {@link CaptionProperties} class.
     *
     * @param settings  Caption settings.
     * @param component Component which displays barcode image.
     */
    CaptionProperties(s settings, java.awt.Component component) {
        this.component = component;
        this.settings = settings;
        // This field is only written, never read. getFont rebuilds the font from the settings
        // instead.
        font = ai.b(this.settings.c()).t();
    }

    /**
	 * Gets or sets text of caption.
	 */
    public String getText() {
        return settings.a();
    }

    public void setText(String value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets or sets font mode.
	 */
    public FontMode getFontMode() {
        return settings.b();
    }

    public void setFontMode(FontMode value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets or sets the font for the caption.
	 */
    public java.awt.Font getFont() {
        // Builds a new Font from the current settings on each call, so it reflects the last
        // setFont.
        return ai.b(settings.c()).t();
    }

    public void setFont(java.awt.Font value) {
        font = value;

        // Size (scaled), style and family are all written before the repaint, so the image never
        // shows a partly updated font.
        settings.c().getSize().d(TextFont.fromFont(font).getScaledSize());
        settings.c().setStyle(TextFont.fromFont(font).getStyle());
        settings.c().setFamilyName(TextFont.fromFont(font).getName());

        component.repaint();
    }

    /**
	 * Gets or sets a spacing of the caption.
	 */
    public bp getSpacing() {
        // There is no setter for spacing in this class.
        return settings.d();
    }

    /**
	 * Gets or sets Alignment of the caption.
	 */
    public com.aspose.barcode.generation.TextAlignment getAlignment() {
        return settings.e();
    }

    public void setAlignment(com.aspose.barcode.generation.TextAlignment value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets or sets color of the caption.
	 */
    public java.awt.Color getColor() {
        return settings.f();
    }

    public void setColor(java.awt.Color value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets or sets Location of the caption.
	 */
    public com.aspose.barcode.generation.CodeLocation getLocation() {
        return settings.j();
    }

    public void setLocation(CodeLocation value) {
        settings.a(value);
        component.repaint();
    }

    @Override
    public String toString() {
        // Includes font mode, font, color and alignment. Text and location are left out. getFont()
        // must not return null here.
        return StringHelper.format("{0}; {1}; {2}; {3}",
                new Object[]{getFontMode(),
                getFont().toString(),
                getColor(),
                getAlignment()});
    }
}
