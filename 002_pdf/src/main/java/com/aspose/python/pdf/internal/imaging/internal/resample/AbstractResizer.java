/*
 * Base for resizers that take blocks of source ARGB pixels, map them onto a target grid and pass
 * results to a downstream processor. The constructor derives a forward scale (target over source)
 * and an inverse scale from the two sizes. Subclasses read these together with the sizes, the
 * downstream processor and a memory scope. create picks a concrete subclass from an integer code,
 * and computeSourceRect gives subclasses the target-pixel range that a source rectangle covers.
 */
package com.aspose.python.pdf.internal.imaging.internal.resample;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.core.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public abstract class AbstractResizer extends DisposableBase implements ArgbPixelProcessor
{
	private final double invScaleX;
	private final double invScaleY;
	private final double scaleX;
	private final double scaleY;
	private final int targetWidth;
	private final int targetHeight;
	private final int sourceWidth;
	private final int sourceHeight;
	private final ArgbPixelProcessor processor;
	private final MemoryScope context;

	protected AbstractResizer(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight,
			ArgbPixelProcessor processor, MemoryScope context)
	{
		this.processor = processor;
		this.context = context;
		this.sourceWidth = sourceWidth;
		this.sourceHeight = sourceHeight;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
		// The division is done in double, so a zero source dimension gives an infinite scale
		// rather than an exception; for example, source 100 and target 50 give scaleX 0.5 and
		// invScaleX 2.
		this.scaleX = targetWidth / (double) sourceWidth;
		this.scaleY = targetHeight / (double) sourceHeight;
		this.invScaleX = 1 / scaleX;
		this.invScaleY = 1 / scaleY;
	}

	public double getInvScaleX()
	{
		return invScaleX;
	}

	public double getInvScaleY()
	{
		return invScaleY;
	}

	public ArgbPixelProcessor getProcessor()
	{
		return processor;
	}

	public double getScaleX()
	{
		return scaleX;
	}

	public double getScaleY()
	{
		return scaleY;
	}

	public int getSourceWidth()
	{
		return sourceWidth;
	}

	public int getSourceHeight()
	{
		return sourceHeight;
	}

	public int getTargetWidth()
	{
		return targetWidth;
	}

	public int getTargetHeight()
	{
		return targetHeight;
	}

	/**
	 * Gets the context.
	 * 
	 * @return The context.
	 */
	protected final MemoryScope getContext()
	{
		return context;
	}

	/**
	 * Creates the specified resize type.
	 * 
	 * @param resizeType
	 *            Type of the resize.
	 * @param sourceWidth
	 *            Width of the source.
	 * @param sourceHeight
	 *            Height of the source.
	 * @param targetWidth
	 *            Width of the target.
	 * @param targetHeight
	 *            Height of the target.
	 * @param processor
	 *            The processor.
	 * @param context
	 *            The context.
	 * @return Pixels resizer.
	 * @throws com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException
	 *             The resize type is not supported.
	 */
	public static AbstractResizer create(int resizeType, int sourceWidth, int sourceHeight,
			int targetWidth, int targetHeight, ArgbPixelProcessor processor, MemoryScope context)
	{
		// Codes 1 to 5 share one resizer that receives the code, as do codes 11 to 16; any code
		// outside 1 to 16 throws ArgumentOutOfRangeException.
		AbstractResizer resizer;
		switch (resizeType) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				resizer = new BilinearResizer(resizeType, sourceWidth, sourceHeight, targetWidth,
						targetHeight, processor, context);
				break;
			case 6:
				resizer = new LanczosResampler(sourceWidth, sourceHeight, targetWidth, targetHeight,
						processor, context);
				break;
			case 7:
				resizer = new SamplingResizer(sourceWidth, sourceHeight, targetWidth, targetHeight,
						processor, context);
				break;
			case 8:
				resizer = new FastResizer(sourceWidth, sourceHeight, targetWidth, targetHeight,
						processor, context);
				break;
			case 9:
				resizer = new BicubicResizer(sourceWidth, sourceHeight, targetWidth, targetHeight,
						processor, context);
				break;
			case 10:
				resizer = new AreaResizer(sourceWidth, sourceHeight, targetWidth, targetHeight,
						processor, context);
				break;
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				resizer = new TransformParser(sourceWidth, sourceHeight, targetWidth, targetHeight,
						processor, resizeType, context);
				break;
			default:
				throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
		}
		return resizer;
	}

	/**
	 * Resize into the rectangle.
	 * 
	 * @param rectangle
	 *            The rectangle.
	 * @param pixels
	 *            The pixels.
	 */
	@Override
	public abstract void process(Rectangle2 rectangle, int[] pixels, Point2 min, Point2 max);

	/**
	 * Computes the source rect.
	 * 
	 * @param rectangle
	 *            The rectangle.
	 * @return The source rectangle.
	 */
	protected final Rectangle2 computeSourceRect(final Rectangle2 rectangle)
	{
		// Despite the name, the result is in target coordinates: each source edge is scaled by
		// scaleX, then each end is nudged by at most one pixel toward the target pixels whose
		// centres, mapped back through invScaleX and truncated to int, fall within left to right.
		final int right = TypeChecks
				.roundToInt(rectangle.getRight() * scaleX + 0.5);
		int x1 = TypeChecks
				.roundToInt(rectangle.getLeft() * scaleX + 0.5);
		// Example with invScaleX 2 and left 10: a start of 4 has its centre at 4.5 * 2 = 9, below
		// 10, so it moves to 5; for 5 the test (5 - 0.5) * 2 = 9 is not 10, so it stays.
		if ((int) ((x1 + 0.5) * invScaleX) < rectangle.getLeft()) {
			x1++;
		}

		// The x1 > 0 test keeps the start from going below the first target column.
		if (x1 > 0 && (int) ((x1 - 0.5) * invScaleX) == rectangle.getLeft()) {
			x1--;
		}

		int x2 = right;
		if ((int) ((x2 - 0.5) * invScaleX) >= rectangle.getRight()) {
			x2--;
		}

		// The x2 < targetWidth test keeps the exclusive end from moving past the target width; the
		// test before it drops a last column whose centre maps at or past the right edge.
		if (x2 < targetWidth && (int) ((x2 + 0.5) * invScaleX) < rectangle.getRight()) {
			x2++;
		}

		final int bottom = TypeChecks
				.roundToInt(rectangle.getBottom() * scaleY + 0.5);
		int y1 = TypeChecks
				.roundToInt(rectangle.getTop() * scaleY + 0.5);
		if ((int) ((y1 + 0.5) * invScaleY) < rectangle.getTop()) {
			y1++;
		}

		if (y1 > 0 && (int) ((y1 - 0.5) * invScaleY) == rectangle.getTop()) {
			y1--;
		}

		int y2 = bottom;
		if ((int) ((y2 - 0.5) * invScaleY) >= rectangle.getBottom()) {
			y2--;
		}

		if (y2 < targetHeight && (int) ((y2 + 0.5) * invScaleY) < rectangle.getBottom()) {
			y2++;
		}

		// Width or height can come out zero or negative; FastResizer and SamplingResizer skip the
		// block when either one is not positive.
		return new Rectangle2(x1, y1, x2 - x1, y2 - y1);
	}
}
