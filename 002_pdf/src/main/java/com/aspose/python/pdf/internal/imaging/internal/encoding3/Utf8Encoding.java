/*
 * Implements UTF-8 as code page 65001 on top of CodePageEncoding. Each count and conversion call
 * builds a fresh Utf8CharEncoder or Utf8ByteDecoder from the current fallbacks, while getEncoder
 * and getDecoder hand out wrappers around the same types. Constructor flags fix two things:
 * whether getPreamble returns the three-byte byte order mark, and whether malformed input throws
 * or is replaced by the standard substitute fallbacks. Equality considers the mark flag and both
 * fallbacks.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoding3;

import com.aspose.python.pdf.internal.encoding.DecoderFallback;

import com.aspose.python.pdf.internal.encoding.EncoderFallback;


import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.CharEncoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.decoders.DecoderWrapper;
import com.aspose.python.pdf.internal.imaging.internal.decoders.Utf8ByteDecoder;
import com.aspose.python.pdf.internal.imaging.internal.encoders.EncoderWrapper;
import com.aspose.python.pdf.internal.imaging.internal.encoders.Utf8CharEncoder;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class Utf8Encoding
        extends CodePageEncoding {
    public Utf8Encoding() {
        this(false, false);
    }

    /**
     * The single flag is passed on as allowOptionals, which only controls emitBom, so it decides
     * whether a preamble is reported.
     */
    public Utf8Encoding(boolean encoderShouldEmitUTF8Identifier) {
        this(encoderShouldEmitUTF8Identifier, false);
    }

    public Utf8Encoding(boolean allowOptionals, boolean throwExceptions) {
        super(codePage);
        emitBom = allowOptionals;
        // Both fallbacks are replaced together, so encoding and decoding agree on whether bad
        // input throws.
        if (throwExceptions) {
            setFallbacks(EncoderFallback.getExceptionFallback(), DecoderFallback.getExceptionFallback());
        }
        else {
            setFallbacks(EncoderFallback.getStandardSafeFallback(), DecoderFallback.getStandardSafeFallback());
        }

        headerName = "utf-8";
        bodyName = "utf-8";
        webName = "utf-8";
        encodingName = "Unicode (UTF-8)";
        isBrowserSave = true;
        isBrowserDisplay = true;
        isMailNewsDisplay = true;
        isMailNewsSave = true;

        // Reported as 1200 even though the code page given to super is 65001.
        windowsCodePage = 1200;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // A new encoder per call means no partial state from an earlier call affects the count.
        return new Utf8CharEncoder(getEncoderFallback()).getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return new Utf8CharEncoder(getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return new Utf8ByteDecoder(getDecoderFallback()).getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new Utf8ByteDecoder(getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public CharEncoder getEncoder() {
        return new Utf8Encoder(getEncoderFallback());
    }

    @Override
    public ByteDecoder getDecoder() {
        return new Utf8Decoder(getDecoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException(
                    "charCount",
                    "Non-negative number required.");
        }

        // Reserves three bytes per char plus three more, all in int arithmetic. For example, 4
        // chars give (4 + 1) * 3 = 15.
        return ((charCount + 1) * 3);
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException(
                    "byteCount",
                    "Non-negative number required.");
        }
        // Allows at most one char per byte plus one, so 0 bytes give 1 and 6 bytes give 7.
        return byteCount + 1;
    }

    @Override
    public byte[] getPreamble() {
        // Returns a new array each time: EF BB BF when emitBom is set, and empty otherwise.
        if (emitBom) {
            return new byte[] {
                (byte) 0xEF, (byte) 0xBB, (byte) 0xBF
            };
        }
        else {
            return new byte[] {
            };
        }
    }

    @Override
    public boolean equals(Object value) {
        Utf8Encoding that = ((value instanceof Utf8Encoding) ? (Utf8Encoding) value : null);

        // Two instances that differ in the byte order mark setting or in either fallback are
        // unequal.
        return (that != null)
                && (this.codePage == that.codePage)
                && (this.emitBom == that.emitBom)
                && (this.getDecoderFallback().equals(that.getDecoderFallback()))
                && (this.getEncoderFallback().equals(that.getEncoderFallback()));
    }

    @Override
    public int hashCode() {
        // emitBom and the fallbacks play no part in the hash, so instances that are unequal under
        // equals can share a hash code.
        return super.hashCode();
    }

    @MarkerAnnotation
    private static class Utf8Decoder
            extends DecoderWrapper {
        protected Utf8Decoder(DecoderFallback fallback) {
            super(new Utf8ByteDecoder(fallback));
        }
    }

    @MarkerAnnotation
    private static class Utf8Encoder
            extends EncoderWrapper {
        private Utf8Encoder(EncoderFallback fallback) {
            super(new Utf8CharEncoder(fallback));
        }
    }

    /**
     * Passed to the superclass constructor for every instance.
     */
    static final int codePage = 65001;

    /**
     * Set only by the constructor and read by getPreamble and equals.
     */
    private boolean emitBom;
}
