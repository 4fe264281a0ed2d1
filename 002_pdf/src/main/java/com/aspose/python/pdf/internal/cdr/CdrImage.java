package com.aspose.python.pdf.internal.cdr;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.elements.CdrPageData;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.graphics.ResolutionImage;
import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * A CDR vector image over the element model its reader built: the whole document or one of its
 * pages. The size is the page size the reader measured; drawing reads the page's objects and runs
 * them through CdrImageLoader.
 */
public abstract class CdrImage extends ResolutionImage {
    private final CdrReader reader;
    private final ByteStream source;
    private final long sourceStart;
    private boolean cached;

    protected CdrImage(CdrReader reader, ByteStream source, long sourceStart) {
        this.reader = reader;
        this.source = source;
        this.sourceStart = sourceStart;
    }

    /**
     * The stream the file is read from, and where the file starts in it.
     */
    protected final ByteStream getSource() {
        return source;
    }

    protected final long getSourceStart() {
        return sourceStart;
    }

    /**
     * The reader that holds the file's page records.
     */
    protected final CdrReader getReader() {
        return reader;
    }

    /**
     * The element model read from the file.
     */
    public CdrPageData getData() {
        return reader.getDocument();
    }

    /**
     * The reader's id of the page this image draws.
     */
    protected abstract int getPageId();

    /**
     * The page width in inches (the reader measures it in pixels at 96 per inch).
     */
    @Override
    public float getWidthF() {
        return getData().getPixelWidth() / 96f;
    }

    @Override
    public float getHeightF() {
        return getData().getPixelHeight() / 96f;
    }

    /**
     * Drawn as 32-bit ARGB.
     */
    @Override
    public int getBitsPerPixel() {
        return 32;
    }

    /**
     * The document's records are read at load; a page's objects once it is cached or drawn.
     */
    @Override
    public boolean isCached() {
        return cached;
    }

    /**
     * Reads the objects of the page this image draws.
     */
    @Override
    public void cacheData() {
        cached = reader.renderPage(getPageId());
    }

    /**
     * Reads the page's objects and draws them onto a page surface of the image's size.
     */
    @Override
    public PageElement createRasterSource(ImageOptionsBase options, int frameIndex, Rectangle2 bounds) {
        cacheData();
        PageElement canvas = new PageElement(getWidth(), getHeight());
        CdrImageLoader loader = new CdrImageLoader(this);
        loader.render();
        canvas.add(loader.getState().getRoot());
        return canvas;
    }

    /**
     * Nothing changes a CDR image once read, so saving in its own format copies the file it was
     * read from.
     */
    @Override
    protected void saveData(ByteStream stream) {
        synchronized (syncRoot) {
            source.setPosition(sourceStart);
            source.copyTo(stream);
        }
    }

    @Override
    public void resize(int newWidth, int newHeight, int resampleMode) {
        throw new NotImplementedException("Not valid for vector images");
    }

    @Override
    public void resize(int newWidth, int newHeight, QuantizationOptions quantizationOptions) {
        throw new NotImplementedException("Not valid for vector images");
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException("Not valid for vector images");
    }

    @Override
    public void setPalette(ColorPalette3 colorPalette, boolean useDither) {
        throw new NotImplementedException("Not valid for vector images");
    }
}
