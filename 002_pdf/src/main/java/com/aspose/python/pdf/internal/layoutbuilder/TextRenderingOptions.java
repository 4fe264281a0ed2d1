package com.aspose.python.pdf.internal.layoutbuilder;

/**
 * How text is rendered (fontmap.RenderSettings keeps one and sets its defaults): antialiasing,
 * kerning, fractional metrics, the text mode, glyph caching, ligatures, snapping to pixels,
 * subpixel text and hinting.
 */
public class TextRenderingOptions
{
	private boolean antialiasing;
	private boolean kerning;
	private boolean fractionalMetrics;
	private int textMode;
	private boolean glyphCaching;
	private boolean ligatures;
	private boolean snapToPixels;
	private boolean subpixelText;
	private boolean hinting;

	public void setAntialiasing(boolean value)
	{
		antialiasing = value;
	}

	public void setKerning(boolean value)
	{
		kerning = value;
	}

	public void setFractionalMetrics(boolean value)
	{
		fractionalMetrics = value;
	}

	public void setTextMode(int value)
	{
		textMode = value;
	}

	public void setGlyphCaching(boolean value)
	{
		glyphCaching = value;
	}

	public void setLigatures(boolean value)
	{
		ligatures = value;
	}

	public void setSnapToPixels(boolean value)
	{
		snapToPixels = value;
	}

	public void setSubpixelText(boolean value)
	{
		subpixelText = value;
	}

	public void setHinting(boolean value)
	{
		hinting = value;
	}
}
