package com.aspose.python.pdf.internal.operators3;

import com.aspose.python.pdf.internal.graphicsstate2.PatternType;
import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Selects the current pattern type by index.
 */
public class PaletteIndexCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "*vT";
	public static final String codeTemplate = "*v#T";

	/* Index */

	private int index;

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
		// An empty value, as in "*vT", is read as index 0 instead of letting parseInt throw.
		String intVal = data.substring(2,data.length() -1);	
		if(intVal.length() > 0)
			index = Integer.parseInt(intVal);
		else
			index = 0;
		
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
		// Guards the array lookup: only indices 0 to 4 select a PatternType, and anything else is
		// ignored.
		if (index >= 0 && index < 5)
			composer.getGraphicsState().setPatternType(PatternType.getValues()[index]);
	}

	/**
	 * Returns a string that represents the current object.
	 * 
	 * @return Returns a string that represents the current object.
	 */
	@Override
	public String toString()
	{
		return ESCAPE + codeTemplate.replace("#", String.valueOf(index));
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
	 * get index
	 * 
	 */
	public int getIndex()
	{
		return index;
	}

	/**
	 * set index
	 * 
	 */
	public void setIndex(int value)
	{
		this.index = value;
	}

}
