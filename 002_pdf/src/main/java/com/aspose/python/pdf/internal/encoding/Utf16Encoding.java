/*
 * Encodes and decodes UTF-16 text in either byte order, with each byte order tied to its own code
 * page and set of names. Most conversions check their arguments here and then delegate to a
 * Utf16CharEncoder or Utf16ByteDecoder created for that call with the instance's endianness and
 * fallback. getEncoder and getDecoder return wrapped instances of the same pair. Byte counts are a
 * fixed two per char, and whether getPreamble returns a byte-order mark depends on emitBom.
 */
package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.codepage.Encoding;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@Serializable2
public class Utf16Encoding extends Encoding {

    /**
     * Code page for little-endian instances; BIG_ENDIAN_CODE_PAGE is used for big-endian ones.
     */
    static final int CODE_PAGE = 0x4b0;
    static final int BIG_ENDIAN_CODE_PAGE = 0x4b1;

    private boolean bigEndian;
    private boolean emitBom;

    /**
     * Little-endian, with a byte-order mark and the standard safe decoder fallback.
     */
    public Utf16Encoding() {
        this(false, true);
        bigEndian = false;
        emitBom = true;
    }

    public Utf16Encoding(boolean bigEndian, boolean emitBom) {
        this(bigEndian, emitBom, false);
    }

    /**
     * throwOnInvalid chooses between the exception decoder fallback and the standard safe one.
     * Only the decoder fallback is chosen here, with null passed for the encoder side. The byte
     * order also selects the web, header, body and mail names and the isBrowserSave flag.
     */
    public Utf16Encoding(boolean bigEndian, boolean emitBom,
                         boolean throwOnInvalid) {
        super(bigEndian ? BIG_ENDIAN_CODE_PAGE : CODE_PAGE);
        if (throwOnInvalid)
            this.setFallbacks(null, DecoderFallback.exception());
        else
            this.setFallbacks(null, DecoderFallback.getStandardSafeFallback());
        this.bigEndian = bigEndian;
        this.emitBom = emitBom;
        if (bigEndian) {
            webName = "unicodeFFFE";
            headerName = "Unicode (Big-Endian)";
            bodyName = "unicodeFFFE";
            isBrowserSave = false;
            mailNewsName = "unicodeFFFE";
        } else {
            webName = "utf-16";
            headerName = "Unicode";
            bodyName = "utf-16";
            isBrowserSave = true;
            mailNewsName = "utf-16";
        }
        super.codePage = bigEndian ? BIG_ENDIAN_CODE_PAGE : CODE_PAGE;
    }

