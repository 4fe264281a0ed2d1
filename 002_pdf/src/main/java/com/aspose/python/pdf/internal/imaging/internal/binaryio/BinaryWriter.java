/*
 * Writes values to a ByteStream in the forms BinaryReader reads back: primitives little-endian,
 * strings and characters in a CodePageEncoding, and decimals in a 16-byte layout. Integer and bool
 * writes stage bytes in a 16-byte scratch array before one stream.write. writeInt64, writeUInt64
 * and write(double) split values into two 4-byte writes, low half first. writeString writes the
 * encoded byte length as a 7-bit-encoded int, then the text in chunks that fit a 512-byte buffer.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class BinaryWriter implements Disposable
{
    /**
     * A shared writer over ByteStream.Null that uses the default encoding.
     */
    public static BinaryWriter _null = new BinaryWriter();
    protected ByteStream stream;
    private CodePageEncoding encoding;
    /**
     * Scratch space for primitive writes of up to four bytes.
     */
    private byte[] buffer;
    /**
     * Holds encoded bytes, not chars, for one writeString chunk; it is allocated lazily at 512
     * bytes.
     */
    private byte[] charBuffer;
    /**
     * The number of chars whose encoding is guaranteed to fit in 512 bytes, worked out from the
     * encoding's maximum bytes per char.
     */
    private int maxCharsPerChunk;
    private boolean disposed;

    protected BinaryWriter()
    {
        this(ByteStream.Null, CodePageEncoding.getDefault());
    }

    public BinaryWriter(final ByteStream output)
    {
        this(output, CodePageEncoding.getDefault());
    }

    public BinaryWriter(final ByteStream output, final CodePageEncoding encoding)
    {
        if (output == null)
        {
            throw new ArgumentNullException("output");

        }

        if (encoding == null)
        {
            throw new ArgumentNullException("encoding");

        }

        if (!output.canWrite())
        {
            throw new ArgumentException("Stream does not support writing or already closed.");

        }

        this.stream = output;
        this.encoding = encoding;
        buffer = new byte[16];
    }

    /**
     * Flushes first, so the returned stream holds everything written so far.
     */
    public ByteStream getBaseStream()
    {
        flush();
        return this.stream;

    }

    public void close()
    {
        this.releaseResources(true);

    }

    @Override
    public void dispose()
    {
        this.releaseResources(true);

    }

    /**
     * Closes the stream only when disposing is true, but always clears buffer and encoding and
     * sets disposed; the stream reference is kept.
     */
    protected void releaseResources(boolean disposing)
    {
        if (disposing)
        {
            if (this.stream != null)
            {
                this.stream.close();
            }

        }

        buffer = null;
        encoding = null;
        disposed = true;

    }

    public void flush()
    {
        stream.flush();

    }

    public long seek(int offset, int origin)
    {
        if (disposed)
        {
            throw new  ObjectDisposedException ("BinaryWriter", "Cannot seek a closed BinaryWriter");
        }
        return stream.seek(offset, origin);
    }

    public void write(boolean value)
    {
        if (disposed)
        {
            throw new  ObjectDisposedException ("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        buffer[0] = (byte)(value ? 1 : 0);
        stream.write(buffer, 0, 1);

    }

    public void write(byte value)
    {
        buffer[0] = value;
        stream.write(buffer, 0, 1);

    }

    public void write(byte[] buffer, int index, int count)
    {
        if (disposed)
        {
            throw new  ObjectDisposedException ("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }
        stream.write(buffer, index, count);

    }

    public void write(byte[] buffer)
    {
        stream.write(buffer, 0, buffer.length);

    }

    public void write(char ch)
    {
        if (disposed)
        {
            throw new  ObjectDisposedException ("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        char[] ch2 = new char[1];
        ch2[0] = ch;
        byte[] data = encoding.getBytes(ch2, 0, 1);
        stream.write(data, 0, data.length);

    }

    public void write(char[] chars)
    {
        if (disposed)
        {
            throw new  ObjectDisposedException ("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }

        byte[] data = encoding.getBytes(chars, 0, chars.length);
        stream.write(data, 0, data.length);

    }

    public void write(char[] chars, int index, int count)
    {
        if (disposed)
        {
            throw new  ObjectDisposedException ("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }

        byte[] data = encoding.getBytes(chars, index, count);
        stream.write(data, 0, data.length);

    }

    /**
     * Writes the low byte, then the high byte; for example, 0x1234 becomes 0x34 0x12.
     */
    public void write(short value)
    {
        buffer[0] = ((byte)value);
        buffer[1] = ((byte)(value >> 8));
        stream.write(buffer, 0, 2);

    }

    public void writeInt16(int value)
    {
        write((short) value);

    }

    public void writeInt32(int value)
    {
        write(value);

    }

    public void writeBoolean(boolean value)
    {
        write(value);

    }

    public void writeByte(byte value)
    {
        write(value);

    }

    public void writeBytes(byte[] buffer)
    {
        write(buffer);

    }

    public void writeBytes(byte[] buffer, int index, int count)
    {
        write(buffer, index, count);

    }

    /**
     * Little-endian: 0x12345678 is written as 78 56 34 12.
     */
    public void write(int value)
    {
        if (disposed)
        {
            throw new  ObjectDisposedException ("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        buffer[0] = ((byte)value);
        buffer[1] = ((byte)(value >> 8));
        buffer[2] = ((byte)(value >> 16));
        buffer[3] = ((byte)(value >> 24));

        stream.write(buffer, 0, 4);

    }

    /**
     * Keeps only the low 32 bits and writes them as four bytes through write(int).
     */
    public void write(long value_)
    {
        write((int)value_);

    }

    /**
     * Writes eight bytes, low 32 bits first, as two write(long) calls of four bytes each, matching
     * readInt64.
     */
    public void writeInt64(long value)
    {
        write(value & 0xFFFFFFFFL);
        write(value >> 32);

    }

    /**
     * The (int) cast in write(long) keeps the same low 32 bits after >>> as after >>, so this
     * writes the same eight bytes as writeInt64.
     */
    public void writeUInt64(long value)
    {
        write(value & 0xFFFFFFFFL);
        write(value >>> 32);

    }

    public void write(float value)
    {
        write(Float.floatToIntBits(value));

    }

    /**
     * Writes the raw IEEE bits through writeInt64, the layout readDouble expects.
     */
    public void write(double value_)
    {
        writeInt64(Double.doubleToLongBits(value_));

    }

    /// The value in the 16-byte decimal layout: a 96-bit unsigned integer (lo, mid, hi) and a flags
    /// int holding the scale (0 to 28) in bits 16-23 and the sign in bit 31.
    public void writeDecimal(final java.math.BigDecimal value)
    {
        // A negative scale becomes scale 0, because the flags only hold scales from 0 up. For
        // example, 1.2E+3 (unscaled 12, scale -2) becomes 1200 at scale 0.
        java.math.BigDecimal scaled = value.scale() < 0 ? value.setScale(0) : value;
        // More than 28 fraction digits are rounded half-even down to 28.
        if (scaled.scale() > 28)
        {
            scaled = scaled.setScale(28, java.math.RoundingMode.HALF_EVEN);
        }
        java.math.BigInteger magnitude = scaled.unscaledValue().abs();
        // The unscaled magnitude must fit in the 96 bits of lo, mid and hi.
        if (magnitude.bitLength() > 96)
        {
            throw new ArithmeticException("Value was either too large or too small for a Decimal.");
        }
        // Each intValue call takes the low 32 bits of its shifted magnitude, giving the lo, mid
        // and hi words.
        int[] bits = new int[]
            {
                magnitude.intValue(), magnitude.shiftRight(32).intValue(), magnitude.shiftRight(64).intValue(),
                (scaled.scale() << 16) | (scaled.signum() < 0 ? 0x80000000 : 0)
            };
        // Each int is stored little-endian in order, matching how readDecimal reassembles them.
        byte[] buffer = new byte[]
            {
                (byte)bits[0], (byte)(bits[0] >> 8), (byte)(bits[0] >> 16), (byte)(bits[0] >> 24),
                (byte)bits[1], (byte)(bits[1] >> 8), (byte)(bits[1] >> 16), (byte)(bits[1] >> 24),
                (byte)bits[2], (byte)(bits[2] >> 8), (byte)(bits[2] >> 16), (byte)(bits[2] >> 24),
                (byte)bits[3], (byte)(bits[3] >> 8), (byte)(bits[3] >> 16), (byte)(bits[3] >> 24)
                 };

        stream.write(buffer, 0, buffer.length);

    }

    public void writeString(String value)
    {
        if (disposed)
        {
            throw new  ObjectDisposedException ("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }

        // The prefix is the byte count of the whole encoded string, not its char count, so
        // readString knows how many bytes to consume.
        write7BitEncodedInt(this.encoding.getByteCount(value));

        if (this.charBuffer == null)
        {
            this.charBuffer = new byte[512];
            // For example, an encoding with at most 3 bytes per char gives 170 chars per chunk,
            // which is at most 510 bytes.
            this.maxCharsPerChunk = 512 / (this.encoding.getMaxByteCount(1));
        }

        int currentI = 0;
        int localCharCount = value.length();
        while (localCharCount > 0)
        {
            int charCount = (localCharCount > this.maxCharsPerChunk) ? this.maxCharsPerChunk : localCharCount;
            // Shortens the chunk by one when it would end on a high surrogate, so a surrogate pair
            // is always encoded within one chunk.
            if ((charCount < localCharCount) && (charCount > 1) && Character.isHighSurrogate(value.charAt(currentI + charCount - 1))) charCount--;
            int byteLen = this.encoding.getBytes(value, currentI, charCount, this.charBuffer, 0);
            this.stream.write(this.charBuffer, 0, byteLen);
            currentI += charCount;
            localCharCount -= charCount;
        }
    }

    protected void write7BitEncodedInt(int value)
    {
        // Write out an int 7 bits at a time.  The high bit of the byte, 
        // when on, tells reader to continue reading more bytes.
        long v = (long)value & 0xFFFFFFFFL;   // support negative numbers
        do
        {
            // For example, 300 writes 0xAC, then 0x02. A negative value is taken as unsigned
            // 32-bit and takes five bytes. The 0x01ffffff mask keeps the 25 bits left after
            // shifting 7 off 32.
            int highBit = (int)((v >> 7) & 0x01ffffffL);
            byte b = (byte)(v & 0x7F);
            if (highBit != 0)
            {
                b = (byte)(b | 0x80);
            }
            write(b);
            v = highBit;
        } while (v != 0);

    }

}
