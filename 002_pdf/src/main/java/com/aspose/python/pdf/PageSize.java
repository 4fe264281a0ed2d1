package com.aspose.python.pdf;

/** The width and height of a page, in points (1/72 inch). */
public final class PageSize
{
    private final float width;
    private final float height;

    public PageSize(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    /** ISO A4, 210 x 297 mm. */
    public static PageSize getA4()
    {
        return new PageSize(595, 842);
    }
}
