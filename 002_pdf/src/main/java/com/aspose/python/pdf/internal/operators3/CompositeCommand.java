package com.aspose.python.pdf.internal.operators3;

import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Combined form of the pattern control, pattern identifier and pattern data commands.
 */
public class CompositeCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "*c";

	/* Qualifier */

	private int qualifier = -1;

	/* Gray scale */

	private int gray = -1;

	/* Pen width */

	private int width = -1;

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
		// Everything after "*c" is scanned; each letter ends the number collected before it, e.g.
		// "5g2q" gives gray 5 and qualifier 2.
		String commandData = data.substring(2);
		StringBuilder str = new StringBuilder();
		for (char chr : commandData.toCharArray())
		{
			if (Character.isLetter(chr))
			{
				// parse attribute
				parseArgument(chr, str);
				str = new StringBuilder();
			}
			else if (Character.isDigit(chr) || chr == '.')
			{
				str.append(chr);
			}
		}
		// Returns the width, which stays -1 when no W or w parameter was present.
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
		// The steps run in a fixed order: the pattern control first, then the pattern identifier,
		// then the pattern data.
		if (qualifier > -1)
		{
			switch (qualifier)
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
			case 4:
				composer.getGraphicsState().setPatternTemporary(true);
				break;
			case 5:
				composer.getGraphicsState().setPatternTemporary(false);
				break;
			}
		}
		// Unlike GrayCommand, identifier 0 is accepted here; only -1, meaning not given, and
		// values of 32768 or more are skipped.
		if (gray > -1 && gray < 32768)
			composer.getGraphicsState().setPatternId(gray);
		if (width > 0 && width < 32768)
			composer.getGraphicsState().setPatternData(getWidthValue());
	}

	/**
	 * Parse arguments.
	 * 
	 * @param tagIdent
	 *            Tag identifier
	 * @param value
	 *            Value data
	 */
	private void parseArgument(char tagIdent, StringBuilder value)
	{
		// A letter with no digits before it is ignored and leaves the field unchanged.
		if (value.length() == 0)
		{
			return;
		}
		// A repeated letter overwrites the earlier value, and letters other than Q, G and W are
		// ignored.
		switch (tagIdent)
		{
		case 'Q':
		case 'q':
			qualifier = (int) Double.parseDouble(value.toString());
			break;
		case 'G':
		case 'g':
			gray = (int) Double.parseDouble(value.toString());
			break;
		case 'W':
		case 'w':
			width = (int) Double.parseDouble(value.toString());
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
		StringBuilder sb = new StringBuilder(ESCAPE);
		sb.append("*c");
		if (qualifier != -1)
		{
			sb.append(qualifier);
			sb.append("q");
		}
		if (gray != -1)
		{
			sb.append(gray);
			sb.append("g");
		}
		if (width != -1)
		{
			sb.append(width);
			sb.append("w");
		}
		// The final parameter letter is uppercased, e.g. qualifier 2 and gray 5 give "*c2q5G".
		char lastElement = sb.charAt(sb.length() - 1);
		sb.replace(sb.length()-1, sb.length(), String.valueOf(Character.toUpperCase(lastElement)));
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
	 * get qualifier
	 * 
	 */
	public int getQualifier()
	{
		return qualifier;
	}

	/**
	 * set qualifier
	 * 
	 */
	public void setQualifier(int value)
	{
		this.qualifier = value;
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
