/*
 * Reads a "PR" command's list of coordinates. apply switches the state to relative mode and passes
 * the numbers on, and toString prints them back.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.StringTokenizer;

public class PlotRelative extends PclCommand
{
	public static final String COMMAND_CODE = "PR";

	private float[] points;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");
			// Every token becomes one float, in order, with no check that they form pairs. Without
			// arguments, points stays null, which apply and toString treat as no points.
			points = new float[tokens.countTokens()];

			int i = 0;
			while (tokens.hasMoreTokens())
				points[i++] = Float.parseFloat(tokens.nextToken());
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		// Relative mode is set even when there are no points, so a bare "PR;" only changes the
		// mode.
		contentCreator.getState().setRelativeMode(true);

		if (points != null)
			contentCreator.getState().addPoints(points);
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (points != null) {
			for (float f : points) {
				output.append(formatFloat(f, null));
				output.append(',');
			}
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
