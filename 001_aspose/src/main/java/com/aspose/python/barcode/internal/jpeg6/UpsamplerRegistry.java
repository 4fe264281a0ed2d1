package com.aspose.python.barcode.internal.jpeg6;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.exceptions.MessageDetail;
import com.aspose.python.barcode.internal.jpeg2.StreamFormatException;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;

/**
 Keeps the up-samplers to be used for up-sampling the
 subsampled components of the JPEG image.
 **/
public class UpsamplerRegistry
{
	/**
	 Constructs the up-sampler registry by selecting the
	 appropriate up-samplers for each component indicated in the scan header.
	 
	 @param state The initial decoder state.
	 **/
	public UpsamplerRegistry(DecoderState state)
	{
		// Row stride is the frame height, read as unsigned 16-bit, divided by the max horizontal
		// factor and rounded up. Height 100 with factor 3 gives 34. Every non-passthrough
		// up-sampler shares this stride.
		final int rowStride = com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath.ceilDivide(state.getFrame().getPitch() & 0xFFFF, state.getFrame().getOriginX());

		// One up-sampler is registered per scan component, keyed by the id as the scan gives it. A
		// repeated id keeps the last choice.
		for (int i = 0; i < state.getScanInfo().componentIds.length; i++)
		{
			final int componentId = state.getScanInfo().componentIds[i];
			ComponentInfo componentInfo = null;

			// Frame component ids are compared as unsigned bytes, and the first match wins.
			for (int j = 0; j < state.getFrame().getSymbols().length; j++)
			{
				if ((state.getFrame().getSymbols()[j].getComponentId() & 0xFF) == componentId)
				{
					componentInfo = state.getFrame().getSymbols()[j];
					break;
				}
			}

			// A scan id with no matching frame component stops decoding here, rather than
			// producing an image with a missing plane.
			if (componentInfo == null)
			{
				throw new ImageException(StringHelper.empty, new TruncatedException("Corrupted Jpeg scan component id definition. Cannot load image."));
			}

			// The tests below accept only a ratio of one or two between each max factor and the
			// component's values, checked in this order. For max factors 2 and 2, a component with
			// 1 and 1 gets the replicating up-sampler. Any other ratio throws.
			if ((componentInfo.getDcTableId() & 0xFF) == state.getFrame().getOriginX()
				&& (componentInfo.getAcTableId() & 0xFF) == state.getFrame().getTileWidth())
			{
				upsamplers.set(new Integer(componentId), new PassthroughUpsampler());
			}
			else
			{
				if ((componentInfo.getDcTableId() & 0xFF) * 2 == state.getFrame().getOriginX()
					&& (componentInfo.getAcTableId() & 0xFF) == state.getFrame().getTileWidth())
				{
					upsamplers.set(new Integer(componentId), new HorizontalUpsampler(rowStride));
				}
				else
				{
					if ((componentInfo.getDcTableId() & 0xFF) == state.getFrame().getOriginX()
						&& (componentInfo.getAcTableId() & 0xFF) * 2 == state.getFrame().getTileWidth())
					{
						upsamplers.set(new Integer(componentId), new VerticalUpsampler(rowStride));
					}
					else
					{
						if ((componentInfo.getDcTableId() & 0xFF) * 2 == state.getFrame().getOriginX()
							&& (componentInfo.getAcTableId() & 0xFF) * 2 == state.getFrame().getTileWidth())
						{
							upsamplers.set(new Integer(componentId), new ReplicateUpsampler(rowStride));
						}
						else
						{
							throw new StreamFormatException("Component configuration", new MessageDetail("Jpeg component configuration not supported."));
						}
					}
				}
			}
		}
	}

	/**
	 * Field initializers run before the constructor body, so this map already exists when the
	 * constructor fills it.
	 */
	private final HashDictionary<Integer, PixelStep> upsamplers = new HashDictionary<Integer, PixelStep>();

	/**
	 Gets the up-sampler for the specified component.
	 
	 @param componentId The component id of the component to up-sampled.
	 @return The up-sampler for the component with the specified id.
	 **/
	public final PixelStep getUpsampler(int componentId)
	{
		return upsamplers.get(new Integer(componentId));
	}

