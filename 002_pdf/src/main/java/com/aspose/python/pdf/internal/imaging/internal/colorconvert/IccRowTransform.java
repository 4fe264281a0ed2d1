/*
 * Converts pixel colors through an ICC ColorTransform that configure builds from a source and a
 * target profile stream, using default CMYK or RGB profiles when a stream fails to load.
 * convertLine handles interleaved rows and convertPlanes handles one plane per channel; both scale
 * each byte to 0..1, pass it through the delegate from getTransform and scale the results back by
 * 255. With caching on, results are kept per input color in transformCache. configure must run
 * before either conversion method, which otherwise throws ArgumentNullException.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.functional.Actions.Action2;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.ColorTransform;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imageexceptions.ProfileLoadException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEqualityComparer;

import java.lang.ref.WeakReference;

/**
 * Converter which uses an ICC color transform to convert colors.
 */
public class IccRowTransform extends ColorConverter {
	private ColorTransform converter;

	/**
	 * The delegate is held only weakly, so it may be collected between calls, and getTransform
	 * then rebuilds it.
	 */
	private WeakReference<Action2<double[], double[]>> transformRef = new WeakReference(null);

	/**
	 * Keys are compared by content through DoubleArrayComparer, and entries are removed only by
	 * the clear in configure.
	 */
	private final Dictionary<double[], double[]> transformCache = new Dictionary<double[], double[]>(
			new DoubleArrayComparer());
	private boolean cacheEnabled = true;

	public final boolean isCacheEnabled() {
		return this.cacheEnabled;
	}

