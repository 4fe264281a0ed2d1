/*
 * Fills device-space rasters with a linear gradient. Each pixel is projected onto the start-to-end
 * axis of a GradientSpec, folded into 0..1 by the cycle mode, and mapped to a color through
 * ColorMapper. The constructor precomputes per-pixel increments from the inverted transform, so
 * fillPixels needs only additions. Each context keeps its raster until dispose, which hands it to
 * one static, weakly held cache that obtainRaster can give to a later context with the same color
 * model object.
 */
package com.aspose.python.barcode.internal.gradient;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.WeightedItems;
import com.aspose.python.barcode.internal.color.ColorMapper;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.lang.ref.WeakReference;

public class GradientPaintContext implements PaintContext {

    private final ColorMapper mapper;
    private final int cycleMethod;
    private final double stepX;
    private final double stepY;
    private final double originOffset;

    private final static ColorModel defaultColorModel = new DirectColorModel(24, 0xff0000, 0xff00, 0xff);
    private static ColorModel cachedModel;
    private static WeakReference<Raster> cachedRaster;

    private final ColorModel colorModel;
    private Raster raster;

    GradientPaintContext(Matrix matrix, GradientSpec spec) {
        WeightedItems weighted = new WeightedItems();
        weighted.setWeights(spec.getFractions());
        weighted.setItems(spec.getColors());

        // The points are copied because transformPoints works in place, and the spec's own points
        // are read again below in user space.
        FloatPoint[] points = new FloatPoint[] {spec.getStart().copy(), spec.getEnd().copy()};
        matrix.transformPoints(points);
        double length = GeometryUtil.distance(points[0], points[1]);

        mapper = new ColorMapper(length, weighted, spec.isAlpha());

        cycleMethod = spec.getCycle();

        Matrix inverse = matrix.copy();
        // When the matrix is singular, the copy stays uninverted, and the increments below come
        // from the forward matrix.
        if (inverse.isInvertible()) {
            inverse.invert();
        }

        double[] elements = new double[6];
        // getMatrix fills the order m00, m10, m01, m11, m02, m12, so a device pixel (x, y) maps to
        // the user point (m0*x + m2*y + m4, m1*x + m3*y + m5).
        inverse.getTransform().getMatrix(elements);
        double m0 = elements[0];
        double m1 = elements[1];
        double m2 = elements[2];
        double m3 = elements[3];
        double m4 = elements[4];
        double m5 = elements[5];

        double startX = spec.getStart().getX();
        double startY = spec.getStart().getY();
        double endX = spec.getEnd().getX();
        double endY = spec.getEnd().getY();
        double dx = endX - startX;
        double dy = endY - startY;
        // Dividing by the squared length makes the projection 0 at start and 1 at end. Example:
        // start (0,0), end (10,0) and an identity matrix give stepX 0.1, stepY 0 and originOffset
        // 0, so pixel x 5 lands at 0.5.
        double lengthSq = dx * dx + dy * dy;
        double ux = dx / lengthSq;
        double uy = dy / lengthSq;

        // Position along the gradient axis per device pixel, normalized to the axis length.
        stepX = m0 * ux + m1 * uy;
        stepY = m2 * ux + m3 * uy;
        originOffset = (m4 - startX) * ux + (m5 - startY) * uy;

        colorModel = computeColorModel(spec.getColors());
    }

    /**
     * ANDing every ARGB value leaves the alpha byte at 0xff only if all colors are opaque; then
     * the 24-bit model without alpha is used, otherwise the default ARGB model. An empty array
     * also yields the opaque model.
     */
    private ColorModel computeColorModel(Color2[] colors) {
        // Check if the gradient is fully opaque.
        int alphaMask = 0xff000000;
        for (Color2 color : colors) {
            alphaMask &= color.getArgb();
        }

        return (alphaMask >>> 24) == 0xff
                ? defaultColorModel
                : ColorModel.getRGBdefault();
    }

    @Override
    public void dispose() {
        // The raster is offered to the shared cache, so a later getRaster on this context obtains
        // another one.
        if (raster != null) {
            cacheRaster(colorModel, raster);
            raster = null;
        }
    }

