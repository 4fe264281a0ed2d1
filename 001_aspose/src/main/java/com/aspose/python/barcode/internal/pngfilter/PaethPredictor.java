package com.aspose.python.barcode.internal.pngfilter;

import com.aspose.python.barcode.internal.arrays.MathHelper;

class PaethPredictor {

	// PNG Paeth predictor: returns the neighbour closest to left + up - upLeft
	public static byte predict(byte a, byte b, byte c) {
		int p = (a & 0xff) + (b & 0xff) - (c & 0xff);
		int pa = MathHelper.abs(p - (a & 0xff));
		int pb = MathHelper.abs(p - (b & 0xff));
		int pc = MathHelper.abs(p - (c & 0xff));
		// Ties prefer a, then b, then c. Filtering and unfiltering both depend on this same order.
		if (pa <= pb && pa <= pc) {
			return a;
		}
		if (pb <= pc) {
			return b;
		}
		return c;
	}

}
