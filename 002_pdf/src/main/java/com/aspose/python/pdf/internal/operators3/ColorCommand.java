package com.aspose.python.pdf.internal.operators3;

import com.aspose.python.pdf.internal.graphicsstate2.PatternType;
import com.aspose.python.pdf.internal.commands.PclCommand;

/**
 * Combined form of the source transparency, pattern transparency and pattern type commands.
 */
public class ColorCommand extends PclCommand
{
	/* Escape-code identifying command */

	public static final String code = "*v";

	/* Optional arguments */

	private int optionO = -1;

	/**
	 * Pattern transparency, applied on the composer rather than the graphics state.
	 */
	private int optionN = -1;

	/**
	 * Pattern type index; only 0 to 4 are applied in execute.
	 */
	private int optionT = -1;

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
		// Each letter ends the number collected before it, e.g. "1o0n2t" gives O 1, N 0 and T 2.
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
			else if (Character.isDigit(chr) || (char)chr == '.')
			{
				str.append(chr);
			}
		}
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
		// Values other than 0 and 1 leave source transparency unchanged; 0 means transparent.
		if (optionO == 1 || optionO == 0)
		{
			if (optionO == 0)
			{
				composer.getGraphicsState().setSourceTransparent(true);
			}
			else
			{
				composer.getGraphicsState().setSourceTransparent(false);
			}
		}
		// Same rule as for O: 0 makes patterns transparent and 1 makes them opaque, set on the
		// composer.
		if (optionN == 1 || optionN == 0)
		{
			if (optionN == 0)
			{
				composer.setPatternTransparent(true);
			}
			else
			{
				composer.setPatternTransparent(false);
			}
		}
		// The range check guards the lookup in PatternType.getValues().
		if (optionT >= 0 && optionT < 5)
		{
			composer.getGraphicsState().setPatternType(PatternType.getValues()[optionT]);
		}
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
		if (value.length() == 0)
		{
			// A bare T or t with no digits selects pattern type 0, e.g. "*vT"; an empty O or N is
			// ignored.
			if ((char)tagIdent == 'T' || (char)tagIdent == 't')
			{
				optionT = 0;
			}
			return;
		}
		// A repeated letter overwrites the earlier value, and unknown letters are ignored.
		switch (tagIdent)
		{
		case 'O':
		case 'o':
			optionO = (int)Double.parseDouble(value.toString());
			break;
		case 'N':
		case 'n':
			optionN = (int)Double.parseDouble(value.toString());
			break;
		case 'T':
		case 't':
			optionT = (int)Double.parseDouble(value.toString());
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
		sb.append("*v");
		if (optionO != -1)
		{
			sb.append(optionO);
			sb.append("o");
		}
		if (optionN != -1)
		{
			sb.append(optionN);
			sb.append("n");
		}
		if (optionT != -1)
		{
			sb.append(optionT);
			sb.append("t");
		}
		// The final parameter letter is uppercased, e.g. O 1 and T 2 give "*v1o2T".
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
	 * get optionO
	 * 
	 */
	public int getOptionO()
	{
		return optionO;
	}

	/**
	 * set optionO
	 * 
	 */
	public void setOptionO(int value)
	{
		this.optionO = value;
	}

	/**
	 * get optionN
	 * 
	 */
	public int getOptionN()
	{
		return optionN;
	}

	/**
	 * set optionN
	 * 
	 */
	public void setOptionN(int value)
	{
		this.optionN = value;
	}

	/**
	 * get optionT
	 * 
	 */
	public int getOptionT()
	{
		return optionT;
	}

	/**
	 * set optionT
	 * 
	 */
	public void setOptionT(int value)
	{
		this.optionT = value;
	}
}
