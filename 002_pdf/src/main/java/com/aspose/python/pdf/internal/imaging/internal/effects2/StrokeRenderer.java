/*
 * Paints a stroke in place into an ARGB pixel array. process first has a StrokeMaskProcessor build
 * a coverage mask from the pixels' alpha; renderFill then draws the solid color, gradient or
 * pattern into a temporary raster, and that fill is mixed into the pixels through the mask. Type 0
 * strokes the inside of the visible shape by blending the fill over existing pixels. Type 2 writes
 * the fill wherever the mask has coverage, and StrokeEffect then draws the layer back on top. Both
 * composites work in the source array's own coordinates and clip the fill rectangle to it.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.cache2.CachedRasterImage2;
import com.aspose.python.pdf.internal.imaging.internal.cache2.SolidColorLoader;
import com.aspose.python.pdf.internal.imaging.internal.gradient.ColorFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBase;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientRenderer;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientSettings;
import com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.gradient.PatternRenderer;
import com.aspose.python.pdf.internal.imaging.internal.blend.BlendMode2;
import com.aspose.python.pdf.internal.imaging.internal.blend.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Strokes source pixels by rendering the color or gradient with coverage mask.
 */
public class StrokeRenderer implements ArgbPixelProcessor {

    private final short strokeType;
    private final StrokeMaskProcessor maskProcessor;
    private final GradientBase fillSource;

    public StrokeRenderer(GradientBase source, short strokeType, double strokeSize) {
        this.fillSource = source;
        this.strokeType = strokeType;
        // The mask processor is built before this check, so type 1 already throws from its
        // constructor with the same message. Any other value that is not 0 or 2 is caught here.
        maskProcessor = new StrokeMaskProcessor(strokeSize, strokeType);
        if (strokeType != 0 && strokeType != 2) {
            throw new ArgumentRangeException("Use combination of Inside and Outside stroke instead of Center Stroke");
        }
    }

    @Override
    public final void process(Rectangle2 rectangle, int[] pixels, Point2 offset, Point2
            canvasSize) {
        // The mask must be built first, because both composites read its coverage, source bounds
        // and result bounds.
        maskProcessor.process(rectangle, pixels, offset, canvasSize);
        switch (strokeType) {
            case 0:
                compositeInside(pixels);
                break;
            case 1:
                throw new ArgumentRangeException("Use combination of Inside and Outside stroke instead of Center Stroke");
            case 2:
                compositeOutside(pixels);
                break;
        }
    }

    private void compositeInside(int[] argbPixels) {
        final int[][] fillPixels = new int[][]{null};
        // renderFill hands its pixels back through this one-slot array and returns the rectangle
        // they cover. The rows of that array are as long as the rectangle is wide.
        Rectangle2 targetRect = renderFill(maskProcessor.getSourceBounds(), fillPixels);
        // The plain ('norm') composite of the fill over the stroke pixels.
        BlendMode2 blendModes = BlendModeFactory.forId(1852797549L);
        // The loop range is the fill rectangle clipped to the source array: the ends are capped at
        // the source width and height, and the starts are raised to zero.
        int startX = targetRect.getX();
        int startY = targetRect.getY();
        int width = targetRect.getWidth();
        int endX = width + startX;
        Rectangle2 sourceBounds = maskProcessor.getSourceBounds();
        int sourceWidth = sourceBounds.getWidth();
        endX = Math.min(endX, sourceWidth);
        int height = targetRect.getHeight();
        int endY = startY;
        endY += height;
        int sourceHeight = sourceBounds.getHeight();
        endY = Math.min(endY, sourceHeight);
        startX = Math.max(startX, 0);
        startY = Math.max(startY, 0);

        byte[] coverage = maskProcessor.getCoverage();
        for (int x = startX; x < endX; x++) {
            for (int y = startY; y < endY; y++) {
                int index = y * sourceWidth + x;
                int sourceA = (argbPixels[index] >> 24) & 0xff;
                // Fully transparent source pixels are skipped, so the inside stroke never paints
                // outside the shape.
                if (sourceA == 0) {
                    continue;
                }

                // Converts source coordinates to an index in the fill array, whose origin is the
                // fill rectangle's corner.
                int corrTargetIndex = (y - targetRect.getY()) * width + (x - targetRect.getX());
                int targetPixel = fillPixels[0][corrTargetIndex];
                byte coverValue = coverage[index];
                // Where the pixel is more opaque than the coverage, the fill is blended over it
                // with alpha coverage*sourceA/255; coverage 100 on source alpha 200 gives about
                // 78. Otherwise the fill pixel, alpha included, replaces the source pixel.
                if (sourceA > (coverValue & 255)) {
                    byte alpha = TypeChecks.toByte(((double) (coverValue & 255) * sourceA / 255));
                    int color = blendModes.blendArgb(argbPixels[index], targetPixel, alpha);
                    argbPixels[index] = color;
                } else {
                    argbPixels[index] = targetPixel;
                }
            }
        }
    }

