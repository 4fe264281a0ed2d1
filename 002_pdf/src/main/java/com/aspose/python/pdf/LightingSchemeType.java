package com.aspose.python.pdf;

/** 
 It describes how the annotation icon will be lighted according to PDF 3D specifications.
*/
public enum LightingSchemeType
{
	Artwork(0),
	/** 
	 Don't apply any lighting effects to the contained 3D artwork.
	*/
	None(1),
	/** 
	 Illuminate the content from a pure white light source positioned at the camera.
	*/
	White(2),
	/** 
	 Illuminate the content from strong directional light sources.
	*/
	Day(3),
	/** 
	 Illuminate the content from soft directional light sources of low intensity.
	*/
	Night(4),
	/** 
	 Illuminate the content from strong directional light sources with full hardcopy simulation.
	*/
	Hard(5),
	/** 
	 Illuminate the content from strong directional light sources with partial hardcopy simulation.
	*/
	Primary(6),
	/** 
	 Illuminate the content from soft, indirect directional light sources.
	*/
	Blue(7),
	Red(8),
	Cube(9),
	CAD(10),
	/** 
	 The 3D annotation's virtual camera acts as the (single) light source.
	*/
	Headlamp(11);
	
	/**
	 * The code is stored explicitly, so reordering the constants changes ordinal() but not
	 * getValue or getByValue.
	 */
	private final int value;
	
	private LightingSchemeType(int newValue) 
	{
		this.value = newValue;
	}
	
	public int getValue() 
	{
		return this.value;
	}
	
	/**
	 * This scans values() linearly. Codes run from 0 to 11, and any other code, negatives
	 * included, throws IllegalArgumentException instead of returning null.
	 */
	public static LightingSchemeType getByValue(int value) 
	{
		for (LightingSchemeType constant : LightingSchemeType.values()) 
		{
			if (constant.getValue() == value)
			{
				return constant;
			}
		}
		
		throw new IllegalArgumentException("No LightingSchemeType with value " + value);
	}
}
