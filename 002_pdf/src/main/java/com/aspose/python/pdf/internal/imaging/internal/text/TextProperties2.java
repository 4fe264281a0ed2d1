/*
 * Plain holder for paragraph settings behind the KeyNames interface. Each property is a field that
 * is read and written directly, with no range check and no copying. Array properties (tab stops,
 * line heights, column widths, dash pattern and offsets) are stored by reference. A new instance
 * has null arrays, zero for every number, including scale, and false for every flag, including
 * visible and wordWrap. copyFrom and isEqualTo pass both objects to ParagraphHelper, which decides
 * which properties are copied or compared.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

public class TextProperties2 implements KeyNames {
    private int alignment;
    private double lineSpacing;
    private double spaceBefore;
    private double spaceAfter;
    private double leftMargin;
    private double rightMargin;
    private boolean wordWrap;
    private int columnCount;
    private int lineCount;
    private int kerning;
    private int rotation;
    /**
     * Starts at 0, not 1, until it is set.
     */
    private double scale;
    /**
     * Null until set. The getter returns the stored array itself, so a caller that changes an
     * array after setting it also changes this object, and so does anyone editing the array the
     * getter returns.
     */
    private double[] tabStops;
    private double[] lineHeights;
    private double[] columnWidths;
    private double baseline;
    private int colorIndex;
    private boolean bold;
    private boolean italic;
    /**
     * Stored exactly as given; nothing limits it to a range.
     */
    private int opacity;
    /**
     * Starts false, unlike TextOptions, where visible starts true.
     */
    private boolean visible;
    private double[] dashPattern;
    private double[] offsets;

    @Override
    public int getAlignment() {
        return this.alignment;
    }

    @Override
    public void setAlignment(int value) {
        this.alignment = value;
    }

    @Override
    public double getLineSpacing() {
        return this.lineSpacing;
    }

    @Override
    public void setLineSpacing(double value) {
        this.lineSpacing = value;
    }

    @Override
    public double getSpaceBefore() {
        return this.spaceBefore;
    }

    @Override
    public void setSpaceBefore(double value) {
        this.spaceBefore = value;
    }

    @Override
    public double getSpaceAfter() {
        return this.spaceAfter;
    }

    @Override
    public void setSpaceAfter(double value) {
        this.spaceAfter = value;
    }

    @Override
    public double getLeftMargin() {
        return this.leftMargin;
    }

    @Override
    public void setLeftMargin(double value) {
        this.leftMargin = value;
    }

    @Override
    public double getRightMargin() {
        return this.rightMargin;
    }

    @Override
    public void setRightMargin(double value) {
        this.rightMargin = value;
    }

    @Override
    public boolean isWordWrap() {
        return this.wordWrap;
    }

    @Override
    public void setWordWrap(boolean value) {
        this.wordWrap = value;
    }

    @Override
    public int getColumnCount() {
        return this.columnCount;
    }

    @Override
    public void setColumnCount(int value) {
        this.columnCount = value;
    }

    @Override
    public int getLineCount() {
        return this.lineCount;
    }

    @Override
    public void setLineCount(int value) {
        this.lineCount = value;
    }

    @Override
    public int getKerning() {
        return this.kerning;
    }

    @Override
    public void setKerning(int value) {
        this.kerning = value;
    }

    @Override
    public int getRotation() {
        return this.rotation;
    }

    @Override
    public void setRotation(int value) {
        this.rotation = value;
    }

    @Override
    public double getScale() {
        return this.scale;
    }

    @Override
    public void setScale(double value) {
        this.scale = value;
    }

    @Override
    public double[] getTabStops() {
        return this.tabStops;
    }

    @Override
    public void setTabStops(double[] value) {
        // The reference is kept as passed, and null is accepted.
        this.tabStops = value;
    }

    @Override
    public double[] getLineHeights() {
        return this.lineHeights;
    }

    @Override
    public void setLineHeights(double[] value) {
        this.lineHeights = value;
    }

    @Override
    public double[] getColumnWidths() {
        return this.columnWidths;
    }

    @Override
    public void setColumnWidths(double[] value) {
        this.columnWidths = value;
    }

    @Override
    public double getBaseline() {
        return this.baseline;
    }

    @Override
    public void setBaseline(double value) {
        this.baseline = value;
    }

    @Override
    public int getColorIndex() {
        return this.colorIndex;
    }

    @Override
    public void setColorIndex(int value) {
        this.colorIndex = value;
    }

    @Override
    public boolean isBold() {
        return this.bold;
    }

    @Override
    public void setBold(boolean value) {
        this.bold = value;
    }

    @Override
    public boolean isItalic() {
        return this.italic;
    }

    @Override
    public void setItalic(boolean value) {
        this.italic = value;
    }

    @Override
    public int getOpacity() {
        return this.opacity;
    }

    @Override
    public void setOpacity(int value) {
        this.opacity = value;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void setVisible(boolean value) {
        this.visible = value;
    }

    public double[] getDashPattern() {
        return this.dashPattern;
    }

    public void setDashPattern(double[] value) {
        this.dashPattern = value;
    }

    public double[] getOffsets() {
        return this.offsets;
    }

    public void setOffsets(double[] value) {
        this.offsets = value;
    }

    @Override
    public final void copyFrom(KeyNames properties) {
        // Delegates to ParagraphHelper.copyProperties, passing this object first and the given
        // properties second.
        ParagraphHelper.copyProperties(this, properties);
    }

    @Override
    public final boolean isEqualTo(KeyNames properties) {
        // Equality here is whatever ParagraphHelper.areEqual decides. This class overrides neither
        // equals nor hashCode, so hash-based collections still compare instances by identity.
        return ParagraphHelper.areEqual(this, properties);
    }
}
