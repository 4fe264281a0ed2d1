package com.aspose.python.pdf;

/**
 Specifies the encoding of sound data.
 
*/
public final class SoundEncoding extends com.aspose.python.pdf.internal.ms.System.EnumBase
{


	/**
	 Raw encoded linear samples.
	
	*/
	public static final int Raw = 0;

	/**
	 Signed, two's complement linear samples.
	
	*/
	public static final int Signed = 1;

	/**
	 uLaw-encoded samples. ITU-T Recommendation G.711.
	
	*/
	public static final int MuLaw = 2;

	/**
	 ALaw-encoded samples. ITU-T Recommendation G.711.
	
	*/
	public static final int ALaw = 3;

	/**
	 * Names and values must match the constants above. Lookup by name depends on this table.
	 */
	static
	{
		register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(SoundEncoding.class, Integer.class)
		{
			{

				addValue("Raw", 0L);
				addValue("Signed", 1L);
				addValue("MuLaw", 2L);
				addValue("ALaw", 3L);
			}
		});
	}

	private SoundEncoding() {}
}
