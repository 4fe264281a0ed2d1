package com.aspose.python.barcode.internal.encodings;

import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.python.barcode.internal.ms.System.Text.Fallback;

import java.nio.charset.Charset;

/**
 * ISO/IEC 8859-16 (Latin-10, South-Eastern European). The table is taken from the platform's
 * charset of that name.
 */
public class Iso885916Encoding extends CustomEncoding
{
	public Iso885916Encoding(EncoderFallback encoderFallback, Fallback decoderFallback)
	{
		super(encoderFallback, decoderFallback);
		byte[] bytes = new byte[256];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = (byte) i;
		}
		this.table = new String(bytes, Charset.forName("ISO-8859-16")).toCharArray();
	}
}
