package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * One line of a text layer: its runs, in order, and its measures. Adding a run widens the line
 * to hold the run's pixels after the runs before it and raises its ascent and text height;
 * layout then sets the extra space above and below, the total height and the leading.
 */
public class TextLine {

    private final int areaWidth;
    private final ObjectList<TextRun> runs = new ObjectList<TextRun>();
    private double advance;
    private int width;
    private int ascent;
    private int textHeight;
    private int extraAbove;
    private int extraBelow;
    private int totalHeight;
    private float leading;

    public TextLine(int areaWidth) {
        this.areaWidth = areaWidth;
    }

    /**
     * The width the line may take.
     */
    public int getAreaWidth() {
        return this.areaWidth;
    }

    public ObjectList<TextRun> getRuns() {
        return this.runs;
    }

    public void addRun(TextRun run) {
        double x = Math.max(0.0, this.advance + run.getXOffset());
        this.width = Math.max(this.width, (int) Math.ceil(x + run.getWidth()));
        this.advance += run.getAdvance();
        this.ascent = Math.max(this.ascent, run.getAscent());
        this.textHeight = Math.max(this.textHeight, run.getHeight());
        this.totalHeight = this.textHeight + this.extraAbove + this.extraBelow;
        this.runs.addItem(run);
    }

    /**
     * Removes the runs and the measures they gave.
     */
    public void clearRuns() {
        this.runs.clear();
        this.advance = 0.0;
        this.width = 0;
        this.ascent = 0;
        this.textHeight = 0;
        this.extraAbove = 0;
        this.extraBelow = 0;
        this.totalHeight = 0;
    }

    /**
     * The line alignment of its first run: 0 left, 1 centred, 2 right.
     */
    public int getAlignment() {
        return this.runs.size() > 0 ? this.runs.get_Item(0).getAlignment() : 0;
    }

    /**
     * The line spacing of its first run.
     */
    public float getLineSpacing() {
        return this.runs.size() > 0 ? this.runs.get_Item(0).getLineSpacing() : 0.0F;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(double value) {
        this.width = (int) Math.ceil(value);
    }

    /**
     * The height above the baseline.
     */
    public int getAscent() {
        return this.ascent;
    }

    public void setAscent(int value) {
        this.ascent = value;
    }

    public int getTextHeight() {
        return this.textHeight;
    }

    public void setTextHeight(int value) {
        this.textHeight = value;
    }

    /**
     * The space raised runs need above the text.
     */
    public int getExtraAbove() {
        return this.extraAbove;
    }

    public void setExtraAbove(int value) {
        this.extraAbove = value;
    }

    /**
     * The space lowered runs need below the text.
     */
    public int getExtraBelow() {
        return this.extraBelow;
    }

    public void setExtraBelow(int value) {
        this.extraBelow = value;
    }

    public int getTotalHeight() {
        return this.totalHeight;
    }

    public void setTotalHeight(int value) {
        this.totalHeight = value;
    }

    /**
     * The space between the line before and this one.
     */
    public float getLeading() {
        return this.leading;
    }

    public void setLeading(float value) {
        this.leading = value;
    }
}
