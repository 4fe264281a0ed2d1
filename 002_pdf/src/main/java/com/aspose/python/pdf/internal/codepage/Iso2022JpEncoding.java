/*
 * Passes code page number 50220 to the delegating base and returns a fresh decoder and encoder on
 * each request, so two callers never share state. Buffer bounds allow 5 bytes per char plus 8 (10
 * chars give 58) and 3 chars more than the byte count.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.ByteDecoder;
import com.aspose.python.pdf.internal.encoding.CharEncoder;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

public class Iso2022JpEncoding extends DelegatingEncoding
{
	public Iso2022JpEncoding() 
	{
        super(50220);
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
		return new Iso2022JpDecoder();
	}

	@Override
	public CharEncoder getEncoder()
	{
		return new Iso2022JpEncoder();
	}

}
