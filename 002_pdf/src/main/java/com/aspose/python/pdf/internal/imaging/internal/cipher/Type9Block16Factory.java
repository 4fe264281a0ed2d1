/*
 * Fixes type 9 and a bit depth of 16. On each create() it gives the provider a new NullUnpacker
 * engine and ignores the palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion.NullUnpacker;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;

public class Type9Block16Factory extends CipherFactoryBase
{
	public Type9Block16Factory(CipherProvider provider) {
		// Shares type 9 with the 8-bit factory, whose engine differs, so only the bit depth tells
		// their keys apart.
		super((short) 9, 16, provider);
	}

	@Override
	protected CipherEngine createEngine(ColorPalette3 palette)
    {
        return new NullUnpacker();
    }
}
