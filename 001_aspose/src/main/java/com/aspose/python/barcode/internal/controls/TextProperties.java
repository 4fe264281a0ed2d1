package com.aspose.python.barcode.internal.controls;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.ba;
import com.aspose.barcode.generation.m;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.TextFont;

/**
 * Text properties.
 */
public class TextProperties {
    /**
	 * Text settings.
	 */
    private m settings;

    /**
	 * Component which displays barcode image.
	 */
    private final java.awt.Component component;

    /**
	 * Text settings font unit.
	 */
    private FontUnit fontUnit;

    /**
	 * The text font.
	 */
    private java.awt.Font font;

    /**
	 * Gets or sets a value indicating whether set certain Text property visibility.
	 */
    public boolean isVisible() {
        return settings.c();
    }

    public void setVisible(boolean value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets or sets the text color.
	 */
    public java.awt.Color getColor() {
        return settings.d();
    }

    public void setColor(java.awt.Color value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets or sets the text font.
	 */
    public java.awt.Font getFont() {
        // Returns the cached field, which only setFont and the constructor update, not a font
        // rebuilt from the settings.
        return font;
    }

    public void setFont(java.awt.Font value) {
        font = value;

        // fontUnit is the object the settings returned at construction, so these writes change the
        // settings' font.
        fontUnit.getSize().d(TextFont.fromFont(font).getScaledSize());
        fontUnit.setStyle(TextFont.fromFont(font).getStyle());
        fontUnit.setFamilyName(TextFont.fromFont(font).getName());


        component.repaint();
    }

    /**
	 * Gets the margins of the text.
	 */
    public ba getMargins() {
        return settings.f();
    }

    /**
	 * Gets or sets Alignment type of the Data
	 */
    public TextAlignment getAlignment() {
        return settings.g();
    }

    public void setAlignment(TextAlignment value) {
        settings.a(value);
        component.repaint();
    }

    /**
	 * Gets or sets the Data of the bar codes.
	 */
    public String getText() {
        return settings.a();
    }

    public void setText(String value) {
        settings.a(value);
        component.repaint();
    }

    @Override
    public String toString() {
        // The text is wrapped in quotes, giving for example: Visible: true; "12345"; followed by
        // the color.
        return StringHelper.format("Visible: {0}; \"{1}\"; {2};", new Object[]{isVisible(), getText(), getColor()});
    }

    /**
	 * Initializes a new instance of the {@link TextProperties} class.
	 *
	 * @param settings  Text settings.
	 * @param component Component which displays barcode image.
	 */
    TextProperties(m settings, java.awt.Component component) {
        this.component = component;
        this.settings = settings;

        // Both the font unit and the cached font come from the same settings font at construction,
        // so they start out matching.
        fontUnit = this.settings.b();
        font = ai.b(this.settings.b()).t();
    }
}
