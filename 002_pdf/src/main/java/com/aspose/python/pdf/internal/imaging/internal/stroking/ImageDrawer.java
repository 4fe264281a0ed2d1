/*
 * Turns each drawImage overload into one placement: a source rectangle in image pixels and three
 * destination corners in world units, which are then passed to draw. Integer, point, rectangle and
 * unit-based arguments are converted to floats first. draw builds an affine transform from the
 * corners, clips to the source rectangle and paints through a disposable copy of the context's
 * Graphics2D on top of its device transform, recolouring the pixels first when attributes carry a
 * colour matrix. Overloads without a destination size scale by the context's resolution over the
 * image's dpi. The matrix overload skips the corner logic.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.graphics.ColorMatrix;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes.AdjustmentResult;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Draws images for a Graphics2DGraphics. Every form comes down to one: the source rectangle of the
 * image, in pixels, is mapped onto the parallelogram of three destination points (upper-left,
 * upper-right, lower-left) in world coordinates and drawn through the device transform. Without a
 * destination size the image keeps its physical size: its pixels times the graphics resolution
 * over the image resolution.
 */
final class ImageDrawer {
    /**
     * Shared drawing target; it supplies the Graphics2D to copy, the world-to-device transform and
     * the horizontal and vertical resolution used for physical sizes.
     */
    private final Graphics2DGraphics context;

    ImageDrawer(Graphics2DGraphics context) {
        this.context = context;
    }

    void drawImage(RasterImage image, IntPoint point) {
        drawImage(image, (float) point.getX(), (float) point.getY());
    }

    void drawImage(RasterImage image, FloatPoint point) {
        drawImage(image, point.getX(), point.getY());
    }

    void drawImage(RasterImage image, int x, int y) {
        drawImage(image, (float) x, (float) y);
    }

    void drawImage(RasterImage image, float x, float y) {
        // Checked here because physicalWidth reads the image's dpi before draw runs. Example: a
        // 300-pixel-wide image at 300 dpi with a resolution of 96 draws 300 * 96 / 300 = 96 units
        // wide.
        checkImage(image);
        drawImage(image, x, y, physicalWidth(image, image.getWidth()), physicalHeight(image, image.getHeight()));
    }

