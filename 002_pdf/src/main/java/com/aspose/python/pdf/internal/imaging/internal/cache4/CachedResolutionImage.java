/*
 * Presents a TransformParser as a ResolutionImage. The image's width and height come from the
 * parser, and createRasterSource wraps the parser's recorded canvas in a PageElement. The parser
 * is built once in the constructor, either empty from given dimensions or seeded from an existing
 * PageElement's transforms and size. getTransformParser exposes it, so callers can record drawing
 * into it before they ask for a raster source, and that source then reflects what was recorded.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache4;

import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.ResolutionImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;

public class CachedResolutionImage  extends ResolutionImage {

    /**
     * This is the only state the image holds, and it is final, so size and canvas stay bound to
     * one parser for the image's lifetime.
     */
    private final TransformParser transformParser;

    /**
     * Starts with an empty recorder and stores width and height exactly as given, with no range
     * check.
     */
    public CachedResolutionImage(int width, int height) {
        transformParser = new TransformParser(width, height);
    }

    /**
     * Takes size and transforms from the given element; TransformParser copies the transforms onto
     * a fresh canvas instead of reusing the element's canvas.
     */
    public CachedResolutionImage(PageElement duplicated) {
        transformParser = new TransformParser(duplicated);
    }

    public TransformParser getTransformParser() {
        return transformParser;
    }

    @Override
    public boolean isCached() {
        throw new NotImplementedException();
    }

    @Override
    public int getBitsPerPixel() {
        throw new NotImplementedException();
    }

    /**
     * Width and height both delegate to the parser, whose fields are final, so they never change
     * after construction.
     */
    @Override
    public int getWidth() {
        return transformParser.getWidth();
    }

    @Override
    public int getHeight() {
        return transformParser.getHeight();
    }

    @Override
    public void cacheData() {
        throw new NotImplementedException();
    }

    @Override
    public void resize(int width, int height, int interpolationType) {
        throw new NotImplementedException();
    }

    @Override
    public void resize(int width, int height, QuantizationOptions quantizationOptions) {
        throw new NotImplementedException();
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException();
    }

    @Override
    public void setPalette(ColorPalette2 palette, boolean updateSamples) {
        throw new NotImplementedException();
    }

    @Override
    protected void saveData(ByteStream stream) {
        throw new NotImplementedException();
    }

    /**
     * Options, frame index and bounds are not used. Each call returns a new PageElement sized by
     * getWidth and getHeight and given the parser's canvas.
     */
    @Override
    public PageElement createRasterSource(ImageOptionsBase rasterOptions, int frameIndex, Rectangle2 contentBounds) {
        PageElement element = new PageElement(getWidth(), getHeight());
        element.setCanvas(this.transformParser.getCanvas());
        return element;
    }
}
