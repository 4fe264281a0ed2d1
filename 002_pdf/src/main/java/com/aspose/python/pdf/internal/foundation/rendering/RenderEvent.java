package com.aspose.python.pdf.internal.foundation.rendering;

/**
 * A step of a rendering, as GlyphRenderer is told of it: the stage (1: a page, begun with value 0
 * and finished with value 1), a second number every caller passes as 0, and the value.
 */
public class RenderEvent
{
	private final int stage;
	private final int index;
	private final int value;

	public RenderEvent(int stage, int index, int value)
	{
		this.stage = stage;
		this.index = index;
		this.value = value;
	}
}
