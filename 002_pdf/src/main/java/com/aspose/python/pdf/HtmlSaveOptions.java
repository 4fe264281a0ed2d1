package com.aspose.python.pdf;

/**
 * Options of saving a document as HTML. The HTML writer is not in these sources, so a save with
 * these options is refused; the converter front end reads the options below when it renders the
 * pages for it.
 */
public class HtmlSaveOptions extends UnifiedSaveOptions
{
	private boolean saveTransparentTexts;

	private boolean convertMarkedContentToLayers;

	private String defaultFontName;

	private boolean renderTextAsImage;

	private boolean saveFullFont;

	public HtmlSaveOptions()
	{
		saveFormat = SaveFormat.Html;
	}

	/** Whether text drawn invisibly (render mode 3) is kept. */
	public boolean isSaveTransparentTexts()
	{
		return saveTransparentTexts;
	}

	public void setSaveTransparentTexts(boolean value)
	{
		saveTransparentTexts = value;
	}

	/** Whether marked content becomes layers of the page. */
	public boolean isConvertMarkedContentToLayers()
	{
		return convertMarkedContentToLayers;
	}

	public void setConvertMarkedContentToLayers(boolean value)
	{
		convertMarkedContentToLayers = value;
	}

	/** The font text is shown in when its own font cannot be had; null for the renderer's default. */
	public String getDefaultFontName()
	{
		return defaultFontName;
	}

	public void setDefaultFontName(String value)
	{
		defaultFontName = value;
	}

	/** Whether text is drawn as an image rather than kept as text. */
	public boolean isRenderTextAsImage()
	{
		return renderTextAsImage;
	}

	public void setRenderTextAsImage(boolean value)
	{
		renderTextAsImage = value;
	}

	/** Whether whole fonts are saved rather than the glyphs used. */
	public boolean isSaveFullFont()
	{
		return saveFullFont;
	}

	public void setSaveFullFont(boolean value)
	{
		saveFullFont = value;
	}
}
