/*
 * Colour held as red, green, blue and an alpha byte, 4 bytes. No constructor sets alpha, so it
 * stays 0.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.graphics.Color2;

public class Triplet extends Structure {
	public byte red;
	public byte green;
	public byte blue;
	public byte alpha = 0;
	public Triplet() { }
	Triplet(byte r, byte g, byte b) {
		this.red = r;
		this.green = g;
		this.blue = b;
	}

	/**
	 * Only the red, green and blue channels are read from the colour.
	 */
	public Triplet(Color2 clr) {
		this.red = clr.getR();
		this.green = clr.getG();
		this.blue = clr.getB();
	}

	@Override
	public int size() { return 4; }
}
