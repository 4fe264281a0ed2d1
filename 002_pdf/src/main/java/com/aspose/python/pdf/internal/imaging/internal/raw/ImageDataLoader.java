package com.aspose.python.pdf.internal.imaging.internal.raw;

import com.aspose.python.pdf.internal.dng.DngImage;
import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DecodeParams;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.loading.LoaderExtras;

/**
 * The pixel loader of a raw camera image (DngImage). On the first request it decodes the raw data
 * the image holds (decodeRaw, processImage) into 32-bit ARGB for the whole image, then hands each
 * requested region out of those pixels. Raw data access is reported as unavailable. The load
 * options' raw extras (setTag) give processImage its refilter level.
 */
public class ImageDataLoader implements ArgbPartialLoader {
    private final DngImage image;
    private LoaderExtras extras;
    private int[] pixels;

    public ImageDataLoader(DngImage image) {
        this.image = image;
    }

    public LoaderExtras getExtras() {
        return extras;
    }

    public void setTag(LoaderExtras value) {
        extras = value;
    }

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return null;
    }

    @Override
    public void loadRawData(Rectangle2 region, RawDataSettings settings, RawPixelProcessor handler) {
        throw new NotSupportedException();
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 region, ArgbPixelProcessor handler) {
        int width = image.getWidth();
        synchronized (this) {
            if (pixels == null) {
                // MultiFrameLoader sets status 1 only when the raw data was read.
                if (image.getDirectory().getSource().getStatus() != 1) {
                    throw new DecodeException("Can not decode image");
                }
                ImageSection[] directory = new ImageSection[]{image.getDirectory()};
                DocumentState[] imageData = new DocumentState[]{image.getImageData()};
                DecodeParams[] processor = new DecodeParams[]{image.getProcessor()};
                Rectangle2 bounds = new Rectangle2(0, 0, width, image.getHeight());
                DngImage.decodeRaw(directory, imageData, processor);
                image.processImage(directory, imageData, processor, bounds);
                int[][] output = new int[1][];
                DngImage.toArgbPixels(directory, imageData, bounds, output);
                pixels = output[0];
                image.setDataLoaded(true);
            }
        }
        int[] block = new int[region.getWidth() * region.getHeight()];
        for (int y = 0; y < region.getHeight(); y++) {
            System.arraycopy(pixels, (region.getTop() + y) * width + region.getLeft(), block, y * region.getWidth(), region.getWidth());
        }
        handler.process(region, block, new Point2(region.getLeft(), region.getTop()), new Point2(region.getRight(), region.getBottom()));
    }
}
