/*
 * Resizes an ARGB image with a separable kernel filter. resample splits the pixels into alpha,
 * red, green and blue planes and pads each plane with 5 mirrored rows above and below. It filters
 * rows into m_PaddedPlanes, then columns into m_ResizedPlanes, using weight rows built from the
 * KernelStrategy's radius and weight function. toArgbPixels crops the padding back out and packs
 * the planes into ARGB ints. The plane arrays are instance fields rewritten by every call, so
 * overlapping calls on one instance would overwrite each other's planes.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.planes.BytePlane;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;

class ResampleFilter implements ImageResampler
{
	public ResampleFilter(KernelStrategy kernelStrategy)
	{
		m_KernelStrategy = kernelStrategy;
		if (m_KernelStrategy == null)
		{
			throw new ArgumentNullException("kernelStrategy");
		}

		// Replaced in resample by arrays sized to the plane count.
		m_ResizedPlanes = new BytePlane[4];
	}

	private final KernelStrategy m_KernelStrategy;

	private BytePlane[] m_ResizedPlanes;

	private BytePlane[] m_ChannelPlanes;

	private BytePlane[] m_PaddedPlanes;

	public int[] resample(int[] source, int sourceWidth, int targetWidth, int targetHeight)
	{
		// converting pixels to 4 planes
		PlanarImage packedData = new PlanarImage(source, sourceWidth);
		final int PlanesCount = packedData.getPlanesCount();
		final int PaddingSize = 5;
		// Padding adds 10 rows in total, so filtering near the top and bottom edges reads mirrored
		// image rows rather than falling outside the plane.
		final int TempHeight = packedData.getHeight() + 2 * PaddingSize;

		// computing scale factors
		double factorX = (((double)targetWidth) / packedData.getWidth());
		double factorY = (((double)targetHeight) / packedData.getHeight());
		// The padded height is scaled and rounded up: 100 rows to 50 gives factorY 0.5, TempHeight
		// 110 and tmpTargetHeight 55. The 5 extra rows are cropped off later.
		int tmpTargetHeight = (int)MathUtils.ceiling((factorY * TempHeight));
		m_ChannelPlanes = new BytePlane[] { padPlane(packedData.getAlphaPlane(), PaddingSize),
				padPlane(packedData.getRedPlane(), PaddingSize), padPlane(packedData.getGreenPlane(), PaddingSize),
				padPlane(packedData.getBluePlane(), PaddingSize) };
		m_PaddedPlanes = new BytePlane[PlanesCount];
		m_ResizedPlanes = new BytePlane[PlanesCount];
		// Both passes write into planes that are already targetWidth wide: m_PaddedPlanes receives
		// the horizontal result, and m_ResizedPlanes the vertical one.
		for (int plane = 0; plane < PlanesCount; plane++)
		{
			m_PaddedPlanes[plane] = new BytePlane(targetWidth, TempHeight);
			m_ResizedPlanes[plane] = new BytePlane(targetWidth, tmpTargetHeight);
		}

		// horizontal weights
		WeightRow[] horizontalWeights = computeWeights(packedData.getWidth(), targetWidth, factorX);
		// "horizontal" resample
		applyWeights(targetWidth, TempHeight, PlanesCount, horizontalWeights, true);
		// vertical weights
		WeightRow[] verticalWeights = computeWeights(TempHeight, tmpTargetHeight, factorY);

		// "vertical" resample
		applyWeights(targetWidth, tmpTargetHeight, PlanesCount, verticalWeights, false);
		// The horizontal pass filters the padded rows into m_PaddedPlanes. The vertical pass then
		// filters those columns into m_ResizedPlanes, and cropping brings the height back to
		// targetHeight.
		return toArgbPixels(targetWidth, targetHeight);
	}

	private WeightRow[] computeWeights(int sourceSize, int targetSize, double weight)
	{
		WeightRow[] result = (WeightRow[])SystemArray.asArray(
				SystemArray.newArray(TypeChecks.ofArrayElement(WeightRow.class), targetSize));

		double scale = weight;
		// When shrinking, the kernel is widened by 1/scale so each target pixel averages more
		// source pixels: radius 2 at scale 0.5 becomes 4.
		double radius = scale < 1.0 ? m_KernelStrategy.getRadius() / scale : m_KernelStrategy.getRadius();
		for (int sourceIndex = 0; sourceIndex < targetSize; sourceIndex++)
		{
			// The code writes into result[sourceIndex] and entries[pixel] without constructing
			// them. It relies on the arrays arriving filled with instances, which is what the
			// static block's registered instantiators are for.
			WeightRow row = result[sourceIndex];

			// estimate row size
			row.entries = (WeightEntry[])SystemArray.asArray(SystemArray.newArray(TypeChecks.ofArrayElement(WeightEntry.class),
					(int)MathUtils.floor(2 * radius + 1)));

			row.weightSum = 0.0;
			int pixel = 0;

			// Maps the target pixel's center back to source coordinates. Target 3 at scale 0.5
			// gives 3.5 / 0.5 = 7.0, so candidates run from floor(3.0) = 3 to ceil(11.0) = 11.
			double center = (double)sourceIndex + 0.5;
			center /= scale;
			int left = (int)MathUtils.floor((center - radius));
			int right = (int)MathUtils.ceiling((center + radius));
			for (int i = left; i <= right; i++)
			{
				// When shrinking, the distance is multiplied by scale, which stretches the kernel
				// to match the widened radius.
				double tempWeight = m_KernelStrategy.getWeight((center - i - 0.5) * (scale < 1.0 ? scale : 1.0));

				// update if not zero
				if (tempWeight != 0.0 && i >= 0 && i < sourceSize)
				{
					row.entries[pixel].index = i;
					row.entries[pixel].weight = tempWeight;
					row.weightSum += tempWeight;
					pixel++;
				}
			}

			// resetting array size after trimming zero elements
			{
				WeightEntry[][] entriesHolder = { row.entries };
				// Shrinks the array to the number of weights actually kept.
				SystemArray.resize(entriesHolder, pixel);
				row.entries = entriesHolder[0];
			}
		}

		return result;
	}

	private void applyWeights(int targetWidth, int targetHeight, int planesCount, WeightRow[] weights,
			boolean isHorizontal)
	{
		// In the horizontal pass the outer loop runs over the padded rows and the inner loop over
		// target columns. In the vertical pass the outer loop runs over columns and the inner loop
		// over target rows; here the targetHeight parameter carries the padded height.
		int targetSize = isHorizontal ? targetWidth : targetHeight;
		int sourceSize = isHorizontal ? targetHeight : targetWidth;

		// for every plane
		for (int planeIndex = 0; planeIndex < planesCount; planeIndex++)
		{
			// Horizontal reads the padded channel planes and writes m_PaddedPlanes. Vertical reads
			// m_PaddedPlanes and writes m_ResizedPlanes.
			BytePlane sourcePlane = m_ChannelPlanes[planeIndex];
			BytePlane targetPlane = m_PaddedPlanes[planeIndex];
			BytePlane tempPlane = m_ResizedPlanes[planeIndex];

			// for every pixel in source
			for (int sourceIndex = 0; sourceIndex < sourceSize; sourceIndex++)
			{
				// for every pixel in target
				for (int targetIndex = 0; targetIndex < targetSize; targetIndex++)
				{
					double tempValue = 0.0;

					// for whole row
					WeightRow row = weights[targetIndex];
					for (int i = 0; i < row.entries.length; i++)
					{
						WeightEntry entry = row.entries[i];
						if (entry.weight != 0.0)
						{
							if (isHorizontal)
							{
								tempValue += ((int)sourcePlane.get(entry.index, sourceIndex) & 0xff) * entry.weight;
							}
							else
							{
								tempValue += ((int)targetPlane.get(sourceIndex, entry.index) & 0xff) * entry.weight;
							}
						}
					}

					// both passes are normalized by the weight sum
					tempValue /= row.weightSum;
					// Kernel weights can be negative and push sums outside 0..255, so the value is
					// clamped before the byte cast. For example 200.7 is stored as byte -56 and
					// read back as 200 through & 0xff.
					tempValue = MathUtils.max(tempValue, 0);
					tempValue = MathUtils.min(tempValue, 255);
					if (isHorizontal)
					{
						targetPlane.set(targetIndex, sourceIndex, (byte)tempValue);
					}
					else
					{
						tempPlane.set(sourceIndex, targetIndex, (byte)tempValue);
					}
				}
			}
		}
	}

	/// <summary>
	/// convertion to argb
	/// </summary>
	private int[] toArgbPixels(int width, int height)
	{
		int pixelIndex = 0;
		int[] pixelsARGB = new int[width * height];
		// we must crop every plane to target size
		BytePlane[] croppedPlanes = new BytePlane[] { cropPlane(m_ResizedPlanes[0], height),
				cropPlane(m_ResizedPlanes[1], height), cropPlane(m_ResizedPlanes[2], height),
				cropPlane(m_ResizedPlanes[3], height) };

		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				// Plane order follows the padPlane calls in resample: 0 alpha, 1 red, 2 green, 3
				// blue.
				pixelsARGB[pixelIndex] = (((int)croppedPlanes[1].get(col, row) & 0xff) << 16) |
						(((int)croppedPlanes[2].get(col, row) & 0xff) << 8) |
						(((int)croppedPlanes[3].get(col, row) & 0xff) << 0) |
						(((int)croppedPlanes[0].get(col, row) & 0xff) << 24);
				pixelIndex++;
			}
		}

		return pixelsARGB;
	}

	/// <summary>
	/// adding 2 * offset lines to image (offset lines at top and bottom)
	/// </summary>
	/// <param name="offset">size of top and bottom lines</param>
	/// <returns>new plane that has original image in center plus top and bottom offset</returns>
	private static BytePlane padPlane(BytePlane plane, int offset)
	{
		int width = plane.getWidth();
		int height = plane.getHeight();

		// creating new plane
		BytePlane result = new BytePlane(width, height + 2 * offset);
		// The original rows land at rows offset through offset + height - 1 of the taller plane.
		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				result.set(col, row + offset, plane.get(col, row));
			}
		}

		// mirror the edge rows into the top and bottom padding
		for (int padding = 0, padOffset = 1; padding < offset; padOffset += 2, padding++)
		{
			// Mirrors about each edge. With offset 5, top rows 4, 3, 2, 1, 0 copy image rows 5, 6,
			// 7, 8, 9, and bottom row height + 5 + p copies row height + 4 - p.
			for (int col = 0; col < width; col++)
			{
				// top
				result.set(col, padding + offset - padOffset, result.get(col, padding + offset));
				// bottom
				result.set(col, padding + height + offset, result.get(col, padding + height + offset - padOffset));
			}
		}

		return result;
	}

	/// <summary>
	/// removing equal lines which we add earlier in padPlane method
	/// </summary>
	/// <returns>cropped plane</returns>
	private static BytePlane cropPlane(BytePlane plane, int newHeight)
	{
		int width = plane.getWidth();
		int height = plane.getHeight();

		// Throws if the plane is shorter than the requested height.
		if (height < newHeight)
		{
			throw new ImageProcessingException(StringHelper.format("Invalid image height", new Object[0]));
		}

		int offset = height - newHeight;

		// Half the extra rows, rounded up, are skipped at the top. For 55 rows cropped to 50 the
		// offset is 3, so rows 3 through 52 are kept and 2 rows are dropped at the bottom.
		offset = offset % 2 == 0 ? offset / 2 : offset / 2 + 1;

		BytePlane resultPlane = new BytePlane(width, newHeight);

		for (int row = 0; row < newHeight; row++)
		{
			for (int col = 0; col < width; col++)
			{
				resultPlane.set(col, row, plane.get(col, row + offset));
			}
		}

		return resultPlane;
	}

	static
	{
		// Registers factories for WeightRow and WeightEntry with TypeChecks, so the typed arrays
		// created in computeWeights can be populated.
		TypeChecks.register(WeightRow.class, new Instantiator()
		{
			public WeightRow create()
			{
				return new WeightRow();
			}

			public Object newInstance()
			{
				return this.create();
			}
		});
		TypeChecks.register(WeightEntry.class, new Instantiator()
		{
			public WeightEntry create()
			{
				return new WeightEntry();
			}

			public Object newInstance()
			{
				return this.create();
			}
		});
	}

	/**
	 * One target pixel's source indices and weights, plus their sum used for normalization.
	 * copyInto shares the entries array rather than copying it.
	 */
	private static class WeightRow extends CloneableBase
	{
		private WeightEntry[] entries;
		private double weightSum;
		/**
		 * Scratch space rewritten by each hashCode call to hold the bytes of weightSum.
		 */
		private final byte[] scratch = new byte[Double.SIZE / Byte.SIZE];

		public WeightRow() {}

		public void copyInto(WeightRow result)
		{
			result.entries = this.entries;
			result.weightSum = this.weightSum;
		}

		public WeightRow copy()
		{
			WeightRow result = new WeightRow();
			this.copyInto(result);
			return result;
		}

		private boolean contentEquals(WeightRow v)
		{
			return ObjectHelper.areEqual(v.entries, (Object)this.entries) && v.weightSum == this.weightSum;
		}

		public boolean equals(Object obj)
		{
			if (obj == this)
				return true;
			if (!(obj instanceof WeightRow))
				return false;
			return this.contentEquals((WeightRow)obj);
		}

		public int hashCode()
		{
			ByteOrders.converter.putDouble(this.weightSum, scratch, 0);
			int hashCode = 0;
			if (this.entries != null)
			{
				for (WeightEntry item : this.entries)
				{
					hashCode ^= item.hashCode();
				}
			}

			for (int i = 0; i < scratch.length; i++)
			{
				// Each byte is sign-extended when widened to int, so a negative byte sets the bits
				// above its slot. Bytes 0 to 7 shift by 0, 8, 16, 24, 0, 8, 16, 24.
				hashCode ^= (int)scratch[i] << ((i & 3) * 8);
			}
			return hashCode;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyInto((WeightRow)target);
		}
	}

	/**
	 * One source index and its kernel weight. Equality compares both fields exactly, and the hash
	 * mixes the weight's bytes into the index.
	 */
	private static class WeightEntry extends CloneableBase
	{
		private int index;
		private double weight;
		private final byte[] scratch = new byte[Double.SIZE / Byte.SIZE];

		public WeightEntry() {}

		public void copyInto(WeightEntry result)
		{
			result.index = this.index;
			result.weight = this.weight;
		}

		public WeightEntry copy()
		{
			WeightEntry result = new WeightEntry();
			this.copyInto(result);
			return result;
		}

		private boolean contentEquals(WeightEntry v)
		{
			return v.index == this.index && v.weight == this.weight;
		}

		public boolean equals(Object obj)
		{
			if (obj == this)
				return true;
			if (!(obj instanceof WeightEntry))
				return false;
			return this.contentEquals((WeightEntry)obj);
		}

		public int hashCode()
		{
			ByteOrders.converter.putDouble(this.weight, scratch, 0);
			int hashCode = this.index;
			for (int i = 0; i < scratch.length; i++)
			{
				hashCode ^= (int)scratch[i] << ((i & 3) * 8);
			}
			return hashCode;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyInto((WeightEntry)target);
		}
	}
}
