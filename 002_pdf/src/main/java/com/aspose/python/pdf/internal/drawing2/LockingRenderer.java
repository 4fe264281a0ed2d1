/*
 * Wraps a TextRenderer built over a BitmapImage so that drawing onto that image goes through a
 * RenderLock taken from the same image. Each drawing overload, plus dispose and both flush
 * overloads, puts its single forwarded call inside an anonymous LockedAction and passes it to
 * runLocked, which takes the lock, runs the call and releases the lock in a finally block.
 * Clipping, transform, measurement, hit-testing and property accessors call the renderer directly
 * without the lock. The only state is the lock and the renderer, both set once in the constructor
 * from the same target, and arguments and return values pass through unchanged.
 */
package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes;
import com.aspose.python.pdf.internal.imaging4.MetafileImage;
import com.aspose.python.pdf.internal.drawing2d.GraphicsContainer;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.gradient.PathData;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.sync.RenderLock;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.NoninvertibleTransformException;

/**
 * Forwards every call to a {@link TextRenderer}; drawing calls run while the target's lock is held,
 * state queries and changes are forwarded directly.
 */
final class LockingRenderer extends Graphics2
{
	/**
	 * Held around each void drawing call, dispose and flush. It is the object the target returns
	 * from getBufferedImage, cast to RenderLock, not a lock created by this class.
	 */
	private RenderLock lock;

	/**
	 * The single delegate that does all real work. Every public method here ends in exactly one
	 * call on it with the same arguments in the same order, and no method reads or writes any
	 * other state of this class.
	 */
	private TextRenderer renderer;

	/**
	 * Obtains the lock before creating the renderer. A target whose buffered image is not a
	 * RenderLock therefore fails with ClassCastException at the cast, and no TextRenderer is built
	 * for it.
	 */
	public LockingRenderer(BitmapImage target)
	{
		// A null buffered image passes the cast and stays null, so construction succeeds and the
		// first locked call then fails with NullPointerException inside acquireLock.
		lock = (RenderLock) target.getBufferedImage();
		// The renderer gets the same target the lock came from, so the locked calls and the lock
		// refer to one image.
		renderer = new TextRenderer(target);
	}

	/**
	 * Each call to runLocked holds the lock for one forwarded call only and releases it before
	 * returning. A series of draws from one caller is therefore not atomic as a whole: another
	 * holder of the same lock can run between two of them.
	 */
	private void acquireLock()
	{
		lock.acquire();
	}

	/**
	 * Must run exactly once for each acquire that returned normally. runLocked keeps that pairing
	 * by calling it from a finally block.
	 */
	private void releaseLock()
	{
		lock.release();
	}

	// Runs the action with the lock held and always releases it afterwards.
	private void runLocked(LockedAction action)
	{
		// The lock is acquired before the try is entered. If acquire itself throws, the finally
		// block is never reached, so no release is issued for a lock that was never taken.
		acquireLock();
		try
		{
			// A runtime exception or error from the forwarded call propagates to the caller
			// unchanged once the finally block has released the lock. LockedAction.run declares no
			// checked exceptions, so nothing wrapped here can throw one.
			action.run();
		}
		finally
		{
			releaseLock();
		}
	}

