package com.aspose.python.pdf.internal.imaging.internal.metafile;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.emfplayer.GraphicsStateOps;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.FontConverter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.ImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.PathModes;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.PenConverter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.PixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.RegionConverter;
import com.aspose.python.pdf.internal.imaging.internal.render4.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.format.Outline;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphTable;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RenderCache;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.rendering.ImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.rendering.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serializationcontext.NoopSerializationContext;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.encoding2.BmpEncoder;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ImageCodecHelper;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.blocks.ArrayBlock;
import com.aspose.python.pdf.internal.emfobjects.RectList;
import com.aspose.python.pdf.internal.emfobjects.TextRunItem;
import com.aspose.python.pdf.internal.records.LayerInfo;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableHeader;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.records.BitmapInfoHeader;
import com.aspose.python.pdf.internal.records.BitmapCoreHeader;
import com.aspose.python.pdf.internal.tiff2.PngOptions;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.paints.TextureBrushImpl;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/*
 * Renderer that translates EMF records into Shapes' {@link Canvas} primitives.
 * This class owns the rendering state, resource table and scene management for
 * an EMF file.
 */
public class MetafileRenderer extends StateBase {
	// Metafile source
	public final ShallowCloneable source;
	// Stack of saved rendering states
	private final GenericStack<MappingState> stateStack = new GenericStack<MappingState>();
	// Stack of canvases saved together with the rendering states
	private final GenericStack<Canvas> pathStack = new GenericStack<Canvas>();
	// Metafile resources (pens/brushes/fonts)
	private final ObjectTable resourceTable;
	// Text character spacing
	private int characterSpacing;
	/*
	 * Initializes renderer for a metafile source and default mapping state
	 *
	 * @param source metafile source or {@code null}
	 */
	public MetafileRenderer(ShallowCloneable source) {
		super(new NoopSerializationContext());
		// A null source is replaced by a default placeable header (96 dpi), so source is never null.
		if (source == null) {
			source = new PlaceableHeader();
		}
		this.source = source;
		this.resourceTable = new ObjectTable();
		// Initialize MappingState and subscribe to mapping change callback
		this.mappingState = new MappingState(source, new GraphicsState.NodeOwner() {
			@Override
			public void onChanged() {
				MetafileRenderer.this.onMappingChanged();
			}
		});
	}
	/*
	 * Returns resource table used by rendering commands.
	 *
	 * @return resource table
	 */
	public final ObjectTable getResourceTable() {
		return resourceTable;
	}
	/*
	 * Gets current rendering state.
	 *
	 * @return current state
	 */
	public final MappingState getRenderState() {
		return (MappingState) mappingState;
	}
	/*
	 * Draws an image through a mask made from a blank bitmap of the source size.
	 *
	 * @param dibImage source image
	 * @param srcRect source rectangle
	 * @param dstRect destination rectangle
	 * @param transform transform matrix
	 * @param imageRegions image regions
	 * @param colorMode color mode
	 */
	public final void drawImageTile(DeviceIndependentBitmap dibImage, Rectangle2 srcRect, Rectangle2 dstRect,
			com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 transform, ArrayBlock imageRegions, int colorMode) {
		RasterImage image = null;
		RasterImage result = null;
		try {
			// The one-element array lets the loader return an adjusted destination rectangle.
			Rectangle2[] dstRectRef = { dstRect };
			image = ImageLoader.loadTransformedImage(dibImage, srcRect, dstRectRef, transform, colorMode,
					getRenderState().getStretchMode());
			dstRect = dstRectRef[0];
			// The blank bitmap is created even when no image loads, and both are released in the
			// finally block.
			result = createBlankBitmap(srcRect);
			if (image != null) {
				drawMaskedImage(image, dstRect, result, srcRect, imageRegions);
			}
		} finally {
			if (image != null) {
				image.dispose();
			}
			if (result != null) {
				result.dispose();
			}
		}
	}
	/*
	 * Draws a bitmap EMF record.
	 *
	 * @param dib device-independent bitmap header and pixels
	 * @param x x coordinate
	 * @param y y coordinate
	 * @param width source width
	 * @param height source height
	 * @param rasterOperation raster operation code
	 * @param maskOffsetX mask x offset
	 * @param maskOffsetY mask y offset
	 * @param matrix transform matrix
	 * @param flags import flags
	 * @param stretchMode image stretch mode (not used)
	 */
	public final void drawBitmapRecord(DeviceIndependentBitmap dib, int x, int y, int width, int height, int rasterOperation,
			int maskOffsetX, int maskOffsetY, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, int flags,
			int stretchMode) {
		Rectangle2 srcRect = new Rectangle2(x, y, width, height);
		Rectangle2 dstRect = new Rectangle2(maskOffsetX, maskOffsetY, width, height);
		Rectangle2[] dstRectRef = { dstRect };
		RasterImage image = ImageLoader.loadTransformedImage(dib, srcRect, dstRectRef, matrix, flags,
				getRenderState().getStretchMode());
		// The loader may replace the destination rectangle, so its result is copied back into
		// dstRect in place.
		dstRectRef[0].CloneTo(dstRect);
		try {
			switch (rasterOperation) {
				case 5898313 : {
					// The current brush is rendered into a bitmap first
					dstRectRef[0] = dstRect;
					RasterImage mask = renderImageAsBitmap(srcRect.Clone(), dstRectRef, matrix, flags);
					dstRectRef[0].CloneTo(dstRect);
					if (mask != null) {
						// The brush bitmap is drawn with a fixed code instead of the record's own
						// code.
						drawImage(RectangleF.to_RectangleF(srcRect), mask, 6684742);
						mask.dispose();
					}
					break;
				}
				case 6684742 :
				case 8913094 :
				case 15597702 :
					drawImage(RectangleF.to_RectangleF(srcRect), image, rasterOperation);
					break;
				case 10485961 : {
					dstRectRef[0] = dstRect;
					RasterImage mask = renderImageAsBitmap(srcRect.Clone(), dstRectRef, matrix, flags);
					dstRectRef[0].CloneTo(dstRect);
					if (mask != null) {
						drawImage(RectangleF.to_RectangleF(srcRect), mask, 8913094);
						mask.dispose();
					}
					break;
				}
				case 13369376 : {       // without an image only the rectangle is filled
					if (image == null) {
						fillRect(RectangleF.to_RectangleF(srcRect));
					} else {
						drawImage(RectangleF.to_RectangleF(srcRect), image, 13369376);
						break;
					}
					break;
				}
				case 15728673 : {       // just fill a rectangle
					fillRect(RectangleF.to_RectangleF(srcRect));
					break;
				}
				// Unlisted codes draw nothing.
				default :
					break;
			}
		} finally {
			// The loaded image is released even when drawing throws.
			if (image != null) {
				image.dispose();
			}
		}
	}
	/*
	 * Adds an image object to current canvas.
	 */
	public final void addImageObject(DeviceIndependentBitmap dib, FloatPoint position, SizeF size, int usage) {
		byte[] data = BmpEncoder.encode(dib);
		byte[] bytes = mirrorImageBytes(data, position, size);
		BufferSink image = new BufferSink(position, size, bytes);
		image.setRasterOp(usage);
		Canvas group = new Canvas();
		group.add(image);
		// Each image gets its own group carrying the current transform.
		group.setMatrix(getRenderState().getTransform());
		canvas.add(group);
	}
	/*
	 * Adds an image object cropped to the given zone to current canvas.
	 */
	public final void addCroppedImageObject(DeviceIndependentBitmap dib, Rectangle2 cropZone, FloatPoint position, SizeF size, int usage) {
		byte[] bytes = BmpEncoder.encode(dib);
		// Mirroring runs before cropping, so the crop zone applies to the mirrored bytes. Without
		// a header neither step runs.
		if ((dib.getHeader()) != null) {
			bytes = mirrorImageBytes(bytes, position, size);
		}
		BufferSink image = new BufferSink(position, size, bytes);
		cropImageIfNeeded(dib, cropZone, image);
		image.setRasterOp(usage);
		Canvas group = new Canvas();
		group.add(image);
		group.setMatrix(getRenderState().getTransform());
		canvas.add(group);
	}
	/*
	 * Crops the image data only if cropping is required
	 */
	private static void cropImageIfNeeded(DeviceIndependentBitmap dib, Rectangle2 cropZone, BufferSink image) {
		if ((dib.getHeader()) == null) {  // Cropping doesn't make sense for incorrect images.
			return;
		}
		// A crop zone covering the whole image per the header leaves the bytes unchanged. Other
		// header types go on to decode.
		if (dib.getHeader() instanceof BitmapInfoHeader) {
			BitmapInfoHeader header = (BitmapInfoHeader) (dib.getHeader());
			if (cropZone.getX() == 0 && cropZone.getY() == 0 && cropZone.getWidth() == header.getWidth()
					&& cropZone.getHeight() == header.getHeight()) {
				return;
			}
		} else if (dib.getHeader() instanceof BitmapCoreHeader) {
			BitmapCoreHeader header = (BitmapCoreHeader) (dib.getHeader());
			if (cropZone.getX() == 0 && cropZone.getY() == 0 && cropZone.getWidth() == header.getWidth()
					&& cropZone.getHeight() == header.getHeight()) {
				return;
			}
		}
		byte[] bytes = image.getData();
		Bitmap bitmap = null;
		try {
			// A decode failure is printed and leaves the bytes unchanged.
			bitmap = (Bitmap) ImageCodecHelper.loadImage(bytes);
		} catch (Exception e) {
			System.err.println("Can not load the image: " + e.getMessage());
			return;
		}
		if (bitmap != null) {
			FormSource size = bitmap.getSize();
			if (cropZone.getX() != 0 || cropZone.getY() != 0 || cropZone.getWidth() != size.getWidth()
					|| cropZone.getHeight() != size.getHeight()) {
				Bitmap cropped = ImageUtils.transformBitmap(bitmap, cropZone);
				try {
					ByteArrayOutputStream os = new ByteArrayOutputStream(bytes.length);
					cropped.writeTo(os, ImageFormat2.memoryBmp());
					image.setData(os.toByteArray());
				} catch (IOException e) {
					// The checked exception is rethrown as the internal runtime IOException.
					throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(
							e.getMessage(), e);
				} finally {
					cropped.dispose();
					bitmap.dispose();
				}
			} else {
				bitmap.dispose();
			}
		} else {
			RasterImage loadedImage = null;
			try {
				loadedImage = (RasterImage) Image2.load(new ByteArrayInputStream(bytes));
			} catch (Exception e) {
				System.err.println("Can not load the image: " + e.getMessage());
				Preconditions.log("Can not load the image");
				Preconditions.log(e);
				return;
			}
			try {
				if (cropZone.getX() != 0 || cropZone.getY() != 0 || cropZone.getWidth() != loadedImage.getWidth()
						|| cropZone.getHeight() != loadedImage.getHeight()) {
					ImageStream os = ImageEncoder.encode(loadedImage, cropZone, null);
					image.setData(os.toArray());
				}
			} finally {
				loadedImage.close();
			}
		}
	}
	/*
	 * Applies mirroring to the image data if the size has negative components,
	 * making the size positive.
	 *
	 * @param data image bytes @param position position @param size image size
	 *
	 * @return byte[]
	 */
	private static byte[] mirrorImageBytes(byte[] data, FloatPoint position, SizeF size) {
		float scaleX = size.getWidth();
		float scaleY = size.getHeight();
		// Size is changed in place, so the caller always sees positive components. If both are
		// negative the rotation code is 2; a negative height gives 6 and a negative width gives 4.
		// For example, size (-20, 10) becomes (20, 10) with code 4.
		if ((scaleX < 0) || (scaleY < 0)) {  // consider only negative scales
			int rotation;
			if ((scaleX < 0) && (scaleY < 0)) {
				rotation = 2;
				size.setWidth(-scaleX);
				size.setHeight(-scaleY);
			} else
			{
				if (scaleY < 0) {
					rotation = 6;
					size.setHeight(-scaleY);
				} else
				{
					rotation = 4;
					size.setWidth(-scaleX);
				}
			}
			com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage bitmap =
					Bitmap.openStream(new ImageStream(data));
			try {
				bitmap.rotate(rotation);
				ImageStream os = new ImageStream(data.length);
				bitmap.writeToStream(os, bitmap.getFormatType());
				return os.toArray();
			} catch (RuntimeException e) {
				return data;
			} finally {
				bitmap.dispose();
			}
		}
		return data;
	}
	/*
	 * Shows text, glyph by glyph when character spacing applies. Returns glyph
	 * rectangles only if outputGlyphBoxes=true is passed, otherwise the text is
	 * added to the canvas and null is returned.
	 */
	public final Rectangle2[] showTextRepeated(TextRunItem run, int textAlignment, float currentX, float y,
			boolean outputGlyphBoxes) {
		int verticalSign = 1;
		MappingState state = getRenderState();
		// Check TA_UPDATECP
		boolean updateCP = (state.getBrushStyle() & 1) == 1;
		PointF position;
		if (updateCP) {                          // If updateCP=true, then use current position.
			position = state.getCurrentPosition();
		} else {
			position = Point2.to_PointF(run.getPosition());
			// verticalSign is the rounded y, not just its sign. For example, y = -3.4 gives -3,
			// and 0 falls back to 1.
			if (textAlignment == 1) {
				int sign = MathUtils.roundToInt(y);
				verticalSign = sign == 0 ? 1 : sign;
			}
		}
		LogFont plotFont = resourceTable.getBitmap();
		int charset = 0;
		int fontFirstCharCode = 0;
		if (plotFont != null) {
			// The charset is masked to 0..255. Any nonzero charset makes the back color equal the
			// text color.
			charset = plotFont.getCharSet() & 0xff;
			fontFirstCharCode = plotFont.getPitchAndFamily().getValue();
		}
		Font2 font = getClipState();
		Color2 textColor = getTextColor();
		Color2 backColor = charset > 0 ? textColor : Color2.DEFAULT;
		PointF location = position.Clone();
		boolean outlineText = (getRenderState().getBrushStyle() & 0x100) != 0;
		int[] characterIndices = run.getSpacing();
		// Glyph-by-glyph output needs character indices or a nonzero character spacing, a zero
		// pitch-and-family byte, and a style of exactly 0 or 25. Otherwise the whole string is
		// emitted as one element and the loop stops after one pass.
		boolean isMultyText = (((characterIndices != null && characterIndices.length > 0)
				|| characterSpacing != 0)) && fontFirstCharCode == 0 && (state.getBrushStyle() == 0
						|| state.getBrushStyle() == 25);
		int characterIndex = 0;
		int horizontalMultiplier = 1;
		int spacing = 0;
		int boxIndex = 0;
		String originalText = getTextString(run, font);
		int textLength = originalText.length();
		// One slot is reserved per character. In single-element mode only the first slot is filled
		// and the rest stay null.
		Rectangle2[] rectList = outputGlyphBoxes
				? ((Rectangle2[])(SystemArray.getRawArray(SystemArray.newArray(TypeChecks.toReflectedType(Rectangle2.class), textLength))))
				: null;
		for (int i = 0; i < textLength; i++) {
			char currentChar = originalText.charAt(i);
			// Spacing is updated only for glyphs before the last, so the last glyph keeps the
			// previous glyph's spacing. With indices, spacing is the index value plus
			// characterSpacing.
			if (isMultyText && (characterIndex < (textLength - 1))) {
				if (characterIndices != null && characterIndices.length > 0) {
					spacing = characterIndices[characterIndex];
				} else {
					spacing = 0;
				}
				spacing += characterSpacing;
			}
			String glyphText = isMultyText ? CharHelper.toText(currentChar) : originalText;
			SizeF glyphSize = font.measureString(glyphText);
			// The measured width is raised to at least the spacing, so the next glyph advances by
			// the larger of the two.
			glyphSize.setWidth(glyphSize.getWidth() < spacing ? spacing : glyphSize.getWidth());
			TextElement text = new TextElement(font, textColor, backColor, GeometryConverter.toFloatPoint(location),
					glyphText, glyphSize, spacing);
			text.setOutlined(outlineText);
			PointF[] finalPosition = { null };
			// horizontalMultiplier stays 1 until the first glyph sets it.
			location.setX((location.getX() * horizontalMultiplier));
			finalPosition[0] = location.Clone();
			text.setMatrix(computeGlyphTransform(finalPosition, glyphSize, text.getFont(), verticalSign));
			text.setPosition(GeometryConverter.toFloatPoint(finalPosition[0]));
			if (state.getColorMode() == 2) {
				ContentGroup group = createTextGroup(text, new Color2(state.getColor()));
				group.setFill(text.getPaint().getBrush());
				canvas.add((ContainerNode) group);
			}
			if (!outputGlyphBoxes) {
				canvas.add(text);
				// The first glyph starts the run bounds and later glyphs widen them. The height is
				// always 0.
				if (characterIndex == 0) {
					run.setBounds(new RectangleF(text.getPosition().getX(), text.getPosition().getY(),
							text.getSize().getWidth(), 0.0F));
				} else {
					run.setBounds(new RectangleF(run.getBounds().getX(), run.getBounds().getY(),
							run.getBounds().getWidth() + text.getSize().getWidth(), 0.0F));
				}
			} else {
				com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF textBox = text.getBounds()
						.toRectF();
				if (text.getPaint() != null) {
					// The box covers the stroked glyph: widened by half the pen width on every side
					// (the scene's stroke extent).
					float half = text.getPaint().getWidth() / 2F;
					textBox = new com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF(textBox.getX() - half,
							textBox.getY() - half, textBox.getWidth() + 2 * half, textBox.getHeight() + 2 * half);
				}
				// Box values are floored, so 3.7 becomes 3.
				Rectangle2 textBounds = new Rectangle2(
						TypeChecks.toInt(MathUtils.floor(textBox.getX())),
						TypeChecks.toInt(MathUtils.floor(textBox.getY())),
						TypeChecks.toInt(MathUtils.floor(textBox.getWidth())),
						TypeChecks.toInt(MathUtils.floor(textBox.getHeight())));
				rectList[boxIndex++] = textBounds;
			}
			// the horizontal direction is taken from the first glyph
			if (characterIndex == 0) {
				int h = (MathUtils.roundToInt(location.getX()))
						* (MathUtils.roundToInt(text.getPosition().getX()));
				horizontalMultiplier = h == 0 ? 1 : h;
			}
			// The next glyph starts half a unit before the end of this one. For example, position
			// 12 and width 8 give 19.5.
			location.setX((text.getPosition().getX() + glyphSize.getWidth() - 0.5f));
			if (isMultyText == false) {
				break;
			}
			characterIndex++;
		}
		// The current position advances only in update-current-position mode.
		if (updateCP) {
			state.setCurrentPosition(location);
		}
		return rectList;
	}
	public final void showText(TextRunItem run, int textAlignment, float currentX, float y) {
		showTextRepeated(run, textAlignment, currentX, y, false);
	}
	protected final Matrix2 computeGlyphTransform(PointF[] topLeft, SizeF size, Font2 font,
			int horizontalMagnifier) {
		Matrix2 glyphTransform = getRenderState().getTransform();
		// The shift depends on the text alignment:
		glyphTransform.translate(-getHorizontalOffset(size),
				MathUtils.roundToInt(glyphTransform.getScaleY()) * getVerticalOffset(font), 0);
		float[] elements = glyphTransform.getElements();
		// Rounded scales that are negative are multiplied by themselves to become positive, and
		// the point is mirrored instead. A scale between -0.5 and 0.5 rounds to 0, which collapses
		// that axis.
		float a = MathUtils.roundToInt(elements[0]);
		float d = MathUtils.roundToInt(elements[3]);
		float e = MathUtils.roundToInt(elements[4]);
		float f = MathUtils.roundToInt(elements[5]);
		float dx = a < 0 ? e : 1;
		float dy = d < 0 ? f : 1;
		topLeft[0] = new PointF(a * topLeft[0].getX(), d * topLeft[0].getY());
		glyphTransform = new Matrix2(a * elements[0], elements[1], elements[2], d * elements[3], dx * elements[4],
				dy * elements[5]);
		// Escapement is given in tenths of a degree
		LogFont logFont = resourceTable.getBitmap();
		float dh = (logFont != null ? logFont.getEscapement() : 0)
				* MathUtils.roundToInt(topLeft[0].getY() * horizontalMagnifier) / 10.0f;
		glyphTransform.applyOffset(-dh,
				new FloatPoint(topLeft[0].getX(), topLeft[0].getY() - getVerticalOffset(font)),
				0);
		return glyphTransform;
	}
	/*
	 * Gets the horizontal offset.
	 */
	private float getHorizontalOffset(SizeF size) {
		// Bits 2 and 4 of the style select the shift: 2 gives the full width and 6 gives half. For
		// example, a width of 40 gives 20. Other values give 0.
		switch (6 & getRenderState().getBrushStyle()) {
			case 2 :
				return size.getWidth();
			case 6 :
				return size.getWidth() / 2.0f;
			default :
				return 0.0f;
		}
	}
	/*
	 * Sets Character spacing.
	 */
	public final void setCharacterSpacing(int value) {
		this.characterSpacing = value;
	}
	/*
	 * Gets the vertical offset.
	 */
	private float getVerticalOffset(Font2 font) {
		// Bits 8 and 16 select the shift: 0 gives the ascent, 8 gives the negated descent, and
		// anything else gives 0.
		switch (0x18 & getRenderState().getBrushStyle()) {
			case 0 :
				return font.getAscent();
			case 8 :
				return -font.getDescent();
			default :
				return 0.0f;
		}
	}
	/*
	 * Appends points of the given types to the current or a new subpath.
	 */
	public final void appendPathPoints(PointF[] points, byte[] types, boolean canCreateInitialFigure) {
		Subpath path;
		// An active path is finished and extended in place. Otherwise a new subpath is built and
		// submitted at the end.
		if (pathActive) {
			finishSubpath();
			path = currentSubpath;
		} else {
			path = new Subpath();
		}
		PointF currentPos = getRenderState().getCurrentPosition();
		for (int i = 0; i < types.length; i++) {
			byte type = types[i];
			// A type with both bits 2 and 4 set is a move. It is tested first because it would
			// also match each single-bit test below.
			if ((type & 6) == 6) {
				// Move to the point
				points[i].CloneTo(currentPos);
				continue;
			}
			if ((type & 2) == 2) {
				path.addLine(GeometryConverter.toFloatPoint(currentPos),
						GeometryConverter.toFloatPoint(points[i]));
				points[i].CloneTo(currentPos);
				// Bit 1 on a point ends processing, so the remaining points are ignored.
				if ((type & 1) == 1) {
					break;
				}
			} else if ((type & 4) == 4) {
				// A Bezier needs the next two types to be exactly 4. When they are not, the point
				// throws only if canCreateInitialFigure is set; otherwise it is skipped.
				if ((i + 2 < types.length) && (types[i + 1] == 4)
						&& (types[i + 2] == 4)) {
					path.addBezier(GeometryConverter.toFloatPointArray(new PointF[]{
						currentPos,
						points[i],
						points[i + 1],
						points[i + 2]
					}));
					points[i + 2].CloneTo(currentPos);
					i += 2;
					if ((type & 1) == 1) {
						break;
					}
				} else if (canCreateInitialFigure) {
					throw new ImageFormatException("Invalid EmfPointEnum value, PT_BEZIERTO expected.");
				}
			}
		}
		// The current position is written back even when the loop ends early on a close bit.
		getRenderState().setCurrentPosition(currentPos);
		if (pathActive == false) {
			submitSubpath(path);
		}
	}
	/*
	 * Fills the region of the rectangles with the brush of the given index.
	 */
	public final void drawPathFill(RectList rects, int brushIndex) {
		Region clipRegion = RegionConverter.toRegion(rects, getRenderState().getTransform());
		if (clipRegion != null) {
			ContentGroup group = Outline.fromRegion(clipRegion);
			group.setBrush(getBrushByIndex(brushIndex));
			canvas.add((ContainerNode) group);
		}
	}
	/*
	 * Draws frames of the given width and height around the rectangles.
	 */
	public final void drawPolyOutline(int penWidth, int penHeight, RectList rects, int penIndex) {
		// The pen index is resolved through the brush table.
		Brush2 brush = getBrushByIndex(penIndex);
		ContentGroup group = new ContentGroup();
		group.setBrush(brush);
		Subpath path = new Subpath();
		for (Rectangle2 r : rects.getRects()) {
			// Fill big rectangle minus small one
			PointF[] polygon = ((PointF[])(SystemArray.getRawArray(
					SystemArray.newArray(TypeChecks.toReflectedType(PointF.class), 8))));
			polygon[0].setX(r.getLeft());
			polygon[0].setY(r.getTop());
			polygon[1].setX(r.getRight());
			polygon[1].setY(r.getTop());
			polygon[2].setX(r.getRight());
			polygon[2].setY(r.getBottom());
			polygon[3].setX(r.getLeft());
			// The four inner corners are followed by the outer corners grown by the pen size on
			// each side. For example, left 10 and width 2 give 8. The frame is the band between
			// the two rings.
			polygon[3].setY(r.getBottom());
			polygon[4].setX((float) r.getLeft() - penWidth);
			polygon[4].setY((float) r.getTop() - penHeight);
			polygon[5].setX((float) r.getRight() + penWidth);
			polygon[5].setY((float) r.getTop() - penHeight);
			polygon[6].setX((float) r.getRight() + penWidth);
			polygon[6].setY((float) r.getBottom() + penHeight);
			polygon[7].setX((float) r.getLeft() - penWidth);
			polygon[7].setY((float) r.getBottom() + penHeight);
			path.addPolygon(GeometryConverter.toFloatPointArray(polygon));
		}
		group.addFigure(path);
		submitGroup(group);
	}
	/*
	 * Combines the region of the rectangles into the state using the given mode.
	 */
	public final void drawPolygon(int fillMode, RectList rects) {
		// Unlike drawPathFill, the region is built with the device transform.
		beginDrawing();
		GraphicsStateOps.applyMatrixChange(getRenderState(), PathModes.toChangeType(fillMode),
				RegionConverter.toRegion(rects, getRenderState().getDeviceTransform()));
	}
	/*
	 * Combines the transformed rectangle into the state with mode 4.
	 */
	public final void drawRectangleStroke(Rectangle2 rect) {
		beginDrawing();
		GraphicsStateOps.applyDimensionsChange(getRenderState(), 4,
				GeometryConverter.transformRect(GeometryConverter.toRectF(rect), getRenderState().getTransform()));
	}
	/*
	 * Combines the transformed rectangle into the state with mode 1.
	 */
	public final void fillRectangle2(Rectangle2 rect) {
		beginDrawing();
		try {
			GraphicsStateOps.applyDimensionsChange(getRenderState(), 1,
					GeometryConverter.transformRect(GeometryConverter.toRectF(rect), getRenderState().getTransform()));
		} catch (RuntimeException e) { // We don't need to throw in case of failure here, we just report the problem
			Preconditions.log(e);
		}
	}
	/*
	 * Scales current path.
	 */
	public final void scaleCurrentPath(int widthScale, int heightScale) {
		Region clipPath = mappingState.getRegion();
		if (clipPath != null) {
			beginDrawing();
			Matrix2 m = mappingState.getTransform();
			// The scale factors are multiplied by the current scale, so 2 and 0.5 give 1. The
			// result is stored back on the state.
			Matrix2 scale = new Matrix2();
			scale.scale(widthScale * m.getScaleX(), heightScale * m.getScaleY());
			clipPath.transform(scale);
			mappingState.setRegion(clipPath);
		}
	}
	/*
	 * Draws a path region.
	 */
	public final void drawPathRegion(RectList rects) {
		ContentGroup group = new ContentGroup();
		group.setBrush(getFontResource());
		Subpath path = new Subpath();
		for (Rectangle2 r : rects.getRects()) {
			path.addRect(GeometryConverter.toRectF(r));
		}
		group.addFigure(path);
		submitGroup(group);
	}
	/*
	 * Draws masked image.
	 */
	private void drawMaskedImage(RasterImage image, Rectangle2 rect, RasterImage mask, Rectangle2 maskRect,
			ArrayBlock imageRegions) {
		PixelBlender finalizer = new PixelBlender(mask, imageRegions);
		RenderCache cache = RenderCache.getInstance();
		// The cache key mixes the cache's and the image's hash codes.
		cache.put(image, cache.hashCode() ^ image.hashCode());
		cache.render(image, new Rectangle2(0, 0, (rect.getWidth()), (rect.getHeight())), finalizer);
		// The mask is drawn at the source rectangle after the image has been rendered into it.
		drawImage(RectangleF.to_RectangleF(maskRect), mask, 13369376);
	}
	/*
	 * Flushes a pending path if any.
	 */
	public final void flushPendingPath(int pathModes) {
		if (contentGroup == null) {
			return; // Nothing to flush
		}
		// The field is cleared before the change is applied, so the group is applied once and
		// later calls return early.
		setPending(true);
		ContentGroup group = contentGroup;
		contentGroup = null;
		beginDrawing();
		GraphicsStateOps.applyPathChange(getRenderState(), PathModes.toChangeType(pathModes), group);
	}
	/*
	 * Clears clip path.
	 */
	public final void clearClipPath() {
		getRenderState().setRegion((Region) null);
	}
	/*
	 * Saves current graphics state.
	 */
	public final void saveGraphicsState() {
		// The current state is pushed and work continues on a duplicate, so later changes do not
		// reach the saved entry. The four stacks always move together.
		stateStack.push(getRenderState());
		mappingState = getRenderState().duplicate();
		resourceTable.saveState();
		pathStack.push(canvas); // store the current canvas
		// The new one begins to collect shapes from scratch:
		Canvas group = new Canvas();
		canvas.add(group);
		canvas = group;
	}
	/*
	 * Restores graphics state.
	 */
	public final void restoreGraphicsState(int iterationCount) {
		// A negative count pops that many saved states, so -2 pops two. A positive count keeps
		// only the first count saved entries and restores the newest of them. For example, with 5
		// saved and count 2, three entries are popped.
		if (iterationCount == 0) {
			throw new ArgumentOutOfRangeException("This value must be nonzero.");
		}
		checkState();
		if (iterationCount < 0) { // pop the given number of states from the stack
			do {
				canvas = pathStack.pop();
				resourceTable.popState();
				mappingState = stateStack.pop();
				iterationCount++;
			} while (iterationCount < 0);
		} else // Restore to a specified state of the stack.
		{
			if (pathStack.size() == 0) {
				return;
			}
			while ((pathStack.size() - iterationCount) > 0) {
				pathStack.pop();
				resourceTable.popState();
				stateStack.pop();
			}
			// The restored entries are peeked, not popped, so they stay saved and can be restored
			// again. mappingState becomes a duplicate of that stored object.
			canvas = pathStack.peek();
			resourceTable.peekState();
			mappingState = stateStack.peek().duplicate();
		}
	}
	/*
	 * Creates blank bitmap.
	 */
	public static RasterImage createBlankBitmap(Rectangle2 r) {
		PngOptions options = new PngOptions();
		options.setColorType(6);
		// Width and height come from the rectangle; its position is ignored.
		return new PngImage(options, r.getWidth(), r.getHeight());
	}
	/*
	 * Gets the current brush.
	 */
	@Override
	public Pen getCurrentBrush() {
		// Text alignment 11 gives black with width -1 instead of the table pen.
		if (getRenderState().getTextAlignment() == 11) {
			return new Pen(Color2.BLACK, -1.0f);
		}
		// Retrieve current pen and convert it to Shapes pen:
		return PenConverter.toPen(resourceTable.getPen(), getRenderState().getColor());
	}
	/*
	 * Gets the current pen.
	 */
	@Override
	public Pen getCurrentPen() {
		Pen brush = getCurrentBrush();
		if (brush != null) {
			// The pen is the brush result with mode 1.
			brush.setMode(1);
		}
		return brush;
	}
	/*
	 * Gets the brush of the current brush resource.
	 */
	@Override
	public Brush2 getFontResource() {
		ShallowCloneable brush = resourceTable.getBrush();
		if (brush == null) {
			return null;
		}
		LayerInfo colorSource = TypeChecks.cast(brush, LayerInfo.class);
		// Color sources and pattern holders each get a brush. Any other resource type gives null.
		if (colorSource != null) {
			return PixelConverter.createColorSource(colorSource, getRenderState().getColor(),
					getRenderState().getDefaultFont());
		}
		ValueHolder holder;
		if ((holder = TypeChecks.cast(brush, ValueHolder.class)) != null) {
			return PixelConverter.createBrushFromPattern(holder, getRenderState().getTransform().copy());
		}
		return null;
	}
	/*
	 * Gets brush by index.
	 */
	protected final Brush2 getBrushByIndex(int brushIndex) {
		// The object at the index must be a logical brush (LayerInfo), or the cast throws.
		return PixelConverter.createColorSource(
				(LayerInfo) (resourceTable.getObject(brushIndex)),
				getRenderState().getColor(), getRenderState().getDefaultFont());
	}
	/*
	 * Gets font.
	 */
	@Override
	public Font2 getClipState() {
		return FontConverter.toFont(resourceTable.getBitmap());
	}
	/*
	 * Gets the text color.
	 *
	 * @return text color
	 */
	@Override
	public Color2 getTextColor() {
		return (new Color2(getRenderState().getDefaultFont()));
	}
	/*
	 * Gets the text, decoded from glyph indices when the run holds glyphs.
	 */
	private static String getTextString(TextRunItem textString, Font2 font) {
		// Glyph names are used only when flag 0x10 is set and indices exist. The text length is
		// then the total length of the names, not the glyph count.
		return ((textString.getFlags() & 0x10) == 16)
				&& textString.getGlyphIndices() != null
				? decodeGlyphText(textString, font)
				: textString.getText();
	}
	/*
	 * Decodes glyph indices into the characters the font's character map gives them.
	 */
	private static String decodeGlyphText(TextRunItem textString, Font2 font) {
		GlyphTable glyphTable = font.getDescriptor().getCharMap();
		StringBuilder builder = new StringBuilder();
		for (int glyphIndex : textString.getGlyphIndices()) {
			builder.append(glyphTable.findGlyphByIndex(glyphIndex).getCharacter());
		}
		return builder.toString();
	}
	/*
	 * Renders the current brush as a bitmap.
	 */
	private RasterImage renderImageAsBitmap(Rectangle2 SrcRect, Rectangle2[] DestPoints,
			com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, int gsStretchMode) {
		RasterImage result = null;
		Brush2 brush = getFontResource();
		if (TypeChecks.isInstance(brush, SolidBrush.class)) {
			// 1x1 pixel 24-bit image of the brush color
			DeviceIndependentBitmap image = new DeviceIndependentBitmap();
			BitmapInfoHeader header = new BitmapInfoHeader();
			header.setBitCount((short) 24);
			header.setCompression(0);
			header.setWidth(1);
			header.setHeight(1);
			header.setPlanes((short) 1);
			header.setSize(40);
			image.setHeader(header);
			com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor color = ((SolidBrush) brush).getColor();
			image.setPalette(new byte[]{(byte) color.getBlue(), (byte) color.getGreen(),
				(byte) color.getRed()});
			result = ImageLoader.loadTransformedImage(image, SrcRect, DestPoints, matrix, gsStretchMode,
					getRenderState().getStretchMode());
		} else if (TypeChecks.isInstance(brush, ImageBrush.class)) {
			ImageBrush imageBrush = (ImageBrush) brush;
			if (imageBrush.getImageData() != null) {
				// Convert image data to RasterImage
				ImageStream stream = new ImageStream(imageBrush.getImageData());
				try {
					Image2 img = Image2.loadFromStart(stream);
					try {
						boolean failed = true;
						// The bitmap is closed only on failure. On success the caller owns it.
						RasterImage bitmap = createBlankBitmap(SrcRect);
						try {
							// Draw and fill
							TextureBrushImpl imageRegion = new TextureBrushImpl(img,
									RectangleF.to_RectangleF(img.getBounds()),
									new com.aspose.python.pdf.internal.graphics.ImageAttributes());
							ImageGraphics g = new ImageGraphics(bitmap);
							g.fillRectangle(imageRegion, SrcRect);
							failed = false;
							result = bitmap;
						} finally {
							if (failed) {
								bitmap.close();
							}
						}
					} finally {
						img.close();
					}
				} finally {
					stream.dispose();
				}
			}
		}
		// Brushes of other types give null, and callers skip drawing.
		return result;
	}
}
