package com.aspose.python.pdf.internal.escapes;

import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Switches the monochrome print mode on or off.
 */
public class BoolSwitchCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "&bM";
	/**
	 * The '#' is replaced by the parsed value in toString, e.g. value 1 gives "&b1M" after ESCAPE.
	 */
	public static final String codeTemplate = "&b#M";

	/* Logical value */

	private int value = -1;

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
		// Drops the two-character prefix and the final letter, e.g. "&b1M" gives "1"; an empty
		// value such as "&bM" is taken as zero.
		String valueText = data.substring(2,data.length() -1);
		value = valueText.isEmpty() ? 0 : Integer.parseInt(valueText);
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
		// Only 0 and 1 change the setting; any other value leaves monochrome mode unchanged.
		if (value == 0)
			composer.getPrintSettings().setMonochrome(false);
		else if (value == 1)
			composer.getPrintSettings().setMonochrome(true);
	}

	/**
	 * Returns a string that represents the current object.
	 * 
	 * @return Returns a string that represents the current object.
	 */
	@Override
	public String toString()
	{
		return ESCAPE + codeTemplate.replace("#", String.valueOf(value));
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
	 * get 
	 * Logical value *
	 */
	public int getValue()
	{
		return value;
	}

	/**
	 * set 
	 * Logical value *
	 */
	public void setValue(int value)
	{
		this.value = value;
	}

}