	public final void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
		// Dropping the held delegate makes the next getTransform build the variant that matches
		// the new setting.
		this.transformRef = new WeakReference(null);
	}

	protected final Action2<double[], double[]> getTransform() {
		Action2<double[], double[]> transform = (Action2) this.transformRef.get();
		if (transform != null) {
			return transform;
		}

		if (this.cacheEnabled) {
			transform = new Action2<double[], double[]>() {
				@Override
				public void invoke(double[] inputValues, double[] outputValues) {
					IccRowTransform.this.transformCached(inputValues, outputValues);
				}
			};
		} else {
			transform = new Action2<double[], double[]>() {
				@Override
				public void invoke(double[] inputValues, double[] outputValues) {
					IccRowTransform.this.converter.transformDoubles(inputValues, outputValues);
				}
			};
		}
		this.transformRef = new WeakReference(transform);
		return transform;
	}

	public final void configure(OffsetStream sourceProfileStream, OffsetStream targetProfileStream, boolean useBpc,
			boolean excludeIntentProfilesFromDeviceLink) {
		this.converter = new ColorTransform(true, useBpc, excludeIntentProfilesFromDeviceLink);
		// Results cached for the previous profiles would not apply to the new converter.
		this.transformCache.clear();

		try {
			// The source profile is added before the target profile; if it throws
			// ProfileLoadException, the default CMYK profile is added in its place.
			this.converter.addProfileStream(sourceProfileStream.getBaseStream());
		} catch (ProfileLoadException le) {
			this.converter.addProfileStream(ColorProfiles.getDefaultCmyk().getStream());
		}

		try {
			this.converter.addProfileStream(targetProfileStream.getBaseStream());
		} catch (ProfileLoadException le) {
			this.converter.addProfileStream(ColorProfiles.getDefaultRgb().getStream());
		}

		// Caching is switched back on by every configure, whatever setCacheEnabled set before.
		this.cacheEnabled = true;
	}

	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		if (this.converter == null) {
			throw new ArgumentNullException("converter");
		}

		// Each channel takes one byte, so a pixel spans sourceChannels bytes in and
		// destinationChannels bytes out; for example, byte 0x80 becomes 128/255 ≈ 0.502, and an
		// output of 1.0 is written as TypeChecks.toByte(255.0).
		int sourceChannels = this.sourceFormat.getChannelsCount();
		int destinationChannels = this.destinationFormat.getChannelsCount();
		// These buffers are reused for every pixel, which is why transformCached stores clones.
		double[] inputDoubles = new double[sourceChannels];
		double[] outputDoubles = new double[destinationChannels];
		int sourceOffset = sourceByteOffset;
		int destOffset = destByteOffset;
		Action2<double[], double[]> trf = getTransform();
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset;
			int destIndex = destOffset;
			for (int i = 0; i < pixelCount; i++) {
				for (int j = 0; j < sourceChannels; j++) {
					inputDoubles[j] = (sourceBytes[(sourceIndex++)] & 0xFF) / 255.0D;
				}
				trf.invoke(inputDoubles, outputDoubles);
				for (int k = 0; k < destinationChannels; k++) {
					destBytes[destIndex++] = TypeChecks.toByte(outputDoubles[k] * 255.0D);
				}
			}
			// Rows are stepped by the line sizes rather than by the bytes their pixels used, so
			// any bytes past the pixels at a row's end are skipped.
			sourceOffset += this.sourceLineSize;
			destOffset += destLineSize;
		}
	}

	@Override
	protected void convertPlanes(Rectangle2 sourceRect, byte[][] sourcePlanes, int startRow, int rowOffset, int unused2,
			int rowCount, byte[] destBytes, int destByteOffset, int destLineSize,
			int sourceLineSize) {
		if (this.converter == null) {
			throw new ArgumentNullException("The converter is null");
		}

		int sourceChannels = this.sourceFormat.getChannelsCount();
		int destinationChannels = this.destinationFormat.getChannelsCount();
		double[] inputDoubles = new double[sourceChannels];
		double[] outputDoubles = new double[destinationChannels];

		// row is the flat index of the rectangle's first row in every plane, startRow plus top
		// times sourceLineSize, and each output row adds sourceLineSize.
		int row = startRow + sourceRect.getTop() * sourceLineSize;
		int destBitOffset = destByteOffset;

		// Columns run from left up to but not including getRight, and each column index reads the
		// same position in every channel plane sourcePlanes[k].
		int width = sourceRect.getRight();
		int left = sourceRect.getLeft();
		Action2<double[], double[]> trf = getTransform();
		for (int j = 0; j < rowCount; j++) {
			int destIndex = destBitOffset;
			for (int i = left; i < width; i++) {
				int sourceOffset = row + i;
				for (int k = 0; k < sourceChannels; k++) {
					inputDoubles[k] = (sourcePlanes[k][sourceOffset] & 0xFF) / 255.0D;
				}
				trf.invoke(inputDoubles, outputDoubles);
				for (int m = 0; m < destinationChannels; m++) {
					destBytes[(destIndex++)] = TypeChecks.toByte(outputDoubles[m] * 255.0D);
				}
			}
			destBitOffset += destLineSize;
			row += sourceLineSize;
		}
	}

	private void transformCached(double[] inputValues, double[] outputValues) {
		// tryGetValue hands back its value through this one-element array.
		double[][] cachedHolder = new double[1][];
		boolean found = this.transformCache.tryGetValue(inputValues, cachedHolder);
		double[] cache = cachedHolder[0];
		if (found) {
			System.arraycopy(cache, 0, outputValues, 0, cache.length);
		} else {
			this.converter.transformDoubles(inputValues, outputValues);
			// Both arrays are cloned because callers reuse their buffers; storing them directly
			// would let later pixels overwrite the stored key and value.
			this.transformCache.set_Item(inputValues.clone(), outputValues.clone());
		}
	}

	/**
	 * Compares double arrays by content, so the cache finds equal colors held in different array
	 * objects.
	 */
	private static class DoubleArrayComparer implements IEqualityComparer<double[]> {
		private DoubleArrayComparer() {
		}

		@Override
		public boolean equals(double[] objectA, double[] objectB) {
			return arraysEqual(objectA, objectB);
		}

		@Override
		public int getHashCode(double[] obj) {
			return hashArray(obj);
		}

		public final boolean arraysEqual(double[] a1, double[] a2) {
			if (a1.length != a2.length) {
				return false;
			}
			for (int i = 0; i < a1.length; i++) {
				// Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0, which
				// matches Double.hashCode used in hashArray.
				if (Double.doubleToLongBits(a1[i]) != Double.doubleToLongBits(a2[i])) {
					return false;
				}
			}
			return true;
		}

		public final int hashArray(double[] array) {
			int hash = 1;
			double[] values = array;
			int length = values.length;
			for (int elemIdx = 0; elemIdx < length; elemIdx++) {
				double d = values[elemIdx];

				// Example: for {0.0} the hash is 31 * 1 + Double.hashCode(0.0) = 31.
				hash = 31 * hash + Double.hashCode(d);
			}

			return hash;
		}

		public int hashCodeT(Object obj) {
			return hashArray((double[]) obj);
		}

		public boolean equalsT(Object objectA, Object objectB) {
			return arraysEqual((double[]) objectA, (double[]) objectB);
		}
	}
}
