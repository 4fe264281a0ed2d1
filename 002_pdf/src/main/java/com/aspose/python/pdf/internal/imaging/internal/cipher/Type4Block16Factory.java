/*
 * Fixes type 4 and a bit depth of 16. On each create() it gives the provider a new
 * Inverted16Converter engine and ignores the palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion.Inverted16Converter;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;

public class Type4Block16Factory extends CipherFactoryBase
{
	public Type4Block16Factory(CipherProvider provider) {
		// Shares type 4 with the 8-bit factory, so only the bit depth tells their keys apart.
		super((short) 4, 16, provider);
	}

	@Override
	protected CipherEngine createEngine(ColorPalette3 palette)
    {
        return new Inverted16Converter();
    }
}
