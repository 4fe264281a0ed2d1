/*
 * Performs an inverse perspective mapping: each destination pixel inside the bounding box of a
 * destination quadrilateral is mapped back into the source rectangle by a projective matrix, and
 * the source colour is copied or bilinearly blended in. The warper keeps the caller's source int
 * array, its size and its own quadrilateral; warpInto checks the destination buffer and hands off
 * to warpPixels. Pixels are 32-bit ints, read and written a byte at a time through a cursor that
 * tracks a word index and a byte offset within it. Destination pixels whose mapped point falls
 * outside the source are left untouched.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry2;

import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.transform.PointTransform;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/** 
 <p>Warps source pixels from a rectangular region into a destination
 quadrilateral.</p>
 
*/
public class PerspectiveWarper
{
	/** 
	 Pixels.
	 
	*/
	private final int[] pixels;

	private final Size2 sourceSize = new Size2();

	private final Quadrilateral destQuad = new Quadrilateral();
	public final Quadrilateral getDestQuad()
	{
		return destQuad;
	}
	/**
	 * Rejects null or a quadrilateral that reports itself not valid; otherwise value is written
	 * into the existing field with copyTo, so getDestQuad keeps returning the same object.
	 */
	public final void setDestQuad(Quadrilateral value)
	{
		if (value == null || !value.isValid())
		{
			throw new ArgumentRangeException("Destination quadrilateral must be not null or empty.");
		}
		else
		{
			value.copyTo(destQuad);
		}
	}

	private boolean bilinear = true;
	/** 
	 Gets a value indicating whether pixels are bilinear resampled.
	 
	*/
	public final boolean isBilinear()
	{
		return bilinear;
	}
	/** 
	 Set a value indicating whether pixels are bilinear resampled.
	 
	 @param value
	*/
	public final void setBilinear(boolean value)
	{
		bilinear = value;
	}

	/** 
	 Initializes a new instance of the PerspectiveWarper class.
	 
	 @param pixels Pixels for source rectangular region.
	 @param sourceSize Size of source rectangular region.
	*/
	public PerspectiveWarper(int[] pixels, Size2 sourceSize)
	{
		// One int per pixel: a 10x5 source needs exactly 50 entries. The array itself is stored,
		// so its contents are read at warp time.
		if (pixels == null || sourceSize.getWidth() * sourceSize.getHeight() != pixels.length)
		{
			throw new ArgumentRangeException("Source pixels must be not null and correspond to the given size.");
		}

		this.pixels = pixels;
		sourceSize.CloneTo(this.sourceSize);
	}

	/** 
	 Initializes a new instance of the PerspectiveWarper class.
	 
	 @param pixels Pixels for source rectangular region.
	 @param sourceSize Size of source rectangular region.
	 @param destQuad Corners in the destination quadrilateral.
	*/
	public PerspectiveWarper(int[] pixels, Size2 sourceSize, Quadrilateral destQuad)
	{
		this(pixels, sourceSize.Clone());
		// The pixels and size go through the other constructor's checks; the quadrilateral is
		// copied into the field with copyTo.
		destQuad.copyTo(this.destQuad);
	}

	/** 
	 <p>Warps source pixels into target rectangular region.</p>
	 
	 @param pixels Destination pixels target rectangular region.
	 @param destSize Size of destination rectangular region.
	*/
	public final void warpInto(int[] pixels, Size2 destSize)
	{
		// Same one-int-per-pixel rule as the constructor, applied to the destination.
		if (pixels == null || destSize.getWidth() * destSize.getHeight() != pixels.length)
		{
			throw new ArgumentRangeException("Destination pixels must be not null and correspond to the given size.");
		}

		warpPixels(pixels, destSize.Clone(), this.pixels, sourceSize);
	}

