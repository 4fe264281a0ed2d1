package com.aspose.python.pdf.internal.imaging.internal.brush;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.shading.AxialShading;
import com.aspose.python.pdf.internal.imaging.internal.brushtypes.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.brushtypes.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.brushtypes.ImageBrush;
import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.cache.ImageCache;
import com.aspose.python.pdf.internal.imaging.internal.canvasapi.CanvasContext;
import com.aspose.python.pdf.internal.imaging.internal.canvasapi.CanvasGradient;
import com.aspose.python.pdf.internal.drawing3.Pattern2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.BrushGradientHelper;
import com.aspose.python.pdf.internal.imaging.internal.drawing.CssFormatter;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ImageCodecHelper;
import com.aspose.python.pdf.internal.imaging.internal.script.Expression;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * Turns a Brush2 into a canvas fill value: a CSS color for solid brushes, a gradient, or a pattern
 * backed by an image in imageCache.
 */
public class BrushConverter {

    private final ImageCache imageCache;
    private final CanvasContext canvasContext;

    /**
     * Both collaborators are required; null fails here at construction rather than on the first
     * conversion.
     */
    public BrushConverter(ImageCache imageCache, CanvasContext canvasContext) {
        if (imageCache == null) {
            throw new ArgumentNullException("imageCache");
        }
        if (canvasContext == null) {
            throw new ArgumentNullException("canvasContext");
        }

        this.imageCache = imageCache;
        this.canvasContext = canvasContext;
    }

    public final Object convertBrush(Brush2 z) {
        if (z == null) {
            throw new ArgumentNullException("brush");
        }

        // The type code selects the cast: 0 SolidBrush, 1 HatchBrush, 2 ImageBrush, 3
        // LinearGradientBrush, 4 AxialShading. A code that does not match the object's class fails
        // with ClassCastException.
        switch (z.getType()) {
            case 0:
                return convertSolidBrush((SolidBrush) z);
            case 1:
                return convertTextureBrush((HatchBrush) z);
            case 2:
                return convertPatternBrush((ImageBrush) z);
            case 3:
                return convertLinearGradientBrush((LinearGradientBrush) z);
            case 4:
                return convertRadialGradientBrush((AxialShading) z);
            default:
                throw new NotSupportedException(StringHelper.format("Brush type {0} is not supported",
                        new Object[]{z.getType()}));
        }
    }

    private static Object convertSolidBrush(SolidBrush z) {
        return CssFormatter.toCssColor(z.getColor());
    }

    private Object convertTextureBrush(HatchBrush z) {
        return convertBitmap(BrushRasterizer.rasterizeTextureBrush(z));
    }

    private Object convertPatternBrush(ImageBrush z) {
        return convertBitmap(BrushRasterizer.rasterizePatternBrush(z));
    }

    private Object convertLinearGradientBrush(LinearGradientBrush z) {
        FloatPoint start = z.getStartPoint().copy();
        FloatPoint end = z.getEndPoint().copy();
        // If either point is empty, both are recomputed from the angle and bounds, so a single
        // given point is discarded.
        if (start.isEmpty() || end.isEmpty()) {
            start = BrushGradientHelper.getRectanglePoint(z.getAngle(), z.getBounds());
            end = BrushGradientHelper.getRadialPoint(z.getAngle(), z.getBounds());
        }

        CanvasGradient canvas = canvasContext.createLinearGradient(start.getX(), start.getY(), end.getX(), end.getY());
        BrushGradientHelper.addTwoColorStops(canvas, z);
        return canvas;
    }

    private Object convertRadialGradientBrush(AxialShading z) {
        float radius = BrushGradientHelper.getBrushRadius(z);
        // Both circles share the brush center; the first has the computed radius and the second
        // has radius 0.
        CanvasGradient canvas = canvasContext.createRadialGradient(
                z.getCenter().getX(),
                z.getCenter().getY(),
                radius,
                z.getCenter().getX(),
                z.getCenter().getY(),
                0.0F
        );

        BrushGradientHelper.addLinearStops(canvas, z);
        return canvas;
    }

    /**
     * Encodes the bitmap, stores the bytes in imageCache, and builds the pattern from the
     * expression the cache returns.
     */
    private Pattern2 convertBitmap(Bitmap z) {
        byte[] bytes = ImageCodecHelper.saveToBytes(z);
        Expression expression = imageCache.addImage(bytes);
        return canvasContext.createPattern(expression);
    }
}
