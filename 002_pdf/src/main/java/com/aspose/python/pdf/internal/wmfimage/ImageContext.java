package com.aspose.python.pdf.internal.wmfimage;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.emf.VectorImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableHeader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfImageReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.render3.ImageRasterizer;
import com.aspose.python.pdf.internal.imaging.internal.rendering.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.surfaces2.DefaultRenderSurface;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.wmf.CreateFontIndirectOperation;

/**
 * A WMF image: its placeable header and its records (wmf.Element2), which are read from the data
 * stream when first needed or set in memory. The WMF counterpart of emf.EmfImage;
 * reader2.WmfImageReader creates it.
 */
public final class ImageContext extends VectorImage {
    private final PlaceableHeader header = new PlaceableHeader();

    private boolean cached;

    /**
     * The header the reader fills; its metrics hold the bounds and size of the picture.
     */
    public PlaceableHeader getHeader() {
        return header;
    }

    @Override
    public boolean isCached() {
        return cached;
    }

    @Override
    public void setContent(com.aspose.python.pdf.internal.emf.ContentList value) {
        // Supplied records count as loaded, so cacheData will not read the data stream over them.
        cached = true;
        super.setContent(value);
    }

    /**
     * Reads the records once; a read that throws is tried again on the next call.
     */
    @Override
    public void cacheData() {
        verifyNotDisposed();
        if (!cached) {
            new WmfImageReader(getDataStreamContainer().getBaseStream()).readObjectsInto(this);
            cached = true;
        }
    }

    /**
     * The WMF file format (graphics.ImageFormat2.Wmf).
     */
    @Override
    public long getFileFormat() {
        return 32768L;
    }

    @Override
    public int getWidth() {
        return header.getWidth();
    }

    @Override
    public int getHeight() {
        return header.getHeight();
    }

    @Override
    public int getBitsPerPixel() {
        throw new NotImplementedException();
    }

    /**
     * The face names of the fonts the records create, each once, in order of first appearance.
     */
    @Override
    public String[] getFontNames() {
        cacheData();
        java.util.ArrayList<String> fonts = new java.util.ArrayList<String>();
        for (Object record : getContent()) {
            if (TypeChecks.isInstance(record, CreateFontIndirectOperation.class)) {
                String font = ((CreateFontIndirectOperation) record).getFont().getFaceName();
                if (!fonts.contains(font)) {
                    fonts.add(font);
                }
            }
        }
        return fonts.toArray(new String[0]);
    }

    /**
     * The bounds of the picture in logical units (the placeable header's bounding box).
     */
    @Override
    public void setBounds(Rectangle2 bounds) {
        verifyNotDisposed();
        header.getMetrics().setBounds(bounds);
    }

    /**
     * Plays the records into a metafile renderer, whose scene is the image's content.
     */
    @Override
    public StateBase rasterize(VectorRasterizationOptions options) {
        MetafileRenderer renderer = new MetafileRenderer(header);
        new DefaultRenderSurface(this, renderer).refresh();
        return renderer;
    }

    @Override
    public PageElement createRasterSource(ImageOptionsBase options, int pageNumber, Rectangle2 targetSize) {
        return new ImageRasterizer(this, 0).renderPage(options.getVectorRasterizationOptions(), targetSize);
    }

    @Override
    public void setPixelData(StateBase pixels) {
        throw new NotImplementedException();
    }

    @Override
    public void resize(int width, int height, int resizeType) {
        throw new NotImplementedException("Not implemented.");
    }

    @Override
    public void resize(int width, int height, QuantizationOptions options) {
        throw new NotImplementedException("Not implemented.");
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException("Not implemented.");
    }

    @Override
    public void setPalette(ColorPalette3 palette, boolean force) {
        throw new NotImplementedException("Not valid for vector images");
    }

    /**
     * Writes the header and the records (read from the data stream if they are not loaded). The
     * caller's stream is left open.
     */
    @Override
    protected void saveData(ByteStream stream) {
        OffsetStream writeStream = new OffsetStream(stream);
        new WmfWriter(writeStream).writeBitmap(this);
    }
}
