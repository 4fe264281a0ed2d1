/*
 * Reads little-endian numbers, 7-bit length-prefixed strings and encoded characters from a
 * ByteStream. Fixed-size reads call fillBuffer, which loops until the shared byte buffer holds the
 * requested count, and the typed readers then assemble values from its first bytes. Character
 * reads decode one byte at a time through readCharsInternal with the current encoding, while
 * readString decodes chunks with the decoder taken at construction. Closing closes the stream and
 * nulls the stream and buffers, and later reads throw ObjectDisposedException.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.ArrayHelper;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.EndOfStreamException;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;
import com.aspose.python.barcode.internal.ms.System.Text.Decoder;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class BinaryReader implements CloseableIterator {
    private ByteStream stream;
    private Encoding encoding;
    /**
     * Scratch space for fixed-size reads and for bytes accumulated while decoding one character;
     * ensureCapacity grows it.
     */
    private byte[] buffer;
    /**
     * Taken once from the constructor's encoding and used only by readString, so readCharsWith's
     * temporary encoding does not affect it.
     */
    private final Decoder decoder;
    /**
     * Created lazily: readCharacter makes it 128 chars, and readString sizes it by
     * getMaxByteCount(128).
     */
    private char[] charBuffer;
    /**
     * 128-byte chunk buffer for readString; while it is null, readString also reallocates
     * charBuffer.
     */
    private byte[] stringByteBuffer;
    private static final int CHAR_BUFFER_SIZE = 128;
    private boolean closed;
    private static final boolean LEAVE_OPEN = false;

    public BinaryReader(ByteStream byteStreamValue) {
        this(byteStreamValue, Encoding.getUTF8());
    }

    public BinaryReader(ByteStream byteStreamValue, Encoding encodingValue) {
        if (byteStreamValue == null || encodingValue == null) {
            throw new ArgumentNullException("Input or Encoding is a null reference.");
        }
        if (!byteStreamValue.canRead()) {
            throw new ArgumentException("The stream doesn't support reading.");
        }
        stream = byteStreamValue;
        encoding = encodingValue;
        decoder = encodingValue.getDecoder();
        // At least 16 bytes so readGuid and readUInt64 fit; fillBuffer rejects any request larger
        // than the buffer.
        buffer = new byte[Math.max(16, encodingValue.getMaxByteCount(1))];

    }

    public ByteStream getBaseStream() {
        return this.stream;
    }

    public void closeReader() {
        disposeResources(true);
        this.closed = true;
    }

    protected void disposeResources(boolean disposing) {
        // Closes the underlying stream only when disposing is true; the reader's own references
        // are cleared either way.
        if (disposing && this.stream != null) {
            this.stream.close();
        }
        this.closed = true;
        this.buffer = null;
        this.encoding = null;
        this.stream = null;
        this.charBuffer = null;
    }

    @Override
    public void close() {
        disposeResources(true);
    }

    protected void fillBuffer(int numBytes) {
        // When buffer is null after close, the size check is skipped and the closed check below
        // throws instead.
        if (this.buffer != null && numBytes > this.buffer.length) {
            throw new ArgumentOutOfRangeException("numBytes");
        }
        if (this.closed) {
            throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
        }
        if (this.stream == null) {
            throw new IOException2("Stream is invalid");
        }
        int offset = 0;
        // A read may return fewer bytes than asked, so this loops; a zero-byte read means the
        // stream ran out.
        while (offset < numBytes) {
            int bytesRead = this.stream.read(this.buffer, offset, numBytes - offset);
            if (bytesRead == 0) {
                throw new EndOfStreamException();
            }
            offset += bytesRead;
        }
    }

    public int read() {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            throw new IOException2("Stream is invalid");
        }
        // Peeking needs seek support because consumed bytes are rewound; without it the method
        // returns -1 without reading.
        if (!this.stream.canSeek()) {
            return -1;
        }
        char[] chars = new char[1];
        int[] bytesRead = new int[1];
        int charsRead = readCharsInternal(chars, 0, 1, bytesRead);
        // Rewinds by the bytes consumed, even when no character was completed, so the position is
        // unchanged.
        this.stream.setPosition(this.stream.getPosition() - bytesRead[0]);
        if (charsRead == 0) {
            return -1;
        }
        return chars[0];
    }

    public int readCharacter() {
        if (this.charBuffer == null) {
            this.charBuffer = new char[CHAR_BUFFER_SIZE];
        }
        if (readCharsInto(this.charBuffer, 0, 1) == 0) {
            return -1;
        }
        return this.charBuffer[0];
    }

    public int readBytesInto(byte[] bytes, int index, int count) {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            throw new IOException2("Stream is invalid");
        }
        if (bytes == null) {
            throw new ArgumentNullException("buffer is null");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index is less than 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }
        if (bytes.length - index < count) {
            throw new ArgumentException("buffer is too small");
        }
        // A single read, so it may return fewer than count bytes.
        return this.stream.read(bytes, index, count);
    }

    public int readCharsInto(char[] chars, int index, int count) {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            throw new IOException2("Stream is invalid");
        }
        if (chars == null) {
            throw new ArgumentNullException("buffer is null");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index is less than 0");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }
        if (chars.length - index < count) {
            throw new ArgumentException("buffer is too small");
        }
        // Only the character count is returned; the byte count is discarded.
        return readCharsInternal(chars, index, count, new int[1]);
    }

    // Feeds bytes one at a time to the encoding until it yields a complete character
    // (a lone replacement character means the byte sequence is still incomplete).
    private int readCharsInternal(char[] chars, int index, int count, int[] bytesRead) {
        int byteValue;
        int charsRead = 0;
        bytesRead[0] = 0;
        while (charsRead < count) {
            int byteCount = 0;
            while (true) {
                // Makes room for the next byte before storing it at index byteCount.
                ensureCapacity(byteCount + 1);
                byteValue = this.stream.readByte();
                if (byteValue == -1) {
                    // At end of stream, returns the characters completed so far and drops the
                    // bytes of any unfinished character.
                    return charsRead;
                }
                int position = byteCount;
                byteCount++;
                this.buffer[position] = (byte) byteValue;
                bytesRead[0] = bytesRead[0] + 1;
                char[] decoded = new char[byteCount + 1];
                // Re-decodes every accumulated byte each time, so a character is recognised only
                // once its last byte arrives.
                int charCount = this.encoding.getChars(this.buffer, 0, byteCount, decoded, 0);
                if (charCount != 1 || decoded[0] != 65533) {
                    if (charCount > 0) {
                        // One byte sequence can decode to more than one char, and all of them must
                        // fit in the space left.
                        if (charCount > count - charsRead) {
                            throw new ArgumentException("buffer is too small");
                        }
                        System.arraycopy(decoded, 0, chars, index + charsRead, charCount);
                        // Subtracts one because the outer loop adds one after the break.
                        charsRead += charCount - 1;
                        break;
                    }
                }
            }
            charsRead++;
        }
        return charsRead;
    }

    protected int read7BitEncodedInt() {
        int result = 0;
        int shift = 0;
        int byteCount;
        for (byteCount = 0; byteCount < 5; byteCount++) {
            byte value = readByte();
            // Each byte adds 7 low bits at shifts 0, 7, 14, 21 and 28, and a set high bit means
            // more bytes follow. For example, 0x96 0x01 gives 0x16 | (1 << 7) = 150.
            result |= (value & 255 & 127) << shift;
            shift += 7;
            if (((value & 255) & 128) == 0) {
                break;
            }
        }
        // byteCount reaches 5 only when the fifth byte still has its continuation bit set.
        if (byteCount < 5) {
            return result;
        }
        throw new InvalidFormatException("Too many bytes in what should have been a 7 bit encoded Int32.");
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public byte readByte() {
        fillBuffer(1);
        return this.buffer[0];
    }

    public byte readSignedByte() {
        fillBuffer(1);
        return this.buffer[0];
    }

    public byte[] readBytes(int count) {
        if (this.stream == null) {
            if (this.closed) {
                throw new ObjectDisposedException("BinaryReader", "Cannot read from a closed BinaryReader.");
            }
            throw new IOException2("Stream is invalid");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }
        // A short stream does not throw; the result is trimmed to the bytes actually read, and may
        // be empty.
        byte[] bytes = new byte[count];
        int totalRead = 0;
        while (totalRead < count) {
            int bytesRead = this.stream.read(bytes, totalRead, count - totalRead);
            if (bytesRead == 0) {
                break;
            }
            totalRead += bytesRead;
        }
        if (totalRead != count) {
            byte[] result = new byte[totalRead];
            ArrayCopier.copyBytes(bytes, 0, result, 0, totalRead);
            return result;
        }
        return bytes;
    }

    public char readChar() {
        char[] chars = readChars(1);
        assert chars.length == 1;
        return chars[0];
    }

    public char[] readChars(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count is less than 0");
        }
        if (count == 0) {
            return new char[0];
        }
        char[] chars = new char[count];
        int charsRead = readCharsInto(chars, 0, count);
        // Throws only when no char was read at all; partial results are trimmed.
        if (charsRead == 0) {
            throw new EndOfStreamException();
        }
        if (charsRead != chars.length) {
            char[] result = new char[charsRead];
            System.arraycopy(chars, 0, result, 0, charsRead);
            return result;
        }
        return chars;
    }

    public char[] readCharsWith(int count, Encoding encoding) {
        assert encoding != null;
        Encoding previousEncoding = this.encoding;
        // Swaps the encoding that readCharsInternal uses, and the finally block restores it even
        // if the read throws.
        this.encoding = encoding;
        try {
            return readChars(count);
        } finally {
            this.encoding = previousEncoding;
        }
    }

    public Decimal readGuid() {
        fillBuffer(16);
        // The 16 bytes become four little-endian 32-bit words passed to Decimal.
        return new Decimal(new int[]{(this.buffer[0] & 255) | ((this.buffer[1] & 255) << 8) | ((this.buffer[2] & 255) << 16) | ((this.buffer[3] & 255) << 24), (this.buffer[4] & 255) | ((this.buffer[5] & 255) << 8) | ((this.buffer[6] & 255) << 16) | ((this.buffer[7] & 255) << 24), (this.buffer[8] & 255) | ((this.buffer[9] & 255) << 8) | ((this.buffer[10] & 255) << 16) | ((this.buffer[11] & 255) << 24), (this.buffer[12] & 255) | ((this.buffer[13] & 255) << 8) | ((this.buffer[14] & 255) << 16) | ((this.buffer[15] & 255) << 24)});
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    public short readInt16() {
        fillBuffer(2);
        // The low byte comes first.
        return (short) ((this.buffer[0] & 255) | ((this.buffer[1] & 255) << 8));
    }

    public int readInt32() {
        fillBuffer(4);
        return (this.buffer[0] & 255) | ((this.buffer[1] & 255) << 8) | ((this.buffer[2] & 255) << 16) | ((this.buffer[3] & 255) << 24);
    }

    public long readInt64() {
        // Java evaluates the left operand first, so the first four bytes become the low half.
        return readUInt32() | (readUInt32() << 32);
    }

    public String readString() {
        // The prefix counts bytes, not characters.
        int length = read7BitEncodedInt();
        if (length < 0) {
            throw new IOException2("Invalid binary file (string len < 0)");
        }
        if (length == 0) {
            return StringHelper.EMPTY;
        }
        if (this.stringByteBuffer == null) {
            this.charBuffer = new char[this.encoding.getMaxByteCount(CHAR_BUFFER_SIZE)];
            this.stringByteBuffer = new byte[CHAR_BUFFER_SIZE];
        }
        MutableText stringBuilder = null;
        do {
            int chunkSize = Math.min(CHAR_BUFFER_SIZE, length);
            // One read per chunk; length shrinks by the bytes actually returned, which can be
            // fewer than chunkSize.
            int bytesRead = this.stream.read(this.stringByteBuffer, 0, chunkSize);
            if (bytesRead == 0) {
                throw new EndOfStreamException();
            }
            int charCount = this.decoder.getChars(this.stringByteBuffer, 0, bytesRead, this.charBuffer, 0);
            // When the whole string arrives in the first read, it is built directly without a
            // MutableText.
            if (stringBuilder == null && bytesRead == length) {
                return StringHelper.fromCharRange(charBuffer, 0, charCount);
            }
            if (stringBuilder == null) {
                stringBuilder = new MutableText(length);
            }
            stringBuilder.append(charBuffer, 0, charCount);
            length -= bytesRead;
        } while (length > 0);
        return stringBuilder.toString();
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt32());
    }

    public int readUInt16() {
        fillBuffer(2);
        return (this.buffer[0] & 255) | ((this.buffer[1] & 255) << 8);
    }

    public long readUInt32() {
        // The mask makes the 32-bit value unsigned.
        return readInt32() & 4294967295L;
    }

    public long readUInt64() {
        fillBuffer(8);
        // Two unsigned 32-bit little-endian halves, with the low half from bytes 0 to 3.
        return (((this.buffer[0] & 255) | ((this.buffer[1] & 255) << 8) | ((this.buffer[2] & 255) << 16) | ((this.buffer[3] & 255) << 24)) & 4294967295L) | ((((this.buffer[4] & 255) | ((this.buffer[5] & 255) << 8) | ((this.buffer[6] & 255) << 16) | ((this.buffer[7] & 255) << 24)) & 4294967295L) << 32);
    }

    private void ensureCapacity(int size) {
        // Grows to exactly size, keeping the existing bytes, so index size-1 is writable.
        if (this.buffer.length <= size) {
            byte[] bytes = new byte[size];
            ArrayCopier.copyBytes(this.buffer, 0, bytes, 0, this.buffer.length);
            this.buffer = bytes;
        }
    }
}
