/*
 * Static bit formulas map a pass number, and a position within that pass, to shift, phase, spacing
 * and offset values. Odd and even passes use separate formulas.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelutil;

/*
 * This class contains formulas for calculating stride, spacing, offset
 * in adding passes for interlaced image.
 */
public final class InterlaceGeometry {

	public static int oddPassShift(int i) {
		return (i > 1) ? ((7 - i) >> 1) : 3;
	}

	public static int oddPassOffset(int i, int i2) {
		// Removes the phase and divides by 2 to the shift, rounding up: for i=10 on pass 1, shift
		// 3 and phase 4 give (7-4+10)>>3 = 1.
		return (((1 << oddPassShift(i2)) - 1) - oddPassPhase(i2) + i) >> oddPassShift(i2);
	}

	public static int evenPassShift(int i) {
		return (i > 2) ? ((8 - i) >> 1) : 3;
	}

	public static int evenPassOffset(int i, int i2) {
		return (((1 << evenPassShift(i2)) - 1) - evenPassPhase(i2) + i) >> evenPassShift(i2);
	}

	public static int oddPassPhase(int i) {
		return ((1 & i) << (3 - ((i + 1) >> 1))) & 7;
	}

	public static int evenPassPhase(int i) {
		return ((1 & (~i)) << (3 - (i >> 1))) & 7;
	}

	public static int passStride(int pass) {
		// Pass 1 gives 8, pass 3 gives 4 and pass 7 gives 1.
		return 1 << ((7 - pass) >> 1);
	}

	public static int passSpacing(int pass) {
		// Passes 1 and 2 give 8, pass 3 gives 4, pass 5 gives 2 and pass 7 gives 1.
		return pass > 2 ? 8 >> ((pass - 1) >> 1) : 8;
	}

	private InterlaceGeometry() {
	}
}
