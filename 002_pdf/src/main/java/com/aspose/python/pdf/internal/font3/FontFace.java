/*
 * Holds one font face's names, metrics and flags, which are filled in by the setters and by
 * readNames from a NameTable, and measures text with them. Widths come from the character map:
 * each character's glyph advance is summed in font units and scaled to points by emSize /
 * unitsPerEm. Font bytes are reached through the data source, which also decides the display name:
 * a file path for a file source, otherwise a generated name. readNames, setCharMap and setHints
 * must run before the members that read the family, the aliases, the character map or the hints.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

public class FontFace implements Font2 {

    private String family;
    private String style;
    private String fullName;
    private String postScriptName;
    private String[] aliases;
    private CharacterMap charMap;
    private int faceIndex;
    private int unitsPerEm;
    private int ascent;
    private int descent;
    private int xMin;
    private int yMin;
    private int xMax;
    private int yMax;
    private int advanceWidthMax;
    private int minLeftSideBearing;
    private int minRightSideBearing;
    private int xMaxExtent;
    private int caretSlopeRise;
    private int caretSlopeRun;
    private int caretOffset;
    private int numberOfHMetrics;
    private int glyphCount;
    private float pointSize;
    private Hints hints;
    private boolean isHinted;
    private FontDataSource dataSource;
    private boolean isCff;
    private boolean isFixedPitch;
    private byte[] rawData;
    private short weightClass;
    private short fsType;
    private short widthClass;


    public FontFace() {
        fsType = 0;
        widthClass = 0;
    }

    public String getFamily() {
        return family;
    }

    public String getStyle() {
        return style;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    public String getPostScriptName() {
        return postScriptName;
    }

    @Override
    public String getDisplayName() {

        // Without a data source there is nothing to name, so null is returned rather than a
        // generated name.
        if (getDataSource() == null)
            return null;

        if (getDataSource() instanceof FileDataSource)
            return ((FileDataSource) getDataSource()).getPath();
        else
            return generateFileName();
    }

    public Stream openStream() {
        return dataSource.openStream();
    }

    /**
     * The int byte count from the data source is widened to float; a ByteArrayDataSource with a
     * null array reports 0.
     */
    public float getDataLength() {
        return dataSource.getLength();
    }

    public CharacterMap getCharMap() {
        return charMap;
    }

    public void setCharMap(CharacterMap value) {
        charMap = value;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public void setFaceIndex(int value) {
        faceIndex = value;
    }

    public int getUnitsPerEm() {
        return unitsPerEm;
    }

    public void setUnitsPerEm(int value) {
        unitsPerEm = value;
    }

    public int getAscent() {
        return ascent;
    }

    public void setAscent(int value) {
        ascent = value;
    }

    public int getDescent() {
        return descent;
    }

    public void setDescent(int value) {
        descent = value;
    }

    /**
     * Returns the recommended distance between two consecutive lines of text.
     */
    public int getLineHeight() {
        return ascent + descent;
    }

    public int getXMin() {
        return xMin;
    }

    public void setXMin(int value) {
        xMin = value;
    }

    public int getYMin() {
        return yMin;
    }

    public void setYMin(int value) {
        yMin = value;
    }

    public int getYMax() {
        return yMax;
    }

    public void setYMax(int value) {
        yMax = value;
    }

    public int getXMax() {
        return advanceWidthMax;
    }

    public void setXMax(int value) {
        advanceWidthMax = value;
    }

    public int getMinLeftSideBearing() {

        return minLeftSideBearing;
    }

    public void setMinLeftSideBearing(int value) {
        minLeftSideBearing = value;
    }

    public int getMinRightSideBearing() {
        return minRightSideBearing;
    }

    public void setMinRightSideBearing(int value) {
        minRightSideBearing = value;
    }

    public int getXMaxValue() {
        return xMax;
    }

    public void setXMaxValue(int value) {
        xMax = value;
    }

    public int getXMaxExtent() {
        return xMaxExtent;
    }

    public void setXMaxExtent(int value) {
        xMaxExtent = value;
    }

    public int getCaretSlopeRise() {
        return caretSlopeRise;
    }

    public void setCaretSlopeRise(int value) {
        caretSlopeRise = value;
    }

    public int getCaretSlopeRun() {
        return caretSlopeRun;
    }

    public void setCaretSlopeRun(int value) {
        caretSlopeRun = value;
    }

    public int getCaretOffset() {
        return caretOffset;
    }

    public void setCaretOffset(int value) {
        caretOffset = value;
    }

    public int getNumberOfHMetrics() {
        return numberOfHMetrics;
    }

    public void setNumberOfHMetrics(int value) {
        numberOfHMetrics = value;
    }

    public int getGlyphCount() {
        return glyphCount;
    }

    public void setGlyphCount(int value) {
        glyphCount = value;
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setPointSize(float value) {
        pointSize = value;
    }

    public float measureString(String text, float emSize) {
        return measureSubstring(text, 0, text.length(), emSize);
    }

    /**
     * The end index is clamped to the text length, so an over-long length measures to the end of
     * the string. start must be a valid index into the text, and a length of zero or less adds
     * nothing and gives 0.
     */
    public float measureSubstring(String text, int start, int length, float emSize) {
        int end = start + length;
        if (end > text.length())
            end = text.length();

        // Advances are summed as integer font units and scaled once at the end: advances 600 + 500
        // with unitsPerEm 1000 and emSize 10 give 1100 / 100 = 11.
        int units = 0;
        for (int i = start; i < end; ++i)
            units += getGlyphAdvance(text.charAt(i));

        return scaleToPoints(units, emSize);
    }

    public float measureChar(char ch, float emSize) {
        return scaleToPoints(getGlyphAdvance(ch), emSize);
    }

    /**
     * Needs the character map to be set and to return a glyph for c; the advance is in font units.
     */
    private int getGlyphAdvance(char c) {
        return charMap.getGlyph(c).getAdvanceWidth();
    }

    /**
     * Divides by font units per point: with unitsPerEm 2048 and emSize 12, a value of 1024 becomes
     * 1024 / (2048 / 12) = 6. The division is in float, so unitsPerEm 0 gives a zero divisor and
     * an infinite or NaN result.
     */
    public float scaleToPoints(float value, float emSize) {
        return value / (getUnitsPerEm() / emSize);
    }

    /**
     * Name IDs 1, 2, 4 and 6 give the family, style, full and PostScript names. getName returns an
     * empty string for an absent name and may derive the family from the full name, while the
     * PostScript name is looked up by language and can stay null.
     */
    public void readNames(NameTable nameTable) {

        family = nameTable.getName(1);
        style = nameTable.getName(2);
        fullName = nameTable.getName(4);

        postScriptName = nameTable.getLocalizedName(6);

        // Collects the family name in every language, in the order they were added, for
        // matchesAlias.
        aliases = nameTable.getNames(1);
    }

    public Hints getHints() {
        return hints;
    }

    public void setHints(Hints value) {
        hints = value;
    }

    public boolean isHinted() {
        return isHinted;
    }

    public void setHinted(boolean value) {
        isHinted = value;
    }

    public boolean isCff() {
        return isCff;
    }

    public void setCff(boolean value) {
        isCff = value;
    }

    public boolean isFixedPitch() {
        return isFixedPitch;
    }

    public void setFixedPitch(boolean value) {
        isFixedPitch = value;
    }

    public FontDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(FontDataSource value) {
        dataSource = value;
    }

    public boolean hasHints() {
        // Needs hints to be set; this call fails on a face whose hints were never set.
        return hints.isPresent();
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] value) {
        rawData = value;
    }

    public short getWeightClass() {
        return weightClass;
    }

    public void setWeightClass(short value) {
        weightClass = value;
    }

    private String generateFileName() {

        // Eight of the sixteen GUID bytes are filled: the family name's hash at offset 0 and the
        // face index at offset 4. The rest stay zero, so the same family and index always give the
        // same name.
        byte[] guidData = new byte[16];

        // getFamily must not be null here, so readNames has to run before a display name is
        // generated for a source that is not a file.
        AttributeMatcher.putInt(getFamily().hashCode(), guidData, 0);
        AttributeMatcher.putInt(getFaceIndex(), guidData, 4);

        Guid fontGuid = new Guid(guidData);
        String extension = isCff ? "otf" : "ttf";

        return StringHelper.format("{0}.{1}", fontGuid.toString(), extension);
    }

    public float scaleDescent(float emSize) {
        return scaleToPoints(getDescent(), emSize);
    }

    public float scaleAscent(float emSize) {
        return scaleToPoints(getAscent(), emSize);
    }

    public short getFsType() {
        return fsType;
    }

    public void setFsType(short value) {
        fsType = value;
    }

    public short getWidthClass() {
        return widthClass;
    }

    public void setWidthClass(short value) {
        widthClass = value;
    }

    public boolean matchesAlias(String alias) {
        // aliases must have been set by readNames; the first alias that AttributeMatcher.matches
        // accepts ends the search with true.
        for (String alias1 : aliases) {
            if (AttributeMatcher.matches(alias1, alias))
                return true;
        }
        return false;
    }
}
