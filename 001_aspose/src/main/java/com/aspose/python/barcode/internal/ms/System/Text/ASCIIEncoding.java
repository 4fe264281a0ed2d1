package com.aspose.python.barcode.internal.ms.System.Text;

/**
 * US-ASCII (code page 20127): characters above U+007F and bytes above 0x7F go through the
 * fallbacks, "?" by default.
 */
public class ASCIIEncoding extends CodePageEncoding
{
    static final ASCIIEncoding INSTANCE = new ASCIIEncoding();

    public ASCIIEncoding()
    {
        super(Encoding.CodePageASCII);
    }
}
