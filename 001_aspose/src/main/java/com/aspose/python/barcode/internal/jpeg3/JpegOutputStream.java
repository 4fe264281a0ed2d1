package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;

/// <summary>
/// The jpeg output stream.
/// </summary>

public class JpegOutputStream extends StreamContainer
{
    /// <summary>
    /// Initializes a new output stream instance.
    /// </summary>
    /// <param name="valueBaseStream">byte stream</param>
    public JpegOutputStream(ByteStream valueBaseStream)
    {
        super(valueBaseStream);
    }

    /// <summary>
    /// Initializes a new output stream instance.
    /// </summary>
    /// <param name="strm">byte stream</param>
    /// <param name="owner">byte stream owner</param>
    public JpegOutputStream(ByteStream strm, boolean owner)
    {
        super(strm, owner);
    }

    /// <summary>
    /// Writes a uint16 value to the stream.
    /// </summary>
    /// <param name="value">16 bit unsigned int.</param>
    public final void writeUInt16(int value)
    {
        // Checks the stream is not disposed. Only the low 16 bits are used, high byte first, e.g.
        // 0x1234 writes 0x12 then 0x34.
        checkNotDisposed();
        getBaseStream().writeByte((byte)((value & 65535) >> 8));
        getBaseStream().writeByte((byte)(value & 65535 & 255));
    }

}