	/**
	 * dispose goes through runLocked, as the drawing calls do, rather than being forwarded
	 * directly like the state accessors. The lock is released after dispose returns, so the lock
	 * object outlives the renderer it guarded.
	 */
	@Override
	public void dispose()
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.dispose();
			}
		});
	}

	/**
	 * Runs under the lock. The Color2 reaches the renderer exactly as given, because adjustColor
	 * is not applied on this path.
	 */
	@Override
	public void drawImage2(Color2 color)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage2(color);
			}
		});
	}

	/**
	 * Overload for an integer Rectangle2. Java picks this one or the RectangleF one at compile
	 * time from the argument's static type, and each forwards to the renderer overload with the
	 * same signature.
	 */
	@Override
	public void drawRectangle(Pen pen, Rectangle2 rect, float startAngle, float sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangle(pen, rect, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * RectangleF counterpart of the overload above. The angles are handed over unchanged, and
	 * their units and sign convention are whatever the renderer uses.
	 */
	@Override
	public void drawRectangle(Pen pen, RectangleF rect, float startAngle, float sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangle(pen, rect, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * The anonymous class reads the parameters directly, so they must stay effectively final.
	 * Reassigning any parameter in this method would stop it compiling.
	 */
	@Override
	public void drawLineInt(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawLineInt(pen, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * Float form of the integer overload above. Mixing int and float arguments in one call
	 * resolves to this version, because Java widens the ints to float.
	 */
	@Override
	public void drawLineFloat(Pen pen, float x, float y, float width, float height, float startAngle,
	                          float sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawLineFloat(pen, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * The four PointF values are passed as the same object references. This wrapper does no null
	 * check, so a null point fails only if and where the renderer dereferences it.
	 */
	@Override
	public void drawMatrixCurve(Pen pen, PointF point1, PointF point2, PointF point3, PointF point4)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawMatrixCurve(pen, point1, point2, point3, point4);
			}
		});
	}

	/**
	 * Point2 counterpart of the PointF overload above, with the same one-to-one forwarding under
	 * the lock.
	 */
	@Override
	public void drawPointCurve(Pen pen, Point2 point1, Point2 point2, Point2 point3, Point2 point4)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPointCurve(pen, point1, point2, point3, point4);
			}
		});
	}

	/**
	 * Takes the same four control points as eight raw float coordinates in x, y pairs, in the
	 * order x1, y1 through x4, y4.
	 */
	@Override
	public void drawCurve(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawCurve(pen, x1, y1, x2, y2, x3, y3, x4, y4);
			}
		});
	}

	/**
	 * The array reference is handed over as is. This wrapper neither copies it nor checks its
	 * length, so empty or single-point arrays are handled entirely by the renderer.
	 */
	@Override
	public void drawPointPolyline(Pen pen, Point2[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPointPolyline(pen, points);
			}
		});
	}

	/**
	 * PointF counterpart of the Point2 polyline above. Because the array is shared rather than
	 * copied, a caller changing its contents from another thread during the call is not covered by
	 * the lock.
	 */
	@Override
	public void drawMatrixPolyline(Pen pen, PointF[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawMatrixPolyline(pen, points);
			}
		});
	}

	/**
	 * Polygon form for PointF points, locked like the polyline forms. Whether the figure is closed
	 * is decided by the renderer, not here.
	 */
	@Override
	public void drawMatrixPolygon(Pen pen, PointF[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawMatrixPolygon(pen, points);
			}
		});
	}

	/**
	 * Point2 counterpart of the PointF polygon above.
	 */
	@Override
	public void drawPointPolygon(Pen pen, Point2[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPointPolygon(pen, points);
			}
		});
	}

	/**
	 * tension and mode are forwarded untouched. Their valid ranges, and the effect of values
	 * outside them, are set by the renderer.
	 */
	@Override
	public void drawPointPolylineWidth(Pen pen, Point2[] points, float tension, int mode)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPointPolylineWidth(pen, points, tension, mode);
			}
		});
	}

	/**
	 * PointF counterpart of the tension-and-mode form above. It is one of several drawPoints
	 * overloads that Java tells apart by argument types and count.
	 */
	@Override
	public void drawPoints(Pen pen, PointF[] points, float tension, int mode)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoints(pen, points, tension, mode);
			}
		});
	}

	/**
	 * Shortest Point2 form, with no tension, offset or count. The renderer supplies whatever
	 * defaults it uses.
	 */
	@Override
	public void drawPoints(Pen pen, Point2[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoints(pen, points);
			}
		});
	}

	/**
	 * Shortest PointF form. Like the other overloads it holds the lock for exactly one renderer
	 * call.
	 */
	@Override
	public void drawPoints(Pen pen, PointF[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoints(pen, points);
			}
		});
	}

	/**
	 * Adds tension without mode. A float argument here selects this overload, while a float
	 * followed by an int selects the four-argument form above.
	 */
	@Override
	public void drawPoints(Pen pen, PointF[] points, float tension)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoints(pen, points, tension);
			}
		});
	}

	/**
	 * Point2 counterpart of the tension-only form above.
	 */
	@Override
	public void drawPoints(Pen pen, Point2[] points, float tension)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoints(pen, points, tension);
			}
		});
	}

	/**
	 * offset and count select a run of the array. No bounds check is made here, so an offset plus
	 * count past the array end is left to the renderer.
	 */
	@Override
	public void drawPoints(Pen pen, PointF[] points, int offset, int count)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoints(pen, points, offset, count);
			}
		});
	}

	/**
	 * Point2 slice form with tension. The argument order is offset, count, tension, and swapping
	 * the two ints still compiles while drawing a different slice.
	 */
	@Override
	public void drawPoints(Pen pen, Point2[] points, int offset, int count, float tension)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoints(pen, points, offset, count, tension);
			}
		});
	}

	/**
	 * PointF slice form with tension, forwarded with the same argument order as the Point2 form
	 * above.
	 */
	@Override
	public void drawPoints(Pen pen, PointF[] points, int offset, int count, float tension)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoints(pen, points, offset, count, tension);
			}
		});
	}

	/**
	 * Pen outline of an integer rectangle under the lock. The BasePaint overloads of the same name
	 * further down are separate methods picked by the first argument's type.
	 */
	@Override
	public void drawRect(Pen pen, Rectangle2 rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRect(pen, rect);
			}
		});
	}

	/**
	 * RectangleF counterpart of the integer form above.
	 */
	@Override
	public void drawRect(Pen pen, RectangleF rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRect(pen, rect);
			}
		});
	}

	/**
	 * Integer bounding-box ellipse. With int literals Java selects this overload rather than the
	 * float one.
	 */
	@Override
	public void drawEllipse(Pen pen, int x, int y, int width, int height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawEllipse(pen, x, y, width, height);
			}
		});
	}

	/**
	 * Float bounding-box ellipse, forwarded with x, y, width and height in the same order.
	 */
	@Override
	public void drawEllipse(Pen pen, float x, float y, float width, float height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawEllipse(pen, x, y, width, height);
			}
		});
	}

	/**
	 * The icon and rectangle go to the renderer unchanged. The icon is not copied, so it must not
	 * be mutated by another thread during the call.
	 */
	@Override
	public void drawIcon(Icon icon, Rectangle2 rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawIcon(icon, rect);
			}
		});
	}

	/**
	 * Places the icon by integer position only. Any size used comes from the icon or the renderer.
	 */
	@Override
	public void drawIcon(Icon icon, int x, int y)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawIcon(icon, x, y);
			}
		});
	}

	/**
	 * Separate entry point from drawIcon with the same parameter types. It is kept distinct so
	 * that each forwards to its own renderer method.
	 */
	@Override
	public void drawIcon2(Icon icon, Rectangle2 rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawIcon2(icon, rect);
			}
		});
	}

	/**
	 * The image overloads are told apart by name as well as by parameters. Each forwards to the
	 * renderer method with the identical name, so renaming one here alone would call a different
	 * or missing renderer method.
	 */
	@Override
	public void drawImage15(RasterImage image, Point2 point)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage15(image, point);
			}
		});
	}

	/**
	 * PointF form of the single-point image placement above.
	 */
	@Override
	public void drawImage12(RasterImage image, PointF point)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage12(image, point);
			}
		});
	}

	/**
	 * Point array form. How many points are read and what they mean are decided by the renderer.
	 */
	@Override
	public void drawImage14(RasterImage image, Point2[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage14(image, points);
			}
		});
	}

	/**
	 * PointF counterpart of the Point2 array form above.
	 */
	@Override
	public void drawImage3(RasterImage image, PointF[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage3(image, points);
			}
		});
	}

	/**
	 * Image into an integer destination rectangle. Any scaling to fit is done by the renderer.
	 */
	@Override
	public void drawImage16(RasterImage image, Rectangle2 rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage16(image, rect);
			}
		});
	}

	/**
	 * RectangleF counterpart of the integer destination form above.
	 */
	@Override
	public void drawImage17(RasterImage image, RectangleF rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage17(image, rect);
			}
		});
	}

	/**
	 * Integer position without size, forwarded under the lock.
	 */
	@Override
	public void drawImage18(RasterImage image, int x, int y)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage18(image, x, y);
			}
		});
	}

	/**
	 * Float position without size. It has a distinct name from the integer form, so no overload
	 * ambiguity arises.
	 */
	@Override
	public void drawImage19(RasterImage image, float x, float y)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage19(image, x, y);
			}
		});
	}

	/**
	 * Destination and source rectangles plus a unit code, all forwarded unchanged. The unit's
	 * meaning is defined by the renderer.
	 */
	@Override
	public void drawImageTransformed(RasterImage image, Rectangle2 dest, Rectangle2 source, int unit)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageTransformed(image, dest, source, unit);
			}
		});
	}

	/**
	 * RectangleF counterpart of the transformed form above, with the same dest, source, unit
	 * order.
	 */
	@Override
	public void drawImageTransformed(RasterImage image, RectangleF dest, RectangleF source, int unit)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageTransformed(image, dest, source, unit);
			}
		});
	}

	/**
	 * Maps a source rectangle of the image onto the given points. The unit is passed as a plain
	 * int with no validation here.
	 */
	@Override
	public void drawImage13(RasterImage image, Point2[] points, Rectangle2 source, int unit)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage13(image, points, source, unit);
			}
		});
	}

	/**
	 * PointF and RectangleF form of the mapping above.
	 */
	@Override
	public void drawImagePoints(RasterImage image, PointF[] points, RectangleF source, int unit)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImagePoints(image, points, source, unit);
			}
		});
	}

	/**
	 * Adds ImageAttributes to the Point2 mapping. The attributes object is passed by reference and
	 * may be null if the renderer accepts that.
	 */
	@Override
	public void drawImage13(RasterImage image, Point2[] points, Rectangle2 source, int unit, ImageAttributes imageData)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage13(image, points, source, unit, imageData);
			}
		});
	}

	/**
	 * PointF counterpart of the attributes form above.
	 */
	@Override
	public void drawImagePoints(RasterImage image, PointF[] points, RectangleF source, int unit, ImageAttributes imageData)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImagePoints(image, points, source, unit, imageData);
			}
		});
	}

	/**
	 * Integer position and size. The same name has further overloads below, all separated by
	 * parameter types.
	 */
	@Override
	public void drawImageAt(RasterImage image, int x, int y, int width, int height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageAt(image, x, y, width, height);
			}
		});
	}

	/**
	 * Float position and size form of the overload above.
	 */
	@Override
	public void drawImageAt(RasterImage image, float x, float y, float width, float height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageAt(image, x, y, width, height);
			}
		});
	}

	/**
	 * Draws a source rectangle of the image at an integer position. Despite the shared name, the
	 * five-int overload further down takes width and height instead.
	 */
	@Override
	public void drawImageInRect(RasterImage image, int x, int y, Rectangle2 source, int unit)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageInRect(image, x, y, source, unit);
			}
		});
	}

	/**
	 * Float position counterpart of the source-rectangle form above.
	 */
	@Override
	public void drawImageInRectF(RasterImage image, float x, float y, RectangleF source, int unit)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageInRectF(image, x, y, source, unit);
			}
		});
	}

	/**
	 * The source region is given as four ints beside an integer destination rectangle, and the
	 * argument order is forwarded exactly.
	 */
	@Override
	public void drawImageRect(RasterImage image, Rectangle2 dest, int srcX, int srcY, int srcWidth, int srcHeight,
	                          int unit)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageRect(image, dest, srcX, srcY, srcWidth, srcHeight, unit);
			}
		});
	}

	/**
	 * Float source region with an integer destination rectangle. The two are forwarded with no
	 * unit conversion here.
	 */
	@Override
	public void drawImageRectF(RasterImage image, Rectangle2 dest, float srcX, float srcY, float srcWidth,
	                           float srcHeight, int unit)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageRectF(image, dest, srcX, srcY, srcWidth, srcHeight, unit);
			}
		});
	}

	/**
	 * Adds ImageAttributes to the integer source-region form, which makes the argument count the
	 * only difference from the overload above.
	 */
	@Override
	public void drawImageRect(RasterImage image, Rectangle2 dest, int srcX, int srcY, int srcWidth, int srcHeight,
	                          int unit, ImageAttributes imageData)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageRect(image, dest, srcX, srcY, srcWidth, srcHeight, unit, imageData);
			}
		});
	}

	/**
	 * Float source-region counterpart with ImageAttributes.
	 */
	@Override
	public void drawImageRectF(RasterImage image, Rectangle2 dest, float srcX, float srcY, float srcWidth,
	                           float srcHeight, int unit, ImageAttributes imageData)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageRectF(image, dest, srcX, srcY, srcWidth, srcHeight, unit, imageData);
			}
		});
	}

	/**
	 * The callback is forwarded, not invoked, here. If the renderer calls it during this call, it
	 * runs while the lock is held.
	 */
	@Override
	public void drawImageUnsupported(RasterImage image, Point2[] points, Rectangle2 source, int unit,
	                                 ImageAttributes imageData, ResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageUnsupported(image, points, source, unit, imageData, callback);
			}
		});
	}

	/**
	 * PointF counterpart of the callback form above, with the same locking behaviour for the
	 * callback.
	 */
	@Override
	public void drawImagePointsUnsupported(RasterImage image, PointF[] points, RectangleF source, int unit,
	                                       ImageAttributes imageData, ResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImagePointsUnsupported(image, points, source, unit, imageData, callback);
			}
		});
	}

	/**
	 * Adds an int callbackData that goes to the renderer with the callback. This wrapper does not
	 * read it.
	 */
	@Override
	public void drawImageUnsupported(RasterImage image, Point2[] points, Rectangle2 source, int unit,
	                                 ImageAttributes imageData, ResultOperation callback, int callbackData)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageUnsupported(image, points, source, unit, imageData, callback, callbackData);
			}
		});
	}

	/**
	 * PointF form with callback and callbackData, forwarded in the same order.
	 */
	@Override
	public void drawImagePointsUnsupported(RasterImage image, PointF[] points, RectangleF source, int unit,
	                                       ImageAttributes imageData, ResultOperation callback, int callbackData)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImagePointsUnsupported(image, points, source, unit, imageData, callback,
						callbackData);
			}
		});
	}

	/**
	 * Integer source region with attributes and callback, forwarded under one lock acquisition.
	 */
	@Override
	public void drawImageRectUnsupported(RasterImage image, Rectangle2 dest, int srcX, int srcY, int srcWidth,
	                                     int srcHeight, int unit, ImageAttributes imageData, ResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageRectUnsupported(image, dest, srcX, srcY, srcWidth, srcHeight, unit, imageData,
						callback);
			}
		});
	}

	/**
	 * Float source-region overload of the method above. Java selects it when the source
	 * coordinates are floats.
	 */
	@Override
	public void drawImageRectUnsupported(RasterImage image, Rectangle2 dest, float srcX, float srcY, float srcWidth,
	                                     float srcHeight, int unit, ImageAttributes imageData, ResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageRectUnsupported(image, dest, srcX, srcY, srcWidth, srcHeight, unit, imageData,
						callback);
			}
		});
	}

	/**
	 * Adds a DeviceContext to the integer source-region call. The context is passed through
	 * untouched and is not released or closed here.
	 */
	@Override
	public void drawImageRegion(RasterImage image, Rectangle2 dest, int srcX, int srcY, int srcWidth, int srcHeight,
	                            int unit, ImageAttributes imageData, ResultOperation callback, DeviceContext deviceContext)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageRegion(image, dest, srcX, srcY, srcWidth, srcHeight, unit, imageData, callback,
						deviceContext);
			}
		});
	}

	/**
	 * Float source-region counterpart with DeviceContext.
	 */
	@Override
	public void drawImageRegionScaled(RasterImage image, Rectangle2 dest, float srcX, float srcY, float srcWidth,
	                                  float srcHeight, int unit, ImageAttributes imageData, ResultOperation callback,
	                                  DeviceContext deviceContext)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageRegionScaled(image, dest, srcX, srcY, srcWidth, srcHeight, unit, imageData,
						callback, deviceContext);
			}
		});
	}

	/**
	 * Places an image at a single Point2. It has its own renderer method, distinct from
	 * drawImage15.
	 */
	@Override
	public void drawImageAtPoint(RasterImage image, Point2 point)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageAtPoint(image, point);
			}
		});
	}

	/**
	 * Integer rectangle overload of drawImageAt.
	 */
	@Override
	public void drawImageAt(RasterImage image, Rectangle2 rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageAt(image, rect);
			}
		});
	}

	/**
	 * Integer position overload of drawImageAt with no size.
	 */
	@Override
	public void drawImageAt(RasterImage image, int x, int y)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageAt(image, x, y);
			}
		});
	}

	/**
	 * Five-int overload taking position plus width and height, unlike the source-rectangle
	 * overload of the same name above.
	 */
	@Override
	public void drawImageInRect(RasterImage image, int x, int y, int width, int height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageInRect(image, x, y, width, height);
			}
		});
	}

	/**
	 * Rectangle-bounded image draw, forwarded under the lock.
	 */
	@Override
	public void drawImageInBounds(RasterImage image, Rectangle2 rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImageInBounds(image, rect);
			}
		});
	}

	/**
	 * Line between two PointF endpoints. The endpoints may coincide, and any such case is handled
	 * by the renderer.
	 */
	@Override
	public void drawSegment(Pen pen, PointF start, PointF end)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawSegment(pen, start, end);
			}
		});
	}

	/**
	 * Point2 counterpart of the segment above.
	 */
	@Override
	public void drawSegment(Pen pen, Point2 start, Point2 end)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawSegment(pen, start, end);
			}
		});
	}

	/**
	 * Line from four int coordinates in x1, y1, x2, y2 order.
	 */
	@Override
	public void drawLine(Pen pen, int x1, int y1, int x2, int y2)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawLine(pen, x1, y1, x2, y2);
			}
		});
	}

	/**
	 * Float counterpart of the int line above.
	 */
	@Override
	public void drawLine(Pen pen, float x1, float y1, float x2, float y2)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawLine(pen, x1, y1, x2, y2);
			}
		});
	}

	/**
	 * Pen polyline, distinct from the BasePaint polyline overloads further down that share the
	 * name.
	 */
	@Override
	public void drawPolyline(Pen pen, PointF[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolyline(pen, points);
			}
		});
	}

	/**
	 * Point2 counterpart of the pen polyline above.
	 */
	@Override
	public void drawPolyline(Pen pen, Point2[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolyline(pen, points);
			}
		});
	}

	/**
	 * The GraphicsPath is passed by reference. Changes made to it by other threads during the call
	 * are outside this lock.
	 */
	@Override
	public void drawPath(Pen pen, GraphicsPath path)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPath(pen, path);
			}
		});
	}

	/**
	 * Angle-sweep form on an integer rectangle, forwarded to a renderer method separate from the
	 * four-argument drawRectangle overloads above.
	 */
	@Override
	public void drawRectangleSweep(Pen pen, Rectangle2 rect, float startAngle, float sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangleSweep(pen, rect, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * RectangleF counterpart of the sweep form above.
	 */
	@Override
	public void drawRectangleSweep(Pen pen, RectangleF rect, float startAngle, float sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangleSweep(pen, rect, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * Float bounds with start and sweep angles.
	 */
	@Override
	public void drawRectangleTransformed(Pen pen, float x, float y, float width, float height, float startAngle,
	                                     float sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangleTransformed(pen, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * Integer counterpart of the float form above, with int angles.
	 */
	@Override
	public void drawRectangleTransformed(Pen pen, int x, int y, int width, int height, int startAngle,
	                                     int sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangleTransformed(pen, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * Point2 polygon under a separate name from drawPointPolygon; each calls its namesake on the
	 * renderer.
	 */
	@Override
	public void drawPolygon(Pen pen, Point2[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolygon(pen, points);
			}
		});
	}

	/**
	 * PointF counterpart of the polygon above.
	 */
	@Override
	public void drawPolygon(Pen pen, PointF[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolygon(pen, points);
			}
		});
	}

	/**
	 * Two-argument RectangleF outline, distinct from the four-argument angle overloads that share
	 * the name.
	 */
	@Override
	public void drawRectangle(Pen pen, RectangleF rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangle(pen, rect);
			}
		});
	}

	/**
	 * Rectangle2 counterpart of the outline above.
	 */
	@Override
	public void drawRectangle(Pen pen, Rectangle2 rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangle(pen, rect);
			}
		});
	}

	/**
	 * Takes a Pen, like the outline calls, even though it fills. Float coordinates select this
	 * overload.
	 */
	@Override
	public void fillRectangle(Pen pen, float x, float y, float width, float height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillRectangle(pen, x, y, width, height);
			}
		});
	}

	/**
	 * Integer counterpart of the pen fill above.
	 */
	@Override
	public void fillRectangle(Pen pen, int x, int y, int width, int height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillRectangle(pen, x, y, width, height);
			}
		});
	}

	/**
	 * Array of rectangles drawn in one locked call, so all of them are drawn under a single
	 * acquisition.
	 */
	@Override
	public void drawRectangles(Pen pen, RectangleF[] rects)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangles(pen, rects);
			}
		});
	}

	/**
	 * Rectangle2 array counterpart of the form above.
	 */
	@Override
	public void drawRectangles(Pen pen, Rectangle2[] rects)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangles(pen, rects);
			}
		});
	}

	/**
	 * Text laid out in a RectangleF. Text, font source and paint go to the renderer as given, with
	 * no null or empty-string check here.
	 */
	@Override
	public void drawText(String text, FontLoader dimensions, BasePaint paint, RectangleF layout)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawText(text, dimensions, paint, layout);
			}
		});
	}

	/**
	 * Text at a PointF origin under the lock.
	 */
	@Override
	public void drawTextMetrics(String text, FontLoader dimensions, BasePaint paint, PointF origin)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawTextMetrics(text, dimensions, paint, origin);
			}
		});
	}

	/**
	 * Adds a TextFormat to the origin form.
	 */
	@Override
	public void drawTextWithOptions(String text, FontLoader dimensions, BasePaint paint, PointF origin,
	                                TextFormat options)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawTextWithOptions(text, dimensions, paint, origin, options);
			}
		});
	}

	/**
	 * Layout rectangle with a TextFormat.
	 */
	@Override
	public void drawTextBoundsWithOptions(String text, FontLoader dimensions, BasePaint paint, RectangleF layout,
	                                      TextFormat options)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawTextBoundsWithOptions(text, dimensions, paint, layout, options);
			}
		});
	}

	/**
	 * Text at float x, y.
	 */
	@Override
	public void drawTextAt(String text, FontLoader dimensions, BasePaint paint, float x, float y)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawTextAt(text, dimensions, paint, x, y);
			}
		});
	}

	/**
	 * Float position with a TextFormat.
	 */
	@Override
	public void drawTextAtWithOptions(String text, FontLoader dimensions, BasePaint paint, float x, float y,
	                                  TextFormat options)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawTextAtWithOptions(text, dimensions, paint, x, y, options);
			}
		});
	}

	/**
	 * From here on, state calls skip runLocked and run without the lock. Concurrent drawing
	 * through another holder of the lock is not excluded while they execute.
	 */
	@Override
	public void restoreState(GraphicsContainer context)
	{
		renderer.restoreState(context);
	}

	/**
	 * Returns the renderer's container object directly. This wrapper keeps no copy of the saved
	 * state.
	 */
	@Override
	public GraphicsContainer copyState()
	{
		return renderer.copyState();
	}

	/**
	 * Returns whatever container the renderer creates, without the lock.
	 */
	@Override
	public GraphicsContainer createRectLayer(Rectangle2 dest, Rectangle2 source, int unit)
	{
		return renderer.createRectLayer(dest, source, unit);
	}

	/**
	 * RectangleF counterpart of the layer call above.
	 */
	@Override
	public GraphicsContainer createRectLayer(RectangleF dest, RectangleF source, int unit)
	{
		return renderer.createRectLayer(dest, source, unit);
	}

	/**
	 * Returns a PathData from the renderer without the lock.
	 */
	@Override
	public PathData newState()
	{
		return renderer.newState();
	}

	/**
	 * Passes a PathData back to the renderer.
	 */
	@Override
	public void restore(PathData pathData)
	{
		renderer.restore(pathData);
	}

	/**
	 * Forwarded directly, outside runLocked, with the byte array passed by reference.
	 */
	@Override
	public void writeRaw(byte[] data)
	{
		renderer.writeRaw(data);
	}

	/**
	 * Clip changes go straight to the renderer and affect every later call made through this
	 * wrapper.
	 */
	@Override
	public void clipRect(Rectangle2 rect)
	{
		renderer.clipRect(rect);
	}

	/**
	 * Region clip forwarded unchanged.
	 */
	@Override
	public void clipRegion(ClipRegion region)
	{
		renderer.clipRegion(region);
	}

	/**
	 * BasePaint overloads start here. Java picks them over the Pen forms by the first argument's
	 * static type.
	 */
	@Override
	public void drawPolyline(BasePaint paint, PointF[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolyline(paint, points);
			}
		});
	}

	/**
	 * Point2 counterpart of the BasePaint polyline above.
	 */
	@Override
	public void drawPolyline(BasePaint paint, Point2[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolyline(paint, points);
			}
		});
	}

	/**
	 * Adds a mode int, which is not validated here.
	 */
	@Override
	public void drawPolyline(BasePaint paint, PointF[] points, int mode)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolyline(paint, points, mode);
			}
		});
	}

	/**
	 * Point2 counterpart of the mode form above.
	 */
	@Override
	public void drawPolyline(BasePaint paint, Point2[] points, int mode)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolyline(paint, points, mode);
			}
		});
	}

	/**
	 * Adds tension after mode, in that order.
	 */
	@Override
	public void drawPolyline(BasePaint paint, PointF[] points, int mode, float tension)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolyline(paint, points, mode, tension);
			}
		});
	}

	/**
	 * Point2 counterpart of the mode-and-tension form above.
	 */
	@Override
	public void drawPolyline(BasePaint paint, Point2[] points, int mode, float tension)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPolyline(paint, points, mode, tension);
			}
		});
	}

	/**
	 * BasePaint rectangle on a Rectangle2.
	 */
	@Override
	public void drawRect(BasePaint paint, Rectangle2 rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRect(paint, rect);
			}
		});
	}

	/**
	 * RectangleF counterpart of the BasePaint rectangle above.
	 */
	@Override
	public void drawRect(BasePaint paint, RectangleF rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRect(paint, rect);
			}
		});
	}

	/**
	 * Float BasePaint ellipse.
	 */
	@Override
	public void drawEllipse(BasePaint paint, float x, float y, float width, float height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawEllipse(paint, x, y, width, height);
			}
		});
	}

	/**
	 * Int BasePaint ellipse.
	 */
	@Override
	public void drawEllipse(BasePaint paint, int x, int y, int width, int height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawEllipse(paint, x, y, width, height);
			}
		});
	}

	/**
	 * Path painted with a BasePaint, as opposed to the Pen path calls.
	 */
	@Override
	public void drawShape(BasePaint paint, GraphicsPath path)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawShape(paint, path);
			}
		});
	}

	/**
	 * BasePaint rectangle with angles, a four-argument overload of drawRect.
	 */
	@Override
	public void drawRect(BasePaint paint, Rectangle2 rect, float startAngle, float sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRect(paint, rect, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * Integer arc bounds and angles.
	 */
	@Override
	public void drawArc(BasePaint paint, int x, int y, int width, int height, int startAngle, int sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawArc(paint, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * Float counterpart of the integer arc above.
	 */
	@Override
	public void drawArc(BasePaint paint, float x, float y, float width, float height, float startAngle,
	                    float sweepAngle)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawArc(paint, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}

	/**
	 * Fills a PointF polygon with the paint.
	 */
	@Override
	public void fillPolygon(BasePaint paint, PointF[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillPolygon(paint, points);
			}
		});
	}

	/**
	 * Point2 counterpart of the fill above.
	 */
	@Override
	public void fillPolygon(BasePaint paint, Point2[] points)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillPolygon(paint, points);
			}
		});
	}

	/**
	 * Adds a mode int that goes to the renderer unchanged.
	 */
	@Override
	public void fillPolygon(BasePaint paint, Point2[] points, int mode)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillPolygon(paint, points, mode);
			}
		});
	}

	/**
	 * PointF counterpart of the mode fill above.
	 */
	@Override
	public void fillPolygon(BasePaint paint, PointF[] points, int mode)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillPolygon(paint, points, mode);
			}
		});
	}

	/**
	 * Fills a RectangleF.
	 */
	@Override
	public void fillRect(BasePaint paint, RectangleF rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillRect(paint, rect);
			}
		});
	}

	/**
	 * Fills a Rectangle2.
	 */
	@Override
	public void fillRect(BasePaint paint, Rectangle2 rect)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillRect(paint, rect);
			}
		});
	}

	/**
	 * Fills from four ints.
	 */
	@Override
	public void fillRect(BasePaint paint, int x, int y, int width, int height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillRect(paint, x, y, width, height);
			}
		});
	}

	/**
	 * Fills from four floats.
	 */
	@Override
	public void fillRect(BasePaint paint, float x, float y, float width, float height)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillRect(paint, x, y, width, height);
			}
		});
	}

	/**
	 * Rectangle2 array painted in one locked call.
	 */
	@Override
	public void drawRects(BasePaint paint, Rectangle2[] rects)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRects(paint, rects);
			}
		});
	}

	/**
	 * RectangleF array counterpart of the form above.
	 */
	@Override
	public void drawRects(BasePaint paint, RectangleF[] rects)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRects(paint, rects);
			}
		});
	}

	/**
	 * Fills a ClipRegion with the paint, locked like other fills.
	 */
	@Override
	public void fillRegion(BasePaint paint, ClipRegion region)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillRegion(paint, region);
			}
		});
	}

	/**
	 * flush runs under the lock, so it waits for the lock like a drawing call does.
	 */
	@Override
	public void flush()
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.flush();
			}
		});
	}

	/**
	 * The mode is forwarded unchanged.
	 */
	@Override
	public void flush(int mode)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.flush(mode);
			}
		});
	}

	/**
	 * Returns a value, and LockedAction.run returns nothing, so this and every other
	 * value-returning method call the renderer directly.
	 */
	@Override
	public Color2 adjustColor(Color2 color)
	{
		return renderer.adjustColor(color);
	}

	/**
	 * Replaces the clip via the renderer.
	 */
	@Override
	public void replaceClipRegion(ClipRegion region)
	{
		renderer.replaceClipRegion(region);
	}

	/**
	 * RectangleF clip.
	 */
	@Override
	public void clipRectF(RectangleF rect)
	{
		renderer.clipRectF(rect);
	}

	/**
	 * Rectangle intersect, forwarded.
	 */
	@Override
	public void intersectRect(Rectangle2 rect)
	{
		renderer.intersectRect(rect);
	}

	/**
	 * Hit tests read the renderer's current clip and transform without the lock.
	 */
	@Override
	public boolean containsPoint(Point2 point)
	{
		return renderer.containsPoint(point);
	}

	/**
	 * RectangleF containment.
	 */
	@Override
	public boolean containsRect(RectangleF rect)
	{
		return renderer.containsRect(rect);
	}

	/**
	 * PointF containment.
	 */
	@Override
	public boolean containsPointF(PointF point)
	{
		return renderer.containsPointF(point);
	}

	/**
	 * Rectangle2 containment.
	 */
	@Override
	public boolean containsIntRect(Rectangle2 rect)
	{
		return renderer.containsIntRect(rect);
	}

	/**
	 * Float x, y overload.
	 */
	@Override
	public boolean containsPoint(float x, float y)
	{
		return renderer.containsPoint(x, y);
	}

	/**
	 * Int x, y overload.
	 */
	@Override
	public boolean containsPoint(int x, int y)
	{
		return renderer.containsPoint(x, y);
	}

	/**
	 * Float rectangle intersection test.
	 */
	@Override
	public boolean intersectsRect(float x, float y, float width, float height)
	{
		return renderer.intersectsRect(x, y, width, height);
	}

	/**
	 * Int rectangle intersection test.
	 */
	@Override
	public boolean intersectsRect(int x, int y, int width, int height)
	{
		return renderer.intersectsRect(x, y, width, height);
	}

	/**
	 * Returns the renderer's regions array as received.
	 */
	@Override
	public ClipRegion[] getRegions(String text, FontLoader dimensions, RectangleF layout, TextFormat options)
	{
		return renderer.getRegions(text, dimensions, layout, options);
	}

	/**
	 * Measurement runs without the lock and with no null check on the text.
	 */
	@Override
	public SizeF measure(String text, FontLoader dimensions)
	{
		return renderer.measure(text, dimensions);
	}

	/**
	 * Measures within a SizeF.
	 */
	@Override
	public SizeF measureWithin(String text, FontLoader dimensions, SizeF size)
	{
		return renderer.measureWithin(text, dimensions, size);
	}

	/**
	 * Measures with an int width limit.
	 */
	@Override
	public SizeF measureLimited(String text, FontLoader dimensions, int width)
	{
		return renderer.measureLimited(text, dimensions, width);
	}

	/**
	 * SizeF and TextFormat form.
	 */
	@Override
	public SizeF measureWithin(String text, FontLoader dimensions, SizeF size, TextFormat options)
	{
		return renderer.measureWithin(text, dimensions, size, options);
	}

	/**
	 * Int width and TextFormat form.
	 */
	@Override
	public SizeF measureLimited(String text, FontLoader dimensions, int width, TextFormat options)
	{
		return renderer.measureLimited(text, dimensions, width, options);
	}

	/**
	 * PointF origin form.
	 */
	@Override
	public SizeF measureWithin(String text, FontLoader dimensions, PointF origin, TextFormat options)
	{
		return renderer.measureWithin(text, dimensions, origin, options);
	}

	/**
	 * The two int arrays are passed as the same references, so anything the renderer writes into
	 * them is visible to the caller.
	 */
	@Override
	public SizeF measureWithin(String text, FontLoader dimensions, SizeF size, TextFormat options,
	                           int[] fittedChars, int[] fittedLines)
	{
		return renderer.measureWithin(text, dimensions, size, options, fittedChars, fittedLines);
	}

	/**
	 * Transform changes go straight to the renderer and apply to later calls.
	 */
	@Override
	public void applyMatrix(Matrix2 matrix)
	{
		renderer.applyMatrix(matrix);
	}

	/**
	 * Adds an order int.
	 */
	@Override
	public void applyMatrix(Matrix2 matrix, int order)
	{
		renderer.applyMatrix(matrix, order);
	}

	/**
	 * Unlocked restore.
	 */
	@Override
	public void restore()
	{
		renderer.restore();
	}

	/**
	 * Unlocked save.
	 */
	@Override
	public void save()
	{
		renderer.save();
	}

	/**
	 * Rotation by angle.
	 */
	@Override
	public void rotate(float angle)
	{
		renderer.rotate(angle);
	}

	/**
	 * Rotation with order.
	 */
	@Override
	public void rotate(float angle, int order)
	{
		renderer.rotate(angle, order);
	}

	/**
	 * Translation.
	 */
	@Override
	public void translate(float dx, float dy)
	{
		renderer.translate(dx, dy);
	}

	/**
	 * Translation with order.
	 */
	@Override
	public void translateAt(float dx, float dy, int order)
	{
		renderer.translateAt(dx, dy, order);
	}

	/**
	 * Sets bounds from a RectangleF.
	 */
	@Override
	public void setBoundsF(RectangleF rect)
	{
		renderer.setBoundsF(rect);
	}

	/**
	 * Applies a path, forwarded.
	 */
	@Override
	public void applyPath(GraphicsPath path)
	{
		renderer.applyPath(path);
	}

	/**
	 * Excludes a rectangle.
	 */
	@Override
	public void excludeRect(Rectangle2 rect)
	{
		renderer.excludeRect(rect);
	}

	/**
	 * Passes another Graphics2 through, which may be another LockingRenderer.
	 */
	@Override
	public void restoreFrom(Graphics2 source)
	{
		renderer.restoreFrom(source);
	}

	/**
	 * Intersects the clip with a region.
	 */
	@Override
	public void intersectClipRegion(ClipRegion region)
	{
		renderer.intersectClipRegion(region);
	}

	/**
	 * Adds a mode to restoreFrom.
	 */
	@Override
	public void restoreFromMode(Graphics2 source, int mode)
	{
		renderer.restoreFromMode(source, mode);
	}

	/**
	 * Rect clip with mode.
	 */
	@Override
	public void clipRectMode(Rectangle2 rect, int mode)
	{
		renderer.clipRectMode(rect, mode);
	}

	/**
	 * RectangleF clip with mode.
	 */
	@Override
	public void clipRectFMode(RectangleF rect, int mode)
	{
		renderer.clipRectFMode(rect, mode);
	}

	/**
	 * Region clip with mode.
	 */
	@Override
	public void clipRegionMode(ClipRegion region, int mode)
	{
		renderer.clipRegionMode(region, mode);
	}

	/**
	 * Path with mode.
	 */
	@Override
	public void applyPathMode(GraphicsPath path, int mode)
	{
		renderer.applyPathMode(path, mode);
	}

	/**
	 * Despite the draw prefix, forwarded directly without the lock.
	 */
	@Override
	public void drawTransformedPoints(int destSpace, int sourceSpace, PointF[] points)
	{
		renderer.drawTransformedPoints(destSpace, sourceSpace, points);
	}

	/**
	 * Point2 counterpart of the method above, also unlocked.
	 */
	@Override
	public void drawPointArray(int destSpace, int sourceSpace, Point2[] points)
	{
		renderer.drawPointArray(destSpace, sourceSpace, points);
	}

	/**
	 * Int offset.
	 */
	@Override
	public void offsetBy(int dx, int dy)
	{
		renderer.offsetBy(dx, dy);
	}

	/**
	 * Scale.
	 */
	@Override
	public void scale(float sx, float sy)
	{
		renderer.scale(sx, sy);
	}

	/**
	 * Float offset.
	 */
	@Override
	public void offsetBy(float dx, float dy)
	{
		renderer.offsetBy(dx, dy);
	}

	/**
	 * Scale with order.
	 */
	@Override
	public void scaleAt(float sx, float sy, int order)
	{
		renderer.scaleAt(sx, sy, order);
	}

	/**
	 * Getters return the renderer's objects as received.
	 */
	@Override
	public ClipRegion getClip()
	{
		return renderer.getClip();
	}

	/**
	 * Clip bounds.
	 */
	@Override
	public RectangleF getClipBounds()
	{
		return renderer.getClipBounds();
	}

	/**
	 * Composite rule read.
	 */
	@Override
	public int getCompositeRule()
	{
		return renderer.getCompositeRule();
	}

	/**
	 * Composite rule write.
	 */
	@Override
	public void setCompositeRule(int value)
	{
		renderer.setCompositeRule(value);
	}

	/**
	 * Interpolation read.
	 */
	@Override
	public int getInterpolation()
	{
		return renderer.getInterpolation();
	}

	/**
	 * Interpolation write.
	 */
	@Override
	public void setInterpolation(int value)
	{
		renderer.setInterpolation(value);
	}

	/**
	 * Line width read, with no setter in this class.
	 */
	@Override
	public float getLineWidth()
	{
		return renderer.getLineWidth();
	}

	/**
	 * Miter limit read.
	 */
	@Override
	public float getMiterLimit()
	{
		return renderer.getMiterLimit();
	}

	/**
	 * Line cap read.
	 */
	@Override
	public int getLineCap()
	{
		return renderer.getLineCap();
	}

	/**
	 * Line cap write.
	 */
	@Override
	public void setLineCap(int value)
	{
		renderer.setLineCap(value);
	}

	/**
	 * Antialias flag.
	 */
	@Override
	public boolean isAntiAliased()
	{
		return renderer.isAntiAliased();
	}

	/**
	 * NoninvertibleTransformException from the renderer propagates unchanged.
	 */
	@Override
	public boolean isInvisible() throws NoninvertibleTransformException
	{
		return renderer.isInvisible();
	}

	/**
	 * Flatness read.
	 */
	@Override
	public float getFlatness()
	{
		return renderer.getFlatness();
	}

	/**
	 * Flatness write.
	 */
	@Override
	public void setFlatness(float value)
	{
		renderer.setFlatness(value);
	}

	/**
	 * Line join read.
	 */
	@Override
	public int getLineJoin()
	{
		return renderer.getLineJoin();
	}

	/**
	 * Line join write.
	 */
	@Override
	public void setLineJoin(int value)
	{
		renderer.setLineJoin(value);
	}

	/**
	 * Text antialias read.
	 */
	@Override
	public int getTextAntiAlias()
	{
		return renderer.getTextAntiAlias();
	}

	/**
	 * Text antialias write.
	 */
	@Override
	public void setTextAntiAlias(int value)
	{
		renderer.setTextAntiAlias(value);
	}

	/**
	 * Offset read.
	 */
	@Override
	public Point2 getOffset()
	{
		return renderer.getOffset();
	}

	/**
	 * Offset write.
	 */
	@Override
	public void setOffset(Point2 offset)
	{
		renderer.setOffset(offset);
	}

	/**
	 * Antialias mode read.
	 */
	@Override
	public int getAntiAlias()
	{
		return renderer.getAntiAlias();
	}

	/**
	 * Antialias mode write.
	 */
	@Override
	public void setAntiAlias(int value)
	{
		renderer.setAntiAlias(value);
	}

	/**
	 * Dash phase read.
	 */
	@Override
	public int getDashPhase()
	{
		return renderer.getDashPhase();
	}

	/**
	 * Dash phase write.
	 */
	@Override
	public void setDashPhase(int value)
	{
		renderer.setDashPhase(value);
	}

	/**
	 * Line width flag read.
	 */
	@Override
	public int getLineWidthFlag()
	{
		return renderer.getLineWidthFlag();
	}

	/**
	 * Line width flag write.
	 */
	@Override
	public void setLineWidthFlag(int value)
	{
		renderer.setLineWidthFlag(value);
	}

	/**
	 * Matrix read.
	 */
	@Override
	public Matrix2 getMatrix()
	{
		return renderer.getMatrix();
	}

	/**
	 * Matrix write.
	 */
	@Override
	public void setMatrix(Matrix2 matrix)
	{
		renderer.setMatrix(matrix);
	}

	/**
	 * Visible clip bounds.
	 */
	@Override
	public RectangleF getVisibleClipBounds()
	{
		return renderer.getVisibleClipBounds();
	}

	/**
	 * Metafile draws are locked. If the renderer invokes the callback during the call, it runs
	 * with the lock held.
	 */
	@Override
	public void drawPoints(MetafileImage metafile, PointF[] points, ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoints(metafile, points, callback);
			}
		});
	}

	/**
	 * Point2 array metafile form.
	 */
	@Override
	public void drawPathArray(MetafileImage metafile, Point2[] points, ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPathArray(metafile, points, callback);
			}
		});
	}

	/**
	 * Single Point2 metafile form.
	 */
	@Override
	public void drawPath(MetafileImage metafile, Point2 point, ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPath(metafile, point, callback);
			}
		});
	}

	/**
	 * Single PointF metafile form.
	 */
	@Override
	public void drawPoint(MetafileImage metafile, PointF point, ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPoint(metafile, point, callback);
			}
		});
	}

	/**
	 * Rectangle2 metafile form.
	 */
	@Override
	public void drawBox(MetafileImage metafile, Rectangle2 rect, ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawBox(metafile, rect, callback);
			}
		});
	}

	/**
	 * RectangleF metafile form.
	 */
	@Override
	public void drawRectangle(MetafileImage metafile, RectangleF rect, ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangle(metafile, rect, callback);
			}
		});
	}

	/**
	 * Adds a source rectangle and unit.
	 */
	@Override
	public void drawPathAligned(MetafileImage metafile, Point2 point, Rectangle2 source, int unit,
	                            ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPathAligned(metafile, point, source, unit, callback);
			}
		});
	}

	/**
	 * PointF counterpart of the aligned form above.
	 */
	@Override
	public void drawPointAligned(MetafileImage metafile, PointF point, RectangleF source, int unit,
	                             ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPointAligned(metafile, point, source, unit, callback);
			}
		});
	}

	/**
	 * Point2 array aligned form.
	 */
	@Override
	public void drawPathArrayAligned(MetafileImage metafile, Point2[] points, Rectangle2 source, int unit,
	                                 ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPathArrayAligned(metafile, points, source, unit, callback);
			}
		});
	}

	/**
	 * PointF array aligned form.
	 */
	@Override
	public void drawPointsAligned(MetafileImage metafile, PointF[] points, RectangleF source, int unit,
	                              ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawPointsAligned(metafile, points, source, unit, callback);
			}
		});
	}

	/**
	 * Destination and source rectangles.
	 */
	@Override
	public void drawBoxRange(MetafileImage metafile, Rectangle2 dest, Rectangle2 source, int unit,
	                         ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawBoxRange(metafile, dest, source, unit, callback);
			}
		});
	}

	/**
	 * RectangleF counterpart of the range form above.
	 */
	@Override
	public void drawRectangleRange(MetafileImage metafile, RectangleF dest, RectangleF source, int unit,
	                               ContextResultOperation callback)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawRectangleRange(metafile, dest, source, unit, callback);
			}
		});
	}

	/**
	 * Returns the renderer's Graphics2D, and calls made on it do not go through runLocked.
	 */
	@Override
	public Graphics2D getGraphics2D()
	{
		return renderer.getGraphics2D();
	}

	/**
	 * Draws an image with a matrix, under the lock.
	 */
	@Override
	public void drawImage(RasterImage image, Matrix2 matrix)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.drawImage(image, matrix);
			}
		});
	}

	/**
	 * Clip as a java.awt Shape.
	 */
	@Override
	public Shape getClipShape()
	{
		return renderer.getClipShape();
	}

	/**
	 * Clip region read.
	 */
	@Override
	public ClipRegion getClipRegion()
	{
		return renderer.getClipRegion();
	}

	/**
	 * Clip region write.
	 */
	@Override
	public void setClipRegion(ClipRegion region)
	{
		renderer.setClipRegion(region);
	}

	/**
	 * Clip shape write.
	 */
	@Override
	public void setClipShape(Shape shape)
	{
		renderer.setClipShape(shape);
	}

	/**
	 * Fitted measurement, unlocked.
	 */
	@Override
	public SizeF measureFitted(String text, FontLoader dimensions, int width, TextFormat options)
	{
		return renderer.measureFitted(text, dimensions, width, options);
	}

	/**
	 * Pen fill of a path, under the lock.
	 */
	@Override
	public void fillPath(Pen pen, GraphicsPath path)
	{
		runLocked(new LockedAction()
		{
			@Override
			public void run()
			{
				renderer.fillPath(pen, path);
			}
		});
	}

	/**
	 * Has one void method with no declared checked exceptions, so only void calls can be wrapped
	 * and none can throw a checked exception.
	 */
	private interface LockedAction
	{
		void run();
	}
}