    void drawImage(RasterImage image, RectI rect) {
        drawImage(image, (float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight());
    }

    void drawImage(RasterImage image, RectangleF rect) {
        drawImage(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    void drawImage(RasterImage image, int x, int y, int width, int height) {
        drawImage(image, (float) x, (float) y, (float) width, (float) height);
    }

    void drawImage(RasterImage image, float x, float y, float width, float height) {
        checkImage(image);
        // The whole image is the source, so a given width and height stretch all pixels into that
        // rectangle.
        draw(image, corners(x, y, width, height), wholeImage(image), null);
    }

    void drawImage(RasterImage image, IntPoint[] destPoints) {
        drawImage(image, toFloat(destPoints));
    }

    void drawImage(RasterImage image, FloatPoint[] destPoints) {
        checkImage(image);
        // The caller's points go straight to draw, which checks for null and for exactly three
        // points, in the order upper-left, upper-right, lower-left.
        draw(image, destPoints, wholeImage(image), null);
    }

    void drawImage(RasterImage image, RectI destRect, RectI srcRect, int srcUnit) {
        drawImage(image, toFloat(destRect), toFloat(srcRect), srcUnit);
    }

    void drawImage(RasterImage image, RectangleF destRect, RectangleF srcRect, int srcUnit) {
        checkImage(image);
        // Only srcRect is scaled from srcUnit to pixels; destRect is not converted and stays in
        // world units.
        draw(image, corners(destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight()),
                toPixels(image, srcRect, srcUnit), null);
    }

    void drawImage(RasterImage image, IntPoint[] destPoints, RectI srcRect, int srcUnit) {
        drawImage(image, toFloat(destPoints), toFloat(srcRect), srcUnit, null);
    }

    void drawImage(RasterImage image, FloatPoint[] destPoints, RectangleF srcRect, int srcUnit) {
        drawImage(image, destPoints, srcRect, srcUnit, null);
    }

    void drawImage(RasterImage image, IntPoint[] destPoints, RectI srcRect, int srcUnit, ImageAttributes attributes) {
        drawImage(image, toFloat(destPoints), toFloat(srcRect), srcUnit, attributes);
    }

    void drawImage(RasterImage image, FloatPoint[] destPoints, RectangleF srcRect, int srcUnit, ImageAttributes attributes) {
        checkImage(image);
        draw(image, destPoints, toPixels(image, srcRect, srcUnit), attributes);
    }

    /**
     * The source part is drawn at its physical size with its upper-left corner at (x, y).
     */
    void drawImage(RasterImage image, int x, int y, RectI srcRect, int srcUnit) {
        drawImage(image, (float) x, (float) y, toFloat(srcRect), srcUnit);
    }

    void drawImage(RasterImage image, float x, float y, RectangleF srcRect, int srcUnit) {
        checkImage(image);
        // Converted once, so the same pixel rectangle both sizes the destination and selects the
        // pixels. Example: with unit 4 and 150 dpi on both axes, a 1 by 2 source becomes 150 by
        // 300 pixels.
        RectangleF pixels = toPixels(image, srcRect, srcUnit);
        draw(image, corners(x, y, physicalWidth(image, pixels.getWidth()), physicalHeight(image, pixels.getHeight())),
                pixels, null);
    }

    void drawImage(RasterImage image, RectI destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit) {
        drawImage(image, destRect, (float) srcX, (float) srcY, (float) srcWidth, (float) srcHeight, srcUnit, null);
    }

    void drawImage(RasterImage image, RectI destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit) {
        drawImage(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit, null);
    }

    void drawImage(RasterImage image, RectI destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
                   ImageAttributes attributes) {
        drawImage(image, destRect, (float) srcX, (float) srcY, (float) srcWidth, (float) srcHeight, srcUnit, attributes);
    }

    void drawImage(RasterImage image, RectI destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
                   ImageAttributes attributes) {
        checkImage(image);
        draw(image, corners(destRect.getX(), destRect.getY(), destRect.getWidth(), destRect.getHeight()),
                toPixels(image, new RectangleF(srcX, srcY, srcWidth, srcHeight), srcUnit), attributes);
    }

    /**
     * Draws the whole image through matrix. With inDeviceSpace the matrix is the whole mapping to
     * the device; otherwise it is applied in world coordinates, before the device transform.
     */
    void drawImage(RasterImage image, Matrix2 matrix, boolean inDeviceSpace) {
        checkImage(image);
        // Works on a copy so that transform changes don't leak into the shared graphics; the copy
        // is disposed in finally even if drawing throws.
        Graphics2D g = (Graphics2D) context.getGraphics2D().create();
        try {
            if (inDeviceSpace) {
                // This replaces the device transform rather than combining with it, so matrix must
                // already map image pixels to device pixels.
                g.setTransform(matrix.toAffineTransform());
            } else {
                g.setTransform(context.getDeviceTransform());
                g.transform(matrix.toAffineTransform());
            }
            // Drawn at the origin of the image's own pixel space, with no clipping and no colour
            // adjustment.
            g.drawImage(image.getImageData().getImage(), 0, 0, null);
        } finally {
            g.dispose();
        }
    }

    private void draw(RasterImage image, FloatPoint[] dest, RectangleF src, ImageAttributes attributes) {
        if (dest == null) {
            throw new ArgumentNullException("destPoints");
        }
        if (dest.length != 3) {
            throw new ArgumentException("Destination points must be three");
        }
        // A zero-size source draws nothing; letting it through would divide by zero in the
        // placement matrix below.
        if (src.getWidth() == 0 || src.getHeight() == 0) {
            return;
        }
        FloatPoint ul = dest[0], ur = dest[1], ll = dest[2];
        // The source rectangle's x axis runs to the upper-right point and its y axis to the
        // lower-left one.
        float sx = src.getWidth(), sy = src.getHeight();
        // The columns are the world steps for one pixel along the source x and y axes. Example:
        // src 0,0,100,50 with ul (10,20), ur (210,20) and ll (10,120) gives a scale of 2 on both
        // axes and an offset of (10,20), so pixel (100,0) lands on (210,20).
        AffineTransform placement = new AffineTransform(
                (ur.getX() - ul.getX()) / sx, (ur.getY() - ul.getY()) / sx,
                (ll.getX() - ul.getX()) / sy, (ll.getY() - ul.getY()) / sy,
                ul.getX(), ul.getY());
        // Moves the source origin onto ul. With a src x of 40, pixel column 40 lands on the
        // upper-left point instead of column 0.
        placement.translate(-src.getX(), -src.getY());

        Image pixels = image.getImageData().getImage();
        // Recolouring produces a new image, so the RasterImage's own data is left unchanged.
        if (attributes != null) {
            pixels = adjust(pixels, attributes);
        }
        Graphics2D g = (Graphics2D) context.getGraphics2D().create();
        try {
            // Order matters: the device transform is set first and placement is appended to it.
            // Image pixels therefore pass through placement into world units and only then to the
            // device.
            g.setTransform(context.getDeviceTransform());
            g.transform(placement);
            // The clip is set after placement, so it is in image pixel coordinates. Pixels outside
            // the source rectangle are cut off even though the whole image is drawn.
            g.clip(new Rectangle2D.Float(src.getX(), src.getY(), src.getWidth(), src.getHeight()));
            g.drawImage(pixels, 0, 0, null);
        } finally {
            g.dispose();
        }
    }

    /**
     * A copy of the image with the attributes' default colour adjustment applied: each channel is
     * scaled and then offset by the colour matrix, both taken as absolute values and clamped at 255.
     */
    private static Image adjust(Image image, ImageAttributes attributes) {
        // When the adjuster gives no colour matrix, the input image itself is returned rather than
        // a copy.
        AdjustmentResult adjustment = attributes.adjuster.getAdjustment(1);
        if (adjustment == null || adjustment.colorMatrix == null) {
            return image;
        }
        ColorMatrix m = adjustment.colorMatrix;
        // Indexed like the packed ARGB word, taken from the matrix diagonal: entry 0 is alpha,
        // then red, green and blue. The offsets come from the matrix's last row and are multiplied
        // by 255 below.
        float[] scale = {Math.abs(m.getMatrix33()), Math.abs(m.getMatrix00()), Math.abs(m.getMatrix11()), Math.abs(m.getMatrix22())};
        float[] offset = {Math.abs(m.getMatrix43()), Math.abs(m.getMatrix40()), Math.abs(m.getMatrix41()), Math.abs(m.getMatrix42())};
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        // Redrawing into an ARGB buffer gives getRGB and setRGB a known pixel layout, whatever the
        // type of the source image.
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            result.getRGB(0, y, width, 1, row, 0, width);
            for (int x = 0; x < width; x++) {
                int color = 0;
                for (int c = 0; c < 4; c++) {
                    // c = 0 selects bits 24..31 (alpha) and c = 3 selects bits 0..7 (blue).
                    int shift = 24 - 8 * c;
                    // The scaled value is clamped first; the offset is then added and the sum
                    // clamped again. Example: a channel of 100 with a scale of 1.5 and an offset
                    // of 0.2 gives 150, then 150 + 51 = 201.
                    float v = Math.min(255f, ((row[x] >>> shift) & 0xFF) * scale[c]);
                    v = Math.min(255f, v + offset[c] * 255f);
                    color |= ((int) v & 0xFF) << shift;
                }
                row[x] = color;
            }
            result.setRGB(0, y, width, 1, row, 0, width);
        }
        return result;
    }

    /**
     * A rectangle given in a GraphicsUnit converted to image pixels: world, display and pixel
     * units are pixels; points, inches, documents (1/300 inch) and millimetres go through the
     * image resolution.
     */
    private static RectangleF toPixels(RasterImage image, RectangleF rect, int unit) {
        // Each axis gets its own factor because the image may have different horizontal and
        // vertical dpi.
        float fx = unitToPixels(unit, image.getDpiX());
        float fy = unitToPixels(unit, image.getDpiY());
        return new RectangleF(rect.getX() * fx, rect.getY() * fy, rect.getWidth() * fx, rect.getHeight() * fy);
    }

    private static float unitToPixels(int unit, float dpi) {
        // Example: unit 3 at 144 dpi gives 2 pixels per point. Any unit not listed leaves the
        // values unchanged, as pixels.
        switch (unit) {
            case 3:
                return dpi / 72f;
            case 4:
                return dpi;
            case 5:
                return dpi / 300f;
            case 6:
                return dpi / 25.4f;
            default:
                return 1f;
        }
    }

    // getMiterLimit and getStrokeWidth return the graphics' horizontal and vertical resolution.
    private float physicalWidth(RasterImage image, float pixels) {
        // Converts image pixels to world units. Example: 72 pixels of a 72 dpi image at a
        // resolution of 96 give 96 units.
        return pixels * context.getMiterLimit() / image.getDpiX();
    }

    private float physicalHeight(RasterImage image, float pixels) {
        return pixels * context.getStrokeWidth() / image.getDpiY();
    }

    private static RectangleF wholeImage(RasterImage image) {
        // Always measured in pixels from 0,0, so no unit conversion applies.
        return new RectangleF(0, 0, image.getWidth(), image.getHeight());
    }

    private static FloatPoint[] corners(float x, float y, float width, float height) {
        // The order matches what draw expects: upper-left, upper-right, lower-left. A negative
        // width or height mirrors the image.
        return new FloatPoint[]{new FloatPoint(x, y), new FloatPoint(x + width, y), new FloatPoint(x, y + height)};
    }

    private static FloatPoint[] toFloat(IntPoint[] points) {
        if (points == null) {
            // Uses the same parameter name as draw, so the integer and float point overloads
            // report a null array the same way.
            throw new ArgumentNullException("destPoints");
        }
        FloatPoint[] result = new FloatPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = new FloatPoint(points[i].getX(), points[i].getY());
        }
        return result;
    }

    private static RectangleF toFloat(RectI rect) {
        return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    private static void checkImage(RasterImage image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
    }
}
