/*
 * Holds a font description as a family name, a Length size guarded by a PositiveValidator, and an
 * int style, and turns it into a TextFont through FontFactory on demand. Every constructor
 * installs the validator on the size. getSize hands out the stored Length itself, so changes made
 * through it affect this font.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.drawing.FontFactory;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.render.PositiveValidator;

public final class FontUnit {

    private String familyName;
    private final Length size;
    private int style = 0;

    FontUnit(String familyName, float size, GraphicsUnit sizeUnit, float resolution)
    {
        this.familyName = familyName;
        this.size = new Length(size, sizeUnit, resolution);
        this.size.setValidator(new PositiveValidator("Size"));
    }

    FontUnit(String familyName, Length size)
    {
        this.familyName = familyName;
        // Keeps the caller's own Length object and sets its validator, so the caller's instance is
        // changed as well.
        this.size = size;
        this.size.setValidator(new PositiveValidator("Size"));
    }

    FontUnit(String familyName, float size, GraphicsUnit sizeUnit, float resolution, int fontStyle) {
        this(familyName, size, sizeUnit, resolution);
        this.style = fontStyle;
    }

    FontUnit(FontUnit fontUnit)
    {
        familyName = fontUnit.getFamilyName();
        size = new Length(fontUnit.getSize());
        style = fontUnit.getStyle();

        this.size.setValidator(new PositiveValidator("Size"));
    }

    public String getFamilyName()
    {
        return familyName;
    }

    public void setFamilyName(String value)
    {
        familyName = value;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Length getSize()
    {
        return size;
    }

    TextFont toFont() {
        return FontFactory.createFont(familyName, size, style);
    }

    @Override
    public int hashCode() {
        // Folds the family name, size and style together through fixed multiply-add steps.
        // familyName must be non-null, or hashCode throws NullPointerException.
        return ((-1194517061 * -1521134295 + familyName.hashCode()) * -1521134295 + size.hashCode()) * -1521134295
                + Integer.hashCode(style);
    }
}
