package com.aspose.python.pdf.internal.operators3;

import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Passes the data following the command to the graphics state.
 */
public class LineWidthCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "*cW";
	public static final String codeTemplate = "*c#W";

	/* Pen width */

	private int width;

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
		// Example: "*c8W" gives width 8; an empty value such as "*cW" is taken as zero.
		String valueText = data.substring(2,data.length() -1);
		width = valueText.isEmpty() ? 0 : Integer.parseInt(valueText);
		// Unlike the other single-value commands here, this returns the parsed width rather than
		// 0.
		return width;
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
		// Pattern data is passed on only for widths from 1 to 32767; 0 and negative values are
		// ignored.
		if (width > 0 && width < 32768)
			composer.getGraphicsState().setPatternData(this.getWidthValue());
	}

	/**
	 * Returns a string that represents the current object.
	 * 
	 * @return Returns a string that represents the current object.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(ESCAPE);
		sb.append(codeTemplate.replace("#", String.valueOf(width)));
		return sb.toString();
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
	 * get width
	 * 
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * set width
	 * 
	 */
	public void setWidth(int value)
	{
		this.width = value;
	}

}
