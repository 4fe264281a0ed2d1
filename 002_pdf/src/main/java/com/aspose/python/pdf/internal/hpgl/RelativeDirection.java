/*
 * Parses a "DR" command's pair of values and hands them to the text state as a relative direction
 * on every apply. toString writes them back.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.StringTokenizer;

public class RelativeDirection extends PclCommand
{
	public static final String COMMAND_CODE = "DR";

	/**
	 * apply sends 1 and 0 when no pair was parsed, while toString then writes only "DR;".
	 */
	private float deltaX = 1;
	private float deltaY = 0;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");

			deltaX = Float.parseFloat(tokens.nextToken());
			// Both values are required, because a single number makes this second nextToken throw.
			deltaY = Float.parseFloat(tokens.nextToken());

			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		contentCreator.getState().getTextState().setRelativeDirection(deltaX, deltaY);
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (hasParameters) {
			output.append(formatFloat(deltaX, null));
			output.append(',');
			output.append(formatFloat(deltaY, null));
		}
		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public float getDeltaX() {
		return deltaX;
	}

	public void setDeltaX(float deltaX) {
		this.deltaX = deltaX;
	}

	public float getDeltaY() {
		return deltaY;
	}

	public void setDeltaY(float deltaY) {
		this.deltaY = deltaY;
	}
}
