/*
 * Holds a colour type, a bits-per-pixel value and a palette as plain properties; bits per pixel
 * starts at 1.
 */
package com.aspose.python.pdf.internal.dithering;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

public class ColorProfile {
	private int colorType;
	private int bitsPerPixel = 1;
	private ColorPalette3 palette;

	public int getColorType() {
		return this.colorType;
	}

	public void setColorType(int value) {
		this.colorType = value;
	}

	public int getBitsPerPixel() {
		return this.bitsPerPixel;
	}

	public void setBitsPerPixel(int value) {
		// Only 1, 4 or 8 are accepted; any other value throws NotSupportedException3 and leaves
		// the current value unchanged.
		switch (value) {
		case 1:
		case 4:
		case 8: {
			this.bitsPerPixel = value;
			return;
		}
		}
		throw new NotSupportedException3();
	}

	public ColorPalette3 getPalette() {
		return this.palette;
	}

	public void setPalette(ColorPalette3 value) {
		this.palette = value;
	}
}
