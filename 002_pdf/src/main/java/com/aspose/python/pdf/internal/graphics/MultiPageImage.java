/*
 * Base for images made of pages: size, alpha, opacity, background and XMP queries are forwarded to
 * the default page, while raster operations are applied to every page that is a RasterImage. When
 * the default page is the object itself, the inherited CachedImage behaviour runs instead, gated
 * by shouldApplyToSelf. Most mutating operations lock syncRoot, check disposal, bracket their work
 * with a beginUpdate and endUpdate pair in a finally block, then call updateDimensions so the
 * recorded size follows the pages. Subclasses supply getPageCount, getPages and getDefaultPage. An
 * optional page-exporting callback is held here, invoked by invokePageExportAction and used by
 * disposePageIfExporting to decide whether to dispose a page.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.palettes.PaletteHelper;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.util.Arrays;
import java.util.List;

/**
 Base class for all images that have 1 or more pages.
*/
public abstract class MultiPageImage extends CachedImage implements PagedDocument
{
    /**
     * Null until set; while it is non-null, invokePageExportAction calls it and
     * disposePageIfExporting disposes the pages it receives.
     */
    private Callback pageExportingAction;

    /**
     Height of the page.
    
     @return height.
    */
    @Override
    public int getHeight()
    {
        // Disposal is checked first; with no default page the height is 0 rather than an
        // exception.
        verifyNotDisposed();
        return getDefaultPage() != null ? getDefaultPage().getHeight() : 0;
    }

    /**
     Width of the page.
    
     @return width.
    */
    @Override
    public int getWidth()
    {
        verifyNotDisposed();
        return getDefaultPage() != null ? getDefaultPage().getWidth() : 0;
    }

    /**
     Bits per pixel of the page.
    
     @return bpp.
    */
    @Override
    public int getBitsPerPixel()
    {
        // Reports the default page's depth, or 0 when there is no default page.
        verifyNotDisposed();
        int b = 0;
        if (getDefaultPage() != null)
        {
            b = getDefaultPage().getBitsPerPixel();
        }

        return b;
    }

    /**
     Gets the flag indicating whether the image data is cached.
    */
    @Override
    public final boolean isCached()
    {
        // With no pages the image's own flag decides, because the loop below would otherwise
        // report true for an empty set.
        if (getPageCount() == 0)
        {
            return super.isCached();
        }
        else
        {
            // Starts true and stops at the first uncached page, so the result is true only when
            // every page reports cached.
            boolean result = true;
            for (Image2 page : getPages())
            {
                result = page.isCached();
                if (!result)
                {
                    break;
                }
            }

            return result;
        }
    }

    /**
     Gets the number of pages in this object.
    
     @return Number of pages in this object.
    */
    @Override
    public abstract int getPageCount();

    @Override
    public abstract Image2[] getPages();

    /**
     Returns the default page of this object. Use the pages to access other pages.
    */
    @Override
    @Deprecated
    public abstract Image2 getDefaultPage();

    /**
     Indicates if the pixels in the image have the alpha component.
    
     @return true if the pixels in the image have the alpha component, false otherwise.
    */
    @Override
    public boolean hasAlpha()
    {
        // Only a RasterImage default page can report alpha; a default page of any other type
        // yields false.
        RasterImage rasterImage = TypeChecks.tryCast(getDefaultPage(), RasterImage.class);
        if (rasterImage != null)
        {
            return rasterImage.hasAlpha();
        }

        return false;
    }

    /**
     Gets a value indicating whether the image or any of its pages is busy.
    */
    @Override
    public boolean isBusy()
    {
        // When the image is its own default page, only its own busy flag counts and pages are not
        // inspected.
        if (getDefaultPage() == this)
        {
            return super.isBusy();

        }

        if (getPages() != null && getPages().length > 0)
        {
            // Iterates up to getPageCount() while indexing getPages(), so it relies on the count
            // not exceeding the array length.
            int count = getPageCount();
            for (int i = 0; i < count; i++)
            {
                if (getPages()[i].isBusy())
                {
                    return true;
                }

            }

        }

        // No busy page found, so the image's own state decides.
        return super.isBusy();

    }

