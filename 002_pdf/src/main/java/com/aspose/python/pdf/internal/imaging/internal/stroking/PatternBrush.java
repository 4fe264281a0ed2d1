/*
 * Turns a raster image into a Java2D TexturePaint for filling shapes. The constructors check the
 * image, the source rectangle and the wrap mode, then store one of three things as the brush's own
 * image: a cropped Bitmap, the image itself, or a rendering of an ImageInfo region. getPaint
 * builds the paint lazily: mirrored wrap modes first expand the image into a larger tile through
 * wrapImage, the pixels are copied, and the color matrix and color map from the attributes are
 * applied to that copy. setTransform, setWrapMode and setTransformMode set texturePaint to null so
 * the next getPaint rebuilds it. createContext either renders the transformed image at device size
 * for wrap mode 4, or rebuilds the paint and leaves the rest to the base class.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.graphics.WrapMode;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes.AdjustmentResult;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageInfo;
import com.aspose.python.pdf.internal.graphics.ColorPair;
import com.aspose.python.pdf.internal.graphics.ColorMatrix;
import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ColorScaler;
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
import java.awt.image.WritableRaster;

public final class PatternBrush extends Brush2 {
    /**
     * The source rectangle, filled in place by the main constructor; ensurePaint passes it to
     * wrapImage, which takes the tile size from its width and height.
     */
    private final RectangleF bounds = new RectangleF();
    /**
     * Cached paint; null means getPaint must build it again.
     */
    private TexturePaint texturePaint;
    /**
     * Holds the cropped Bitmap, the Bitmap from renderMetafile, or the caller's image when
     * isExternalImage is false; dispose sets it to null.
     */
    private RasterImage image;
    private int wrapMode;
    /**
     * Null when no attributes were given, and then applyColorAdjustments does nothing.
     */
    private final ImageAttributes attributes;
    /**
     * Only the value 4 changes anything: createTiledContext then passes it to setInterpolation on
     * the context it draws into.
     */
    private int transformMode = 0;

    /**
     * One saved slot per setting, written by saveState and read by restoreState; the initial
     * values equal the ones saveState sets, so restoreState before any saveState writes those.
     */
    private int savedTextMode = 3;
    private int savedCompositeMode = 0;
    private int savedStrokeJoin = 0;
    private int savedStrokeCap = 0;
    private int savedAntialiasMode = 0;

    @Override
    public Paint getPaint() {
        checkNotDisposed();

        // The first call builds the paint; later calls return the cached one until a setter clears
        // it.
        ensurePaint();

        return texturePaint;
    }

    RectangleF getBounds() {
        return bounds;
    }


    /**
     * The rectangle always starts at 0,0. For an ImageInfo the size comes from the underlying
     * java.awt.Image, otherwise from the RasterImage, so a 640 by 480 image gives (0, 0, 640,
     * 480). The main constructor uses this to check that the source rectangle lies inside the
     * image.
     */
    private static RectangleF computeImageBounds(RasterImage image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        RectangleF bounds;
        if (image instanceof ImageInfo) {
            Image javaImage = image.getImageData().getImage();
            bounds = new RectangleF(0, 0, javaImage.getWidth(null), javaImage.getHeight(null));
        } else {
            bounds = new RectangleF(0, 0, image.getWidth(), image.getHeight());
        }
        return bounds;
    }

    public PatternBrush(RasterImage image) {
        this(image, 0);
    }


    public PatternBrush(
            RasterImage image,
            int wrapMode) {
        this(image, wrapMode, computeImageBounds(image));
    }

    /**
     * Reached only from createTiledContext, which passes false so the freshly drawn Bitmap is kept
     * as it is instead of being cropped.
     */
    private PatternBrush(
            RasterImage image,
            int wrapMode,
            boolean isExternalImage) {
        this(image, wrapMode, computeImageBounds(image), isExternalImage);
    }

    public PatternBrush(RasterImage image, RectI srcRect) {
        this(image, 0, srcRect.copy());
    }

    public PatternBrush(RasterImage image, RectangleF srcRect) {
        this(image, 0, srcRect.copy());
    }

    /**
     * The wrap mode follows the attributes: non-null attributes pick 4, which wrapImage returns
     * unchanged and createContext sends down the tiled path; null picks 0.
     */
    public PatternBrush(RasterImage image, RectI srcRect, ImageAttributes imageAttr) {
        this(image, imageAttr != null ? 4 : 0, srcRect.copy(), imageAttr);
    }

    public PatternBrush(RasterImage image, RectangleF srcRect, ImageAttributes imageAttr) {
        this(image, imageAttr != null ? 4 : 0, srcRect.copy(), imageAttr,
                true);
    }

    public PatternBrush(
            RasterImage image,
            int wrapMode,
            RectI dstRect) {

        this(image, wrapMode, new RectangleF(dstRect.getX(), dstRect.getY(), dstRect.getWidth(), dstRect.getHeight()));
    }


    public PatternBrush(RasterImage image, int wrapMode, RectangleF dstRect) {
        this(image, wrapMode, dstRect, null, true);
    }

    private PatternBrush(RasterImage image, int wrapMode, RectangleF dstRect, boolean isExternalImage) {
        this(image, wrapMode, dstRect, null, isExternalImage);
    }


    private PatternBrush(
            RasterImage image,
            int wrapMode,
            RectI srcRect,
            ImageAttributes imageAttr) {
        this(image, wrapMode, new RectangleF(srcRect.getX(), srcRect.getY(), srcRect.getWidth(), srcRect.getHeight()),
                imageAttr,
                true);
    }


    /**
     * Checks run in order: null image, null rectangle, an empty rectangle or one not inside the
     * image bounds, then an undefined wrap mode. For a 100 by 50 image, the rectangle (90, 0, 20,
     * 10) ends at x 110, so it is not contained and an OutOfMemoryException is thrown before
     * bounds is filled.
     */
    private PatternBrush(
            RasterImage image,
            int wrapMode,
            RectangleF srcRect,
            ImageAttributes imageAttr,
            boolean isExternalImage) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        if (srcRect == null) {
            throw new ArgumentNullException("image");
        }

        if (srcRect.isEmpty() || !computeImageBounds(image).contains(srcRect)) {
            String s = "Out of memory";
            throw new OutOfMemoryException(s);
        }

        if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }

        // Copied before the image branch, so bounds keeps the source offset even though the stored
        // image of a cropped Bitmap holds only the region.
        srcRect.copyTo(bounds);

        // A Bitmap is cropped only when isExternalImage is true; an ImageInfo is rendered through
        // renderMetafile whatever the flag says; any other RasterImage is rejected.
        if (image instanceof Bitmap) {
            this.image = isExternalImage ? ((Bitmap) image).cropRegion(RectI.fromRectF(srcRect)) : image;
        } else if (image instanceof ImageInfo) {
            this.image = renderMetafile((ImageInfo) image, RectI.fromRectF(srcRect));
        } else {
            throw new IllegalArgumentException("Image neither Bitmap nor Metafile");
        }

        this.wrapMode = wrapMode;
        this.attributes = imageAttr;
    }

    /**
     * The tile comes from wrapImage for any non-zero mode, sized from bounds. The TexturePaint
     * anchor is (0, 0, tile width, tile height), so the tile repeats from the user space origin at
     * its own size: bounds of 30 by 20 in mode 1 give a 60 by 20 tile repeating every 60 units.
     */
    private void ensurePaint() {
        if (texturePaint == null) {
            RectangleF dstRect = bounds;
            RasterImage copy;
            if (wrapMode != 0) {
                copy = wrapImage(image, wrapMode, dstRect);

            } else {
                copy = image;
            }

            // Copying the pixels keeps applyColorAdjustments from editing the stored image; the
            // cast needs the active data to be a BufferedImage.
            BufferedImage copyImage = copyImage((BufferedImage) copy.getPropertyBag().getActiveData().getImage());

            this.texturePaint = new TexturePaint(copyImage, new Rectangle2D.Double(
                    0,
                    0,
                    copy.getWidth(),
                    copy.getHeight()));

            // Runs once per built paint because it sits inside the null check; a second getPaint
            // does not adjust the colors again.
            applyColorAdjustments();
        }
    }

    /**
     * copyData(null) allocates a new raster with the same layout and pixels, and the new image
     * reuses the color model and its premultiplied flag; image properties are not carried over.
     */
    static BufferedImage copyImage(BufferedImage javaImage) {
        ColorModel cm = javaImage.getColorModel();
        boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
        WritableRaster raster = javaImage.copyData(null);
        return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
    }

    /**
     * Rebuilds the paint from a fresh copy of the image.
     */
    private void rebuildPaint() {
        // Called from createContext for every mode other than 4, so each such call replaces the
        // image with a fresh Bitmap copy and builds the paint again, running the color adjustments
        // on the new copy.
        image = Bitmap.copyImage((Bitmap) image);
        texturePaint = null;
        ensurePaint();
    }

    /**
     * Edits the paint's own pixel copy in place, row by row through getRGB and setRGB. It returns
     * early without attributes, without a built paint, or when getAdjustment(1) yields nothing.
     * The color matrix runs before the color map, so map entries are matched against colors the
     * matrix has already changed.
     */
    void applyColorAdjustments() {

        if (attributes == null || texturePaint == null || texturePaint.getImage() == null) {
            return;
        }
        ImageAttributes attr = attributes;
        AdjustmentResult adjust = attr.getAdjustment(1);

        if (adjust == null) {
            return;
        }

        // Only the scale and offset of each channel are used, the scale taken as its absolute
        // value. Scaling comes first, then the signed offset, clamped to 0..255. For example, red
        // 200 with scale 0.5 and offset 20 becomes 100, then 120. A scale of -2 acts as 2, and
        // 201 * 0.5 truncates to 100.
        if (adjust.colorMatrix != null) {

            java.awt.image.BufferedImage image = texturePaint.getImage();

            ColorMatrix matrix = adjust.colorMatrix;

            float scalerR = matrix.getMatrix00();
            float scalerG = matrix.getMatrix11();
            float scalerB = matrix.getMatrix22();
            float scalerA = matrix.getMatrix33();

            float offsetR = matrix.getMatrix40();
            float offsetG = matrix.getMatrix41();
            float offsetB = matrix.getMatrix42();
            float offsetA = matrix.getMatrix43();

            int width = image.getWidth();

            int[] row = new int[width];
            int height = image.getHeight();
            for (int y = 0; y < height; y++) {
                image.getRGB(0, y, width, 1, row, 0, width);
                for (int x = 0; x < width; x++) {
                    int color = row[x];

                    int a = color >> 24 & 0xFF;
                    int r = color >> 16 & 0xFF;
                    int g = color >> 8 & 0xFF;
                    int b = color & 0xFF;

                    float sign = 1;

                    // Clamped above at 255; the product can't go negative because the scale is
                    // taken as an absolute value.
                    r = (int) (Math.abs(scalerR * sign) * r > 255 ? 255 : Math.abs(scalerR * sign) * r);
                    g = (int) (Math.abs(scalerG * sign) * g > 255 ? 255 : Math.abs(scalerG * sign) * g);
                    b = (int) (Math.abs(scalerB * sign) * b > 255 ? 255 : Math.abs(scalerB * sign) * b);
                    a = (int) (Math.abs(scalerA * sign) * a > 255 ? 255 : Math.abs(scalerA * sign) * a);

                    // The offset can push a channel below zero, so it is clamped at both ends: 120
                    // with offset -150 gives -30 and then 0.
                    r = (int) Math.max(0, r + offsetR * sign > 255 ? 255 : r + offsetR * sign);
                    g = (int) Math.max(0, g + offsetG * sign > 255 ? 255 : g + offsetG * sign);
                    b = (int) Math.max(0, b + offsetB * sign > 255 ? 255 : b + offsetB * sign);
                    a = (int) Math.max(0, a + offsetA * sign > 255 ? 255 : a + offsetA * sign);

                    color = (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | b & 0xff;
                    row[x] = color;
                }
                image.setRGB(0, y, width, 1, row, 0, width);
            }

        }

        if (adjust.colorMap != null) {

            java.awt.image.BufferedImage image = texturePaint.getImage();

            ColorPair[] colorMap = adjust.colorMap;

            // The pairs are turned into ARGB ints once, so each pixel is compared as a plain int,
            // alpha included.
            int[] sourceColors = new int[colorMap.length];
            int[] destinationColors = new int[colorMap.length];

            for (int i = 0; i < colorMap.length; i++) {
                sourceColors[i] = colorMap[i].getOldColor().toArgb();
                destinationColors[i] = colorMap[i].getNewColor().toArgb();
            }

            int width = image.getWidth();

            int height = image.getHeight();
            int[] col = new int[width];
            for (int y = 0; y < height; y++) {
                image.getRGB(0, y, width, 1, col, 0, width);
                // Tracks whether any pixel in the row changed, so unchanged rows are not written
                // back.
                boolean isNewColor = false;

                for (int x = 0; x < width; x++) {
                    int oldColor = col[x];

                    // The first matching pair wins, and each pixel is compared only with its
                    // original value, so replacements don't chain: with pairs A to B and B to C,
                    // an A pixel ends as B.
                    for (int i = 0; i < sourceColors.length; i++) {
                        int oldColorToCompare = sourceColors[i];

                        if (oldColorToCompare == oldColor) {
                            //then we have to replace it.
                            int newColor = destinationColors[i];
                            col[x] = newColor;
                            isNewColor = true;
                            break;
                        }
                    }
                }
                if (isNewColor) {
                    image.setRGB(0, y, width, 1, col, 0, width);
                }
            }
        }
    }

    /**
     * Builds a larger tile for mirrored modes, with sizes truncated from the rectangle. Mode 1
     * doubles the width, draws the image at the left and draws it again through the matrix (-1, 0,
     * 0, 1, width, 0), which maps x to width minus x, so the right half holds the reflection: a
     * width of 30 gives a 60 wide tile. A size of 1 is not doubled and gets no reflected copy.
     * Mode 4 and any other value return the input object itself.
     */
    public static RasterImage wrapImage(RasterImage bitmap, int wrapMode, RectangleF rect) {
        RasterImage copy;
        int cloneWidth = (int) rect.getWidth();
        int cloneHeight = (int) rect.getHeight();

        switch (wrapMode) {
            case 1: // mirrored along X
                if (cloneWidth != 1) {
                    cloneWidth = 2 * cloneWidth;
                }

                copy = new Bitmap(cloneWidth, cloneHeight, true);

                GraphicsContext g = GraphicsContext.create(copy);

                g.drawImage(bitmap, 0, 0);

                if (cloneWidth != 1) {
                    Matrix2 m = new Matrix2(-1, 0, 0, 1, cloneWidth, 0);
                    g.drawImage(bitmap, m);
                }

                break;

            // Same as mode 1 on the vertical axis: y maps to height minus y, filling the lower
            // half.
            case 2: // mirrored along Y
                if (cloneHeight != 1) {
                    cloneHeight = 2 * cloneHeight;
                }
                copy = new Bitmap(cloneWidth, cloneHeight, true);
                g = GraphicsContext.create(copy);
                g.drawImage(bitmap, 0, 0);
                if (cloneHeight != 1) {
                    Matrix2 m = new Matrix2(1, 0, 0, -1, 0, cloneHeight);
                    g.drawImage(bitmap, m);
                }
                break;

            // Fills four quadrants; the corner copy, flipped on both axes, is drawn only when both
            // sizes were doubled, so a 1 pixel wide image gets just the vertical reflection.
            case 3: { // mirrored along both axes
                if (cloneWidth != 1) {
                    cloneWidth = 2 * cloneWidth;
                }
                if (cloneHeight != 1) {
                    cloneHeight = 2 * cloneHeight;
                }
                copy = new Bitmap(cloneWidth, cloneHeight, true);
                g = GraphicsContext.create(copy);
                g.drawImage(bitmap, 0, 0);
                if (cloneWidth != 1) {
                    Matrix2 mXflip = new Matrix2(-1, 0, 0, 1, cloneWidth, 0);
                    g.drawImage(bitmap, mXflip);
                }
                if (cloneHeight != 1) {
                    Matrix2 mYflip = new Matrix2(1, 0, 0, -1, 0, cloneHeight);
                    g.drawImage(bitmap, mYflip);
                }
                if (cloneWidth != 1 && cloneHeight != 1) {
                    Matrix2 mXYflip = new Matrix2(-1, 0, 0, -1, cloneWidth, cloneHeight);

                    g.drawImage(bitmap, mXYflip);
                }

                break;
            }
            case 4:
            default:
                return bitmap;
        }

        return copy;
    }


    /**
     * Wrap mode 4 builds a context from the transformed image; every other mode rebuilds the paint
     * from a fresh image copy and lets the base class build the context.
     */
    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        if (getWrapMode() == 4) {
            return createTiledContext(cm, deviceBounds, userBounds, xform, hints);
        }

        rebuildPaint();
        return super.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    /**
     * Device size is the right and bottom edge of deviceBounds rounded up, so bounds (10, 10, 100,
     * 50) give a 110 by 60 bitmap; a size below 1 yields an empty context.
     */
    private PaintContext createTiledContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                            AffineTransform xform, RenderingHints hints) {
        if (!currentTransform().isIdentity()) {
            Matrix2.multiply(xform, currentTransform().copy(), 1);
        }

        int deviceWidth = (int) Math.ceil(deviceBounds.getMaxX());
        int deviceHeight = (int) Math.ceil(deviceBounds.getMaxY());

        if (deviceWidth < 1 || deviceHeight < 1) {
            return new EmptyPaintContext();
        }

        // Widening to long keeps the pixel count from overflowing: 50000 by 50000 is 2.5 billion,
        // above Integer.MAX_VALUE, and takes the path below.
        if ((long) deviceWidth * deviceHeight < Integer.MAX_VALUE) {
            int resultImageWidth = deviceWidth;
            int resultImageHeight = deviceHeight;
            Bitmap resultImage = new Bitmap(resultImageWidth, resultImageHeight, true);

            GraphicsContext g = GraphicsContext.create(resultImage);
            if (getTransformMode() == 4) {
                g.setInterpolation(getTransformMode());
            }

            // The brush image is drawn through the full transform into the device-sized bitmap, so
            // the new brush's paint gets an identity transform with the pixels already in place.
            ImageDrawer imgDrawer = new ImageDrawer((Graphics2DGraphics) g);
            imgDrawer.drawImage(getImage(), Matrix2.fromAffine(xform), true);

            // The temporary brush has mode 4, so its ensurePaint gets the bitmap back unchanged
            // from wrapImage, and passing false keeps it from being cropped.
            PatternBrush tempPatternBrush = new PatternBrush(resultImage, getWrapMode(), false);

            return tempPatternBrush.getPaint().
                    createContext(cm, deviceBounds, userBounds, new AffineTransform(), hints);
        }

        Matrix2 matrix = Matrix2.fromAffine(xform);

        // For very large device areas the base class context is built with an identity transform
        // and then wrapped together with the area the transformed image covers.
        PaintContext imageTiled = super.createContext(cm, deviceBounds, userBounds, new AffineTransform(), hints);
        // Without shear the transformed corners (0, 0) and (width, height) are enough to describe
        // an axis-aligned area; with shear the transformed rectangle is kept as a path mask
        // instead.
        if (xform.getShearX() == 0 && xform.getShearY() == 0) {
            IntPoint location = new IntPoint(0, 0);
            IntPoint location2 = new IntPoint(image.getWidth(), image.getHeight());
            matrix.transformPoints(new IntPoint[]{location, location2});

            RectI boundingBox =
                    RectI.create(location.getX(), location.getY(), location2.getX(), location2.getY());

            return new TransformedPaintContext(boundingBox, imageTiled);
        } else {
            VectorPath path = new VectorPath();
            path.addRectangle(0, 0, image.getWidth(), image.getHeight());
            path.applyTransform(matrix);
            return new MaskedPaintContext(path, imageTiled);
        }
    }


    public RasterImage getImage() {
        checkNotDisposed();
        return (RasterImage) image.deepClone();
    }

    public Matrix2 getTransform() {
        checkNotDisposed();
        return currentTransform();
    }

    /**
     * Setting texturePaint to null makes the next getPaint build the paint again.
     */
    public void setTransform(Matrix2 matrix) {
        checkNotDisposed();
        replaceTransform(matrix);
        texturePaint = null;
    }

    public int getWrapMode() {
        checkNotDisposed();
        return wrapMode;
    }

    /**
     * Checked the same way as in the main constructor, and the cached paint is dropped so the new
     * mode takes effect on the next getPaint.
     */
    public void setWrapMode(int wrapMode) {
        checkNotDisposed();
        if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }
        this.wrapMode = wrapMode;
        texturePaint = null;
    }

    /**
     * Every public accessor and transform method calls this first; it relies on isDisposed from
     * the base class and throws ArgumentException.
     */
    private void checkNotDisposed() {
        if (isDisposed()) {
            throw new ArgumentException("TextureBrush object already disposed.");
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Only the image is cloned deeply here; every other field comes from cloneShallow.
     */
    @Override
    public Object deepClone() {
        checkNotDisposed();

        PatternBrush brush = (PatternBrush) cloneShallow();
        if (image != null) {
            brush.image = (RasterImage) image.deepClone();
        }

        return brush;
    }


    /**
     * These transform methods change the base class transform but, unlike setTransform, leave
     * texturePaint as it is.
     */
    public void multiplyBrushTransform(Matrix2 matrix) {
        checkNotDisposed();
        super.prependTransform(matrix);
    }


    public void multiplyBrushTransform(Matrix2 matrix, int matrixOrder) {
        checkNotDisposed();
        super.appendTransform(matrix, matrixOrder);
    }


    public void resetBrushTransform() {
        checkNotDisposed();
        super.resetTransform();
    }


    public void rotateBrush(float angle) {
        checkNotDisposed();
        super.rotate(angle);
    }


    public void rotateBrush(float angle, int matrixOrder) {
        checkNotDisposed();
        super.rotateWithOrder(angle, matrixOrder);
    }


    public void translateBrush(float offsetX, float offsetY) {
        checkNotDisposed();
        super.translate(offsetX, offsetY);
    }


    public void translateBrush(float offsetX, float offsetY, int matrixOrder) {
        checkNotDisposed();
        super.translateWithOrder(offsetX, offsetY, matrixOrder);
    }


    public void scaleBrush(float scaleX, float scaleY) {
        checkNotDisposed();
        super.scale(scaleX, scaleY);
    }


    public void scaleBrush(float scaleX, float scaleY, int matrixOrder) {
        checkNotDisposed();
        super.scaleWithOrder(scaleX, scaleY, matrixOrder);
    }

    /**
     * Unlike the other setters, this makes no disposal check; the cached paint is dropped.
     */
    public void setTransformMode(int mode) {
        this.transformMode = mode;
        texturePaint = null;
    }

    private int getTransformMode() {
        return transformMode;
    }


    @Override
    public void dispose() {
        texturePaint = null;
        image = null;
        releaseResources();
    }


    /**
     * Records five settings of the graphics context and then sets each to a fixed value;
     * restoreState writes the recorded ones back. There is one slot per setting, so a second
     * saveState before restoreState overwrites the first values.
     */
    public void saveState(GraphicsContext graphics) {
        this.savedTextMode = graphics.getTextMode();
        this.savedCompositeMode = graphics.getCompositeMode();
        this.savedStrokeJoin = graphics.getStrokeJoin();
        this.savedStrokeCap = graphics.getStrokeCap();
        this.savedAntialiasMode = graphics.getAntialiasMode();

        graphics.setTextMode(3);
        graphics.setCompositeMode(0);
        graphics.setStrokeJoin(0);
        graphics.setStrokeCap(0);
        graphics.setAntialiasMode(0);
    }

    public void restoreState(GraphicsContext g) {
        g.setTextMode(savedTextMode);
        g.setCompositeMode(savedCompositeMode);
        g.setStrokeJoin(savedStrokeJoin);
        g.setStrokeCap(savedStrokeCap);
        g.setAntialiasMode(savedAntialiasMode);
    }

    /**
     * Scales the region of the BufferedImage given by srcRect through ColorScaler, wraps the
     * result as memory BMP image data at the default DPI, and returns it as a new Bitmap; the cast
     * needs a BufferedImage.
     */
    private Bitmap renderMetafile(ImageInfo metaImage, RectI srcRect) {
        java.awt.image.BufferedImage javaImage = ((java.awt.image.BufferedImage) metaImage.getImageData().getImage());
        java.awt.image.BufferedImage scaledJavaImage =
                ColorScaler.scaleImage(javaImage, srcRect.getX(), srcRect.getY(), srcRect.getWidth(), srcRect.getHeight());

        ImageData imageData =
                new ImageData(scaledJavaImage, null, ImageFormat2.memoryBmp(), ColorUtils.getDefaultDpi(),
                        ColorUtils.getDefaultDpi(), FrameDimension.page()
                );

        return new Bitmap(imageData);
    }
}
