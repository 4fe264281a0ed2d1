package com.aspose.python.pdf;

/**
 Specifies that icon data is predefined by name.
 
*/
public final class SoundIcon extends com.aspose.python.pdf.internal.ms.System.EnumBase
{


	/**
	 The Speaker icon.
	
	*/
	public static final int Speaker = 0;

	/**
	 The Mic icon.
	
	*/
	public static final int Mic = 1;

	/**
	 * Registers the value/name pairs. These must stay in step with the constants and with
	 * SoundIconConverter.
	 */
	static
	{
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(SoundIcon.class, Integer.class)
		{
			{

				addValue("Speaker", 0L);
				addValue("Mic", 1L);
			}
		});
	}

	private SoundIcon() {}
}
