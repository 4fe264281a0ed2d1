/*
 * Maps a "PM" command's single-digit mode onto the state's polygon calls: 0 begins, 1 closes and 2
 * ends a polygon. Any other digit is parsed but apply does nothing with it.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class PolygonMode extends PclCommand
{
	public static final String COMMAND_CODE = "PM";

	int mode = 0;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			// Only the first character after the code is read, so "PM12" gives mode 1. With no
			// argument the mode stays 0, and apply begins a polygon.
			mode = Integer.parseInt(String.valueOf(commandString.charAt(2)));
			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		if (mode == 0)
			contentCreator.getState().beginPolygon();
		else if (mode == 1)
			contentCreator.getState().closePolygon();
		else if (mode == 2)
			contentCreator.getState().endPolygon();
	}

	@Override
	public String toString() {
		if (hasParameters)
			return COMMAND_CODE + String.valueOf(mode) + ";";

		return COMMAND_CODE + ";";
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
