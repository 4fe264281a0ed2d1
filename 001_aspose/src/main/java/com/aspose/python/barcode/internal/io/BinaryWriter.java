/*
 * Serializes booleans, integers, floating-point values, decimals, characters and strings as bytes
 * on a ByteStream, with each multibyte number written low byte first. Fixed-size scalars are
 * staged in a small reusable byte array and then handed to the stream in one write call.
 * Characters and strings are converted by the configured Encoding, which is UTF-8 unless another
 * is given. Wider numbers are built from narrower writers: writeDouble goes through writeLong, and
 * writeLong calls writeInt twice. Closing closes the underlying stream and sets a flag that the
 * checking writers test before writing.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

@Immutable
public class BinaryWriter implements CloseableIterator
{

    /**
     * Writes to ByteStream.nullStream with UTF-8; defaultWriter is built with this constructor.
     */
    protected BinaryWriter()
    {
        this(ByteStream.nullStream, Encoding.getUTF8());
    }

    public BinaryWriter(ByteStream output)
    {
        this(output, Encoding.getUTF8());
    }

    /**
     * All three preconditions are checked before any field is assigned. The largest write staged
     * in the 16-byte scratch buffer is four bytes.
     */
    public BinaryWriter(ByteStream output, Encoding encoding)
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
        this.output = output;
        this.encoding = encoding;
        this.buffer = new byte[16];
    }

    /**
     * Flushes first, so a caller that reads the stream sees every byte written through this
     * writer.
     */
    public ByteStream getOutput()
    {
        flush();
        return output;
    }

    public void dispose()
    {
        disposeResources(true);
    }
    
    @Override
    public void close()
    {
        disposeResources(true);
    }

    /**
     * Only the disposing path closes the output. On both paths the buffer and encoding are dropped
     * and closed is set, and that flag is what the checks in the writers test.
     */
    protected void disposeResources(boolean disposing)
    {
        if (disposing)
        {
            if (output != null)
            {
                output.close();
            }
        }
        buffer = null;
        encoding = null;
        closed = true;
    }

    public void flush()
    {
        output.flush();
    }

    /**
     * Delegates to the stream; the writer keeps no position of its own, because every write goes
     * straight to output.
     */
    public long seek(int offset, int origin)
    {
        if (closed)
        {
            throw new ObjectDisposedException("BinaryWriter", "Cannot seek a closed BinaryWriter");
        }
        return output.seek(offset, origin);
    }

    public void writeBoolean(boolean value)
    {
        if (closed)
        {
            throw new ObjectDisposedException("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        // A boolean takes one byte: 1 for true and 0 for false.
        buffer[0] = (byte)(value ? 1 : 0);
        output.write(buffer, 0, 1);
    }

    public void writeByte(byte value)
    {
        buffer[0] = value;
        output.write(buffer, 0, 1);
    }

    public void writeBytes(byte[] bytes, int offset, int count)
    {
        if (closed)
        {
            throw new ObjectDisposedException("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        if (bytes == null)
        {
            throw new ArgumentNullException("buffer");
        }
        output.write(bytes, offset, count);
    }

    public void writeBytes(byte[] bytes)
    {
        output.write(bytes, 0, bytes.length);
    }

    public void writeChar(char value)
    {
        if (closed)
        {
            throw new ObjectDisposedException("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        char[] chars = new char[1];
        chars[0] = value;
        // The encoded width depends on the encoding, so one char can produce more than one byte.
        byte[] bytes = this.encoding.getBytes(chars, 0, 1);
        output.write(bytes, 0, bytes.length);
    }

    public void writeChars(char[] chars)
    {
        if (closed)
        {
            throw new ObjectDisposedException("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }
        byte[] bytes = this.encoding.getBytes(chars, 0, chars.length);
        output.write(bytes, 0, bytes.length);
    }

    public void writeChars(char[] chars, int index, int count)
    {
        if (closed)
        {
            throw new ObjectDisposedException("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        if (chars == null)
        {
            throw new ArgumentNullException("chars");
        }
        byte[] bytes = this.encoding.getBytes(chars, index, count);
        output.write(bytes, 0, bytes.length);
    }

    public void writeShort(short value)
    {
        // Low byte first, so 0x1234 is written as 0x34 followed by 0x12.
        buffer[0] = (byte)value;
        buffer[1] = (byte)(value >> 8);
        output.write(buffer, 0, 2);
    }

    public void writeShort(int value)
    {
        // Keeps only the low 16 bits, so 0x12345 is written as 0x45, 0x23.
        writeShort((short)value);
    }

    public void writeInt(int value)
    {
        if (closed)
        {
            throw new ObjectDisposedException("BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        // Little-endian order, so 0x11223344 is written as 0x44, 0x33, 0x22, 0x11.
        buffer[0] = (byte)value;
        buffer[1] = (byte)(value >> 8);
        buffer[2] = (byte)(value >> 16);
        buffer[3] = (byte)(value >> 24);
        output.write(buffer, 0, 4);
    }

    public void writeInt(long value)
    {
    	// Truncates to the low 32 bits; writeLong relies on this to write each half separately.
    	writeInt((int)value);
    }

    public void writeLong(long value)
    {
    	// Writes the low 32 bits and then the high 32 bits, giving 8 bytes in little-endian order.
    	writeInt(value & 0xffffffffL);
    	writeInt(value >> 32);
    }

    public void writeUnsignedLong(long value)
    {
    	writeInt(value & 0xffffffffL);
    	// The unsigned shift fills with zeros, but writeInt keeps only the low 32 bits. The
    	// resulting bytes are therefore the same as those from writeLong.
    	writeInt(value >>> 32);
    }

    public void writeFloat(float value)
    {
        // Writes the raw IEEE 754 bit pattern, so a float takes 4 little-endian bytes.
        writeInt(Float.floatToIntBits(value));
    }

    public void writeDouble(double value)
    {
       // Writes the raw bit pattern as 8 bytes through writeLong.
       writeLong(Double.doubleToLongBits(value));
    }

    public void writeDecimal(Decimal value)
    {
        // The four ints from toIntBits are each written little-endian, in array order, for 16 bytes
        // in all.
        int[] bits = Decimal.toIntBits(value);
        byte[] bytes = new byte[16];
        // Manual convert int[] to byte[]
        	bytes[0] = (byte)bits[0];
    		bytes[0+1] = (byte)(bits[0] >> 8);
        	bytes[0+2] = (byte)(bits[0] >> 16);
    		bytes[0+3] = (byte)(bits[0] >> 24);

        	bytes[4] = (byte)bits[1];
    		bytes[4+1] = (byte)(bits[1] >> 8);
    		bytes[4+2] = (byte)(bits[1] >> 16);
    		bytes[4+3] = (byte)(bits[1] >> 24);
    		
        	bytes[8] = (byte)bits[2];
    		bytes[8+1] = (byte)(bits[2] >> 8);
    		bytes[8+2] = (byte)(bits[2] >> 16);
    		bytes[8+3] = (byte)(bits[2] >> 24);
    		
        	bytes[12] = (byte)bits[3];
    		bytes[12+1] = (byte)(bits[3] >> 8);
    		bytes[12+2] = (byte)(bits[3] >> 16);
    		bytes[12+3] = (byte)(bits[3] >> 24);
    		
        output.write(bytes, 0, 16);
    }

    public void writeString(String value)
    {
        if (closed)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ObjectDisposedException(
                "BinaryWriter", "Cannot write to a closed BinaryWriter");
        }
        // The prefix is the encoded byte count rather than the char count, so a reader knows
        // exactly how many bytes follow.
        write7BitEncodedInt(this.encoding.getByteCount(value));
        // The 512-byte chunk buffer is allocated on the first string and reused after that.
        // maxCharsPerChunk is the number of chars whose worst-case encoding still fits in 512
        // bytes; for example, it is 128 if getMaxByteCount(1) reports 4.
        if (this.charBuffer == null)
        {
        	this.charBuffer = new byte[512];
    		this.maxCharsPerChunk = 512 / this.encoding.getMaxByteCount(1);
        }
        int index = 0;
        int remaining = value.length();
        while (remaining > 0)
        {
            int count = remaining > maxCharsPerChunk ? maxCharsPerChunk : remaining;
            // A chunk that would end on a high surrogate is shortened by one char. This keeps the
            // surrogate pair together in the next getBytes call instead of splitting it across two
            // calls.
            if (count < remaining && count > 1 && Character.isHighSurrogate(value.charAt(index + count - 1))) count--;
            int bytes = this.encoding.getBytes(value, index, count, this.charBuffer, 0);
            output.write(this.charBuffer, 0, bytes);
            index += count;
            remaining -= count;
        }
    }

    /**
     * Writes seven bits per byte, low group first, and sets 0x80 on every byte except the last;
     * 300 becomes 0xAC, 0x02. The 0x1ffffff mask makes the shift act as unsigned, so a negative
     * value ends after five bytes.
     */
    protected void write7BitEncodedInt(int value)
    {
        do
        {
            int temp = (value >> 7) & 0x1ffffff;
            byte b = (byte)(value & 0x7f);
            if (temp != 0)
                b = (byte)((b & 0xff) | 0x80);
            writeByte(b);
            value = temp;
        } while (value != 0);
    }

    /**
     * Created when the class loads, over the null stream, and shared by every caller that uses it.
     */
    public static BinaryWriter defaultWriter = new BinaryWriter();



/**
 * The destination stream; every write is passed to it directly.
 */
protected ByteStream output;

private Encoding encoding;

/**
 * Scratch space for the fixed-size writes, reused from call to call.
 */
private byte[] buffer;

/**
 * Allocated on the first writeString call and reused for every string chunk.
 */
private byte [] charBuffer;

/**
 * Set together with charBuffer on the first writeString call.
 */
private int maxCharsPerChunk;

/**
 * Set only by disposeResources.
 */
private boolean closed;

private final static boolean debugEnabled = false; 



}
