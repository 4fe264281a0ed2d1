/*
 * Holds the text of an "LB" command along with the LabelTerminator that decides how that text
 * ends. apply stores the text as the state's label.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class Label extends PclCommand
{
	public static final String COMMAND_CODE = "LB";

	private String text;
	private LabelTerminator terminator;

	@Override
	public int parse(String commandString) {
		// terminator must be set before parse, because its mode is read right after the code is
		// stripped. In mode 0 the terminator character is appended to the stored text.
		text = commandString.substring(2);

		if (terminator.getTerminatorMode() == 0)
			text += (char)terminator.getTerminatorCharacter();

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		contentCreator.getState().setLabel(text);
	}

	@Override
	public String toString() {
		// Keeps the terminator from being written twice. In mode 0, text that already ends with
		// the character is written as is. Otherwise the character is added at the end.
		if (terminator.getTerminatorMode() == 0 && text.endsWith(String.valueOf((char)terminator.getTerminatorCharacter())))
			return COMMAND_CODE + text;

		return COMMAND_CODE + text + (char)terminator.getTerminatorCharacter();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public LabelTerminator getTerminator() {
		return terminator;
	}

	public void setTerminator(LabelTerminator terminator) {
		this.terminator = terminator;
	}
}
