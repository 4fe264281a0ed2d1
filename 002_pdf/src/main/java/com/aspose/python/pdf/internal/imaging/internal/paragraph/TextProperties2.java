/*
 * Stores character styling for a text shape as named entries in a SettingsObject property bag and
 * exposes them through the typed getters and setters that ShapeStyle requires. Each accessor reads
 * or writes one key, casting between the boxed stored value and the primitive type. Auto-kerning
 * is kept as a boolean but exposed as an int. Colors are kept as nested dictionaries holding a
 * type code and a list of components. Style copying and comparison are delegated to
 * ParagraphHelper.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.text.ParagraphHelper;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.text.ShapeStyle;
import com.aspose.python.pdf.internal.imaging.internal.text.DescriptorTreeReader;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Character style values kept as named entries in the property bag, exposed through the typed
 * ShapeStyle accessors below.
 */
public class TextProperties2 extends SettingsObject implements ShapeStyle
{
    public TextProperties2(Dictionary<String, Object> dictionary)
    {
        // The base constructor takes the existing entry map first, and initDefaults then runs, so
        // the nine default keys are set after the loaded entries are in place.
        super(dictionary);
        initDefaults();
    }

    public TextProperties2(boolean dryLoad)
    {
        // With dryLoad true no defaults are written, and the bag is left for a caller to fill;
        // false seeds the same nine defaults as the other constructor.
        if (dryLoad)
            return;
        initDefaults();
    }

    private void initDefaults()
    {
        // Only nine keys are seeded here. Font, Leading, Tracking, the colors, the faux and line
        // styles, FontBaseline, BaselineShift, FontCaps, DLigatures, Fractions and
        // ContextualAlternates get no default, so their getters depend on values loaded with the
        // bag or set later.
        setValue("FontSize", (Object)50.0);
        setValue("AutoKerning", (Object)true);
        // Kerning is boxed as Integer to match the Integer.class read in getKerning, whereas
        // FontSize and the two scales are boxed as Double for their Double.class reads.
        setValue("Kerning", (Object)0);
        setValue("Language", (Object)(Integer)14);
        setValue("HindiNumbers", (Object)false);
        setValue("AutoLeading", (Object)true);
        setValue("Ligatures", (Object)true);
        setValue("VerticalScale", (Object)1.0);
        setValue("HorizontalScale", (Object)1.0);

    }

    @Override
    public final double getFontSize() {
        // The stored value is requested as a Double and then unboxed by the cast, so a null result
        // would throw here.
        return (double)getValue(Double.class, "FontSize");
    }

    @Override
    public final void setFontSize(double value)
    {
        setValue("FontSize", (Object)value);
    }

    @Override
    public final int getFont() {
        return (int)getValue(Integer.class, "Font");
    }

    public final void setFont(int value)
    {
        setValue("Font", (Object)(Integer)value);
    }

    @Override
    public final boolean getAutoLeading() {
        return (boolean)getValue(Boolean.class, "AutoLeading");
    }

    @Override
    public final void setAutoLeading(boolean value)
    {
        setValue("AutoLeading", (Object)value);
    }

    @Override
    public final double getLeading() {
        return (double)getValue(Double.class, "Leading");
    }

    @Override
    public final void setLeading(double value)
    {
        setValue("Leading", (Object)value);
    }

    @Override
    public final int getTracking() {
        return (int)getValue(Integer.class, "Tracking");
    }

    @Override
    public final void setTracking(int value)
    {
        setValue("Tracking", (Object)(Integer)value);
    }

    @Override
    public final int getAutoKerning() {
        // AutoKerning is stored as a boolean and mapped to 1 for true and 0 for false, so this
        // getter never returns any other int.
        return ((boolean)getValue(Boolean.class, "AutoKerning")) ? 1 : 0;
    }

    @Override
    public final void setAutoKerning(int value)
    {
        // Any nonzero value is stored as true, and the original number is lost. For example,
        // setAutoKerning(2) stores true, and a later getAutoKerning returns 1.
        setValue("AutoKerning", (Object)(((Integer)value == 0) ? false : true));
    }

    @Override
    public final int getKerning() {
        return (int)getValue(Integer.class, "Kerning");
    }

    @Override
    public final void setKerning(int value)
    {
        setValue("Kerning", (Object)(Integer)value);
    }

    @Override
    public final Color2 getFillColor() {
        // The nested dictionary stored under FillColor is decoded by colorFromMap, which falls
        // back to black when it has no Type entry.
        return colorFromMap(getValue(Dictionary.class, "FillColor"));
    }

    @Override
    public final void setFillColor(Color2 value)
    {
        // A null value throws at Clone. The stored entry is a new map of doubles built from the
        // clone's components, so later changes to the caller's Color2 do not reach it.
        setValue("FillColor", (Object)colorToMap(value.Clone()));
    }

    @Override
    public final Color2 getStrokeColor() {
        return colorFromMap(getValue(Dictionary.class, "StrokeColor"));
    }

    @Override
    public final void setStrokeColor(Color2 value)
    {
        // Uses the same type-and-components encoding as the fill color, under the StrokeColor key.
        setValue("StrokeColor", (Object)colorToMap(value.Clone()));
    }

    @Override
    public final int getLanguage() {
        return (int)getValue(Integer.class, "Language");
    }

    public final void setLanguage(int value)
    {
        setValue("Language", (Object)(Integer)value);
    }

    @Override
    public final boolean getHindiNumbers() {
        return (boolean)getValue(Boolean.class, "HindiNumbers");
    }

