package com.aspose.python.pdf.internal.imaging.internal.streams;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.Callback;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.MultiPageImage;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;

/**
 * A multi-page image made of other images (Image2.create(Image2[])): each source image is a
 * page, the first one the default page. The pages are disposed with the group only when the
 * group owns them.
 */
public class ImageGroup extends MultiPageImage {
    private Image2[] pages;
    private final boolean ownsImages;
    private Callback pageExportingAction;

    public ImageGroup(Image2[] images, boolean ownsImages) {
        if (images == null) {
            throw new ArgumentNullException("images");
        }
        if (images.length == 0) {
            throw new ArgumentException("At least one image is required.", "images");
        }
        this.pages = images.clone();
        this.ownsImages = ownsImages;
    }

    @Override
    public int getPageCount() {
        return pages.length;
    }

    @Override
    public Image2[] getPages() {
        return pages;
    }

    @Override
    public Image2 getDefaultPage() {
        return pages[0];
    }

    @Override
    public Callback getPageExportingAction() {
        return pageExportingAction;
    }

    @Override
    public void setPageExportingAction(Callback value) {
        pageExportingAction = value;
    }

    @Override
    protected void saveData(ByteStream stream) {
        throw new NotSupportedException("An image group has no data of its own; save it with image options.");
    }

    @Override
    protected void updateDimensions(int width, int height) {
        // the size is that of the pages
    }

    @Override
    protected void releaseManagedResources() {
        if (!ownsImages) {
            // the pages belong to the caller: the base disposes only what getPages() returns
            pages = new Image2[0];
        }
        super.releaseManagedResources();
    }
}
