package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * A node that represents APS page.
 * 
 */
@MarkerAnnotation
public class PageElement extends ElementGroup
{
    private SizeF size = SizeF.EMPTY.copy();
    private int pageIndex = DEFAULT_PAGE_INDEX;
    private static final int DEFAULT_PAGE_INDEX = 0;

    private boolean selected = false;

    public PageElement(float width, float height)
    {
        // The page index defaults to 0.
        this(new SizeF(width, height), DEFAULT_PAGE_INDEX);
    }

    /**
     * Initializes a new instance of the PageElement class.
     * 
     * @param size The size of page.
     * @param pageIndex The index of page.
     */
    public PageElement(SizeF size, int pageIndex)
    {
        super();
        // The size is copied in. getSize returns the internal instance, so changing it resizes the
        // page.
        size.copyTo(this.size);
        this.pageIndex = pageIndex;
    }

    /**
     * Gets the size of page.
     */
    public SizeF getSize()
    {
        return this.size;
    }

    public void setSize(SizeF value)
    {
        value.copyTo(this.size);
    }

    /**
     * Gets the width of page.
     */
    public float getWidth()
    {
        return this.size.getWidth();
    }

    /**
     * Gets the height of page.
     */
    public float getHeight()
    {
        return this.size.getHeight();
    }

    /**
     * Gets the pixel width of page.
     */
    public int getWidthPixels()
    {
        // Rounded from the float width; for example, 595.3 gives 595.
        return NumberUtils.roundToInt(getWidth());
    }

    /**
     * Gets the pixel height of page.
     */
    public int getHeightPixels()
    {
        return NumberUtils.roundToInt(getHeight());
    }

    /**
     * Gets the index of page.
     */
    public int getPageIndex()
    {
        return this.pageIndex;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean value)
    {
        this.selected = value;
    }

    /**
     * Visits all nodes in all levels accepting provided visitor.
     * 
     * @param visitor Visitor for node processing.
     */
    @Override
    public void accept(ElementVisitor visitor)
    {
        if (!isEnabled())
        {
            return;
        }

        // beginPage comes before the children. endPage runs after normal completion and also when
        // a RenderStopException propagates, which is then rethrown. Any other exception leaves
        // without endPage.
        visitor.beginPage(this);
        try
        {
            super.accept(visitor);
        }
        catch (RenderStopException e)
        {
            visitor.endPage(this);
            throw e;
        }

        visitor.endPage(this);
    }

    /**
     * Returns a string that represents the current object.
     * 
     * @return A string that represents the current object.
     */
    @Override
    public String toString()
    {
        return StringHelper.format("ApsPage Size = \"{0}\"", new Object[] { this.size });
    }

}
