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
}
