/*
 * Carries a "DI" command: parse reads an X,Y direction pair, apply passes it to the text state as
 * an absolute direction on every call, and toString re-creates the command text.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.StringTokenizer;

public class Direction2 extends PclCommand
{
	public static final String COMMAND_CODE = "DI";

	/**
	 * These defaults, 1 and 0, are what apply sends when the command came without numbers, while
	 * toString then writes only "DI;".
	 */
	private float directionX = 1;
	private float directionY = 0;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			// Commas, spaces and plus signs split the values. Both are required, because a lone
			// value makes the second nextToken throw.
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");

			directionX = Float.parseFloat(tokens.nextToken());
			directionY = Float.parseFloat(tokens.nextToken());

			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		contentCreator.getState().getTextState().setAbsoluteDirection(directionX, directionY);
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (hasParameters) {
			output.append(formatFloat(directionX, null));
			output.append(',');
			output.append(formatFloat(directionY, null));
		}
		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public float getDirectionX() {
		return directionX;
	}

	public void setDirectionX(float directionX) {
		this.directionX = directionX;
	}

	public float getDirectionY() {
		return directionY;
	}

	public void setDirectionY(float directionY) {
		this.directionY = directionY;
	}
}
