/*
 * Abstract base for decoders that turn bytes into characters across successive calls. Subclasses
 * supply the two abstract count and decode methods; by default the overloads that take flush
 * ignore it. The fallback and its buffer go together: setFallback drops the buffer, and
 * getFallbackBuffer builds one lazily from the set fallback or from the shared replacement
 * fallback. reset, the getChars overload with a charCount, and convert are built only on
 * getCharCount and getChars, so they work for any subclass.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

/**
 * Converts a sequence of encoded bytes into characters, call after call.
 */
public abstract class Decoder
{
    /**
     * Null until setFallback is called; getFallback then returns null even though
     * getFallbackBuffer uses the replacement fallback.
     */
    public Fallback decoderFallback = null;
    public FallbackBuffer fallbackBuffer = null;

    protected Decoder()
    {
    }

    public final Fallback getFallback()
    {
        return this.decoderFallback;
    }

    public final void setFallback(Fallback value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        // Changing the fallback while replacement characters are still pending is refused, so that
        // they are not lost.
        if (this.fallbackBuffer != null && this.fallbackBuffer.getRemaining() > 0)
        {
            throw new ArgumentException("Cannot change fallback when buffer is not empty. Previous Convert() call left data in the fallback buffer.", "value");
        }
        this.decoderFallback = value;
        // The buffer is dropped so that the next getFallbackBuffer builds one from the new
        // fallback.
        this.fallbackBuffer = null;
    }

    public final FallbackBuffer getFallbackBuffer()
    {
        if (this.fallbackBuffer == null)
        {
            // With no fallback set, the shared replacement fallback is used.
            this.fallbackBuffer = (this.decoderFallback != null ? this.decoderFallback : Fallback.getReplacementFallback()).createFallbackBuffer();
        }
        return this.fallbackBuffer;
    }

    public final boolean hasFallbackBuffer()
    {
        return this.fallbackBuffer != null;
    }

    /**
     * True while the fallback buffer holds characters not handed out yet.
     */
    public boolean hasState()
    {
        return this.fallbackBuffer != null && this.fallbackBuffer.getRemaining() > 0;
    }

    public void reset()
    {
        // Decoding an empty array with flush true lets a subclass release any state it holds; the
        // output is discarded. After that, the fallback buffer is cleared.
        byte[] byteTemp = new byte[0];
        char[] charTemp = new char[getCharCount(byteTemp, 0, 0, true)];
        getChars(byteTemp, 0, 0, charTemp, 0, true);
        if (this.fallbackBuffer != null)
        {
            this.fallbackBuffer.reset();
        }
    }

    public abstract int getCharCount(byte[] bytes, int index, int count);

    public int getCharCount(byte[] bytes, int index, int count, boolean flush)
    {
        return getCharCount(bytes, index, count);
    }

    public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
    {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush)
    {
        if (bytes == null || chars == null)
        {
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
        }
        if (byteCount < 0 || charCount < 0)
        {
            throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount", "Non-negative number required.");
        }
        // Decodes into a temporary of the full size, then copies at most charCount characters.
        char[] charTemp = new char[getCharCount(bytes, byteIndex, byteCount, flush)];
        int ret = getChars(bytes, byteIndex, byteCount, charTemp, 0, flush);
        // Characters beyond charCount are decoded into the temporary and then dropped; the return
        // value reports only the copied ones.
        if (ret > charCount)
        {
            ret = charCount;
        }
        System.arraycopy(charTemp, 0, chars, charIndex, ret);
        return ret;
    }

    public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed)
    {
        if (bytes == null || chars == null)
        {
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
        }
        if (byteIndex < 0 || byteCount < 0)
        {
            throw new ArgumentOutOfRangeException(byteIndex < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");
        }
        if (charIndex < 0 || charCount < 0)
        {
            throw new ArgumentOutOfRangeException(charIndex < 0 ? "charIndex" : "charCount", "Non-negative number required.");
        }
        if (bytes.length - byteIndex < byteCount)
        {
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
        }
        if (chars.length - charIndex < charCount)
        {
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
        }
        // bytesUsed, charsUsed and completed are one-element output arrays. Example: byteCount 100
        // and charCount 30, where 100 bytes decode to 60 chars. Then 50 bytes are tried and then
        // 25; if 25 bytes fit, bytesUsed and charsUsed become 25 and completed is false.
        bytesUsed[0] = byteCount;
        // Halves the byte count until the decoded characters fit charCount.
        do
        {
            if (getCharCount(bytes, byteIndex, bytesUsed[0], flush) <= charCount)
            {
                charsUsed[0] = getChars(bytes, byteIndex, bytesUsed[0], chars, charIndex, flush);
                // Complete only when every byte was used and no fallback characters are still
                // waiting.
                completed[0] = bytesUsed[0] == byteCount && (this.fallbackBuffer == null || this.fallbackBuffer.getRemaining() == 0);
                return;
            }
            // A shortened prefix is not the end of the data, so flushing is turned off for every
            // retry.
            flush = false;
            bytesUsed[0] /= 2;
        } while (bytesUsed[0] > 0);
        // Reached once halving takes bytesUsed to 0, that is, when not even one byte fits into
        // charCount characters.
        throw new ArgumentException("Conversion buffer overflow.");
    }
}
