/*
 * Rotates source pixels by an angle in degrees about the image centre into a destination that
 * keeps the source size or grows to the rotated bounding box, as create decides. process uses the
 * forward mapper only to bound the destination area a tile can reach. It then pulls each pixel in
 * that area from the source through the inverse mapper. A sink chosen once sends values to the
 * block or, failing that, the stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.raster;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * Pixels writer for rotating raster.
 */
public class RotatingRasterWriter extends RasterWriter
{
	private final Mapper forwardMapper;
	private final Mapper inverseMapper;

	private RotatingRasterWriter(Size2 srcSize, Size2 dstSize, double angle, int background)
	{
		super(dstSize, background);

		double angleInRadians = angle * Math.PI / 180;
		forwardMapper = new ForwardMapper(srcSize, dstSize, angleInRadians);
		inverseMapper = new InverseMapper(srcSize, dstSize, angleInRadians);
	}

	/**
	 * Creates an instance of the RotatingRasterWriter.
	 *
	 * @param width The source image width.
	 * @param height The source image height.
	 * @param angle The angle.
	 * @param expand Set to <c>true</c> to expand the new bitmap so it can fit the rotated image, otherwise <c>false</c>.
	 * @param background The background color.
	 *
	 * @return The RotatingRasterWriter instance.
	 */
	public static RotatingRasterWriter create(int width, int height, float angle, boolean expand, int background)
	{
		Size2 srcSize = new Size2(width, height);
		// With expand, the destination becomes the rotated bounding box, so 100×50 turned by 90
		// degrees becomes 50×100. Otherwise both sizes equal the source size, and turned corners
		// falling outside are cut off.
		if (expand)
		{
			Size2 dstSize = rotatedSize(width, height, angle);
			return new RotatingRasterWriter(srcSize, dstSize, angle, background);
		}

		return new RotatingRasterWriter(srcSize, srcSize, angle, background);
	}

