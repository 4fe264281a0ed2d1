package com.aspose.python.barcode.internal.jpeg3;

/// <summary>
/// Common functionality of JPEG codecs.
/// </summary>

public abstract class JpegCodec
{
    /// <summary>
    /// Constructs a <see cref="ResidualCodec" /> instance writing to the
    /// given <paramref name="output" />.
    /// </summary>
    /// <param name="output">
    /// The stream the bit stream writer writes to.
    /// </param>
    /// <param name="frameParams">
    /// Information about the frame being processed.
    /// </param>
    /// <param name="params">
    /// Parameters applied to the codec.
    /// </param>
    /// <returns>
    /// An instance of <see cref="ResidualCodec" /> writing to
    /// <paramref name="output" />.
    /// </returns>
    protected static ResidualCodec createDecoder(JpegOutputStream output, FrameParameters frameParams, LseParameters params)
    {
        // initialise bit stream writer and residual codec.
        JpegComponentState state = BaseImageEncoder.createSource(frameParams);
        // The bit writer wraps output, so the codec's bits reach that stream.
        BitWriter bwriter = new BitWriter(output);
        ResidualCodec codec = new ResidualCodec(state, frameParams, bwriter);

        // Parameters are applied after construction, overriding whatever the codec started with.
        codec.encodeFrame(params);
        return codec;
    }

    /// <summary>
    /// Writes the full JPEG bit stream to a given
    /// <paramref name="output" /> stream.
    /// </summary>
    /// <param name="output">
    /// The output <see cref="JpegOutputStream" /> to write
    /// the bit stream to.
    /// </param>
    public abstract void writeSegment(JpegOutputStream output);

    /// <summary>
    /// Creates an instance of <see cref="RowBuffer" /> for interacting with
    /// a the samples in a given <paramref name="strip" /> of a given
    /// <paramref name="frame" />.
    /// </summary>
    /// <param name="index">The index of the component being buffered.</param>
    /// <param name="data">The strip data.</param>
    /// <param name="offset">The offset within <paramref name="data" /> to
    /// start.</param>
    /// <param name="frame">Information about the frame being buffered.</param>
    /// <param name="width">The width of the strip.</param>
    /// <returns>A <see cref="RowBuffer" /> to interact with the
    /// samples.</returns>
    public static RowBuffer createSource(int index, byte[] data, int offset, FrameParameters frame, int width)
    {
        // Calc strided parameters.
        int bytes_per_sample = (frame.getTolerance() + 7) / 8;
        return new StridedBuffer(data, offset, bytes_per_sample, bytes_per_sample * width);
    }
}
