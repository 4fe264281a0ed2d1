package com.aspose.python.barcode.internal.databar;

/**
 * One group of DataBar Expanded character values: the values minValue to maxValue, less
 * baseValue, split into an outside (odd) and an inside (even) value, each written with its
 * module count and widest element.
 */
class RowRange
{
    public int group;
    public int minValue;
    public int maxValue;
    public int baseValue;
    public int outsideModules;
    public int insideModules;
    public int outsideMaxWidth;
    public int insideMaxWidth;
    public int outsideCombinations;
    public int insideCombinations;

    public RowRange(int group, int minValue, int maxValue, int baseValue, int outsideModules, int insideModules,
            int outsideMaxWidth, int insideMaxWidth, int outsideCombinations, int insideCombinations)
    {
        this.group = group;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.baseValue = baseValue;
        this.outsideModules = outsideModules;
        this.insideModules = insideModules;
        this.outsideMaxWidth = outsideMaxWidth;
        this.insideMaxWidth = insideMaxWidth;
        this.outsideCombinations = outsideCombinations;
        this.insideCombinations = insideCombinations;
    }

    /**
     * The outside value: the value within the group divided by the inside combinations.
     */
    public int getOutsideValue(int value)
    {
        return (value - baseValue) / insideCombinations;
    }

    /**
     * The inside value: the remainder of that division.
     */
    public int getInsideValue(int value)
    {
        return (value - baseValue) % insideCombinations;
    }
}
