package com.aspose.python.pdf;

/**
 * The size of a page in points, whether it lies in landscape, the margins that paragraphs are laid out
 * within and the text state they start from. New pages are A4 (595 x 842) with margins of 90 left and
 * right and 72 top and bottom (as the epub load options give a page).
 */
public class PageInfo
{
    private double width = 595;
    private double height = 842;
    private boolean landscape;
    private MarginInfo margin = new MarginInfo(90.0, 72.0, 90.0, 72.0);
    private TextState defaultTextState = new TextState();

    public PageInfo()
    {
    }

    public double getWidth()
    {
        return width;
    }

    public void setWidth(double value)
    {
        width = value;
    }

    public double getHeight()
    {
        return height;
    }

    public void setHeight(double value)
    {
        height = value;
    }

    /** Whether width and height are swapped when a page is made. */
    public boolean isLandscape()
    {
        return landscape;
    }

    public void setLandscape(boolean value)
    {
        landscape = value;
    }

    /** The margins paragraphs are laid out within. */
    public MarginInfo getMargin()
    {
        return margin;
    }

    public void setMargin(MarginInfo value)
    {
        margin = value;
    }

    /** The text state that text segments without a style of their own take on this page. */
    public TextState getDefaultTextState()
    {
        return defaultTextState;
    }

    public void setDefaultTextState(TextState value)
    {
        defaultTextState = value;
    }

    /** The height left for paragraphs: the page height less the top and bottom margins. */
    public double getPureHeight()
    {
        return height - margin.getTop() - margin.getBottom();
    }
}