	/**
	 * Normalizes the angle.
	 *
	 * @param angle The angle.
	 *
	 * @return The normalized angle.
	 */
	public static float normalizeAngle(float angle)
	{
		// Adds or subtracts whole turns until the value lies in [0, 360): -450 becomes 270 and 725
		// becomes 5.
		if (angle < 0)
		{
			while (true)
			{
				angle += 360;
				if (angle >= 0) break;
			}
		}
		else
		{
			while (true)
			{
				if (angle < 360) break;
				angle -= 360;
			}
		}

		return angle;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override 
	public void process(Rectangle2 source, int[] argb,  Point2 srcOrigin, Point2 dstOrigin)
	{
		// Start index of each tile row in argb, which holds the tile row by row with
		// source.getWidth() values per row.
		int[] offsets = createStream(source.getWidth(), source.getHeight());

		PixelSink sink = null;
		if (getRaster() != null)
		{
			sink = (x, y, p) -> writeToBitmap(x, y, p);
		}
		else
		{
			sink = (x, y, p) -> writeToStream(x, y, p);
		}

		// Only destination pixels inside the tile's forward-mapped bounding box, clipped to the
		// raster, can come from this tile, so the loops scan just that box.
		Rectangle2 effectiveSize = Rectangle2.intersect(new Rectangle2(Point2.getEmpty(), getSize()), forwardMapper.mapBounds(source));

		int[] mappedX = new int[] { 0 };
		int[] mappedY = new int[] { 0 };

		int limitY = effectiveSize.getBottom();
		int limitX = effectiveSize.getRight();
		int startX = effectiveSize.getLeft();
		// offsetX holds the tile top and offsetY its left. They turn absolute mapped coordinates
		// into positions within argb.
		int offsetX = source.getTop();
		int offsetY = source.getLeft();

		for (int y = effectiveSize.getTop(); y < limitY; y++)
		{
			for (int x = startX; x < limitX; x++)
			{
				inverseMapper.map(x, y, mappedX, mappedY);
				// The bounding box also covers corners outside the rotated tile, so pixels whose
				// source lies outside the tile are skipped and left as they are.
				if (!source.contains(mappedX[0], mappedY[0])) continue;

				sink.put(x, y, argb[offsets[mappedY[0] - offsetX] + mappedX[0] - offsetY]);
			}
		}
	}

	private static float foldAngle(float angle)
	{
		// For angles in [0, 360), gives the equivalent angle in [0, 90] for sizing the bounding
		// box: 120 folds to 60, 270 to 90 and 300 to 60.
		float localAngle = angle <= 180 ? angle : 360 - angle;
		return localAngle > 90 ? 180 - localAngle : localAngle;
	}

	private static Size2 rotatedSize(int width, int height, float angle)
	{
		float radians = (float)(foldAngle(angle) * Math.PI / 180);
		// Box enclosing a w×h rectangle turned by the folded angle. For 100×50 at 30 degrees,
		// width is round(86.6+25) = 112 and height is round(50+43.3) = 93.
		int newHeight = TypeChecks.toInt((double)Math.round(MathUtils.abs(width * Math.sin(radians) + height * Math.cos(radians))));
		int newWidth = TypeChecks.toInt((double)Math.round(MathUtils.abs(width * Math.cos(radians) + height * Math.sin(radians))));

		return new Size2(newWidth, newHeight);
	}

	private static int[] createStream(int width, int height)
	{
		int[] result = new int[height];
		int step = 0;
		for (int i = 0; i < result.length; i++)
		{
			result[i] = step;
			step += width;
		}

		return result;
	}

	private void writeToBitmap(int x, int y, int p)
	{
		int pos = y * getSize().getWidth() + x;
		getRaster().set(pos, p);
	}

	private void writeToStream(int x, int y, int p)
	{
		int pos = y * getSize().getWidth() + x;
		getStream().seek(pos << 2, 0);
		getStream().write(ByteConverter.getBytes(p), 0, 4);
	}

	private interface PixelSink
	{
		void put(int x, int y, int p);
	}

	private static abstract class Mapper
	{
		protected final double srcCenterX;
		protected final double srcCenterY;
		protected final double dstCenterX;
		protected final double dstCenterY;

		protected Mapper(Size2 srcSize, Size2 dstSize)
		{
			srcCenterX = (double)srcSize.getWidth() / 2;
			srcCenterY = (double)srcSize.getHeight() / 2;
			dstCenterX = (double)dstSize.getWidth() / 2;
			dstCenterY = (double)dstSize.getHeight() / 2;
		}

		public abstract void map(int x, int y, int[] mappedX, int[] mappedY);

		/**
		 * Maps the four corners and returns the smallest axis-aligned rectangle holding them. With
		 * equal sizes and a zero angle, it returns the input rectangle unchanged.
		 */
		public final Rectangle2 mapBounds(Rectangle2 bounds)
		{
			int left = Integer.MAX_VALUE;
			int top = Integer.MAX_VALUE;

			int[] xs = new int[4];
			int[] ys = new int[4];

			int[] x = new int[] { 0 };
			int[] y = new int[] { 0 };

			map(bounds.getLeft(), bounds.getTop(), x, y);
			xs[0] = x[0];
			ys[0] = y[0];

			map(bounds.getRight(), bounds.getTop(), x, y);
			xs[1] = x[0];
			ys[1] = y[0];

			map(bounds.getRight(), bounds.getBottom(), x, y);
			xs[2] = x[0];
			ys[2] = y[0];

			map(bounds.getLeft(), bounds.getBottom(), x, y);
			xs[3] = x[0];
			ys[3] = y[0];

			for (int i = 0; i < 4; i++)
			{
				if (left > xs[i]) left = xs[i];
				if (top > ys[i]) top = ys[i];
			}

			int right = Integer.MIN_VALUE;
			int bottom = Integer.MIN_VALUE;

			for (int i = 0; i < 4; i++)
			{
				if (right < xs[i]) right = xs[i];
				if (bottom < ys[i]) bottom = ys[i];
			}

			return new Rectangle2(left, top, right - left, bottom - top);
		}
	}

	private static final class ForwardMapper extends Mapper
	{
		private final double sinAngle;
		private final double cosAngle;

		public ForwardMapper(Size2 srcSize, Size2 dstSize, double angle)
		{
			super(srcSize, dstSize);
			sinAngle = MathUtils.sin(angle);
			cosAngle = MathUtils.cos(angle);
		}

		@Override
		public void map(int x, int y, int[] mappedX, int[] mappedY)
		{
			double srcX = (double)x - srcCenterX;
			double srcY = (double)y - srcCenterY;

			mappedX[0] = TypeChecks.toInt(MathUtils.floor(srcX * cosAngle - srcY * sinAngle + dstCenterX));
			mappedY[0] = TypeChecks.toInt(MathUtils.floor(srcX * sinAngle + srcY * cosAngle + dstCenterY));
		}
	}

	private static final class InverseMapper extends Mapper
	{
		private final double sinAngle;
		private final double cosAngle;

		public InverseMapper(Size2 srcSize, Size2 dstSize, double angle)
		{
			super(srcSize, dstSize);

			// Rotation by the opposite angle maps destination pixel centers back to the source.
			sinAngle = MathUtils.sin(-angle);
			cosAngle = MathUtils.cos(-angle);
		}

		@Override
		public void map(int x, int y, int[] mappedX, int[] mappedY)
		{
			// The 0.5 shifts move from pixel index to pixel centre before rotating and back
			// afterwards. With equal sizes 4 wide and angle 0, index 1 becomes -0.5 from the
			// centre and maps back to floor(-0.5+2-0.5) = 1.
			double srcU = (double)x - dstCenterX + 0.5;
			double srcV = (double)y - dstCenterY + 0.5;

			mappedX[0] = TypeChecks.toInt(MathUtils.floor(srcU * cosAngle - srcV * sinAngle + srcCenterX - 0.5));
			mappedY[0] = TypeChecks.toInt(MathUtils.floor(srcU * sinAngle + srcV * cosAngle + srcCenterY - 0.5));
		}
	}
}
