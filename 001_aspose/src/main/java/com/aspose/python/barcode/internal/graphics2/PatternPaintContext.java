package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.graphics.Color2;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Repeating 8x8 pattern paint context.
 * <p>
 * The pattern is rasterized into an ARGB {@link Raster} where pattern cells get the
 * blended foreground/background mix, optional edge cells a lighter mix, and the
 * remaining cells the brush back color.
 * </p>
 * <p>
 * Subclasses decide which tile cells are filled; the edge test is built on that decision.
 * </p>
 */
abstract class PatternPaintContext implements PaintContext
{

    /**
     * Pattern period in device pixels; tile coordinates are taken modulo this.
     */
    protected static final int TILE_SIZE = 8;

    private int blendRed;
    private int blendGreen;
    private int blendBlue;
    private int blendAlpha;
    private int fillRed;
    private int fillGreen;
    private int fillBlue;
    private int fillAlpha;
    private int edgeRed;
    private int edgeGreen;
    private int edgeBlue;
    private int edgeAlpha;
    private boolean withEdge;

    /**
     * Creates the context and pre-computes the per-channel colors. Glyph cells
     * use the weighted foreground/background mix; fill cells use the brush
     * back color directly.
     *
     * @param brush    The brush driving the pattern.
     * @param withEdge true to smooth the pattern edges
     */
    protected PatternPaintContext(BarcodePaint brush, boolean withEdge)
    {
        this.withEdge = withEdge;
        Color2 fg = brush.getForeColor();
        Color2 bg = brush.getBackColor();
        // Pattern cells take 92% foreground with edge smoothing on and pure foreground without it.
        // With foreground 0 and background 255 a channel gives 20.
        float fillReal = withEdge ? 0.92f : 1f;
        blendRed = blendChannel(fg.getRed(), bg.getRed(), fillReal);
        blendGreen = blendChannel(fg.getGreen(), bg.getGreen(), fillReal);
        blendBlue = blendChannel(fg.getBlue(), bg.getBlue(), fillReal);
        blendAlpha = blendChannel(fg.getAlpha(), bg.getAlpha(), fillReal);
        // Fill cells use the background color unblended.
        fillRed = bg.getRed() & 0xFF;
        fillGreen = bg.getGreen() & 0xFF;
        fillBlue = bg.getBlue() & 0xFF;
        fillAlpha = bg.getAlpha() & 0xFF;

        // Edge cells take 25% foreground, 191 for the same colors; without smoothing the edge
        // colors equal the background and are never drawn.
        float edgeReal = withEdge ? 0.25f : 0f;
        edgeRed = blendChannel(fg.getRed(), bg.getRed(), edgeReal);
        edgeGreen = blendChannel(fg.getGreen(), bg.getGreen(), edgeReal);
        edgeBlue = blendChannel(fg.getBlue(), bg.getBlue(), edgeReal);
        edgeAlpha = blendChannel(fg.getAlpha(), bg.getAlpha(), edgeReal);
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public ColorModel getColorModel()
    {
        return ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h)
    {
        // The default RGB model stores bands red, green, blue, alpha, the order of the four
        // samples written per pixel.
        WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
        // Four int samples per pixel; a 10x10 request needs 400 entries.
        int argb_count = w * h * 4;

        int[] pixels = new int[argb_count];


        for (int iy = 0; iy < h; ++iy)
        {
            for (int ix = 0; ix < w; ++ix)
            {
                int pixelIndex = ((iy * w) + ix) * 4;
                // Tile position comes from device coordinates, not from the raster origin.
                int tx = (x + ix) % TILE_SIZE;
                int ty = (y + iy) % TILE_SIZE;

                if (isFilled(tx, ty))
                {
                    pixels[pixelIndex + 0] = blendRed;
                    pixels[pixelIndex + 1] = blendGreen;
                    pixels[pixelIndex + 2] = blendBlue;
                    pixels[pixelIndex + 3] = blendAlpha;
                }
                else
                {
                    // Only cells that are not filled themselves can be edge cells.
                    if (withEdge && isEdgeCell(tx, ty))
                    {
                        pixels[pixelIndex + 0] = edgeRed;
                        pixels[pixelIndex + 1] = edgeGreen;
                        pixels[pixelIndex + 2] = edgeBlue;
                        pixels[pixelIndex + 3] = edgeAlpha;
                    }
                    else
                    {
                        pixels[pixelIndex + 0] = fillRed;
                        pixels[pixelIndex + 1] = fillGreen;
                        pixels[pixelIndex + 2] = fillBlue;
                        pixels[pixelIndex + 3] = fillAlpha;
                    }
                }
            }
        }

        raster.setPixels(0, 0, w, h, pixels);
        return raster;
    }

    /**
     * Indicates whether the tile cell at {@code (tx, ty)} is a fill cell within the
     * pattern tile.
     *
     * @param tx tile-local cell x.
     * @param ty tile-local cell y.
     * @return {@code true} if the cell belongs to the pattern glyph.
     */
    protected abstract boolean isFilled(int tx, int ty);

    /**
     * Determines whether the specified position in the 8x8 tile is part of an edge region.
     * A cell is considered to be on the edge if any of its four direct neighbors is filled,
     * or if {@link #isCornerCell(int, int)} reports it.
     *
     * @param tx x-coordinate in the 8x8 tile.
     * @param ty y-coordinate in the 8x8 tile.
     * @return true if the specified position is an edge cell, false otherwise.
     */
    protected boolean isEdgeCell(int tx, int ty)
    {
        // Neighbour coordinates can be -1 or 8, so isFilled must accept values just outside 0..7.
        if (isFilled(tx + 1, ty) || isFilled(tx - 1, ty)
                || isFilled(tx, ty + 1) || isFilled(tx, ty - 1) || isCornerCell(tx, ty))
        {
            return true;
        }
        return false;
    }

    /**
     * Additional subclass-specific test that marks a cell as an edge cell.
     * Used by {@link #isEdgeCell(int, int)}.
     *
     * @param tx x-coordinate in the 8x8 tile.
     * @param ty y-coordinate in the 8x8 tile.
     * @return true if the specified position counts as an edge cell, false otherwise.
     */
    protected abstract boolean isCornerCell(int tx, int ty);

    /**
     * The weight is clamped to 0..1; the fore channel gets fillReal, the back channel the rest,
     * and the mix is truncated toward zero.
     */
    protected int blendChannel(int foreChannel, int backChannel, double fillReal)
    {
        if (fillReal < 0.0)
        {
            fillReal = 0.0;
        }
        if (fillReal > 1.0)
        {
            fillReal = 1.0;
        }
        return clampChannel((int) (((foreChannel & 0xFF) * fillReal)
                + ((backChannel & 0xFF) * (1.0 - fillReal))));
    }

    /**
     * Limits a channel to 0..255.
     */
    protected int clampChannel(int channel)
    {
        return Math.min(255, Math.max(0, channel));
    }
}
