package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.render4.FloatUtils;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ObjectCloner;

/**
 * This is the class for font details: font name, size, unit, character set and style. 
 
 */
@com.aspose.python.pdf.internal.annotations.MarkerAnnotation
public final class FontDetails {
    /**
     * Every field is written only by initialize, so once a constructor returns, name is never null
     * and size is a finite positive number.
     */
    private int characterSet;
    private float size;
    private int style;

    private int unit;
    private String name;

    private FontDetails() {
    }

    /**
     * The isBold property is flag indicating whether font is bold.
     */
    public boolean getBold() {
        // style is a bit set of FontStyle2 flags and each getter tests one bit, so style 3 (Bold |
        // Italic) reports both bold and italic.
        return (style & FontStyle2.Bold) != 0;
    }

    /**
     * Character set of the font.
     */
    public int getCharacterSet() {
        return characterSet;
    }

    /**
     * The IsItalic property is flag indicating whether font is italic.
     */
    public boolean getItalic() {
        return (style & FontStyle2.Italic) != 0;
    }

    /**
     * the name of font.
     */
    public String getName() {
        return name;
    }

    /**
     * The IsStrikeout property is flag indicating whether font is strikeout.
     */
    public boolean getStrikeout() {
        return (style & FontStyle2.Strikeout) != 0;
    }

    /**
     * The IsUnderline property is flag indicating whether font is underlined.
     */
    public boolean getUnderline() {
        return (style & FontStyle2.Underline) != 0;
    }

    /**
     * font style (bitwise combination of FontStyle flags).
     */
    public int getStyle() {
        return style;
    }

    /**
     * font's size in the font's measurement unit.
     */
    public float getSize() {
        return size;
    }

    /**
     * The measurement unit attached to the font.
     */
    public int getUnit() {
        return unit;
    }
    /**
     * Constructor for <see cref="T:Aspose.Imaging.Font" /> instance.
     
     * @param prototype The prototype to clone.
     * @param style font style (bitwise combination of FontStyle flags).
     */

    public FontDetails(FontDetails prototype, int style) {
        // Name, size, character set and unit are copied from the prototype and only the style is
        // replaced; initialize validates the copied values again.
        if (prototype == null) {
            throw new ArgumentNullException("prototype");
        }
        initialize(prototype.name, prototype.size, prototype.characterSet, prototype.unit, style);
    }

    /**
     * Constructor for <see cref="T:Aspose.Imaging.FontDetails" /> instance. Font size is measuread in
     * points (pt) 
     
     * @param name the name of the font.
     * @param size The size of the font in points.
     */

    public FontDetails(String name, float size) {
        // Defaults are character set 1, unit 3 (GraphicsUnit.Point) and style 0
        // (FontStyle2.Regular).
        initialize(name, size, 1, 3, 0);
    }

    /**
     * Constructor for <see cref="T:Aspose.Imaging.FontDetails" /> instance. Font size is measuread in
     * points (pt) 
     
     * @param name the name of the font.
     * @param size The size of the font in points.
     * @param style font style 
     */

    public FontDetails(String name, float size, int style) {
        initialize(name, size, 1, 3, style);
    }

    /**
     * Returns instance of font with specified size and units
     
     * @param name the name of the font family to return.
     * @param size the font size.
     * @param graphicsUnit measurement unit attached to the font.
     * @return Returns instance of @{T:Aspose.Imaging.FontDetails} with specified size and units
     */

    public static FontDetails makeFontWithGraphUnit(String name, float size, int graphicsUnit) {
        // The constructor already validates name and size. The second initialize call then
        // overwrites the unit with graphicsUnit and forces the style to Regular.
        FontDetails font = new FontDetails(name, size);
        font.initialize(name, size, 1, graphicsUnit, FontStyle2.Regular);
        return font;
    }

    /**
     * Constructor for <see cref="T:Aspose.Imaging.FontDetails" /> instance.
     
     * @param name the name of the font.
     * @param size The size of the font.
     * @param style font style 
     * @param unit The measurement unit attached to the font.
     * @param characterSet Character set of the font.
     */

    public FontDetails(String name, float size, int style, int unit, int characterSet) {
        initialize(name, size, characterSet, unit, style);
    }


    /**
     * Same as the five-argument constructor, with the character set fixed at 1.
     */
    public FontDetails(String name, float size, int style, int unit) {
        initialize(name, size, 1, unit, style);
    }

    /**
     * Creates a deep copy of the Font object
     
     * @return FontDetails
     */
    public FontDetails deepClone() {

        return (FontDetails) ObjectCloner.deepClone(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof FontDetails)) {
            return false;
        }

        // cast once an object
        FontDetails font = (FontDetails) obj;
        // Sizes are compared with a tolerance through FloatUtils.nearlyEquals rather than exact
        // float equality, and names are compared through StringHelper.areEqual.
        return (font.characterSet == this.characterSet) && (StringHelper.areEqual(font.name, this.name)) && (FloatUtils.nearlyEquals(font.size, this.size)) && (font.style == this.style) && (font.unit == this.unit);
    }

    @Override
    public int hashCode() {
        // name.hashCode cannot hit a null here because initialize rejects a null name. Overflow in
        // the multiplications wraps as Java int arithmetic does, which only mixes the bits.
        // size is left out because equals compares it with a tolerance.
        return ((((characterSet * 16843009)) ^ ((style * 268435455)) ^ ((unit * 536870911))) ^ name.hashCode());
    }

    @Override
    public String toString() {
        // Numbers are formatted with the culture from Culture.getFormatCulture, not the JVM
        // default locale.
        return StringHelper.format(Culture.getFormatCulture(),
                "[Font details: Name={0}, Size={1}, Units={2}, CharSet={3}, Style={4}",
                new Object[]{name, size, unit, characterSet, style});
    }


    /**
     * All checks run before any field is written, so a rejected call leaves an already initialized
     * instance unchanged.
     */
    private void initialize(String name, float size, int characterSet, int unit, int style) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        // Zero, negative values, NaN and both infinities are rejected. The exception names the
        // argument "emSize", not "size".
        if (FloatFormatter.isNaN(size) || FloatFormatter.isInfinity(size) || size <= 0.0f) {
            throw new ArgumentOutOfRangeException("emSize", "The font size is incorrect. Must be valid positive number and not infinity.");
        }

        this.characterSet = characterSet;
        this.unit = unit;
        this.style = style;
        this.size = size;
        this.name = name;
    }

}
