/*
 * UTF-32 with a chosen byte order and an optional byte order mark. The byte order selects code
 * page 12001 or 12000 for CodePageEncoding. The class adds only the preamble, equality and the
 * hash code.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

/**
 * UTF-32, little endian (code page 12000) or big endian (12001).
 */
public class UTF32Encoding extends CodePageEncoding
{
    /**
     * Both shared instances carry a byte order mark.
     */
    static final UTF32Encoding INSTANCE = new UTF32Encoding(false, true);
    static final UTF32Encoding BIG_ENDIAN_INSTANCE = new UTF32Encoding(true, true);

    private final boolean bigEndian;
    private final boolean byteOrderMark;

    public UTF32Encoding()
    {
        this(false, true);
    }

    public UTF32Encoding(boolean bigEndian, boolean byteOrderMark)
    {
        super(bigEndian ? 12001 : 12000);
        this.bigEndian = bigEndian;
        this.byteOrderMark = byteOrderMark;
    }

    @Override
    public byte[] getPreamble_Rename_Namesake()
    {
        // The preamble is empty without a byte order mark; otherwise it is the four mark bytes in
        // the instance's byte order.
        if (!this.byteOrderMark) return new byte[0];
        return this.bigEndian ? new byte[] { 0, 0, (byte) 0xFE, (byte) 0xFF } : new byte[] { (byte) 0xFF, (byte) 0xFE, 0, 0 };
    }

    @Override
    public boolean equals(Object value)
    {
        return value instanceof UTF32Encoding && super.equals(value)
                && this.byteOrderMark == ((UTF32Encoding) value).byteOrderMark;
    }

    @Override
    public int hashCode()
    {
        // Adding 4 for the mark makes the flag that equals compares also change the hash.
        return super.hashCode() + (this.byteOrderMark ? 4 : 0);
    }
}
