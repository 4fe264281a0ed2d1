/*
 * Holds one font face's names, metrics, style settings, cmap and raw data, filled through setters
 * and load, and measures text from per-glyph advance widths. Measuring reads widths from bounds
 * and scales them by ascent, so both must be set first. getFileName returns the path of a FontFile
 * source, or otherwise a name computed from the family name and units-per-em.
 */
package com.aspose.python.barcode.internal.font;


import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util2.BinaryUtils;

public class FontInfo {
    private String familyName;
    private String styleName;
    private String fullName;
    private String postScriptName;
    private int index;
    private FontMetrics2 bounds;
    private int unitsPerEm;
    private int ascent;
    private int descent;
    private int lineGap;
    private int xMin;
    private int yMin;
    private int leftSideBearing;
    private int xMax;
    private int yMax;
    private int advanceWidth;
    private int advanceHeight;
    private int rightSideBearing;
    private int topSideBearing;
    private int bottomSideBearing;
    private int capHeight;
    private int xHeight;
    private int strikeoutSize;
    private float scale;
    private FontSource source;
    private CmapTable cmap;
    private boolean symbolic;
    private boolean bold;
    private boolean italic;
    private short weight;
    private short flags = 0;
    private short style = 0;
    private String[] features;
    private byte[] data;

    public final String getFamilyName() {
        return familyName;
    }

    public final String getStyleName() {
        return styleName;
    }

    public final String getFullName() {
        return fullName;
    }

    public final String getPostScriptName() {
        return postScriptName;
    }

    /**
     * Returns null when no source is set.
     */
    public final String getFileName() {
        if (this.getSource() == null) return null;

        if (NumberUtil.isInstance(this.getSource(), FontFile.class)) {
            return ((FontFile)this.getSource()).getPath();
        } else {
            return computeFileName();
        }
    }

    /**
     * Packs the family name's hash code into bytes 0-3 and getUnitsPerEm into bytes 4-7 of a
     * 16-byte array. It formats that array with EncoderParamKey and appends an extension chosen by
     * the bold field, which setFixedPitch sets. String.hashCode is deterministic, so equal inputs
     * always give the same name. Requires a non-null family name.
     */
    private String computeFileName() {
        byte[] bytes = new byte[16];
        BinaryUtils.writeInt(this.getFamilyName().hashCode(), bytes, 0);
        BinaryUtils.writeInt(this.getUnitsPerEm(), bytes, 4);
        String name = new EncoderParamKey(bytes).format("D");
        String ext = this.bold ? "otf" : "ttf";
        return StringHelper.format("{0}.{1}", new Object[]{name, ext});
    }

    public final FontMetrics2 getBounds() {
        return bounds;
    }

    public final void setBounds(FontMetrics2 value) {
        bounds = value;
    }

    public final int getUnitsPerEm() {
        return unitsPerEm;
    }