    @Override
    public boolean hasTransparentColor()
    {
        RasterImage rasterImage = TypeChecks.tryCast(getDefaultPage(), RasterImage.class);
        if (rasterImage != null)
        {
            return rasterImage.hasTransparentColor();
        }

        return false;
    }

    @Override
    public float getImageOpacity()
    {
        // Opacity comes from the object itself, from a RasterImage default page, or from the base
        // class when the default page is of another type.
        if (getDefaultPage() == this)
        {
            return super.getImageOpacity();
        }

        RasterImage rasterImage = TypeChecks.tryCast(getDefaultPage(), RasterImage.class);
        if (rasterImage != null)
        {
            return rasterImage.getImageOpacity();
        }

        return super.getImageOpacity();
    }

    /**
     Gets the background color of the default page.
    */
    @Override
    public Color2 getBackgroundColor()
    {
        if (getDefaultPage() == this)
        {
            return super.getBackgroundColor();
        }

        // Expects a non-null default page whenever it is not this object.
        return getDefaultPage().getBackgroundColor();
    }

    /**
     Sets the background color of the default page.
    */
    @Override
    public void setBackgroundColor(Color2 value)
    {
        if (getDefaultPage() == this)
        {
            super.setBackgroundColor(value);
            return;
        }

        // Only the default page receives the colour; other pages keep their own background.
        getDefaultPage().setBackgroundColor(value);
    }

    /**
     Gets or sets the object that specifies the Xmp data.
    */
    @Override
    public XmpDocument getXmpData()
    {
        if (getDefaultPage() == this)
        {
            return super.getXmpData();
        }

        // A default page that is not a RasterImage has no XMP to offer, so the base class value is
        // returned.
        RasterImage rasterImage = TypeChecks.tryCast(getDefaultPage(), RasterImage.class);
        if (rasterImage != null)
        {
            return rasterImage.getXmpData();
        }

        return super.getXmpData();
    }

    @Override
    public void setXmpData(XmpDocument value)
    {
        if (getDefaultPage() == this)
        {
            super.setXmpData(value);
            return;
        }

        // XMP is stored on a RasterImage default page; for any other page type it is kept on this
        // image through the base class.
        RasterImage rasterImage = TypeChecks.tryCast(getDefaultPage(), RasterImage.class);
        if (rasterImage != null)
        {
            rasterImage.setXmpData(value);
        }
        else
        {
            super.setXmpData(value);
        }

    }

    /**
     Gets/sets the page exporting action, invoked with the page index and the page.
    */
    @Override
    public Callback getPageExportingAction()
    {
        return pageExportingAction;
    }

    @Override
    public void setPageExportingAction(Callback value)
    {
        pageExportingAction = value;
    }

