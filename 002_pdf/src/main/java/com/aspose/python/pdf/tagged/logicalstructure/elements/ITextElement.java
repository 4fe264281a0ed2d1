package com.aspose.python.pdf.tagged.logicalstructure.elements;

/**
 * Text element interface.
 */
public interface ITextElement
{
	/**
	 * Structure Text State.
	 */
	StructureTextState getStructureTextState();

	/**
	 * Sets the text value.
	 */
	void setText(String text);
}
