package com.aspose.python.pdf.internal.operators3;

import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Switches the pattern transparency of the composer.
 */
public class InvertCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "*vN";
	public static final String codeTemplate = "*v#N";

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
		// A bare "*vN" has no value and is read as flag 0, meaning transparent patterns.
		if (data.length() == 3)
			flag = 0;
		else
			flag = Integer.parseInt(data.substring(2,data.length() -1));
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
		// Values other than 0 and 1 leave pattern transparency unchanged.
		if (flag == 0 || flag == 1)
		{
			// This is set on the composer, not the graphics state, as ColorCommand does for N.
			if (flag == 0)
				composer.setPatternTransparent(true);
			else
				composer.setPatternTransparent(false);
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
		// Returns an empty string unless the inherited hasCode flag is set.
		if(hasCode)
			{
				return ESCAPE + codeTemplate.replace("#", String.valueOf(flag));
			}
		return "";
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
