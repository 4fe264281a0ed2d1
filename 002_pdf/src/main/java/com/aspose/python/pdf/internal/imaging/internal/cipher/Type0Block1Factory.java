/*
 * Fixes type 0 and a bit depth of 1, and on each create() gives the provider a new Bit1Unpacker
 * engine, ignoring the palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion.Bit1Unpacker;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;

public class Type0Block1Factory extends CipherFactoryBase
{
	public Type0Block1Factory(CipherProvider provider) {
		// The provider's own type also enters the key, so one class yields different keys for
		// different providers.
		super((short) 0, 1, provider);
	}

	@Override
	protected CipherEngine createEngine(ColorPalette3 palette)
    {
        return new Bit1Unpacker();
    }
}
