/*
 * Exposes paragraph layout settings as typed getters and setters over string keys in the settings
 * store inherited from SettingsObject. These cover justification, indents, spacing before and
 * after, hyphenation counts, three-value spacing lists, leading and several flags. Each getter
 * reads its key and unboxes it, and each setter boxes the value and writes it back with setValue.
 * Because of this, the boxed type seeded by initDefaults must match the class each getter asks
 * for. copyFrom pulls all 25 seeded keys through the KeyNames interface, and matches and isEqualTo
 * delegate comparison to ParagraphHelper.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.text.KeyNames;
import com.aspose.python.pdf.internal.imaging.internal.text.ParagraphHelper;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ParagraphFormat extends SettingsObject implements KeyNames {
    public ParagraphFormat(Dictionary<String, Object> dictionary) {
        super(dictionary);
        // Writes all 25 defaults after the base constructor has taken the given dictionary.
        initDefaults();
    }

    /**
     * With empty set to true no defaults are written, so the getters only see keys that a setter
     * or copyFrom stores later.
     */
    public ParagraphFormat(boolean empty) {
        if (!empty) {
            initDefaults();
        }
    }

    // Writes the default paragraph values into the backing dictionary.
    private void initDefaults() {
        Dictionary values = toDictionary();
        // Integer-read keys get int literals and Double-read keys get double literals, matching
        // the Integer.class and Double.class reads in the getters; writing 0 instead of 0.0 for an
        // indent would box an Integer.
        values.set_Item("Justification", 0);
        values.set_Item("FirstLineIndent", 0.0);
        values.set_Item("StartIndent", 0.0);
        values.set_Item("EndIndent", 0.0);
        values.set_Item("SpaceBefore", 0.0);
        values.set_Item("SpaceAfter", 0.0);
        // AutoHyphenate is stored as a Boolean because isAutoHyphenate reads it with
        // Boolean.class; the four hyphenation counts below default to 6, 2, 2 and 8.
        values.set_Item("AutoHyphenate", Boolean.valueOf(true));
        values.set_Item("HyphenatedWordSize", 6);
        values.set_Item("PreHyphen", 2);
        values.set_Item("PostHyphen", 2);
        values.set_Item("ConsecutiveHyphens", 8);
        values.set_Item("Zone", 36.0);
        ObjectList spacing = new ObjectList();
        spacing.addItem(0.8);
        spacing.addItem(1.0);
        spacing.addItem(1.33);
        values.set_Item("WordSpacing", spacing);
        // A new ObjectList is created for each key, so WordSpacing, LetterSpacing and GlyphSpacing
        // never share one list instance.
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
        // AutoLeading is a double default of 1.2 while LeadingType is an int 0, read with
        // Double.class and Integer.class respectively.
        values.set_Item("AutoLeading", 1.2);
        values.set_Item("LeadingType", 0);
        values.set_Item("Hanging", Boolean.valueOf(false));
        values.set_Item("Burasagari", Boolean.valueOf(false));
        values.set_Item("KinsokuOrder", 0);
        values.set_Item("EveryLineComposer", Boolean.valueOf(false));
        values.set_Item("HangingIndent", 0.0);
        values.set_Item("HyphenateCapitalizedWords", 0);
        values.set_Item("KeepLinesTogether", Boolean.valueOf(false));
        values.set_Item("MaxLines", 0);
    }

    @Override
    public final int getJustification() {
        // Unboxes with intValue, so the stored entry must be an Integer; the seeded default is 0.
        return getValue(Integer.class, "Justification").intValue();
    }

    @Override
    public final void setJustification(int e) {
        setValue("Justification", Integer.valueOf(e));
    }

    @Override
    public final double getFirstLineIndent() {
        return getValue(Double.class, "FirstLineIndent").doubleValue();
    }

    @Override
    public final void setFirstLineIndent(double e) {
        setValue("FirstLineIndent", Double.valueOf(e));
    }

    @Override
    public final double getStartIndent() {
        return getValue(Double.class, "StartIndent").doubleValue();
    }

    @Override
    public final void setStartIndent(double e) {
        setValue("StartIndent", Double.valueOf(e));
    }

    @Override
    public final double getEndIndent() {
        return getValue(Double.class, "EndIndent").doubleValue();
    }

    @Override
    public final void setEndIndent(double e) {
        setValue("EndIndent", Double.valueOf(e));
    }

    @Override
    public final double getSpaceBefore() {
        return getValue(Double.class, "SpaceBefore").doubleValue();
    }

    @Override
    public final void setSpaceBefore(double e) {
        setValue("SpaceBefore", Double.valueOf(e));
    }

    @Override
    public final double getSpaceAfter() {
        return getValue(Double.class, "SpaceAfter").doubleValue();
    }

    @Override
    public final void setSpaceAfter(double e) {
        setValue("SpaceAfter", Double.valueOf(e));
    }

    @Override
    public final boolean isAutoHyphenate() {
        return getValue(Boolean.class, "AutoHyphenate").booleanValue();
    }

    @Override
    public final void setAutoHyphenate(boolean e) {
        setValue("AutoHyphenate", Boolean.valueOf(e));
    }

    @Override
    public final int getHyphenatedWordSize() {
        return getValue(Integer.class, "HyphenatedWordSize").intValue();
    }

    @Override
    public final void setHyphenatedWordSize(int e) {
        setValue("HyphenatedWordSize", Integer.valueOf(e));
    }

    @Override
    public final int getPreHyphen() {
        return getValue(Integer.class, "PreHyphen").intValue();
    }

    @Override
    public final void setPreHyphen(int e) {
        setValue("PreHyphen", Integer.valueOf(e));
    }

    @Override
    public final int getPostHyphen() {
        return getValue(Integer.class, "PostHyphen").intValue();
    }

    @Override
    public final void setPostHyphen(int e) {
        setValue("PostHyphen", Integer.valueOf(e));
    }

    @Override
    public final int getConsecutiveHyphens() {
        return getValue(Integer.class, "ConsecutiveHyphens").intValue();
    }

    @Override
    public final void setConsecutiveHyphens(int e) {
        setValue("ConsecutiveHyphens", Integer.valueOf(e));
    }

    @Override
    public final double getZone() {
        return getValue(Double.class, "Zone").doubleValue();
    }

    @Override
    public final void setZone(double e) {
        setValue("Zone", Double.valueOf(e));
    }


    @Override
    public final double[] getWordSpacing() {
        return PdfSerializer.toDoubleArray((getValue(ObjectList.class, "WordSpacing")));
    }


    @Override
    public final void setWordSpacing(double[] e) {
        // The array is wrapped into an ObjectList and passed, together with the currently stored
        // list, to copyList; whatever copyList returns is stored back under WordSpacing.
        setValue("WordSpacing", PdfSerializer.copyList(
                getValue(ObjectList.class, "WordSpacing"),
                new ObjectList(SystemArray.wrapList(SystemArray.asArray(e)))));
    }


    @Override
    public final double[] getLetterSpacing() {
        return PdfSerializer.toDoubleArray((getValue(ObjectList.class, "LetterSpacing")));
    }


    @Override
    public final void setLetterSpacing(double[] e) {
        // Same copyList path as setWordSpacing, applied to the LetterSpacing entry.
        setValue("LetterSpacing", PdfSerializer.copyList(
                getValue(ObjectList.class, "LetterSpacing"),
                new ObjectList(SystemArray.wrapList(SystemArray.asArray(e)))));
    }


    @Override
    public final double[] getGlyphSpacing() {
        return PdfSerializer.toDoubleArray((getValue(ObjectList.class, "GlyphSpacing")));
    }


    @Override
    public final void setGlyphSpacing(double[] e) {
        // Same copyList path as setWordSpacing, applied to the GlyphSpacing entry.
        setValue("GlyphSpacing", PdfSerializer.copyList(
                getValue(ObjectList.class, "GlyphSpacing"),
                new ObjectList(SystemArray.wrapList(SystemArray.asArray(e)))));
    }

    @Override
    public final double getAutoLeading() {
        return getValue(Double.class, "AutoLeading").doubleValue();
    }

    @Override
    public final void setAutoLeading(double e) {
        setValue("AutoLeading", Double.valueOf(e));
    }

    @Override
    public final int getLeadingType() {
        return getValue(Integer.class, "LeadingType").intValue();
    }

    @Override
    public final void setLeadingType(int e) {
        setValue("LeadingType", Integer.valueOf(e));
    }

    @Override
    public final boolean isHanging() {
        return getValue(Boolean.class, "Hanging").booleanValue();
    }

    @Override
    public final void setHanging(boolean e) {
        setValue("Hanging", Boolean.valueOf(e));
    }

    @Override
    public final boolean isBurasagari() {
        return getValue(Boolean.class, "Burasagari").booleanValue();
    }

    @Override
    public final void setBurasagari(boolean e) {
        setValue("Burasagari", Boolean.valueOf(e));
    }

    @Override
    public final int getKinsokuOrder() {
        return getValue(Integer.class, "KinsokuOrder").intValue();
    }

    @Override
    public final void setKinsokuOrder(int e) {
        setValue("KinsokuOrder", Integer.valueOf(e));
    }

    @Override
    public final boolean isEveryLineComposer() {
        return getValue(Boolean.class, "EveryLineComposer").booleanValue();
    }

    @Override
    public final void setEveryLineComposer(boolean e) {
        setValue("EveryLineComposer", Boolean.valueOf(e));
    }

    @Override
    public final double getHangingIndent() {
        return getValue(Double.class, "HangingIndent").doubleValue();
    }

    @Override
    public final void setHangingIndent(double e) {
        setValue("HangingIndent", Double.valueOf(e));
    }

    @Override
    public final int getHyphenateCapitalizedWords() {
        return getValue(Integer.class, "HyphenateCapitalizedWords").intValue();
    }

    @Override
    public final void setHyphenateCapitalizedWords(int e) {
        setValue("HyphenateCapitalizedWords", Integer.valueOf(e));
    }

    @Override
    public final boolean isKeepLinesTogether() {
        return getValue(Boolean.class, "KeepLinesTogether").booleanValue();
    }

    @Override
    public final void setKeepLinesTogether(boolean e) {
        setValue("KeepLinesTogether", Boolean.valueOf(e));
    }

    @Override
    public final int getMaxLines() {
        return getValue(Integer.class, "MaxLines").intValue();
    }

    @Override
    public final void setMaxLines(int e) {
        setValue("MaxLines", Integer.valueOf(e));
    }

    @Override
    public final void copyFrom(KeyNames e) {
        // Copies exactly the 25 keys that initDefaults seeds, one setter at a time, so each value
        // goes through its own setValue call. The three array values go through the copyList path
        // of their setters.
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
        setHangingIndent(e.getHangingIndent());
        setHyphenateCapitalizedWords(e.getHyphenateCapitalizedWords());
        setKeepLinesTogether(e.isKeepLinesTogether());
        setMaxLines(e.getMaxLines());
    }

    @Override
    public final boolean matches(KeyNames e) {
        // Equality is left entirely to ParagraphHelper.areEqual, with this object passed as the
        // first argument.
        return ParagraphHelper.areEqual(this, e);
    }

    @Override
    public final boolean isEqualTo(KeyNames e) {
        // Gives the same result as matches, since it only calls it.
        return matches(e);
    }
}
