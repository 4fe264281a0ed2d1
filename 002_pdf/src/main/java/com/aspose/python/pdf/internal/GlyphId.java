package com.aspose.python.pdf.internal;

/**
 * Holds the options EpubSaveOptions hands to the EPUB conversion engine (EpubSaveOptions
 * .toEngineOptions); that engine is not in these sources, so a save as EPUB is refused.
 */
public final class GlyphId
{
	private GlyphId()
	{
	}

	/** The recognition mode (0 flow, 1 PDF flow, 2 fixed) and the title of the EPUB to write. */
	public static final class EngineOptions
	{
		private int recognitionMode;
		private String title;

		public void setRecognitionMode(int value)
		{
			recognitionMode = value;
		}

		public void setTitle(String value)
		{
			title = value;
		}
	}
}
