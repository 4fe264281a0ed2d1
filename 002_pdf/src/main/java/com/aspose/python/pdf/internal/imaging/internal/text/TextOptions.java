/*
 * Mutable set of text flags, metrics and two Color2 values, with value equality. areEqual compares
 * most fields, but spacing, padding and highlighted take no part in it. hashCode mixes only level,
 * the truncated width and the four style flags. All three also count in areEqual, so equal objects
 * always hash alike. The copy constructor and the accessors clone the Color2 values, so no two
 * instances share one.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * Text option flags and metrics. Position is a Color2 that is cloned on every get and set, so
 * callers never share it. A text layer's run also gives its font (style index), font size,
 * colour, baseline (1 superscript, 2 subscript) and tracking and kerning (thousandths of the size).
 */
public class TextOptions {
    private int level;
    private double width;
    private boolean enabled;
    private double height;
    private double angle;
    private int style;
    private boolean visible;
    private int alignment;
    private int spacing;
    private boolean underline;
    private boolean strikeout;
    private boolean bold;
    private boolean italic;
    private int padding;
    private Color2 position = new Color2();
    private boolean clipped;
    private boolean rotated;
    private boolean embedded;
    private boolean locked;
    private boolean highlighted;
    private int styleIndex;
    private double fontSize;
    private int baseline;
    private int tracking;
    private int kerning;
    private Color2 color = new Color2();

    public TextOptions() {
        // Every other field keeps its Java default of zero or false, apart from the Color2
        // instances created by the field initializers.
        this.enabled = true;
        this.visible = true;
        this.clipped = true;
    }

    /**
     * All fields are copied; position and colour as clones, so the copy shares neither.
     */
    public TextOptions(TextOptions text) {
        this.enabled = text.enabled;
        this.locked = text.locked;
        this.visible = text.visible;
        this.underline = text.underline;
        this.strikeout = text.strikeout;
        this.highlighted = text.highlighted;
        this.clipped = text.clipped;
        this.bold = text.bold;
        this.italic = text.italic;
        this.rotated = text.rotated;
        this.height = text.height;
        // text must not be null. The position is cloned twice here: once by getPosition and again
        // by setPosition.
        this.setPosition(text.getPosition());
        this.padding = text.padding;
        this.level = text.level;
        this.spacing = text.spacing;
        this.width = text.width;
        this.alignment = text.alignment;
        this.angle = text.angle;
        this.style = text.style;
        this.embedded = text.embedded;
        this.styleIndex = text.styleIndex;
        this.fontSize = text.fontSize;
        this.baseline = text.baseline;
        this.tracking = text.tracking;
        this.kerning = text.kerning;
        this.color = text.color.Clone();
    }

    public static boolean areEqual(TextOptions a, TextOptions b) {
        // The same reference, including two nulls, is equal; exactly one null is unequal.
        if (ObjectHelper.referenceEquals(a, b)) {
            return true;
        } else if (a != null && b != null) {
            // Doubles (height, width, angle and fontSize) are compared with ==, so a NaN in one of
            // them makes an object unequal even to its own copy. Only the reference check above
            // catches the same instance.
            return a.visible == b.visible && a.enabled == b.enabled && a.underline == b.underline && a.strikeout == b.strikeout && a.clipped == b.clipped && a.bold == b.bold && a.italic == b.italic && a.height == b.height && Color2.op_Equality(a.getPosition(), b.getPosition()) && a.level == b.level && a.width == b.width && a.alignment == b.alignment && a.style == b.style && a.angle == b.angle && a.rotated == b.rotated && a.locked == b.locked && a.embedded == b.embedded
                    && a.styleIndex == b.styleIndex && a.fontSize == b.fontSize && a.baseline == b.baseline && a.tracking == b.tracking && a.kerning == b.kerning && Color2.op_Equality(a.getColor(), b.getColor());
        } else {
            return false;
        }
    }

    /**
     * Plain negation of areEqual, so two nulls are not unequal.
     */
    public static boolean areNotEqual(TextOptions a, TextOptions b) {
        return !areEqual(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        // Any subclass passes the instanceof check and is compared on these fields alone.
        if (obj == this) {
            return true;
        } else if (!(obj instanceof TextOptions)) {
            return false;
        } else {
            return areEqual(this, (TextOptions)obj);
        }
    }

    @Override
    public int hashCode() {
       // Shift binds tighter than ^. Example: level 3, width 10.7, bold and italic. Flags 12
       // shifted left by 16 give 786432, 3 ^ 10 gives 9, and the hash is 786441.
       return this.level ^ (int)this.width ^ this.getFlags() << 16;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public double getWidth() {
        return this.width;
    }

    public void setWidth(double value) {
        this.width = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public double getHeight() {
        return this.height;
    }

    public void setHeight(double value) {
        this.height = value;
    }

    public double getAngle() {
        return this.angle;
    }

    public void setAngle(double value) {
        this.angle = value;
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int value) {
        this.style = value;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public void setAlignment(int value) {
        this.alignment = value;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public void setSpacing(int value) {
        this.spacing = value;
    }

    public boolean isUnderline() {
        return this.underline;
    }

    public void setUnderline(boolean value) {
        this.underline = value;
    }

    public boolean isStrikeout() {
        return this.strikeout;
    }

    public void setStrikeout(boolean value) {
        this.strikeout = value;
    }

    public boolean isBold() {
        return this.bold;
    }

    public void setBold(boolean value) {
        this.bold = value;
    }

    public boolean isItalic() {
        return this.italic;
    }

    public void setItalic(boolean value) {
        this.italic = value;
    }

    public int getPadding() {
        return this.padding;
    }

    public void setPadding(int value) {
        this.padding = value;
    }

    public Color2 getPosition() {
        return this.position.Clone();
    }

    public void setPosition(Color2 value) {
        // A null value throws when Clone is called on it.
        this.position = value.Clone();
    }

    public boolean isClipped() {
        return this.clipped;
    }

    public void setClipped(boolean value) {
        this.clipped = value;
    }

    public boolean isRotated() {
        return this.rotated;
    }

    public void setRotated(boolean value) {
        this.rotated = value;
    }

    public boolean isEmbedded() {
        return this.embedded;
    }

    public void setEmbedded(boolean value) {
        this.embedded = value;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    /**
     * Packs only the four style flags. For example, bold with underline gives 4 | 1 = 5. Rotated,
     * locked, highlighted and the other flags are not included.
     */
    public int getFlags() {
        int flags = 0;
        if (this.underline) {
            flags |= 1;
        }

        if (this.strikeout) {
            flags |= 2;
        }

        if (this.bold) {
            flags |= 4;
        }

        if (this.italic) {
            flags |= 8;
        }

        return flags;
    }

    public int getStyleIndex() {
        return this.styleIndex;
    }

    public void setStyleIndex(int value) {
        this.styleIndex = value;
    }

    public double getFontSize() {
        return this.fontSize;
    }

    public void setFontSize(double value) {
        this.fontSize = value;
    }

    public int getBaseline() {
        return this.baseline;
    }

    public void setBaseline(int value) {
        this.baseline = value;
    }

    public int getTracking() {
        return this.tracking;
    }

    public void setTracking(int value) {
        this.tracking = value;
    }

    public int getKerning() {
        return this.kerning;
    }

    public void setKerning(int value) {
        this.kerning = value;
    }

    /**
     * The colour is cloned on both get and set, in the same way as the position, so callers never
     * share it.
     */
    public Color2 getColor() {
        return this.color.Clone();
    }

    public void setColor(Color2 value) {
        this.color = value.Clone();
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setHighlighted(boolean value) {
        this.highlighted = value;
    }
}