	private void warpPixels(int[] dstPixels, Size2 dstSize, int[] srcPixels, Size2 srcSize)
	{
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int destWidth = dstSize.getWidth();
		int destHeight = dstSize.getHeight();
		int bpp = 4; // 4 bytes in 32bit ARGB
		// Strides are in bytes because the cursors address single bytes of the packed ints.
		final int srcBufStride = srcSize.getWidth() * bpp;
		final int dstBufStride = dstSize.getWidth() * bpp;

		// bounds of the destination quadrilateral
		PointD topLeft = new PointD();
		PointD bottomRight = new PointD();
		PointD[] bounds = {topLeft};
		PointD[] boundsTmp =  {bottomRight};
		// computeBounds writes the corners' minimum and maximum into the one-element arrays, which
		// are then copied into the local points.
		PointTransform.computeBounds(SystemArray.asList(this.destQuad.toCorners()), bounds, boundsTmp);
        bounds[0].copyTo(topLeft);
        boundsTmp[0].copyTo(bottomRight);
		// A box wholly left of, above, right of or below the destination leaves every pixel
		// unchanged.
		if (bottomRight.getX() < 0 || bottomRight.getY() < 0 || topLeft.getX() >= destWidth || topLeft.getY() >= destHeight)
		{
			return;
		}

		if (topLeft.getX() < 0)
		{
			topLeft.setX(0);
		}

		if (topLeft.getY() < 0)
		{
			topLeft.setY(0);
		}

		if (bottomRight.getX() >= destWidth)
		{
			bottomRight.setX(destWidth - 1);
		}

		if (bottomRight.getY() >= destHeight)
		{
			bottomRight.setY(destHeight - 1);
		}

		int startX = TypeChecks.toInt(MathUtils.floor(topLeft.getX()));
		int startY = TypeChecks.toInt(MathUtils.floor(topLeft.getY()));
		// End values are exclusive: a right edge at 9.3 gives endX = 10, so column 9 is the last
		// visited.
		int endX = TypeChecks.toInt(MathUtils.floor(bottomRight.getX() + 1));
		int endY = TypeChecks.toInt(MathUtils.floor(bottomRight.getY() + 1));
		// skip this number of bytes to skip a line in destRaster and still point to the start of the selected area
		final int lineSkip = dstBufStride - (endX - startX) * bpp;
		Quadrilateral sourceQuad =
				new Quadrilateral
						(
								new PointD(0, 0),
								new PointD(srcWidth, 0),
								new PointD(srcWidth, srcHeight),
								new PointD(0, srcHeight));

		// The matrix maps destination coordinates to source ones, as the loops apply it: x' =
		// (m00*x + m01*y + m02) / (m20*x + m21*y + m22), and likewise for y'.
		double[][] matrix = PointTransform.computeMatrix(destQuad.toCorners(), sourceQuad.toCorners());

		if (matrix == null)
		{
			throw new AssertionError("matrix must not be null!");
        }

		PixelBuffer dest_buf = new PixelBuffer(dstPixels);
		PixelBuffer src_buf = new PixelBuffer(srcPixels);

		ByteCursor destRaster = dest_buf.cursor();
		// sourceRaster is never advanced, so every seek on it is an offset from the first byte of
		// the source.
		ByteCursor sourceRaster = src_buf.cursor();
		// skip to the first pixel in the destRaster
		destRaster.advance(startY * dstBufStride + startX * bpp);
		// walk, grab the source pixels and set them in the destination.
		if (!bilinear)
		{
			for (int dest_y = startY; dest_y < endY; dest_y++)
			{
				for (int dest_x = startX; dest_x < endX; dest_x++)
				{
					// source point
					double div = (dest_x * matrix[2][0] + dest_y * matrix[2][1] + matrix[2][2]);
					double source_x = (dest_x * matrix[0][0] + dest_y * matrix[0][1] + matrix[0][2]) / div;
					double source_y = (dest_x * matrix[1][0] + dest_y * matrix[1][1] + matrix[1][2]) / div;
					if (source_x >= 0 && source_y >= 0 && source_x < srcWidth && source_y < srcHeight)
					{
						// The coordinates converted with toInt select the source pixel, whose four
						// bytes are copied one at a time.
						final int x_mem_offset = TypeChecks.toInt(source_x) * bpp;
						final int y_mem_offset = TypeChecks.toInt(source_y) * srcBufStride;
						ByteCursor source_buffer = sourceRaster.seek(y_mem_offset + x_mem_offset);
						for (int color = 0; color < bpp; color++)
						{
							destRaster.writeByte(source_buffer.readByte());
							destRaster.advance(1);
							source_buffer.advance(1);
						}
					}
					else
					{
						// Skipping bpp bytes when nothing is written keeps the cursor aligned with
						// dest_x and leaves the old pixel in place.
						destRaster.advance(bpp);
					}
				}
				destRaster.advance(lineSkip);
			}
		}
		else
		{
			int srcMaxX = srcWidth - 1;
			int srcMaxY = srcHeight - 1;

			for (int dest_y = startY; dest_y < endY; dest_y++)
			{
				for (int dest_x = startX; dest_x < endX; dest_x++)
				{
					double tmp = (dest_x * matrix[2][0] + dest_y * matrix[2][1] + matrix[2][2]);
					double source_x = (dest_x * matrix[0][0] + dest_y * matrix[0][1] + matrix[0][2]) / tmp;
					double source_y = (dest_x * matrix[1][0] + dest_y * matrix[1][1] + matrix[1][2]) / tmp;
					if (source_x >= 0 && source_y >= 0 && source_x < srcWidth && source_y < srcHeight)
					{
						int fl_x = TypeChecks.toInt(source_x);
						// At the last column the right neighbour is the same pixel, so reads stay
						// within the row, and cl_y does the same for the last row. Example:
						// source_x 2.25 gives fl_x 2, cl_x 3, dx 0.25, so each byte is 0.75 of
						// column 2 plus 0.25 of column 3.
						int cl_x = fl_x == srcMaxX ? fl_x : fl_x + 1;
						double dx = (source_x - fl_x);
						double dx_opposite = (1 - dx);

						int fl_y = TypeChecks.toInt(source_y);
						int cl_y = fl_y == srcMaxY ? fl_y : fl_y + 1;
						double dy = (source_y - fl_y);
						double dy_opposite = (1 - dy);

						ByteCursor upper_source_buffer = sourceRaster.seek(fl_y * srcBufStride);
						// pxr reuses the cursor seek returned, while seek(0) makes a separate copy
						// for pxl, so advancing one leaves the other in place; the lower row is
						// set up the same way.
						ByteCursor pxr = upper_source_buffer;
						ByteCursor pxl = upper_source_buffer.seek(0);
						pxl.advance(fl_x * bpp);
						pxr.advance(cl_x * bpp);

						ByteCursor lower_source_buffer = sourceRaster.seek(cl_y * srcBufStride);
						ByteCursor pxrd = lower_source_buffer;
						ByteCursor pxld = lower_source_buffer.seek(0);
						pxld.advance(fl_x * bpp);
						pxrd.advance(cl_x * bpp);
						for (int color = 0; color < bpp; color++)
						{
							// Each of the four bytes, alpha included, is blended on its own; &
							// 0xFF reads a byte as 0 to 255 instead of a signed value.
							destRaster.writeByte
									(
											TypeChecks.toByte
													(
															(
																	dy_opposite * (dx_opposite * (pxl.readByte() & 0xFF) + dx * (pxr.readByte() & 0xFF)) +
																			dy * (dx_opposite * (pxld.readByte() & 0xFF) + dx * (pxrd.readByte() & 0xFF))
															)
													)
									);
							destRaster.advance(1);
							pxl.advance(1);
							pxr.advance(1);
							pxld.advance(1);
							pxrd.advance(1);
						}
					}
					else
					{
						destRaster.advance(bpp);
					}
				}
				destRaster.advance(lineSkip);
			}

            return;
        }
	}

