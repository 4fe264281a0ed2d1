/*
 * Turns an "SR" command's width and height, given as percentages of the page bounds, into absolute
 * text sizes. apply always switches the text state to relative scaling. With no parameters it uses
 * 0.75 percent of the width and 1.5 percent of the height. Height goes to the character metrics
 * along with the state's current line spacing, and width goes to the text state.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

public class RelativeScale extends PclCommand
{
	public static final String COMMAND_CODE = "SR";
	public static final float DEFAULT_WIDTH_SCALE = 0.75f;
	public static final float DEFAULT_HEIGHT_SCALE = 1.5f;

	/**
	 * -32769 marks a value that was not given. toString uses only values above it, and apply also
	 * needs them below 32768.
	 */
	private float relativeWidth = -32769;
	private float relativeHeight = -32769;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2)
		{
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");
			relativeWidth = Float.parseFloat(tokens.nextToken());
			relativeHeight = Float.parseFloat(tokens.nextToken());

			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		Rectangle2D region = contentCreator.getState().getPageBounds();
		contentCreator.getState().getTextState().setRelativeScaling(true);

		if (!hasParameters) {
			// On a page 8000 units wide and 10000 high, this gives a width of 60 and a height of
			// 150.
			float defaultWidth = (float)(DEFAULT_WIDTH_SCALE * region.getWidth() / 100);
			float defaultHeight = (float)(DEFAULT_HEIGHT_SCALE * region.getHeight() / 100);

			contentCreator.getState().getCharacterMetrics().setSize(defaultHeight, contentCreator.getState().getLineSpacing());
			contentCreator.getState().getTextState().setRelativeWidth(defaultWidth);
		}

		// This check also runs when there are no parameters, but both fields then hold -32769 and
		// fail it, so the defaults stand. A parsed height of 2 on a page 10000 units high gives
		// 200.
		if (relativeHeight > -32769 && relativeHeight < 32768) {
			float height = (float)(relativeHeight * region.getHeight() / 100);
			contentCreator.getState().getCharacterMetrics().setSize(height, contentCreator.getState().getLineSpacing());
		}

		if (relativeWidth > -32769 && relativeWidth < 32768) {
			float width = (float)(relativeWidth * region.getWidth() / 100);
			contentCreator.getState().getTextState().setRelativeWidth(width);
		}
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);

		if (hasParameters)
		{
			if (relativeWidth > -32769) {
				output.append(formatFloat(relativeWidth, null));
				output.append(',');
			}

			if (relativeHeight > -32769)
				output.append(formatFloat(relativeHeight, null));

			// Removes the comma left behind when width was written but height was not.
			if (output.charAt(output.length() - 1) == ',')
				output.deleteCharAt(output.length() - 1);
		}

		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public float getRelativeWidth() {
		return relativeWidth;
	}

	public void setRelativeWidth(float relativeWidth) {
		this.relativeWidth = relativeWidth;
	}

	public float getRelativeHeight() {
		return relativeHeight;
	}

	public void setRelativeHeight(float relativeHeight) {
		this.relativeHeight = relativeHeight;
	}
}
