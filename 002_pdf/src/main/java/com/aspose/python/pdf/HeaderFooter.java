package com.aspose.python.pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's header or footer: paragraphs laid out within its margin. A footer also takes the page's
 * footnotes (primary paragraphs) and endnotes (secondary paragraphs), and keeps where their layout
 * ended: the rectangles of note numbers still to be linked, the extent of the notes, and whether
 * they overflowed the page.
 */
public final class HeaderFooter
{
    private MarginInfo margin = new MarginInfo();
    private Paragraphs paragraphs = new Paragraphs();
    private final Paragraphs primaryParagraphs = new Paragraphs();
    private final Paragraphs secondaryParagraphs = new Paragraphs();
    private final List<Rectangle> rectangles = new ArrayList<Rectangle>();
    private double footerBottom;
    private double footerRight;
    private double footerCurrentY;
    private boolean overflowed;

    public HeaderFooter()
    {
    }

    /** A header or footer with this one's margin and paragraphs, without its notes: what a page that continues this one's text takes. */
    HeaderFooter copy()
    {
        HeaderFooter copy = new HeaderFooter();
        copy.margin = margin;
        copy.paragraphs = paragraphs;
        return copy;
    }

    public MarginInfo getMargin()
    {
        return margin;
    }

    public void setMargin(MarginInfo value)
    {
        margin = value;
    }

    public Paragraphs getParagraphs()
    {
        return paragraphs;
    }

    public void setParagraphs(Paragraphs value)
    {
        paragraphs = value;
    }

    /** The footnotes laid out in the footer. */
    Paragraphs getPrimaryParagraphs()
    {
        return primaryParagraphs;
    }

    /** The endnotes laid out in the footer. */
    Paragraphs getSecondaryParagraphs()
    {
        return secondaryParagraphs;
    }

    /** The rectangles of the note numbers on the page that still get a link to their note. */
    List<Rectangle> getRectangles()
    {
        return rectangles;
    }

    /** How far the footnotes reach; 0 while there are none (no separator line is drawn then). */
    double getFooterBottom()
    {
        return footerBottom;
    }

    void setFooterBottom(double value)
    {
        footerBottom = value;
    }

    /** How far right the endnotes reach. */
    double getFooterRight()
    {
        return footerRight;
    }

    void setFooterRight(double value)
    {
        footerRight = value;
    }

    /** The bottom margin of the page's text after the last note was laid out. */
    double getFooterCurrentY()
    {
        return footerCurrentY;
    }

    void setFooterCurrentY(double value)
    {
        footerCurrentY = value;
    }

    /** Whether the notes did not fit on the page. */
    boolean isOverflowed()
    {
        return overflowed;
    }

    void setOverflowed(boolean value)
    {
        overflowed = value;
    }
}
