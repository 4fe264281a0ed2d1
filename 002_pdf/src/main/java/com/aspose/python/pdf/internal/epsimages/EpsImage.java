package com.aspose.python.pdf.internal.epsimages;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.dsc.DscDocument;
import com.aspose.python.pdf.internal.imaging.internal.photoshop.PhotoshopMetadata;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.jpeg.JpegImage;
import com.aspose.python.pdf.internal.ms.System.DateTime;

/**
 * An encapsulated PostScript image: the DSC header comments the loaders read, and the preview
 * images the file carries. The image is drawn from its preview; the PostScript program itself is
 * not interpreted.
 */
public abstract class EpsImage extends Image2 {
    private String header;
    private String title;
    private String creator;
    private DateTime creationDate = DateTime.EMPTY;
    private String creationDateText;
    private Integer pageCount;
    private Point2 boundingBoxMin = new Point2();
    private Point2 boundingBoxMax = new Point2();
    private String boundingBoxText;
    private String pageName;
    private PhotoshopMetadata photoshop;
    private JpegImage embeddedThumbnail;
    private byte[] previewBytes;
    private DscDocument dscInfo;
    private int previewOption;
    private boolean empty;

    /**
     * @return 0 for the DOS binary EPS ({@link Eps2Image}), 1 for the interchange EPS with a
     *         bitmap preview ({@link Eps3Image}).
     */
    public abstract int getEpsType();

    /**
     * The preview the image is drawn from, or null when the file carries none.
     */
    protected abstract Image2 findPreview();

    public String getHeader() {
        return header;
    }

    public void setHeader(String value) {
        header = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String value) {
        creator = value;
    }

    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime value) {
        creationDate = value;
    }

    public String getCreationDateText() {
        return creationDateText;
    }

    public void setCreationDateText(String value) {
        creationDateText = value;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer value) {
        pageCount = value;
    }

    public Point2 getBoundingBoxMin() {
        return boundingBoxMin;
    }

    public void setBoundingBoxMin(Point2 value) {
        boundingBoxMin = value;
    }

    public Point2 getBoundingBoxMax() {
        return boundingBoxMax;
    }

    public void setBoundingBoxMax(Point2 value) {
        boundingBoxMax = value;
    }

    public String getBoundingBoxText() {
        return boundingBoxText;
    }

    public void setBoundingBoxText(String value) {
        boundingBoxText = value;
    }

    /**
     * The %%Page: label of the page. No loader reads that comment yet, so it is null.
     */
    public String getPageName() {
        return pageName;
    }

    public PhotoshopMetadata getPhotoshop() {
        return photoshop;
    }

    public void setPhotoshop(PhotoshopMetadata value) {
        photoshop = value;
    }

    /**
     * The JPEG thumbnail of the Photoshop resource in the DSC comments.
     */
    public JpegImage getEmbeddedThumbnail() {
        return embeddedThumbnail;
    }

    public void setEmbeddedThumbnail(JpegImage value) {
        embeddedThumbnail = value;
    }

    /**
     * The Photoshop resource written back as PostScript comment lines.
     */
    public byte[] getPreviewBytes() {
        return previewBytes;
    }

    public void setPreviewBytes(byte[] value) {
        previewBytes = value;
    }

    /**
     * The sections of the PostScript text (prolog, setup, page, trailer).
     */
    public DscDocument getDscInfo() {
        return dscInfo;
    }

    public void setDscInfo(DscDocument value) {
        dscInfo = value;
    }

    public int getPreviewOption() {
        return previewOption;
    }

    public void setPreviewOption(int value) {
        previewOption = value;
    }

    /**
     * True when the file has no PostScript section (a binary EPS of previews only).
     */
    public boolean isEmpty() {
        return empty;
    }

    protected void setEmpty(boolean value) {
        empty = value;
    }

    /**
     * The preview the image is drawn from: the file's own, else the Photoshop thumbnail.
     */
    protected Image2 getPreview() {
        Image2 preview = findPreview();
        if (preview == null) {
            preview = embeddedThumbnail;
        }

        if (preview == null) {
            throw new InvalidOperationException(
                    "The EPS image has no preview image to draw; its PostScript is not interpreted");
        }

        return preview;
    }

    @Override
    public int getBitsPerPixel() {
        return getPreview().getBitsPerPixel();
    }

    @Override
    public PageElement createRasterSource(ImageOptionsBase options, int frameIndex, Rectangle2 bounds) {
        return getPreview().createRasterSource(options, frameIndex, bounds);
    }

    @Override
    public void resize(int newWidth, int newHeight, int resampleMode) {
        getPreview().resize(newWidth, newHeight, resampleMode);
    }

    @Override
    public void resize(int newWidth, int newHeight, QuantizationOptions quantizationOptions) {
        getPreview().resize(newWidth, newHeight, quantizationOptions);
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        getPreview().rotateFlip(rotateFlipType);
    }

    @Override
    public void setPalette(ColorPalette3 colorPalette, boolean useDither) {
        getPreview().setPalette(colorPalette, useDither);
    }

    /**
     * The whole file is read at load; the previews are decoded on first use.
     */
    @Override
    public boolean isCached() {
        return true;
    }

    @Override
    public void cacheData() {
        findPreview();
    }

    @Override
    protected abstract void saveData(ByteStream stream);

    @Override
    protected void releaseManagedResources() {
        if (embeddedThumbnail != null) {
            embeddedThumbnail.dispose();
            embeddedThumbnail = null;
        }

        super.releaseManagedResources();
    }
}
