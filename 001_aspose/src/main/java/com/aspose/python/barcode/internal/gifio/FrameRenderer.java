/*
 * Rasterizes one frame of the parsed image onto a canvas the size of the whole image. With several
 * frames it draws into an image from BufferedImageFactory; with one frame it uses that frame's
 * indexed color model from ColorModelProvider. The frame's rectangle is clipped to the canvas, and
 * its ARGB pixels are copied point by point.
 */
package com.aspose.python.barcode.internal.gifio;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.gif.GifImage;
import com.aspose.python.barcode.internal.gif2.GifFrame;
import com.aspose.python.barcode.internal.imagefactory.BufferedImageFactory;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

class FrameRenderer {

    private final GifImage barcode;
    private final GenericList2<GifFrame> frames;
    private final boolean multiFrame;
    private final ColorModelProvider paletteProvider;

    FrameRenderer(GifImage barcode, GenericList2<GifFrame> frames, boolean multiFrame, ColorModelProvider paletteProvider) {
        this.barcode = barcode;
        this.frames = frames;
        this.multiFrame = multiFrame;
        this.paletteProvider = paletteProvider;
    }

    // pixel format code of the rendered frames
    public int getPixelFormat() {
        return multiFrame ? 2498570 : 198659;
    }

    /**
     * Pixels outside the frame keep the new image's initial values.
     */
    public BufferedImage renderFrame(int imageIndex) {
        GifFrame frame = frames.getAt(imageIndex);
        int[] pixels = frame.readPixelArray(frame.getBounds());

        BufferedImage image = null;
        boolean indexed = false;

        if (multiFrame) {
            image = BufferedImageFactory.create(barcode.getWidth(), barcode.getHeight(), 2498570);
        } else {
            IndexColorModel model = paletteProvider.createColorModel(imageIndex);

            image = new BufferedImage(model, model.createCompatibleWritableRaster(barcode.getWidth(), barcode.getHeight()), false, null);
            indexed = true;
        }

        // Masking clears the alpha byte, which leaves white with alpha zero.
        int background = Color2.getWhite().toArgb() & 0x00FFFFFF;

        int top = frame.getTop();
        int bottom = frame.getHeight() + top;
        int left = frame.getLeft();
        int right = frame.getWidth() + left;

        // Clips the frame to the canvas; for example, top -3 and height 10 on a canvas 8 pixels
        // high draw rows 0 to 6 from frame rows 3 to 9.
        int startY = Math.max(top, 0);
        int endY = Math.min(bottom, image.getHeight());
        int startX = Math.max(left, 0);
        int endX = Math.min(right, image.getWidth());

        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                // Offset into the frame's row-major pixel array, measured from its top-left
                // corner.
                int index = x - left + (y - top) * frame.getWidth();
                // opaque white pixels take the fully transparent background unless the image is indexed
                if (pixels[index] == 0xFFFFFFFF && !indexed) {
                    image.setRGB(x, y, background);
                } else {
                    // On the indexed image, setRGB stores the palette entry closest to the color.
                    image.setRGB(x, y, pixels[index]);
                }
            }
        }

        return image;
    }

}
