package com.aspose.python.pdf;

/**
 * The media whose CSS rules apply when HTML is loaded (HtmlLoadOptions): print or screen, the two
 * media types of the HTML rendering (internal.html.rendering.MediaType).
 */
public enum HtmlMediaType
{
	Print,
	Screen
}
