package com.aspose.python.pdf.internal.imaging.internal.licensing;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.PixelSaveContext;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SpatialIndex;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The converters of raster images' evaluation-path writers (palette3.ColorManagement: the image's
 * licence envelope says evaluation, or there is none and no licence is in force). attach gives
 * the writer a converter for its image, made from the frame data of the image's envelope at that
 * moment (ContainerUtils.parseFrameData of the root tag; null when the tag is no evaluation
 * envelope); release drops it.
 */
public final class TransformParser {
    private static final Map<SpatialIndex, PixelConverter> converters =
            Collections.synchronizedMap(new WeakHashMap<SpatialIndex, PixelConverter>());

    private TransformParser() {
    }

    public static void attach(SpatialIndex writer, RasterImage image) {
        converters.put(writer, forImage(image));
    }

    /**
     * The converter of the image's envelope frame at this moment: what attach gives a writer, and what
     * palette3.ProfileChain applies to the pixels loaded for the image.
     */
    public static PixelConverter forImage(RasterImage image) {
        return new PixelConverter(ContainerUtils.parseFrameData(ContainerUtils.getRootValue(image)));
    }

    public static void release(SpatialIndex writer) {
        if (writer != null) {
            converters.remove(writer);
        }
    }

    public static PixelConverter getConverter(SpatialIndex writer) {
        PixelConverter converter = converters.get(writer);
        if (converter == null) {
            throw new IllegalStateException("The writer is not attached to an image.");
        }
        return converter;
    }

    /**
     * Applies the envelope's frame to the written pixels: its data is read as one coverage byte a
     * pixel, width x height, each drawn over scale x scale image pixels from the image's top left,
     * grey at half the coverage. Without frame data the pixels are written as they are.
     */
    public static final class PixelConverter {
        private final FrameData frame;

        PixelConverter(FrameData frame) {
            this.frame = frame;
        }

        public void convert(RasterImage image, Rectangle2 bounds, int[] argbPixels, ColorPalette3 palette,
                PixelSaveContext context) {
            if (this.frame == null || this.frame.getData().length < this.frame.getWidth() * this.frame.getHeight()) {
                return;
            }
            float scale = this.frame.getScale();
            for (int y = 0; y < bounds.getHeight(); y++) {
                int fy = (int) ((bounds.getTop() + y) / scale);
                if (fy >= this.frame.getHeight()) {
                    break;
                }
                for (int x = 0; x < bounds.getWidth(); x++) {
                    int fx = (int) ((bounds.getLeft() + x) / scale);
                    if (fx >= this.frame.getWidth()) {
                        break;
                    }
                    int coverage = (this.frame.getData()[fy * this.frame.getWidth() + fx] & 0xFF) / 2;
                    int i = y * bounds.getWidth() + x;
                    int p = argbPixels[i];
                    int r = (((p >> 16) & 0xFF) * (255 - coverage) + 0x80 * coverage) / 255;
                    int g = (((p >> 8) & 0xFF) * (255 - coverage) + 0x80 * coverage) / 255;
                    int b = ((p & 0xFF) * (255 - coverage) + 0x80 * coverage) / 255;
                    argbPixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
                }
            }
        }
    }
}
