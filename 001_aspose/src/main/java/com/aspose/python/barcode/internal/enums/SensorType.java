/*
 * Defines seven sensor-type codes and registers each with EnumBase in a static block; the class is
 * final and cannot be instantiated.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 Specifies the image sensor type.
*/
public final class SensorType extends EnumBase
{

    public static final int NotDefined = 0x0001;

    public static final int OneChipColorArea = 0x0002;

    public static final int TwoChipColorArea = 0x0003;

    public static final int ThreeChipColorArea = 0x0004;

    public static final int ColorSequentialArea = 0x0005;

    /**
     * No constant has the value 6, so the codes run 1 to 5 and then 7 and 8.
     */
    public static final int TrilinearSensor = 0x0007;

    public static final int ColorSequentialLinear = 0x0008;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(SensorType.class, Integer.class)
		{
			{
                // Name casing is mixed: Notdefined, Colorsequentialarea, Trilinearsensor and
                // Colorsequentiallinear are lower-cased inside, while the ChipColorArea names
                // match their fields.
                addValue("Notdefined", SensorType.NotDefined);
                addValue("OneChipColorArea", SensorType.OneChipColorArea);
                addValue("TwoChipColorArea", SensorType.TwoChipColorArea);
                addValue("ThreeChipColorArea", SensorType.ThreeChipColorArea);
                addValue("Colorsequentialarea", SensorType.ColorSequentialArea);
                addValue("Trilinearsensor", SensorType.TrilinearSensor);
                addValue("Colorsequentiallinear", SensorType.ColorSequentialLinear);
			}
		});
	}
	private SensorType ()
	{}
}
