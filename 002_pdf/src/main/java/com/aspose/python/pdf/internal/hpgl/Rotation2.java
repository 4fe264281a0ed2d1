/*
 * Carries an "RO" command's integer rotation and passes it to the state on apply. Without a parsed
 * value the field is 0, and apply still sets that rotation.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class Rotation2 extends PclCommand
{
	public static final String COMMAND_CODE = "RO";

	int rotation;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2)
		{
			// Text after the code must be one integer, and any other character makes parseInt
			// throw.
			rotation = Integer.parseInt(String.valueOf(commandString.substring(2)));
			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		contentCreator.getState().setRotation(rotation);
	}

	@Override
	public String toString() {
		if (hasParameters)
			return COMMAND_CODE + String.valueOf(rotation) + ";";

		return COMMAND_CODE + ";";
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
