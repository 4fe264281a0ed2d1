/*
 * Records the "DT" settings, a terminator character and a mode, which Label reads when parsing and
 * printing its text. apply leaves the composer untouched, so the values reach a Label only through
 * the instance set on it. copy returns a separate instance holding the same two values.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class LabelTerminator extends PclCommand
{
	public static final String COMMAND_CODE = "DT";

	/**
	 * Starting values, character code 3 and mode 1, hold until parse or a setter changes them.
	 */
	private int terminatorCharacter = 3;
	private int terminatorMode = 1;

	@Override
	public int parse(String commandString) {
		// The character comes from index 0 rather than after a two-letter code, so the input "@,1"
		// sets '@' and mode 1. Only the single character at index 2 is read as the mode, so a
		// longer number is cut to its first digit.
		if (commandString.length() > 0) {
			terminatorCharacter = commandString.charAt(0);

			if (commandString.length() > 2)
				terminatorMode = Integer.parseInt(String.valueOf(commandString.charAt(2)));

			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (hasParameters) {
			output.append((char)terminatorCharacter);
			output.append(',');
			output.append(terminatorMode);
		}
		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public int getTerminatorCharacter() {
		return terminatorCharacter;
	}

	public void setTerminatorCharacter(int terminatorCharacter) {
		this.terminatorCharacter = terminatorCharacter;
	}

	public int getTerminatorMode() {
		return terminatorMode;
	}

	public void setTerminatorMode(int terminatorMode) {
		this.terminatorMode = terminatorMode;
	}

	public LabelTerminator copy() {
		LabelTerminator terminator = new LabelTerminator();
		terminator.setTerminatorCharacter(terminatorCharacter);
		terminator.setTerminatorMode(terminatorMode);

		return terminator;
	}
}
