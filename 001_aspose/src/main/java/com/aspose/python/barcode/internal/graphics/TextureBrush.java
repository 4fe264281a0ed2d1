/*
 * A brush that paints by repeating a rectangle cut from an image. The constructors check the
 * source rectangle and copy its region from a RasterBitmap, or from a metafile's frame, into a
 * private raster. When painting starts, createContext builds wrappedImage once through
 * prepareWrappedImage: modes 1 to 3 tile a mirrored copy, and any other mode uses a plain copy.
 * Any color matrix in the image attributes is then applied to that copy. Mode 4 draws the
 * transformed image into a buffer the size of the device area, and every other mode tiles it with
 * java.awt.TexturePaint. Most public members throw once dispose has run.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidEnumArgumentException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exif.ColorMatrix;
import com.aspose.python.barcode.internal.exif.FrameDimension;
import com.aspose.python.barcode.internal.exif.ImageAttributes;
import com.aspose.python.barcode.internal.exif.ImageFormat;
import com.aspose.python.barcode.internal.exif.ImageFrame;
import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.emfplus3.WrapMode;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;
import com.aspose.python.barcode.internal.rendering.ImageRenderer;
import com.aspose.python.barcode.internal.rendering.RenderUtils;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public final class TextureBrush extends BaseBrush {
	/**
	 * Uses wrap mode 0 and the whole image, as measured by getImageBounds.
	 */
	public TextureBrush(EncodedImage image) {
		this(image, 0);
	}

	/**
	 * The source rectangle in image coordinates, stored before cropping. wrapImage takes its
	 * output size from this rectangle, not from the cropped raster.
	 */
	private final RectF bounds = new RectF();

	public TextureBrush(EncodedImage image, int wrapMode) {
		this(image, wrapMode, TextureBrush.getImageBounds(image));
	}

	private RasterBitmap image = null;

	public TextureBrush(EncodedImage image, IntRect dstRect) {
		this(image, 0, dstRect.copy());
	}

	public TextureBrush(EncodedImage image, RectF dstRect) {
		this(image, 0, dstRect.copy());
	}

	/**
	 * Passing image attributes forces wrap mode 4, so createContext draws one transformed copy
	 * instead of a tile. A null value gives mode 0.
	 */
	public TextureBrush(EncodedImage image, IntRect dstRect, ImageAttributes imageAttr) {
		this(image, imageAttr != null ? 4 : 0, dstRect.copy(), imageAttr);
	}

	public TextureBrush(EncodedImage image, RectF dstRect, ImageAttributes imageAttr) {
		this(image, imageAttr != null ? 4 : 0, dstRect.copy(), imageAttr);
	}

	public TextureBrush(EncodedImage image, int wrapMode, IntRect dstRect) {
		this(image, wrapMode, new RectF(dstRect.getX(), dstRect.getY(), dstRect.getWidth(), dstRect.getHeight()));
	}

	public TextureBrush(EncodedImage image, int wrapMode, RectF dstRect) {
		this(image, wrapMode, dstRect, (ImageAttributes) null);
	}

	private TextureBrush(EncodedImage image, int wrapMode, IntRect dstRect, ImageAttributes imageAttr) {
		this(image, wrapMode, new RectF(dstRect.getX(), dstRect.getY(), dstRect.getWidth(), dstRect.getHeight()),
				imageAttr);
	}

	private int wrapMode;

	/**
	 * The checks run in order: null, then the rectangle, then the wrap mode. The rectangle must be
	 * non-empty and fit inside the image. For a 100×50 image, a rectangle at x 90 with width 20
	 * reaches 110 and throws OutOfMemoryException.
	 */
	private TextureBrush(EncodedImage image, int wrapMode, RectF dstRect, ImageAttributes imageAttr) {
		if (image == null) {
			throw new ArgumentNullException("image");
		}
		if (dstRect == null) {
			throw new ArgumentNullException("image");
		}
		if (dstRect.isEmpty() || !TextureBrush.getImageBounds(image).contains(dstRect)) {
			throw new OutOfMemoryException("Out of memory");
		}
		if (EnumBase.isDefined(WrapMode.class, wrapMode) == false) {
			throw new InvalidEnumArgumentException("wrapMode");
		}

		dstRect.copyTo(bounds);

		if (image instanceof RasterBitmap) {
			// The float rectangle is rounded to whole pixels before cropping, so the raster can
			// differ slightly from bounds.
			this.image = ((RasterBitmap) image).cropRegion(IntRect.fromFloatRound(dstRect));
		} else if (image instanceof MetafileImage) {
			this.image = cloneImage((MetafileImage) image, IntRect.fromFloatRound(dstRect));
		} else {
			throw new IllegalArgumentException("Image neither Bitmap nor Metafile");
		}

		this.wrapMode = wrapMode;
		this.imageEffects = imageAttr;
	}

	@Override
	public Paint getPaint() {
		checkNotDisposed();
		return this;
	}

	/**
	 * When true, the hints passed to createContext are ignored. Hints from a new 1×1 raster's
	 * graphics are used instead.
	 */
	private boolean useHints = true;

	@Override
	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		if (getTransform().isInvertible())
			Matrix.concat(xform, getTransform().getTransform(), 1);

		RenderingHints effectiveHints = useHints
				? Graphics2.fromImage(new RasterBitmap(1, 1)).getGraphics2().getRenderingHints()
				: hints;

		// The wrapped image is built on the first paint and reused after that. Only setWrapMode
		// clears it.
		prepareWrappedImage();
		if (getWrapMode() == 4)
			return createTextureContext(cm, deviceBounds, userBounds, xform, effectiveHints);
		return createTileContext(wrappedImage, cm, deviceBounds, userBounds, xform, effectiveHints);
	}

	@Override
	public int getTransparency() {
		return isDisposed() ? OPAQUE : TRANSLUCENT;
	}

	public EncodedImage getImage() {
		checkNotDisposed();
		// Returns a deep clone, so callers cannot change the pixels this brush paints with.
		return (EncodedImage) image.deepClone();
	}

	public Matrix getTransform2() {
		checkNotDisposed();
		return super.getTransform();
	}

	public void setTransform3(Matrix value) {
		checkNotDisposed();
		super.setTransform2(value);
	}

	public int getWrapMode() {
		checkNotDisposed();
		return wrapMode;
	}

	public void setWrapMode(int value) {
		checkNotDisposed();
		if (EnumBase.isDefined(WrapMode.class, value) == false) {
			throw new InvalidEnumArgumentException("wrapMode");
		}
		wrapMode = value;
		// Clearing the cache makes the next createContext rebuild the image for the new mode.
		wrappedImage = null;
	}

	@Override
	public Object deepClone() {
		checkNotDisposed();
		// cloneBrush uses the shallow Object.clone and copies only the transform. The clone
		// therefore shares bounds, imageEffects and any wrappedImage already built, and only image
		// gets its own deep copy here.
		TextureBrush brush = (TextureBrush) cloneBrush();
		if (image != null) {
			brush.image = (RasterBitmap) image.deepClone();
		}
		return brush;
	}

	public void prependTransform2(Matrix matrix) {
		checkNotDisposed();
		super.prependTransform(matrix);
	}

	public void applyTransform2(Matrix matrix, int order) {
		checkNotDisposed();
		super.applyTransform(matrix, order);
	}

	public void resetTransform2() {
		checkNotDisposed();
		super.resetTransform();
	}

	public void rotate3(float angle) {
		checkNotDisposed();
		super.rotate(angle);
	}

	public void rotate2(float angle, int appendOrder) {
		checkNotDisposed();
		super.rotate(angle, appendOrder);
	}

	public void scale4(float x, float y) {
		checkNotDisposed();
		super.scale(x, y);
	}

	public void scale3(float x, float y, int appendOrder) {
		checkNotDisposed();
		super.scale(x, y, appendOrder);
	}

	public void translate3(float x, float y) {
		checkNotDisposed();
		super.translate(x, y);
	}

	public void translate2(float offsetX, float offsetY, int appendOrder) {
		checkNotDisposed();
		super.translate(offsetX, offsetY, appendOrder);
	}

	/**
	 * Does not call onDispose. After this, checkNotDisposed makes getPaint, getImage, getWrapMode
	 * and the transform wrappers throw ArgumentException.
	 */
	@Override
	public void dispose() {
		image = null;
		markDisposed();
	}

	public IntSize getBitmapInfo() {
		return image.getSizeF();
	}

	/**
	 * Only the value 4 has an effect. createTextureContext then passes it to setPixelOffsetMode
	 * before drawing.
	 */
	private int flags = 0;

	public void setFlags(int flags) {
		this.flags = flags;
	}

	private int getFlags() {
		return this.flags;
	}

	public void setUseHints(boolean value) {
		useHints = value;
	}

	private RasterBitmap wrappedImage = null;

	private void prepareWrappedImage() {
		if (wrappedImage != null)
			return;

		// The deep copy for modes that wrapImage does not copy keeps applyColorAdjust, which
		// rewrites wrappedImage's pixels in place, from touching image.
		if (wrapMode == 1 || wrapMode == 2 || wrapMode == 3)
			wrappedImage = wrapImage(image, wrapMode, bounds);
		else
			wrappedImage = (RasterBitmap) image.deepClone();

		applyColorAdjust();
	}

	/**
	 * Width and height are taken from bounds and truncated. Each mirrored axis is doubled unless
	 * it is 1, and then that mirror is skipped. For example, bounds of 30×20 in mode 3 give a
	 * 60×40 buffer with four copies. Any other mode returns the bitmap it was given.
	 */
	private RasterBitmap wrapImage(RasterBitmap bitmap, int wrapMode, RectF bounds) {
		RasterBitmap buf = bitmap;
		Object g = null;
		int w = (int) bounds.getWidth();
		int h = (int) bounds.getHeight();

		switch (wrapMode) {
		case 1: { // mirrored copy to the right
			if (w != 1)
				w *= 2;
			buf = new RasterBitmap(w, h, true);
			g = Graphics2.fromImage(buf);
			drawTransformed((Graphics2) g, bitmap, new Matrix());
			// The matrix (-1,0,0,1,w,0) maps x to w − x. The second copy is a left-right flip that
			// ends at the buffer's right edge.
			if (w != 1)
				drawTransformed((Graphics2) g, bitmap, new Matrix(-1, 0, 0, 1, w, 0));

		}
			break;
		case 2: { // mirrored copy below
			if (h != 1)
				h *= 2;
			buf = new RasterBitmap(w, h, true);
			g = Graphics2.fromImage(buf);
			drawTransformed((Graphics2) g, bitmap, new Matrix());
			if (h != 1)
				drawTransformed((Graphics2) g, bitmap, new Matrix(1, 0, 0, -1, 0, h));

		}
			break;
		case 3: { // mirrored copies to the right, below and diagonally
			if (w != 1)
				w *= 2;
			if (h != 1)
				h *= 2;
			buf = new RasterBitmap(w, h, true);
			g = Graphics2.fromImage(buf);
			drawTransformed((Graphics2) g, bitmap, new Matrix());
			if (w != 1)
				drawTransformed((Graphics2) g, bitmap, new Matrix(-1, 0, 0, 1, w, 0));
			if (h != 1)
				drawTransformed((Graphics2) g, bitmap, new Matrix(1, 0, 0, -1, 0, h));

			// The copy flipped on both axes is drawn only when both axes were doubled, so it fills
			// the corner the other two copies leave empty.
			if ((w != 1) && (h != 1))
				drawTransformed((Graphics2) g, bitmap, new Matrix(-1, 0, 0, -1, w, h));

		}
			break;
		}
		return buf;
	}

	private void drawTransformed(Graphics2 g, EncodedImage bitmap, Matrix m) {
		new ImageRenderer((GraphicsCanvas) g)
				.drawImageWithTransform(bitmap, m, false);
	}

	private ImageAttributes imageEffects = null;

	// Applies the scale and offset entries of the bitmap color matrix to every pixel, clamped to 255.
	private void applyColorAdjust() {
		if (imageEffects == null)
			return;
		ImageAttributes.ChannelSettings settings = imageEffects.getSettings(1);
		if (settings == null)
			return;
		ColorMatrix colorAdjust = settings.brush;
		if (colorAdjust == null)
			return;

		// The loop reads and writes through getRGB and setRGB, so it works on packed ARGB values
		// whatever the raster's own format is. Pixels are changed in place.
		BufferedImage img = (BufferedImage) wrappedImage.getFrame().getImage();
		for (int i = 0; i < img.getWidth(); i++) {
			for (int j = 0; j < img.getHeight(); j++) {
				int color = img.getRGB(i, j);
				int alpha = (color >> 24) & 0xFF;
				int red = (color >> 16) & 0xFF;
				int green = (color >> 8) & 0xFF;
				int blue = (color >> 0) & 0xFF;

				// A neutral multiplier. Each scale and offset below passes through it unchanged.
				float COEFF = 1;

				// Each channel is scaled by the absolute value of its scale, clamping at 255, then
				// the signed offset is added, clamping to 0..255. For example, red 200 with
				// scale 1.5 gives 255. Red 100 with scale -0.5 gives 50, and an offset of -30 then
				// subtracts 30, giving 20. The cast drops fractions, so 3 * 0.5 gives 1.
				red = (int) (Math.abs(colorAdjust.getM00() * COEFF) * red > 255
						? 255
						: red * Math.abs(colorAdjust.getM00() * COEFF));
				green = (int) (Math.abs(colorAdjust.getM11() * COEFF) * green > 255
						? 255
						: green * Math.abs(colorAdjust.getM11() * COEFF));
				blue = (int) (Math.abs(colorAdjust.getM22() * COEFF) * blue > 255
						? 255
						: blue * Math.abs(colorAdjust.getM22() * COEFF));
				alpha = (int) (Math.abs(colorAdjust.getM33() * COEFF) * alpha > 255
						? 255
						: alpha * Math.abs(colorAdjust.getM33() * COEFF));

				red = (int) Math.max(0, red + colorAdjust.getM40() * COEFF > 255
						? 255
						: red + colorAdjust.getM40() * COEFF);
				green = (int) Math.max(0, green + colorAdjust.getM41() * COEFF > 255
						? 255
						: green + colorAdjust.getM41() * COEFF);
				blue = (int) Math.max(0, blue + colorAdjust.getM42() * COEFF > 255
						? 255
						: blue + colorAdjust.getM42() * COEFF);
				alpha = (int) Math.max(0, alpha + colorAdjust.getM43() * COEFF > 255
						? 255
						: alpha + colorAdjust.getM43() * COEFF);

				// The & 0xFF masks keep each channel in its own byte. Every value is already
				// between 0 and 255 at this point.
				color = ((alpha & 0xFF) << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | ((blue & 0xFF) << 0);
				img.setRGB(i, j, color);
			}
		}
	}

	/**
	 * The tile is the whole bitmap, anchored at the origin, so TexturePaint repeats it every
	 * getWidth2 by getHeight2 pixels.
	 */
	private PaintContext createTileContext(RasterBitmap bi, ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		Rectangle2D biBounds = new Rectangle2D.Double(0, 0, bi.getWidth2(), bi.getHeight2());
		return new java.awt.TexturePaint((BufferedImage) bi.getFrame().getImage(), biBounds)
				.createContext(cm, deviceBounds, userBounds, xform, hints);
	}

	/**
	 * The buffer runs from 0 to the far corner of the device area. Device bounds at x 10 with
	 * width 50.5 give a width of ceil(60.5) = 61. An empty or negative area returns an
	 * EmptyPaintContext.
	 */
	private PaintContext createTextureContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
		int width = (int) java.lang.Math.ceil(deviceBounds.getMaxX());
		int height = (int) Math.ceil(deviceBounds.getMaxY());

		if (width < 1 || height < 1)
			return new EmptyPaintContext();
		// Multiplying as long keeps the size check from overflowing. 50000 × 50000 is 2.5e9, which
		// is above Integer.MAX_VALUE, so that case uses the tiled path below.
		if ((long) width * (long) height < Integer.MAX_VALUE) {
			RasterBitmap bi = new RasterBitmap(width, height, true);
			Graphics2 g = Graphics2.fromImage(bi);
			if (getFlags() == 4)
				g.setPixelOffsetMode(getFlags());
			new ImageRenderer((GraphicsCanvas) g)
					.drawImageWithTransform(wrappedImage, Matrix.fromTransform(xform), true);
			// The transform is already drawn into bi, so the tile is given an identity transform
			// to keep it from being applied twice.
			return createTileContext(bi, cm, deviceBounds, userBounds, new AffineTransform(), hints);
		}

		// Too large to render at once: tile the image and clip to its transformed bounds.
		Matrix matrix = Matrix.fromTransform(xform);
		PaintContext context = createTileContext(wrappedImage, cm, deviceBounds, userBounds, xform, hints);
		// With shear, the image outline is no longer an upright rectangle. The clip is the
		// transformed outline as a path. Otherwise the two transformed corners are enough to
		// describe it.
		if (xform.getShearX() != 0 || xform.getShearY() != 0) {
			GraphicsPath path = new GraphicsPath();
			path.addRectangle(0, 0, image.getWidth2(), image.getHeight2());
			path.transform(matrix);
			return new ClippedPaintContext(path, context);
		}

		IntPoint lt = new IntPoint(0, 0);
		IntPoint rb = new IntPoint(image.getWidth2(), image.getHeight2());
		matrix.transformPoints(new IntPoint[] { lt, rb });
		IntRect rect = IntRect.fromLTRB(lt.getX(), lt.getY(), rb.getX(), rb.getY());
		return new ClippedPaintContext(rect, context);
	}

	private void checkNotDisposed() {
		if (isDisposed())
			throw new ArgumentException("TextureBrush object already disposed.");
	}

	/**
	 * For a metafile, the size comes from its frame's java.awt.Image. Other images use getWidth2
	 * and getHeight2. Either way the rectangle starts at 0,0.
	 */
	private static RectF getImageBounds(EncodedImage image) {
		if (image == null) {
			throw new ArgumentNullException("image");
		}
		if (image instanceof MetafileImage) {
			Image img = ((MetafileImage) image).getFrame().getImage();
			return new RectF(0, 0, img.getWidth(null), img.getHeight(null));
		}
		return new RectF(0, 0, image.getWidth2(), image.getHeight2());
	}

	/**
	 * Copies just the crop region of the metafile's frame. The copy is wrapped as a memory-bitmap
	 * frame at RenderUtils.getDpi() on both axes.
	 */
	private RasterBitmap cloneImage(MetafileImage image, IntRect cropRegion) {
		BufferedImage img = JavaImageHelper.cloneImage(((BufferedImage) image.getFrame().getImage()),
				cropRegion.getX(), cropRegion.getY(), cropRegion.getWidth(), cropRegion.getHeight());
		ImageFrame frame = new ImageFrame(img, null, ImageFormat.getMemoryBmp(),
				RenderUtils.getDpi(), RenderUtils.getDpi(), FrameDimension.getPage());
		return new RasterBitmap(frame);
	}
}
