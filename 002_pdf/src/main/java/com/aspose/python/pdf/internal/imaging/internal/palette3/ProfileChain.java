package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.licensing.TransformParser;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * The load side of the evaluation path (see ColorManagement): the ARGB pixels loaded for an image pass
 * through the converter of the image's licence envelope (licensing.TransformParser.forImage, as the
 * image's own writes do) before they reach the target processor. The loaders wrap their target in one
 * when loading.ProfileChainPolicy asks for it; the converter leaves the pixels as they are when the
 * envelope carries no frame.
 */
public class ProfileChain implements ArgbPixelProcessor, Disposable {
    private ArgbPixelProcessor first;
    private RasterImage second;
    private TransformParser.PixelConverter converter;

    public ProfileChain(RasterImage image, ArgbPixelProcessor target) {
        this.first = target;
        this.second = image;
        this.converter = TransformParser.forImage(image);
    }

    /** The processor the converted pixels go to. */
    public ArgbPixelProcessor getFirst() {
        return first;
    }

    /** The image the pixels are loaded for. */
    public RasterImage getSecond() {
        return second;
    }

    @Override
    public void process(Rectangle2 bounds, int[] argbPixels, Point2 destPoint, Point2 sourcePoint) {
        first.process(bounds, convert(bounds, argbPixels), destPoint, sourcePoint);
    }

    /** The pixels of the bounds converted, in a copy: the loader's buffer stays as it was. */
    protected int[] convert(Rectangle2 bounds, int[] argbPixels) {
        int[] pixels = argbPixels.clone();
        converter.convert(second, bounds, pixels, null, null);
        return pixels;
    }

    @Override
    public void dispose() {
        first = null;
        second = null;
        converter = null;
    }
}
