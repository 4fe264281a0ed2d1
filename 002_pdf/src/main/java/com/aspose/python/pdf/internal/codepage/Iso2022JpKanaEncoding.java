/*
 * Passes code page number 50221 to the delegating base and hands out a fresh decoder and encoder
 * per request, so no state is shared between callers. Buffer bounds allow 5 bytes per char plus 8
 * (4 chars give 28) and 3 chars more than the byte count.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

public class Iso2022JpKanaEncoding extends DelegatingEncoding
{
	public Iso2022JpKanaEncoding() 
	{
        super(50221);
	}

    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0)
        {
            throw new ArgumentOutOfRangeException3("charCount    ");
        }
        return charCount * 5 + 8;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0)
        {
            throw new ArgumentOutOfRangeException3("byteCount");
        }
        return byteCount + 3;
    }
	
	@Override
	public ByteDecoder getDecoder()
	{
		return new Iso2022JpKanaDecoder();
	}

	@Override
	public CharEncoder getEncoder()
	{
		return new Iso2022JpKanaEncoder();
	}
}
