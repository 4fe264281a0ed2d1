package com.aspose.python.pdf.internal.foundation.rendering;

/**
 * Listens to the progress of a rendering (fontmap.RenderSettings holds one: fontmap.ContentRenderer
 * tells it of each page it finishes; PdfFileEditor's concatenation reporter is one).
 */
public interface GlyphRenderer
{
	void onRenderEvent(RenderEvent event);
}
