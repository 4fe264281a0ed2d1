package com.aspose.python.pdf.internal.operators3;

import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Sets the pattern identifier of the graphics state.
 */
public class GrayCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "*cG";
	public static final String codeTemplate = "*c#G";

	/* Gray scale */

	private int gray;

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
		// Example: "*c7G" gives gray 7; an empty value such as "*cG" is taken as zero.
		String valueText = data.substring(2,data.length() -1);
		gray = valueText.isEmpty() ? 0 : Integer.parseInt(valueText);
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
		// Only identifiers from 1 to 32767 are applied; 0 is ignored here, while CompositeCommand
		// accepts 0.
		if (gray > 0 && gray < 32768)
			composer.getGraphicsState().setPatternId(gray);
	}

	/**
	 * Returns a string that represents the current object.
	 * 
	 * @return Returns a string that represents the current object.
	 */
	@Override
	public String toString()
	{
		return ESCAPE + codeTemplate.replace("#", String.valueOf(gray));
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
	 * get gray
	 * 
	 */
	public int getGray()
	{
		return gray;
	}

	/**
	 * set gray
	 * 
	 */
	public void setGray(int value)
	{
		this.gray = value;
	}

}
