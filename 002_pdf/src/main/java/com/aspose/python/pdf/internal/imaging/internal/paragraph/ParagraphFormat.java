package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.text.KeyNames;
import com.aspose.python.pdf.internal.imaging.internal.text.ParagraphHelper;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PropertyBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Paragraph properties kept as entries of the backing dictionary, one key per property. Each
 * getter asks for a fixed class (Integer, Double, Boolean or ObjectList), so the value stored
 * under a key must keep that type.
 */
public class ParagraphFormat extends PropertyBase implements KeyNames {
    /**
     * initDefaults runs after super, so the default values overwrite whatever the backing
     * dictionary already holds under these keys.
     */
    public ParagraphFormat(Dictionary<String, Object> dictionary) {
        super(dictionary);
        initDefaults();
    }

    /**
     * Passing true skips the defaults and leaves every key unset, so a value must be written under
     * each key before its getter is relied on, for example through copyFrom.
     */
    public ParagraphFormat(boolean empty) {
        if (!empty) {
            initDefaults();
        }
    }

    // Writes the default paragraph values into the backing dictionary.
    private void initDefaults() {
        Dictionary values = getDictionary();
        // Justification is stored as an Integer and the indents as Doubles. Writing 0 instead of
        // 0.0 for an indent would store an Integer where getFirstLineIndent asks for a Double.
        values.set_Item("Justification", 0);
        values.set_Item("FirstLineIndent", 0.0);
        values.set_Item("StartIndent", 0.0);
        values.set_Item("EndIndent", 0.0);
        values.set_Item("SpaceBefore", 0.0);
        values.set_Item("SpaceAfter", 0.0);
        values.set_Item("AutoHyphenate", Boolean.valueOf(true));
        values.set_Item("HyphenatedWordSize", 6);
        values.set_Item("PreHyphen", 2);
        values.set_Item("PostHyphen", 2);
        values.set_Item("ConsecutiveHyphens", 8);
        values.set_Item("Zone", 36.0);
        // Each spacing key gets a list of three numbers, and a new list is created for each key.
        // No two keys share a list, so changing one spacing cannot alter another.
        ObjectList spacing = new ObjectList();
        spacing.addItem(0.8);
        spacing.addItem(1.0);
        spacing.addItem(1.33);
        values.set_Item("WordSpacing", spacing);
        spacing = new ObjectList();
        spacing.addItem(0.0);
        spacing.addItem(0.0);
        spacing.addItem(0.0);
        values.set_Item("LetterSpacing", spacing);
        spacing = new ObjectList();
        spacing.addItem(1.0);
        spacing.addItem(1.0);
        spacing.addItem(1.0);
        values.set_Item("GlyphSpacing", spacing);
        // AutoLeading is a multiplier, so 1.2 on 10-point text gives 12-point leading.
        values.set_Item("AutoLeading", 1.2);
        values.set_Item("LeadingType", 0);
        values.set_Item("Hanging", Boolean.valueOf(false));
        values.set_Item("Burasagari", Boolean.valueOf(false));
        values.set_Item("KinsokuOrder", 0);
        values.set_Item("EveryLineComposer", Boolean.valueOf(false));
    }

    @Override
    public final int getJustification() {
        return getProperty(Integer.class, "Justification").intValue();
    }

    @Override
    public final void setJustification(int e) {
        setProperty("Justification", Integer.valueOf(e));
    }

    @Override
    public final double getFirstLineIndent() {
        return getProperty(Double.class, "FirstLineIndent").doubleValue();
    }

    @Override
    public final void setFirstLineIndent(double e) {
        setProperty("FirstLineIndent", Double.valueOf(e));
    }

    @Override
    public final double getStartIndent() {
        return getProperty(Double.class, "StartIndent").doubleValue();
    }

    @Override
    public final void setStartIndent(double e) {
        setProperty("StartIndent", Double.valueOf(e));
    }

    @Override
    public final double getEndIndent() {
        return getProperty(Double.class, "EndIndent").doubleValue();
    }

    @Override
    public final void setEndIndent(double e) {
        setProperty("EndIndent", Double.valueOf(e));
    }

    @Override
    public final double getSpaceBefore() {
        return getProperty(Double.class, "SpaceBefore").doubleValue();
    }

    @Override
    public final void setSpaceBefore(double e) {
        setProperty("SpaceBefore", Double.valueOf(e));
    }

    @Override
    public final double getSpaceAfter() {
        return getProperty(Double.class, "SpaceAfter").doubleValue();
    }

    @Override
    public final void setSpaceAfter(double e) {
        setProperty("SpaceAfter", Double.valueOf(e));
    }

    @Override
    public final boolean isAutoHyphenate() {
        return getProperty(Boolean.class, "AutoHyphenate").booleanValue();
    }

    @Override
    public final void setAutoHyphenate(boolean e) {
        setProperty("AutoHyphenate", Boolean.valueOf(e));
    }

    @Override
    public final int getHyphenatedWordSize() {
        return getProperty(Integer.class, "HyphenatedWordSize").intValue();
    }

    @Override
    public final void setHyphenatedWordSize(int e) {
        setProperty("HyphenatedWordSize", Integer.valueOf(e));
    }

    @Override
    public final int getPreHyphen() {
        return getProperty(Integer.class, "PreHyphen").intValue();
    }

    @Override
    public final void setPreHyphen(int e) {
        setProperty("PreHyphen", Integer.valueOf((int) e));
    }

