package com.aspose.barcode;

import com.aspose.python.barcode.internal.dn.d;
import com.aspose.python.barcode.internal.dp.aw;
import com.aspose.python.barcode.internal.dy.ba;
import com.aspose.python.barcode.internal.mp.e;

/**
 * <p>Specifies quality of barcode or specified text</p>
 * 
 * 
 **/
public enum ImageQualityMode {
	/**
	 * <p>Specifies normal image/text quality mode</p>
	 **/
    DEFAULT(0),
	/**
	 * <p>Specifies anti-aliased rendering mode.</p>
	 **/
    ANTI_ALIAS(1);
    private final int value;

    private ImageQualityMode(int value) {
            this.value = value;
    }

    public int getValue() {
            return value;
    }

	/**
	 * <p>Returns string name for defined <strong>ImageQualityMode</strong> value.</p>
	 * 
	 * 
	 * @param imageQualityModeValue
	 * @return name
	 */
	public static String getImageQualityModeName(int imageQualityModeValue ) {
		// The number is tested against ba's defined values before the name is looked up in this
		// enum. An undefined number raises IllegalArgumentException.
		if (aw.isDefined(e.a(ba.class), imageQualityModeValue))
			return aw.getName(ImageQualityMode.class, imageQualityModeValue);
		else
			throw new IllegalArgumentException("Passed incorrect value \"" + Integer.valueOf(imageQualityModeValue) + "\"");
	}

	/**
	 * <p>Returns value for defined <strong>ImageQualityMode</strong> name.</p>
	 * 
	 * 
	 * @param imageQualityModeName
	 * @return ImageQualityMode value
	 */
	public static int getImageQualityModeValue(String imageQualityModeName)
	{
		try {
			// An unknown name surfaces as IllegalArgumentException, and any other failure is
			// rethrown as the same type with its message. Callers therefore handle one exception
			// type.
			return (int) aw.getValue(ImageQualityMode.class, imageQualityModeName);
		} catch (d e1) {
			throw new IllegalArgumentException("Passed incorrect value \"" + imageQualityModeName + "\"");
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

 

}
