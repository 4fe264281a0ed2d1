package com.aspose.python.pdf.internal.operators3;

import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Controls the stored patterns of the graphics state.
 */
public class FillModeCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "*cQ";
	public static final String codeTemplate = "*c#Q";

	/* Mode */

	private int mode;

	/**
	 * 
	 * Parse the corresponded command from escape-sequence.
	 * 
	 * @param data
	 *            buffer for parsing.
	 * @return the next byte index for a continue parsing.
	 */
	@Override
	public int parse(String data)
	{
		// Takes the digits between the prefix and the final letter, e.g. "*c2Q" gives 2; an empty
		// value such as "*cQ" is taken as zero.
		String valueText = data.substring(2,data.length() -1);
		mode = valueText.isEmpty() ? 0 : Integer.parseInt(valueText);
		return 0;
	}

	/**
	 * Executes corresponded object code.
	 * 
	 * 
	 * @param composer
	 *            The composer.
	 */
	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.PclComposer composer)
	{
		// Mode 3 and any value above 5 fall through and do nothing.
		switch (mode)
		{
		case 0:
			composer.getGraphicsState().deleteAllPatterns();
			break;
		case 1:
			composer.getGraphicsState().deleteTemporaryPatterns();
			break;
		case 2:
			composer.getGraphicsState().deleteCurrentPattern();
			break;
		// Modes 4 and 5 only mark the pattern as temporary or permanent; they delete nothing.
		case 4:
			composer.getGraphicsState().setPatternTemporary(true);
			break;
		case 5:
			composer.getGraphicsState().setPatternTemporary(false);
			break;
		}
	}

	/**
	 * Returns a string that represents the current object.
	 * 
	 * @return Returns a string that represents the current object.
	 */
	@Override
	public String toString()
	{
		return ESCAPE + codeTemplate.replace("#", String.valueOf(mode));
	}


/**
	 * Gets command code.
	 * 
	 */
	@Override
	public String getCode()
	{
		return code;
	}


/**
	 * get mode
	 * 
	 */
	public int getMode()
	{
		return mode;
	}

	/**
	 * set mode
	 * 
	 */
	public void setMode(int value)
	{
		this.mode = value;
	}

}
