/*
 * Holds the settings for drawing text and vectors. The constructor sets the text rendering
 * defaults: antialiasing, kerning, fractional metrics, glyph caching and ligatures on; pixel
 * snapping, subpixel text and hinting off; text mode 0. The hinting, subpixel and ligature setters
 * write straight into that options object, while resolution (default 192), fallback, vector
 * options and renderer are plain fields.
 */
package com.aspose.python.pdf.internal.fontmap;

import com.aspose.python.pdf.internal.foundation.rendering.GlyphRenderer;
import com.aspose.python.pdf.internal.layoutbuilder.TextRenderingOptions;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

public class RenderSettings
{
	private TextRenderingOptions renderOptions;

	/**
	 * Package-private, so only code in this package can change the options beyond the exposed
	 * setters.
	 */
	TextRenderingOptions getRenderOptions()
	{
		return renderOptions;
	}

	public void setHinting(boolean value)
	{
		renderOptions.setHinting(value);
	}

	/**
	 * Package-private, so code in this package can set it without the setter.
	 */
	boolean fallbackEnabled = false;

	public boolean isFallbackEnabled()
	{
		return fallbackEnabled;
	}

	public void setFallbackEnabled(boolean value)
	{
		fallbackEnabled = value;
	}

	private int resolution = 192;

	public int getResolution()
	{
		return resolution;
	}

	public void setResolution(int value)
	{
		resolution = value;
	}

	public void setSubpixelText(boolean value)
	{

		renderOptions.setSubpixelText(value);
	}

	public void setLigatures(boolean value)
	{

		renderOptions.setLigatures(value);
	}

	private VectorRasterizationOptions vectorRasterizationOptions;

	public VectorRasterizationOptions getVectorRasterizationOptions()
	{
		return vectorRasterizationOptions;
	}

	public void setVectorRasterizationOptions(VectorRasterizationOptions value)
	{
		vectorRasterizationOptions = value;
	}

	private GlyphRenderer renderer;

	public GlyphRenderer getRenderer()
	{
		return renderer;
	}

	public void setRenderer(GlyphRenderer value)
	{
		renderer = value;
	}

	public RenderSettings()
	{
		renderOptions = new TextRenderingOptions();
		renderOptions.setAntialiasing(true);
		renderOptions.setKerning(true);
		renderOptions.setFractionalMetrics(true);
		renderOptions.setTextMode(0);
		renderOptions.setGlyphCaching(true);
		renderOptions.setLigatures(true);
		renderOptions.setSnapToPixels(false);
		renderOptions.setSubpixelText(false);
		renderOptions.setHinting(false);
	}
}
