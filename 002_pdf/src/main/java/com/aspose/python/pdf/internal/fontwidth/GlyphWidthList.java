/*
 * A render state built on the default render state that adds nothing of its own.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.rendering.RenderStates;

public class GlyphWidthList extends RenderStates.BaseRenderState {

	public GlyphWidthList() {
		super(RenderStates.defaultState());
	}
}
