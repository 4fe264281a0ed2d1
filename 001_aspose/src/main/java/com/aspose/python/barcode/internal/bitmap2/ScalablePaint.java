package com.aspose.python.barcode.internal.bitmap2;

import java.awt.Color;
import java.awt.image.ColorModel;

/**
 * <p>This class implements the <code>Paint</code> interface to provide
 * a <code>PaintContext</code> for a pattern that is scaled by a given factor
 * and drawn with a foreground and a background color.</p>
 */
final class ScalablePaint implements java.awt.Paint {

    /**
     * Specified line color.
     */
    Color foreground;

    /**
     * Specified space color.
     */
    Color background;

    /**
     * True if this painter has alpha.
     */
    boolean hasAlpha;

    /**
     * Constructs a <code>ScalablePaint</code> with the specified pattern,
     * scale, line color and space color. A missing color becomes fully
     * transparent.
     *
     * @param pattern    pattern passed to the paint context.
     * @param scale      scaling factor applied before the device transform.
     * @param foreground color of the line segments.
     * @param background color of the space segments.
     */
    public ScalablePaint(int pattern, float scale,
                         Color foreground, Color background) {
        if(background == null) background = transparent;
        if(foreground == null) foreground = transparent;

        // One translucent color is enough to make the paint TRANSLUCENT; only two opaque colors
        // give OPAQUE.
        if (foreground.getAlpha() < 255 || background.getAlpha() < 255) hasAlpha = true;
        this.pattern = pattern;
        this.scale = scale;
        this.foreground = foreground;
        this.background = background;
    }

    /**
     * Constructs a <code>ScalablePaint</code> with the specified pattern,
     * scale and line color; spaces are transparent.
     *
     * @param pattern    pattern passed to the paint context.
     * @param scale      scaling factor applied before the device transform.
     * @param foreground color of the line segments.
     */
    public ScalablePaint(int pattern, float scale, Color foreground) {
        this(pattern, scale, foreground, null);
    }

    /**
     * Creates the <code>PaintContext</code> used to paint the pattern.
     * Interpolation is used unless the hints ask for nearest neighbor.
     *
     * @param cm           The <code>ColorModel</code> that receives the
     *                     <code>Paint</code> data. This is used only as a hint.
     * @param deviceBounds bounds of the rectangle to be painted in device space.
     * @param userBounds   bounds of the rectangle to be painted in user space.
     * @param xform        The <code>AffineTransform</code> from user space
     *                     into device space.
     * @param hints        The set of rendering hints.
     */
    public java.awt.PaintContext
        createContext(java.awt.image.ColorModel cm,
                      java.awt.Rectangle deviceBounds,
                      java.awt.geom.Rectangle2D userBounds,
                      java.awt.geom.AffineTransform xform,
                      java.awt.RenderingHints hints)
    {
        // Interpolation is off only for an explicit nearest-neighbor hint; any other value, or
        // none, keeps it on.
        boolean interp = (hints.get(java.awt.RenderingHints.KEY_INTERPOLATION)
                          != java.awt.RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        // A missing model, or one without alpha when this paint needs alpha, is replaced. Here
        // rgbDefaultModel is the one with an alpha channel, while argbModel has none.
        if (cm == null || (this.hasAlpha && !cm.hasAlpha())) {
            cm = (this.hasAlpha
                  ? rgbDefaultModel
                  : argbModel);
        }

        // preConcatenate makes the result xform × scale, so points are scaled first and then
        // mapped: with scale 2 and a translate of 5 in x, (1,0) becomes (2,0) and then (7,0).
        java.awt.geom.AffineTransform sxform =
                java.awt.geom.AffineTransform.getScaleInstance(scale, scale);
        if (xform != null) {
            sxform.preConcatenate(xform);
        }

        return new Region(pattern, foreground, background, cm, interp, sxform);
    }

    public int getTransparency() {
        return (hasAlpha) ? java.awt.Transparency.TRANSLUCENT : java.awt.Transparency.OPAQUE;
    }

    int pattern;
    float scale;

    /**
     * 24-bit packed RGB with no alpha mask.
     */
    static final java.awt.image.ColorModel argbModel =
            new java.awt.image.DirectColorModel(24,
                                                0xff0000,
                                                0xff00,
                                                0xff);

    /**
     * Default sRGB model with 8-bit alpha.
     */
    static final java.awt.image.ColorModel rgbDefaultModel =
            ColorModel.getRGBdefault();

    private static final Color transparent = new Color(0,0,0,0);
}
