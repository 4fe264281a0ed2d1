package com.aspose.python.pdf.internal.operators3;

import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Sets the pattern reference point to the current cursor position.
 */
public class CursorMoveCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "*pR";
	public static final String codeTemplate = "*p#R";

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
		// An empty value such as "*pR" is taken as zero.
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
		// Only modes 0 and 1 are acted on; any other mode leaves the reference point as it was.
		if (mode < 0 || mode > 1)
			return;

		// Both modes move the reference point to the cursor position taken from the page state.
		composer.getGraphicsState().setPatternReferencePoint(composer.getPageState().getCursorPosition().x, composer.getPageState().getCursorPosition().y);
		// Only mode 0 copies the print direction into the pattern rotation.
		if (mode == 0)
			composer.getGraphicsState().setPatternRotation(composer.getPageState().getPrintDirection());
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
