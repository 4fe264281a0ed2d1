/*
 * Defines eight metering-mode codes and registers each with EnumBase under a name in a static
 * block; the class cannot be instantiated.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies the image metering mode stored in Exif information.
*/ 
public final class MeteringMode extends EnumBase
{

    public static final int Unknown = 0x0000;

    public static final int Average = 0x0001;

    public static final int CenterWeightedAverage = 0x0002;

    public static final int Spot = 0x0003;

    public static final int MultiSpot = 0x0004;

    public static final int MultiSegment = 0x0005;

    public static final int Partial = 0x0006;

    /**
     * Other is 0x00ff, that is 255, so the codes are not contiguous: they run 0 through 6 and then
     * jump to 255.
     */
    public static final int Other = 0x00ff;


	static
	{
		EnumBase.register(new EnumBase.PlainInfo(MeteringMode.class, Integer.class){
			{
				addValue("Unknown", MeteringMode.Unknown);
				addValue("Average", MeteringMode.Average);
				// This name is spelled Centerweightedaverage with lower-case inner words, unlike
				// the field CenterWeightedAverage and unlike MultiSpot and MultiSegment below.
				addValue("Centerweightedaverage", MeteringMode.CenterWeightedAverage);
				addValue("Spot", MeteringMode.Spot);
				addValue("MultiSpot", MeteringMode.MultiSpot);
				addValue("MultiSegment", MeteringMode.MultiSegment);
				addValue("Partial", MeteringMode.Partial);
				addValue("Other", MeteringMode.Other);
			}
		});
	}

	private MeteringMode()
	{}
}
