package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Represents a paged image.
 * 
 */
public abstract class MultiPageImage2 extends ResolutionImage implements PagedDocument
{
    /**
     * Null means no per-page export notification; disposePageIfExporting also uses this field to
     * decide whether pages get disposed.
     */
    private Callback pageExportingAction;

    /** 
     Indicates whether image data caching is enabled (first page for multi-paged image). 
     Is true when the image is cached in memory; otherwise, it is false.
    */
    public boolean isCached()
    {
        // A null or empty page array gives false instead of throwing; only the first page's cache
        // state counts.
        Image2[] pages;
        return (pages = getPages()) != null && pages.length > 0 && pages[0].isCached();
    }

    /** 
     Gets a pixel's color depth in bits / pixel. For multipage image, it is for the first page.
    */
    public int getBitsPerPixel()
    {
        Image2[] pages;
        // Reports 0 when there are no pages, so callers cannot tell an empty image from a
        // zero-depth one.
        return (pages = getPages()) != null && pages.length > 0 ? pages[0].getBitsPerPixel() : 0;
    }

    /** 
     Gets the image's width in pixels. For multipage image, it is for the first page.
    */
    public int getWidth()
    {
        Image2[] pages;
        return (pages = getPages()) != null && pages.length > 0 ? pages[0].getWidth() : 0;
    }

    /** 
     Gets the image's height in pixels. For multipage image, it is for the first page.
    */
    public int getHeight()
    {
        Image2[] pages;
        return (pages = getPages()) != null && pages.length > 0 ? pages[0].getHeight() : 0;
    }

    /** 
     Gets or sets the action that will be invoked on saving of each page during export operations.
    */
    public Callback getPageExportingAction()
    {
        return pageExportingAction;
    }

    public void setPageExportingAction(Callback value)
    {
        pageExportingAction = value;
    }

    @Override
    public PageElement createRasterSource(ImageOptionsBase imageOptionsBase, int width, Rectangle2 rectangle)
    {
        // The raster source comes from the default page only; the other pages play no part.
        return getDefaultPage().createRasterSource(imageOptionsBase, width, rectangle);
    }

    /** 
     Caches the image data into RAM memory (first page for multi-paged image).
    */
    public void cacheData()
    {
        Image2[] pages;
        if ((pages = getPages()) != null && pages.length > 0)
            pages[0].cacheData();
    }

    /** 
     Resize images (applied to all nested pages).
     
     @param newWidth New image's width.
     @param newHeight New image's height.
     @param resizeType ResizeType.
    */
    public void resize(int newWidth, int newHeight, int resizeType)
    {
        // The loop is bounded by getPageCount(), not pages.length, so the array must hold at least
        // that many entries.
        int pageCount = getPageCount();
        Image2[] pages = getPages();
        for (int i = 0; i < pageCount; ++i)
        {
        Image2 page = pages[i];
            page.resize(newWidth, newHeight, resizeType);
        }
    }

    /** 
     Resize images (applied to all nested pages).
     
     @param newWidth New image's width.
     @param newHeight New image's height.
     @param quantizationOptions The quantization options.
    */
    public void resize(int newWidth, int newHeight, QuantizationOptions quantizationOptions)
    {
        int pageCount = getPageCount();
        Image2[] pages = getPages();
        for (int i = 0; i < pageCount; ++i)
        {
        Image2 page = pages[i];
            page.resize(newWidth, newHeight, quantizationOptions);
        }
    }

    /** 
     Rotates, flips, or rotates and flips the image.
     
     @param rotateFlipType A RotateFlipType enumeration member that specifies the type of rotation and flip to apply to the image.
    */
    public void rotateFlip(int rotateFlipType)
    {
        int pageCount = getPageCount();
        Image2[] pages = getPages();
        for (int i = 0; i < pageCount; ++i)
        {
        Image2 page = pages[i];
            page.rotateFlip(rotateFlipType);
        }
    }

    /** 
     Sets image palette 
     
     @param imagePalette Image palette.
     @param updateColors Indicates if image colors should be updates to match new palette.
    */
    public void setPalette(ColorPalette3 imagePalette, boolean updateColors)
    {
        int pageCount = getPageCount();
        Image2[] pages = getPages();
        for (int i = 0; i < pageCount; ++i)
        {
        Image2 page = pages[i];
            page.setPalette(imagePalette, updateColors);
        }
    }

    /** 
     Sets the user data and passes it on to all pages.
    */
    @Override
    public void setTag(Object value)
    {
        // The tag is read back after super.setTag so the pages receive the stored value. This loop
        // walks getPages() directly, so a null array throws here.
        super.setTag(value);
        Object tag = getTag();
        for (Image2 page : getPages())
            page.setTag(tag);
    }

    /** 
     Notifies exporting a page.
     
     @param pageIndex Page index.
     @param page Page to export.
    */
    public final void notifyPageExporting(int pageIndex, Image2 page)
    {
        Callback callback;
        if ((callback = getPageExportingAction()) != null)
            callback.invoke(pageIndex, page);
    }

    /**
     * A page is disposed only while an export action is set; without one, the page stays with its
     * owner.
     */
    public final void disposePageIfExporting(int pageIndex, Image2 page)
    {
        if (getPageExportingAction() != null)
            page.dispose();
    }

    /** 
     Saves the data to a specified stream.
     
     @param stream The stream that the image will be saved to.
    */
    protected void saveData(ByteStream stream)
    {
        // Pages are written back to back, in index order, into the same stream with no separator.
        int pageCount = getPageCount();
        Image2[] pages = getPages();
        for (int i = 0; i < pageCount; ++i)
            pages[i].saveToStream(stream);
    }

    /** 
     Releases the managed resources used by the image.
    */
    @Override
    protected void releaseManagedResources()
    {
        // The callback reference is dropped before base release so it cannot be invoked during or
        // after disposal.
        pageExportingAction = null;
        super.releaseManagedResources();
    }
}
