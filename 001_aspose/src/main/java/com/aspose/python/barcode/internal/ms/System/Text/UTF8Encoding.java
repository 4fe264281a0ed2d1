package com.aspose.python.barcode.internal.ms.System.Text;

/**
 * UTF-8 (code page 65001). The byte order mark is only part of the preamble, never of getBytes.
 */
public class UTF8Encoding extends CodePageEncoding
{
    /**
     * Encoding.getUTF8(): its preamble is the byte order mark.
     */
    static final UTF8Encoding INSTANCE = new UTF8Encoding(true);
    static final UTF8Encoding UNMARKED_INSTANCE = new UTF8Encoding(false);

    private final boolean emitUTF8Identifier;

    public UTF8Encoding()
    {
        this(false);
    }

    public UTF8Encoding(boolean encoderShouldEmitUTF8Identifier)
    {
        super(65001);
        this.emitUTF8Identifier = encoderShouldEmitUTF8Identifier;
    }

    /**
     * With throwOnInvalidBytes, characters and bytes that are not valid UTF-8 throw instead of
     * being replaced by U+FFFD.
     */
    public UTF8Encoding(boolean encoderShouldEmitUTF8Identifier, boolean throwOnInvalidBytes)
    {
        super(65001, throwOnInvalidBytes ? EncoderFallback.getExceptionFallback() : null,
                throwOnInvalidBytes ? Fallback.getExceptionFallback() : null);
        this.emitUTF8Identifier = encoderShouldEmitUTF8Identifier;
    }

    @Override
    public byte[] getPreamble_Rename_Namesake()
    {
        return this.emitUTF8Identifier ? new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF } : new byte[0];
    }

    @Override
    public boolean equals(Object value)
    {
        return value instanceof UTF8Encoding && super.equals(value)
                && this.emitUTF8Identifier == ((UTF8Encoding) value).emitUTF8Identifier;
    }

    @Override
    public int hashCode()
    {
        return super.hashCode() + (this.emitUTF8Identifier ? 1 : 0);
    }

    /**
     * The shared instance that Encoding.getDefault() returns.
     */
    static final class DefaultEncoding extends UTF8Encoding
    {
        DefaultEncoding(boolean encoderShouldEmitUTF8Identifier)
        {
            super(encoderShouldEmitUTF8Identifier);
        }
    }
}
