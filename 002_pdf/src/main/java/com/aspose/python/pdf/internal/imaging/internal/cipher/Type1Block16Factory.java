/*
 * Fixes type 1 and a bit depth of 16. On each create() it gives the provider a new
 * Gray16ToRgbConverter engine and ignores the palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion.Gray16ToRgbConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;

public class Type1Block16Factory extends CipherFactoryBase
{
	public Type1Block16Factory(CipherProvider provider) {
		// Together with the provider's own type, these two values form the key that getSpec
		// returns.
		super((short) 1, 16, provider);
	}

	@Override
	protected CipherEngine createEngine(ColorPalette3 palette)
    {
        return new Gray16ToRgbConverter();
    }
}
