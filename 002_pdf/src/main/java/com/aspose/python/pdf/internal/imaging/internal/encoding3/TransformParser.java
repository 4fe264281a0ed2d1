/*
 * Abstract byte-to-char decoder base that owns a decoder fallback and a lazily created fallback
 * buffer. Subclasses supply the stateless getCharCount and getChars. The flush overloads reset the
 * buffer first and then delegate to them. convert builds on these to decode the longest halved
 * prefix of the input that fits a bounded char array.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoding3;

import com.aspose.python.pdf.internal.encoding.DecoderFallbackBuffer;

import com.aspose.python.pdf.internal.encoding.DecoderFallback;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public abstract class TransformParser
{
    /**
     * Starts as an EncodingFallback, so a fallback is always available without calling
     * setFallback.
     */
    private DecoderFallback fallback = new EncodingFallback();
    /**
     * Created on first use by getFallbackBuffer and discarded whenever the fallback changes.
     */
    private DecoderFallbackBuffer fallbackBuffer;

    protected TransformParser() {
    }

    public DecoderFallback getFallback() {
        return this.fallback;
    }

    public void setFallback(DecoderFallback value) {
        if (value == null)
            throw new ArgumentNullException();
        this.fallback = value;
        // Dropping the cached buffer makes the next getFallbackBuffer build one from the new
        // fallback rather than reuse the old one.
        this.fallbackBuffer = null;
    }

    public DecoderFallbackBuffer getFallbackBuffer() {
        if (this.fallbackBuffer == null)
            this.fallbackBuffer = this.fallback.createFallbackBuffer();
        return this.fallbackBuffer;
    }

    public abstract int getCharCount(byte[] bytes, int index, int count);

    public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        if (flush) {
            reset();
        }
        return getCharCount(bytes, index, count);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        checkBytes(bytes, byteIndex, byteCount);
        checkChars(chars, charIndex);
        if (flush) {
            reset();
        }
        return getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    /**
     * Does nothing until a buffer has been created, because it never forces one into existence.
     */
    public void reset() {
        if (this.fallbackBuffer != null) {
            this.fallbackBuffer.reset();
        }
    }

    /**
     * bytesUsed, charsUsed and completed are one-element out-parameter arrays. If all bytes cannot
     * fit, the consumed byte count is halved repeatedly. For example, with 10 bytes decoding one
     * char each and charCount 3, it tries 10, 5 and then 2 bytes, decodes 2 chars and sets
     * completed to false.
     */
    public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed) {
        checkBytes(bytes, byteIndex, byteCount);
        checkChars(chars, charIndex);
        if (charCount < 0 || chars.length < charIndex + charCount) {
            throw new ArgumentOutOfRangeException("charCount");
        }

        bytesUsed[0] = byteCount;
        // halve the consumed bytes until the decoded chars fit into charCount
        for (; ; ) {
            charsUsed[0] = getCharCount(bytes, byteIndex, bytesUsed[0], flush);
            if (charsUsed[0] <= charCount) {
                break;
            }

            bytesUsed[0] >>= 1;
            // Only the first, full-length attempt may reset the buffer, so any partial conversion
            // ends with getChars called without a flush.
            flush = false;
        }
        completed[0] = (bytesUsed[0] == byteCount);
        getChars(bytes, byteIndex, bytesUsed[0], chars, charIndex, flush);
    }

    private void checkChars(char[] chars, int charIndex) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        // An index equal to the length is rejected, so an empty chars array always fails here,
        // even when nothing would be written.
        if (charIndex < 0 || chars.length <= charIndex) {
            throw new ArgumentOutOfRangeException("charIndex");
        }
    }

    private void checkBytes(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        // As with chars, an empty bytes array is rejected by this index check, even when byteCount
        // is 0.
        if (byteIndex < 0 || bytes.length <= byteIndex) {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
        if (byteCount < 0 || bytes.length < byteIndex + byteCount) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
    }
}
