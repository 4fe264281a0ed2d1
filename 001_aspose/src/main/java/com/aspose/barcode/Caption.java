package com.aspose.barcode;

import com.aspose.python.barcode.internal.drawing.FontData;
import com.aspose.python.barcode.internal.system.Strings;

import java.awt.Color;
import java.awt.Font;

/**
 * Represents caption of generated barcode.
 */
@Deprecated
public class Caption {
    public Caption copy() {
        // Color and font are rebuilt rather than shared. The color copy goes through getRGB, so
        // like the constructor it is always opaque.
        Caption caption = new Caption(this.text, this.visible, this.textAlign, this.space, new Color(this.foreColor.getRGB()), FontData.toAwtFont(this.font));
        return caption;
    }

    public Caption() {
        // Defaults are empty visible text, NEAR alignment, space 1, black and the default font.
        this("", true, StringAlignment.NEAR, 1, Color.BLACK, FontData.toAwtFont(FontDefaults.getDefaultFont()));
    }

    public Caption(String text) {
        this(text, true, StringAlignment.NEAR, 1, Color.BLACK, FontData.toAwtFont(FontDefaults.getDefaultFont()));
    }

    public Caption(String text, boolean visible, StringAlignment textAlign, float space, Color foreColor, Font font) {
        // Checked first, so a negative space throws before any field is stored.
        requireNonNegative(space, "Space");
        this.text = text;
        this.visible = visible;
        this.textAlign = textAlign;
        this.space = space;
        this.font = FontData.fromAwtFont(font);
        // new Color(int) ignores alpha, so 0x80FF0000 is stored as opaque 0xFFFF0000. A null color
        // throws NullPointerException.
        this.foreColor = new Color(foreColor.getRGB());
    }

    private boolean visible = true;

    /**
     * Get the visibility of the caption
     */
    public boolean getVisible() {
        return visible;
    }

    /**
     * Set the visibility of the caption
     */
    public void setVisible(boolean value) {
        this.visible = value;
    }

    /**
     * Overwritten by every constructor, since all of them end in the six-argument one.
     */
    private Color foreColor = new Color(0);

    /**
     * Gets the color of the caption.
     */
    public Color getForeColor() {
        return foreColor;
    }

    /**
     * Sets the color of the caption.
     */
    public void setForeColor(Color value) {
        // Same opaque copy as the constructor. A null value throws NullPointerException.
        this.foreColor = new Color(value.getRGB());
    }

    private FontData font;

    /**
     * Gets the font of the caption.
     *
     * @return The font of the caption.
     */
    public Font getFont() {
        return FontData.toAwtFont(font);
    }

    /**
     * Sets the font of the caption.
     *
     * @param value The font of the caption.
     */
    public void setFont(Font value) {
        this.font = FontData.fromAwtFont(value);
    }

    private float space;

    /**
     * Gets the space between caption and the barcode image.
     *
     * @return The space between caption and the barcode image.
     */
    public float getSpace() {
        return this.space;
    }

    /**
     * Sets the space between caption and the barcode image.
     *
     * @param value The space between caption and the barcode image.
     */
    public void setSpace(float value) {
        // Unlike the control's setters, a negative space throws IllegalArgumentException instead
        // of being ignored.
        requireNonNegative(value, "Space");
        this.space = value;
    }

    private StringAlignment textAlign;

    /**
     * Gets the text alignment of the caption.
     *
     * @return The text alignment of the caption.
     */
    public StringAlignment getTextAlign() {
        return textAlign;
    }

    /**
     * Sets the text alignment of the caption.
     *
     * @param value The text alignment of the caption.
     */
    public void setTextAlign(StringAlignment value) {
        this.textAlign = value;
    }

    private String text;

    /**
     * Gets the text of the caption (displaying text near the barcode image).
     *
     * @return The text of the caption.
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text of the caption (displaying text near the barcode image).
     *
     * @param value The text of the caption.
     */
    public void setText(String value) {
        this.text = value;
    }

    private void requireNonNegative(float value, String paramName) {
        if (value < 0) {
            throw new IllegalArgumentException(Strings.format("{0} cannot be negative", new Object[]{paramName}));
        }
    }

    /**
     * Package-level access to the stored FontData, without AWT conversion.
     */
    FontData getFontInternal() {
        return this.font;
    }

    void setFontInternal(FontData value) {
        this.font = value;
    }
}
