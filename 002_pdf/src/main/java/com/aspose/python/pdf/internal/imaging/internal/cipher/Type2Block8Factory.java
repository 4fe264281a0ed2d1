/*
 * Fixes type 2 and a bit depth of 8. Among the factories shown, it is the only one whose engine, a
 * PaletteConverter, receives the palette.
 */
package com.aspose.python.pdf.internal.imaging.internal.cipher;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion.PaletteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherProvider;

public class Type2Block8Factory extends CipherFactoryBase
{
	public Type2Block8Factory(CipherProvider provider) {
		super((short) 2, 8, provider);
	}

	@Override
	protected CipherEngine createEngine(ColorPalette3 palette)
    {
        // The palette given to create() arrives here as is, so a null palette reaches the
        // PaletteConverter unchanged.
        return new PaletteConverter(palette);
    }
}
