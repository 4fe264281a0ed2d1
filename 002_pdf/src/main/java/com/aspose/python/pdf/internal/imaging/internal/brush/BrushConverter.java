/*
 * Turns a brush into a fill value for a canvas context, choosing the path from the brush's integer
 * type code. A solid brush becomes the value CssFormatter.toCssColor produces. Hatch and image
 * brushes are drawn to bitmaps by BrushRasterizer, encoded to bytes, registered in the image cache
 * and wrapped as canvas patterns. Linear and radial gradients become CanvasGradient objects that
 * the shared canvas context creates, and their color stops are added afterwards. The cache and the
 * context are set once at construction and serve every conversion.
 */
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

public class BrushConverter {

    /**
     * Receives the encoded bytes of each rasterized hatch or image brush and returns the
     * expression that the pattern refers to.
     */
    private final ImageCache imageCache;
    /**
     * Creates every gradient and pattern returned by this converter.
     */
    private final CanvasContext canvasContext;

    /**
     * Both collaborators are required; a null argument throws ArgumentNullException naming that
     * parameter.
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

    /**
     * Each cast below relies on the type code matching the brush's class; a mismatch fails with a
     * ClassCastException rather than the NotSupportedException below.
     */
    public final Object convertBrush(Brush2 brush) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        switch (brush.getType()) {
            case 0:
                return convertSolidBrush((SolidBrush) brush);
            case 1:
                return convertHatchBrush((HatchBrush) brush);
            case 2:
                return convertPatternBrush((ImageBrush) brush);
            case 3:
                return convertLinearGradientBrush((LinearGradientBrush) brush);
            case 4:
                // Type 4 must be an AxialShading, and it is rendered as a radial gradient around
                // its center.
                return convertRadialGradientBrush((AxialShading) brush);
            default:
                // Any other code is rejected, for example code 7 gives "Brush type 7 is not
                // supported".
                throw new NotSupportedException(StringHelper.format("Brush type {0} is not supported",
                        new Object[]{brush.getType()}));
        }
    }

    private static Object convertSolidBrush(SolidBrush brush) {
        return CssFormatter.toCssColor(brush.getColor());
    }

    private Object convertHatchBrush(HatchBrush brush) {
        return convertBitmap(BrushRasterizer.rasterizeHatchBrush(brush));
    }

    private Object convertPatternBrush(ImageBrush brush) {
        return convertBitmap(BrushRasterizer.rasterizePatternBrush(brush));
    }

    private Object convertLinearGradientBrush(LinearGradientBrush brush) {
        FloatPoint start = brush.getStartPoint().copy();
        FloatPoint end = brush.getEndPoint().copy();
        // If either endpoint is empty, both are recomputed from the brush angle and bounds, so a
        // brush with only one point set has that point ignored.
        if (start.isEmpty() || end.isEmpty()) {
            start = BrushGradientHelper.getRectanglePoint(brush.getAngle(), brush.getBounds());
            end = BrushGradientHelper.getRadialPoint(brush.getAngle(), brush.getBounds());
        }

        CanvasGradient canvas = canvasContext.createLinearGradient(start.getX(), start.getY(), end.getX(), end.getY());
        // Stops can only be added after the gradient exists, because they are attached to the
        // object createLinearGradient returns.
        BrushGradientHelper.addTwoColorStops(canvas, brush);
        return canvas;
    }

    private Object convertRadialGradientBrush(AxialShading shading) {
        // The radius comes from the helper, not from the shading's own fields.
        float radius = BrushGradientHelper.getBrushRadius(shading);
        // Both circles share the shading's center: the first has the computed radius and the
        // second has radius zero.
        CanvasGradient canvas = canvasContext.createRadialGradient(
                shading.getCenter().getX(),
                shading.getCenter().getY(),
                radius,
                shading.getCenter().getX(),
                shading.getCenter().getY(),
                0.0F
        );

        BrushGradientHelper.addLinearStops(canvas, shading);
        return canvas;
    }

    /**
     * Shared by the hatch and image paths: the bitmap is encoded, stored in the cache, and the
     * pattern is built from the cache's expression rather than from the bitmap itself.
     */
    private Pattern2 convertBitmap(Bitmap bitmap) {
        byte[] bytes = ImageCodecHelper.saveToBytes(bitmap);
        Expression expression = imageCache.addImage(bytes);
        return canvasContext.createPattern(expression);
    }
}
