/*
 * UTF-16 with a chosen byte order and an optional byte order mark. The byte order selects code
 * page 1201 or 1200 for CodePageEncoding. The class adds only the preamble, equality and the hash
 * code.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

/**
 * UTF-16, little endian (code page 1200) or big endian (1201).
 */
public class UnicodeEncoding extends CodePageEncoding
{
    /**
     * Both shared instances carry a byte order mark.
     */
    static final UnicodeEncoding LITTLE_ENDIAN_INSTANCE = new UnicodeEncoding(false, true);
    static final UnicodeEncoding BIG_ENDIAN_INSTANCE = new UnicodeEncoding(true, true);

    private final boolean bigEndian;
    private final boolean byteOrderMark;

    public UnicodeEncoding()
    {
        this(false, true);
    }

    public UnicodeEncoding(boolean bigEndian, boolean byteOrderMark)
    {
        super(bigEndian ? 1201 : 1200);
        this.bigEndian = bigEndian;
        this.byteOrderMark = byteOrderMark;
    }

    public UnicodeEncoding(boolean bigEndian, boolean byteOrderMark, boolean throwOnInvalidBytes)
    {
        // With throwOnInvalidBytes, the exception fallbacks are used for both directions;
        // otherwise null is passed for both.
        super(bigEndian ? 1201 : 1200, throwOnInvalidBytes ? EncoderFallback.getExceptionFallback() : null,
                throwOnInvalidBytes ? Fallback.getExceptionFallback() : null);
        this.bigEndian = bigEndian;
        this.byteOrderMark = byteOrderMark;
    }

    @Override
    public byte[] getPreamble_Rename_Namesake()
    {
        // The preamble is empty without a byte order mark; otherwise it is the two mark bytes in
        // the instance's byte order.
        if (!this.byteOrderMark) return new byte[0];
        return this.bigEndian ? new byte[] { (byte) 0xFE, (byte) 0xFF } : new byte[] { (byte) 0xFF, (byte) 0xFE };
    }

    @Override
    public boolean equals(Object value)
    {
        return value instanceof UnicodeEncoding && super.equals(value)
                && this.byteOrderMark == ((UnicodeEncoding) value).byteOrderMark;
    }

    @Override
    public int hashCode()
    {
        // Adding 4 for the mark makes the flag that equals compares also change the hash.
        return super.hashCode() + (this.byteOrderMark ? 4 : 0);
    }
}