    @Override
    public ColorModel getColorModel() {
        return colorModel;
    }

    @Override
    public Raster getRaster(int x, int y, int width, int height) {
        Raster raster = this.raster;

        // A held raster larger than requested is reused, and only its top-left width by height
        // area is written.
        if (raster == null || raster.getWidth() < width || raster.getHeight() < height) {
            this.raster = raster = obtainRaster(colorModel, width, height);
        }

        // Both casts rely on the two color models producing int-packed rasters with one int per
        // pixel.
        DataBufferInt dataBuffer = (DataBufferInt) raster.getDataBuffer();
        fillPixels(dataBuffer.getData(0), dataBuffer.getOffset(),
                ((SinglePixelPackedSampleModel) raster.getSampleModel()).getScanlineStride() - width,
                x, y, width, height);

        return raster;
    }

    private void fillPixels(int[] pixels, int index, int skip, int x, int y, int width, int height) {
        // x and y are device coordinates. Each row restarts from start plus its stepY offset, and
        // skip jumps from the end of the written width to the next scanline.
        double start = stepX * x + originOffset;
        double hypot = 0;

        int rowEnd = index + width;

        for (int yPos = 0; yPos < height; yPos++) {
            double position = start + stepY * (y + yPos);

            while (index < rowEnd) {
                pixels[index++] = colorAt(position);
                position += stepX;
            }

            index += skip;
            rowEnd = index + width;
        }
    }

    protected int colorAt(double position) {
        double index = applyCycle(position);
        return mapper.lookup(index).getArgb();
    }

    private double applyCycle(double position) {
        // Mode 4 clamps, modes 0 and 2 repeat, the other modes reflect.
        if (cycleMethod == 4) {
            if (position > 1) {
                position = 1;
            } else if (position < 0) {
                position = 0;
            }
        } else if (cycleMethod == 0 || cycleMethod == 2) {
            // Example of repeating: 2.3 becomes 0.3 and -1.3 becomes 0.7, while values within 1e-5
            // of an integer, including 1, map to 0.
            double eps = 1.0E-5;
            if (Math.abs(position - Math.round(position)) <= eps) {
                position = 0;
            } else {
                if (position < 0) {
                    position = position - (int) position + 1;
                } else if (position > 1) {
                    position -= (int) position;
                }
            }
        } else {
            // Example of reflecting: -0.4 becomes 0.4; 1.3 becomes 0.7, because the odd integer
            // part mirrors it; and 2.3 becomes 0.3.
            if (position < 0) {
                position = -position;
            }

            int floor = (int) position;
            position -= floor;

            if ((floor & 1) == 1) {
                position = 1 - position;
            }
        }

        return position;
    }

    private static synchronized Raster obtainRaster(ColorModel colorModel, int width, int height) {
        // The model is compared by identity. Handing out the cached raster clears the cache, so it
        // goes to only one context until that context disposes.
        if (colorModel == cachedModel && cachedRaster != null) {
            Raster raster = cachedRaster.get();

            if (raster != null && raster.getWidth() >= width && raster.getHeight() >= height) {
                cachedRaster = null;
                return raster;
            }
        }

        return colorModel.createCompatibleWritableRaster(width, height);
    }

    private static synchronized void cacheRaster(ColorModel colorModel, Raster raster) {
        if (cachedRaster != null) {
            Raster cached = cachedRaster.get();

            if (cached != null) {
                int w1 = cached.getWidth();
                int h1 = cached.getHeight();
                int w2 = raster.getWidth();
                int h2 = raster.getHeight();

                // The cached raster is kept if it covers the new one in both dimensions or has at
                // least its area. Example: a cached 100x10 is kept over a new 20x20, because 1000
                // >= 400.
                if (w1 >= w2 && h1 >= h2 || w1 * h1 >= w2 * h2) {
                    return;
                }
            }
        }

        cachedModel = colorModel;
        // A weak reference lets the garbage collector reclaim an idle cached raster.
        cachedRaster = new WeakReference<>(raster);
    }
}
