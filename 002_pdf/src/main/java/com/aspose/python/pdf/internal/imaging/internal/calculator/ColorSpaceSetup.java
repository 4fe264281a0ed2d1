package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.imaging.internal.operands.Dictionary;

/**
 * Class operator
 
 */
public class ColorSpaceSetup extends OperatorBase {
	/**
	 * Each component takes VALUE_RANGE levels, 0 to 255.
	 */
	public static final int VALUE_RANGE = 256;
	/**
	 * This constants defines number of RGB components, possible range of
	 * each component and total number of available colors of
	 * the Postscript color model
	 */
	public static final int COLOR_COMPONENTS = 3, COLOR_RANGE = VALUE_RANGE * VALUE_RANGE * VALUE_RANGE;

	/**
	 * defineColorSpace
	 */
	public final void defineColorSpace() {
		Dictionary colorSpace = new Dictionary();
		colorSpace.put("Colors", COLOR_COMPONENTS);
		colorSpace.put("GrayValues", VALUE_RANGE);
		colorSpace.put("RedValues", VALUE_RANGE);
		colorSpace.put("GreenValues", VALUE_RANGE);
		colorSpace.put("BlueValues", VALUE_RANGE);
		// COLOR_RANGE is 256 * 256 * 256 = 16777216, one value per combination of the three
		// components.
		colorSpace.put("ColorValues", COLOR_RANGE);
		getOperandStack().push(colorSpace);
	}
}
