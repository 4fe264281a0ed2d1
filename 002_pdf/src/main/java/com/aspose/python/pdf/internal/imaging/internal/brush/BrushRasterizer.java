/*
 * Draws hatch and image brushes into bitmaps that a caller can encode as pattern tiles. A hatch
 * brush fills a fixed square tile with a hatch paint built from its style and foreground and
 * background colors. An image brush decodes its image bytes and draws them through a texture brush
 * that carries the brush's wrap mode and an optional color remap. The bitmap is the same size as
 * the image. Every graphics context, texture brush and decoded image is disposed in a finally
 * block, while the returned bitmap belongs to the caller.
 */
package com.aspose.python.pdf.internal.imaging.internal.brush;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.brushtypes.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.brushtypes.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ImageCodecHelper;
import com.aspose.python.pdf.internal.imaging.internal.imageattributes.ColorMapEntry;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.path2.HatchPaint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageTextureBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

public final class BrushRasterizer {
    /**
     * Edge length of a hatch tile in pixels; 0x100 is 256, so each tile is 256 by 256.
     */
    public static final int tileSize = 0x100;

    private BrushRasterizer() {
    }

    public static Bitmap rasterizeHatchBrush(HatchBrush brush) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        Bitmap bitmap = new Bitmap(tileSize, tileSize);
        GraphicsContext graphics = GraphicsContext.create(bitmap);
        try {
            // The hatch paint receives the ARGB values of the foreground and background colors,
            // not the Color2 objects themselves.
            HatchPaint hatchPaint = new HatchPaint(brush.getHatchStyle(), brush.getForeColor().getArgb().copy(), brush.getBackColor().getArgb().copy());

            graphics.setPaint2(ArgbColor.getEmpty().copy());
            // Fills the entire tile so the pattern repeats without gaps.
            graphics.fillRectWithBrush(hatchPaint, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        } finally {
            // Disposed even when filling throws; the bitmap itself is not disposed because it is
            // returned.
            graphics.dispose();
        }

        return bitmap;
    }

    public static Bitmap rasterizePatternBrush(ImageBrush imageBrush) {
        if (imageBrush == null) {
            throw new ArgumentNullException("brush");
        }

        // The decoded image is released by the outer finally only after all drawing into the
        // bitmap is done, including when drawing fails.
        RasterImage image = ImageCodecHelper.loadImage(imageBrush.getImageBytes());
        try {
            // One tile is exactly one image, so the pattern repeats at the image's own size.
            Bitmap bitmap = new Bitmap(image.getWidth(), image.getHeight());
            GraphicsContext graphics = GraphicsContext.create(bitmap);
            try {
                ImageTextureBrush brush = createTextureBrush(image, imageBrush);
                try {
                    graphics.fillRectWithBrush(brush, 0, 0, image.getWidth(), image.getHeight());
                } finally {
                    // Release order is texture brush, then graphics context, then source image:
                    // the reverse of the order they were created.
                    brush.dispose();
                }
            } finally {
                graphics.dispose();
            }

            return bitmap;
        } finally {
            image.dispose();
        }
    }

    /**
     * The bounds cover the whole image, so the texture samples the full image; the brush's wrap
     * mode is copied across unchanged.
     */
    private static ImageTextureBrush createTextureBrush(RasterImage image, ImageBrush brushSource) {
        ImageAttributes attributes = createStops(brushSource.getStops());

        RectangleF bounds = new RectangleF(0.0F, 0.0F, image.getWidth(), image.getHeight());
        ImageTextureBrush brush = new ImageTextureBrush(image, bounds, attributes);
        brush.setWrapMode(brushSource.getWrapMode());

        return brush;
    }

    /**
     * Null or empty stops leave the attributes without a color map, so no colors are remapped.
     */
    private static ImageAttributes createStops(Color2[] stops) {
        ImageAttributes attributes = new ImageAttributes();
        if (!hasNoStops(stops)) {
            attributes.setColorMap(toGradientStops(stops));
        }

        return attributes;
    }

    private static boolean hasNoStops(Color2[] stops) {
        return stops == null || stops.length == 0;
    }

    /**
     * Stops are read in pairs: stops[2i] is the color to replace and stops[2i+1] is its
     * replacement. With an odd count the last stop is dropped; 5 stops give 2 entries and stops[4]
     * is ignored. A single stop passes hasNoStops but yields an empty color map.
     */
    private static ColorMapEntry[] toGradientStops(Color2[] stops) {
        ColorMapEntry[] entries = new ColorMapEntry[stops.length / 2];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new ColorMapEntry();

            entries[i].setOldColor(stops[i * 2].getArgb().copy());
            entries[i].setNewColor(stops[i * 2 + 1].getArgb().copy());
        }

        return entries;
    }
}