	/**
	 A component up-sampler.
	 **/
	static class PassthroughUpsampler implements PixelStep
	{
		/**
		 Performs no up-sampling on the component.
		 
		 This method performs no operations on the actual
		 data of the component. It is used when no up-sampling is needed.
		 
		 @param buffer The component to perform up-sampling on.
		 @param bufferOffset The column offset of the sample.
		 @param position The row of the sample.
		 **/
		@Override
		public final void step(short[] buffer, int bufferOffset, int position)
		{
		}
	}

	/**
	 A component up-sampler.
	 **/
	static class HorizontalUpsampler implements PixelStep
	{
		/**
		 Creates a new horizontal up-sampler to up-sample with the specified
		 component row length.
		 
		 @param stride The component row length.
		 **/
		public HorizontalUpsampler(int stride)
		{
			this.stride = stride;
		}

		private final int stride;

		/**
		 Copies the sample and the sample below it into the next column.
		 
		 @param buffer The component to perform up-sampling on.
		 @param bufferOffset The column offset of the sample.
		 @param position The row of the sample.
		 **/
		@Override
		public final void step(short[] buffer, int bufferOffset, int position)
		{
			// With stride 8, row 2 and column 4, index 20 is copied to 21 and index 28 to 29. The
			// next column and the row below must lie inside the buffer.
			int currentIdx = position * stride + bufferOffset;
			int nextRowoffset = currentIdx + stride;
			int idx1 = currentIdx + 1;
			int idx2 = nextRowoffset;
			int idx3 = nextRowoffset + 1;

			buffer[idx1] = buffer[currentIdx];
			buffer[idx3] = buffer[idx2];
		}
	}

	/**
	 A component up-sampler.
	 **/
	static class VerticalUpsampler implements PixelStep
	{
		/**
		 Creates a new vertical up-sampler to up-sample with the specified 
		 component row length.
		 
		 @param stride The component row length.
		 **/
		public VerticalUpsampler(int stride)
		{
			this.stride = stride;
		}

		private final int stride;

		/**
		 Copies the sample and its right neighbour into the next row.
		 
		 @param buffer The component to perform up-sampling on.
		 @param bufferOffset The column offset of the sample.
		 @param position The row of the sample.
		 **/
		@Override
		public final void step(short[] buffer, int bufferOffset, int position)
		{
			// With stride 8, row 2 and column 4, index 20 goes to 28 and index 21 to 29. The right
			// neighbour must already hold its own sample.
			int currentIdx = position * stride + bufferOffset;
			int nextRowoffset = currentIdx + stride;
			int idx1 = currentIdx + 1;
			int idx2 = nextRowoffset;
			int idx3 = nextRowoffset + 1;

			buffer[idx2] = buffer[currentIdx];
			buffer[idx3] = buffer[idx1];
		}
	}

	/**
	 A component up-sampler.
	 **/
	static class ReplicateUpsampler implements PixelStep
	{
		/**
		 Creates a new replication up-sampler to up-sample
		 with the specified component row length.
		 
		 @param stride The component row length.
		 **/
		public ReplicateUpsampler(int stride)
		{
			this.stride = stride;
		}

		private final int stride;

		/**
		 Replicates the sample into the 2x2 block it starts.
		 
		 @param buffer The component to perform up-sampling on.
		 @param bufferOffset The column offset of the sample.
		 @param position The row of the sample.
		 **/
		@Override
		public final void step(short[] buffer, int bufferOffset, int position)
		{
			// With stride 8, row 2 and column 4, index 20 fills 21, 28 and 29.
			int currentIdx = position * stride + bufferOffset;
			int idx1 = currentIdx + 1;
			int idx2 = currentIdx + stride;
			int idx3 = idx2 + 1;

			buffer[idx1] = buffer[currentIdx];
			buffer[idx2] = buffer[currentIdx];
			buffer[idx3] = buffer[currentIdx];
		}
	}
}
