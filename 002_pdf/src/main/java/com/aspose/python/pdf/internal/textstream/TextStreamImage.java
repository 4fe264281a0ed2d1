package com.aspose.python.pdf.internal.textstream;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.UnsupportedFormatException;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Stand-in for the DjVu image (format 1024) that TextStreamLoader makes: this build has no DjVu
 * engine. It recognises no file (isTextStream answers false, so the loader registry never picks
 * it), and a load through it throws UnsupportedFormatException. No instance is ever made, so the
 * image members below are never reached; they throw the same.
 */
public class TextStreamImage extends Image2 {
    private static final String MESSAGE = "DjVu images are not supported in this build";

    public TextStreamImage(ByteStream stream, ImageLoadOptions options) {
        throw new UnsupportedFormatException(MESSAGE);
    }

    /** Whether the stream holds a DjVu image: never, as no DjVu engine is here. */
    public static boolean isTextStream(OffsetStream stream, boolean throwOnError) {
        return false;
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
