/*
 * Fixes type 9 and a bit depth of 8. On each create() it gives the provider a new LabConverter
 * engine and ignores the palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion.LabConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;

public class Type9Block8Factory extends CipherFactoryBase
{
	public Type9Block8Factory(CipherProvider provider) {
		// Together with the provider's own type, these two values form the key that getSpec
		// returns.
		super((short) 9, 8, provider);
	}

	@Override
	protected CipherEngine createEngine(ColorPalette3 palette)
    {
        return new LabConverter();
    }
}
