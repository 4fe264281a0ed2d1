package com.aspose.python.pdf.internal.tiffcodec;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.imageoptions.SvgImageOptions;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.UnsupportedFormatException;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Stand-in for the new SVG image (a canvas of the given size, format 16384) that
 * codecs2.StreamImageCreator makes from SvgImageOptions: this build has no SVG engine to draw one.
 * Making one throws UnsupportedFormatException, which Image2.create reports as a failed creation.
 * No instance is ever made, so the image members below are never reached; they throw the same.
 */
public class TiffCodecImage extends Image2 {
    private static final String MESSAGE = "Creating SVG images is not supported in this build";

    public TiffCodecImage(SvgImageOptions options, int width, int height) {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public PageElement createRasterSource(ImageOptionsBase options, int width, Rectangle2 bounds) {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public int getBitsPerPixel() {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public int getHeight() {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public int getWidth() {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public void resize(int newWidth, int newHeight, int resampleMode) {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public void resize(int newWidth, int newHeight, QuantizationOptions quantizationOptions) {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public void setPalette(ColorPalette3 colorPalette, boolean useDither) {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public boolean isBufferLimited() {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public boolean isCached() {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    public void cacheData() {
        throw new UnsupportedFormatException(MESSAGE);
    }

    @Override
    protected void saveData(ByteStream stream) {
        throw new UnsupportedFormatException(MESSAGE);
    }
}
