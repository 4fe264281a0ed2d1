package com.aspose.python.pdf.internal.operators3;

import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Switches the source transparency of the graphics state.
 */
public class ToggleCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "*vO";
	public static final String codeTemplate = "*v#O";

	/* Flag */

	private int flag;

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
		// Example: "*v1O" gives flag 1; an empty value such as "*vO" is taken as zero.
		String valueText = data.substring(2,data.length() -1);
		flag = valueText.isEmpty() ? 0 : Integer.parseInt(valueText);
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
		// Only 0 makes the source transparent; every other value, including negatives, makes it
		// opaque.
		if (flag == 0)
			composer.getGraphicsState().setSourceTransparent(true);
		else
			composer.getGraphicsState().setSourceTransparent(false);
	}

	/**
	 * Returns a string that represents the current object.
	 * 
	 * @return Returns a string that represents the current object.
	 */
	@Override
	public String toString()
	{
		return ESCAPE + codeTemplate.replace("#", String.valueOf(flag));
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
	 * get flag
	 * 
	 */
	public int getFlag()
	{
		return flag;
	}

	/**
	 * set flag
	 * 
	 */
	public void setFlag(int value)
	{
		this.flag = value;
	}

}