    /**
     * Checks the range, then returns 2 per char without reading the chars, so a surrogate pair
     * counts as 4 bytes.
     */
    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount) {
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException3("index",
                    getResourceString("ArgRange_Array"));
        }
        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new ArgumentOutOfRangeException3("count",
                    getResourceString("ArgRange_Array"));
        }
        return byteCountForChars(charCount);
    }


    public int getByteCountString(String s) {
        if (s == null) {
            throw new ArgumentNullException2("s");
        }
        return byteCountForChars(s.length());
    }

    private int byteCountForChars(int charCount) {
        return charCount * 2;
    }

    /**
     * Reserves room for one extra char: charCount 3 gives (3 + 1) * 2 = 8.
     */
    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException3("charCount",
                    "Non-negative number required.");
        return (int) ((long) charCount + 1) << 1;
    }


    /**
     * The available space is measured from byteIndex to the end of bytes before an empty array is
     * swapped for a one-byte scratch array, so an empty destination accepts only charCount 0.
     * encodeChars rejects any count that needs more than the available space.
     */
    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (chars == null)
            throw new ArgumentNullException2("chars");
        if (bytes == null)
            throw new ArgumentNullException2("bytes");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException3("charIndex", "ArgRange_Array");
        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException3("charCount", "ArgRange_Array");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException3("byteIndex", "ArgRange_Array");
        int byteCount = bytes.length - byteIndex;
        if (bytes.length == 0) bytes = new byte[1];
        return encodeChars(chars, charIndex, charCount, bytes, byteIndex,
                byteCount);
    }


    /**
     * Converts s to a char array and reuses the argument checks of getBytes.
     */
    public int getBytesFromString(String s, int charIndex,
                                  int charCount, byte[] bytes, int byteIndex) {
        if (s == null)
            throw new ArgumentNullException2("s");

        return getBytes(
                StringHelper.toCharArray(s),
                charIndex,
                charCount,
                bytes,
                byteIndex);
    }

    /**
     * Checks that 2 * charCount bytes fit, e.g. 5 chars need 10, then lets a new Utf16CharEncoder
     * write them. The return value is this computed count, not a figure read back from the
     * encoder.
     */
    private int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes,
                            int byteIndex, int byteCount) {
        int i = byteCountForChars(charCount);
        if (byteCount < i) {
            throw new ArgumentException2(getResourceString("Arg_InsufficientSpace"));
        }

        new com.aspose.python.pdf.internal.imaging.internal.encoders.Utf16CharEncoder(bigEndian, this.getEncoderFallback()).getBytes(
                chars, charIndex, charCount, bytes, byteIndex);

        return i;
    }

    /**
     * Each call builds a new encoder wrapper with the current byte order and encoder fallback.
     */
    @Override
    public CharEncoder getEncoder() {
        return new com.aspose.python.pdf.internal.encoding.Utf16Encoding.Utf16Encoder(bigEndian,
                getEncoderFallback());
    }

    /**
     * Each call builds a new decoder wrapper with the current byte order and decoder fallback.
     */
    @Override
    public ByteDecoder getDecoder() {
        return new com.aspose.python.pdf.internal.encoding.Utf16Encoding.Utf16Decoder(bigEndian,
                getDecoderFallback());
    }

    /**
     * After the range checks, counting is done by a Utf16ByteDecoder with the same fallback used
     * for decoding.
     */
    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException3("index",
                    getResourceString("ArgRange_Array"));
        }
        if (count < 0 || count > bytes.length - index) {
            throw new ArgumentOutOfRangeException3("count",
                    getResourceString("ArgRange_Array"));
        }

        return new com.aspose.python.pdf.internal.imaging.internal.decoders.Utf16ByteDecoder(bigEndian, getDecoderFallback()).
                getCharCount(bytes, index, count);
    }

    /**
     * Half the bytes, plus one for an odd leftover byte and one spare: 5 bytes give 2 + 1 + 1 = 4.
     */
    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException3("byteCount",
                    "Non-negative number required.");
        return (int) ((long) (byteCount >> 1) + (byteCount & 1) + 1);
    }

    /**
     * Performs no argument checks of its own before decoding.
     */
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return decodeBytes(bytes, byteIndex, byteCount, chars, charIndex);
    }

    /**
     * Sizes the array exactly with a first pass through getCharCount, then decodes into it in a
     * second pass. A zero count returns the empty string before any check, even for a null array.
     */
    @Override
    public String getString(byte[] bytes, int index, int count) {
        if (count == 0)
            return StringHelper.EMPTY;
        char[] chars = new char[getCharCount(bytes, index, count)];
        decodeBytes(bytes, index, count, chars, 0);
        return StringHelper.fromChars(chars);
    }

    private int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {

        return new com.aspose.python.pdf.internal.imaging.internal.decoders.Utf16ByteDecoder(bigEndian, getDecoderFallback()).getChars(
                bytes, byteIndex, byteCount, chars, charIndex);
    }

    /**
     * Returns the UTF-16 byte-order mark as signed bytes: FE FF for big-endian and FF FE for
     * little-endian. When emitBom is false, it returns an empty array.
     */
    @Override
    public byte[] getPreamble() {
        if (emitBom) {
            if (bigEndian) {
                return new byte[]{-2, -1};
            }
            return new byte[]{-1, -2};
        } else
            return new byte[0];
    }

    /**
     * Wraps a Utf16ByteDecoder in DecoderWrapper so it can be returned from getDecoder.
     */
    private static final class Utf16Decoder extends com.aspose.python.pdf.internal.imaging.internal.decoders.DecoderWrapper {

        public Utf16Decoder(boolean isBigEndian, DecoderFallback decoderFallback) {
            super(new com.aspose.python.pdf.internal.imaging.internal.decoders.Utf16ByteDecoder(isBigEndian, decoderFallback));
        }
    }

    /**
     * Wraps a Utf16CharEncoder in EncoderWrapper so it can be returned from getEncoder.
     */
    private static class Utf16Encoder extends com.aspose.python.pdf.internal.imaging.internal.encoders.EncoderWrapper {

        private Utf16Encoder(boolean isBigEndian, EncoderFallback encoderFallback) {
            super(new com.aspose.python.pdf.internal.imaging.internal.encoders.Utf16CharEncoder(isBigEndian, encoderFallback));
        }
    }

}
