/*
 * Reads little-endian primitives, length-prefixed strings and encoded characters from a
 * ByteStream. Fixed-size reads go through fillBuffer, which loads exactly the needed bytes into
 * the shared scratch array. readByte, readInt16, readInt32, readUInt16, readUInt64 and readDecimal
 * assemble their values from that array, and readInt64, readUInt32, readDouble and readFloat are
 * built on them. Character reads go through decodeChars, which feeds bytes one at a time to the
 * current encoding; readString instead decodes chunks with a decoder created once in the
 * constructor. After close or dispose the stream reference is dropped, and reads that check state
 * then throw ObjectDisposedException.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FormatException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.EndOfStreamException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Arrays;

public class BinaryReader implements Disposable
{
    private ByteStream stream;
    private CodePageEncoding encoding;
    /**
     * Scratch bytes that hold fillBuffer results and the partial byte sequence in decodeChars. The
     * constructor makes it at least 16 bytes, so readDecimal fits, and at least one character's
     * maximum byte count; ensureCapacity may grow it.
     */
    private byte[] buffer;
    private final ByteDecoder decoder;
    /**
     * Shared by read(), which uses only slot 0, and by readString, which replaces it on first use
     * with an array of encoding.getMaxByteCount(MAX_BUFFER_SIZE) chars.
     */
    private char[] charBuffer;
    /**
     * Holds one raw chunk of at most MAX_BUFFER_SIZE bytes for readString; it is allocated lazily.
     */
    private byte[] byteBuffer;
    private final static int MAX_BUFFER_SIZE = 128;
    private boolean disposed;


    public BinaryReader(final ByteStream input)
    {
        this(input, CodePageEncoding.getDefault());
    }

    public BinaryReader(final ByteStream input, final CodePageEncoding encoding)
    {
        if((input == null) || (encoding == null))
        {
            throw new ArgumentNullException("Input or CodePageEncoding is a null reference.");
        }

        if (!input.canRead())
        {
            throw new ArgumentException("The stream doesn't support reading.");
        }

        this.stream = input;
        this.encoding = encoding;
        // The decoder is fixed to the constructor's encoding, and only readString uses it.
        this.decoder = encoding.createDecoder();

        buffer = new byte[Math.max(16, encoding.getMaxByteCount(1))];
    }

    public ByteStream getBaseStream()
    {
        return this.stream;
    }

    public ByteStream getStream()
    {
        return this.stream;
    }

    public void close()
    {
        this.releaseResources(true);
        disposed = true;
    }

    /**
     * Closes the stream only when disposing is true, but always clears the buffers, encoding and
     * stream reference. Later reads therefore see a null stream with disposed set and throw
     * ObjectDisposedException.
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

        disposed = true;
        buffer = null;
        encoding = null;
        this.stream = null;
        this.charBuffer = null;
    }

    @Override
    public void dispose()
    {
        this.releaseResources(true);
    }

    /**
     * Loads exactly count bytes into buffer[0..count). It loops because one stream.read may return
     * fewer bytes than asked; a read of 0 means the stream ended early and raises
     * EndOfStreamException. count must not exceed buffer.length.
     */
    protected void fillBuffer(int count)
    {
        if (buffer != null && count > buffer.length)
        {
            throw new ArgumentOutOfRangeException("numBytes");
        }

        if (disposed)
        {
            throw new  ObjectDisposedException ("BinaryReader", "Cannot read from a closed BinaryReader.");
        }

		if (this.stream == null)
        {
            throw new  IOException ("Stream is invalid");
        }
        int offset = 0, moreBytesRead = 0;
        while (offset < count)
        {
            moreBytesRead = this.stream.read(buffer, offset, count - offset);
            if (moreBytesRead == 0)
            {
                throw new  EndOfStreamException ();
            }
            offset += moreBytesRead;
        }
    }

    /**
     * Decodes one character, then rewinds the stream by the bytes that took, so the position is
     * unchanged. A stream that cannot seek gives -1 without reading, and so does the end of the
     * stream.
     */
    public int peekChar()
    {
        if (this.stream == null)
        {
            if (disposed)
            {
                throw new  ObjectDisposedException ("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            else
            {
                throw new  IOException ("Stream is invalid");
            }
        }
        if (!stream.canSeek())
        {
            return -1;
        }
        char[] ch = new char[1];
        int[] numBytes = new int[1];
        numBytes[0] = 0;

        int readCount = decodeChars(ch, 0, 1, numBytes);
        // The rewind happens even when nothing was decoded, because numBytes counts every byte
        // consumed, including a trailing incomplete sequence.
        stream.setPosition(stream.getPosition() - numBytes[0]);
        if (readCount == 0)
        {
            return -1;
        }
        return ch[0];
    }

    /**
     * Returns the next decoded character as an int, or -1 when the stream has no more bytes.
     */
    public int read()
    {
        if (charBuffer == null)
        {
            charBuffer = new char[MAX_BUFFER_SIZE];
        }

        int numChars = read(charBuffer, 0, 1);
        if (numChars == 0)
        {
            return -1;
        }
        else
        {
            return charBuffer[0];
        }

    }

    /**
     * A raw passthrough to stream.read after argument checks; it may return fewer than count bytes
     * and does not throw at the end of the stream.
     */
    public int read(byte[] buffer, int index, int count)
    {
        if (this.stream == null)
        {
            if (disposed)
            {
                throw new  ObjectDisposedException ("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            else
            {
                throw new  IOException ("Stream is invalid");
            }
        }
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer is null");
        }
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException("index is less than 0");
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }
        if (buffer.length - index < count)
        {
            throw new ArgumentException("buffer is too small");
        }

        return this.stream.read(buffer, index, count);
    }

    /**
     * Returns the number of characters decoded, which is less than count only when the stream runs
     * out.
     */
    public int read(char[] buffer, int index, int count)
    {
        if (this.stream == null)
        {
            if (disposed)
            {
                throw new  ObjectDisposedException ("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            else
            {
                throw new  IOException ("Stream is invalid");
            }
        }
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer is null");
        }
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException("index is less than 0");
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }
        if (buffer.length - index < count)
        {
            throw new ArgumentException("buffer is too small");
        }
        return decodeChars(buffer, index, count, new int[]{ 0 });
    }

    /**
     * For each wanted character, appends one byte at a time to buffer from index 0 and decodes the
     * whole prefix. A multi-byte character is therefore emitted only once all its bytes are
     * present. bytesRead[0] counts every byte consumed across the call, and at end of stream the
     * characters read so far are returned.
     */
    private int decodeChars(final char[] buffer, int index, int count, final int[] bytesRead)
    {
        int charsRead = 0;
        bytesRead[0] = 0;

        while (charsRead < count)
        {
            int posBuf = 0;
            while (true)
            {
                ensureCapacity(posBuf + 1);
                int k = this.stream.readByte();

                // stream is EOF
                if (k == -1)
                {
                    return charsRead;
                }

                this.buffer[posBuf++] = (byte)k;
                bytesRead[0]++;

                final char[] decoded = new char[posBuf + 1];
                // Despite its name, byteReads holds the number of chars decoded from the prefix.
                final int byteReads = encoding.getChars(this.buffer, 0, posBuf, decoded, 0);
                // An incomplete multi-byte sequence decodes to U+FFFD; keep reading bytes until a whole char is decoded.
                if ((byteReads == 1) && (decoded[0] == '\uFFFD')) continue;
                else if (byteReads > 0)
                {
                    // A sequence that decodes to more chars than the caller has room left for
                    // throws rather than overrunning the target array.
                    if (byteReads > count - charsRead)
                    {
                        throw new ArgumentException("buffer is too small");
                    }
                    System.arraycopy(decoded, 0, buffer, index + charsRead, byteReads);
                    // Subtracts one because charsRead++ after the inner loop adds the last one.
                    // For example, 2 chars decoded at charsRead 0 give 1 here and 2 after the
                    // increment.
                    charsRead += byteReads - 1;
                    break;
                }
            }
            charsRead++;
        }
        return charsRead;
    }

    /**
     * Decodes an int stored 7 bits per byte, low group first, where a set high bit means another
     * byte follows. For example, bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 300. At most 5 bytes
     * are accepted, since five 7-bit groups cover all 32 bits.
     */
    protected int read7BitEncodedInt()
    {
        int ret = 0;
        int shift = 0;
        byte b;
        int count = 0;

        do
        {
            if (count == 5)
            {
                throw new FormatException("Too many bytes in what should have been a 7 bit encoded Int32.");
            }

            // readByte returns a signed byte; masking with 0x7F and testing 0x80 still pick out
            // the right bits.
            b = readByte();

            ret |= (b & 0x7F) << shift;
            shift += 7;
            count++;

        } while ((b & 0x80) != 0);

        return ret;
    }

    public boolean readBoolean()
    {
        return readByte() != 0;
    }

    public byte readByte()
    {
        fillBuffer(1);
        return buffer[0];
    }

    public byte readSByte()
    {
        fillBuffer(1);
        return buffer[0];
    }

    /**
     * Reads up to count bytes. If the stream ends early it returns a shorter array instead of
     * throwing, and a count of 0 gives an empty array.
     */
    public byte[] readBytes(int count)
    {
        if (stream == null)
        {
            if (disposed)
            {
                throw new  ObjectDisposedException ("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            else
            {
                throw new  IOException ("Stream is invalid");
            }
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }

        byte[] result = new byte[count];

        int readTotal = 0;
        while (readTotal < count)
        {
            int readCount = stream.read(result, readTotal, count - readTotal);
            if (readCount == 0)
            {
                break;
            }
            readTotal += readCount;
        }

        if (readTotal != count)
        {
            result = Arrays.copyOf(result, readTotal);
        }

        return result;
    }

    public char readChar()
    {
        char[] charTmp = readChars(1);
        assert charTmp.length == 1;
        return charTmp[0];
    }

    /**
     * Throws EndOfStreamException only when no character at all could be read; a partial read
     * returns a trimmed array.
     */
    public char[] readChars(int count)
    {
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }

        if (count == 0)
        {
            return new char[0];
        }

        char[] charArr = new char[count];
        int charsRead = read(charArr, 0, count);

        if (charsRead == 0)
        {
            throw new  EndOfStreamException ();
        }

        if (charsRead != charArr.length)
        {
            char[] chars = new char[charsRead];
            System.arraycopy(charArr, 0, chars, 0, charsRead);
            charArr = chars;
        }

        return charArr;
    }

    /**
     * Temporarily swaps the encoding field that decodeChars reads and restores it in finally, so
     * the previous encoding comes back even if reading throws.
     */
    public  char[] readCharsWithEncoding(final int count, CodePageEncoding encoding)
    {
        assert encoding != null;
        CodePageEncoding previousEncoding = this.encoding;
        this.encoding = encoding;
        try
        {
            return readChars(count);
        }
        finally
        {
            this.encoding = previousEncoding;
        }

    }

    /**
     * Reads a 16-byte decimal: three little-endian ints forming a 96-bit unsigned magnitude (lo,
     * mid, hi), then flags holding the sign in bit 31 and the scale in bits 16-23. For example,
     * magnitude 12345 with scale 2 gives 123.45.
     */
    public Decimal readDecimal()
    {
        int lo, mid, hi;
        fillBuffer(16);

        lo = (buffer[0] & 0xFF) | ((buffer[1] & 0xFF) << 8) |
                ((buffer[2] & 0xFF) << 16) | ((buffer[3] & 0xFF) << 24);
        mid = (buffer[4] & 0xFF) | ((buffer[5] & 0xFF) << 8) |
                ((buffer[6] & 0xFF) << 16) | ((buffer[7] & 0xFF) << 24);
        hi = (buffer[8] & 0xFF) | ((buffer[9] & 0xFF) << 8) |
                ((buffer[10] & 0xFF) << 16) | ((buffer[11] & 0xFF) << 24);

        int flags = (buffer[12] & 0xFF) | ((buffer[13] & 0xFF) << 8) |
                ((buffer[14] & 0xFF) << 16) | ((buffer[15] & 0xFF) << 24);

        // Masking with 0xFFFFFFFFL treats each int as unsigned, so a set top bit does not
        // sign-extend into the higher words.
        java.math.BigInteger magnitude = java.math.BigInteger.valueOf(hi & 0xFFFFFFFFL).shiftLeft(64)
                .or(java.math.BigInteger.valueOf(mid & 0xFFFFFFFFL).shiftLeft(32))
                .or(java.math.BigInteger.valueOf(lo & 0xFFFFFFFFL));
        // flags is negative exactly when bit 31, the sign bit, is set.
        if (flags < 0)
        {
            magnitude = magnitude.negate();
        }

        return new Decimal(new java.math.BigDecimal(magnitude, (flags >> 16) & 0xFF));

    }

    public double readDouble()
    {
        return Double.longBitsToDouble(readInt64());
    }

    /**
     * Little-endian: bytes 0x34 0x12 give 0x1234, and the cast keeps the sign of bit 15.
     */
    public short readInt16()
    {
        fillBuffer(2);
        return ((short)(buffer[0] & 0xFF | (buffer[1] & 0xFF) << 8));
    }

    public int readInt32()
    {
        fillBuffer(4);
        return ((buffer[0] & 0xFF) | ((buffer[1] & 0xFF) << 8) |
                ((buffer[2] & 0xFF) << 16) | ((buffer[3] & 0xFF) << 24));
    }

    /**
     * The low four bytes come first. readUInt32 zero-extends each half, so lo's top bit cannot
     * spill into the high word when the halves are ORed.
     */
    public long readInt64()
    {
        long lo;
        lo = readUInt32();

        long hi;
        hi = readUInt32();

        return (hi << 32) | lo;
    }

    /**
     * Reads a 7-bit-encoded length in bytes, then that many bytes, decoded by decoder. A length of
     * 0 returns the empty string without reading further.
     */
    public String readString()
    {
        int currPos = 0;
        int n, stringLength, readLength, charsRead;

        // Length of the string in bytes, not chars
        stringLength = read7BitEncodedInt();

        if (stringLength < 0)
        {
            throw new  IOException ("Invalid binary file (string len < 0)");
        }

        if (stringLength == 0)
        {
            return StringHelper.EMPTY;
        }

        // Allocating both arrays together replaces any charBuffer that read() created; it is sized
        // by the encoding's maximum bytes for 128 chars.
        if (byteBuffer == null)
        {
            charBuffer = new char[encoding.getMaxByteCount(MAX_BUFFER_SIZE)];
            byteBuffer = new byte[MAX_BUFFER_SIZE];
        }

        // Decode in chunks of at most MAX_BUFFER_SIZE bytes; short strings are returned directly.
        TextBuilder2 sb = null;
        do
        {
            // For example, a 300-byte string is requested as 128, 128 and 44 bytes. stream.read
            // may return fewer, and currPos advances only by what arrived.
            readLength = ((stringLength - currPos) > MAX_BUFFER_SIZE) ? MAX_BUFFER_SIZE : (stringLength - currPos);

            n = stream.read(this.byteBuffer, 0, readLength);
            if (n == 0)
            {
                throw new  EndOfStreamException ();
            }
            charsRead = decoder.getChars(byteBuffer, 0, n, charBuffer, 0);
            // When the first read returns the whole string, it is built directly from charBuffer
            // without a TextBuilder2.
            if ((sb == null) && (n == stringLength))
            {
                return StringHelper.newString(charBuffer, 0, charsRead);
            }

            if (sb == null)
            {
                sb = new TextBuilder2(stringLength);
            }

            sb.append(charBuffer, 0, charsRead);
            currPos += n;
        } while (currPos < stringLength);

        return sb.toString();
    }

    public float readFloat()
    {
        return Float.intBitsToFloat(readInt32());
    }

    public float readSingle()
    {
        return readFloat();
    }

    public int readUInt16()
    {
        fillBuffer(2);
        return buffer[0] & 0xFF | ((buffer[1] & 0xFF) << 8);
    }

    /**
     * The mask gives the range 0 to 2^32 - 1.
     */
    public long readUInt32()
    {
        return readInt32() & 0xFFFFFFFFL;
    }

    /**
     * Uses the same 8-byte little-endian layout as readInt64; values of 2^63 or more come back as
     * negative longs.
     */
    public long readUInt64()
    {
        fillBuffer(8);
        long loWord = ((long)buffer[0] & 0xFFL) | (((long)buffer[1] & 0xFFL) << 8) |
                (((long)buffer[2] & 0xFFL) << 16) | (((long)buffer[3] & 0xFFL) << 24);

        long hiWord = ((long)buffer[4] & 0xFFL) | (((long)buffer[5] & 0xFFL) << 8) |
                (((long)buffer[6] & 0xFFL) << 16) | (((long)buffer[7] & 0xFFL) << 24);

        return (hiWord & 0xFFFFFFFFL)<<32| (loWord & 0xFFFFFFFFL);

    }

    /**
     * Makes index additionalCapacity - 1 valid by growing buffer to exactly additionalCapacity
     * bytes, keeping its contents.
     */
    private void ensureCapacity(int additionalCapacity)
    {
        if (buffer.length <= additionalCapacity)
        {
            byte[] temp = new byte[additionalCapacity];
            System.arraycopy(buffer, 0, temp, 0, buffer.length);
            buffer = temp;
        }
    }

}
