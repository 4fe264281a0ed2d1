/*
 * Parses a "DV" command into a TextDirection and a TextStyle and sets both on the text state on
 * every apply. When nothing was parsed, that means the defaults RIGHT and NORMAL.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.hpgl3.TextDirection;
import com.aspose.python.pdf.internal.hpgl3.TextStyle;
import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.StringTokenizer;

public class TextPath extends PclCommand
{
	public static final String COMMAND_CODE = "DV";

	private TextDirection direction = TextDirection.RIGHT;
	private TextStyle style = TextStyle.NORMAL;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");

			// Each parsed number is used directly as a position in the enum's value array, so 0
			// selects the first constant. A number outside the array throws
			// ArrayIndexOutOfBoundsException.
			direction = TextDirection.copyValues()[Integer.parseInt(tokens.nextToken())];

			if (tokens.hasMoreTokens())
				style = TextStyle.copyValues()[Integer.parseInt(tokens.nextToken())];

			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		contentCreator.getState().getTextState().setDirection(direction);
		contentCreator.getState().getTextState().setStyle(style);
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (hasParameters) {
			// Written as ordinals so that parse reads them back to the same constants. Style is
			// always written, even when only a direction was parsed.
			output.append(direction.ordinal());
			output.append(',');
			output.append(style.ordinal());
		}
		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public TextDirection getDirection() {
		return direction;
	}

	public void setDirection(TextDirection direction) {
		this.direction = direction;
	}

	public TextStyle getStyle() {
		return style;
	}

	public void setStyle(TextStyle style) {
		this.style = style;
	}
}
