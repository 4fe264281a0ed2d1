package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.NumberingFormatter;

/**
 * The table of contents a page holds: how its entry lines look (the leader's dash style, a format per
 * heading level), whether they show page numbers and with what prefix, and how the pages of the table
 * count. It numbers the headings listed in it (createLabel).
 */
public final class TocInfo
{
    private int lineDash = 2;
    private LevelFormat[] formatArray;
    private boolean showPageNumbers = true;
    private boolean countTocPages = true;
    private String pageNumbersPrefix = "";
    private int tocEndPage;
    private int tocPageCount;
    /** The last number given at each heading level; 0 where none was given since a higher level's. */
    private int[] counters = new int[0];

    public TocInfo()
    {
    }

    /** The leader between an entry and its page number: 0 or 1 underscores, 2 dots (the default), 3 spaces. */
    public int getLineDash()
    {
        return lineDash;
    }

    public void setLineDash(int value)
    {
        lineDash = value;
    }

    /** The format of each heading level (level 1 at index 0); null when all levels look alike. */
    public LevelFormat[] getFormatArray()
    {
        return formatArray;
    }

    public void setFormatArray(LevelFormat[] value)
    {
        formatArray = value;
    }

    public boolean isShowPageNumbers()
    {
        return showPageNumbers;
    }

    public void setShowPageNumbers(boolean value)
    {
        showPageNumbers = value;
    }

    /** Whether the pages of the table count in the page numbers of its entries. */
    public boolean isCountTocPages()
    {
        return countTocPages;
    }

    public void setCountTocPages(boolean value)
    {
        countTocPages = value;
    }

    public String getPageNumbersPrefix()
    {
        return pageNumbersPrefix;
    }

    public void setPageNumbersPrefix(String value)
    {
        pageNumbersPrefix = value;
    }

    /** The number of the last page before which the table's pages are inserted. */
    int getTocEndPage()
    {
        return tocEndPage;
    }

    void setTocEndPage(int value)
    {
        tocEndPage = value;
    }

    /** How many pages the table takes. */
    int getTocPageCount()
    {
        return tocPageCount;
    }

    void setTocPageCount(int value)
    {
        tocPageCount = value;
    }

    /**
     * The next label of a heading at the level: the numbers of its level and the levels above, in the
     * heading's numbering style, each followed by a dot ("1.2."). A level's first heading takes the
     * heading's start number; a heading resets the numbering of the levels below it.
     */
    TextSegment createLabel(int level, Heading heading)
    {
        if (counters.length < level)
        {
            counters = java.util.Arrays.copyOf(counters, level);
        }
        counters[level - 1] = counters[level - 1] == 0 ? heading.getStartNumber() : counters[level - 1] + 1;
        for (int i = level; i < counters.length; i++)
        {
            counters[i] = 0;
        }
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < level; i++)
        {
            label.append(NumberingFormatter.format(heading.getStyle(), counters[i] == 0 ? 1 : counters[i])).append('.');
        }
        return new TextSegment(label.toString());
    }
}
