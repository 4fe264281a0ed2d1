package com.aspose.python.barcode.internal.tagvalues;

/** 
 Class that represents an enumeration that specifies types of sensors.
 */
public final class SensorType extends com.aspose.python.barcode.internal.arrays.EnumBase
{
	/** 
	 Sensor type is not defined.
	 */
	public static final int notDefined = 1;
	
	/** 
	 Sensor type is one chip color area.
	 */
	public static final int oneChipColorArea = 2;
	
	/** 
	 Sensor type is two chip color area.
	 */
	public static final int twoChipColorArea = 3;
	
	/** 
	 Sensor type is three chip color area.
	 */
	public static final int threeChipColorArea = 4;
	
	/** 
	 Sensor type is color sequential area.
	 */
	public static final int colorSequentialArea = 5;
	
	/** 
	 Sensor type is trilinear sensor.
	 */
	public static final int trilinearSensor = 7;
	
	/** 
	 Sensor type is color sequential linear.
	 */
	public static final int colorSequentialLinear = 8;
	
	static
	{
		// 6 is skipped because trilinearSensor is 7, so no name is registered for 6. Several names
		// keep lower-case words, such as Notdefined and Colorsequentialarea. Keep them as they
		// are.
		register(new com.aspose.python.barcode.internal.arrays.EnumBase.PlainInfo(SensorType.class, Integer.class) {{
				addValue("Notdefined", 1);
				addValue("OneChipColorArea", 2);
				addValue("TwoChipColorArea", 3);
				addValue("ThreeChipColorArea", 4);
				addValue("Colorsequentialarea", 5);
				addValue("Trilinearsensor", 7);
				addValue("Colorsequentiallinear", 8);
			}});
	}
	
	private SensorType()
	{
	}
}
