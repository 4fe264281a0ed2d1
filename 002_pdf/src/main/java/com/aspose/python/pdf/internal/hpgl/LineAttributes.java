/*
 * Parses an "LA" command made of key/value pairs, with 1 for cap, 2 for join and 3 for miter
 * limit, and applies them to the composer's line attributes. With no parameters, apply resets
 * those attributes. Otherwise each field holding an in-range value is applied and the rest are
 * left as they are. Cap and join follow the parsed index only while the color state is enabled;
 * otherwise they are set to BUTT and MITERED.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.hpgl3.LineCap;
import com.aspose.python.pdf.internal.hpgl3.LineJoin;
import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.StringTokenizer;

public class LineAttributes extends PclCommand
{

	public static final String COMMAND_CODE = "LA";

	private int lineCap = 0;
	private int lineJoin = 0;
	private float miterLimit = 0;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");
			// Values are consumed two at a time, key then value, so an odd count makes the last
			// nextToken throw. setAttribute skips unknown keys, and a repeated key keeps its last
			// value.
			while (tokens.hasMoreTokens())
				setAttribute(Integer.parseInt(tokens.nextToken()), Float.parseFloat(tokens.nextToken()));

			hasParameters = true;
		}
		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		if (!hasParameters) {
			contentCreator.getState().getLineAttributes().reset();
		}
		else {
			if (lineCap > 0 && lineCap < 5) {
				// Indices 1 to 4 map to positions 0 to 3 of the LineCap values, so a parsed 2
				// selects the second constant. A value of 0, or anything above 4, leaves the cap
				// unchanged.
				LineCap cap = LineCap.copyValues()[lineCap - 1];

				if (contentCreator.getState().getColorState().isEnabled())
					contentCreator.getState().getLineAttributes().setLineCap(cap);
				else
					contentCreator.getState().getLineAttributes().setLineCap(LineCap.BUTT);
			}

			if (lineJoin > 0 && lineJoin < 7) {
				// Joins use the same one-based mapping, accepting 1 to 6.
				LineJoin join = LineJoin.copyValues()[lineJoin - 1];

				if (contentCreator.getState().getColorState().isEnabled())
					contentCreator.getState().getLineAttributes().setLineJoin(join);
				else
					contentCreator.getState().getLineAttributes().setLineJoin(LineJoin.MITERED);
			}

			// Limits of 32768 or more are ignored, as is a limit that was not given. Smaller
			// ones are raised to at least 1 when applied; the command's own value is kept.
			if (miterLimit != 0 && miterLimit < 32768) {
				float limit = miterLimit;
				if (limit < 1)
					limit = 1;

				contentCreator.getState().getLineAttributes().setMiterLimit(limit);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (hasParameters) {
			// Each attribute is written as its key and value, with a comma only between pairs, and
			// zero counts as not set. For example, cap 2, join 0 and limit 5 give "LA1,2,3,5;"
			// with the join pair omitted, the limit's text coming from formatFloat.
			if (lineCap > 0) {
				output.append(1);
				output.append(',');
				output.append(lineCap);
			}

			if (lineJoin > 0) {
				if (lineCap > 0)
					output.append(',');

				output.append(2);
				output.append(',');
				output.append(lineJoin);
			}

			if (miterLimit > 0) {
				if (lineCap > 0 || lineJoin > 0)
					output.append(',');

				output.append(3);
				output.append(',');
				output.append(formatFloat(miterLimit, null));
			}
		}
		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	/**
	 * The casts truncate, so a cap of 2.7 becomes 2.
	 */
	private void setAttribute(int key, float value) {
		switch (key) {
			case 1:
				lineCap = (int)value;
				break;
			case 2:
				lineJoin = (int)value;
				break;
			case 3:
				miterLimit = value;
				break;
		}
	}

	public int getLineCap() {
		return lineCap;
	}

	public void setLineCap(int lineCap) {
		this.lineCap = lineCap;
	}

	public int getLineJoin() {
		return lineJoin;
	}

	public void setLineJoin(int lineJoin) {
		this.lineJoin = lineJoin;
	}

	public float getMiterLimit() {
		return miterLimit;
	}

	public void setMiterLimit(float miterLimit) {
		this.miterLimit = miterLimit;
	}
}
