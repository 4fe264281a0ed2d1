/*
 * Fixes type 3 and a bit depth of 32. On each create() it gives the provider a new Gray32Converter
 * engine and ignores the palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion.Gray32Converter;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;

public class Type3Block32Factory extends CipherFactoryBase
{
	public Type3Block32Factory(CipherProvider provider) {
		// Same type as the 8- and 16-bit factories, so only the bit depth tells their keys apart.
		super((short) 3, 32, provider);
	}

	@Override
	protected CipherEngine createEngine(ColorPalette3 palette)
    {
        return new Gray32Converter();
    }
}
