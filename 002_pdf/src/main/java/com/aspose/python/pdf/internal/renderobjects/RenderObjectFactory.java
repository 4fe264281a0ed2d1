package com.aspose.python.pdf.internal.renderobjects;

import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.device.GraphicsDevice;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.layers.RenderedLayer;
import com.aspose.python.pdf.internal.layers.TransparencyLayer;
import com.aspose.python.pdf.internal.masks.AlphaMask;
import com.aspose.python.pdf.internal.masks.ImageMask;
import com.aspose.python.pdf.internal.masks.SoftMask;

/**
 * Makes the objects an image XObject is drawn with: its rendered layer, its masks and the
 * transparency group of an XObject.
 */
public final class RenderObjectFactory {
    private RenderObjectFactory() {
    }

    public static TransparencyLayer createTransparencyLayer(GraphicsDevice graphics, ColorSpace colorSpace,
                                                            boolean isolated, boolean knockout) {
        return new TransparencyLayer(graphics, colorSpace, isolated, knockout);
    }

    public static RenderedLayer createRenderedLayer(int smoothing, BitmapImage bitmap, ColorSpace colorSpace, boolean hasAlpha) {
        return new RenderedLayer(smoothing, bitmap, colorSpace, hasAlpha);
    }

    /** A stencil mask from its bitmap (opaque where the mask paints). */
    public static ImageMask createImageMask(int smoothing, BitmapImage bitmap) {
        return new ImageMask(new RenderedLayer(smoothing, bitmap, null, true));
    }

    /** A soft mask from its image drawn gray, with its Matte array (or null). */
    public static AlphaMask createAlphaMask(int smoothing, BitmapImage bitmap, ContentArray pattern) {
        return new AlphaMask(new RenderedLayer(smoothing, bitmap, null, true), pattern);
    }

    /** A colour key mask from its ranges (min, max per component). */
    public static SoftMask createSoftMask(int smoothing, int[] ranges) {
        return new SoftMask(ranges);
    }
}