    @Override
    public final void setHindiNumbers(boolean value)
    {
        setValue("HindiNumbers", (Object)value);
    }

    @Override
    public final boolean getFauxBold() {
        return (boolean)getValue(Boolean.class, "FauxBold");
    }

    @Override
    public final void setFauxBold(boolean value)
    {
        setValue("FauxBold", (Object)value);
    }

    @Override
    public final boolean getFauxItalic() {
        return (boolean)getValue(Boolean.class, "FauxItalic");
    }

    @Override
    public final void setFauxItalic(boolean value)
    {
        setValue("FauxItalic", (Object)value);
    }

    @Override
    public final boolean getUnderline() {
        return (boolean)getValue(Boolean.class, "Underline");
    }

    @Override
    public final void setUnderline(boolean value)
    {
        setValue("Underline", (Object)value);
    }

    @Override
    public final boolean getStrikethrough() {
        return (boolean)getValue(Boolean.class, "Strikethrough");
    }

    @Override
    public final void setStrikethrough(boolean value)
    {
        setValue("Strikethrough", (Object)value);
    }

    @Override
    public final int getFontBaseline() {
        return (int)getValue(Integer.class, "FontBaseline");
    }

    @Override
    public final void setFontBaseline(int value)
    {
        setValue("FontBaseline", (Object)(Integer)value);
    }

    @Override
    public final double getBaselineShift() {
        return (double)getValue(Double.class, "BaselineShift");
    }

    @Override
    public final void setBaselineShift(double value)
    {
        setValue("BaselineShift", (Object)value);
    }

    @Override
    public final int getFontCaps() {
        return (int)getValue(Integer.class, "FontCaps");
    }

    @Override
    public final void setFontCaps(int value)
    {
        setValue("FontCaps", (Object)(Integer)value);
    }

    @Override
    public final boolean getLigatures() {
        return (boolean)getValue(Boolean.class, "Ligatures");
    }

    @Override
    public final void setLigatures(boolean value)
    {
        setValue("Ligatures", (Object)value);
    }

    @Override
    public final boolean getDLigatures() {
        return (boolean)getValue(Boolean.class, "DLigatures");
    }

    @Override
    public final void setDLigatures(boolean value)
    {
        setValue("DLigatures", (Object)value);
    }

    @Override
    public final boolean getFractions() {
        return (boolean)getValue(Boolean.class, "Fractions");
    }

    @Override
    public final void setFractions(boolean value)
    {
        setValue("Fractions", (Object)value);
    }

    @Override
    public final boolean getContextualAlternates() {
        return (boolean)getValue(Boolean.class, "ContextualAlternates");
    }

    @Override
    public final void setContextualAlternates(boolean value)
    {
        setValue("ContextualAlternates", (Object)value);
    }

    @Override
    public final double getVerticalScale() {
        return (double)getValue(Double.class, "VerticalScale");
    }

    @Override
    public final void setVerticalScale(double value)
    {
        setValue("VerticalScale", (Object)value);
    }

    @Override
    public final double getHorizontalScale() {
        return (double)getValue(Double.class, "HorizontalScale");
    }

    @Override
    public final void setHorizontalScale(double value)
    {
        setValue("HorizontalScale", (Object)value);
    }

    @Override
    public final void copyFrom(ShapeStyle text) {
        // Delegates to ParagraphHelper.copyStyle, passing this first and text second.
        ParagraphHelper.copyStyle(this, text);
    }

    @Override
    public final boolean matches(ShapeStyle text) {
        // Equality is decided by ParagraphHelper.areEqualStyles rather than by comparing the
        // underlying maps here.
        return ParagraphHelper.areEqualStyles(this, text);
    }

    @Override
    public final void setFontId(int value)
    {
        // Interface-level alias that stores through setFont under the Font key.
        setFont(value);
    }

    @Override
    public final void setLanguageId(int value)
    {
        // Interface-level alias that stores through setLanguage under the Language key.
        setLanguage(value);
    }

    private static Color2 colorFromMap(Dictionary<String, Object> map)
    {
        // A map without a Type entry yields black without reading Values. A map that has Type must
        // also carry Values as an ObjectList, or the cast below fails.
        if (!map.containsKey("Type"))
            return Color2.getBlack();

        // Type is converted to int via TypeChecks.castTo, and DescriptorTreeReader.readColor then
        // decodes the Values list for that type.
        return DescriptorTreeReader.readColor((int)TypeChecks.castTo(map.get_Item("Type"),int.class),
                (ObjectList)map.get_Item("Values"));
    }

    // Stores the color as type 1 with ARGB components scaled to 0..1.
    private static Dictionary<String, Object> colorToMap(Color2 color)
    {
        Dictionary<String, Object> map = new Dictionary<String, Object>();
        ObjectList values = new ObjectList<>();
        // Components go in A, R, G, B order. The & 0xFF keeps each in 0..255 before dividing by
        // 255.0, so an alpha of 255 becomes 1.0 and a red of 128 becomes about 0.502.
        values.addItem((Object)((double)((int)color.getA() & 0xFF) / 255.0));
        values.addItem((Object)((double)((int)color.getR() & 0xFF) / 255.0));
        values.addItem((Object)((double)((int)color.getG() & 0xFF) / 255.0));
        values.addItem((Object)((double)((int)color.getB() & 0xFF) / 255.0));
        // Type 1 is the code written for this four-value list, and colorFromMap hands it back to
        // readColor when the color is read.
        map.addItem("Type", (Object)(Integer)1);
        map.addItem("Values", (Object)values);
        return map;
    }
}
