/*
 * Reads an "IW" command's list of numbers, passes the array as the state's input window on apply,
 * and writes it back as comma-separated text.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.StringTokenizer;

public class InputWindow extends PclCommand
{
	public static final String COMMAND_CODE = "IW";

	private float[] points;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");
			// The array is sized to however many tokens were found, so any count is stored. Only
			// exactly four sets hasParameters, which governs toString. apply passes points on
			// regardless, including null when parse saw no arguments.
			points = new float[tokens.countTokens()];

			int i = 0;
			while (tokens.hasMoreTokens())
				points[i++] = Float.parseFloat(tokens.nextToken());

			if (points.length == 4)
				hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		contentCreator.getState().setInputWindow(points);
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (hasParameters) {
			for (float f : points) {
				output.append(formatFloat(f, null));
				output.append(',');
			}
			// Each value is followed by a comma, so four values leave four commas and the trailing
			// one is removed here before ';' is added.
			if (output.charAt(output.length() - 1) == ',')
				output.deleteCharAt(output.length() - 1);
		}
		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public float[] getPoints() {
		return points;
	}

	public void setPoints(float[] points) {
		this.points = points;
	}
}