    /**
     * Renders color or gradient on mask.
     */
    private void compositeOutside(int[] argbPixels) {
        final int[][] fillPixels = new int[][]{null};
        Rectangle2 targetRect = renderFill(maskProcessor.getSourceBounds(), fillPixels);
        Rectangle2 sourceBounds = maskProcessor.getSourceBounds();
        int startX = targetRect.getX();
        int startY = targetRect.getY();
        int width = targetRect.getWidth();
        int endX = width + startX;
        int sourceWidth = sourceBounds.getWidth();
        endX = Math.min(endX, sourceWidth);
        int height = targetRect.getHeight();
        int endY = startY;
        endY += height;
        int sourceHeight = sourceBounds.getHeight();
        endY = Math.min(endY, sourceHeight);
        startX = Math.max(startX, 0);
        startY = Math.max(startY, 0);

        for (int x = startX; x < endX; x++) {
            for (int y = startY; y < endY; y++) {
                int index = y * sourceWidth + x;
                // The byte is widened with its sign, so the & 255 tests recover coverage in the
                // range 0..255.
                int coverageValue = maskProcessor.getCoverage()[index];
                if ((coverageValue & 255) != 0) {
                    int fillArgb = fillPixels[0][(y - targetRect.getY()) * targetRect.getWidth()
                            + (x - targetRect.getX())];
                    // The fill's alpha is capped at the coverage: coverage 128 under an opaque
                    // fill writes alpha 128, while coverage 200 over a fill of alpha 100 keeps
                    // 100. The source pixel is overwritten whatever its own alpha is.
                    if ((coverageValue & 255) < ((fillArgb >> 24) & 255)) {
                        fillArgb = (fillArgb & 0x00ffffff) | ((coverageValue & 255) << 24);
                    }

                    argbPixels[index] = fillArgb;
                }
            }
        }
    }

    private Rectangle2 renderFill(Rectangle2 layebBounds, int[][] fillDest) {
        int fillSourceKind = fillSource.getKind();
        // bounds starts as a copy of the mask's result bounds, because getResultBounds returns a
        // clone, so CloneTo below overwrites only that copy. Only a GradientSettings fill that
        // does not use mask bounds switches to the layer bounds.
        Rectangle2 bounds = maskProcessor.getResultBounds();
        GradientSettings gradientSetting = TypeChecks.tryCast(fillSource, GradientSettings.class);
        if (gradientSetting != null) {
            if (gradientSetting.usesMaskBounds()) {
                bounds = maskProcessor.getResultBounds();
            } else {
                layebBounds.CloneTo(bounds);
            }
        }

        CachedRasterImage2 destination = new CachedRasterImage2(null, bounds.getWidth(),
                                                                bounds.getHeight());
        try {
            PixelSource pixelRenderer;
            // Kind 0 is a solid color and kind 1 a gradient laid out over bounds. Kind 2 is a
            // pattern laid out over the layer bounds, and any other kind throws.
            switch (fillSourceKind) {
                case 0:
                    ColorFillSettings singleColorSettings = (ColorFillSettings) fillSource;
                    Color2 color = singleColorSettings.getColor();
                    pixelRenderer = new SolidColorLoader(destination, color.toArgb());
                    break;
                case 1:
                    pixelRenderer = new GradientRenderer(destination, bounds, (GradientSettings)
                            fillSource);
                    break;
                case 2:
                    pixelRenderer = new PatternRenderer(destination, layebBounds, (PatternFillSettings)
                            fillSource);
                    break;
                default:
                    throw new ArgumentOutOfRangeException("FillSettings.FillType");
            }

            pixelRenderer.process(destination.getBounds());
            // The whole raster is rendered and copied out before close, which sits in finally so
            // the raster is closed even when a renderer throws.
            fillDest[0] = destination.loadArgb32Pixels(destination.getBounds());
        } finally {
            destination.close();
        }

        // Callers use this rectangle to place the fill pixels against the source array.
        return bounds;
    }
}
