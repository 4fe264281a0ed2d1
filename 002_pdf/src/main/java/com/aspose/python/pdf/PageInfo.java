package com.aspose.python.pdf;

/** The size of a page in points, and whether it lies in landscape. New pages are A4 (595 x 842). */
public class PageInfo
{
    private double width = 595;
    private double height = 842;
    private boolean landscape;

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
}
