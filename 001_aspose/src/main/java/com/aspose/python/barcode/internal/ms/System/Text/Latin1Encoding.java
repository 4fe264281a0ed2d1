package com.aspose.python.barcode.internal.ms.System.Text;

/**
 * ISO-8859-1 (code page 28591): each byte is the character of the same value; characters above
 * U+00FF go through the encoder fallback.
 */
class Latin1Encoding extends CodePageEncoding
{
    static final Latin1Encoding INSTANCE = new Latin1Encoding();

    Latin1Encoding()
    {
        super(Encoding.ISO_8859_1);
    }
}
