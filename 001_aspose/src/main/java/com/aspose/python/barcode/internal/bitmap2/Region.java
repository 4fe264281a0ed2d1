package com.aspose.python.barcode.internal.bitmap2;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * The paint context of a ScalablePaint: the metafile hatch pattern (0 horizontal, 1 vertical,
 * 2 forward diagonal, 3 backward diagonal, 4 cross, 5 diagonal cross) with an 8-unit period,
 * one unit wide lines in the foreground color and the background in between. Device pixels are
 * mapped back into pattern space through the inverse of the scaled device transform; with
 * interpolation the line edges are blended by their distance.
 */
final class Region implements PaintContext {
    private static final int PERIOD = 8;

    private final int pattern;
    private final Color foreground;
    private final Color background;
    private final ColorModel colorModel;
    private final boolean interpolate;
    private final AffineTransform inverse;

    Region(int pattern, Color foreground, Color background, ColorModel cm, boolean interpolate, AffineTransform xform) {
        this.pattern = pattern;
        this.foreground = foreground;
        this.background = background;
        this.colorModel = cm;
        this.interpolate = interpolate;
        AffineTransform inv;
        try {
            inv = xform.createInverse();
        } catch (NoninvertibleTransformException e) {
            inv = new AffineTransform();
        }
        this.inverse = inv;
    }

    public void dispose() {
    }

    public ColorModel getColorModel() {
        return colorModel;
    }

    public Raster getRaster(int x, int y, int w, int h) {
        WritableRaster raster = colorModel.createCompatibleWritableRaster(w, h);
        double[] pt = new double[2];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                pt[0] = x + i + 0.5;
                pt[1] = y + j + 0.5;
                inverse.transform(pt, 0, pt, 0, 1);
                float cover = coverage(pt[0], pt[1]);
                int argb = blend(foreground, background, cover);
                raster.setDataElements(i, j, colorModel.getDataElements(argb, null));
            }
        }
        return raster;
    }

    /**
     * How much of the foreground a pattern-space point takes: 1 on a line, 0 between lines.
     */
    private float coverage(double px, double py) {
        double d;
        switch (pattern) {
            case 0:
                d = lineDistance(py);
                break;
            case 1:
                d = lineDistance(px);
                break;
            case 2:
                d = lineDistance(px - py) / Math.sqrt(2);
                break;
            case 3:
                d = lineDistance(px + py) / Math.sqrt(2);
                break;
            case 4:
                d = Math.min(lineDistance(px), lineDistance(py));
                break;
            case 5:
                d = Math.min(lineDistance(px - py), lineDistance(px + py)) / Math.sqrt(2);
                break;
            default:
                return 1f;
        }
        if (!interpolate) {
            return d <= 0.5 ? 1f : 0f;
        }
        return (float) Math.max(0, Math.min(1, 1 - d));
    }

    /** Distance of a coordinate to the nearest multiple of the period. */
    private static double lineDistance(double v) {
        double m = v - Math.floor(v / PERIOD) * PERIOD;
        return Math.min(m, PERIOD - m);
    }

    private static int blend(Color fg, Color bg, float t) {
        int a = Math.round(fg.getAlpha() * t + bg.getAlpha() * (1 - t));
        int r = Math.round(fg.getRed() * t + bg.getRed() * (1 - t));
        int g = Math.round(fg.getGreen() * t + bg.getGreen() * (1 - t));
        int b = Math.round(fg.getBlue() * t + bg.getBlue() * (1 - t));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
