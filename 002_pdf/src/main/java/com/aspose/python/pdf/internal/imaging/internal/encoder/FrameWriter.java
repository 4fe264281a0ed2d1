package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

/**
 * Drives one frame through a codec, building one channel per component from the buffer and shift
 * at the same index.
 */
public class FrameWriter extends ChannelEncoder {

	/**
	 * Initializes a new instance of the {@link FrameWriter} class.
	 * 
	 * @param buffers
	 *            The buffers.
	 * @param shifts
	 *            The shifts.
	 * @param params
	 *            The params.
	 */
	public FrameWriter(PixelBuffer[] buffers, int[] shifts, EncodingParams params) {
		// The arrays are kept as given, so later changes by the caller show up in write.
		this.buffers = buffers;
		this.shifts = shifts;
		this.params = params;
	}

	/**
	 * Writes frames.
	 */
	@Override
	public void write(IccStreamReader reader) {
		PredictiveCodecBase codec = createEncoder(reader, params, params.getWidth());
		int count = params.getComponentCount();
		ChannelData[] channels = new ChannelData[count];
		int[] precisions = params.getChannelPrecisions();
		// buffers, shifts and the precision array must each hold at least getComponentCount()
		// entries, or indexing fails here.
		for (int i = 0; i < count; i++) {
			channels[i] = createChannel(i, this.buffers[i], this.shifts[i], params, precisions[i]);
		}

		// Channels and the codec are built before the mode is checked, so an unknown mode throws
		// only after that work is done.
		switch (params.getMode()) {
		case 1:
			codec.decodeChannels(channels);
			break;
		case 2:
			codec.storeChannels(channels);
			break;
		// Only modes 1 and 2 are accepted.
		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	/** The buffers. */
	private final PixelBuffer[] buffers;

	/** The shifts. */
	private final int[] shifts;

	/** The params. */
	private final EncodingParams params;
}
