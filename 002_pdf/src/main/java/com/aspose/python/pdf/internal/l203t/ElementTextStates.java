package com.aspose.python.pdf.internal.l203t;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.MarginInfo;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ITextElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.BLSTextElement;

/**
 * Text states of the structure elements' text.
 */
public final class ElementTextStates
{
	private ElementTextStates()
	{
	}

	/**
	 * The look a new link's text starts with: blue and underlined.
	 */
	public static TextState createLinkTextState()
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
	public static TextState getTextState(ITextElement element)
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

	/**
	 * The margin text in the element is laid out with: a block-level text element's own text
	 * fragment's; other elements carry no margin of their own, so none (zero on every side).
	 */
	public static MarginInfo getMargin(ITextElement element)
	{
		if (element instanceof BLSTextElement)
		{
			return ((BLSTextElement) element).getTextFragment().getMargin();
		}
		return new MarginInfo();
	}
}
