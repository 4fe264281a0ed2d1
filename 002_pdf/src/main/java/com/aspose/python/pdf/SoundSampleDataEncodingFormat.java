package com.aspose.python.pdf;

/**
 A data encoding format for sound stream.
 
*/
public final class SoundSampleDataEncodingFormat extends com.aspose.python.pdf.internal.ms.System.EnumBase
{


	/**
	 Raw data.
	
	*/
	public static final int Raw = 0;

	/**
	 Signed, two's complement linear samples.
	
	*/
	public static final int Signed = 1;

	/**
	 uLaw-encoded samples. ITU-T Recommendation G.711.
	
	*/
	public static final int muLaw = 2;

	/**
	 ALaw-encoded samples. ITU-T Recommendation G.711.
	
	*/
	public static final int ALaw = 3;

	static
	{
		com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(SoundSampleDataEncodingFormat.class, Integer.class)
		{
			{

				// "muLaw" is lowercase here, unlike "MuLaw" in SoundEncoding. This is the name
				// getEncodingFormatName produces.
				addValue("Raw", 0L);
				addValue("Signed", 1L);
				addValue("muLaw", 2L);
				addValue("ALaw", 3L);
			}
		});
	}

	private SoundSampleDataEncodingFormat() {}
}
