/*
 * Turns a LinearGradientBrush into paint contexts by three routes, all of which first combine a
 * copy of the caller's device transform with the brush transform. createSpec derives stops and
 * colors from the brush's color blend, its blend factors or its own colors. createPaintContext
 * fills pixels directly through GradientPaintContext. createGradientContext delegates to AWT's
 * LinearGradientPaint. createTransformedContext renders the gradient once into a small tile and
 * paints it through a TextureBrush.
 */
package com.aspose.python.barcode.internal.gradient;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.TextureBrush;
import com.aspose.python.barcode.internal.graphics2.FloatPair;
import com.aspose.python.barcode.internal.graphics2.LinearGradientBrush;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.graphics2.WeightedItems;
import com.aspose.python.barcode.internal.rendering.RenderUtils;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public class GradientPaintFactory {

    /**
     * Largest side, in pixels, that computeTileSize can give a rendered tile.
     */
    private final static int TILE_SIZE = 0x100;

    private final LinearGradientBrush brush;

    public GradientPaintFactory(LinearGradientBrush brush) {
        this.brush = brush;
    }

    public GradientSpec createSpec() {
        // Default stops when neither blend applies: positions 0 and 1, with the brush's color
        // array unchanged.
        float[] fractions = new float[]{0f, 1f};

        Color2[] colors = brush.getColors();
        Color2 firstColor = colors[0];
        Color2 lastColor = colors[1];

        FloatPair blend = brush.getBlend();
        WeightedItems colorBlend = brush.getColorBlendSet()
                ? brush.getColorBlend()
                : null;

        // A color blend with items takes precedence over blend factors. Weights and items are
        // copied into arrays sized from each array separately.
        if (colorBlend != null && colorBlend.getItems() != null && colorBlend.getItems().length > 0) {
            fractions = new float[colorBlend.getWeights().length];
            colors = new Color2[colorBlend.getItems().length];

            for (int i = 0; i < colorBlend.getWeights().length; i++) {
                fractions[i] = colorBlend.getWeights()[i];
            }

            for (int i = 0; i < colorBlend.getItems().length; i++) {
                Color2 color;

                // Gamma is applied to the blend colors only when gamma correction is on and no
                // blend factors are set.
                if (brush.getBlendSet() || !brush.getGammaCorrection()) {
                    color = colorBlend.getItems()[i];
                } else {
                    color = Color2.fromArgb(RenderUtils.applyDefaultGamma(colorBlend.getItems()[i].getArgb()));
                }

                colors[i] = color;
            }
        } else if (brush.getBlendSet() && blend != null) {
            // Blend factors take their positions from the first array. One color is built per
            // weight in the second array by linear interpolation between the first and last brush
            // colors.
            fractions = new float[blend.getFirst().length];
            colors = new Color2[blend.getSecond().length];

            for (int i = 0; i < blend.getFirst().length; i++) {
                fractions[i] = blend.getFirst()[i];
            }

            // Even indices interpolate back from the last color and odd ones forward from the
            // first; both give the same value up to float rounding. Example: alpha 0 to 255 with
            // weight 0.5 gives (int)127.5 = 127 either way.
            boolean flag = true;

            float alpha = (lastColor.getAlpha() & 0xff) - (firstColor.getAlpha() & 0xff);
            float red = (lastColor.getRed() & 0xff) - (firstColor.getRed() & 0xff);
            float green = (lastColor.getGreen() & 0xff) - (firstColor.getGreen() & 0xff);
            float blue = (lastColor.getBlue() & 0xff) - (firstColor.getBlue() & 0xff);

            for (int i = 0; i < blend.getSecond().length; i++) {
                float weight = blend.getSecond()[i];

                try {
                    colors[i] = flag
                            ? Color2.fromArgb(
                            (int) ((lastColor.getAlpha() & 0xff) - alpha * (1.0f - weight)),
                            (int) ((lastColor.getRed() & 0xff) - red * (1.0f - weight)),
                            (int) ((lastColor.getGreen() & 0xff) - green * (1.0f - weight)),
                            (int) ((lastColor.getBlue() & 0xff) - blue * (1.0f - weight)))
                            : Color2.fromArgb(
                            (int) ((firstColor.getAlpha() & 0xff) + alpha * weight),
                            (int) ((firstColor.getRed() & 0xff) + red * weight),
                            (int) ((firstColor.getGreen() & 0xff) + green * weight),
                            (int) ((firstColor.getBlue() & 0xff) + blue * weight));
                } catch (Exception ignored) {
                    // The entry is left null when the color cannot be built.
                }

                flag = !flag;
            }
        }

        FloatPoint startPoint = brush.getStartPoint();
        FloatPoint endPoint = brush.getEndPoint();

        // The spec's cycle is the brush wrap mode, and its alpha flag carries the brush's
        // gamma-correction setting, which GradientPaintContext passes to ColorMapper.
        return new GradientSpec(startPoint, endPoint, fractions, colors, brush.getWrapMode(), brush.getGammaCorrection());
    }

    public PaintContext createPaintContext(AffineTransform transform) {
        // The transform is copied first, so appending the brush transform cannot change the
        // caller's object.
        Matrix matrix = Matrix.fromTransform(new AffineTransform(transform));
        matrix.append(brush.getTransform());
        return new GradientPaintContext(matrix, createSpec());
    }

    /**
     * Uses the same combined matrix as createPaintContext, but paints from a pre-rendered tile;
     * the color model, bounds and hints go to the texture context.
     */
    public PaintContext createTransformedContext(ColorModel colorModel, Rectangle deviceBounds, Rectangle2D userBounds,
                                                 AffineTransform transform, RenderingHints hints) {
        Matrix matrix = Matrix.fromTransform(new AffineTransform(transform));
        matrix.append(brush.getTransform());
        GradientSpec spec = createSpec();
        return createTiledContext(colorModel, deviceBounds, userBounds, hints, matrix, new GradientSpec(spec.getStart(),
                spec.getEnd(), spec.getFractions(), spec.getColors(), brush.getWrapMode(), brush.getGammaCorrection()));
    }

    public PaintContext createGradientContext(ColorModel colorModel, Rectangle deviceBounds, Rectangle2D userBounds,
                                              AffineTransform transform, RenderingHints hints) {
        Matrix matrix = Matrix.fromTransform(new AffineTransform(transform));
        matrix.append(brush.getTransform());

        GradientSpec spec = createSpec();

        Color[] colors = new Color[spec.getColors().length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = spec.getColors()[i].toAwt();
        }

        // The wrap mode is not consulted here; AWT's reflect cycle is always used.
        // LinearGradientPaint throws IllegalArgumentException unless the fractions strictly
        // increase within 0..1 and match the color count.
        return new LinearGradientPaint(spec.getStart().getX(), spec.getStart().getY(),
                spec.getEnd().getX(), spec.getEnd().getY(), spec.getFractions(),
                colors, MultipleGradientPaint.CycleMethod.REFLECT)
                .createContext(colorModel, deviceBounds, userBounds, matrix.getTransform(), hints);
    }

    private PaintContext createTiledContext(ColorModel colorModel, Rectangle deviceBounds, Rectangle2D userBounds,
                                            RenderingHints hints, Matrix matrix, GradientSpec spec) {
        FloatPoint startPoint = brush.getStartPoint();
        FloatPoint endPoint = brush.getEndPoint();
        // The tile stands for the rectangle spanned by the brush's start and end points, and the
        // gradient is redrawn inside it from the tile's corner (0,0) to (width,height).
        RectF rect = RectF.fromEdges(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY());

        // Compute tile size.
        IntSize tileSize = computeTileSize(rect);

        // Compute linear tile transform 'T'.
        Matrix transform = computeTileTransform(rect, tileSize);

        // Generate a tile.
        RasterBitmap tile = renderTile(tileSize, new GradientSpec(new FloatPoint(0, 0),
                new FloatPoint(tileSize.getWidth(), tileSize.getHeight()), spec.getFractions(),
                spec.getColors(), spec.getCycle(), spec.isAlpha()));

        // Transform tile using the inverse of 'T' followed by the matrix.
        TextureBrush texture = transformTile(tile, transform, matrix);

        // An identity transform is passed because the texture already carries the full device
        // mapping set in transformTile.
        return texture.createContext(colorModel, deviceBounds, userBounds, new AffineTransform(), hints);
    }

    /**
     * Starts from a 256 square and shrinks one side to the rectangle's aspect ratio. It then
     * scales down to the rectangle's own area when that is smaller. Example: a 100x50 rectangle
     * gives aspect 2 and a 256x128 tile with area 32768, which is above 5000, so the scale is
     * 6.5536, its root is 2.56 and the result is 100x50. A 1000x500 rectangle stays 256x128.
     */
    private IntSize computeTileSize(RectF rect) {
        double tileWidth = (double) TILE_SIZE;
        double tileHeight = (double) TILE_SIZE;

        // Adjust tile dimensions to approximately preserve the world aspect ratio.
        double aspectRatio = rect.getWidth() / rect.getHeight();

        if (aspectRatio > 1) {
            // Wide tile
            tileHeight /= aspectRatio;
        } else {
            tileWidth *= aspectRatio;
        }

        double oldArea = tileWidth * tileHeight;
        double newArea = rect.getWidth() * rect.getHeight();

        if (oldArea > newArea) {
            double scale = oldArea / newArea;
            tileWidth /= Math.sqrt(scale);
            tileHeight /= Math.sqrt(scale);
        }

        // Each side is rounded and kept at least one pixel, so very thin rectangles still give a
        // valid image.
        return new IntSize(Math.max(1, (int) Math.round(tileWidth)), Math.max(1, (int) Math.round(tileHeight)));
    }

    private Matrix computeTileTransform(RectF rect, IntSize tileSize) {
        // The same factor on both axes keeps the tile undistorted. Example: a 1000x500 rectangle
        // and a 256x128 tile give 0.256.
        float tileScale = Math.max(tileSize.getWidth(), tileSize.getHeight()) / Math.max(rect.getWidth(), rect.getHeight());

        float offsetX = -rect.getX();
        float offsetY = -rect.getY();

        // T combines this scale with a shift by the negated rectangle origin, mapping the brush
        // rectangle onto the tile.
        Matrix transform = new Matrix();
        transform.scale(tileScale, tileScale);
        transform.translate(offsetX, offsetY);
        return transform;
    }

    private RasterBitmap renderTile(IntSize tileSize, GradientSpec spec) {
        // An ARGB image keeps translucent gradient colors in the tile; the graphics is disposed
        // once the single fill is done.
        RasterBitmap bitmap = RasterBitmap.fromBufferedImage(new BufferedImage(tileSize.getWidth(), tileSize.getHeight(),
                BufferedImage.TYPE_INT_ARGB));
        Graphics2 g = Graphics2.fromImage(bitmap);

        g.getGraphics2().setPaint(new GradientPaintAdapter(spec));
        g.getGraphics2().fill(new Rectangle(0, 0, tileSize.getWidth(), tileSize.getHeight()));
        g.getGraphics2().dispose();

        return bitmap;
    }

    private TextureBrush transformTile(RasterBitmap tile, Matrix tileTransform, Matrix matrix) {
        // Working on a copy keeps T intact. Its inverse takes tile pixels back to brush space and
        // is then combined with the device matrix using order argument 1.
        Matrix transform = tileTransform.copy();
        transform.invert();
        transform.multiply(matrix, 1);

        TextureBrush texture = new TextureBrush(tile, brush.getWrapMode());
        texture.setTransform3(transform);

        return texture;
    }
}
