/*
 * Wraps a raster image as a tiled AWT paint. Construction checks the image, source rectangle and
 * wrap mode. It then keeps the bitmap cropped to that rectangle (or the caller's bitmap itself
 * when z is false), together with the rectangle and optional image attributes. createPaint builds
 * a TexturePaint on first use: tileImage draws mirrored copies for the flip modes, and
 * applyColorAdjustments rewrites the tile's pixels from a colour matrix. Mode 4 is handled in
 * createContext, which renders the transformed image into a bitmap and tiles that. Transform
 * methods delegate to the base paint's matrix, and dispose sets the opaque flag that later checks
 * treat as disposed.
 */
package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import com.aspose.python.pdf.internal.graphics.WrapMode;
import com.aspose.python.pdf.internal.graphics.ColorMatrix;
import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;
import com.aspose.python.pdf.internal.imaging4.MetafileImage;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.python.pdf.internal.codec.SubImageCopier;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public final class TextureBrush extends BasePaint {

    /**
     * The cached AWT paint. It is null until createPaint first builds it, and setWrapMode and
     * dispose clear it again, so the next createPaint rebuilds it from the current image and mode.
     */
    TexturePaint texturePaint;

    /**
     * Source rectangle in image coordinates, filled once by the constructor. tileImage truncates
     * its width and height to size the tile, and getBounds returns this field itself rather than a
     * copy.
     */
    private final RectangleF bounds = new RectangleF();

    /**
     * After construction this is always a BitmapImage, because every constructor branch stores
     * one; the casts in updatePaint and refreshImage rely on that. dispose sets it back to null.
     */
    private RasterImage image = null;

    /**
     * Only values that WrapMode defines reach this field, checked by the constructor and
     * setWrapMode. Mode 0 uses the image as is, 1 to 3 are mirrored in tileImage, and 4 is handled
     * in createContext.
     */
    private int wrapMode;

    /**
     * Optional colour adjustments. The constructors that take attributes pick wrap mode 4 when
     * this is non-null, and applyColorAdjustments reads channel 1 from it.
     */
    private ImageAttributes imageAttributes = null;

    // Graphics settings saved by saveAdjustments and put back by restoreAdjustments.
    private int savedBrightness = 3;
    /**
     * These hold values between a saveAdjustments call and its restoreAdjustments. Before any
     * save, restore writes 3 and then four zeros.
     */
    private int savedContrast = 0;
    private int savedGamma = 0;
    private int savedAlpha = 0;
    private int savedMode = 0;

    /**
     * The paint is built once and reused until setWrapMode clears texturePaint.
     */
    @Override
    public Paint createPaint() {
        checkNotDisposed();
        if (texturePaint == null) {
            // Passing true makes updatePaint apply the colour adjustments and copy the image first
            // when tileImage returned it unchanged.
            updatePaint(true);
        }
        return texturePaint;
    }

    RectangleF getBounds() {
        return bounds;
    }

    /**
     * Gives the whole image area with origin 0,0. A metafile is measured by its current frame's
     * AWT image; any other image uses getWidth10 and getHeight9. A null image throws
     * ArgumentNullException2 before either path.
     */
    private static RectangleF imageBounds(RasterImage image) {
        if (image == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("image");
        }

        if (image instanceof MetafileImage) {
            Image awtImage = ((MetafileImage) image).getCurrentFrame().getImage();
            return new RectangleF(0, 0, awtImage.getWidth(null), awtImage.getHeight(null));
        }
        return new RectangleF(0, 0, image.getWidth10(), image.getHeight9());
    }

    /**
     * Uses wrap mode 0 and the whole image as the source rectangle.
     */
    public TextureBrush(RasterImage image) {
        this(image, 0);
    }

    public TextureBrush(RasterImage image, int wrapMode) {
        this(image, wrapMode, imageBounds(image));
    }

    public TextureBrush(RasterImage image, Rectangle2 rect) {
        this(image, 0, rect.copy());
    }

    public TextureBrush(RasterImage image, RectangleF rect) {
        this(image, 0, rect.copy());
    }

    /**
     * A non-null attributes object selects wrap mode 4, so createContext renders through the brush
     * matrix; null keeps mode 0.
     */
    public TextureBrush(RasterImage image, Rectangle2 rect, ImageAttributes attributes) {
        this(image, attributes != null ? 4 : 0, rect.copy(), attributes);
    }

    public TextureBrush(RasterImage image, RectangleF rect, ImageAttributes attributes) {
        this(image, attributes != null ? 4 : 0, rect.copy(), attributes, true);
    }

    public TextureBrush(RasterImage image, int wrapMode, Rectangle2 rect) {
        this(image, wrapMode, new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    public TextureBrush(RasterImage image, int wrapMode, RectangleF rect) {
        this(image, wrapMode, rect, null, true);
    }


    private TextureBrush(RasterImage image, int wrapMode, Rectangle2 rect, ImageAttributes attributes) {
        this(image, wrapMode, new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), attributes, true);
    }


    /**
     * With z false a bitmap is stored without cropping, so the brush holds the caller's own image
     * object; every other constructor passes true.
     */
    public TextureBrush(RasterImage image, int wrapMode, boolean z) {
        this(image, wrapMode, imageBounds(image), null, z);
    }

    private TextureBrush(RasterImage image, int wrapMode, RectangleF rect, ImageAttributes attributes,
                         boolean z) {
        if (image == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("image");
        }
        if (rect == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("image");
        }
        // The rectangle must be non-empty and lie inside the image bounds; otherwise the
        // constructor throws OutOfMemoryException.
        if (rect.isEmpty() || !imageBounds(image).contains(rect)) {
            throw new OutOfMemoryException("Out of memory");
        }
        // Checked after the rectangle, so an empty or out-of-range rectangle is reported before a
        // bad wrap mode.
        if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {

            throw new InvalidEnumArgumentException("wrapMode");
        }
        // bounds keeps the float rectangle for tiling, while the crop below uses the integer
        // rectangle that Rectangle2.truncateFrom builds from it.
        rect.copyTo(bounds);
        Rectangle2 intRect = Rectangle2.truncateFrom(rect);

        if (image instanceof BitmapImage) {

            if (z) {
                // A PNG whose integer rectangle has the image's full width and height stores the
                // crop result directly. Every other bitmap has its crop wrapped in a new
                // BitmapImage.
                if ((ImageFormat2.png() == image.getRawFormat())
                    && intRect.getWidth() == image.getWidth() && intRect.getHeight() == image.getHeight()) {
                    BitmapImage bitmap = ((BitmapImage) image).crop(intRect);
                    this.image = bitmap;
                } else {
                    this.image = new BitmapImage(((BitmapImage) image).crop(intRect));
                }

            } else {
                this.image = image;
            }



        } else {
            // Any image that is neither a BitmapImage nor a MetafileImage is rejected here, after
            // the bounds check has already run on it.
            if (!(image instanceof MetafileImage)) {
                throw new IllegalArgumentException("Image neither Bitmap nor Metafile");
            }
            // A metafile becomes a new BitmapImage holding only the integer rectangle's pixels, so
            // the brush keeps no reference to the metafile.
            this.image = toTextureImage((MetafileImage) image, intRect);
        }
        this.wrapMode = wrapMode;
        this.imageAttributes = attributes;
    }

    /**
     * For wrap mode 0 the image is used as is (copied when colour adjustments follow); other
     * modes go through tileImage. The cast to BufferedImage requires the native frame to be one.
     * The anchor puts one tile at the origin, sized to the tile's pixel dimensions.
     */
    private void updatePaint(boolean z) {
        Object o = null;
        RasterImage tiled;
        // tileImage returns the same object for mode 4 as for mode 0, so with z true the copy
        // below also runs for mode 4.
        if (wrapMode != 0) {
            tiled = tileImage(image, wrapMode, bounds);
        } else {
            tiled = image;
        }
        // applyColorAdjustments rewrites the paint's pixels, so an untiled image is copied first.
        if (z && tiled == image) {
            tiled = BitmapImage.copyOf((BitmapImage) image);
        }
        texturePaint = new TexturePaint((BufferedImage) tiled.getCurrentFrame().getImage(),
                new java.awt.geom.Rectangle2D.Double(0, 0, tiled.getWidth10(), tiled.getHeight9()));

        // Adjustments run only after the paint exists, because applyColorAdjustments reads and
        // writes the paint's own image.
        if (z) {
            applyColorAdjustments();
        }
    }

    /**
     * Replaces the held image with the result of BitmapImage.copyOf, then rebuilds the paint
     * without the extra copy or the colour adjustments.
     */
    private void refreshImage() {
        image = BitmapImage.copyOf((BitmapImage) image);
        updatePaint(false);
    }


    /**
     * Rewrites the texture's pixels in place using only the scale and offset terms of channel 1's
     * color matrix. A second call compounds on the already adjusted pixels. Absolute values of the
     * scales are used, so a negative scale acts like a positive one; a negative offset darkens.
     */
    void applyColorAdjustments() {
        // Returns without change when there are no attributes, no paint yet or no paint image, and
        // also when channel 1 has no adjustment or no colour matrix.
        if ((imageAttributes != null) && texturePaint != null && texturePaint.getImage() != null) {
            ImageAttributes.AdjustmentResult channel = imageAttributes.getAdjustment(1);
            if (channel == null) {
                return;
            }
            ColorMatrix colorMatrix = channel.colorMatrix;
            if (colorMatrix == null) {
                return;
            }
            int n = 0;
            java.awt.image.BufferedImage picture = texturePaint.getImage();
            // Walks column by column; each pixel is read, recomputed and written back exactly once
            // per call.
            for (int i = 0; i < picture.getWidth(); i++) {
                for (int j = 0; j < picture.getHeight(); j++) {
                    int rgb = texturePaint.getImage().getRGB(i, j);
                    // Splits the packed ARGB int; for example, 0x80FF4020 gives alpha 128, red
                    // 255, green 64 and blue 32.
                    int alpha = rgb >> 24 & 255;
                    int red = rgb >> 16 & 255;
                    int green = rgb >> 8 & 255;
                    int blue = rgb >> 0 & 255;
                    // factor is fixed at 1, so every term below uses the matrix entry unchanged.
                    float factor = 1.0F;
                    // Scale each channel, then add its offset, clamping at 255.
                    int scaledRed = (int) ((Math.abs((colorMatrix.getMatrix00() * factor)) * red > 255.0F)
                            ? 255.0F
                            : (red * Math.abs((colorMatrix.getMatrix00() * factor))));
                    int scaledGreen = (int) ((Math.abs((colorMatrix.getMatrix11() * factor)) * green > 255.0F)
                            ? 255.0F
                            : (green * Math.abs((colorMatrix.getMatrix11() * factor))));
                    int scaledBlue = (int) ((Math.abs((colorMatrix.getMatrix22() * factor)) * blue > 255.0F)
                            ? 255.0F
                            : (blue * Math.abs((colorMatrix.getMatrix22() * factor))));
                    // Alpha uses the same scale-and-clamp as the colours, with matrix33 as its
                    // scale.
                    int scaledAlpha = (int) ((Math.abs((colorMatrix.getMatrix33() * factor)) * alpha > 255.0F)
                            ? 255.0F
                            : (alpha * Math.abs((colorMatrix.getMatrix33() * factor))));
                    // Worked example: red 200, scale 0.5, offset 30 gives 100, then 130. With
                    // scale 2, 400 clamps to 255 and the offset leaves it at 255; an offset of -30
                    // instead gives 225. Results clamp at 0. The (int) cast truncates, so 201 * 0.5
                    // gives 100.
                    int newRed = (int) Math.max(0.0F, (scaledRed + colorMatrix.getMatrix40() * factor
                            > 255.0F) ? 255.0F : (scaledRed + colorMatrix.getMatrix40() * factor));
                    int newGreen = (int) Math.max(0.0F, (scaledGreen + colorMatrix.getMatrix41() * factor
                            > 255.0F)
                            ? 255.0F
                            : (scaledGreen + colorMatrix.getMatrix41() * factor));
                    int newBlue = (int) Math.max(0.0F, (scaledBlue + colorMatrix.getMatrix42() * factor
                            > 255.0F) ? 255.0F : (scaledBlue + colorMatrix.getMatrix42() * factor));
                    // Alpha stays a float here and is only cast to int when packed.
                    float newAlpha = Math.max(0.0F, (scaledAlpha + colorMatrix.getMatrix43() * factor
                            > 255.0F)
                            ? 255.0F
                            : (scaledAlpha + colorMatrix.getMatrix43() * factor));
                    // Every value is already within 0 to 255, so the masks leave it unchanged and
                    // only place each channel in its byte.
                    n = ((int) newAlpha & 255) << 24 | (newRed & 255) << 16
                            | (newGreen & 255) << 8 | (newBlue & 255) << 0;
                    // setRGB writes into the TexturePaint's own image, so the existing paint
                    // changes and no new paint is built.
                    texturePaint.getImage().setRGB(i, j, n);
                }
            }
        }
    }

    // Builds the tile for the flip modes by drawing mirrored copies next to the original.
    public static RasterImage tileImage(RasterImage image, int wrapMode, RectangleF bounds) {
        Object o = null;
        Object o1 = null;
        // Tile size comes from bounds truncated to whole pixels, not from the image; bounds of
        // 10.6 by 6.2 give a base of 10 by 6.
        int width = (int) bounds.getWidth();
        int height = (int) bounds.getHeight();
        RasterImage result;
        switch (wrapMode) {
            case 0:
            // Modes 0 and 4 need no mirroring, so the input image itself is returned and no new
            // bitmap is made.
            case 4:
                result = image;
                break;
            case 1:
                // For width 10 the tile becomes 20 wide: the original is drawn at the left and a
                // copy flipped across x fills 10 to 20. A width of 1 is neither doubled nor
                // mirrored.
                if (width != 1) {
                    width *= 2;
                }

                result = new BitmapImage(width, height);
                Graphics2 graphics = Graphics2.create(result);

                graphics.drawImage(image, new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2());
                // The drawImage10 casts require the Graphics2 returned by create to be a
                // TextRenderer; otherwise they throw ClassCastException.
                if (width != 1) {
                    ((TextRenderer) graphics).drawImage10(image,
                            new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(-1, 0, 0, 1, (float) width, 0), true);
                }

                break;
            case 2:
                // Same as mode 1 but vertical: a height of 6 becomes 12, with the flipped copy
                // filling rows 6 to 12.
                if (height != 1) {
                    height *= 2;
                }

                result = new BitmapImage(width, height);
                graphics = Graphics2.create(result);

                graphics.drawImage(image, new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2());
                if (height != 1) {
                    ((TextRenderer) graphics).drawImage10(image,
                            new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1, 0, 0, -1, 0, (float) height), true);
                }
                break;
            // Mode 3 draws up to four copies: the original, a horizontal mirror, a vertical
            // mirror, and a copy mirrored both ways in the far corner. A 10 by 6 base gives a 20
            // by 12 tile.
            case 3:
                if (width != 1) {
                    width *= 2;
                }
                if (height != 1) {
                    height *= 2;
                }
                result = new BitmapImage(width, height);
                graphics = Graphics2.create(result);

                ((TextRenderer) graphics).drawImage(image, new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2());
                if (width != 1) {
                    ((TextRenderer) graphics).drawImage10(image,
                            new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(-1, 0, 0, 1, (float) width, 0), true);
                }
                if (height != 1) {
                    ((TextRenderer) graphics).drawImage10(image,
                            new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(1, 0, 0, -1, 0, (float) height), true);
                }
                // The corner copy needs both dimensions doubled, so a 1-pixel side leaves only the
                // mirror along the other axis.
                if ((width != 1) && (height != 1)) {
                    ((TextRenderer) graphics).drawImage10(image,
                            new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(-1, 0, 0, -1, (float) width,
                                    (float) height), true);
                }

                break;
            // Values other than 0 to 4 return the image unchanged; this public static method
            // accepts any int, unlike the constructor and setWrapMode.
            default:
                result = image;
                break;
        }

        return result;
    }


    @Override
    public PaintContext createContext(ColorModel colorModel, Rectangle rectangle2D, Rectangle2D rectangle2D1, AffineTransform affineTransform, RenderingHints renderingHints) {
        // Only mode 4 takes this path; every other mode uses the base class context.
        if (getWrapMode() == 4) {
            // The brush matrix is folded in only when it is invertible; otherwise the image is
            // drawn with the incoming transform alone. The draw below reads this same transform
            // object.
            if (getMatrix().isInvertible()) {
                com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2.multiplyInto(affineTransform,
                        getMatrix().toAffineTransform(), 1);
            }

            // Draw the transformed image once and tile the result untransformed.
            BitmapImage bitmap = new BitmapImage((int) Math.ceil(rectangle2D1.getMaxX()),
                    (int) Math.ceil(rectangle2D1.getMaxY()));
            com.aspose.python.pdf.internal.drawing2.Graphics2 graphics
                    = com.aspose.python.pdf.internal.drawing2.Graphics2.create(bitmap);

            // The target bitmap reaches from the origin to the rounded-up right and bottom edges
            // of rectangle2D1; edges at 99.2 and 50.5 give 100 by 51.
            graphics.drawImage(getImage(), com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2.fromAffineTransform(affineTransform));

            // The new brush's createPaint yields an AWT TexturePaint, so this createContext call
            // belongs to AWT and does not come back here. The identity transform keeps the already
            // transformed pixels from being transformed twice.
            return new TextureBrush(bitmap, getWrapMode()).createPaint().createContext(
                    colorModel, rectangle2D, rectangle2D1, new AffineTransform(), renderingHints);

        } else {
            return super.createContext(colorModel, rectangle2D, rectangle2D1, affineTransform, renderingHints);

        }
    }


    public RasterImage getImage() {
        {


            checkNotDisposed();
            // Works on a deep clone, so the image returned is the clone's field and not this
            // brush's own image field.
            TextureBrush brush = (TextureBrush)this.deepClone();
            Graphics2.create(brush.image).getGraphics2D().setPaint(brush);

            return brush.image;


        }

    }

    public com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 getTransform() {


        checkNotDisposed();
        return getMatrix();

    }


    public void setTransform(com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 value) {


        checkNotDisposed();
        setMatrix(value);

    }


    public int getWrapMode() {


        checkNotDisposed();
        return wrapMode;

    }

    public void setWrapMode(int value) {


        checkNotDisposed();
        if (!EnumBase.isDefined(WrapMode.class, value)) {

            throw new InvalidEnumArgumentException("wrapMode");
        }
        this.wrapMode = value;
        // Clearing the cached paint makes the next createPaint rebuild the tile for the new mode;
        // bounds and image stay as they are.
        texturePaint = null;

    }


    /**
     * Disposal is recorded through the base paint's opaque flag, which dispose sets. Most public
     * methods call this first, but dispose does not, so disposing twice does not throw.
     */
    private void checkNotDisposed() {
        if (isOpaque()) {
            throw new ArgumentException2("TextureBrush object already disposed.");
        }
    }


    @Override
    public Object deepClone() {
        checkNotDisposed();
        TextureBrush brush = (TextureBrush)this.copy();
        if (image != null) {
            // The clone's image is set from image.deepClone() rather than left as copy() produced
            // it.
            brush.image = (RasterImage)image.deepClone();
        }
        return brush;
    }


    public void multiplyTransform(com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix) {

        checkNotDisposed();
        {
            super.multiply(matrix);
        }

    }

    public void multiplyTransform(com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, int order) {

        checkNotDisposed();
        {
            super.multiplyOrdered(matrix, order);
        }

    }

    public void resetTransform() {

        checkNotDisposed();
        super.resetMatrix();

    }

    public void rotateTransform(float angle) {

        checkNotDisposed();
        super.rotate(angle);

    }

    public void rotateTransform(float angle, int order) {

        checkNotDisposed();
        super.rotateOrdered(angle, order);

    }

    public void translateTransform(float dx, float dy) {

        checkNotDisposed();
        super.scale(dx, dy);

    }

    public void translateTransform(float dx, float dy, int order) {

        checkNotDisposed();
        super.scaleOrdered(dx, dy, order);

    }


    public void scaleTransform(float sx, float sy) {

        checkNotDisposed();
        super.translate(sx, sy);

    }

    public void scaleTransform(float sx, float sy, int order) {

        checkNotDisposed();
        super.translateOrdered(sx, sy, order);

    }

    @Override
    public void dispose() {

        // After this, every method that calls checkNotDisposed throws ArgumentException2.
        texturePaint = null;
        image = null;
        setOpaque();

    }


    /**
     * Stores five values read from graphics, then writes fixed values to five settings. Pair it
     * with restoreAdjustments on the same graphics; a second save before restoring overwrites the
     * first stored values.
     */
    public void saveAdjustments(Graphics2 graphics) {
        savedBrightness = graphics.getTextAntiAlias();
        savedContrast = graphics.getCompositeRule();
        savedGamma = graphics.getCompositeRuleValue();
        savedAlpha = graphics.getCompositeMode();
        savedMode = graphics.getLineCap();
        graphics.setTextAntiAlias(3);
        graphics.setLineJoin(0);
        graphics.setMiterLimit(0);
        graphics.setCompositeRule(0);
        graphics.setAntiAlias(0);
    }


    /**
     * Writes back whatever the latest saveAdjustments stored, or the field defaults if none ran.
     */
    public void restoreAdjustments(Graphics2 graphics) {
        graphics.setTextAntiAlias(savedBrightness);
        graphics.setLineJoin(savedContrast);
        graphics.setMiterLimit(savedGamma);
        graphics.setCompositeRule(savedAlpha);
        graphics.setAntiAlias(savedMode);
    }

    /**
     * Copies the integer rectangle out of the metafile's current frame, which must be a
     * BufferedImage for the cast. The copy is wrapped as one memory-bitmap frame at the default
     * DPI inside a new BitmapImage.
     */
    private BitmapImage toTextureImage(MetafileImage metafile, Rectangle2 rect) {
        java.awt.image.BufferedImage bufferedImage = SubImageCopier.copyRegion(
                (java.awt.image.BufferedImage) metafile.getCurrentFrame().getImage(),
                rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());

        ImageData frame = new ImageData(bufferedImage, null, ImageFormat2.memoryBmp(),
                ColorUtils.getDefaultDpi(),
                ColorUtils.getDefaultDpi(),
                FrameDimension.page());
        return new BitmapImage(new PropertyBag(frame));
    }

}
