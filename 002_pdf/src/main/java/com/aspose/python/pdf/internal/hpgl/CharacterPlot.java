/*
 * Holds one "CP" command: parse reads an optional X,Y pair after the two-letter code, apply hands
 * it to the composer's state, and toString writes it back in the same text form. hasParameters is
 * set only by parse and decides both paths. Without it, apply resets the state's position and
 * toString emits just "CP;".
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.StringTokenizer;

public class CharacterPlot extends PclCommand
{

	public static final String COMMAND_CODE = "CP";

	/**
	 * The starting value stays until parse or a setter replaces it, but apply and toString ignore
	 * it while hasParameters is false.
	 */
	private float positionX = -32769;
	private float positionY = -32769;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			// Commas, spaces and plus signs all separate values, so "CP2,+3" yields "2" and "3",
			// while a minus stays with its number. Given one number, the second nextToken throws
			// NoSuchElementException.
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");
			positionX = Float.parseFloat(tokens.nextToken());
			positionY = Float.parseFloat(tokens.nextToken());

			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		if (!hasParameters)
			contentCreator.getState().resetPosition();
		else
			contentCreator.getState().setPosition(positionX, positionY);
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (hasParameters) {
			output.append(formatFloat(positionX, null));
			output.append(',');
			output.append(formatFloat(positionY, null));
		}
		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public float getPositionX() {
		return positionX;
	}

	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}
}
