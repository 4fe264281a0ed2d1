/*
 * Declares seven integer channel-label codes, 1 through 7, and registers each in a static block
 * with EnumBase as an Integer-typed PlainInfo entry under a short name such as Abc2. The class is
 * final and has a private constructor, so only its constants and that registration are used.
 */
package com.aspose.python.barcode.internal.enums;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/** 
 Specifies image channel labels.
*/
public final class ChannelLabel extends EnumBase
{

    public static final int LabelA = 0x0001;

    public static final int LabelB = 0x0002;

    public static final int LabelC = 0x0003;

    public static final int LabelAbc = 0x0004;

    public static final int LabelAbc2 = 0x0005;

    public static final int LabelBac2 = 0x0006;

    public static final int LabelAb2 = 0x0007;

	static
	{
		EnumBase.register(new EnumBase.PlainInfo(ChannelLabel.class, Integer.class){
			{
				addValue("A", ChannelLabel.LabelA);
				addValue("B", ChannelLabel.LabelB);
				addValue("C", ChannelLabel.LabelC);
				addValue("Abc", ChannelLabel.LabelAbc);
				addValue("Abc2", ChannelLabel.LabelAbc2);
				addValue("Bac2", ChannelLabel.LabelBac2);
				addValue("Ab2", ChannelLabel.LabelAb2);
			}
		});
	}

	private ChannelLabel()
	{}

}
