/*
 * Fixes type 3 and a bit depth of 8. On each create() it gives the provider a new Gray8Converter
 * engine and ignores the palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion.Gray8Converter;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;

public class Type3Block8Factory extends CipherFactoryBase
{
	public Type3Block8Factory(CipherProvider provider) {
		// Together with the provider's own type, these two values form the key that getSpec
		// returns.
		super((short) 3, 8, provider);
	}

	@Override
	protected CipherEngine createEngine(ColorPalette3 palette)
    {
        return new Gray8Converter();
    }
}
