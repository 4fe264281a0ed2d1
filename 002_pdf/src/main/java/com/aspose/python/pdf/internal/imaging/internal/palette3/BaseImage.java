package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.io.InputStream;

/**
 * The pixel data loader of an image made from another image: a file, a stream or an image in
 * memory. The new image reads its pixels through this loader from the source raster image. A
 * source loaded here from a file or a stream belongs to the loader and is disposed with it; an
 * image handed in stays the caller's.
 */
public class BaseImage extends DisposableBase implements ArgbPartialLoader {
    private final Image2 image;
    private final boolean ownsImage;

    public BaseImage(String path) {
        this(Image2.load(path), true);
    }

    public BaseImage(InputStream stream) {
        this(Image2.load(stream), true);
    }

    public BaseImage(ByteStream stream) {
        this(Image2.load(stream.toInputStream()), true);
    }

    public BaseImage(RasterImage image) {
        this(image, false);
    }

    private BaseImage(Image2 image, boolean ownsImage) {
        this.image = image;
        this.ownsImage = ownsImage;
    }

    /**
     * The source image.
     */
    public Image2 getImage() {
        return image;
    }

    /**
     * The source image as the raster image whose pixels are read.
     */
    public RasterImage getRasterImage() {
        return (RasterImage) image;
    }

    @Override
    public boolean isRawDataAvailable() {
        return getRasterImage().isRawDataAvailable();
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return getRasterImage().getRawDataSettings();
    }

    @Override
    public void loadRawData(Rectangle2 region, RawDataSettings settings, RawPixelProcessor handler) {
        getRasterImage().loadRawData(region, settings, handler);
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 region, ArgbPixelProcessor handler) {
        getRasterImage().loadPartialArgb32Pixels(region, handler);
    }

    @Override
    protected void releaseManagedResources() {
        if (ownsImage) {
            image.dispose();
        }
        super.releaseManagedResources();
    }
}
