/*
 * Implements UTF-16 in either byte order, selected once at construction, on top of EncodingBase.
 * Byte counts are plain arithmetic (two bytes per char), while the actual encoding and decoding
 * goes to a new Utf16CharEncoder or Utf16ByteDecoder on every call, so these calls carry no state
 * between them. The bigEndian flag picks the code page, the names reported for the encoding, the
 * encoder and decoder byte order and the preamble bytes. The emitBom flag only affects
 * getPreamble. getEncoder and getDecoder return wrappers around the same encoder and decoder
 * types, built with the current fallbacks.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoding3;

import com.aspose.python.pdf.internal.encoding.DecoderFallback;

import com.aspose.python.pdf.internal.encoding.EncoderFallback;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.CharEncoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Text.DecoderExceptionFallback;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.decoders.DecoderWrapper;
import com.aspose.python.pdf.internal.imaging.internal.decoders.Utf16ByteDecoder;
import com.aspose.python.pdf.internal.imaging.internal.encoders.EncoderWrapper;
import com.aspose.python.pdf.internal.imaging.internal.encoders.Utf16CharEncoder;
import com.aspose.python.pdf.internal.imaging.internal.textencoding.EncodingBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class Point2
        extends EncodingBase {
    /**
     * Code page used when bigEndian is false; 1201 below is used when it is true.
     */
    static final int littleEndianCodePage = 1200;
    static final int bigEndianCodePage = 1201;

    public Point2() {
        this(false, true);
        bigEndian = false;
        emitBom = true;
    }

    public Point2(boolean bigEndian, boolean byteOrderMark) {
        this(bigEndian, byteOrderMark, false);
    }

    /**
     * throwOnInvalid only chooses the decoder fallback: it either throws on malformed input or
     * substitutes U+FFFD. The encoder fallback is passed as null in both branches.
     */
    public Point2(boolean bigEndian, boolean byteOrderMark, boolean throwOnInvalid) {
        super((bigEndian) ? bigEndianCodePage : littleEndianCodePage);

        if (throwOnInvalid) {
            setFallbacks(null, new DecoderExceptionFallback());
        }
        else {
            setFallbacks(null, new EncodingFallback("\ufffd")); // unicode replacement character
        }

        this.bigEndian = bigEndian;
        this.emitBom = byteOrderMark;

        if (bigEndian) {
            bodyName = "unicodeFFFE";
            encodingName = "Unicode (Big-Endian)";
            headerName = "unicodeFFFE";
            isBrowserSave = false;
            webName = "unicodeFFFE";
        }
        else {
            bodyName = "utf-16";
            encodingName = "Unicode";
            headerName = "utf-16";
            isBrowserSave = true;
            webName = "utf-16";
        }

        // Stays 1200 for both byte orders, unlike the code page passed to super, which becomes
        // 1201 for big-endian.
        windowsCodePage = 1200;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException("index", getResourceString("ArgRange_Array"));
        }
        // Together with the index check, this ensures index + count never runs past the array, so
        // count == chars.length - index is the largest accepted value.
        if (count < 0 || count > (chars.length - index)) {
            throw new ArgumentOutOfRangeException("count", getResourceString("ArgRange_Array"));
        }

        // Only the length is used; the content is never inspected, so 3 chars always report 6
        // bytes.
        return byteCountOf(count);
    }

    @Override
    public int getByteCount(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }

        return byteCountOf(s.length());
    }

    /**
     * Every UTF-16 code unit takes exactly two bytes, so a surrogate pair counts as 4 bytes, as
     * two separate chars.
     */
    private int byteCountOf(int charCount) {
        return charCount * 2;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException(
                    "charCount",
                    "Non-negative number required.");
        }

        // Adds one char's worth to the requested count, so 5 chars give (5 + 1) * 2 = 12. The sum
        // is formed as a long so charCount + 1 cannot overflow before the shift, and the cast back
        // to int keeps only the low 32 bits.
        return (int) ((charCount + 1L) << 1);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        }
        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new ArgumentOutOfRangeException("charCount", "ArgRange_Array");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        }

        // The free space is measured before the empty-array swap below. An empty destination
        // therefore still reports zero free bytes, and encodeChars throws unless charCount is 0.
        int byteCount = bytes.length - byteIndex;
        if (bytes.length == 0) {
            bytes = new byte[1];
        }

        return encodeChars(chars, charIndex, charCount, bytes, byteIndex, byteCount);
    }

    @Override
    public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }

        return getBytes(StringHelper.toCharArray(s), charIndex, charCount, bytes, byteIndex);
    }

    private int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount) {
        // The space check runs before any byte is written, so a destination that is too short
        // leaves bytes unchanged. For example, 4 chars need 8 bytes, and 7 free bytes throws
        // Arg_InsufficientSpace.
        int byteCountNeeded = byteCountOf(charCount);
        if (byteCount < byteCountNeeded) {
            throw new ArgumentException(getResourceString("Arg_InsufficientSpace"));
        }

        new Utf16CharEncoder(bigEndian, getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);

        // The computed count is returned, not the encoder's own result, so it always equals
        // charCount * 2.
        return byteCountNeeded;
    }

    @Override
    public CharEncoder getEncoder() {
        return new UnicodeEncoder(bigEndian, getEncoderFallback());
    }

    @Override
    public ByteDecoder getDecoder() {
        return new UnicodeDecoder(bigEndian, getDecoderFallback());
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException("index", getResourceString("ArgRange_Array"));
        }
        if (count < 0 || count > bytes.length - index) {
            throw new ArgumentOutOfRangeException("count", getResourceString("ArgRange_Array"));
        }

        // Arguments are checked here first; the count itself comes from a fresh decoder with the
        // current decoder fallback.
        return new Utf16ByteDecoder(bigEndian, getDecoderFallback()).getCharCount(bytes, index, count);
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException(
                    "byteCount",
                    "Non-negative number required.");
        }

        // An odd trailing byte is counted as one more char, plus one char of slack. For example, 5
        // bytes give 2 + 1 + 1 = 4.
        return (int) ((byteCount >> 1) + (byteCount & 1) + 1L);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // No arguments are checked at this level; they pass straight to a fresh Utf16ByteDecoder.
        return decodeBytes(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public String getString(byte[] bytes, int index, int count) {
        // Returns before getCharCount validates anything, so a null array with count 0 still
        // yields an empty string.
        if (count == 0) {
            return StringHelper.EMPTY;
        }

        // The array is sized exactly by a separate counting pass, which runs a second decoder over
        // the same bytes before decodeBytes fills it.
        char[] chars = new char[this.getCharCount(bytes, index, count)];

        decodeBytes(bytes, index, count, chars, 0);

        return StringHelper.newString(chars);
    }

    private int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new Utf16ByteDecoder(bigEndian, getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    private static final class UnicodeDecoder
            extends DecoderWrapper {
        public UnicodeDecoder(boolean bigEndian, DecoderFallback fallback) {
            super(new Utf16ByteDecoder(bigEndian, fallback));
        }
    }

    private static class UnicodeEncoder
            extends EncoderWrapper {
        private UnicodeEncoder(boolean bigEndian, EncoderFallback fallback) {
            super(new Utf16CharEncoder(bigEndian, fallback));
        }
    }

    /**
     * The byte order mark matches the byte order: FE FF for big-endian and FF FE for
     * little-endian. A new array is returned on each call, and it is empty when emitBom is false.
     */
    @Override
    public byte[] getPreamble() {
        if (emitBom) {
            if (bigEndian) {
                return new byte[] {(byte) 0xFE, (byte) 0xFF};
            }
            else {
                return new byte[] {(byte) 0xFF, (byte) 0xFE};
            }
        }
        else {
            return new byte[] {};
        }
    }

    private boolean bigEndian;
    private boolean emitBom;
}
