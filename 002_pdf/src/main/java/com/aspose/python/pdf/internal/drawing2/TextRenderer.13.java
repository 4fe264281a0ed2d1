package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.geometry.GeometryUtil;
import com.aspose.python.pdf.internal.matrices.MatrixChecks;
import com.aspose.python.pdf.internal.filters.AffineFilter;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

import java.awt.AlphaComposite;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2
{
	private int renderIntent = 0;
	private Integer defaultSpacing = 3;
	private Integer hintLevel = 3;
	private Integer alphaInterpolation = 0;
	private int defaultTabSize = 4;
	private int alignment;
	RasterImage image;
	private int quality = 1;
	private float scale = 1.0f;
	/** 
	 Current clipping state.
	*/
	private GraphicsState clipState;
	Rectangle bounds;
	private Point2 offset = new Point2(0, 0);
	
	class Line2
	{
		List<TextSegment2> segments = new ArrayList<TextSegment2>();
		List<Float> tabWidths = new ArrayList<Float>();
		TextSegment2 lastSegment = null;
		float width = 0.0f;
	
		@Override
		public String toString()
		{
			String s = "line: width=" + width + " tabs widthes: ";
			for (int i = 0; i < tabWidths.size(); i++)
			{
				s += i + "-" + tabWidths.get(i) + " ";
			}
			return s;
		}
	}
		
	class TextSegment2
	{
		float x = 0;
		float y = 0;
		float segmentWidth = 0;
		float height = 0;
		String text = "";
		int position = 0;
		boolean tabbed = false;
		boolean positioned = false;
	
		/**
		 * positioned becomes true only through this method.
		 */
		public void setPosition(float x, float y)
		{
			this.x = x;
			this.y = y;
			positioned = true;
		}
	
		@Override
		public String toString()
		{
			return "(" + x + ", " + y + ", " + segmentWidth + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
		}
	}

	/** 
	 Gets the current clip region.
	*/
	@Override
	public ClipRegion getRegion()
	{
		if (clipState.getTarget().isInfinite(this))
		{
			// Returns a copy so callers can modify the result without touching the shared INFINITE
			// instance.
			return ClipRegion.INFINITE.copy();
		}

		return getTransformedClip();
	}

	/** 
	 Gets the bounds of the clipping region of this graphics object.
	*/
	@Override
	public RectF getBounds()
	{
		Shape path = clipState.getTarget().getShape();
		// A clip without a shape is treated as infinite.
		if (path == null)
		{
			path = ClipRegion.INFINITE.getShape();
		}
		Rectangle2D clipBounds = path.getBounds2D();
		AffineTransform transform = getDeviceTransform();

		if (!transform.isIdentity())
		{
			Matrix2 clipBoundsMatrix = Matrix2.fromAffine(transform);

			clipBoundsMatrix.normalize();

			// When the clip depth differs from the current value, bounds are rescaled between
			// screen DPI and the image resolution. The direction depends on whether that value is
			// a device mode.
			if (clipState.getDepth() != getLineJoin() && !GeometryUtil.isDeviceMode(getLineJoin()))
			{
				clipBoundsMatrix.scale(GeometryUtil.getScreenDpiX() / getLineWidth(), GeometryUtil.getScreenDpiY() / getMiterLimit());
			}
			else if (clipState.getDepth() != getLineJoin() && GeometryUtil.isDeviceMode(getLineJoin()))
			{
				clipBoundsMatrix.scale(getLineWidth() / GeometryUtil.getScreenDpiX(), getMiterLimit() / GeometryUtil.getScreenDpiY());
			}

			clipBounds = clipBoundsMatrix.toAffineTransform().createTransformedShape(clipBounds).getBounds2D();
		}

		return new RectF(clipBounds);
	}

	/**
	 * Infinite regions are left as they are; the result is always true.
	 */
	private boolean translateRegion(ClipRegion region, float dx, float dy)
	{
		if (region == null)
		{
			throw new ArgumentNullException2();
		}

		if (region.isInfinite(this))
		{
			return true;
		}

		region.translate(dx, dy);

		return true;
	}

	/**
	 * Maps the region through the inverse of matrix. An empty rectangle region, an identity matrix
	 * or an infinite region is left alone, and true is returned.
	 */
	boolean applyTransform(ClipRegion region, Matrix2 matrix)
	{
		if (region == null || matrix == null)
		{
			throw new ArgumentNullException2();
		}

		boolean result = true;

		if (region.getElementCount() == 0 && region.getRegionType() == ClipRegion.RegionType.RegionTypeRectF)
		{
			return true;
		}

		if (MatrixChecks.isIdentity(matrix))
		{
			return true;
		}

		if (region.isInfinite(this))
		{
			return true;
		}

		// invert the transform unless it is already inverted
		try
		{
			// Reassigns only the local parameter, so the caller's matrix is never replaced by its
			// inverse.
			if (!matrix.isInverted())
			{
				matrix = Matrix2.fromAffine(matrix.toAffineTransform().createInverse());
			}
		}
		catch (NoninvertibleTransformException e)
		{
			// A singular matrix surfaces as ArgumentException2 and leaves the region unchanged.
			throw new ArgumentException2(e.getMessage(), e);
		}

		{
			// no rotation or shear: apply scale and translation separately
			if (matrix.getElements()[2] == 0 && matrix.getElements()[1] == 0)
			{
				boolean isScaling = !(matrix.getElements()[0] == 1 && matrix.getElements()[3] == 1) && region.getRegionType() == ClipRegion.RegionType.RegionTypeRectF;
				boolean isTranslating = !(matrix.getElements()[4] == 0 && matrix.getElements()[1] == 0);

				if (isScaling && region.getRegionType() == ClipRegion.RegionType.RegionTypeRectF)
				{
					Matrix2 graphicsState = new Matrix2();
					graphicsState.scale((float)matrix.toAffineTransform().getScaleX(), (float)matrix.toAffineTransform().getScaleY());
					region.transform(graphicsState);
				}
				if (isTranslating && result)
				{
					result = translateRegion(region, (float)matrix.toAffineTransform().getTranslateX(), (float)matrix.toAffineTransform().getTranslateY());
				}

				if (isTranslating || isScaling)
				{
					return result;
				}
			}

		}

		// Any other case applies the full matrix to the region.
		region.transform(matrix);

		return result;
	}

	/** 
	 Gets the effective clip bounds.
	*/
	private RectF getEffectiveClipBounds()
	{
		ClipRegion finalRegion = null;

		if (isAntiAliased())
		{
			finalRegion = clipState.getTarget();
		}
		else
		{
			// Works on a copy so the transform cannot alter the stored clip. When the clip is
			// empty, the target is used directly.
			finalRegion = clipState.getTarget().copy();

			Shape localClip = clipState.getTarget().getShape();

			if (localClip == null)
			{
				localClip = ClipRegion.INFINITE.getShape();
			}

			applyTransform(finalRegion, Matrix2.fromAffine(getDeviceTransform()));
		}

		return ClipRegion.getBoundsOf(finalRegion);
	}

	/** 
	 Gets the composite mode: 0 for source-over, 1 otherwise.
	*/
	@Override
	public int getCompositeMode()
	{
		// Compares by reference, so any composite other than the SrcOver instance, including
		// source-over with extra alpha, reports 1.
		return getGraphics2D().getComposite() == java.awt.AlphaComposite.SrcOver ? 0 : 1;
	}

	@Override
	public void setCompositeRule(int value)
	{
		// Any nonzero value selects Src.
		getGraphics2D().setComposite(value == 0 ? java.awt.AlphaComposite.SrcOver : java.awt.AlphaComposite.Src);
	}

	/** 
	 Gets the alpha interpolation mode.
	*/
	@Override
	public int getCompositeRuleValue()
	{
		return alphaInterpolation;
	}
	
	@Override
	public void setMiterLimit(int value)
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();

		switch (value)
		{
			case 0:
			case 3:
			case 4:
				{
					hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
					alphaInterpolation = value;
					break;
				}
			case 1:
				{
					hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
					alphaInterpolation = value;
					break;
				}
			case 2:
				{
					hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
					alphaInterpolation = value;
					break;
				}
			// Unknown values record -1, but the hints are still written back unchanged.
			default:
				alphaInterpolation = -1;
				break;
		}
		getGraphics2D().setRenderingHints(hints);
	}

	@Override
	public float getLineWidth()
	{
		if (image != null)
		{
			return image.getHorizontalResolution();
		}
		else
		{
			return GeometryUtil.getDefaultDpi();
		}
	}
	
	@Override
	public float getMiterLimit()
	{
		if (image != null)
		{
			return image.getVerticalResolution();
		}
		else
		{
			return GeometryUtil.getDefaultDpi();
		}
	}
	
	/**
	 * Keeps the stored value while it matches the current interpolation hint. Otherwise it resets
	 * it, so the getter also changes state. For example, after setAntiAlias(6) this returns 6. If
	 * the hint later becomes bicubic, it returns 4.
	 */
	@Override
	public int getLineCap()
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();
		if (hints.containsKey(RenderingHints.KEY_INTERPOLATION))
		{
			Object interpolation = hints.get(RenderingHints.KEY_INTERPOLATION);
			if (interpolation == RenderingHints.VALUE_INTERPOLATION_BILINEAR)
			{
				if (defaultSpacing.intValue() == 3 || 
					defaultSpacing.intValue() == 6 || 
					defaultSpacing.intValue() == 2)
				{
					return defaultSpacing;
				}
				defaultSpacing = 3;
			}
			else if (interpolation == RenderingHints.VALUE_INTERPOLATION_BICUBIC)
			{
				if (defaultSpacing.intValue() == 4 || 
					defaultSpacing.intValue() == 7 || 
					defaultSpacing.intValue() == 1)
				{
					return defaultSpacing;
				}
				defaultSpacing = 4;
			}
			else if (interpolation == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)
			{
				defaultSpacing = 5;
			}
			else
			{
				defaultSpacing = 0;
			}
		}
		else
		{
			defaultSpacing = 0;
		}
		return defaultSpacing;
	}
	
	/** 
	 Sets the interpolation mode.
	*/
	@Override
	public void setAntiAlias(int value)
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();
		switch (value)
		{
			// -1 and any value outside 0..7 are rejected. 0 and 1 are stored as 3, and 2 is stored
			// as 7.
			case -1:
				throw new ArgumentException2();
			case 0:
			case 1:
			case 3:
			case 6:
				{
					hintLevel = value;
					defaultSpacing = value != 1 && value != 0 ? value : 3;
					hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
					break;
				}
			case 2:
			case 4:
			case 7:
				{
					hintLevel = value;
					defaultSpacing = value == 2 ? 7 : value;
					hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
					break;
				}
			case 5:
				{
					hintLevel = value;
					defaultSpacing = value;
					hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
					break;
				}
			default:
				throw new ArgumentException2();
		}
		getGraphics2D().setRenderingHints(hints);
	}

	/** 
	 Tells whether the clip region is empty.
	*/
	@Override
	public boolean isAntiAliased()
	{
		return clipState.getTarget().isEmpty(this);
	}

	/** 
	 Tells whether the clip region or the visible clip bounds are empty.
	*/
	@Override
	public boolean isInvisible() throws NoninvertibleTransformException
	{
		// An empty clip answers true before the brush is consulted.
		if (clipState.getTarget().isEmpty(this))
		{
			return true;
		}
		boolean result = getBrush().isEmpty();
		return result;
	}

	@Override
	public float getFlatness()
	{
		return scale;
	}
	
	@Override
	public void setStrokeWidth(float value)
	{
		scale = value;
	}

	@Override
	public int getLineJoin()
	{
		return quality;
	}
	
	@Override
	public void setInterpolation(int value)
	{
		// 0 is rejected, and every other value is stored.
		if (value == 0)
		{
			throw new ArgumentException2("Bad argument", "value");
		}
		quality = value;
	}

	/** 
	 Gets current Device transform
	*/
	AffineTransform getDeviceTransform()
	{
		return GeometryUtil.createDeviceTransform(getFont().toAffineTransform(), getLineJoin(), getFlatness());
	}

	/** 
	 Gets the device transform shifted for the image resolution.
	*/
	AffineTransform getAlignedTransform()
	{
		AffineTransform deviceTransform = getDeviceTransform();
		// Extra shift equals (resolution / screen DPI - 1) times the translation, truncated and
		// clamped at zero. For example, 192 DPI on a 96 DPI screen with translateX 10 gives dx 10.
		// Resolutions below screen DPI give 0.
		int dx = MathHelper.max((int)((getLineWidth() / GeometryUtil.getScreenDpiX() - 1.0f) * deviceTransform.getTranslateX()), 0);
		int dy = MathHelper.max((int)((getMiterLimit() / GeometryUtil.getScreenDpiY() - 1.0f) * deviceTransform.getTranslateY()), 0);

		// With no shift, the device transform instance itself is returned.
		if (dx == 0 && dy == 0)
		{
			return deviceTransform;
		}
		// concatenate makes the result apply the device transform first and then this shift in
		// device space.
		AffineTransform displacement = AffineTransform.getTranslateInstance(dx, dy);
		displacement.concatenate(deviceTransform);
		return displacement;
	}

	@Override
	public int getDashPhase()
	{
		return renderIntent;
	}

	@Override
	public void setDashPhase(int value)
	{
		renderIntent = value;
	}

	@Override
	public Point2 getStroke2()
	{
		return offset;
	}

	@Override
	public void setOffset(Point2 value)
	{
		// null is rejected, and the offset keeps its previous value.
		if (value == null)
		{
			throw new ArgumentNullException2("Argument cannot be null");
		}
		offset = value;
	}

	/** 
	 Gets the smoothing mode from the antialiasing hints.
	*/
	@Override
	public int getTextAntiAlias()
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();
		if (hints.containsKey(RenderingHints.KEY_ANTIALIASING))
		{
			Object antialias = hints.get(RenderingHints.KEY_ANTIALIASING);
			// Antialiasing on with quality rendering, or with no rendering hint, maps to 4. Every
			// other combination maps to 3.
			if (antialias == RenderingHints.VALUE_ANTIALIAS_ON)
			{
				if (hints.containsKey(RenderingHints.KEY_RENDERING))
				{
					Object rendering = hints.get(RenderingHints.KEY_RENDERING);
					if (rendering == RenderingHints.VALUE_RENDER_QUALITY)
					{
						return 4;
					}
					else if (rendering == RenderingHints.VALUE_RENDER_SPEED)
					{
						return 3;
					}
				}
				return 4;
			}
			else if (antialias == RenderingHints.VALUE_ANTIALIAS_DEFAULT)
			{
				return 3;
			}
		}
		return 3;
	}

	/** 
	 Sets the smoothing mode through the antialiasing hints.
	*/
	@Override
	public void setTextAntiAlias(int value)
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();
		// rendering hint
		switch (value)
		{
			case -1:
				throw new ArgumentException2("Invalid parameter used.");
			case 0:
				if (hints.containsKey(RenderingHints.KEY_ANTIALIASING))
				{
					hints.remove(RenderingHints.KEY_ANTIALIASING);
				}
				if (hints.containsKey(RenderingHints.KEY_RENDERING))
				{
					hints.remove(RenderingHints.KEY_RENDERING);
				}
				break;
			// Falls through, so the speed hint put here is removed again together with the
			// antialias hint. Values 1 and 3 end with both hints absent.
			case 1:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
				// falls through
			case 3:
				if (hints.containsKey(RenderingHints.KEY_ANTIALIASING))
				{
					hints.remove(RenderingHints.KEY_ANTIALIASING);
				}
				if (hints.containsKey(RenderingHints.KEY_RENDERING))
				{
					hints.remove(RenderingHints.KEY_RENDERING);
				}
				break;
			case 2:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				break;
			default:
				break;
		}
		// aa hint
		switch (value)
		{
			// Runs after the first switch, so value 0 ends with antialiasing explicitly off rather
			// than removed. Value 4 only turns it on, and unlisted values leave the hints as they
			// were.
			case 0:
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				break;
			case 2:
			case 4:
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				break;
			default:
				break;
		}
		getGraphics2D().setRenderingHints(hints);
	}

	@Override
	public int getInterpolation()
	{
		return defaultTabSize;
	}

	@Override
	public void setLineCap(int value)
	{
		defaultTabSize = value;
	}

	/** 
	 Gets the text rendering mode.
	*/
	@Override
	public int getCompositeRule()
	{
		return alignment;
	}
	
	/** 
	 Sets the text rendering mode and updates the text hints.
	*/
	@Override
	public void setLineJoin(int value)
	{
		// Stored even for values no case handles. Cases that do not set fractional metrics keep
		// whatever was there before.
		alignment = value;

		RenderingHints hints = getGraphics2D().getRenderingHints();

		switch (value)
		{
			case 0:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				break;
			case 1:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
				break;
			case 2:
			case 5:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			case 3:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				break;
			case 4:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			default:
				break;
		}
		getGraphics2D().setRenderingHints(hints);
	}

	private void resetTextHints()
	{
		// Sets the field directly instead of calling setLineJoin. The hints written here are
		// independent of the case 0 mapping.
		alignment = 0;

		RenderingHints hints = getGraphics2D().getRenderingHints();
		hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
		hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		getGraphics2D().setRenderingHints(hints);
	}

	/** 
	 Returns a copy of the current transform.
	*/
	@Override
	public Matrix2 getFont()
	{
		return getMatrix().copy();
	}

	@Override
	public void setTransform4(Matrix2 value)
	{
		if (value == null)
		{
			throw new NullPointerException("Value of 'value' cannot be null");
		}
		if (value.isValid() == false)
		{
			throw new ArgumentException2("Value of 'value' is invalid");
		}
		value.copyTo(getMatrix());
	}

	@Override
	public Shape getClip3()
	{
		return bounds;
	}

	private static BitmapImage applyFilter(BitmapImage bitmap, Matrix2 cmTransform, int antiAlias)
	{
		BufferedImage buffered = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
		// Value 7 selects bicubic and every other value selects bilinear. The output is an ARGB
		// image the size of the source, so transformed content outside it is cut off.
		AffineFilter filter = new AffineFilter(Matrix2.asAffineTransform(cmTransform), antiAlias == 7 ? AffineTransformOp.TYPE_BICUBIC : AffineTransformOp.TYPE_BILINEAR);
		return BitmapImage.wrap(filter.filter(BitmapImage.extractBufferedImage(bitmap), buffered));
	}

	/**
	 * Returns the input unchanged unless at least one axis shrinks. Otherwise the whole image is
	 * box-blurred on both axes, whatever the actual factors are.
	 */
	static BitmapImage scaleImage(BitmapImage image, float sx, float sy)
	{
		float absSx = Math.abs(sx);
		float absSy = Math.abs(sy);
		// do nothing unless the image is scaled down
		if (absSx >= 1 && absSy >= 1)
		{
			return image;
		}

		final int ratioX = 1;
		final int ratioY = ratioX;

		BitmapImage tmpimage = null;
		// Read-only pixel formats cannot take setPixel, so the image is first drawn into a new
		// writable bitmap.
		if (RasterImage.isReadOnly(image.getPixelFormat()))
		{
			tmpimage = new BitmapImage(image.getWidth(), image.getHeight(), 2498570);

			Graphics2 tmpgdi = Graphics2.create(tmpimage);
			tmpgdi.drawImage(image, new Point2(0, 0));
		}
		else
		{
			tmpimage = (BitmapImage)image.deepClone();
		}

		int w = image.getWidth();
		int h = image.getHeight();

		// Snapshot of the source pixels, so the averaging below reads original values rather than
		// pixels already blurred in tmpimage.
		int[][][] colors = new int[w][h][4];
		Color2 c;
		for (int x = 0; x < w; x++)
		{
			for (int y = 0; y < h; y++)
			{
				c = image.getPixel(x, y);
				colors[x][y][0] = (c.getAlpha() & 0xFF);
				colors[x][y][1] = (c.getRed() & 0xFF);
				colors[x][y][2] = (c.getGreen() & 0xFF);
				colors[x][y][3] = (c.getBlue() & 0xFF);
			}
		}
		// average each pixel with its neighbours
		for (int x = 0; x < w; x++)
		{
			for (int y = 0; y < h; y++)
			{
				int alphaSum = 0, redSum = 0, greenSum = 0, blueSum = 0;
				int cnt = 0;
				// The window runs from x-1 to x inclusive, and the same for y. An interior pixel
				// therefore averages four samples, and pixel (0,0) uses only itself. cnt is never
				// zero because (x, y) is always in range.
				for (int fx = Math.max(0, x - ratioX); fx < w && fx >= 0 && fx < x + ratioX; fx++)
				{
					for (int fy = Math.max(0, y - ratioY); fy < h && fy >= 0 && fy < y + ratioY; fy++)
					{
						alphaSum += colors[fx][fy][0];
						redSum += colors[fx][fy][1];
						greenSum += colors[fx][fy][2];
						blueSum += colors[fx][fy][3];
						cnt++;
					}
				}
				tmpimage.setPixel(x, y, Color2.fromArgb(alphaSum / cnt, redSum / cnt, greenSum / cnt, blueSum / cnt));
			}
		}
		return tmpimage;
	}

	// for the listed fonts, moves every character into the 0xF000 range
	private static String maskText(String fn, String text)
	{
		String[] fontNames = SymbolFonts.getNames();
		for (String s : fontNames)
		{
			// Font names match ignoring case, and the first match wins.
			if (s.equalsIgnoreCase(fn))
			{
				char[] chars = text.toCharArray();
				for (int i = 0; i < chars.length; i++)
				{
					// OR rather than add, so 'A' (0x41) becomes 0xF041, and characters that
					// already carry those bits keep their other bits.
					chars[i] |= 0xf000;
				}
				return new String(chars);
			}
		}
		return text;
	}

	private static String stripNulls(String s0)
	{
		// The pattern is a literal NUL character, so every embedded NUL is dropped.
		return s0.replaceAll("\0", "");
	}

	/**
	 * Exact, case-insensitive comparison with java.version. It yields null when the property
	 * cannot be read, so callers must not unbox it blindly.
	 */
	private static Boolean isJavaVersion(String versionChecked)
	{
		try
		{
			return versionChecked.equalsIgnoreCase(System.getProperty("java.version"));
		}
		catch (Exception ignored)
		{
		}
		return null;
	}
}
