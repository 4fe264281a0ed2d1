package com.aspose.python.pdf.internal.l203t;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ITextElement;

/**
 * Text states of the structure elements' text.
 */
public final class lj
{
	private lj()
	{
	}

	/**
	 * The look a new link's text starts with: blue and underlined.
	 */
	public static TextState lI()
	{
		TextState state = new TextState();
		state.setForegroundColor(Color.getBlue());
		state.setUnderline(true);
		return state;
	}

	/**
	 * The text state of text in the element: the tagged content's default state, with the
	 * element's own settings over it.
	 */
	public static TextState lf(ITextElement element)
	{
		TextState state = new TextState();
		if (element instanceof Element)
		{
			state.applyChangesFrom(((Element) element).getTaggedContent().getStructureTextState().getTextState());
		}
		if (element != null)
		{
			state.applyChangesFrom(element.getStructureTextState().getTextState());
		}
		return state;
	}
}
