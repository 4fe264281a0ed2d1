/*
 * Handles the "LT" command: a line-type number, then an optional pattern length and an optional
 * adaptive flag of 0 or 1. apply either clears the state's PathData when there are no parameters,
 * or creates or updates it and copies over only the optional values that were given. toString
 * writes the same fields back, leaving out those still at -1.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.hpgl3.PathData;
import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.StringTokenizer;

public class LineType extends PclCommand
{
	public static final String COMMAND_CODE = "LT";

	private int lineType;
	/**
	 * -1 marks an optional value that was not given, and parse replaces it only when that token
	 * exists.
	 */
	private float patternLength = -1;
	private int adaptive = -1;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");

			lineType = Integer.parseInt(tokens.nextToken());

			if (tokens.hasMoreTokens())
				patternLength = Float.parseFloat(tokens.nextToken());

			if (tokens.hasMoreTokens()) {
				adaptive = Integer.parseInt(tokens.nextToken());
				// Any adaptive value other than 0 or 1 raises IllegalArgumentException. By that
				// point lineType and patternLength have already been overwritten.
				if (adaptive < 0 || adaptive > 1)
					throw new IllegalArgumentException();
			}

			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		if (!hasParameters) {
			contentCreator.getState().setPathData((PathData)null);
		}
		else {
			// PathData is created with the line type when the state has none. Later commands call
			// setLineType on the existing object instead.
			if (contentCreator.getState().getPathData() == null) {
				PathData pathData = new PathData(lineType);
				contentCreator.getState().setPathData(pathData);
			}
			else {
				contentCreator.getState().getPathData().setLineType(lineType);
			}

			// A pattern length of 0 or less is not applied, though toString still writes a parsed
			// 0.
			if (patternLength > 0)
				contentCreator.getState().getPathData().setPatternLength(patternLength);

			if (adaptive > -1) {
				// The flag maps inversely: a parsed 0 sets adaptive to true and 1 sets it to
				// false.
				boolean isAdaptive = (adaptive == 0);
				contentCreator.getState().getPathData().setAdaptive(isAdaptive);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (hasParameters) {
			output.append(lineType);
			if (patternLength > -1) {
				output.append(',');
				output.append(formatFloat(patternLength, null));
			}
			if (adaptive > -1) {
				output.append(',');
				output.append(adaptive);
			}
		}
		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public int getLineType() {
		return lineType;
	}

	public void setLineType(int lineType) {
		this.lineType = lineType;
	}

	public float getPatternLength() {
		return patternLength;
	}

	public void setPatternLength(float patternLength) {
		this.patternLength = patternLength;
	}

	public int getAdaptive() {
		return adaptive;
	}

	public void setAdaptive(int adaptive) {
		this.adaptive = adaptive;
	}
}
