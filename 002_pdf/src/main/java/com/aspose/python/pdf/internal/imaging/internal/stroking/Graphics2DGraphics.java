/*
 * Draws vector shapes, images, text and metafile records onto the pixels of a RasterImage by
 * driving a Java2D Graphics2D taken from the image's active BufferedImage. Shape calls build a
 * VectorPath and pass its AWT shape to StrokeRenderer for pens or to PenRenderer for brushes, and
 * image calls go to ImageDrawer. The world transform lives in transformMatrix, worldTransform
 * keeps its inverse as an AffineTransform, and page scale, page unit and resolution add a device
 * scaling on top. The clip is stored only on the Graphics2D in device space, so getClip2 and
 * getClipBounds map it back through the inverse page and world transforms. Text passes through
 * digit substitution, font fallback and substitution before InternalTextLayout lays it out line by
 * line. Saved settings form a linked stack that setSettings unwinds to restore an earlier state.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;


import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.collections.ElementIterator;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsContainer;
import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.barcode.internal.metafile.WmfMetafile;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.p660.FontUtil;
import com.aspose.python.barcode.internal.imagefilter.GaussianBlur;
import com.aspose.python.pdf.internal.imaging.internal.util.RenderingConstants;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeneralShape;
import com.aspose.python.pdf.internal.imaging.internal.geometry.ShapeConverter;
import com.aspose.python.pdf.internal.imaging.internal.p666.HintsController;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.FontUtils;
import com.aspose.python.pdf.internal.imaging.internal.p709.InternalTextLayout;
import com.aspose.python.pdf.internal.imaging.internal.p709.TextLine;
import com.aspose.python.pdf.internal.helpers.Ref;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Graphics2DGraphics extends GraphicsContext
{
	/**
	 * Target raster. Its active data's BufferedImage supplies the Graphics2D, and flush() flushes
	 * that BufferedImage.
	 */
	RasterImage image;
	/**
	 * Java2D context that every drawing call writes to. The clip and most rendering hints live
	 * only here and are read back from it rather than mirrored in fields.
	 */
	Graphics2D graphics;
	/**
	 * Mode reported by getAntialiasMode. setAntialiasMode writes it, and getAntialiasMode
	 * re-derives it whenever the KEY_INTERPOLATION hint no longer matches it.
	 */
	private Integer interpolationState = 3;
	/**
	 * Raw value last passed to setAntialiasMode, kept apart from interpolationState because some
	 * inputs are remapped there (1 becomes 3, 2 becomes 7); equalsGraphics compares it.
	 */
	Integer interpolationValue = 3;
	/**
	 * Holds the stroke cap and join values behind getStrokeCap and setStrokeCap, getStrokeJoin and
	 * setStrokeJoin.
	 */
	private final HintsController hintsController;
	/**
	 * Written by setTextMode and returned by getRenderQuality2; getRenderQuality and getTextMode
	 * do not read it.
	 */
	private int renderQuality = 0;
	/**
	 * Value set through setCompositeMode and returned by getCompositeMode; text drawing and
	 * measuring pass it to FontUtil.
	 */
	private int textQuality;
	/**
	 * Horizontal and vertical resolution from the image. getMiterLimit and getStrokeWidth return
	 * them, and runRenderCallback replaces them while some metafile types play back.
	 */
	private float resolutionX;
	private float resolutionY;
	/**
	 * World transform. getTransform2 hands out getCopy() results, so callers change it only
	 * through setTransform2 and the multiply, rotate and scale methods.
	 */
	Matrix2 transformMatrix;
	/**
	 * Returned by getRenderHint. setRenderHint rejects 0, and toAffineTransform(GraphicsContext)
	 * skips the page-scale step when it equals 1.
	 */
	private int pageUnit = 1;
	/**
	 * Returned by getAlpha and used as a uniform scale in the page transforms; setAlpha accepts
	 * only values above zero.
	 */
	private float pageScale = 1.0f;
	/**
	 * Inverse of transformMatrix, refreshed after each transform change. getClip2 applies it to
	 * bring the clip from page space into world coordinates.
	 */
	private AffineTransform worldTransform;
	/**
	 * Returned by getInterpolation and set by setInterpolation; isIdentityMode reports false when
	 * it holds 4 or 2.
	 */
	private int originX = 0;
	/**
	 * Returned by getRenderQuality; setRenderQuality keeps it within 0 to 12.
	 */
	private int smoothingLevel = 4;
	/**
	 * Image rectangle at the origin in pixels. getClipShape returns it, and getBounds2 intersects
	 * its world-space image with the clip bounds.
	 */
	Rectangle bounds;
	private IntPoint origin = new IntPoint(0, 0);
	/**
	 * Top of a singly linked stack of GraphicsState objects chained through getNextState; null
	 * when empty.
	 */
	private GraphicsState stateStack = null;

	/**
	 * Brush-side renderer: it fills shapes, paths and regions with a Brush2, and fillShapeObject
	 * draws through it as well.
	 */
	@Deprecated
	private final PenRenderer shapeDrawer;
	/**
	 * Pen-side renderer used by drawShapeObject and the rectangle, Bezier and polygon methods to
	 * draw a Pen along an AWT shape.
	 */
	private final StrokeRenderer shapeRenderer;
	private final ImageDrawer imageDrawer;

	private static final int MAX_SIZE = Integer.MAX_VALUE;

	/**
	 * The three renderers are built from this instance before any validation. graphics must be
	 * assigned before the hint setters run, because each one reads and rewrites
	 * getGraphics2D().getRenderingHints().
	 */
	Graphics2DGraphics(RasterImage image)
	{
		this.worldTransform = new AffineTransform();
		this.shapeDrawer = new PenRenderer(this);
		this.shapeRenderer = new StrokeRenderer(this);
		this.imageDrawer = new ImageDrawer(this);

		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		// Pixel formats that RasterImage.isReadOnlyFlag accepts are refused, because drawing needs
		// a writable BufferedImage behind the image.
		if (RasterImage.isReadOnlyFlag(image.getPixelFormat()))
			throw new RuntimeException("Cannot create graphic object from indexed image format");

		// The cast requires the active data to hold a BufferedImage. getGraphics() creates a fresh
		// Graphics2D owned by this context and released by dispose().
		this.graphics = (Graphics2D)((((java.awt.image.BufferedImage) image.getPropertyBag().getActiveData().getImage())).getGraphics());
		this.image = image;
		setTransformMatrix(new Matrix2());
		// Default state: interpolation mode 3 selects bilinear, composite mode 0 turns text
		// antialiasing on with fractional metrics off, text mode 3 selects speed rendering without
		// antialiasing, and render quality becomes 4.
		getGraphics2D().setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		setAntialiasMode(3);
		setCompositeMode(0);
		setTextMode(3);
		setRenderQuality(4);
		// Resolution and bounds are read after the hint setup. They must be set before the
		// resolution hints below are published.
		this.resolutionX = this.image.getDpiX();
		this.resolutionY = this.image.getDpiY();
		this.bounds = new Rectangle(this.image.getWidth(), this.image.getHeight());
		hintsController = new HintsController(this);

		// Publishes this context and the two resolutions on the Graphics2D under
		// RenderingConstants keys, so anything holding only the Graphics2D can look them up.
		graphics.setRenderingHint(RenderingConstants.GRAPHICS_KEY, this);
		graphics.setRenderingHint(RenderingConstants.RESOLUTION_X_KEY, resolutionX);
		graphics.setRenderingHint(RenderingConstants.RESOLUTION_Y_KEY, resolutionY);
	}

	Matrix2 getTransformMatrix()
	{
		return transformMatrix;
	}

	private void setTransformMatrix(Matrix2 matrix)
	{
		this.transformMatrix = matrix;
	}

	@Override
	public Graphics2D getGraphics2D()
	{
		return this.graphics;
	}

	/**
	 * Returns false only when getInterpolation() is 4 or 2; any other origin value, including the
	 * default 0, gives true.
	 */
	boolean isIdentityMode()
	{
		return getInterpolation() != 4 && getInterpolation() != 2;
	}

	/**
	 * Disposes the Graphics2D; drawing through this context afterwards goes to a disposed
	 * Graphics2D.
	 */
	@Override
	public void dispose()
	{
		getGraphics2D().dispose();
	}

	/**
	 * Paints the current clip area, or the default PathList area when there is no clip, with one
	 * colour. The stroke cap is saved first and restored in the outer finally, even if the fill
	 * throws.
	 */
	@Override
	public void setPaint2(ArgbColor paint)
	{
		int origCap = getStrokeCap();
		try
		{
			if (RasterImage.isTranslucentFlag(image.getNativeFormat()))
			{
				if ((paint.getAlpha() & 0xFF) < 255)
				{
					// quantize the color channels to the steps the alpha value allows
					int alpha = paint.getAlpha() & 0xFF;
					// Example with alpha 128: the coefficient is 255/128 = 1.9921875, and red 200
					// becomes round(100.39) = 100, times 1.9921875 = 199.2, truncated to 199. With
					// alpha 0 the coefficient is infinite and each channel ends up 0.
					double coefficient = 255.0 / alpha;
					paint = ArgbColor.fromArgb(
							alpha,
							(int)(Math.round((paint.getRed() & 0xFF) / coefficient) * coefficient),
							(int)(Math.round((paint.getGreen() & 0xFF) / coefficient) * coefficient),
							(int)(Math.round((paint.getBlue() & 0xFF) / coefficient) * coefficient)
					);
					// The stroke cap is switched to 1 only for translucent target formats filled
					// with a partly transparent colour; the outer finally puts back the original
					// cap.
					setStrokeCap(1);
				}
			}

			Graphics2D g = getGraphics2D();
			// The clip is cleared and the saved clip itself becomes the fill area. The fill covers
			// exactly that region, and the clip can be restored unchanged afterwards.
			Shape savedClip = g.getClip();
			g.setClip(null);
			// The default PathList area is the same region getClip2 reports when no clip is set,
			// so an unclipped context fills its whole unbounded area.
			Area area = new Area((savedClip == null) ? new PathList().toArea() : savedClip);
			java.awt.Paint savedPaint = g.getPaint();

			try
			{
				g.setPaint(paint.toAwtColor());
				g.fill(area);
			}
			finally
			{
				// Paint and clip go back in finally, so a failing fill leaves the Graphics2D as it
				// was.
				g.setPaint(savedPaint);
				g.setClip(savedClip);
			}
		}
		finally
		{
			setStrokeCap(origCap);
		}
	}

	@Override
	public void drawImageAt(Pen pen, RectI rect, float startAngle, float sweepAngle)
	{
		drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	@Override
	public void drawRectangleAt(Pen pen, RectangleF rectF, float startAngle, float sweepAngle)
	{
		drawArc(pen, rectF.getX(), rectF.getY(), rectF.getWidth(), rectF.getHeight(), startAngle, sweepAngle);
	}

	@Override
	public void drawArcInt(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle)
	{
		drawArc(pen, (float)x, (float)y, (float)width, (float)height, (float)startAngle, (float)sweepAngle);
	}

	/**
	 * The int, RectI and RectangleF arc overloads all end here. The arc becomes an open VectorPath
	 * drawn with the pen by StrokeRenderer.
	 */
	@Override
	public void drawArc(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
	{
		VectorPath path = new VectorPath();
		path.addArc(x, y, width, height, startAngle, sweepAngle);
		drawShapeObject(pen, path);
	}

	@Override
	public void drawBezier(Pen pen, FloatPoint pt1, FloatPoint pt2, FloatPoint pt3, FloatPoint pt4)
	{
		drawBezierFloat(pen, pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
	}

	@Override
	public void drawCurve(Pen pen, IntPoint p1, IntPoint p2, IntPoint p3, IntPoint p4)
	{
		drawBezierFloat(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
	}

	/**
	 * FloatPoint and IntPoint Bezier overloads unpack into these eight coordinates; the single
	 * cubic curve goes straight to StrokeRenderer.
	 */
	@Override
	public void drawBezierFloat(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
	{
		VectorPath path = new VectorPath();
		path.addCurve(x1, y1, x2, y2, x3, y3, x4, y4);
		shapeRenderer.draw2(pen, VectorPath.toShape(path));
	}

	@Override
	public void drawLines(Pen pen, IntPoint[] points)
	{
		VectorPath path = new VectorPath();
		path.addLines(points);
		drawShapeObject(pen, path);
	}

	@Override
	public void drawPolyline(Pen pen, FloatPoint[] points)
	{
		VectorPath path = new VectorPath();
		path.addLines(points);
		drawShapeObject(pen, path);
	}

	/**
	 * fillPolygon and fillPolyline pass 0.5 as the float argument of addCardinalSpline and 0 to
	 * the VectorPath constructor, then draw the outline with the pen.
	 */
	@Override
	public void fillPolygon(Pen pen, FloatPoint[] points)
	{
		drawGlyphsAtPoints(pen, points, 0.5f, 0);
	}

	@Override
	public void fillPolyline(Pen pen, IntPoint[] points)
	{
		drawGlyphsAt(pen, points, 0.5f, 0);
	}

	/**
	 * startAngle is passed to addCardinalSpline as its float argument, and sweepAngle is the int
	 * given to the VectorPath constructor.
	 */
	@Override
	public void drawGlyphsAt(Pen pen, IntPoint[] points, float startAngle, int sweepAngle)
	{
		VectorPath path = new VectorPath(sweepAngle);
		path.addCardinalSpline(points, startAngle);
		drawShapeObject(pen, path);
	}

	@Override
	public void drawGlyphsAtPoints(Pen pen, FloatPoint[] points, float startAngle, int sweepAngle)
	{
		VectorPath path = new VectorPath(sweepAngle);
		path.addCardinalSpline(points, startAngle);
		drawShapeObject(pen, path);
	}

	@Override
	public void fillPolygons(Pen pen, IntPoint[] points)
	{
		drawPolygonWidthF(pen, points, 0.5f);
	}

	@Override
	public void fillPolygonsPoints(Pen pen, FloatPoint[] points)
	{
		drawPolygonWidth(pen, points, 0.5f);
	}

	/**
	 * Draws a spline through every point: index 0 and points.length - 1 are passed as the int
	 * arguments of addCardinalSpline. An empty array passes -1.
	 */
	@Override
	public void drawPolygonWidth(Pen pen, FloatPoint[] points, float bezierWidth)
	{
		if (points == null)
		{
			throw new ArgumentNullException("Value 'points' cannot be null");
		}

		drawSegmentsPoints(pen, points, 0, points.length - 1, bezierWidth);
	}

	@Override
	public void drawPolygonWidthF(Pen pen, IntPoint[] points, float bezierWidth)
	{
		if (points == null)
		{
			throw new ArgumentNullException("Value 'points' cannot be null");
		}

		drawSegments(pen, points, 0, (points.length - 1), bezierWidth);
	}

	/**
	 * The two int parameters go to drawSegmentsPoints as its index arguments, with a fixed float
	 * of 0.5.
	 */
	@Override
	public void drawPolygonInt(Pen pen, FloatPoint[] points, int alpha, int bezierWidth)
	{
		drawSegmentsPoints(pen, points, alpha, bezierWidth, 0.5f);
	}

	@Override
	public void drawSegments(Pen pen, IntPoint[] points, int alpha, int sweepAngle, float bezierWidth)
	{
		VectorPath path = new VectorPath();
		path.addCardinalSpline(points, alpha, sweepAngle, bezierWidth);
		drawShapeObject(pen, path);
	}

	@Override
	public void drawSegmentsPoints(Pen pen, FloatPoint[] points, int alpha, int sweepAngle, float bezierWidth)
	{
		VectorPath path = new VectorPath();
		path.addCardinalSpline(points, alpha, sweepAngle, bezierWidth);
		drawShapeObject(pen, path);
	}

	@Override
	public void drawRectangle(Pen pen, RectI rect)
	{
		drawRect(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawRectangle(Pen pen, RectangleF rect)
	{
		drawRectFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawRect(Pen pen, int x, int y, int w, int h)
	{
		drawRectFloat(pen, (float)x, (float)y, (float)w, (float)h);
	}

	/**
	 * The RectI, RectangleF and int overloads reach this method. The rectangle outline is drawn by
	 * StrokeRenderer without going through drawShapeObject.
	 */
	@Override
	public void drawRectFloat(Pen pen, float x, float y, float w, float h)
	{
		VectorPath path = new VectorPath();
		path.addRectangle(x, y, w, h);
		shapeRenderer.draw2(pen, VectorPath.toShape(path));
	}

	/**
	 * The icon's image is drawn stretched into the given rectangle. The three icon methods throw
	 * ArgumentNullException for a null icon before touching it.
	 */
	@Override
	public void drawIcon(ImageSource icon, RectI rect)
	{
		if (icon == null)
			throw new ArgumentNullException("Value of 'icon' cannot be null");

		drawImage(icon.getImage(), rect.toRect());
	}

	@Override
	public void drawIcon(ImageSource icon, int x, int y)
	{
		if (icon == null)
			throw new ArgumentNullException("Value of 'icon' cannot be null");

		// The cast selects the int x, y overload, which draws at the image's own size.
		drawImage((RasterImage)icon.getImage(), x, y);
	}

	@Override
	public void drawIconUnstretched(ImageSource icon, RectI rect)
	{
		if (icon == null)
			throw new ArgumentNullException("Value of 'icon' cannot be null");

		drawImageUnscaled(icon.getImage(), rect.toRect());
	}

	@Override
	public void drawImage(RasterImage image, IntPoint point)
	{
		imageDrawer.drawImage(image, point);
	}

	@Override
	public void drawImage(RasterImage image, FloatPoint point)
	{
		imageDrawer.drawImage(image, point);
	}

	@Override
	public void drawImage(RasterImage image, IntPoint[] destPoints)
	{
		imageDrawer.drawImage(image, destPoints);
	}

	@Override
	public void drawImage(RasterImage image, FloatPoint[] destPoints)
	{
		imageDrawer.drawImage(image, destPoints);
	}

	@Override
	public void drawImage(RasterImage image, RectI rect)
	{
		imageDrawer.drawImage(image, rect);
	}

	@Override
	public void drawImage(RasterImage image, RectangleF rect)
	{
		imageDrawer.drawImage(image, rect);
	}

	@Override
	public void drawImage(RasterImage image, int x, int y)
	{
		imageDrawer.drawImage(image, x, y);
	}

	@Override
	public void drawImage(RasterImage image, float x, float y)
	{
		imageDrawer.drawImage(image, x, y);
	}

	@Override
	public void drawImage(RasterImage image, RectI destRect, RectI srcRect, int srcUnit)
	{
		imageDrawer.drawImage(image, destRect, srcRect, srcUnit);
	}

	@Override
	public void drawImage(RasterImage image, RectangleF destRect, RectangleF srcRect, int srcUnit)
	{
		imageDrawer.drawImage(image, destRect, srcRect, srcUnit);
	}

	@Override
	public void drawImage(RasterImage image, IntPoint[] destPoints, RectI srcRect, int srcUnit)
	{
		imageDrawer.drawImage(image, destPoints, srcRect, srcUnit);
	}

	@Override
	public void drawImage(RasterImage image, FloatPoint[] destPoints, RectangleF srcRect, int srcUnit)
	{
		imageDrawer.drawImage(image, destPoints, srcRect, srcUnit);
	}

	@Override
	public void drawImage(RasterImage image, int x, int y, int width, int height)
	{
		imageDrawer.drawImage(image, x, y, width, height);
	}

	@Override
	public void drawImage(RasterImage image, float x, float y, float width, float height)
	{
		imageDrawer.drawImage(image, x, y, width, height);
	}

	@Override
	public void drawImage(RasterImage image, IntPoint[] destPoints, RectI srcRect, int srcUnit, ImageAttributes attributes)
	{
		imageDrawer.drawImage(image, destPoints, srcRect, srcUnit, attributes);
	}

	@Override
	public void drawImage(RasterImage image, FloatPoint[] destPoints, RectangleF srcRect, int srcUnit, ImageAttributes attributes)
	{
		imageDrawer.drawImage(image, destPoints, srcRect, srcUnit, attributes);
	}

	@Override
	public void drawImage(RasterImage image, int x, int y, RectI srcRect, int srcUnit)
	{
		imageDrawer.drawImage(image, x, y, srcRect, srcUnit);
	}

	@Override
	public void drawImage(RasterImage image, float x, float y, RectangleF srcRect, int srcUnit)
	{
		imageDrawer.drawImage(image, x, y, srcRect, srcUnit);
	}

	@Override
	public void drawImage(RasterImage image, RectI destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit)
	{
		imageDrawer.drawImage(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit);
	}

	@Override
	public void drawImage(RasterImage image, RectI destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit)
	{
		imageDrawer.drawImage(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit);
	}

	@Override
	public void drawImage(RasterImage image, RectI destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
			ImageAttributes attributes)
	{
		imageDrawer.drawImage(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit, attributes);
	}

	@Override
	public void drawImage(RasterImage image, RectI destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
			ImageAttributes attributes)
	{
		imageDrawer.drawImage(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit, attributes);
	}

	@Override
	public void drawImage(RasterImage image, IntPoint[] destPoints, RectI srcRect, int srcUnit, ImageAttributes attributes,
			GraphicsContext.RenderResultTask callback)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(RasterImage image, FloatPoint[] destPoints, RectangleF srcRect, int srcUnit, ImageAttributes attributes,
			GraphicsContext.RenderResultTask callback)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(RasterImage image, IntPoint[] destPoints, RectI srcRect, int srcUnit, ImageAttributes attributes,
			GraphicsContext.RenderResultTask callback, int callbackData)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(RasterImage image, FloatPoint[] destPoints, RectangleF srcRect, int srcUnit, ImageAttributes attributes,
			GraphicsContext.RenderResultTask callback, int callbackData)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(RasterImage image, RectI destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
			ImageAttributes attributes, GraphicsContext.RenderResultTask callback)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(RasterImage image, RectI destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
			ImageAttributes attributes, GraphicsContext.RenderResultTask callback)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(RasterImage image, RectI destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
			ImageAttributes attributes, GraphicsContext.RenderResultTask callback, DeviceContext callbackData)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(RasterImage image, RectI destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
			ImageAttributes attributes, GraphicsContext.RenderResultTask callback, DeviceContext callbackData)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(RasterImage image, Matrix2 matrix)
	{
		imageDrawer.drawImage(image, matrix, false);
	}

	@Override
	public void drawImageUnscaled(RasterImage image, IntPoint point)
	{
		drawImageUnscaled(image, point.getX(), point.getY());
	}

	@Override
	public void drawImageUnscaled(RasterImage image, RectI rect)
	{
		drawImageUnscaled(image, rect.getX(), rect.getY());
	}

	/**
	 * Draws at the image's own pixel size by passing getWidth and getHeight as the destination
	 * size; a null image throws before that.
	 */
	@Override
	public void drawImageUnscaled(RasterImage image, int x, int y)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		drawImage(image, x, y, image.getWidth(), image.getHeight());
	}

	/**
	 * width and height do not affect the result; the call falls back to the x, y overload at
	 * natural size.
	 */
	@Override
	public void drawImageUnscaled(RasterImage image, int x, int y, int width, int height)
	{
		drawImageUnscaled(image, x, y);
	}

	/**
	 * Draws the image's top-left part into rect without scaling, clipped to rect. Example: rect 50
	 * by 80 with a 100 by 60 image reads a 50 by 60 source region.
	 */
	@Override
	public void drawImageUnscaledAndClipped(RasterImage image, RectI rect)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		int width = Math.min(rect.getWidth(), image.getWidth());
		int height = Math.min(rect.getHeight(), image.getHeight());
		Shape savedClip = getGraphics2D().getClip();
		// Mode 1 intersects rect with the current clip, so an existing clip stays in force during
		// the draw.
		setClip(rect, 1);
		drawImage(image, rect, 0, 0, width, height, 2);
		// The clip saved before the draw is written straight back to the Graphics2D, bypassing
		// applyClip.
		getGraphics2D().setClip(savedClip);
	}

	@Override
	public void drawPenLinePoints(Pen p1, FloatPoint p2, FloatPoint pt4)
	{
		drawSegmentPoints(p1, p2.getX(), p2.getY(), pt4.getX(), pt4.getY());
	}

	@Override
	public void drawSegmentLines(Pen pen, IntPoint pt1, IntPoint pt2)
	{
		drawSegmentPoints(pen, (float)pt1.getX(), (float)pt1.getY(), (float)pt2.getX(), (float)pt2.getY());
	}

	@Override
	public void drawSegment(Pen pen, int x1, int y1, int x2, int y2)
	{
		drawSegmentPoints(pen, (float)x1, (float)y1, (float)x2, (float)y2);
	}

	@Override
	public void drawSegmentPoints(Pen pen, float x1, float y1, float x2, float y2)
	{
		// A zero-length segment returns at once, so nothing is drawn for it.
		if (x1 == x2 && y1 == y2)
			return;

		VectorPath path = new VectorPath();
		path.addLine(x1, y1, x2, y2);
		drawShapeObject(pen, path);
	}

	/**
	 * The points are added as a closed polygon whose outline is drawn with the pen; the IntPoint
	 * overload below does the same.
	 */
	@Override
	public void fillPointsWith(Pen pen, FloatPoint[] points)
	{
		VectorPath path = new VectorPath();
		path.addPolygon(points);
		shapeRenderer.draw2(pen, VectorPath.toShape(path));
	}

	@Override
	public void fillLinesWith(Pen pen, IntPoint[] points)
	{
		VectorPath path = new VectorPath();
		path.addPolygon(points);
		shapeRenderer.draw2(pen, VectorPath.toShape(path));
	}

	/**
	 * Scales this context's own transform by the device ratio and returns a copy of the transform
	 * from before; PenRenderer and StrokeRenderer rely on the change and restore the copy.
	 */
	Matrix2 getAdjustedTransform()
	{
		Matrix2 result = getTransform2();
		// scaleComponent converts with unit code 2, the current page unit and the vertical
		// resolution. A result within 0.001 of 1 is treated as no device scaling.
		float dpr = ColorUtils.scaleComponent(2, getRenderHint(), getStrokeWidth());

		// The extra scale is applied only when the ratio differs from 1 and the page unit is not
		// an identity unit according to ColorUtils. The multiply uses order 1, and the returned
		// matrix is the pre-change copy.
		if (Math.abs(dpr - 1.0f) > 0.001
				&& !ColorUtils.isIdentity(getRenderHint()))
		{
			float sx = ColorUtils.scaleComponent(2, getRenderHint(), getMiterLimit());
			float sy = ColorUtils.scaleComponent(2, getRenderHint(), getStrokeWidth());
			multiplyTransform(new Matrix2(sx, 0, 0, sy, 0, 0), 1);
		}

		return result;
	}

	@Override
	public void drawShapeObject(Pen pen, VectorPath path)
	{
		shapeRenderer.draw2(pen, VectorPath.toShape(path));
	}

	/**
	 * Despite the fill name, the path is handed to PenRenderer.drawPath with the pen. Before that,
	 * the underlying GeneralShape has finishFigure called once per point, so an empty path calls
	 * it zero times.
	 */
	@Override
	public void fillShapeObject(Pen pen, VectorPath shape)
	{
		if (shape == null)
			throw new ArgumentNullException("Value of 'path' cannot be null");

		int count = shape.getPointCount();
		GeneralShape path = shape.getPath();

		for (int i = 0; i < count; i++)
			path.finishFigure();

		shapeDrawer.drawPath(pen, shape);
	}

	@Override
	public void fillShapeAt(Pen pen, RectI rect, float startAngle, float sweepAngle)
	{
		fillArcFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	@Override
	public void fillRectangleAt(Pen pen, RectangleF rectF, float startAngle, float sweepAngle)
	{
		fillArcFloat(pen, rectF.getX(), rectF.getY(), rectF.getWidth(), rectF.getHeight(), startAngle, sweepAngle);
	}

	/**
	 * The int, RectI and RectangleF variants reach this method. The pie wedge is drawn through
	 * drawShapeObject with the pen, like the other pen-based fill methods here.
	 */
	@Override
	public void fillArcFloat(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
	{
		VectorPath path = new VectorPath();
		path.addPie(x, y, width, height, startAngle, sweepAngle);
		drawShapeObject(pen, path);
	}

	@Override
	public void fillArcInt(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle)
	{
		fillArcFloat(pen, (float)x, (float)y, (float)width, (float)height, (float)startAngle, (float)sweepAngle);
	}

	@Override
	public void fillPathLines(Pen pen, IntPoint[] shape)
	{
		VectorPath path = new VectorPath();
		path.addPolygon(shape);
		drawShapeObject(pen, path);
	}

	@Override
	public void fillPathPoints(Pen pen, FloatPoint[] shape)
	{
		VectorPath path = new VectorPath();
		path.addPolygon(shape);
		drawShapeObject(pen, path);
	}

	@Override
	public void fillRectangle(Pen pen, RectangleF rect)
	{
		fillRectFloatAlt(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void fillPath(Pen pen, RectI rect)
	{
		fillRectIntAlt(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void fillRectFloatAlt(Pen pen, float x, float y, float w, float h)
	{
		VectorPath path = new VectorPath();
		path.addRectangle(x, y, w, h);
		shapeRenderer.draw2(pen, VectorPath.toShape(path));
	}

	@Override
	public void fillRectIntAlt(Pen pen, int x, int y, int w, int h)
	{
		fillRectFloatAlt(pen, (float)x, (float)y, (float)w, (float)h);
	}

	/**
	 * Each rectangle is drawn with the pen through fillRectFloatAlt. An empty array draws nothing,
	 * and a null array fails on rects.length.
	 */
	@Override
	public void drawRectangles(Pen pen, RectangleF[] rects)
	{
		final int len = rects.length;
		for (int i = 0; i < len; i++)
		{
			RectangleF rect = rects[i];
			fillRectFloatAlt(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
		}
	}

	@Override
	public void drawPaths(Pen pen, RectI[] rects)
	{
		final int len = rects.length;
		for (int i = 0; i < len; i++)
		{
			RectI rect = rects[i];
			fillRectIntAlt(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
		}
	}

	/**
	 * The point-based text overloads pass positive infinity for width and height, meaning an
	 * unbounded layout. The rectangle overloads pass the layout rectangle's size.
	 */
	@Override
	public void drawStringInRect(String text, FontLoader font, Brush2 brush, RectangleF layoutRect)
	{
		drawStringAtPointStyled(text, font, brush, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), null);
	}

	@Override
	public void drawStringAtPoint(String text, FontLoader font, Brush2 brush, FloatPoint position)
	{
		drawStringAtPointStyled(text, font, brush, position.getX(), position.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	@Override
	public void drawStringAtPointStyled(String text, FontLoader font, Brush2 brush, FloatPoint pt, DefaultOptions options)
	{
		drawStringAtPointStyled(text, font, brush, pt.getX(), pt.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options);
	}

	@Override
	public void drawStringInRectStyled(String str, FontLoader font, Brush2 brush, RectangleF layoutRect, DefaultOptions fontOptions)
	{
		drawStringAtPointStyled(str, font, brush, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), fontOptions);
	}

	@Override
	public void drawStringAtCoords(String text, FontLoader font, Brush2 brush, float x, float y)
	{
		drawStringAtPointStyled(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	@Override
	public void drawStringAtCoordsStyled(String text, FontLoader font, Brush2 brush, float x, float y, DefaultOptions options)
	{
		drawStringAtPointStyled(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options);
	}

	/**
	 * Text preparation order matters: digits are substituted first, then private-use mapping and
	 * ellipsis replacement, then font fallback and substitution. Control characters are cleaned
	 * after that, and font options are applied last.
	 */
	private void drawStringAtPointStyled(String text, FontLoader font, Brush2 brush, float px, float py, float width, float height, DefaultOptions fontOptions)
	{
		if (brush == null)
		{
			throw new ArgumentNullException("brush");
		}

		if (font == null)
		{
			throw new ArgumentNullException("font");
		}

		// The caller's font is kept before fallback and substitution, and it reaches
		// InternalTextLayout as the second font.
		FontLoader originalFont = font;

		if (fontOptions != null)
		{
			// Digit substitution needs DefaultOptions for its language id and mode, so plain calls
			// keep ASCII digits.
			text = applyDigitSubstitution(text, fontOptions);
		}

		text = FontUtils.replaceEllipsis(font, FontUtils.mapToPrivateUse(font.getFamilyName(), text));
		// Fallback is chosen from the already mapped text. The family name is taken before
		// substitution so a family change can be detected next.
		font = FontUtils.findFallbackFont(font, text);
		String family = font.getFamilyName();
		font = substituteFont(font);

		// When substituteFont swapped the family, findFontForText picks a font for the text again,
		// starting from the substitute.
		if (!family.equalsIgnoreCase(font.getFamilyName()))
		{
			font = FontUtils.findFontForText(font, text, 1);
		}

		// NUL characters are removed before repeated Cyrillic marks are collapsed, so two marks
		// split only by NUL also collapse.
		text = stripCyrillicMarks(removeNulChars(text));
		font = FontUtil.applyTextOptions(font, fontOptions, getCompositeMode());
		// Returns true only after it has switched text antialiasing off on the Graphics2D. The
		// caller then re-applies the composite mode once drawing is done.
		boolean restoreAA = shouldDisableAntialias(font, fontOptions, getCompositeMode());

		// Tab stops are needed only when the text has a tab. With no options supplied, a deep
		// clone of the defaults is used so the shared default object is not changed.
		if (text.contains("\t") && fontOptions == null)
		{
			fontOptions = (DefaultOptions)DefaultOptions.getDefault().deepClone();
			fontOptions.setTabs(0, FontUtil.computeTabOffset(this, font));
		}

		layoutString(text, font, originalFont, brush, px, py, width, height, fontOptions);

		// setCompositeMode with its own current value rewrites the text antialias and
		// fractional-metrics hints, undoing the change shouldDisableAntialias made.
		if (restoreAA)
			setCompositeMode(getCompositeMode());
	}

	private void layoutString(String text, FontLoader font, FontLoader originalFont, Brush2 brush, float px, float py, float width, float height, DefaultOptions fontOptions)
	{
		// A zero width means unbounded, the same as the point-based overloads.
		if (width == 0f)
		{
			width = Float.POSITIVE_INFINITY;
		}

		// The clip rectangle keeps the position and size from before the alignment shift below, so
		// it always covers the requested box.
		final float clipWidth = width;
		final float clipHeight = height;

		final float clipX = px;
		final float clipY = py;

		// shift the origin according to the requested line alignment
		if (fontOptions != null && fontOptions.getAlignment() != 0)
		{
			// Only the laid-out size along the alignment axis matters. The other axis is measured
			// without limit, so horizontal text is measured with a height of Integer.MAX_VALUE.
			SizeF size = measureLayout(text, font, fontOptions, fontOptions.isVertical() ? Integer.MAX_VALUE : width, fontOptions.isVertical() ? height : Integer.MAX_VALUE, null);

			float nearWidth = width;
			float nearHeight = height;

			// When width is infinite, both near sizes drop to 0 whatever the height, so the
			// leftover is negative and text moves back by its own size: alignment 2 with a
			// measured height of 20 gives py -= 20.
			if (FloatChecks.isInfinity(width))
			{
				nearHeight = 0;
				nearWidth = 0;
			}

			// Example, horizontal: height 100 and measured height 40 give a leftover of 60.
			// Alignment 1 halves it to 30, so py grows by 30 and height shrinks to 70; alignment 2
			// moves py by 60.
			float leftover = fontOptions.isVertical() ? nearWidth - size.getWidth() : nearHeight - size.getHeight();

			if (fontOptions.getAlignment() == 1)
				leftover /= 2;

			if (fontOptions.isVertical())
			{
				// Vertical text shifts horizontally, except when it is word-wrapped with alignment
				// 2; width still shrinks by the leftover.
				if (!fontOptions.isWordWrapped() || fontOptions.getAlignment() != 2)
					px += leftover;

				if (!FloatChecks.isInfinity(width))
					width -= leftover;
			}
			else
			{
				py += leftover;

				if (!FloatChecks.isInfinity(height))
					height -= leftover;
			}
		}

		// The caller's paint and transform are captured before any change and restored in the
		// outer finally.
		java.awt.Paint currentPaint = getGraphics2D().getPaint();
		java.awt.geom.AffineTransform currentTransform = getGraphics2D().getTransform();

		try
		{
			getGraphics2D().setPaint(brush);
			// Text is drawn under the device transform: the world matrix combined with the page
			// unit and page scale by ColorUtils.combineTransform.
			getGraphics2D().setTransform(getDeviceTransform());
			// The layout box clips only when width is finite, width and height are nonzero, and
			// the options do not report isClipEnabled.
			boolean state = FloatChecks.isInfinity(width)
					|| fontOptions != null && fontOptions.isClipEnabled();
			Shape clip = null;

			// Graphics2D.clip intersects with any existing clip. The previous clip is saved under
			// the same transform so it can be put back exactly.
			if (!state && width != 0 && height != 0)
			{
				clip = getGraphics2D().getClip();
				getGraphics2D().clip(new Rectangle2D.Float(clipX, clipY, clipWidth, clipHeight));
			}

			try
			{
				// Both fonts are resolved against this context before InternalTextLayout is built
				// with the live font render context.
				FontLoader font1 = FontUtil.resolveFont(this, font);
				FontLoader font2 = (originalFont == null) ? originalFont : FontUtil.resolveFont(this, originalFont);
				InternalTextLayout layout = new InternalTextLayout(this, text, font1, font2, getGraphics2D().getFontRenderContext(), fontOptions, width, height, false);
				// The layout's scale transform is added on top of the device transform and stays
				// in force for every line.
				AffineTransform af2 = layout.getScaleTransform();
				getGraphics2D().transform(af2);
				float xOffset = 0;
				TextLine line = layout.nextLine();

				while (line != null)
				{
					// Each line starts from the transform saved here and returns to it afterwards,
					// so a shear for one line does not build up across lines.
					AffineTransform at = getGraphics2D().getTransform();
					Matrix2 transform = new Matrix2();
					transform.set(Matrix2.fromAffine(at));

					// emulate an italic face by shearing when the font has no slant of its own
					if (font1.needsItalicShear() && FontLoader.toAwtFont(font1).getItalicAngle() == 0.0F)
					{
						// A fixed shear of -0.17 along x stands in for the slant. xOffset pulls
						// the glyphs back so the sheared text stays anchored near px.
						transform.toAffineTransform().concatenate(AffineTransform.getShearInstance(-1 * 0.17, 0));
						getGraphics2D().setTransform(transform.toAffineTransform());
						VectorPath shearedPath = new VectorPath();
						SizeF cloned = measureTextAtPoint(text, font1, new FloatPoint(px, py), fontOptions).copy();
						shearedPath.addRectangle(px, py, cloned.getWidth(), cloned.getHeight());
						shearedPath.applyTransform(Matrix2.fromAffine(AffineTransform.getShearInstance(-1 * 0.17, 0)));
						FontMetrics fm = getGraphics2D().getFontMetrics(FontLoader.toAwtFont(font1));
						// xOffset is px minus a point between the first and last sheared corners,
						// at the fraction ascent/height. Example: corners at x 6.6 and 5.0 with
						// ascent 8 and height 10 give 6.6 - 1.6 * 0.8 = 5.32, so px 10 gives
						// xOffset 4.68. The value carries over to later lines.
						xOffset = (shearedPath.getPointCount() > 0)
								? (px - (shearedPath.getPoints()[0].getX()
								+ (shearedPath.getLastPoint().getX() - shearedPath.getPoints()[0].getX()) * fm.getAscent() / fm.getHeight()))
								: 0;
					}

					// A PatternBrush saves its state before each line and restores it in finally,
					// so drawing a line cannot leave the brush changed.
					if (brush instanceof PatternBrush)
					{
						((PatternBrush)brush).saveState(this);
						try
						{
							line.draw(this, px + xOffset, py);
						}
						finally
						{
							((PatternBrush)brush).restoreState(this);
						}
					}
					else
					{
						line.draw(this, px + xOffset, py);
					}

					getGraphics2D().setTransform(at);
					line = layout.nextLine();
				}
			}
			finally
			{
				// The device transform is set again before the saved clip is restored. Graphics2D
				// clips are in user space, and the clip was read under that transform.
				if (!state && width != 0 && height != 0)
				{
					getGraphics2D().setTransform(getDeviceTransform());
					getGraphics2D().setClip(clip);
				}
			}
		}
		finally
		{
			// Runs even when layout or drawing throws, so the caller's paint and transform always
			// come back.
			getGraphics2D().setTransform(currentTransform);
			getGraphics2D().setPaint(currentPaint);
		}
	}

	/**
	 * Finds each signed integer or decimal number in text and records its text and start index in
	 * two parallel lists. Example: "pay 12.5 and -3" gives ["12.5", "-3"] at positions [4, 13].
	 */
	private void collectNumberMatches(String text, Ref<List<String>> matches, Ref<List<Integer>> matchPositions)
	{
		Pattern pattern = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", 235);
		Matcher matcher1 = pattern.matcher(text);
		matcher1.reset();

		while (matcher1.find())
		{
			matches.value.add(matcher1.group(1));
			matchPositions.value.add(matcher1.start(1));
		}
	}

	/**
	 * Rewrites numbers in native digits only when the options carry a positive language id and
	 * digit substitution mode 2 or 3; otherwise text is returned unchanged.
	 */
	private String applyDigitSubstitution(String text, DefaultOptions fontOptions)
	{
		int languageId = fontOptions.getLanguageId();

		if (languageId > 0
				&& (fontOptions.getDigitSubstitutionMode() == 3
				|| fontOptions.getDigitSubstitutionMode() == 2))
		{
			Culture locDI = new Culture(languageId);
			String result = text;

			// For cultures whose name ends in "IN", mode 2 switches to the en-IN culture and mode
			// 3 to mr-IN before digits are looked up.
			if (locDI.getName().endsWith("IN"))
			{
				if (fontOptions.getDigitSubstitutionMode() == 2)
				{
					locDI = new Culture("en-IN");
				}
				else
				{
					locDI = new Culture("mr-IN");
				}
			}

			Ref<List<String>> matches = new Ref<List<String>>(new ArrayList<String>());
			Ref<List<Integer>> matchPositions = new Ref<List<Integer>>(new ArrayList<Integer>());
			collectNumberMatches(result, matches, matchPositions);
			// Each entry is an inclusive range of match indexes {first, last} that is rewritten as
			// one reversed group.
			List<int[]> rtlLangs = new ArrayList<int[]>();

			if (locDI.getName().startsWith("ar"))
			{
				// group numbers separated only by whitespace; each group is written in reverse order
				int begin = 0;
				int end = begin;

				for (int i = 0; i < matchPositions.value.size() - 1; ++i)
				{
					String[] spaces = result.substring(matchPositions.value.get(i) + matches.value.get(i).length(), matchPositions.value.get(i + 1)).split("[\\s]+");

					// The gap between two numbers breaks the group only if it holds
					// non-whitespace: splitting a whitespace-only or empty gap leaves no non-empty
					// piece.
					if (spaces.length == 1 && spaces[0].length() > 0 || spaces.length > 1)
					{
						rtlLangs.add(new int[] { begin, end });
						begin = i + 1;
					}

					end = i + 1;
				}

				// The last open group is added after the loop, provided there was at least one
				// match.
				if (!matches.value.isEmpty())
					rtlLangs.add(new int[] { begin, end });
				locDI.getNumberFormat().setDigitSubstitutionLanguage(languageId);

				for (int[] rtl : rtlLangs)
				{
					StringBuilder digits = new StringBuilder();

					// Example: "10 20 x 30" forms groups {0,1} and {2,2}. The first group is
					// rebuilt from the last match backwards as "20", the gap " ", then "10",
					// giving "20 10 x 30" before the native digits are inserted.
					for (int i = 0; i <= rtl[1] - rtl[0]; ++i)
					{
						String digit = matches.value.get(rtl[1] - i);
						// Only the first '.' or ',' becomes the culture's decimal separator; then
						// each ASCII digit 0 to 9 is replaced by its native digit.
						digit = digit.replaceFirst("[\\.,]", locDI.getNumberFormat().getNumberDecimalSeparator());

						for (int j = 0; j < 10; j++)
						{
							digit = digit.replaceAll(String.valueOf(j), locDI.getNumberFormat().getNativeDigits()[j]);
						}

						// Within a group of two or more numbers, a leading sign moves to the end:
						// "-5" becomes "5-".
						if (rtl[1] > rtl[0])
						{
							if (digit.startsWith("+") || digit.startsWith("-"))
							{
								digit = digit.substring(1) + digit.charAt(0);
							}
						}

						digits.append(digit);

						if (i < rtl[1] - rtl[0])
						{
							digits.append(result, matchPositions.value.get((rtl[1] - i) - 1) + matches.value.get((rtl[1] - i) - 1).length(), matchPositions.value.get((rtl[1] - i)));
						}
					}

					// The whole span from the group's first match to the end of its last match is
					// replaced by the reversed text.
					result = result.substring(0, matchPositions.value.get(rtl[0])) + digits + result.substring(matchPositions.value.get(rtl[1]) + matches.value.get(rtl[1]).length());
				}
			}
			else
			{
				// Outside Arabic cultures, each number is replaced in place in the order found,
				// keeping the text around it.
				int matchCount = matches.value.size();

				for (int i = 0; i < matchCount; ++i)
				{
					String digit = matches.value.get(i);
					digit = digit.replaceFirst("[\\.,]", locDI.getNumberFormat().getNumberDecimalSeparator());

					for (int j = 0; j < 10; j++)
					{
						digit = digit.replaceAll(String.valueOf(j), locDI.getNumberFormat().getNativeDigits()[j]);
					}

					result = result.substring(0, matchPositions.value.get(i)) + digit + result.substring(matchPositions.value.get(i) + matches.value.get(i).length());
				}
			}

			return result;
		}

		return text;
	}

	// collapses repeated combining Cyrillic marks into a single mark
	private String stripCyrillicMarks(String text)
	{
		for (String mark : new String[]{ "\u0483\u0483", "\u0484\u0484", "\u0485\u0485", "\u0486\u0486" })
		{
			int origLength;

			// One replaceAll pass turns three equal marks into two, so the loop repeats until the
			// length stops changing: four marks go to two, then to one.
			do
			{
				origLength = text.length();
				text = text.replaceAll(mark, mark.substring(1));
			}
			while (text.length() != origLength);
		}

		return text;
	}

	/**
	 * Text antialiasing is switched off only for Arial text whose style flags are nonzero, when
	 * the hint argument is 2 and block wrap is not set. It returns true so the caller restores the
	 * composite mode afterwards.
	 */
	private boolean shouldDisableAntialias(FontLoader font, DefaultOptions fontOptions, int hint)
	{
		if (font.getFamilyName().equalsIgnoreCase("Arial") && (fontOptions == null || !fontOptions.isBlockWrap()))
		{
			if (hint == 2)
			{
				if (font.getStyleFlags() != 0)
				{
					RenderingHints hints = getGraphics2D().getRenderingHints();
					hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
					getGraphics2D().setRenderingHints(hints);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The new state is linked in front of the current top, giving a last-in, first-out chain.
	 */
	private void pushState(GraphicsState state)
	{
		state.setNextState(stateStack);
		stateStack = state;
	}

	/**
	 * The stack must not be empty; setSettings calls this only after containsState has found the
	 * target.
	 */
	private GraphicsState popState()
	{
		GraphicsState popped = stateStack;
		stateStack = stateStack.getNextState();
		return popped;
	}

	/**
	 * Walks the chain comparing by reference, so an equal but distinct state is not found.
	 */
	private boolean containsState(GraphicsState state)
	{
		GraphicsState tmp = stateStack;

		if (tmp == null)
			return false;

		do
		{
			if (tmp == state)
			{
				return true;
			}

			tmp = tmp.getNextState();
		}
		while (tmp != null);

		return false;
	}

	/**
	 * Restores the state wrapped by the container through setSettings, so a container whose state
	 * has already been popped has no effect.
	 */
	@Override
	public void setRenderTarget(GraphicsContainer renderContext)
	{
		if (renderContext == null)
		{
			throw new ArgumentNullException("Value of 'container' cannot be null");
		}

		setSettings(renderContext.getState());
	}

	/**
	 * Pushes an identity state with limitScale set and wraps it; setRenderTarget later unwinds to
	 * it.
	 */
	@Override
	public GraphicsContainer getComposite()
	{
		return new GraphicsContainer(createState(Matrix2.IDENTITY_HINTS, true));
	}

	/**
	 * Builds a matrix that maps sourceArea onto the parallelogram given by the target's top-left,
	 * top-right and bottom-left corners. It is scaled by the unit conversion, and a state holding
	 * it is pushed.
	 */
	@Override
	public GraphicsContainer createGradient(RectI targetArea, RectI sourceArea, int unit)
	{
		Matrix2 t = new Matrix2(sourceArea.toRect(), new IntPoint[]
				{
						new IntPoint(targetArea.getX(), targetArea.getY()),
						new IntPoint(targetArea.getX() + targetArea.getWidth(), targetArea.getY()),
						new IntPoint(targetArea.getX(), targetArea.getY() + targetArea.getHeight())
				});

		// The scale converts from the page unit to unit code 2, then from code 2 to the caller's
		// unit, starting from 1.0.
		float scale = (float)ColorUtils.scaleComponent(2, unit, ColorUtils.scaleComponent(getRenderHint(), 2, 1.0));
		t.scale(scale, scale);
		return new GraphicsContainer(createState(t, true));
	}

	@Override
	public GraphicsContainer createGradientRect(RectangleF target, RectangleF source, int unit)
	{
		Matrix2 t = new Matrix2(source.toRect(), new FloatPoint[]
				{
						new FloatPoint(target.getX(), target.getY()),
						new FloatPoint(target.getX() + target.getWidth(), target.getY()),
						new FloatPoint(target.getX(), target.getY() + target.getHeight())
				});

		float scale = (float)ColorUtils.scaleComponent(2, unit, ColorUtils.scaleComponent(getRenderHint(), 2, 1.0));
		t.scale(scale, scale);
		return new GraphicsContainer(createState(t, true));
	}

	/**
	 * Each call pushes a new GraphicsState built from this context, so every getSettings call
	 * grows the stack until setSettings pops it.
	 */
	private GraphicsState createState(Matrix2 transform, boolean limitScale)
	{
		GraphicsState state = new GraphicsState(this, transform, limitScale);
		pushState(state);
		return state;
	}

	@Override
	public GraphicsState getSettings()
	{
		return createState(Matrix2.IDENTITY_HINTS, false);
	}

	/**
	 * Example: states A, B and C pushed in that order. setSettings(B) pops C and B, leaves A on
	 * top, then applies B. A state that is not on the stack is ignored.
	 */
	@Override
	public void setSettings(GraphicsState state)
	{
		if (containsState(state))
		{
			GraphicsState popped = popState();

			while (popped != state)
				popped = popState();

			state.restoreTo(this);
		}
	}

	@Override
	public void drawImageData(byte[] textCmds)
	{
		throw new NotImplementedException();
	}

	/**
	 * Mode 4 subtracts the rectangle from the current clip; setClip2 below uses the same mode for
	 * a region.
	 */
	@Override
	public void setClipShape(RectI rect)
	{
		setClip(rect, 4);
	}

	@Override
	public void setClip2(PathList region)
	{
		if (region == null)
			throw new ArgumentNullException("region");

		setClip(region, 4);
	}

	@Override
	public void drawTextPoints(Brush2 textColor, FloatPoint[] points)
	{
		drawTextPointsAt(textColor, points, 0);
	}

	@Override
	public void drawTextLines(Brush2 textColor, IntPoint[] points)
	{
		drawTextLinesAt(textColor, points, 0);
	}

	@Override
	public void drawTextPointsAt(Brush2 textColor, FloatPoint[] points, int count)
	{
		drawTextPointsSpaced(textColor, points, count, 0.5f);
	}

	@Override
	public void drawTextLinesAt(Brush2 brush, IntPoint[] points, int paddings)
	{
		drawTextLinesSpaced(brush, points, paddings, 0.5f);
	}

	/**
	 * Fills, with a brush, a closed cardinal spline built with the float argument and the int
	 * given to VectorPath. The point-only overloads pass 0 and 0.5.
	 */
	@Override
	public void drawTextPointsSpaced(Brush2 brush, FloatPoint[] polygon, int paddings, float space)
	{
		VectorPath path = new VectorPath(paddings);
		path.addCardinalSpline(polygon, space);
		drawTextShape(brush, path);
	}

	@Override
	public void drawTextLinesSpaced(Brush2 brush, IntPoint[] polygon, int paddings, float space)
	{
		VectorPath path = new VectorPath(paddings);
		path.addCardinalSpline(polygon, space);
		drawTextShape(brush, path);
	}

	@Override
	public void drawTextShape(Brush2 brush, RectI rect)
	{
		drawTextRectInt(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawTextRect(Brush2 brush, RectangleF rect)
	{
		drawTextRectFloat(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Fills the ellipse inscribed in the rectangle, not the rectangle; the RectI and RectangleF
	 * overloads lead here.
	 */
	@Override
	public void drawTextRectFloat(Brush2 brush, float x, float y, float w, float h)
	{
		shapeDrawer.fillShapeWithBrush(brush, new Ellipse2D.Float(x, y, w, h));
	}

	@Override
	public void drawTextRectInt(Brush2 brush, int x, int y, int w, int h)
	{
		drawTextRectFloat(brush, (float)x, (float)y, (float)w, (float)h);
	}

	/**
	 * Brush fill of an arbitrary path through PenRenderer.fillPath; the spline, pie, polygon and
	 * RectI-array text methods end here.
	 */
	@Override
	public void drawTextShape(Brush2 brush, VectorPath path)
	{
		shapeDrawer.fillPath(brush, path);
	}

	@Override
	public void drawTextShapeAt(Brush2 brush, RectI rect, float startAngle, float sweepAngle)
	{
		drawTextArcFloat(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	@Override
	public void drawTextArcInt(Brush2 brush, int x, int y, int w, int h, int startAngle, int sweepAngle)
	{
		drawTextArcFloat(brush, (float)x, (float)y, (float)w, (float)h, (float)startAngle, (float)sweepAngle);
	}

	/**
	 * A pie wedge is filled with the brush, the brush counterpart of fillArcFloat.
	 */
	@Override
	public void drawTextArcFloat(Brush2 brush, float x, float y, float w, float h, float startAngle, float sweepAngle)
	{
		VectorPath path = new VectorPath();
		path.addPie(x, y, w, h, startAngle, sweepAngle);
		drawTextShape(brush, path);
	}

	@Override
	public void fillTextPoints(Brush2 textColor, FloatPoint[] points)
	{
		fillTextPointsAt(textColor, points, 0);
	}

	@Override
	public void fillTextLines(Brush2 brush, IntPoint[] points)
	{
		fillTextLinesAt(brush, points, 0);
	}

	/**
	 * The polygon is closed explicitly before filling; the int becomes the VectorPath constructor
	 * argument.
	 */
	@Override
	public void fillTextLinesAt(Brush2 brush, IntPoint[] pointsArray, int alpha)
	{
		VectorPath path = new VectorPath(alpha);
		path.addPolygon(pointsArray);
		path.closeFigure();
		drawTextShape(brush, path);
	}

	@Override
	public void fillTextPointsAt(Brush2 brush, FloatPoint[] pointsArray, int alpha)
	{
		VectorPath path = new VectorPath(alpha);
		path.addPolygon(pointsArray);
		path.closeFigure();
		drawTextShape(brush, path);
	}

	@Override
	public void fillTextRect(Brush2 brush, RectangleF rect)
	{
		fillTextRectFloat(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void fillTextShape(Brush2 brush, RectI rect)
	{
		fillTextRectInt(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void fillTextRectInt(Brush2 brush, int x, int y, int w, int h)
	{
		fillTextRectFloat(brush, (float)x, (float)y, (float)w, (float)h);
	}

	@Override
	public void fillTextRectFloat(Brush2 brush, float x, float y, float w, float h)
	{
		// Only a PatternBrush with wrap mode 4 has its transform saved and restored around the
		// fill; other brushes fill directly.
		if ((brush instanceof PatternBrush)
				&& ((PatternBrush)brush).getWrapMode() == 4)
		{
			// filling may change the texture transform; restore it afterwards
			Matrix2 textureTransform = ((PatternBrush)brush).getTransform();
			try
			{
				shapeDrawer.fillShapeWithBrush(brush, new Rectangle2D.Float(x, y, w, h));
			}
			finally
			{
				((PatternBrush)brush).setTransform(textureTransform);
			}
		}
		else
		{
			shapeDrawer.fillShapeWithBrush(brush, new Rectangle2D.Float(x, y, w, h));
		}
	}

	/**
	 * A null array or an empty array throws, unlike drawRectangles, which draws nothing for an
	 * empty array. Each rectangle is filled as its own path.
	 */
	@Override
	public void drawTextShapes(Brush2 brush, RectI[] shapes)
	{
		if (shapes == null)
			throw new ArgumentNullException("Value of 'rects' cannot be null");

		if (shapes.length == 0)
			throw new ArgumentException("Value of 'rects' cannot be empty");

		for (RectI r : shapes)
		{
			VectorPath path = new VectorPath();
			path.addRectangle(r);
			drawTextShape(brush, path);
		}
	}

	/**
	 * Same checks as drawTextShapes, but each rectangle is converted to an AWT shape and filled
	 * with fillShapeWithBrush.
	 */
	@Override
	public void drawTextRects(Brush2 brush, RectangleF[] shapes)
	{
		if (shapes == null)
			throw new ArgumentNullException("Value of 'rects' cannot be null");

		if (shapes.length == 0)
			throw new ArgumentException("Value of 'rects' cannot be empty");

		for (RectangleF r : shapes)
		{
			VectorPath path = new VectorPath();
			path.addRectangle(r);
			shapeDrawer.fillShapeWithBrush(brush, VectorPath.toShape(path));
		}
	}

	/**
	 * The region's area is filled with the brush in one call.
	 */
	@Override
	public void drawTextRegion(Brush2 brush, PathList region)
	{
		shapeDrawer.fillShapeWithBrush(brush, region.toArea());
	}

	@Override
	public void flush()
	{
		flush(0);
	}

	/**
	 * The intention argument does not change the outcome; only the backing BufferedImage is
	 * flushed.
	 */
	@Override
	public void flush(int intention)
	{
		if (image != null)
		{
			((java.awt.image.BufferedImage) image.getPropertyBag().getActiveData().getImage()).flush();
		}
	}

	@Override
	public ArgbColor getNearestColor(ArgbColor color)
	{
		throw new NotImplementedException();
	}

	/**
	 * Mode 1 intersects the area, already in world coordinates, with the current clip.
	 */
	private void intersectClip(Area area)
	{
		combineClip(area, 1);
	}

	@Override
	public void intersectClip(PathList region)
	{
		if (region == null)
			throw new ArgumentNullException("region");

		// An infinite region is skipped, since intersecting with everything leaves the clip as it
		// is.
		if (!region.isInfiniteFor(this))
			intersectClip(region.toArea());
	}

	@Override
	public void intersectClip(RectangleF rect)
	{
		intersectClip(new Area(rect.toRectangle2D()));
	}

	@Override
	public void intersectClip(RectI rect)
	{
		intersectClip(new Area(rect.toRectangle()));
	}

	@Override
	public boolean isVisible(IntPoint point)
	{
		return isVisible(point.getX(), point.getY());
	}

	/**
	 * True only when there is no clip or the clip contains the whole rectangle. A partly covered
	 * rectangle gives false, and the test uses the Graphics2D's clip space without applying
	 * transformMatrix.
	 */
	@Override
	public boolean isVisible(RectangleF rect)
	{
		Shape clip = getGraphics2D().getClip();
		return clip == null || clip.contains(RectangleF.toAwtRect(rect));
	}

	@Override
	public boolean isVisible(FloatPoint point)
	{
		return isVisible(point.getX(), point.getY());
	}

	@Override
	public boolean isVisible(RectI rect)
	{
		return isVisible(RectangleF.fromRectI(rect));
	}

	@Override
	public boolean isVisible(float x, float y)
	{
		// A point on the clip edge follows Shape.contains, and with no clip every point counts as
		// visible.
		Shape clip = getGraphics2D().getClip();
		return clip == null || clip.contains(x, y);
	}

	@Override
	public boolean isVisible(int x, int y)
	{
		return isVisible((float)x, (float)y);
	}

	@Override
	public boolean isVisible(float x, float y, float width, float height)
	{
		return isVisible(new RectangleF(x, y, width, height));
	}

	@Override
	public boolean isVisible(int x, int y, int width, int height)
	{
		return isVisible((float)x, (float)y, (float)width, (float)height);
	}

	/**
	 * Returns one region per character range in format, each made from a rectangle per line that
	 * the range touches. Null or empty text gives an empty array before font or format are
	 * checked.
	 */
	@Override
	public PathList[] measureCharacterRanges(String text, FontLoader font, RectangleF layoutRect, DefaultOptions format)
	{
		if (text != null && text.length() != 0)
		{
			if (font == null)
				throw new ArgumentNullException("Value of 'font' cannot be null");

			if (format == null)
				throw new ArgumentException("Value of 'stringFormat' is invalid");

			PathList emptyRegion = new PathList();

			// A non-positive width with a negative height gives every range the same default
			// PathList. Otherwise the caller's layoutRect is resized in place to the default
			// bounds.
			if (layoutRect.getWidth() <= 0.0)
			{
				if (layoutRect.getHeight() < 0.0)
				{
					PathList[] regions = new PathList[format.getCharacterRanges().length];

					for (int i = 0; i < format.getCharacterRanges().length; i++)
						regions[i] = emptyRegion;

					return regions;
				}

				layoutRect.setWidth(emptyRegion.getBounds().width);
			}

			if (layoutRect.getHeight() <= 0.0)
				layoutRect.setHeight(emptyRegion.getBounds().height);

			CharacterRange[] ranges = format.getCharacterRanges();

			if (ranges != null && ranges.length != 0)
			{
				for (CharacterRange range : format.getCharacterRanges())
				{
					// A range starting below 0 or running past the text end rejects the whole call
					// before any layout.
					if (range.getFirst() + range.getLength() > text.length() || range.getFirst() < 0)
						throw new ArgumentException("Value of 'stringFormat' is invalid");
				}

				VectorPath[] paths = new VectorPath[ranges.length];

				for (int i = 0; i < paths.length; i++)
					paths[i] = new VectorPath();

				// The final argument true builds the layout for measuring only; the same object is
				// iterated line by line below.
				InternalTextLayout layout = new InternalTextLayout(this, text, font, getGraphics2D().getFontRenderContext(), format, layoutRect.getWidth(), layoutRect.getHeight(), true);

				for (TextLine line = layout.nextLine(); line != null; line = layout.nextLine())
				{
					for (int i = 0; i < ranges.length; i++)
					{
						int first = ranges[i].getFirst();
						int length = ranges[i].getLength();

						// When hotkey prefixes are on and the range text contains '&', the range
						// loses one character, so "&File" measures as four characters.
						if (text.substring(first, first + length).contains("&") && format.getHotkeyPrefix() != 0)
							length--;

						int end = first + length;
						int lineStart = line.getStart();

						// only ranges that overlap the current line contribute to it
						if (first < line.getEnd() && end > lineStart)
						{
							// Example: line covers [10,20) and range covers [15,25). The range
							// starts after the line start, so offset = measure(10,15); its end 25
							// is past 20, so extent = line width minus offset.
							float offset;

							if (first > lineStart)
							{
								offset = line.measure(lineStart, first);
							}
							else
							{
								offset = 0.0F;
								first = lineStart;
							}

							float extent = end < line.getEnd() ? line.measure(first, end) : line.getWidth() - offset;
							// Rectangle thickness is the full ascent plus descent of the line.
							float thickness = line.getAscent() + line.getDescent();
							float lineX = line.getX();
							float lineY = line.getY();
							float left;

							if (format.isVertical())
							{
								lineY += offset;
								left = lineX - line.getDescent();
							}
							else
							{
								left = lineX + offset;

								// With alignment 0, horizontal lines move up by the ascent, so the
								// rectangle top sits at the top of the glyphs.
								if (format.getAlignment() == 0)
									lineY -= line.getAscent();
							}

							// A line running past the layout height is trimmed. Example: top 90,
							// thickness 20, layout height 100 leaves 10. Vertical word-wrapped
							// text instead moves left by that amount and thins by it.
							if (line.getTop() + thickness > layout.getHeight())
							{
								float visible = layout.getHeight() - line.getTop();

								if (format.isVertical() && format.isWordWrapped())
								{
									left += visible;
									thickness -= visible;
								}
								else
								{
									thickness = visible;
								}
							}

							if (format.isVertical())
							{
								// The position is truncated to int and the size rounded up.
								// Vertical text swaps the roles, so thickness is the width and
								// extent the height.
								paths[i].addRectangle((int)(left + layoutRect.getX()), (int)(lineY + layoutRect.getY()), (float)Math.ceil(thickness),
										(float)Math.ceil(extent));
							}
							else
							{
								paths[i].addRectangle((int)(left + layoutRect.getX()), (int)(lineY + layoutRect.getY()), (float)Math.ceil(extent),
										(float)Math.ceil(thickness));
							}
						}
					}
				}

				// The layout's own transform, if any, is applied to every collected path so
				// regions match how the text is drawn.
				AffineTransform transform = layout.getTransform();

				if (transform != null)
				{
					for (VectorPath path : paths)
						path.getPath().transform(transform);
				}

				PathList[] regions = new PathList[ranges.length];

				for (int i = 0; i < regions.length; i++)
				{
					// A negative layout size yields the current clip for every range instead of
					// the collected rectangles.
					if (!(layoutRect.getWidth() < 0.0F) && !(layoutRect.getHeight() < 0.0F))
						regions[i] = new PathList(paths[i]);
					else
						regions[i] = getClip2();
				}

				return regions;
			}

			return new PathList[0];
		}

		return new PathList[0];
	}

	@Override
	public SizeF measureString(String text, FontLoader font)
	{
		return measureLayout(text, font, (DefaultOptions)null, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, (int[])null);
	}

	@Override
	public SizeF measureString(String text, FontLoader font, SizeF layoutArea)
	{
		return measureString(text, font, layoutArea.copy(), null);
	}

	@Override
	public SizeF measureString(String text, FontLoader font, int width)
	{
		return measureString(text, font, width, null);
	}

	@Override
	public SizeF measureString(String text, FontLoader font, SizeF layoutArea, DefaultOptions format)
	{
		return measureLayout(text, font, format, layoutArea.getWidth(), layoutArea.getHeight(), null);
	}

	@Override
	public SizeF measureString(String text, FontLoader font, int width, DefaultOptions format)
	{
		// An int width is paired with a very large height, so only the width limits wrapping.
		return measureLayout(text, font, format, width, 2.1474836E09F, null);
	}

	@Override
	public SizeF measureTextAtPoint(String text, FontLoader font, FloatPoint origin, DefaultOptions format)
	{
		return measureLayout(text, font, format, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	@Override
	public SizeF measureString(String text, FontLoader font, SizeF layoutArea, DefaultOptions format, int[] charactersFitted, int[] linesFilled)
	{
		// Both output arrays are zeroed first, so a failing measurement leaves them at 0. On
		// success, index 0 receives lines filled and characters fitted.
		linesFilled[0] = 0;
		charactersFitted[0] = 0;
		int[] counts = new int[2];
		SizeF size = measureLayout(text, font, format, layoutArea.getWidth(), layoutArea.getHeight(), counts);
		linesFilled[0] = counts[0];
		charactersFitted[0] = counts[1];
		return size;
	}

	/**
	 * Measures text through the same preparation as drawing but builds the layout in measure mode.
	 * Null or empty text returns an empty size at once, even with a null font.
	 */
	private SizeF measureLayout(String text, FontLoader font, DefaultOptions format, float width, float height, int[] counts)
	{
		if (text != null && !text.isEmpty())
		{
			if (font == null)
			{
				throw new ArgumentNullException("font");
			}

			FontLoader originalFont = font;

			// A non-positive width or height becomes a very large bound, so 0 means unbounded
			// here.
			if (width <= 0.0F)
			{
				width = 2.1474836E09F;
			}

			if (height <= 0.0F)
			{
				height = 2.1474836E09F;
			}

			if (counts != null)
			{
				counts[0] = 0;
				counts[1] = 0;
			}

			// The composite mode is restored in finally through setCompositeMode, which also
			// rewrites the text antialias and fractional-metrics hints for that mode.
			int compositeMode = getCompositeMode();

			try
			{
				String prepared = FontUtils.replaceEllipsis(font, FontUtils.mapToPrivateUse(font.getFamilyName(), text));
				FontLoader fallbackFont = FontUtils.findFallbackFont(font, prepared);
				String family = fallbackFont.getFamilyName();
				FontLoader substituted = substituteFont(fallbackFont);

				if (!family.equalsIgnoreCase(substituted.getFamilyName()))
				{
					substituted = FontUtils.findFontForText(substituted, prepared, 1);
				}

				String cleaned = stripCyrillicMarks(removeNulChars(prepared));
				// Unlike drawing, fonts are resolved before applyTextOptions, and the original
				// font is resolved as well for the layout.
				FontLoader resolvedFont = FontUtil.resolveFont(this, substituted);
				FontLoader resolvedOriginal = FontUtil.resolveFont(this, originalFont);
				FontLoader layoutFont = FontUtil.applyTextOptions(resolvedFont, format, getCompositeMode());
				InternalTextLayout layout = new InternalTextLayout(this, cleaned, layoutFont, resolvedOriginal, getGraphics2D().getFontRenderContext(), format, width, height, true);
				int lineCount = layout.getLineCount();
				float textWidth = layout.getTextWidth();
				float textHeight = layout.getTextHeight();

				// Vertical layout reports width and height along its own axes, so they are swapped
				// back to page orientation.
				if (format != null && format.isVertical())
				{
					float swap = textHeight;
					textHeight = textWidth;
					textWidth = swap;
				}

				if (counts != null)
				{
					counts[0] = lineCount;
					counts[1] = layout.getCharCount();
				}

				// Unless clipping is enabled, the result is capped at the layout box: width 50
				// with text 80 wide returns 50.
				if (format == null || !format.isClipEnabled())
				{
					if (textWidth > width)
					{
						textWidth = width;
					}

					if (textHeight > height)
					{
						textHeight = height;
					}
				}

				return new SizeF(textWidth, textHeight);
			}
			finally
			{
				setCompositeMode(compositeMode);
			}
		}

		return SizeF.EMPTY.copy();
	}

	@Override
	public void multiplyTransform(Matrix2 matrix)
	{
		multiplyTransform(matrix, 0);
	}

	@Override
	public void multiplyTransform(Matrix2 matrix, int order)
	{
		if (matrix == null)
			throw new ArgumentNullException("Value of 'matrix' cannot be null");

		if (!matrix.isInvertible())
			throw new ArgumentException("Value of 'matrix' is invalid");

		// A null or non-invertible matrix is rejected before anything changes. After the multiply,
		// worldTransform is recomputed so clip conversions use the new inverse.
		applyTransformMode(matrix.toAffineTransform(), order);
		worldTransform = toAffineTransform(getTransform2());
	}

	@Override
	public void resetClip()
	{
		// The inverse world transform is refreshed, then the Graphics2D clip is removed; getClip2
		// then reports the default region.
		worldTransform = toAffineTransform(getTransform2());
		applyClip(null);
	}

	@Override
	public void resetTransform()
	{
		// The matrix object is reset in place, and the cached inverse becomes the identity, which
		// is its own inverse.
		getTransformMatrix().reset();
		worldTransform = new AffineTransform();
	}

	@Override
	public void rotateTransform(float angle)
	{
		rotateTransform(angle, 0);
	}

	@Override
	public void rotateTransform(float angle, int order)
	{
		// Angles come in degrees and are converted to radians for AffineTransform.
		applyTransformMode(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
		worldTransform = toAffineTransform(getTransform2());
	}

	@Override
	public void scaleTransform(float sx, float sy)
	{
		scaleTransform(sx, sy, 0);
	}

	@Override
	public void scaleTransform(float sx, float sy, int order)
	{
		// A zero factor would make the matrix non-invertible, so sx or sy equal to 0 throws
		// instead.
		if (sx != 0.0F && sy != 0.0F)
		{
			applyTransformMode(AffineTransform.getScaleInstance(sx, sy), order);
			worldTransform = toAffineTransform(getTransform2());
			return;
		}

		throw new ArgumentException("Value of 'sx' or 'sy' is invalid");
	}

	@Override
	public void setClip(RectangleF rect)
	{
		setClip(rect.toRect(), 0);
	}

	@Override
	public void setClip(VectorPath path)
	{
		setClip(path, 0);
	}

	@Override
	public void setClip(RectI rect)
	{
		setClip(rect.toRect(), 0);
	}

	@Override
	public void setClip(GraphicsContext source)
	{
		setClip(source, 0);
	}

	@Override
	public void setClip(PathList region)
	{
		setClip(region, 0);
	}

	/**
	 * Copies another context's clip: its region is taken back to page space through that context's
	 * inverse page and world transforms, then combined here with the given mode. A null source
	 * throws NullPointerException.
	 */
	@Override
	public void setClip(GraphicsContext source, int mode)
	{
		if (source == null)
		{
			throw new NullPointerException();
		}

		PathList region = source.getClip2();
		AffineTransform transformInverse = new AffineTransform();
		AffineTransform pageInverse = new AffineTransform();

		try
		{
			// A non-invertible page or world transform reports through Preconditions.fail; if that
			// returns, the identity transforms prepared above stay in use.
			pageInverse = toPageTransform(source).createInverse();
			transformInverse = source.getTransform2().toAffineTransform().createInverse();
		}
		catch (NoninvertibleTransformException ex)
		{
			Preconditions.fail(ex.getMessage());
		}

		Area area = region.toArea();

		// The default unbounded region is used untransformed; only a real clip is mapped through
		// the inverses.
		if (!PathList.areEqual(region, new PathList()))
		{
			area.transform(pageInverse);
			area.transform(transformInverse);
		}

		combineClip(area, mode);
	}

	@Override
	public void setClip(RectI rect, int mode)
	{
		setClip(RectangleF.fromRectI(rect), mode);
	}

	@Override
	public void setClip(RectangleF rect, int mode)
	{
		combineClip(new Area(rect.toRectangle2D()), mode);
	}

	@Override
	public void setClip(PathList region, int mode)
	{
		if (region == null)
			throw new ArgumentNullException("region");

		// Infinite regions take a separate path, so modes such as replace or union clear the clip
		// instead of storing a huge area.
		if (region.isInfiniteFor(this))
		{
			setInfiniteRegionClip(region, mode);
			return;
		}

		// The area is cloned because combineClip and its transforms may keep or change the shape
		// they receive.
		combineClip((Area)region.toArea().clone(), mode);
	}

	@Override
	public void setClip(VectorPath path, int mode)
	{
		if (path == null)
			throw new ArgumentNullException("path");

		combineClip(new Area(ShapeConverter.toShape(path.getPath())), mode);
	}

	/**
	 * Mode 0 and mode 2 clear the clip, since replacing with or adding an unbounded region leaves
	 * nothing clipped. Mode 1 clears it only if the current clip is infinite as well. Modes 3 to 5
	 * combine normally, and other modes throw.
	 */
	private void setInfiniteRegionClip(PathList region, int mode)
	{
		Area area = (Area)region.toArea().clone();
		boolean currentInfinite = getClip2().isInfiniteFor(this);

		switch (mode)
		{
			case 0:
				applyClip(null);
				break;
			case 1:
				if (currentInfinite)
				{
					applyClip(null);
					break;
				}

				combineClip(area, mode);
				break;
			case 2:
				applyClip(null);
				break;
			case 3:
			case 4:
			case 5:
				combineClip(area, mode);
				break;
			default:
				throw new ArgumentException();
		}
	}

	private void combineClip(Area area, int mode)
	{
		// The area goes through the world matrix and then through the page and resolution scaling
		// of toAffineTransform(this), so the stored clip is in Graphics2D device space.
		Shape shape = ColorUtils.simplifyShape(ColorUtils.transformShape(ColorUtils.transformShape(area,
				getTransform2().toAffineTransform()), toAffineTransform(this)));

		// Mode 0 replaces the clip outright. Like mode 5, it also refreshes the cached inverse
		// world transform.
		if (mode == 0)
		{
			worldTransform = toAffineTransform(getTransform2());
			applyClip(shape);
		}
		else
		{
			Shape clip = getGraphics2D().getClip();
			// With no clip, the default PathList area stands in for an unbounded clip, so
			// intersecting with it keeps the new area.
			Shape current = (clip == null) ? new PathList().toArea() : clip;
			Area currentArea = new Area(ColorUtils.simplifyShape(current));
			Area newArea = new Area(shape);

			switch (mode)
			{
				case 1:
					currentArea.intersect(newArea);
					applyClip(currentArea);
					break;
				case 2:
					currentArea.add(newArea);
					applyClip(currentArea);
					break;
				case 3:
					currentArea.exclusiveOr(newArea);
					applyClip(currentArea);
					break;
				case 4:
					currentArea.subtract(newArea);
					applyClip(currentArea);
					break;
				// Mode 5 keeps the part of the new area outside the current clip, the reverse of
				// mode 4.
				case 5:
					newArea.subtract(currentArea);
					applyClip(newArea);
					worldTransform = toAffineTransform(getTransform2());
					break;
				default:
					throw new ArgumentException();
			}
		}
	}

	/**
	 * Converts a world matrix into its inverse AffineTransform by inverting a getCopy() result;
	 * worldTransform and clip mapping rely on this.
	 */
	static AffineTransform toAffineTransform(Matrix2 matrix)
	{
		Matrix2 inverse = matrix.getCopy();
		inverse.invert();
		return inverse.toAffineTransform();
	}

	void applyClip(Shape shape)
	{
		if (shape == null)
		{
			getGraphics2D().setClip(null);
		}
		else
		{
			// ColorUtils.normalizeShape may return a Rectangle2D.Double, which is tested against
			// the default region's bounds before being stored.
			Shape normalized = ColorUtils.normalizeShape(shape);

			if (normalized instanceof Rectangle2D.Double)
			{
				// a rectangle covering the whole infinite region means no clip at all
				Rectangle infiniteBounds = new PathList().getBounds();
				Rectangle2D.Double rect = (Rectangle2D.Double)normalized;

				// A rectangle reaching the default bounds in either dimension clears the clip,
				// even if the other dimension is small.
				if (!(rect.getWidth() >= infiniteBounds.width) && !(rect.getHeight() >= infiniteBounds.height))
				{
					getGraphics2D().setClip(rect);
				}
				else
				{
					getGraphics2D().setClip(null);
				}
			}
			else
			{
				getGraphics2D().setClip(shape);
			}
		}
	}

	static AffineTransform toPageTransform(GraphicsContext context)
	{
		AffineTransform transform = new AffineTransform();
		// The resolution is divided by ColorUtils' default DPI on each axis: a resolution twice
		// the default gives a factor of 2.
		AffineTransform dpiScale = new AffineTransform();
		dpiScale.scale(context.getMiterLimit() / ColorUtils.getDefaultDpiX(),
				context.getStrokeWidth() / ColorUtils.getDefaultDpiY());
		transform.concatenate(dpiScale);
		// Page scale and the page-unit factor are then concatenated in that order, with no
		// conditions, unlike the instance-free variant below.
		AffineTransform pageScaleTransform = new AffineTransform();
		pageScaleTransform.scale(context.getAlpha(), context.getAlpha());
		transform.concatenate(pageScaleTransform);
		AffineTransform unitScale = new AffineTransform();
		double unitFactor = ColorUtils.scaleComponent(context.getRenderHint(), 1, 1.0);
		unitScale.scale(unitFactor, unitFactor);
		transform.concatenate(unitScale);
		return transform;
	}

	static AffineTransform toAffineTransform(GraphicsContext context)
	{
		AffineTransform transform = new AffineTransform();

		// Resolution scaling is applied only when the page unit is not an identity unit according
		// to ColorUtils.
		if (!ColorUtils.isIdentity(context.getRenderHint()))
		{
			AffineTransform dpiScale = new AffineTransform();
			dpiScale.scale(context.getMiterLimit() / ColorUtils.getDefaultDpiX(),
					context.getStrokeWidth() / ColorUtils.getDefaultDpiY());
			transform.concatenate(dpiScale);
		}

		// Page scale is skipped when pageUnit equals 1.
		if (context.getRenderHint() != 1)
		{
			AffineTransform pageScaleTransform = new AffineTransform();
			pageScaleTransform.scale(context.getAlpha(), context.getAlpha());
			transform.concatenate(pageScaleTransform);
		}

		AffineTransform unitScale = new AffineTransform();
		double unitFactor = ColorUtils.scaleComponent(context.getRenderHint(), 1, 1.0);
		unitScale.scale(unitFactor, unitFactor);
		transform.concatenate(unitScale);
		return transform;
	}

	/**
	 * Inverse of toAffineTransform(context), used to bring Graphics2D clips back from device
	 * space. If inversion fails, the identity is returned after Preconditions.fail.
	 */
	static AffineTransform toAffineTransform2(GraphicsContext context)
	{
		AffineTransform transform = toAffineTransform(context);

		try
		{
			return transform.createInverse();
		}
		catch (NoninvertibleTransformException ex)
		{
			Preconditions.fail(ex.getMessage());
			return new AffineTransform();
		}
	}

	@Override
	public void drawLinesAt(int count, int endPos, IntPoint[] pointsArray)
	{
		AffineTransform transform = getTransform2().toAffineTransform();
		float[] dstPts = new float[2];

		for (IntPoint point : pointsArray)
		{
			dstPts[0] = point.getX();
			dstPts[1] = point.getY();
			transform.transform(dstPts, 0, dstPts, 0, 1);
			// Each point is rewritten in place with the world transform applied. Int results are
			// truncated toward zero, so (2.7, -1.4) becomes (2, -1).
			point.setX((int)dstPts[0]);
			point.setY((int)dstPts[1]);
		}
	}

	@Override
	public void drawPointsAt(int count, int endPos, FloatPoint[] pointsArray)
	{
		AffineTransform transform = getTransform2().toAffineTransform();
		float[] dstPts = new float[2];

		for (FloatPoint point : pointsArray)
		{
			dstPts[0] = point.getX();
			dstPts[1] = point.getY();
			transform.transform(dstPts, 0, dstPts, 0, 1);
			point.setX(dstPts[0]);
			point.setY(dstPts[1]);
		}
	}

	@Override
	public void translateBy(int p1, int p2)
	{
		translateFloat(p1, p2);
	}

	@Override
	public void translateFloat(float dx, float dy)
	{
		// Only the clip moves; transformMatrix stays as it is, and with no clip nothing happens.
		if (this.getGraphics2D().getClip() != null)
		{
			Shape shape = this.getGraphics2D().getClip();
			AffineTransform scaledMatrix = getTransform2().toAffineTransform();
			AffineTransform af2 = toAffineTransform(this);
			try
			{
				AffineTransform inverse = scaledMatrix.createInverse();
				// The clip is taken back to world space, first through the inverse page transform
				// and then through the inverse world matrix.
				shape = af2.createInverse().createTransformedShape(shape);
				shape = inverse.createTransformedShape(shape);
			}
			catch (NoninvertibleTransformException ex)
			{
				Preconditions.fail(ex.getMessage());
			}

			// Translation happens in world space before mapping forward again. Example: a world
			// clip (0,0,10,10) translated by (5,0) becomes (5,0,10,10).
			shape = af2.createTransformedShape(scaledMatrix.createTransformedShape(
					AffineTransform.getTranslateInstance(dx, dy).createTransformedShape(shape)));
			applyClip(new Area(shape));
		}
	}

	@Override
	public void scaleFloat(float x, float y)
	{
		rotateAroundMode(x, y, 0);
	}

	@Override
	public void rotateAroundMode(float angle, float dx, int sy)
	{
		// A translation instance of the first two arguments is multiplied into the world matrix
		// with the given order; scaleFloat passes x, y and order 0.
		applyTransformMode(AffineTransform.getTranslateInstance(angle, dx), sy);
		worldTransform = toAffineTransform(getTransform2());
	}

	@Override
	public PathList getClip2()
	{
		Shape clip = getGraphics2D().getClip();

		// No clip yields the default PathList, and an empty clip yields a region marked empty;
		// other clips are converted.
		if (clip == null)
			return new PathList();

		Area area = new Area(clip);

		if (area.isEmpty())
		{
			PathList region = new PathList();
			region.setEmpty();
			return region;
		}

		// Device-space clip goes through the inverse page transform, then through worldTransform,
		// ending in world coordinates.
		AffineTransform transform = toAffineTransform2(this);
		area = area.createTransformedArea(transform);
		area = area.createTransformedArea(worldTransform);
		return toRegion(area);
	}

	private PathList toRegion(Shape shape)
	{
		if (shape == null)
			return null;

		VectorPath path = VectorPath.fromShape(shape);
		return new PathList(path);
	}

	@Override
	public RectangleF getClipBounds()
	{
		java.awt.Shape clip = getGraphics2D().getClip();
		// Only the bounding box of the clip is used, so a round clip reports its enclosing
		// rectangle.
		java.awt.geom.Area area = (clip == null) ? new PathList().toArea() : new java.awt.geom.Area(clip.getBounds2D());
		area = area.createTransformedArea(toAffineTransform2(this));
		Rectangle2D rect = new Area(area).createTransformedArea(toAffineTransform(getTransform2())).getBounds2D();

		double x = rect.getX();
		double y = rect.getY();
		double width = rect.getWidth();
		double height = rect.getHeight();
		return new RectangleF((float)x, (float)y, (float)width, (float)height);
	}

	@Override
	public int getStrokeCap()
	{
		return hintsController.getStrokeCap();
	}

	@Override
	public void setStrokeCap(int strokeCap)
	{
		hintsController.setStrokeCap(strokeCap);
	}

	@Override
	public int getStrokeJoin()
	{
		return hintsController.getStrokeJoin();
	}

	@Override
	public void setStrokeJoin(int strokeJoin)
	{
		hintsController.setStrokeJoin(strokeJoin);
		RenderingHints hints = getGraphics2D().getRenderingHints();

		// Joins 0, 1 and 4 set alpha interpolation to speed, and 2 and 3 to quality; other values
		// store the join but leave the hint alone.
		switch (strokeJoin)
		{
			case 0:
			case 1:
			case 4:
				hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
				break;
			case 2:
			case 3:
				hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
				break;
		}

		getGraphics2D().setRenderingHints(hints);
	}

	/**
	 * Returns the horizontal resolution, and getStrokeWidth the vertical one. The page and node
	 * transforms divide these by default or image DPI.
	 */
	@Override
	public float getMiterLimit()
	{
		return resolutionX;
	}

	@Override
	public float getStrokeWidth()
	{
		return resolutionY;
	}

	/**
	 * Derives the mode from the KEY_INTERPOLATION hint, keeping the stored state when it fits that
	 * hint. Example: after setAntialiasMode(2) the state is 7 with bicubic, so 7 is returned. If
	 * the hint became bicubic while the state was 3, the result resets to 4.
	 */
	@Override
	public int getAntialiasMode()
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();

		if (hints.containsKey(RenderingHints.KEY_INTERPOLATION))
		{
			Object value = hints.get(RenderingHints.KEY_INTERPOLATION);

			if (value == RenderingHints.VALUE_INTERPOLATION_BILINEAR)
			{
				if ((interpolationState == 3
						|| interpolationState == 6
						|| interpolationState == 2))
				{
					return interpolationState;
				}
				else
				{
					interpolationState = 3;
				}
			}
			else if (value == RenderingHints.VALUE_INTERPOLATION_BICUBIC)
			{
				if ((interpolationState == 4
						|| interpolationState == 7
						|| interpolationState == 1))
				{
					return interpolationState;
				}
				else
				{
					interpolationState = 4;
				}
			}
			else if (value == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)
			{
				interpolationState = 5;
			}
			else
			{
				interpolationState = 0;
			}
		}
		else
		{
			interpolationState = 0;
		}

		return interpolationState;
	}

	@Override
	public void setAntialiasMode(int value)
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();

		// 0, 1, 3 and 6 select bilinear, with 0 and 1 reported as 3. 2, 4 and 7 select bicubic,
		// with 2 reported as 7. 5 selects nearest neighbour, and anything else throws before the
		// hints are written.
		switch (value)
		{
			case 0:
			case 1:
			case 3:
			case 6:
				interpolationValue = value;
				interpolationState = (value == 1
						|| value == 0) ? 3 : value;
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				break;
			case 2:
			case 4:
			case 7:
				interpolationValue = value;
				interpolationState = (value == 2) ? 7 : value;
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				break;
			case 5:
				interpolationValue = value;
				interpolationState = value;
				hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
				break;
			default:
				throw new ArgumentException("InterpolationMode is wrong: " + value, "InterpolationMode");
		}

		getGraphics2D().setRenderingHints(hints);
	}

	/**
	 * Reports whether getClip2's region is empty for this context.
	 */
	@Override
	public boolean isAntialiased()
	{
		return getClip2().isEmptyFor(this);
	}

	/**
	 * True when the clip is empty or when the visible bounds from getBounds2 are empty.
	 */
	@Override
	public boolean isInvertible()
	{
		if (getClip2().isEmptyFor(this))
			return true;

		return getBounds2().isEmpty();
	}

	@Override
	public float getAlpha()
	{
		return pageScale;
	}

	@Override
	public void setAlpha(float value)
	{
		if (value <= 0)
			throw new ArgumentException("PageScale property's value can not be less or equal to zero");

		pageScale = value;
	}

	@Override
	public int getRenderHint()
	{
		return pageUnit;
	}

	@Override
	public void setRenderHint(int pageUnit)
	{
		if (pageUnit == 0)
			throw new ArgumentException("Bad argument", "value");

		this.pageUnit = pageUnit;
	}

	/**
	 * Combines a copy of the world matrix with the page unit and page scale; text drawing installs
	 * it on the Graphics2D.
	 */
	AffineTransform getDeviceTransform()
	{
		return ColorUtils.combineTransform(getTransform2().toAffineTransform(), getRenderHint(), getAlpha());
	}

	@Override
	public int getInterpolation()
	{
		return originX;
	}

	@Override
	public void setInterpolation(int srcX)
	{
		originX = srcX;
	}

	@Override
	public IntPoint getOrigin()
	{
		return origin;
	}

	@Override
	public void setOrigin(IntPoint origin)
	{
		if (origin == null)
			throw new ArgumentNullException("Argument cannot be null");

		this.origin = origin;
	}

	int getRenderQuality2()
	{
		return renderQuality;
	}

	/**
	 * Read back from hints, not fields: antialiasing on gives 4 unless rendering is set to speed
	 * (then 3), and every other case gives 3.
	 */
	@Override
	public int getTextMode()
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();

		if (hints.containsKey(RenderingHints.KEY_ANTIALIASING))
		{
			Object value = hints.get(RenderingHints.KEY_ANTIALIASING);

			if (value == RenderingHints.VALUE_ANTIALIAS_ON)
			{
				if (hints.containsKey(RenderingHints.KEY_RENDERING))
				{
					Object valueRender = hints.get(RenderingHints.KEY_RENDERING);

					if (valueRender == RenderingHints.VALUE_RENDER_QUALITY)
						return 4;
					else if (valueRender == RenderingHints.VALUE_RENDER_SPEED)
						return 3;
				}

				return 4;
			}
			else if (value == RenderingHints.VALUE_ANTIALIAS_DEFAULT)
				return 3;
		}

		return 3;
	}

	@Override
	public void setTextMode(int mode)
	{
		// The mode is stored before validation, so an invalid mode throws after renderQuality has
		// been overwritten. Modes 0, 1 and 3 give speed without antialiasing; 2 and 4 give quality
		// with antialiasing.
		renderQuality = mode;
		RenderingHints hints = getGraphics2D().getRenderingHints();

		switch (mode)
		{
			case 0:
			case 1:
			case 3:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				break;
			case 2:
			case 4:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				break;
			default:
				throw new ArgumentException("Invalid parameter used.");
		}

		getGraphics2D().setRenderingHints(hints);
	}

	@Override
	public int getRenderQuality()
	{
		return smoothingLevel;
	}

	/**
	 * Only the level is stored; no rendering hint changes.
	 */
	@Override
	public void setRenderQuality(int level)
	{
		if (level < 0 || level > 12)
			throw new ArgumentException();

		smoothingLevel = level;
	}

	@Override
	public int getCompositeMode()
	{
		return textQuality;
	}

	@Override
	public void setCompositeMode(int mode)
	{
		textQuality = mode;
		RenderingHints hints = getGraphics2D().getRenderingHints();

		switch (mode)
		{
			case 0:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				break;
			case 1:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				break;
			case 2:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			case 3:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				break;
			case 4:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			case 5:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			// Unknown modes are still stored in textQuality, and the hints are written back
			// unchanged.
			default:
				break;
		}

		getGraphics2D().setRenderingHints(hints);
	}

	@Override
	public Matrix2 getTransform2()
	{
		return getTransformMatrix().getCopy();
	}

	@Override
	public void setTransform2(Matrix2 value)
	{
		if (value == null)
			throw new NullPointerException("Value of 'value' cannot be null");

		if (!value.isInvertible())
			throw new ArgumentException("Value of 'value' is invalid");

		// Values are copied into the existing matrix object, so anything holding
		// getTransformMatrix() sees the change; the cached inverse is then refreshed.
		value.copyTo(getTransformMatrix());
		worldTransform = toAffineTransform(getTransform2());
	}

	@Override
	public Shape getClipShape()
	{
		return bounds;
	}

	/**
	 * Blurs a copy of the bitmap by the inverse of each scale factor and keeps its size. Factors
	 * within 1e-6 of 1 return the original object itself.
	 */
	static Bitmap scaleBitmap(Bitmap original, float xFactor, float yFactor)
	{
		xFactor = Math.abs(xFactor);
		yFactor = Math.abs(yFactor);

		if (Math.abs(1.0f - xFactor) <= 1e-06F
				&& Math.abs(1.0f - yFactor) <= 1e-06F)
		{
			return original;
		}

		// Signs are dropped first, and the blur takes the reciprocal: a factor of -4 becomes 4,
		// then 0.25.
		xFactor = 1.0f / xFactor;
		yFactor = 1.0f / yFactor;
		Bitmap thumb;

		// Read-only pixel formats cannot be written directly, so the bitmap is redrawn into a new
		// writable Bitmap; other formats are deep-cloned.
		if (RasterImage.isReadOnlyFlag(original.getPixelFormat()))
		{
			thumb = new Bitmap(original.getWidth(), original.getHeight(), 2498570);
			GraphicsContext g = GraphicsContext.create(thumb);
			try
			{
				g.drawImage(original, new IntPoint(0, 0));
			}
			finally
			{
				g.dispose();
			}
		}
		else
		{
			thumb = (Bitmap)original.deepClone();
		}

		final int maxX = original.getWidth();
		final int maxY = original.getHeight();
		// Channels are indexed [x][y] in alpha, red, green, blue order, so the blur works on
		// unsigned 0 to 255 values.
		int[][][] channels = new int[maxX][maxY][4];

		for (int x = 0; x < maxX; x++)
		{
			for (int y = 0; y < maxY; y++)
			{
				ArgbColor srcPixel = original.getPixel(x, y);
				channels[x][y][0] = srcPixel.getAlpha() & 0xFF;
				channels[x][y][1] = srcPixel.getRed() & 0xFF;
				channels[x][y][2] = srcPixel.getGreen() & 0xFF;
				channels[x][y][3] = srcPixel.getBlue() & 0xFF;
			}
		}

		GaussianBlur.blur(channels, xFactor, yFactor);

		for (int x = 0; x < maxX; x++)
		{
			for (int y = 0; y < maxY; y++)
			{
				int a = channels[x][y][0];
				int r = channels[x][y][1];
				int g = channels[x][y][2];
				int b = channels[x][y][3];
				ArgbColor newPixel = ArgbColor.fromArgb(a, r, g, b);
				thumb.setPixel(x, y, newPixel);
			}
		}

		return thumb;
	}

	private static String removeNulChars(String text)
	{
		return text.replaceAll("\0", "");
	}

	/**
	 * Families recognised by FontUtils.isKnownFontFamily are swapped for Times New Roman, keeping
	 * size, style, unit, spacing and render flags.
	 */
	private static FontLoader substituteFont(FontLoader font)
	{
		if (FontUtils.isKnownFontFamily(font.getFamilyName()))
		{
			return new FontLoader("Times New Roman", font.getSize(),
					font.getStyleFlags(), font.getUnit(), font.getSpacing(), font.getRenderFlags());
		}
		else
		{
			return font;
		}
	}

	@Override
	public RectangleF getBounds2()
	{
		// An empty clip gives RectangleF.EMPTY. Otherwise the clip bounds are intersected with the
		// image bounds mapped into world space.
		if (getClip2().isEmptyFor(this))
			return RectangleF.EMPTY;

		Rectangle2D mapR = getClipBounds().toRectangle2D();
		Rectangle2D srcR = (Rectangle2D)bounds.clone();

		if ((mapR.getWidth() <= 0) || (mapR.getHeight() <= 0))
			return RectangleF.EMPTY;

		// Rectangle2D.intersect writes into mapR. Example: clip bounds (0,0,200,200) and image
		// bounds (0,0,100,50) give (0,0,100,50).
		Rectangle2D.intersect(mapR, toAffineTransform(getTransform2()).createTransformedShape(srcR).getBounds2D(), mapR);
		return new RectangleF(mapR);
	}

	/**
	 * Delegates to Matrix2.multiplyInto with the AffineTransform taken from transformMatrix, the
	 * new matrix and the order value.
	 */
	private void applyTransformMode(AffineTransform matrix, int mode)
	{
		AffineTransform current = getTransformMatrix().toAffineTransform();
		Matrix2.multiplyInto(current, matrix, mode);
	}

	@Override
	public void drawNodePoints(ImageInfo imageInfo, FloatPoint[] points, GraphicsContext.ContextResultTask function)
	{
		// The source rectangle comes from the image's layout and the render mode from
		// getRenderMode; the other node overloads convert their arguments and end in
		// drawNodePointsRect.
		RectangleF srcRect = imageInfo.getLayout(new int[1]);
		int renderMode = getRenderMode(imageInfo);
		drawNodePointsRect(imageInfo, points, srcRect, renderMode, function);
	}

	@Override
	public void drawNodeLines(ImageInfo imageInfo, IntPoint[] points, GraphicsContext.ContextResultTask function)
	{
		drawNodePoints(imageInfo, FloatPoint.fromPointArray(points), function);
	}

	@Override
	public void drawNodeLine(ImageInfo imageInfo, IntPoint point, GraphicsContext.ContextResultTask function)
	{
		drawNodePoint(imageInfo, FloatPoint.fromPoint(point), function);
	}

	@Override
	public void drawNodePoint(ImageInfo imageInfo, FloatPoint point, GraphicsContext.ContextResultTask function)
	{
		RectangleF srcRect = imageInfo.getLayout(new int[1]);
		int renderMode = getRenderMode(imageInfo);
		drawNodePointRect(imageInfo, point, srcRect, renderMode, function);
	}

	@Override
	public void drawNodeShape(ImageInfo imageInfo, RectI destRect, GraphicsContext.ContextResultTask function)
	{
		drawNodeRect(imageInfo, RectangleF.fromRectI(destRect), function);
	}

	@Override
	public void drawNodeRect(ImageInfo imageInfo, RectangleF destRect, GraphicsContext.ContextResultTask function)
	{
		RectangleF srcRect = imageInfo.getLayout(new int[1]);
		int renderMode = getRenderMode(imageInfo);
		drawNodeRectBetween(imageInfo, destRect, srcRect, renderMode, function);
	}

	@Override
	public void drawNodeLineShape(ImageInfo imageInfo, IntPoint corner, RectI destRect, int renderMode, GraphicsContext.ContextResultTask function)
	{
		drawNodePointRect(imageInfo, FloatPoint.fromPoint(corner), RectangleF.fromRectI(destRect), renderMode, function);
	}

	@Override
	public void drawNodePointRect(ImageInfo imageInfo, FloatPoint corner, RectangleF destRect, int renderMode, GraphicsContext.ContextResultTask function)
	{
		Rectangle2D.Float destMetafileRect = imageInfo.getMetafile().getBounds();
		// Metafile bounds per image pixel scale the destination size. Example: bounds 200 wide and
		// image 100 wide give 2, so a 50-pixel width puts the second corner 100 to the right.
		float metafileResolutionX = (float)destMetafileRect.getWidth() / imageInfo.getWidth();
		float metafileResolutionY = (float)destMetafileRect.getHeight() / imageInfo.getHeight();
		float width = (float)ColorUtils.scaleComponent(renderMode, 2, (double)destRect.getWidth());
		float height = (float)ColorUtils.scaleComponent(renderMode, 2, (double)destRect.getHeight());
		drawNodePointsRect(imageInfo, new FloatPoint[]{ corner, new FloatPoint(corner.getX() + width * metafileResolutionX, corner.getY()), new FloatPoint(corner.getX(), corner.getY() + height * metafileResolutionY) }, destRect, renderMode, function);
	}

	@Override
	public void drawNodeLinesShape(ImageInfo imageInfo, IntPoint[] corners, RectI destRect, int renderMode, GraphicsContext.ContextResultTask function)
	{
		drawNodePointsRect(imageInfo, FloatPoint.fromPointArray(corners), RectangleF.fromRectI(destRect), renderMode, function);
	}

	@Override
	public void drawNodePointsRect(ImageInfo imageInfo, FloatPoint[] corners, RectangleF destRect, int renderMode, GraphicsContext.ContextResultTask resultTask)
	{
		int pixelUnit = 2;
		// The rectangle is converted from renderMode to unit 2 before the mapping matrix is built.
		// A degenerate mapping, non-invertible or with a NaN determinant, draws nothing.
		destRect = ColorUtils.scaleRect(renderMode, 2, destRect);
		Matrix2 m = new Matrix2(destRect, corners);
		if (!m.isInvertible() || Double.isNaN(m.toAffineTransform().getDeterminant()))
			return;

		AffineTransform transform = m.toAffineTransform();
		// For render mode 3, a resolution-ratio scale is appended so metafile coordinates at the
		// image DPI land at this context's DPI.
		AffineTransform scale = getNodeTransform(imageInfo, renderMode);

		if (scale != null)
			transform.concatenate(scale);

		PathList oldClip = getClip2();
		// The clip is replaced by the destination parallelogram during playback, and the previous
		// world-space clip is put back in finally.
		setClip(shapeFromPoints(corners));
		try
		{
			runRenderCallback(imageInfo, resultTask, transform);
		}
		finally
		{
			setClip(oldClip);
		}
	}

	@Override
	public void drawNodeShapeBetween(ImageInfo image, RectI destRect, RectI srcRect, int renderMode, GraphicsContext.ContextResultTask function)
	{
		drawNodeRectBetween(image, RectangleF.fromRectI(destRect), RectangleF.fromRectI(srcRect), renderMode, function);
	}

	@Override
	public void drawNodeRectBetween(ImageInfo image, RectangleF destRect, RectangleF srcRect, int renderMode, GraphicsContext.ContextResultTask function)
	{
		drawNodePointsRect(image, new FloatPoint[]{ new FloatPoint(destRect.getLeft(), destRect.getTop()), new FloatPoint(destRect.getRight(), destRect.getTop()), new FloatPoint(destRect.getLeft(), destRect.getBottom()) }, srcRect, renderMode, function);
	}

	/**
	 * True only for a transparent image whose WmfMetafile is not delegating; the cast requires
	 * that metafile type.
	 */
	private boolean canRenderDirect(ImageInfo imageInfo)
	{
		return imageInfo.isTransparent()
				&& !((WmfMetafile)imageInfo.getMetafile()).isDelegating();
	}

	private int getRenderMode(ImageInfo imageInfo)
	{
		// Mode 2 is used only when the picture has no background of its own and the metafile does not use
		// a metafile source; otherwise mode 3 is used.
		return canRenderDirect(imageInfo) ? 2 : 3;
	}

	private void runRenderCallback(ImageInfo imageInfo, GraphicsContext.ContextResultTask callback, AffineTransform transform)
	{
		// The Graphics2D transform becomes the node transform preceded by the world matrix and the
		// current Graphics2D transform, so records draw in destination space.
		AffineTransform transform2 = this.getGraphics2D().getTransform();
		float oldResolutionX = resolutionX;
		float oldResolutionY = resolutionY;

		try
		{
			transform.preConcatenate(transformMatrix.toAffineTransform());
			if (transform2 != null)
				transform.preConcatenate(transform2);

			this.getGraphics2D().setTransform(transform);
			Metafile metafile = imageInfo.getMetafile();

			// Metafile types 4 and 5 report their own DPI during playback, so getMiterLimit and
			// getStrokeWidth return it until finally restores the image resolution.
			switch (metafile.getType())
			{
				case 4:
				case 5:
				{
					resolutionX = ((MetafileBarcodeImage)metafile).getDpiX();
					resolutionY = ((MetafileBarcodeImage)metafile).getDpiY();
					break;
				}
			}

			try
			{
				ElementIterator iter = imageInfo.iterate(this);

				while (iter.hasNext())
				{
					// Each record from the iterator goes to the callback with this context. finish
					// is called even if a callback throws.
					callback.execute(imageInfo, (EmfRecord)iter.next(), this, null);
				}
			}
			finally
			{
				imageInfo.finish(this);
			}
		}
		finally
		{
			resolutionX = oldResolutionX;
			resolutionY = oldResolutionY;
			this.getGraphics2D().setTransform(transform2);
		}
	}

	/**
	 * Mode 2 needs no scale. Otherwise the scale is context resolution over image DPI: a context
	 * at 144 and an image at 72 give 2.
	 */
	private AffineTransform getNodeTransform(ImageInfo imageInfo, int renderMode)
	{
		AffineTransform scale = null;

		if (renderMode != 2)
		{
			scale = AffineTransform.getScaleInstance(getMiterLimit() / imageInfo.getDpiX(), getStrokeWidth() / imageInfo.getDpiY());
		}

		return scale;
	}

	// builds the parallelogram spanned by the three corner points
	private VectorPath shapeFromPoints(FloatPoint[] corners)
	{
		// The fourth corner is corner1 + corner2 - corner0. Example: (0,0), (10,0), (0,5) give
		// (10,5).
		FloatPoint midPoint = new FloatPoint((corners[1].getX() + corners[2].getX()) / 2, (corners[1].getY() + corners[2].getY()) / 2);
		return new VectorPath(new FloatPoint[]
				{
						corners[0],
						corners[1],
						new FloatPoint((2 * midPoint.getX() - corners[0].getX()), (2 * midPoint.getY() - corners[0].getY())),
						corners[2]
				},
				new byte[]
						{
								0,
								1,
								1,
								1
						}
		);
	}

	/**
	 * Identity, null and type checks come first; the field-by-field comparison is done by
	 * equalsGraphics.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if (obj == null)
			return false;

		if (!(obj instanceof Graphics2DGraphics))
			return false;

		return equalsGraphics(this, obj);
	}

	public static boolean equalsGraphics(final Graphics2DGraphics current, Object obj)
	{
		if (current == obj)
			return true;

		if (obj == null)
			return false;

		if (!(obj instanceof Graphics2DGraphics))
			return false;

		Graphics2DGraphics other = (Graphics2DGraphics)obj;

		// Clips are first compared with Shape.equals. When that fails, their VectorPath point
		// arrays are compared, so different shapes with the same points still match.
		Shape clipShape = current.getGraphics2D().getClip();
		Shape otherClipShape = other.getGraphics2D().getClip();
		if (clipShape == null)
		{
			if (otherClipShape != null)
				return false;
		}
		else if (!clipShape.equals(otherClipShape))
		{
			VectorPath path = VectorPath.fromShape(clipShape);
			VectorPath otherPath = VectorPath.fromShape(otherClipShape);
			if (!Arrays.equals(path.getPoints(), otherPath.getPoints()))
				return false;
		}

		// The remaining checks compare stroke join, interpolation values, the Graphics2D, the top
		// of the state stack, page settings, origin, smoothing, text quality, transform and
		// bounds.
		if (current.getStrokeJoin() != other.getStrokeJoin())
			return false;

		if (current.interpolationState == null)
		{
			if (other.interpolationState != null)
				return false;
		}
		else if (!current.interpolationState.equals(other.interpolationState))
			return false;

		if (current.interpolationValue == null)
		{
			if (other.interpolationValue != null)
				return false;
		}
		else if (!current.interpolationValue.equals(other.interpolationValue))
			return false;

		if (current.graphics == null)
		{
			if (other.graphics != null)
				return false;
		}
		else if (!current.graphics.equals(other.graphics))
			return false;

		if (current.stateStack == null)
		{
			if (other.stateStack != null)
				return false;
		}
		else if (!current.stateStack.equals(other.stateStack))
			return false;

		// Page scale is compared by its float bits, so NaN equals NaN and 0.0 differs from -0.0.
		if (Float.floatToIntBits(current.pageScale) != Float.floatToIntBits(other.pageScale))
			return false;

		if (current.pageUnit != other.pageUnit)
			return false;

		if (current.originX != other.originX)
			return false;

		if (current.origin == null)
		{
			if (other.origin != null)
				return false;
		}
		else if (!current.origin.equals(other.origin))
			return false;

		if (current.smoothingLevel != other.smoothingLevel)
			return false;

		if (current.textQuality != other.textQuality)
			return false;

		if (current.transformMatrix == null)
		{
			if (other.transformMatrix != null)
				return false;
		}
		else if (!current.transformMatrix.equals(other.transformMatrix))
			return false;

		if (current.bounds == null)
		{
			if (other.bounds != null)
				return false;
		}
		else if (!current.bounds.equals(other.bounds))
			return false;

		return true;
	}
}