    @Override
    public final int getPostHyphen() {
        return getProperty(Integer.class, "PostHyphen").intValue();
    }

    @Override
    public final void setPostHyphen(int e) {
        setProperty("PostHyphen", Integer.valueOf((int) e));
    }

    @Override
    public final int getConsecutiveHyphens() {
        return getProperty(Integer.class, "ConsecutiveHyphens").intValue();
    }

    @Override
    public final void setConsecutiveHyphens(int e) {
        setProperty("ConsecutiveHyphens", Integer.valueOf(e));
    }

    @Override
    public final double getZone() {
        return getProperty(Double.class, "Zone").doubleValue();
    }

    @Override
    public final void setZone(double e) {
        setProperty("Zone", Double.valueOf(e));
    }


    @Override
    public final double[] getWordSpacing() {
        // The stored ObjectList is converted to a double array. A default instance returns {0.8,
        // 1.0, 1.33}.
        return PdfSerializer.toDoubleArray((getProperty(ObjectList.class, "WordSpacing")));
    }


    @Override
    public final void setWordSpacing(double[] e) {
        // The list already stored under WordSpacing is read first and passed to copyList together
        // with the new values. The key must therefore exist before this setter is called.
        setProperty("WordSpacing", PdfSerializer.copyList(
                getProperty(ObjectList.class, "WordSpacing"),
                new ObjectList(SystemArray.wrapList(SystemArray.asList(e)))));
    }


    @Override
    public final double[] getLetterSpacing() {
        return PdfSerializer.toDoubleArray((getProperty(ObjectList.class, "LetterSpacing")));
    }


    @Override
    public final void setLetterSpacing(double[] e) {
        // Like setWordSpacing, this reads the existing LetterSpacing list before writing.
        setProperty("LetterSpacing", PdfSerializer.copyList(
                getProperty(ObjectList.class, "LetterSpacing"),
                new ObjectList(SystemArray.wrapList(SystemArray.asList(e)))));
    }


    @Override
    public final double[] getGlyphSpacing() {
        return PdfSerializer.toDoubleArray((getProperty(ObjectList.class, "GlyphSpacing")));
    }


    @Override
    public final void setGlyphSpacing(double[] e) {
        // Like setWordSpacing, this reads the existing GlyphSpacing list before writing.
        setProperty("GlyphSpacing", PdfSerializer.copyList(
                getProperty(ObjectList.class, "GlyphSpacing"),
                new ObjectList(SystemArray.wrapList(SystemArray.asList(e)))));
    }

    @Override
    public final double getAutoLeading() {
        return getProperty(Double.class, "AutoLeading").doubleValue();
    }

    @Override
    public final void setAutoLeading(double e) {
        setProperty("AutoLeading", Double.valueOf(e));
    }

    @Override
    public final int getLeadingType() {
        return getProperty(Integer.class, "LeadingType").intValue();
    }

    @Override
    public final void setLeadingType(int e) {
        setProperty("LeadingType", Integer.valueOf(e));
    }

    @Override
    public final boolean isHanging() {
        return getProperty(Boolean.class, "Hanging").booleanValue();
    }

    @Override
    public final void setHanging(boolean e) {
        setProperty("Hanging", Boolean.valueOf(e));
    }

    @Override
    public final boolean isBurasagari() {
        return getProperty(Boolean.class, "Burasagari").booleanValue();
    }

    @Override
    public final void setBurasagari(boolean e) {
        setProperty("Burasagari", Boolean.valueOf(e));
    }

    @Override
    public final int getKinsokuOrder() {
        return getProperty(Integer.class, "KinsokuOrder").intValue();
    }

    @Override
    public final void setKinsokuOrder(int e) {
        setProperty("KinsokuOrder", Integer.valueOf(e));
    }

    @Override
    public final boolean isEveryLineComposer() {
        return getProperty(Boolean.class, "EveryLineComposer").booleanValue();
    }

    @Override
    public final void setEveryLineComposer(boolean e) {
        setProperty("EveryLineComposer", Boolean.valueOf(e));
    }

    @Override
    public final void copyFrom(KeyNames e) {
        // Every property is copied through its own setter, so each write goes through setProperty.
        // The three spacing setters read the list already stored under their key.
        setLeadingType(e.getLeadingType());
        setAutoHyphenate(e.isAutoHyphenate());
        setAutoLeading(e.getAutoLeading());
        setBurasagari(e.isBurasagari());
        setConsecutiveHyphens(e.getConsecutiveHyphens());
        setEveryLineComposer(e.isEveryLineComposer());
        setFirstLineIndent(e.getFirstLineIndent());
        setGlyphSpacing(e.getGlyphSpacing());
        setHanging(e.isHanging());
        setHyphenatedWordSize(e.getHyphenatedWordSize());
        setSpaceBefore(e.getSpaceBefore());
        setSpaceAfter(e.getSpaceAfter());
        setStartIndent(e.getStartIndent());
        setEndIndent(e.getEndIndent());
        setKinsokuOrder(e.getKinsokuOrder());
        setJustification(e.getJustification());
        setPreHyphen(e.getPreHyphen());
        setPostHyphen(e.getPostHyphen());
        setWordSpacing(e.getWordSpacing());
        setZone(e.getZone());
        setLetterSpacing(e.getLetterSpacing());
    }

    @Override
    public final boolean matches(KeyNames e) {
        // Equality is left to ParagraphHelper.areEqual; this class compares nothing itself.
        return ParagraphHelper.areEqual(this, e);
    }
}
