/*
 * Decoder that checks arguments, then hands the work, together with itself, to the Encoding held
 * in its fallback field. Before each hand-off it records the flush flag and whether the call comes
 * from convert, which it marks as not converting. convert zeroes bytesUsed and, after the call,
 * reports its value as the bytes consumed. isFlushing, clearFlushing and hasPendingState expose
 * that state to the Encoding and to subclasses.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class StatefulDecoder extends Decoder
{
    /**
     * Encoding that does all counting and decoding. With the no-argument constructor it stays
     * null, and every counting or decoding call then fails with NullPointerException.
     */
    private Encoding fallback;
    /**
     * Copied from the flush argument of the latest call; read through isFlushing and reset by
     * clearFlushing.
     */
    private boolean flushing;

    /**
     * True for getCharCount and getChars, false for convert.
     */
    public boolean converting;
    /**
     * Zeroed by convert and read back after the hand-off as the number of bytes consumed.
     */
    public int bytesUsed;

    public StatefulDecoder(Encoding fallback)
    {
        this.fallback = fallback;
        this.decoderFallback = this.fallback.getDecoderFallback();
        reset();
    }

    public StatefulDecoder()
    {
        this.fallback = null;
        reset();
    }

    /**
     * Clears only the fallback buffer, and only if one exists; this class keeps no other state to
     * reset.
     */
    @Override
    public void reset()
    {
        if (this.fallbackBuffer != null)
        {
            this.fallbackBuffer.clearRemaining();
        }
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return getCharCount(bytes, index, count, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes", "Array cannot be null.");
        }

        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        if (index < 0 || count < 0)
        {
            throw new ArgumentOutOfRangeException(index < 0 ? "index": "count", "Non-negative number required.");
        }

        if (bytes.length - index < count)
        {
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
        }

        // Both flags are set before handing off, so the Encoding sees the mode of this call.
        this.flushing = flush;
        this.converting = true;
        return this.fallback.getCharCount(bytes, index, count, this);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    /**
     * The available space runs from charIndex to the end of chars. For example, 10 chars and
     * charIndex 4 give charCount 6, and charIndex equal to the length gives 0.
     */
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
    {
        if (bytes == null || chars == null)
        {
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
        }

        if (byteIndex < 0 || byteCount < 0)
        {
            throw new ArgumentOutOfRangeException(byteIndex < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");
        }

        if (bytes.length - byteIndex < byteCount)
        {
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
        }

        if (charIndex < 0 || charIndex > chars.length)
        {
            throw new ArgumentOutOfRangeException("charIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        return getChars(bytes, byteIndex, byteCount, chars, charIndex, chars.length - charIndex, flush);
    }

    /**
     * Only nulls and negative counts are rejected here; byteIndex and charIndex are passed on
     * unchecked.
     */
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush)
    {
        if (chars == null || bytes == null)
        {
            throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");
        }

        if (byteCount < 0 || charCount < 0)
        {
            throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount", "Non-negative number required.");
        }

        this.flushing = flush;
        this.converting = true;

        return this.fallback.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount, this);
    }

    @Override
    public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush, int[] pBytesUsed, int[] pCharsUsed, boolean[] pCompleted)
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

        if (chars == null || bytes == null)
        {
            throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");
        }

        if (byteCount < 0 || charCount < 0)
        {
            throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount", "Non-negative number required.");
        }

        this.flushing = flush;
        this.converting = false;
        this.bytesUsed = 0;
        pCharsUsed[0] = this.fallback.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount, this);
        pBytesUsed[0] = this.bytesUsed;
        // Completed requires all byteCount bytes consumed, no pending state when flushing, and an
        // empty fallback buffer. For example, 8 of 8 bytes used with flush set and nothing pending
        // gives true, while 6 of 8 gives false.
        pCompleted[0] = pBytesUsed[0] == byteCount && (!flush || !hasPendingState()) && (this.fallbackBuffer == null || this.fallbackBuffer.getRemaining() == 0);
    }

    public final boolean isFlushing()
    {
        return this.flushing;
    }

    /**
     * Always false here, so convert's completed flag ignores pending state unless a subclass
     * overrides this method.
     */
    public boolean hasPendingState()
    {
        return false;
    }

    public final void clearFlushing()
    {
        this.flushing = false;
    }
}
