/*
 * Ties an Encoder to one Encoding, taking that encoding's encoder fallback when it is built. Each
 * count or encode call records its flush flag and then forwards to the encoding's overload that
 * takes this encoder.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

/**
 * The encoder an Encoding hands out for call-by-call encoding; it carries the flush state that the
 * encoding's overflow checks read.
 */
public class EncoderNLS extends Encoder
{
    private final Encoding encoding;
    public boolean flushing;
    public boolean mustFlush;

    public EncoderNLS(Encoding encoding)
    {
        this.encoding = encoding;
        this.fallback = encoding.getEncoderFallback();
    }

    public final Encoding getEncoding()
    {
        return this.encoding;
    }

    public boolean hasState()
    {
        return this.fallbackBuffer != null && this.fallbackBuffer.getRemaining() > 0;
    }

    public final void clearFlushing()
    {
        this.flushing = false;
    }

    public final void clearMustFlush()
    {
        this.mustFlush = false;
    }

    @Override
    public int getByteCount2(char[] chars, int index, int count, boolean flush)
    {
        // Both flags come from the current call's flush before forwarding; clearFlushing and
        // clearMustFlush let the encoding lower them during the call.
        this.mustFlush = flush;
        this.flushing = flush;
        return this.encoding.getByteCount(chars, index, count, this);
    }

    @Override
    public int getBytes4(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
    {
        this.mustFlush = flush;
        this.flushing = flush;
        // The room offered is everything from byteIndex to the end of bytes.
        return this.encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex, bytes.length - byteIndex, this);
    }
}
