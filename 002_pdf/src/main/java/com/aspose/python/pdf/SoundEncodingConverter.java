package com.aspose.python.pdf;

/**
 * Converts between SoundEncoding values and the names a sound stream's E entry holds (Raw, Signed,
 * muLaw, ALaw).
 */
final class SoundEncodingConverter
{
	private static final String[] NAMES = { "Raw", "Signed", "muLaw", "ALaw" };

	private SoundEncodingConverter()
	{
	}

	/** The encoding the name gives; Raw, the default of the entry, for a name not known. */
	static int toEnum(String name)
	{
		for (int i = 0; i < NAMES.length; i++)
		{
			if (NAMES[i].equals(name))
			{
				return i;
			}
		}
		return SoundEncoding.Raw;
	}

	/** The name of the encoding in a sound stream's E entry. */
	static String toString(int encoding)
	{
		return NAMES[encoding];
	}
}
