/*
 * Processes an "NP" command that sets how many colors a new color lookup holds. apply builds the
 * lookup from the graphics state's region, origin, scale and offsets, then installs that same
 * object in both the graphics state and the color state. With no count, it uses the factory's
 * default lookup for the graphics state.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.graphicsstate2.ColorLookup;
import com.aspose.python.pdf.internal.imaging9.ColorLookupFactory;
import com.aspose.python.pdf.internal.imaging9.GraphicsState;
import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class PenSelect extends PclCommand
{
	public static final String COMMAND_CODE = "NP";

	int penCount = -1;

	@Override
	public int parse(String commandString) {
		// Everything after the code is parsed as one integer, so any character besides digits and
		// a leading sign makes parseInt throw NumberFormatException.
		if (commandString.length() > 2)
			penCount = Integer.parseInt(String.valueOf(commandString.substring(2)));

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
		GraphicsState state = contentCreator.getState().getGraphicsState();
		if (penCount > -1) {
			int colorCount = penCount;
			// Counts below 2 are raised to 2, so "NP1" and "NP0" both build a two-color lookup,
			// while toString still writes the parsed count.
			if (penCount < 2)
				colorCount = 2;

			ColorLookup lookup = ColorLookupFactory.createLookup(
					colorCount,
					state.getRegion(),
					state.getOrigin(),
					state.getScaleX(),
					state.getScaleY(),
					state.getOffsetX(),
					state.getOffsetY()
			);

			state.setColorLookup(lookup);
			contentCreator.getState().getColorState().setColorLookup(lookup);
		}
		else {
			ColorLookup lookup = ColorLookupFactory.createDefaultLookup(state);
			state.setColorLookup(lookup);
			contentCreator.getState().getColorState().setColorLookup(lookup);
		}
	}

	@Override
	public String toString() {
		if (penCount >- 1)
			return COMMAND_CODE + String.valueOf(penCount) + ";";

		return COMMAND_CODE + ";";
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public int getPenCount() {
		return penCount;
	}

	public void setPenCount(int penCount) {
		this.penCount = penCount;
	}
}
