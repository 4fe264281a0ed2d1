package com.aspose.python.pdf.tagged.logicalstructure.elements;

import com.aspose.python.pdf.TextState;

/**
 * The text formatting of a text structure element (or, for the tagged content, the one its new
 * elements start with): a text state whose settings are applied to the text the element makes.
 */
public final class StructureTextState
{
	private TextState textState = new TextState();

	/**
	 * The settings, as a text state.
	 */
	public TextState getTextState()
	{
		return textState;
	}

	/**
	 * Takes over the settings that are set in the given state; the others stay.
	 */
	public void update(TextState state)
	{
		if (state != null)
		{
			textState.applyChangesFrom(state);
		}
	}

	/**
	 * Back to the default text state (no setting of its own).
	 */
	public void setDefaults()
	{
		textState = new TextState();
	}
}
