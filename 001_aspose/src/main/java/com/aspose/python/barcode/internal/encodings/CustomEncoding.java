/*
 * Maps characters to single bytes and back through a char table that a subclass fills, where a
 * char's position in the table is its byte value. Because of that, each of the four count methods
 * returns its input unchanged: one char is always one byte. Encoding searches the table for each
 * char, and decoding indexes it directly, so table must be set before either runs.
 */
package com.aspose.python.barcode.internal.encodings;

import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallbackException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.System.Text.Fallback;

abstract class CustomEncoding extends Encoding
{	
	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		return count;		
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		int argumentOffset;
		for (int i = 0; i < charCount; i++)
		{
			argumentOffset = byteIndex + i;
			// Writes one byte per char, starting at byteIndex; bytes must have room for charCount
			// entries from there, or the array access throws.
			bytes[argumentOffset] = encodeChar(chars[charIndex + i]);			
		}

		return charCount;
	}

	private byte encodeChar(char ch)
	{
		// Linear search that returns the first matching index, so a char listed twice encodes to
		// the lower byte value.
		for (int i = 0; i < table.length; i++)
		{
			if (table[i] == ch)
			{
				return (byte)i;
			}
		}

		// The fallback is compared by reference with the shared exception fallback; any other
		// fallback object falls through to byte 0.
		if (encoderFallback == EncoderFallback.getExceptionFallback())
		{
			throw new EncoderFallbackException("", '0', 1);			
		}

		// characters missing from the table are encoded as byte 0
		return 0;
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		return count;		
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		for (int i = 0; i < byteCount; i++)
		{
			// Masking with 0xff turns the signed byte into 0..255; for example, byte -1 reads
			// table[255], so the table needs 256 entries to decode any byte.
			chars[charIndex + i] = table[bytes[byteIndex + i] & 0xff];
		}

		return byteCount;
	}

	@Override
	public int getMaxByteCount(int charCount)
	{
		return charCount;
	}

	@Override
	public int getMaxCharCount(int byteCount)
	{
		return byteCount;
	}

    protected char[] table;
    private EncoderFallback encoderFallback;
    private Fallback decoderFallback;

    public CustomEncoding(EncoderFallback encoderFallback, Fallback decoderFallback)
	{
    	this.encoderFallback = encoderFallback;
    	this.decoderFallback = decoderFallback;
	}	
}
