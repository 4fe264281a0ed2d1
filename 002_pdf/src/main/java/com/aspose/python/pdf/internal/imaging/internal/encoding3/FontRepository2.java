package com.aspose.python.pdf.internal.imaging.internal.encoding3;

import com.aspose.python.pdf.internal.encoding.DecoderFallbackBuffer;

import com.aspose.python.pdf.internal.encoding.DecoderFallback;

import com.aspose.python.pdf.internal.encoding.EncoderFallback;


import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.CharEncoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.decoders.DecoderWrapper;
import com.aspose.python.pdf.internal.imaging.internal.decoders.Utf7ByteDecoder;
import com.aspose.python.pdf.internal.imaging.internal.encoders.EncoderWrapper;
import com.aspose.python.pdf.internal.imaging.internal.encoders.Utf7CharEncoder;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class FontRepository2
        extends CodePageEncoding {
    public FontRepository2() {
        this(false);
    }

    public FontRepository2(boolean allowOptionals) {
        super(codePage);
        optional = allowOptionals;
        bodyName = "utf-7";
        encodingName = "Unicode (UTF-7)";
        headerName = "utf-7";
        isMailNewsDisplay = true;
        isMailNewsSave = true;
        webName = "utf-7";
        windowsCodePage = 1200;

        setDecoderFallback(new Utf7DecoderFallback());
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        return new Utf7CharEncoder(optional, getEncoderFallback()).getByteCount(chars, index, count);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return new Utf7CharEncoder(optional, getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return new Utf7ByteDecoder(getDecoderFallback()).getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new Utf7ByteDecoder(getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public CharEncoder getEncoder() {
        return new Utf7Encoder(optional, getEncoderFallback());
    }

    @Override
    public ByteDecoder getDecoder() {
        return new Utf7Decoder(getDecoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException(
                    "charCount",
                    "Non-negative number required.");
        }

        return charCount * 3 + 2;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException(
                    "byteCount",
                    "Non-negative number required.");
        }

        return (byteCount == 0) ? 1 : byteCount;
    }

    @Override
    public int hashCode() {
        int ret = super.hashCode();
        if (optional) {
            ret = -ret;
        }
        return ret;
    }

    @Override
    public boolean equals(Object value) {
        FontRepository2 that = ((value instanceof FontRepository2) ? (FontRepository2) value : null);

        return (that != null)
                && (this.optional == that.optional)
                && (this.getEncoderFallback().equals(that.getEncoderFallback()))
                && (this.getDecoderFallback().equals(that.getDecoderFallback()));
    }

    private static class Utf7DecoderFallback
            extends DecoderFallback {
        @Override
        public int getMaxCharCount() {
            return 1;
        }

        @Override
        public DecoderFallbackBuffer createFallbackBuffer() {
            return new Utf7DecoderFallbackBuffer();
        }
    }

    private static class Utf7DecoderFallbackBuffer
            extends DecoderFallbackBuffer {
        private char pendingChar = '\u0000';
        private int remaining = -1;
        private int bufferSize;

        @Override
        public void reset() {
            remaining = -1;
        }

        @Override
        public int getRemaining() {
            return ((remaining > 0) ? remaining : 0);
        }

        @Override
        public boolean fallback(byte[] bytesUnknown, int index) {
            if (bytesUnknown == null) {
                throw new ArgumentNullException("bytesUnknown");
            }

            if (index < 0 || bytesUnknown.length < index) {
                throw new ArgumentOutOfRangeException("index");
            }

            if (remaining >= 0) {
                throw new ArgumentException("[UTF7DecoderFallbackBuffer.Fallback] Can't have recursive fallbacks");
            }

            if (bytesUnknown.length != 1) {
                throw new ArgumentException("[UTF7DecoderFallbackBuffer.Fallback] Only possible fallback case should be 1 unknown byte");
            }

            pendingChar = (char) (bytesUnknown[0] & 0xFF);
            if (pendingChar == '\0') {
                return false;
            }

            remaining = 1;
            bufferSize = 1;
            return true;
        }

        @Override
        public char getNextChar() {
            return (remaining-- > 0) ? pendingChar : '\u0000';
        }

        @Override
        public boolean movePrevious() {
            if (remaining >= 0) {
                ++remaining;
            }
            return (remaining >= 0) && (remaining <= bufferSize);
        }
    }

    @MarkerAnnotation
    private static class Utf7Decoder
            extends DecoderWrapper {
        private Utf7Decoder(DecoderFallback fallback) {
            super(new Utf7ByteDecoder(fallback));
        }
    }

    @MarkerAnnotation
    private static class Utf7Encoder
            extends EncoderWrapper {
        private Utf7Encoder(boolean optional, EncoderFallback fallback) {
            super(new Utf7CharEncoder(optional, fallback));
        }
    }

    static final int codePage
            = 65000;
    private boolean optional;
}