    public final void setUnitsPerEm(int value) {
        unitsPerEm = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    public final int getAscent() {
        return ascent;
    }

    public final void setAscent(int value) {
        ascent = value;
    }

    public final int getDescent() {
        return descent;
    }

    public final void setDescent(int value) {
        descent = value;
    }

    public final int getLineGap() {
        return lineGap;
    }

    public final void setLineGap(int value) {
        lineGap = value;
    }

    /**
     * Sum of descent and lineGap; for example, descent 400 and lineGap 90 give 490.
     */
    public final int getLineHeight() {
        return descent + lineGap;
    }

    public final int getXMin() {
        return xMin;
    }

    public final void setXMin(int value) {
        xMin = value;
    }

    public final int getYMin() {
        return yMin;
    }

    public final void setYMin(int value) {
        yMin = value;
    }

    public final int getXMax() {
        return xMax;
    }

    public final void setXMax(int value) {
        xMax = value;
    }

    public final int getYMax() {
        return yMax;
    }

    public final void setYMax(int value) {
        yMax = value;
    }

    public final int getAdvanceWidth() {
        return advanceWidth;
    }

    public final void setAdvanceWidth(int value) {
        advanceWidth = value;
    }

    public final int getAdvanceHeight() {
        return advanceHeight;
    }

    public final void setAdvanceHeight(int value) {
        advanceHeight = value;
    }

    public final int getLeftSideBearing() {
        return leftSideBearing;
    }

    public final void setLeftSideBearing(int value) {
        leftSideBearing = value;
    }

    public final int getRightSideBearing() {
        return rightSideBearing;
    }

    public final void setRightSideBearing(int value) {
        rightSideBearing = value;
    }

    public final int getTopSideBearing() {
        return topSideBearing;
    }

    public final void setTopSideBearing(int value) {
        topSideBearing = value;
    }

    public final int getBottomSideBearing() {
        return bottomSideBearing;
    }

    public final void setBottomSideBearing(int value) {
        bottomSideBearing = value;
    }

    public final int getCapHeight() {
        return capHeight;
    }

    public final void setCapHeight(int value) {
        capHeight = value;
    }

    public final int getXHeight() {
        return xHeight;
    }

    public final void setXHeight(int value) {
        xHeight = value;
    }

    public final int getStrikeoutSize() {
        return strikeoutSize;
    }

    public final void setStrikeoutSize(int value) {
        strikeoutSize = value;
    }

    public final float getScale() {
        return scale;
    }

    public final void setScale(float value) {
        this.scale = value;
    }

    public final float measureString(String text, float fontSize) {
        return measureSubstring(text, 0, text.length(), fontSize);
    }

    /**
     * Sums the advance widths of the chars from start, clamping the end to the text length but not
     * checking start, then scales the total once. Example: "ab" with widths 500 and 600 sums to
     * 1100 before scaling.
     */
    public final float measureSubstring(String text, int start, int length, float fontSize) {
        int width = 0;
        int end = start + length;
        if (end > text.length()) end = text.length();
        for (int i = start; i < end; i++) {
            width += getCharWidth(text.charAt(i));
        }
        return scaleTo((float) width, fontSize);
    }

    private int getCharWidth(char code) {
        // Needs bounds to be set, otherwise this throws NullPointerException.
        return bounds.getGlyph(code).getAdvanceWidth();
    }

    public final float measureChar(char code, float fontSize) {
        int width = getCharWidth(code);
        return scaleTo((float) width, fontSize);
    }

    /**
     * Computes val * fontSize / ascent in float. With ascent 2000, fontSize 12 and val 1000, pts
     * is about 166.67 and the result is 6. Zero ascent makes pts zero and the result infinite, or
     * NaN when val is also zero.
     */
    public final float scaleTo(float val, float fontSize) {
        float pts = this.getAscent() / fontSize;
        return val / pts;
    }

    /**
     * Copies name records 1, 2 and 4 with getName and record 6 with getAnyName, and stores every
     * name getNames returns for 1 as features, which supportsLanguage reads afterwards.
     */
    public final void load(NameTable names) {
        this.familyName = names.getName(1);
        this.styleName = names.getName(2);
        this.fullName = names.getName(4);
        this.postScriptName = names.getAnyName(6);
        this.features = names.getNames(1);
    }

    /**
     * Compares each feature with BinaryUtils.sameName; throws NullPointerException if load has not
     * run, because features is then null.
     */
    public final boolean supportsLanguage(String lang) {
        for (String feature : features) {
            if (BinaryUtils.sameName(feature, lang)) return true;
        }
        return false;
    }
 
    public String[] getFeatures() {
        return features;
    }

    public final CmapTable getCmap() {
        return cmap;
    }

    public final void setCmap(CmapTable value) {
        cmap = value;
    }

    public final boolean isSymbolic() {
        return symbolic;
    }

    public final void setSymbolic(boolean value) {
        symbolic = value;
    }

    /**
     * The fixed-pitch accessors read and write the bold field, which also picks the extension in
     * computeFileName.
     */
    public final boolean isFixedPitch() {
        return bold;
    }

    public final void setFixedPitch(boolean value) {
        bold = value;
    }

    /**
     * The embeddable accessors read and write the italic field.
     */
    public final boolean isEmbeddable() {
        return italic;
    }

    public final void setEmbeddable(boolean value) {
        italic = value;
    }

    public final FontSource getSource() {
        return source;
    }

    public final void setSource(FontSource value) {
        source = value;
    }

    /**
     * Delegates to the cmap, so setCmap must have been called first.
     */
    public final boolean hasUnicodeMap() {
        return cmap.hasWindowsUnicode();
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    public final short getWeight() {
        return weight;
    }

    public final void setWeight(short value) {
        weight = value;
    }

    public final short getFlags() {
        return flags;
    }

    public final void setFlags(short value) {
        flags = value;
    }

    public final short getStyleBits() {
        return style;
    }

    public final void setStyleBits(short value) {
        style = value;
    }

}
