/*
 * Serializes rendering onto a shared bitmap by forwarding each GraphicsContext call to one
 * Graphics2DGraphics built over that bitmap. The constructor pulls a Monitor out of the bitmap and
 * creates the target. After that, every overridden method passes its arguments, in the same order,
 * to the target method with the same name and returns the result unchanged. Locked methods wrap
 * that forward in an anonymous Operation and hand it to runLocked, which enters the monitor, runs
 * the Operation and exits in a finally block. Unlocked methods call the target directly, so the
 * monitor does not guard the state they read or change. Apart from the two fields set in the
 * constructor, the wrapper holds no state of its own.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsContainer;
import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.imaging.internal.palette4.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.threading.Monitor;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.NoninvertibleTransformException;

/**
 * GraphicsContext wrapper that forwards every call to one Graphics2DGraphics over the same bitmap. Most
 * draw and fill calls run while holding a monitor taken from that bitmap, so wrappers that get the
 * same monitor object run those calls one at a time. State changes, queries, containers and a few
 * drawing calls go straight to the target without the monitor; each method below says which path
 * it takes.
 */
final
class SynchronizedGraphics extends GraphicsContext {
	/**
	 * Set once in the constructor and never reassigned. If the bitmap supplies null, the cast
	 * still succeeds and the failure appears only later, as a NullPointerException in acquire on
	 * the first locked call.
	 */
	private Monitor monitor;
	/**
	 * The only object this wrapper delegates to, locked or not. It is created over the same bitmap
	 * that supplied the monitor and is never replaced, even after dispose.
	 */
	private Graphics2DGraphics target;
	/**
	 * Reads the monitor before building the target. A bitmap whose getFrameTypes result is not a
	 * Monitor therefore fails with ClassCastException before any Graphics2DGraphics is created.
	 */
	public SynchronizedGraphics(Bitmap bitmap) {
		this.monitor = (Monitor) bitmap.getFrameTypes();
		// Each wrapper builds its own target. Only the monitor comes from the bitmap itself, so
		// the monitor is the one object that separate wrappers over the same bitmap may share.
		this.target = new Graphics2DGraphics(bitmap);
	}
	/**
	 * Only runLocked calls acquire and release. Keeping them paired matters, because an enter
	 * without its exit would leave the monitor entered after the public call had already returned.
	 */
	private void acquire() {
		this.monitor.enter();
	}
	private void release() {
		this.monitor.exit();
	}
	/**
	 * Enters before the try block, so if enter itself throws, the finally block never exits a
	 * monitor that was not entered. Once entered, release runs after a normal return and after any
	 * runtime exception from the operation; that exception then reaches the caller unchanged.
	 */
	private void runLocked(Operation operation) {
		acquire();
		try {
			// Example: drawArc(pen, 0, 0, 10, 10, 0, 90) builds an Operation that captures those
			// seven values. This line then runs target.drawArc with exactly those values while the
			// monitor is entered.
			operation.run();
		} finally {
			release();
		}
	}
	/// <summary>
	/// An operation that runs under synchronization.
	/// </summary>
	private interface Operation {
		/// <summary>
		/// Overridden in a derived class to implement synchronized
		/// functionality.
		/// </summary>
		void run();
	}
	/**
	 * Disposal runs inside the monitor, like the draw calls, so it is ordered against them and
	 * does not overlap them. The wrapper does not record that it was disposed, so later calls
	 * still reach the same target.
	 */
	@Override
	public void dispose() {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.dispose();
			}
		});
	}
	/**
	 * This setter takes the monitor, unlike the other state setters further down, which call the
	 * target directly. The color is captured by the anonymous Operation through its final
	 * parameter.
	 */
	@Override
	public void setPaint2(final ArgbColor color) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.setPaint2(color);
			}
		});
	}
	/**
	 * Each locked method below repeats one pattern. Its parameters are final so the anonymous
	 * Operation can capture them, and the forwarded call keeps every argument in its original
	 * position.
	 */
	@Override
	public void drawImageAt(final Pen pen, final RectI shape, final float x, final float y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImageAt(pen, shape, x, y);
			}
		});
	}
	@Override
	public void drawRectangleAt(final Pen pen, final RectangleF rect, final float x, final float y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawRectangleAt(pen, rect, x, y);
			}
		});
	}
	/**
	 * The int and float forms go to two separate target methods, drawArcInt and drawArc. This
	 * wrapper does no conversion or rounding between the two coordinate types.
	 */
	@Override
	public void drawArcInt(final Pen pen, final int x, final int y, final int width, final int height, final int startAngle,
			final int sweepAngle) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawArcInt(pen, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}
	@Override
	public void drawArc(final Pen pen, final float x, final float y, final float width, final float height,
			final float startAngle, final float sweepAngle) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawArc(pen, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}
	/**
	 * The four FloatPoint values pass through as received. Any check for null control points is
	 * left to the target.
	 */
	@Override
	public void drawBezier(final Pen pen, final FloatPoint p1, final FloatPoint p2, final FloatPoint p3, final FloatPoint p4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawBezier(pen, p1, p2, p3, p4);
			}
		});
	}
	@Override
	public void drawCurve(final Pen pen, final IntPoint p1, final IntPoint p2, final IntPoint p3,
			final IntPoint p4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawCurve(pen, p1, p2, p3, p4);
			}
		});
	}
	@Override
	public void drawBezierFloat(final Pen pen, final float x1, final float y1, final float x2, final float y2,
			final float x3, final float y3, final float x4, final float y4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawBezierFloat(pen, x1, y1, x2, y2, x3, y3, x4, y4);
			}
		});
	}
	/**
	 * The array reference is handed on without a copy, a length check or a null check. An empty or
	 * null array reaches the target exactly as the caller supplied it.
	 */
	@Override
	public void drawLines(final Pen pen, final IntPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawLines(pen, points);
			}
		});
	}
	@Override
	public void drawPolyline(final Pen pen, final FloatPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawPolyline(pen, points);
			}
		});
	}
	@Override
	public void fillPolygon(final Pen pen, final FloatPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillPolygon(pen, points);
			}
		});
	}
	@Override
	public void fillPolyline(final Pen pen, final IntPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillPolyline(pen, points);
			}
		});
	}
	/**
	 * p1 and p2 are forwarded in place and not read here, so their meaning is whatever
	 * target.drawGlyphsAt gives them.
	 */
	@Override
	public void drawGlyphsAt(final Pen pen, final IntPoint[] points, final float p1, final int p2) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawGlyphsAt(pen, points, p1, p2);
			}
		});
	}
	@Override
	public void drawGlyphsAtPoints(final Pen pen, final FloatPoint[] points, final float p1, final int p2) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawGlyphsAtPoints(pen, points, p1, p2);
			}
		});
	}
	@Override
	public void fillPolygons(final Pen pen, final IntPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillPolygons(pen, points);
			}
		});
	}
	@Override
	public void fillPolygonsPoints(final Pen pen, final FloatPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillPolygonsPoints(pen, points);
			}
		});
	}
	/**
	 * The two polygon-width overloads differ only in point type. Each forwards to the target
	 * method with its own name, under the monitor.
	 */
	@Override
	public void drawPolygonWidth(final Pen pen, final FloatPoint[] points, final float width) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawPolygonWidth(pen, points, width);
			}
		});
	}
	@Override
	public void drawPolygonWidthF(final Pen pen, final IntPoint[] points, final float width) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawPolygonWidthF(pen, points, width);
			}
		});
	}
	@Override
	public void drawPolygonInt(final Pen pen, final FloatPoint[] points, final int p1, final int p2) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawPolygonInt(pen, points, p1, p2);
			}
		});
	}
	/**
	 * The segments value passes straight through with p1 and p2. No range or count check happens
	 * in this wrapper.
	 */
	@Override
	public void drawSegments(final Pen pen, final IntPoint[] points, final int p1, final int p2,
			final float segments) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawSegments(pen, points, p1, p2, segments);
			}
		});
	}
	@Override
	public void drawSegmentsPoints(final Pen pen, final FloatPoint[] points, final int p1, final int p2,
			final float segments) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawSegmentsPoints(pen, points, p1, p2, segments);
			}
		});
	}
	/**
	 * Overloads are chosen at compile time from the static type of the second argument. Each
	 * forward keeps that type, so a RectI reaches the RectI form on the target and a RectangleF
	 * reaches the RectangleF form.
	 */
	@Override
	public void drawRectangle(final Pen pen, final RectI shape) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawRectangle(pen, shape);
			}
		});
	}
	@Override
	public void drawRectangle(final Pen pen, final RectangleF rect) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawRectangle(pen, rect);
			}
		});
	}
	@Override
	public void drawRect(final Pen pen, final int x, final int y, final int width, final int height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawRect(pen, x, y, width, height);
			}
		});
	}
	@Override
	public void drawRectFloat(final Pen pen, final float x, final float y, final float width, final float height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawRectFloat(pen, x, y, width, height);
			}
		});
	}
	/**
	 * Takes an array of RectI under the name shapes and forwards it whole inside one locked
	 * section, not as one locked call per element.
	 */
	@Override
	public void drawPaths(final Pen pen, final RectI[] shapes) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawPaths(pen, shapes);
			}
		});
	}
	@Override
	public void drawRectangles(final Pen pen, final RectangleF[] rects) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawRectangles(pen, rects);
			}
		});
	}
	/**
	 * The VectorPath is passed by reference. The monitor guards only this forward, not later
	 * changes the caller makes to the path object.
	 */
	@Override
	public void drawShapeObject(final Pen pen, final VectorPath path) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawShapeObject(pen, path);
			}
		});
	}
	@Override
	public void drawSegmentLines(final Pen pen, final IntPoint start, final IntPoint end) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawSegmentLines(pen, start, end);
			}
		});
	}
	@Override
	public void drawPenLinePoints(final Pen pen, final FloatPoint start, final FloatPoint end) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawPenLinePoints(pen, start, end);
			}
		});
	}
	@Override
	public void drawSegment(final Pen pen, final int x, final int y, final int width, final int height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawSegment(pen, x, y, width, height);
			}
		});
	}
	@Override
	public void drawSegmentPoints(final Pen pen, final float x, final float y, final float width, final float height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawSegmentPoints(pen, x, y, width, height);
			}
		});
	}
	/**
	 * The fill calls that follow lock the same way as the draw calls above. Fills and outlines
	 * made through wrappers that share the monitor are therefore ordered against each other.
	 */
	@Override
	public void fillShapeAt(final Pen pen, final RectI shape, final float x, final float y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillShapeAt(pen, shape, x, y);
			}
		});
	}
	@Override
	public void fillRectangleAt(final Pen pen, final RectangleF rect, final float x, final float y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillRectangleAt(pen, rect, x, y);
			}
		});
	}
	/**
	 * The float and int arc fills map to fillArcFloat and fillArcInt on the target, with angles
	 * forwarded as given.
	 */
	@Override
	public void fillArcFloat(final Pen pen, final float x, final float y, final float width, final float height,
			final float startAngle, final float sweepAngle) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillArcFloat(pen, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}
	@Override
	public void fillArcInt(final Pen pen, final int x, final int y, final int width, final int height, final int startAngle,
			final int sweepAngle) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillArcInt(pen, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}
	@Override
	public void fillRectangle(final Pen pen, final RectangleF rect) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillRectangle(pen, rect);
			}
		});
	}
	@Override
	public void fillPath(final Pen pen, final RectI shape) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillPath(pen, shape);
			}
		});
	}
	@Override
	public void fillRectFloatAlt(final Pen pen, final float x, final float y, final float width, final float height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillRectFloatAlt(pen, x, y, width, height);
			}
		});
	}
	@Override
	public void fillRectIntAlt(final Pen pen, final int x, final int y, final int width, final int height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillRectIntAlt(pen, x, y, width, height);
			}
		});
	}
	@Override
	public void fillPointsWith(final Pen pen, final FloatPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillPointsWith(pen, points);
			}
		});
	}
	@Override
	public void fillLinesWith(final Pen pen, final IntPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillLinesWith(pen, points);
			}
		});
	}
	@Override
	public void fillPathLines(final Pen pen, final IntPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillPathLines(pen, points);
			}
		});
	}
	@Override
	public void fillPathPoints(final Pen pen, final FloatPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillPathPoints(pen, points);
			}
		});
	}
	/**
	 * Fills the given VectorPath under the monitor. The path is not copied before it is handed to
	 * the target.
	 */
	@Override
	public void fillShapeObject(final Pen pen, final VectorPath path) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillShapeObject(pen, path);
			}
		});
	}
	/**
	 * The ImageSource, named renderer here, is forwarded along with the rectangle. Both drawIcon
	 * overloads and drawIconUnstretched take the monitor.
	 */
	@Override
	public void drawIcon(final ImageSource renderer, final RectI shape) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawIcon(renderer, shape);
			}
		});
	}
	@Override
	public void drawIcon(final ImageSource renderer, final int x, final int y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawIcon(renderer, x, y);
			}
		});
	}
	@Override
	public void drawIconUnstretched(final ImageSource renderer, final RectI shape) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawIconUnstretched(renderer, shape);
			}
		});
	}
	/**
	 * The drawImage overloads from here down are all locked, and each forwards with an identical
	 * parameter list. A method that GraphicsContext gains later can reach the target only through
	 * a matching override added here.
	 */
	@Override
	public void drawImage(final RasterImage image, final IntPoint point) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, point);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final FloatPoint point) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, point);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final IntPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, points);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final FloatPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, points);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final RectI shape) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, shape);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final RectangleF rect) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, rect);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final int x, final int y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, x, y);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final float p1, final float p2) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2);
			}
		});
	}
	/**
	 * p1, p2 and p3 keep their positions in the forwarded call. This wrapper does not interpret
	 * them.
	 */
	@Override
	public void drawImage(final RasterImage image, final RectI p1, final RectI p2, final int p3) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final RectangleF p1, final RectangleF p2, final int p3) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final FloatPoint[] p1, final RectangleF p2, final int p3) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final IntPoint[] p1, final RectI p2, final int p3,
			final ImageAttributes p4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final FloatPoint[] p1, final RectangleF p2, final int p3,
			final ImageAttributes p4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4);
			}
		});
	}
	/**
	 * The RenderResultTask is handed over while the monitor is entered. Anything the target does
	 * with it during this call therefore happens inside the locked section.
	 */
	@Override
	public void drawImage(final RasterImage image, final IntPoint[] p1, final RectI p2, final int p3,
			final ImageAttributes p4, final RenderResultTask p5) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final FloatPoint[] p1, final RectangleF p2, final int p3,
			final ImageAttributes p4, final RenderResultTask p5) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5);
			}
		});
	}
	/**
	 * The trailing width argument is forwarded unchanged after the task. Only the point type
	 * (IntPoint[] here) separates this overload from the next one.
	 */
	@Override
	public void drawImage(final RasterImage image, final IntPoint[] p1, final RectI p2,
			final int p3, final ImageAttributes p4, final RenderResultTask p5, final int width) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, width);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final FloatPoint[] p1, final RectangleF p2,
			final int p3, final ImageAttributes p4, final RenderResultTask p5, final int width) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, width);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final IntPoint[] p1, final RectI p2, final int p3) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final int p1, final int p2, final RectI p3, final int p4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final float p1, final float p2, final RectangleF p3, final int p4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final int p1, final int p2, final int p3, final int p4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final float p1, final float p2, final float p3,
			final float p4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4);
			}
		});
	}
	/**
	 * Overloads taking one RectI followed by int or float values differ only in the types of p2
	 * through p5. The static argument types decide which overload runs, and the target receives
	 * those same types.
	 */
	@Override
	public void drawImage(final RasterImage image, final RectI p1, final int p2, final int p3,
			final int p4, final int p5, final int p6) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, p6);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final RectI p1, final float p2, final float p3,
			final float p4, final float p5, final int p6) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, p6);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final RectI p1, final int p2, final int p3, final int p4,
			final int p5, final int p6, final ImageAttributes p7) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, p6, p7);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final RectI p1, final float p2, final float p3,
			final float p4, final float p5, final int p6, final ImageAttributes p7) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, p6, p7);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final RectI p1, final int p2, final int p3,
			final int p4, final int p5, final int p6, final ImageAttributes p7, final RenderResultTask p8) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, p6, p7, p8);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final RectI p1, final float p2, final float p3,
			final float p4, final float p5, final int p6, final ImageAttributes p7, final RenderResultTask p8) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, p6, p7, p8);
			}
		});
	}
	/**
	 * The DeviceContext info is the last argument in the longest overloads. Like the others, it
	 * goes to the target unmodified inside the locked section.
	 */
	@Override
	public void drawImage(final RasterImage image, final RectI p1, final int p2, final int p3,
			final int p4, final int p5, final int p6, final ImageAttributes p7, final RenderResultTask p8,
			final DeviceContext info) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, p6, p7, p8, info);
			}
		});
	}
	@Override
	public void drawImage(final RasterImage image, final RectI p1, final float p2, final float p3,
			final float p4, final float p5, final int p6, final ImageAttributes p7, final RenderResultTask p8,
			final DeviceContext info) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1, p2, p3, p4, p5, p6, p7, p8, info);
			}
		});
	}
	/**
	 * Each drawImageUnscaled form locks and forwards. The image and the position or rectangle
	 * arguments are not adjusted here.
	 */
	@Override
	public void drawImageUnscaled(final RasterImage image, final IntPoint p1) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImageUnscaled(image, p1);
			}
		});
	}
	@Override
	public void drawImageUnscaled(final RasterImage image, final RectI p1) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImageUnscaled(image, p1);
			}
		});
	}
	@Override
	public void drawImageUnscaled(final RasterImage image, final int p1, final int p2) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImageUnscaled(image, p1, p2);
			}
		});
	}
	@Override
	public void drawImageUnscaled(final RasterImage image, final int p1, final int p2, final int p3, final int p4) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImageUnscaled(image, p1, p2, p3, p4);
			}
		});
	}
	@Override
	public void drawImageUnscaledAndClipped(final RasterImage image, final RectI p1) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImageUnscaledAndClipped(image, p1);
			}
		});
	}
	/**
	 * The Matrix2 is passed through as given. Any transform it describes is applied by the target,
	 * not by this wrapper.
	 */
	@Override
	public void drawImage(final RasterImage image, final Matrix2 p1) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawImage(image, p1);
			}
		});
	}
	/**
	 * Returned without the monitor. Drawing done directly on the returned Graphics2D bypasses
	 * runLocked entirely.
	 */
	@Override
	public Graphics2D getGraphics2D() {
		return target.getGraphics2D();
	}
	/**
	 * These parameters are not declared final, yet the anonymous Operation captures them. Java
	 * allows this only because none of them is reassigned in the method, and adding such an
	 * assignment would stop the class from compiling.
	 */
	@Override
	public void drawNodePoints(ImageInfo info, FloatPoint[] points, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodePoints(info, points, task);
			}
		});
	}
	@Override
	public void drawNodeLines(ImageInfo info, IntPoint[] points, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodeLines(info, points, task);
			}
		});
	}
	@Override
	public void drawNodeLine(ImageInfo info, IntPoint point, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodeLine(info, point, task);
			}
		});
	}
	@Override
	public void drawNodePoint(ImageInfo info, FloatPoint point, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodePoint(info, point, task);
			}
		});
	}
	@Override
	public void drawNodeShape(ImageInfo info, RectI shape, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodeShape(info, shape, task);
			}
		});
	}
	@Override
	public void drawNodeRect(ImageInfo info, RectangleF rect, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodeRect(info, rect, task);
			}
		});
	}
	/**
	 * The int mode and the ContextResultTask pass through together under the monitor. The mode
	 * value is not checked or mapped here.
	 */
	@Override
	public void drawNodeLineShape(ImageInfo info, IntPoint point, RectI shape, int mode, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodeLineShape(info, point, shape, mode, task);
			}
		});
	}
	@Override
	public void drawNodePointRect(ImageInfo info, FloatPoint point, RectangleF rect, int mode, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodePointRect(info, point, rect, mode, task);
			}
		});
	}
	@Override
	public void drawNodeLinesShape(ImageInfo info, IntPoint[] points, RectI shape, int mode, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodeLinesShape(info, points, shape, mode, task);
			}
		});
	}
	@Override
	public void drawNodePointsRect(ImageInfo info, FloatPoint[] points, RectangleF rect, int mode, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodePointsRect(info, points, rect, mode, task);
			}
		});
	}
	/**
	 * The from and to rectangles keep their order when forwarded. Swapping them at this call would
	 * change what the target receives.
	 */
	@Override
	public void drawNodeShapeBetween(ImageInfo info, RectI from, RectI to, int mode, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodeShapeBetween(info, from, to, mode, task);
			}
		});
	}
	@Override
	public void drawNodeRectBetween(ImageInfo info, RectangleF from, RectangleF to, int mode, ContextResultTask task) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawNodeRectBetween(info, from, to, mode, task);
			}
		});
	}
	/**
	 * The string-drawing calls lock like the shape calls. The text, font, brush and layout
	 * arguments all go to the target unchanged.
	 */
	@Override
	public void drawStringInRect(String text, FontLoader font, Brush2 brush, RectangleF rect) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawStringInRect(text, font, brush, rect);
			}
		});
	}
	@Override
	public void drawStringAtPoint(String text, FontLoader font, Brush2 brush, FloatPoint point) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawStringAtPoint(text, font, brush, point);
			}
		});
	}
	/**
	 * The DefaultOptions object is forwarded as is. This wrapper reads none of its settings.
	 */
	@Override
	public void drawStringAtPointStyled(String text, FontLoader font, Brush2 brush, FloatPoint point,
			DefaultOptions options) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawStringAtPointStyled(text, font, brush, point, options);
			}
		});
	}
	@Override
	public void drawStringInRectStyled(String text, FontLoader font, Brush2 brush, RectangleF rect,
			DefaultOptions options) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawStringInRectStyled(text, font, brush, rect, options);
			}
		});
	}
	@Override
	public void drawStringAtCoords(String text, FontLoader font, Brush2 brush, float x, float y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawStringAtCoords(text, font, brush, x, y);
			}
		});
	}
	@Override
	public void drawStringAtCoordsStyled(String text, FontLoader font, Brush2 brush, float x, float y,
			DefaultOptions options) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawStringAtCoordsStyled(text, font, brush, x, y, options);
			}
		});
	}
	/**
	 * The render target changes without the monitor. Locked draws that other wrappers make through
	 * a shared monitor are not ordered against this call.
	 */
	@Override
	public void setRenderTarget(GraphicsContainer container) {
		target.setRenderTarget(container);
	}
	@Override
	public GraphicsContainer getComposite() {
		return target.getComposite();
	}
	/**
	 * Returns the GraphicsContainer the target builds from the two rectangles and mode. Nothing is
	 * wrapped or locked on the way back.
	 */
	@Override
	public GraphicsContainer createGradient(RectI from, RectI to, int mode) {
		return target.createGradient(from, to, mode);
	}
	@Override
	public GraphicsContainer createGradientRect(RectangleF from, RectangleF to, int mode) {
		return target.createGradientRect(from, to, mode);
	}
	/**
	 * getSettings and setSettings both go straight to the target. Reading a GraphicsState and
	 * later handing it back is not atomic with respect to locked draws.
	 */
	@Override
	public GraphicsState getSettings() {
		return target.getSettings();
	}
	@Override
	public void setSettings(GraphicsState state) {
		target.setSettings(state);
	}
	/**
	 * This call forwards the byte array directly, without the monitor. drawPointsAt and
	 * drawLinesAt further down follow the same unlocked path.
	 */
	@Override
	public void drawImageData(byte[] data) {
		target.drawImageData(data);
	}
	/**
	 * setClipShape and setClip2 both skip the monitor, as do the setClip and intersectClip
	 * overloads later on.
	 */
	@Override
	public void setClipShape(RectI shape) {
		target.setClipShape(shape);
	}
	@Override
	public void setClip2(PathList clip) {
		target.setClip2(clip);
	}
	/**
	 * Text calls that take a Brush2 and point arrays lock like the Pen-based draw calls. The array
	 * is not copied.
	 */
	@Override
	public void drawTextPoints(Brush2 brush, FloatPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextPoints(brush, points);
			}
		});
	}
	@Override
	public void drawTextLines(Brush2 brush, IntPoint[] x) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextLines(brush, x);
			}
		});
	}
	@Override
	public void drawTextPointsAt(Brush2 brush, FloatPoint[] points, int x) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextPointsAt(brush, points, x);
			}
		});
	}
	@Override
	public void drawTextLinesAt(Brush2 brush, IntPoint[] points, int x) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextLinesAt(brush, points, x);
			}
		});
	}
	@Override
	public void drawTextPointsSpaced(Brush2 brush, FloatPoint[] points, int x, float y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextPointsSpaced(brush, points, x, y);
			}
		});
	}
	@Override
	public void drawTextLinesSpaced(Brush2 brush, IntPoint[] points, int x, float y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextLinesSpaced(brush, points, x, y);
			}
		});
	}
	/**
	 * drawTextShape has a RectI form here and a VectorPath form below. Both lock, and overload
	 * choice follows the argument's static type.
	 */
	@Override
	public void drawTextShape(Brush2 brush, RectI shape) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextShape(brush, shape);
			}
		});
	}
	@Override
	public void drawTextRect(Brush2 brush, RectangleF rect) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextRect(brush, rect);
			}
		});
	}
	@Override
	public void drawTextRectFloat(Brush2 brush, float x, float y, float width, float height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextRectFloat(brush, x, y, width, height);
			}
		});
	}
	@Override
	public void drawTextRectInt(Brush2 brush, int x, int y, int width, int height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextRectInt(brush, x, y, width, height);
			}
		});
	}
	@Override
	public void drawTextShapeAt(Brush2 brush, RectI shape, float x, float y) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextShapeAt(brush, shape, x, y);
			}
		});
	}
	@Override
	public void drawTextArcFloat(Brush2 brush, float x, float y, float width, float height, float startAngle,
			float sweepAngle) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextArcFloat(brush, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}
	@Override
	public void drawTextArcInt(Brush2 brush, int x, int y, int width, int height, int startAngle, int sweepAngle) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextArcInt(brush, x, y, width, height, startAngle, sweepAngle);
			}
		});
	}
	@Override
	public void drawTextRects(Brush2 brush, RectangleF[] rects) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextRects(brush, rects);
			}
		});
	}
	@Override
	public void drawTextShapes(Brush2 brush, RectI[] shapes) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextShapes(brush, shapes);
			}
		});
	}
	/**
	 * The PathList is forwarded whole inside one locked section.
	 */
	@Override
	public void drawTextRegion(Brush2 brush, PathList regions) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextRegion(brush, regions);
			}
		});
	}
	@Override
	public void drawTextShape(Brush2 brush, VectorPath shape) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.drawTextShape(brush, shape);
			}
		});
	}
	/**
	 * The fillText family mirrors the drawText family: each method forwards under the monitor with
	 * its arguments unchanged.
	 */
	@Override
	public void fillTextPoints(Brush2 brush, FloatPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillTextPoints(brush, points);
			}
		});
	}
	@Override
	public void fillTextLines(Brush2 brush, IntPoint[] points) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillTextLines(brush, points);
			}
		});
	}
	@Override
	public void fillTextLinesAt(Brush2 brush, IntPoint[] points, int x) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillTextLinesAt(brush, points, x);
			}
		});
	}
	@Override
	public void fillTextPointsAt(Brush2 brush, FloatPoint[] points, int x) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillTextPointsAt(brush, points, x);
			}
		});
	}
	@Override
	public void fillTextRect(Brush2 brush, RectangleF rect) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillTextRect(brush, rect);
			}
		});
	}
	@Override
	public void fillTextRectFloat(Brush2 brush, float x, float y, float width, float height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillTextRectFloat(brush, x, y, width, height);
			}
		});
	}
	@Override
	public void fillTextRectInt(Brush2 brush, int x, int y, int width, int height) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillTextRectInt(brush, x, y, width, height);
			}
		});
	}
	@Override
	public void fillTextShape(Brush2 brush, RectI shape) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.fillTextShape(brush, shape);
			}
		});
	}
	/**
	 * Both flush forms run under the monitor. A flush is therefore ordered against draws made
	 * through wrappers that share it.
	 */
	@Override
	public void flush() {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.flush();
			}
		});
	}
	@Override
	public void flush(int mode) {
		runLocked(new Operation() {
			@Override
			public void run() {
				target.flush(mode);
			}
		});
	}
	/**
	 * Color lookup is a query, so it forwards directly and returns the target's result.
	 */
	@Override
	public ArgbColor getNearestColor(ArgbColor color) {
		return target.getNearestColor(color);
	}
	/**
	 * The intersectClip overloads for PathList, RectangleF and RectI all forward directly. Which
	 * one runs depends on the argument's static type.
	 */
	@Override
	public void intersectClip(PathList clip) {
		target.intersectClip(clip);
	}
	@Override
	public void intersectClip(RectangleF rect) {
		target.intersectClip(rect);
	}
	/**
	 * The isVisible overloads answer from the target's current state without the monitor. Their
	 * result can reflect state that another thread changes between this check and a later draw.
	 */
	@Override
	public boolean isVisible(RectangleF rect) {
		return target.isVisible(rect);
	}
	@Override
	public void intersectClip(RectI shape) {
		target.intersectClip(shape);
	}
	@Override
	public boolean isVisible(IntPoint point) {
		return target.isVisible(point);
	}
	@Override
	public boolean isVisible(FloatPoint point) {
		return target.isVisible(point);
	}
	@Override
	public boolean isVisible(RectI shape) {
		return target.isVisible(shape);
	}
	@Override
	public boolean isVisible(float x, float y) {
		return target.isVisible(x, y);
	}
	@Override
	public boolean isVisible(int x, int y) {
		return target.isVisible(x, y);
	}
	@Override
	public boolean isVisible(float x, float y, float width, float height) {
		return target.isVisible(x, y, width, height);
	}
	@Override
	public boolean isVisible(int x, int y, int width, int height) {
		return target.isVisible(x, y, width, height);
	}
	/**
	 * Returns the array that the target produces, without copying or inspecting it.
	 */
	@Override
	public PathList[] measureCharacterRanges(String text, FontLoader font, RectangleF rect, DefaultOptions options) {
		return target.measureCharacterRanges(text, font, rect, options);
	}
	/**
	 * The measureString overloads forward unlocked and return the target's SizeF. The int and
	 * SizeF forms differ only in the type of the third argument.
	 */
	@Override
	public SizeF measureString(String text, FontLoader font) {
		return target.measureString(text, font);
	}
	@Override
	public SizeF measureString(String text, FontLoader font, SizeF size) {
		return target.measureString(text, font, size);
	}
	@Override
	public SizeF measureString(String text, FontLoader font, int x) {
		return target.measureString(text, font, x);
	}
	@Override
	public SizeF measureString(String text, FontLoader font, SizeF size, DefaultOptions options) {
		return target.measureString(text, font, size, options);
	}
	@Override
	public SizeF measureString(String text, FontLoader font, int x, DefaultOptions options) {
		return target.measureString(text, font, x, options);
	}
	@Override
	public SizeF measureTextAtPoint(String text, FontLoader font, FloatPoint point, DefaultOptions options) {
		return target.measureTextAtPoint(text, font, point, options);
	}
	/**
	 * lineCount and charsPerLine are passed by reference. Any values the target writes into them
	 * are visible to the caller after the call returns.
	 */
	@Override
	public SizeF measureString(String text, FontLoader font, SizeF size, DefaultOptions options, int[] lineCount,
			int[] charsPerLine) {
		return target.measureString(text, font, size, options, lineCount, charsPerLine);
	}
	/**
	 * The transform calls that follow change the target directly, without the monitor. Their
	 * effect applies to later draws through this wrapper, whichever path those draws take.
	 */
	@Override
	public void multiplyTransform(Matrix2 matrix) {
		target.multiplyTransform(matrix);
	}
	@Override
	public void multiplyTransform(Matrix2 matrix, int matrixOrder) {
		target.multiplyTransform(matrix, matrixOrder);
	}
	@Override
	public void resetTransform() {
		target.resetTransform();
	}
	@Override
	public void resetClip() {
		target.resetClip();
	}
	/**
	 * The single float, named width, and in the next overload the int endCapMode, pass to the
	 * target's rotateTransform as they are.
	 */
	@Override
	public void rotateTransform(float width) {
		target.rotateTransform(width);
	}
	@Override
	public void rotateTransform(float width, int endCapMode) {
		target.rotateTransform(width, endCapMode);
	}
	@Override
	public void scaleTransform(float sx, float sy) {
		target.scaleTransform(sx, sy);
	}
	/**
	 * The mixed float, float, int parameters are forwarded with the same types. No value is
	 * converted here.
	 */
	@Override
	public void scaleTransform(float angle, float centerX, int centerY) {
		target.scaleTransform(angle, centerX, centerY);
	}
	/**
	 * The setClip overloads below forward without the monitor. Overload choice depends only on the
	 * static types of the arguments.
	 */
	@Override
	public void setClip(RectangleF rect) {
		target.setClip(rect);
	}
	@Override
	public void setClip(VectorPath shape) {
		target.setClip(shape);
	}
	@Override
	public void setClip(RectI shape) {
		target.setClip(shape);
	}
	/**
	 * Drawing another GraphicsContext onto this one does not take the monitor, unlike the Pen and
	 * RasterImage draw calls above.
	 */
	@Override
	public void setClip(GraphicsContext input) {
		// The input context is passed through as is. Nothing here checks whether it is this
		// wrapper or the target itself.
		target.setClip(input);
	}
	@Override
	public void setClip(PathList clip) {
		target.setClip(clip);
	}
	/**
	 * alphaMode travels with the input context to the target without being checked here.
	 */
	@Override
	public void setClip(GraphicsContext input, int alphaMode) {
		target.setClip(input, alphaMode);
	}
	/**
	 * The fillMode variants for RectI, RectangleF, PathList and VectorPath forward the mode
	 * unchanged alongside the shape.
	 */
	@Override
	public void setClip(RectI shape, int fillMode) {
		target.setClip(shape, fillMode);
	}
	@Override
	public void setClip(RectangleF rect, int fillMode) {
		target.setClip(rect, fillMode);
	}
	@Override
	public void setClip(PathList clip, int fillMode) {
		target.setClip(clip, fillMode);
	}
	@Override
	public void setClip(VectorPath shape, int fillMode) {
		target.setClip(shape, fillMode);
	}
	/**
	 * Point drawing at an offset goes straight to the target, outside runLocked, unlike the
	 * Pen-based drawLines and drawPolyline.
	 */
	@Override
	public void drawPointsAt(int x, int y, FloatPoint[] points) {
		target.drawPointsAt(x, y, points);
	}
	@Override
	public void drawLinesAt(int x, int y, IntPoint[] lines) {
		target.drawLinesAt(x, y, lines);
	}
	/**
	 * Translation, scaling and rotation by mode change the target directly and return nothing.
	 */
	@Override
	public void translateBy(int x, int y) {
		target.translateBy(x, y);
	}
	@Override
	public void translateFloat(float tx, float ty) {
		target.translateFloat(tx, ty);
	}
	@Override
	public void scaleFloat(float sx, float sy) {
		target.scaleFloat(sx, sy);
	}
	@Override
	public void rotateAroundMode(float x, float y, int mode) {
		target.rotateAroundMode(x, y, mode);
	}
	/**
	 * getClip2 and getClipBounds return whatever the target reports, unwrapped.
	 */
	@Override
	public PathList getClip2() {
		return target.getClip2();
	}
	@Override
	public RectangleF getClipBounds() {
		return target.getClipBounds();
	}
	/**
	 * Stroke cap and join values are plain ints here. Their setters and getters pass through
	 * unlocked.
	 */
	@Override
	public int getStrokeCap() {
		return target.getStrokeCap();
	}
	@Override
	public void setStrokeCap(int x) {
		target.setStrokeCap(x);
	}
	@Override
	public int getStrokeJoin() {
		return target.getStrokeJoin();
	}
	@Override
	public void setStrokeJoin(int x) {
		target.setStrokeJoin(x);
	}
	@Override
	public float getMiterLimit() {
		return target.getMiterLimit();
	}
	@Override
	public float getStrokeWidth() {
		return target.getStrokeWidth();
	}
	/**
	 * The antialias mode and isAntialiased both read or write the target directly.
	 */
	@Override
	public int getAntialiasMode() {
		return target.getAntialiasMode();
	}
	@Override
	public void setAntialiasMode(int x) {
		target.setAntialiasMode(x);
	}
	@Override
	public boolean isAntialiased() {
		return target.isAntialiased();
	}
	/**
	 * A NoninvertibleTransformException thrown by the target passes through to the caller, since
	 * this method does not catch it.
	 */
	@Override
	public boolean isInvertible() throws NoninvertibleTransformException {
		return target.isInvertible();
	}
	/**
	 * The alpha value passes to the target without any range check here.
	 */
	@Override
	public float getAlpha() {
		return target.getAlpha();
	}
	@Override
	public void setAlpha(float x) {
		target.setAlpha(x);
	}
	@Override
	public int getRenderHint() {
		return target.getRenderHint();
	}
	@Override
	public void setRenderHint(int x) {
		target.setRenderHint(x);
	}
	@Override
	public int getInterpolation() {
		return target.getInterpolation();
	}
	@Override
	public void setInterpolation(int x) {
		target.setInterpolation(x);
	}
	/**
	 * The origin IntPoint is returned or stored by the target. The wrapper does no copying of its
	 * own.
	 */
	@Override
	public IntPoint getOrigin() {
		return target.getOrigin();
	}
	@Override
	public void setOrigin(IntPoint x) {
		target.setOrigin(x);
	}
	@Override
	public int getTextMode() {
		return target.getTextMode();
	}
	@Override
	public void setTextMode(int x) {
		target.setTextMode(x);
	}
	@Override
	public int getRenderQuality() {
		return target.getRenderQuality();
	}
	@Override
	public void setRenderQuality(int x) {
		target.setRenderQuality(x);
	}
	@Override
	public int getCompositeMode() {
		return target.getCompositeMode();
	}
	@Override
	public void setCompositeMode(int x) {
		target.setCompositeMode(x);
	}
	/**
	 * The transform getter and setter forward the Matrix2 reference directly, without the monitor.
	 */
	@Override
	public Matrix2 getTransform2() {
		return target.getTransform2();
	}
	@Override
	public void setTransform2(Matrix2 x) {
		target.setTransform2(x);
	}
	@Override
	public RectangleF getBounds2() {
		return target.getBounds2();
	}
	/**
	 * Returns the target's java.awt.Shape for the clip as is, with no conversion to this library's
	 * path types.
	 */
	@Override
	public Shape getClipShape() {
		return target.getClipShape();
	}
}
