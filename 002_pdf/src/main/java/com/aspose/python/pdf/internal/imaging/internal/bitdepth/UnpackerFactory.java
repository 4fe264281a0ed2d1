/*
 * Picks the unpacker for a bit depth and chains it in front of nextProcessor; depths 1, 2, 4 and
 * 16 each get their own class.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitdepth;

import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;

public final class UnpackerFactory {
	public static RawPixelProcessor create(int depth, boolean toRaw, RawPixelProcessor nextProcessor) {
		// This stays null for any other depth, such as 8, so callers must check the result.
		RawPixelProcessor result = null;
		switch (depth) {
			case 1:
				result = new Unpacker1Bit(toRaw, nextProcessor);
				break;
			case 2:
				result = new Unpacker2Bit(toRaw, nextProcessor);
				break;
			case 4:
				result = new Unpacker4Bit(toRaw, nextProcessor);
				break;
			case 16:
				// The toRaw flag is not used for 16-bit input.
				result = new Unpacker16Bit(nextProcessor);
				break;
		}

		return result;
	}

	private UnpackerFactory() {
	}
}
