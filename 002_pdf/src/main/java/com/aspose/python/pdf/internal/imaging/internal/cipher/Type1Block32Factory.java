/*
 * Fixes type 1 and a bit depth of 32. On each create() it gives the provider a new
 * Gray32ToRgbConverter engine and ignores the palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion.Gray32ToRgbConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;

public class Type1Block32Factory extends CipherFactoryBase
{
	public Type1Block32Factory(CipherProvider provider) {
		// Same type as the 8- and 16-bit factories, so only the bit depth tells their keys apart.
		super((short) 1, 32, provider);
	}

	@Override
	protected CipherEngine createEngine(ColorPalette3 palette)
    {
        return new Gray32ToRgbConverter();
    }
}