    @Override
    public void adjustBrightness(int brightness)
    {
        // Locks syncRoot so that page updates cannot interleave with other locked operations on
        // this image.
        synchronized (syncRoot)
        {
            // The flag returned here is passed to both beginUpdate and the endUpdate in finally,
            // so the two calls always receive the same argument.
            boolean isRecursionBefore = doUseRecursion(11);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                // Applies the operation to this object only when it is its own default page and
                // the subclass allows it; the page loop runs either way.
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.adjustBrightness(brightness);
                }

                // A null or empty page array leaves only the self-application above in effect.
                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    for (Image2 page : pages)
                    {
                        // Pages that are not RasterImage are skipped without error.
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            rasterImage.adjustBrightness(brightness);
                        }

                    }

                }

            }
            catch (RuntimeException ex)
            {
                // Any runtime failure, including one from verifyNotDisposed, is wrapped with a
                // message; endUpdate still runs in finally.
                throw new ImageProcessingException("Can't change brightness.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void adjustContrast(float contrast)
    {
        synchronized (syncRoot)
        {
            // Follows the same lock, update bracket, self-then-pages order and wrapping as
            // adjustBrightness.
            boolean isRecursionBefore = doUseRecursion(12);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.adjustContrast(contrast);
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    for (Image2 page : pages)
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            rasterImage.adjustContrast(contrast);
                        }

                    }

                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't change contrast.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void adjustGamma(float gammaRed, float gammaGreen, float gammaBlue)
    {
        synchronized (syncRoot)
        {
            // Same pattern as adjustBrightness, passing all three channel gammas unchanged to
            // every raster page.
            boolean isRecursionBefore = doUseRecursion(13);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.adjustGamma(gammaRed, gammaGreen, gammaBlue);
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    for (Image2 page : pages)
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            rasterImage.adjustGamma(gammaRed, gammaGreen, gammaBlue);
                        }

                    }

                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't change gamma.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void adjustGamma(float gamma)
    {
        // One value drives all three channels; for example, 2.2 becomes adjustGamma(2.2, 2.2,
        // 2.2).
        adjustGamma(gamma, gamma, gamma);
    }

    @Override
    public void binarizeFixed(byte treshold)
    {
        synchronized (syncRoot)
        {
            boolean isRecursionBefore = doUseRecursion(7);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.binarizeFixed(treshold);
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    // Loops over getPageList(), which wraps a fresh getPages() result; the pages
                    // variable above only decides whether the loop runs.
                    for (Image2 page : getPageList())
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            rasterImage.binarizeFixed(treshold);
                        }

                    }

                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't binarize image.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void binarizeBradley(double brightnessDifference, int kernelSize)
    {
        synchronized (syncRoot)
        {
            boolean isRecursionBefore = doUseRecursion(9);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.binarizeBradley(brightnessDifference, kernelSize);
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    // Same lock, update bracket and per-page flow as binarizeFixed, with both
                    // parameters forwarded unchanged.
                    for (Image2 page : getPageList())
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            rasterImage.binarizeBradley(brightnessDifference, kernelSize);
                        }

                    }

                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't binarize image.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void binarizeBradley(double brightnessDifference)
    {
        // Passes -1 as the kernel size to the two-argument overload.
        binarizeBradley(brightnessDifference, (-1));
    }

    @Override
    public void binarizeOtsu()
    {
        synchronized (syncRoot)
        {
            boolean isRecursionBefore = doUseRecursion(8);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.binarizeOtsu();
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    // Same lock, update bracket and per-page flow as binarizeFixed.
                    for (Image2 page : getPageList())
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            rasterImage.binarizeOtsu();
                        }

                    }

                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't binarize image.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void crop(Rectangle2 rectangle)
    {
        synchronized (syncRoot)
        {
            boolean isRecursionBefore = doUseRecursion(6);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                // Rejects an empty rectangle or one with a negative origin or size before anything
                // is changed.
                if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 || rectangle.getHeight() < 0)
                {
                    throw new ArgumentException("Rectangle incorrect.", "rectangle");
                }

                // The rectangle must fit inside the image bounds; for example, on a 100x50 image a
                // rectangle at x 90 with width 20 ends at 110 and is rejected.
                if (!getBounds().containsRect(rectangle))
                {
                    throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
                }

                // i counts every page visited, raster or not, so the index in the error message
                // matches the page's position in the list.
                int i = 0;
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.crop(rectangle);
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    for (Image2 page : getPageList())
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            try
                            {
                                rasterImage.crop(rectangle);
                            }
                            catch (RuntimeException ex)
                            {
                                // The failing page index is included in the message; for example,
                                // a failure on the third page reports index 2.
                                throw new ImageProcessingException(StringHelper.concat(new String[]{"Can't crop image. Frame index: ", IntFormatter.format(i)}), ex);
                            }

                        }

                        i++;
                    }

                    // The recorded size becomes the rectangle's size, and only when pages exist;
                    // for example, cropping to (10, 10, 40, 20) records 40x20.
                    updateDimensions(rectangle.getWidth(), rectangle.getHeight());
                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't crop image.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void crop(int left, int top, int right, int bottom)
    {
        synchronized (syncRoot)
        {
            boolean isRecursionBefore = doUseRecursion(6);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                // This overload performs no argument or bounds checks of its own; each page
                // receives the four margins unchanged.
                int i = 0;
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.crop(left, top, right, bottom);
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    for (Image2 page : getPageList())
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            try
                            {
                                rasterImage.crop(left, top, right, bottom);
                            }
                            catch (RuntimeException ex)
                            {
                                throw new ImageProcessingException(StringHelper.concat(new String[]{"Can't crop image. Frame index: ", IntFormatter.format(i)}), ex);
                            }

                        }

                        i++;
                    }

                    // Because margins rather than a final size are given, the new size is read
                    // back from the default page after cropping.
                    updateDimensions(getDefaultPage().getWidth(), getDefaultPage().getHeight());
                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't crop image.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void dither(int ditheringMethod, int bitsPerPixel, ColorPalette3 customPalette)
    {
        synchronized (syncRoot)
        {
            try
            {
                // Unlike the other transforms, dither passes a fixed true to beginUpdate and
                // endUpdate instead of a flag from doUseRecursion.
                this.beginUpdate(true);
                verifyNotDisposed();
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.dither(ditheringMethod, bitsPerPixel, customPalette);
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    for (Image2 page : pages)
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            rasterImage.dither(ditheringMethod, bitsPerPixel, customPalette);
                        }

                    }

                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't dither image.", ex);
            }
            finally
            {
                endUpdate(true);
            }

        }

    }

    @Override
    public void grayscale()
    {
        synchronized (syncRoot)
        {
            // Same lock, update bracket, self-then-pages order and wrapping as adjustBrightness.
            boolean isRecursionBefore = doUseRecursion(10);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.grayscale();
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    for (Image2 page : pages)
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            rasterImage.grayscale();
                        }

                    }

                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't grayscale image.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void rotate(float angle, boolean resizeProportionally, Color2 backgroundColor)
    {
        // This override locks syncRoot, like the other page-wide transforms.
        synchronized (syncRoot)
        {
        boolean isRecursionBefore = doUseRecursion(14);
        try
        {
            this.beginUpdate(isRecursionBefore);
            verifyNotDisposed();
            // Track the largest rotated page. For example, a 100x50 image whose pages become
            // 50x100 is recorded as 50x100.
            int maxWidth = 0;
            int maxHeight = 0;
            if (getDefaultPage() == this && shouldApplyToSelf())
            {
                super.rotate(angle, resizeProportionally, backgroundColor);
            }

            Image2[] pages = getPages();
            if (pages != null && pages.length > 0)
            {
                for (Image2 page : pages)
                {
                    RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                    if (rasterImage != null)
                    {
                        // Each raster page is rotated first, then its new size is compared with
                        // the largest seen so far.
                        rasterImage.rotate(angle, resizeProportionally, backgroundColor);
                        if (rasterImage.getWidth() > maxWidth)
                        {
                            maxWidth = rasterImage.getWidth();
                        }

                        if (rasterImage.getHeight() > maxHeight)
                        {
                            maxHeight = rasterImage.getHeight();
                        }

                    }

                }

            }

            // Runs even when there are no pages, in which case the current size is kept.
            updateDimensions(maxWidth > 0 ? maxWidth : getWidth(), maxHeight > 0 ? maxHeight : getHeight());
        }
        catch (RuntimeException ex)
        {
            throw new ImageProcessingException("Can't rotate image.", ex);
        }
        finally
        {
            endUpdate(isRecursionBefore);
        }
        }

    }

    /**
     Rotates, flips, or rotates and flips the image.
    
     @param rotateFlipType Type of the rotate flip.
    */
    @Override
    public void rotateFlip(int rotateFlipType)
    {
        synchronized (syncRoot)
        {
            // No exception wrapping here, and getPages() is iterated directly, so it must not
            // return null.
            boolean isRecursionBefore = doUseRecursion(15);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                for (Image2 page : getPages())
                {
                    RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                    if (rasterImage != null)
                    {
                        rasterImage.rotateFlip(rotateFlipType);
                    }

                }

                // Size is taken from the default page after flipping; for example, a 100x50
                // default page turned to 50x100 records 50x100.
                updateDimensions(getDefaultPage().getWidth(), getDefaultPage().getHeight());
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Deprecated
    public void rotateFlipAll(int rotateFlip)
    {
        // Kept for callers of the older name; the behaviour is identical to rotateFlip.
        rotateFlip(rotateFlip);
    }

    /**
     Calls the base class resize, bypassing the per-page implementation.
    
     @param width The image's new width.
     @param height The image's new height.
     @param resizeType Type of the resize.
    */
    protected void resizeBase(int width, int height, int resizeType)
    {
        // Lets subclasses reach the inherited resize without the per-page loop of this class.
        super.resize(width, height, resizeType);
    }

    /**
     Calls the base class rotateFlip, bypassing the per-page implementation.
    
     @param rotateFlipType Type of the rotate flip.
    */
    protected void rotateFlipBase(int rotateFlipType)
    {
        super.rotateFlip(rotateFlipType);
    }

    /**
     Calls the base class crop, bypassing the per-page implementation.
    */
    protected void cropBase(int left, int top, int right, int bottom)
    {
        // Gives subclasses the inherited crop without the per-page loop or the bounds handling of
        // this class.
        super.crop(left, top, right, bottom);
    }

    @Override
    public void resize(int width, int height, int resizeType)
    {
        // Unlike most operations here, resize takes no lock, has no update bracket and does not
        // wrap exceptions.
        verifyNotDisposed();
        if (getDefaultPage() == this && shouldApplyToSelf())
        {
            super.resize(width, height, resizeType);
        }

        Image2[] pages = getPages();
        if (pages != null && pages.length > 0)
        {
            for (Image2 page : getPageList())
            {
                RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                if (rasterImage != null)
                {
                    rasterImage.resize(width, height, resizeType);
                }

            }

            // Records the requested size, and only when pages exist.
            updateDimensions(width, height);
        }

    }

    @Override
    public void resize(int width, int height, QuantizationOptions options)
    {
        verifyNotDisposed();
        if (getDefaultPage() == this && shouldApplyToSelf())
        {
            super.resize(width, height, options);
        }

        // This overload never calls updateDimensions, so the recorded size is left as it was.
        Image2[] pages = getPages();
        if (pages != null && pages.length > 0)
        {
            for (Image2 page : getPageList())
            {
                RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                if (rasterImage != null)
                {
                    rasterImage.resize(width, height, options);
                }

            }

        }

    }

    @Override
    public void resizeWidthProportionally(int newWidth, int maxHeight)
    {
        synchronized (syncRoot)
        {
            boolean isRecursionBefore = doUseRecursion(1);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                // height collects the tallest page after resizing, while the width recorded is
                // newWidth; for example, pages that become 100x50 and 100x75 record 100x75.
                int height = 0;
                // No exception wrapping here, and getPages() is iterated directly, so it must not
                // return null.
                for (Image2 page : getPages())
                {
                    RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                    if (rasterImage != null)
                    {
                        rasterImage.resizeWidthProportionally(newWidth, maxHeight);
                        if ((height) < rasterImage.getHeight())
                        {
                            height = rasterImage.getHeight();
                        }

                    }

                }

                updateDimensions(newWidth, height);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void resizeHeightProportionally(int width, int maxHeight)
    {
        synchronized (syncRoot)
        {
            boolean isRecursionBefore = doUseRecursion(2);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                // width1 collects the widest page width after each raster page is resized.
                int width1 = 0;
                for (Image2 page : getPageList())
                {
                    RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                    if (rasterImage != null)
                    {
                        rasterImage.resizeHeightProportionally(width, maxHeight);
                        if ((width1) < rasterImage.getWidth())
                        {
                            width1 = rasterImage.getWidth();
                        }

                    }

                }

                updateDimensions(width1, width);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void replaceColor(int color, byte fuzziness, int replaceTo)
    {
        // No lock, no update bracket and no exception wrapping, as in resize.
        verifyNotDisposed();
        if (getDefaultPage() == this && shouldApplyToSelf())
        {
            super.replaceColor(color, fuzziness, replaceTo);
        }

        Image2[] pages = getPages();
        if (pages != null && pages.length > 0)
        {
            for (Image2 page : getPageList())
            {
                RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                if (rasterImage != null)
                {
                    rasterImage.replaceColor(color, fuzziness, replaceTo);
                }

            }

        }

    }

    @Override
    public void replaceNonTransparentColors(int replaceWith)
    {
        verifyNotDisposed();
        if (getDefaultPage() == this && shouldApplyToSelf())
        {
            super.replaceNonTransparentColors(replaceWith);
        }

        Image2[] pages = getPages();
        if (pages != null && pages.length > 0)
        {
            // Same unlocked self-then-pages flow as replaceColor.
            for (Image2 page : getPageList())
            {
                RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                if (rasterImage != null)
                {
                    rasterImage.replaceNonTransparentColors(replaceWith);
                }

            }

        }

    }

    /**
     Applies a filter to the image.
    
     @param rectangle Rectangle to apply filter.
     @param filter Filter type.
     @throws ImageProcessingException Can't apply the filter to the picture.
    */
    @Override
    public void filter(Rectangle2 rectangle, ImageFilter filter)
    {
        synchronized (syncRoot)
        {
            boolean isRecursionBefore = doUseRecursion(3);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                if (getDefaultPage() == this && shouldApplyToSelf())
                {
                    super.filter(rectangle, filter);
                }

                Image2[] pages = getPages();
                if (pages != null && pages.length > 0)
                {
                    for (Image2 page : getPageList())
                    {
                        RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                        if (rasterImage != null)
                        {
                            rasterImage.filter(rectangle, filter);
                        }

                    }

                    // When the image has a palette, a new one with the same number of entries is
                    // built from the default page, which must then be a RasterImage for the cast;
                    // for example, a 256-entry palette is replaced by another 256-entry palette.
                    if (this.getPalette() != null)
                    {
                        ColorPalette3 plt = PaletteHelper.createPalette((RasterImage)getDefaultPage(), this.getPalette().getEntriesCount());
                        // If no palette can be built, the old palette is kept.
                        if (plt != null)
                        {
                            this.setPalette(plt);
                        }

                    }

                }

            }
            catch (RuntimeException ex)
            {
                throw new ImageProcessingException("Can't apply filter to image.", ex);
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    public void normalizeAngle(boolean useExif, Color2 backgroundColor)
    {
        synchronized (syncRoot)
        {
            boolean isRecursionBefore = doUseRecursion(15);
            try
            {
                this.beginUpdate(isRecursionBefore);
                verifyNotDisposed();
                // Same flow as rotateFlip, after which the recorded size is read from the default
                // page.
                for (Image2 page : getPageList())
                {
                    RasterImage rasterImage = TypeChecks.tryCast(page, RasterImage.class);
                    if (rasterImage != null)
                    {
                        rasterImage.normalizeAngle(useExif, backgroundColor);
                    }

                }

                updateDimensions(getDefaultPage().getWidth(), getDefaultPage().getHeight());
            }
            finally
            {
                endUpdate(isRecursionBefore);
            }

        }

    }

    @Override
    protected void releaseManagedResources()
    {
        synchronized (syncRoot)
        {
            try
            {
                // Pages are disposed under the lock inside an update bracket; nulls in the array
                // are skipped.
                beginUpdate(false);
                Image2[] pages = getPages();
                if (pages != null)
                {
                    for (Image2 image : pages)
                    {
                        if (image != null)
                        {
                            image.dispose();
                        }

                    }

                }

            }
            finally
            {
                endUpdate(false);
            }

        }

        // Runs after the lock is released, so the base resources are freed only after the pages.
        super.releaseManagedResources();
    }

    /**
     Saves the pixels to the default page. Does nothing if the default page is not a raster image.
    
     @param area The area to save
     @param pixels The pixels to save
    */
    @Override
    protected void savePixelsInternal(Rectangle2 area, int[] pixels)
    {
        // With no default page there is nowhere to write, so a NullReferenceException is thrown
        // rather than the write being dropped.
        if (this.getDefaultPage() == null)
        {
            throw new NullReferenceException("Cannot save pixels as no active page exists.");
        }

        // When the image is its own default page, the inherited save writes the pixels.
        if (this.getDefaultPage() == this)
        {
            super.savePixelsInternal(area, pixels);
            return;
        }

        // A RasterImage default page receives the pixels as 32-bit ARGB; a default page of any
        // other type leaves them unsaved.
        if (TypeChecks.isOfType(getDefaultPage(), RasterImage.class))
        {
            ((RasterImage)getDefaultPage()).saveArgb32Pixels(area, pixels);
        }

    }

    /**
     * Lets subclasses reach the inherited pixel save without the default-page dispatch above.
     */
    protected void savePixelsBase(Rectangle2 area, int[] pixels)
    {
        super.savePixelsInternal(area, pixels);
    }

    /**
     Caches the data of the image, or of each page with non-empty bounds.
    */
    @Override
    public void cacheData()
    {
        synchronized (syncRoot)
        {
            try
            {
                beginUpdate(false);
                // When the image is its own default page, only the inherited cache runs, and the
                // early return still triggers endUpdate in finally.
                if ((getDefaultPage() == this) && shouldApplyToSelf())
                {
                    super.cacheData();
                    return;
                }

                for (Image2 page : getPages())
                {
                    // Pages whose bounds are empty are skipped.
                    if (Rectangle2.op_Inequality(page.getBounds(), Rectangle2.getEmpty()))
                    {
                        page.cacheData();
                    }

                }

            }
            finally
            {
                endUpdate(false);
            }

        }

    }

    /**
     Gets a value indicating whether an operation on the default page that is this image is applied to it.
     Set to true by default.
    */
    protected boolean shouldApplyToSelf()
    {
        // Subclasses override this to return false, which stops every operation here from applying
        // to this object when it is its own default page; the pages are still processed.
        return true;
    }

    protected List<Image2> getPageList()
    {
        // A fixed-size list view over a new getPages() call, built again on each call.
        return Arrays.asList(getPages());
    }

    @Override
    public void setTag(Object value)
    {
        // The tag is set on this image first, then copied to each non-null page.
        super.setTag(value);
        if (getPages() != null)
        {
            for (Image2 currPage : getPages())
            {
                if (currPage != null)
                {
                    currPage.setTag(value);
                }

            }

        }

    }

    /**
     Invokes the page exporting action, if set, with the given page.
    
     @param pageIndex Index of the page.
     @param page The page image.
    */
    public final void invokePageExportAction(int pageIndex, Image2 page)
    {
        Callback action = getPageExportingAction();
        if (action != null)
        {
            // The callback receives the index and page exactly as passed; nothing happens when no
            // callback is set.
            action.invoke(pageIndex, page);
        }

    }

    /**
     Disposes the given page if a page exporting action is set, in order to release memory.
    
     @param pageIndex Index of the page.
     @param page The page image.
    */
    public final void disposePageIfExporting(int pageIndex, Image2 page)
    {
        if (getPageExportingAction() != null)
        {
            // The page is disposed only while an exporting callback is set; otherwise it is left
            // untouched.
            page.dispose();
        }

    }

    protected MultiPageImage(ColorPalette3 palette)
    {
        // The palette is handed unchanged to the CachedImage constructor.
        super(palette);
    }

    protected MultiPageImage()
    {
    }
}
