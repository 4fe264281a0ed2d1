package com.aspose.python.barcode.internal.codetext;

/**
 * Text whose characters are codeword values.
 */
public class CodewordText
{
    /**
     * One character per codeword, in order: {72, 105} gives "Hi".
     */
    public static String fromCodewords(Integer[] codewords)
    {
        StringBuilder text = new StringBuilder(codewords.length);
        for (int i = 0; i < codewords.length; i++)
        {
            text.append((char) codewords[i].intValue());
        }
        return text.toString();
    }
}
