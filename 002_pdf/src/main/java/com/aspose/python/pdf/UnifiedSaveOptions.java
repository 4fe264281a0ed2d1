package com.aspose.python.pdf;

/**
 * Base class of the save options of the formats a PDF is converted to (DOC, PPTX, EPUB, SVG, XPS,
 * Excel, PS, TeX, APS, Markdown). It adds the progress handler type those options hold to the
 * members of SaveOptions; each subclass sets the save format in its constructor.
 */
public abstract class UnifiedSaveOptions extends SaveOptions
{
	/**
	 * The type of the custom progress handler that DocSaveOptions and PptxSaveOptions hold. No
	 * converter in these sources reports progress to it, so it declares no callback.
	 */
	public interface ConversionProgressEventHandler
	{
	}

	protected UnifiedSaveOptions()
	{
	}

	private boolean extractOcrSublayerOnly;

	private boolean tryMergeAdjacentSameBackgroundImages;

	/** What a converter reports the pages it has done to; null, as no options type hands a relay in. */
	private ConversionProgressEventHandler progressEventsRetranslator;

	/**
	 * Whether only the text layer of a scanned page is converted: the text drawn invisibly over a
	 * full-page image is made visible before the page is converted.
	 */
	public boolean isExtractOcrSublayerOnly()
	{
		return extractOcrSublayerOnly;
	}

	public void setExtractOcrSublayerOnly(boolean value)
	{
		extractOcrSublayerOnly = value;
	}

	/** Whether images placed edge to edge that show the same picture are merged into one image. */
	public boolean isTryMergeAdjacentSameBackgroundImages()
	{
		return tryMergeAdjacentSameBackgroundImages;
	}

	public void setTryMergeAdjacentSameBackgroundImages(boolean value)
	{
		tryMergeAdjacentSameBackgroundImages = value;
	}

	public ConversionProgressEventHandler getProgressEventsRetranslator()
	{
		return progressEventsRetranslator;
	}
}