	/**
	 * Byte-addressed position in pixel storage; seek returns a new cursor at an offset from this
	 * one without moving it.
	 */
	private interface ByteCursor
	{
		void advance(int count);

		byte readByte();

		void writeByte(byte data);

		ByteCursor seek(int offset);
	}

	/**
	 * Byte offset 0 is the lowest 8 bits of an int and 3 the highest, so in a 0xAARRGGBB value
	 * offsets 0 to 3 are blue, green, red and alpha.
	 */
	private static final class PackedByteCursor implements ByteCursor
	{
		private int byteOffset = 0;
		private int wordIndex = 0;
		private final int[] pixels;


		/**
		 * Folds whole words out of byteOffset so it stays in 0 to 3. Example: word 0 with byte
		 * offset 4*width*y + 4*x lands on word width*y + x, byte 0.
		 */
		PackedByteCursor(int[] pixels, int wordIndex, int byteOffset)
		{
			this.pixels = pixels;
			this.wordIndex = wordIndex;
			this.byteOffset = byteOffset;
			this.wordIndex += this.byteOffset / 4;
			this.byteOffset = this.byteOffset % 4;
		}

		PackedByteCursor(int[] pixels)
		{
			this.pixels = pixels;
		}

		@Override
		public void advance(int count)
		{
			// Example: word 5, byte 3, advance(2) gives byte 5, then word 6, byte 1.
			byteOffset += count;
			wordIndex += byteOffset / 4;
			byteOffset = byteOffset % 4;
		}

		public PackedByteCursor copyAt(int offset)
		{
			return new PackedByteCursor(this.pixels, this.wordIndex, this.byteOffset + offset);
		}

		@Override
		public byte readByte()
		{
			int word = pixels[wordIndex];
            switch (byteOffset) {
                case 0:
                    return (byte) word;
                case 1:
                    return (byte) (word >>> (8));
                case 2:
                    return (byte) (word >>> (16));
                default:
                    return (byte) (word >>> (24));
            }
		}

		@Override
		public void writeByte(byte data)
		{
			// Masks out only the target byte and ORs the new one in, keeping the other three
			// channels.
			int val = pixels[wordIndex];

            switch (byteOffset) {
                case 0:
                    pixels[wordIndex] = val & 0xFFFFFF00 | (data & 0x000000FF);
                    break;
                case 1:
                    pixels[wordIndex] = val & 0xFFFF00FF | ((data & 0x000000FF) << (8));
                    break;
                case 2:
                    pixels[wordIndex] = val & 0xFF00FFFF | ((data & 0x000000FF) << (16));
                    break;
                default:
                    pixels[wordIndex] = val & 0x00FFFFFF | ((data & 0x000000FF) << (24));
                    break;
            }
		}

		@Override
		public ByteCursor seek(int offset)
		{
			return copyAt(offset);
		}
	}

	private static final class PixelBuffer
	{
		private final int[] pixels;
		private final int startIndex;
		private final int endIndex;
		private final int offset;

		PixelBuffer(int[] pixels)
		{
			this.pixels = pixels;
			startIndex = 0;
			this.endIndex = pixels.length;
			offset = 0;
		}

		/**
		 * The cursor starts at word 0, byte 0 of the wrapped array.
		 */
		ByteCursor cursor()
		{
			return new PackedByteCursor(pixels);
		}
	}
}
