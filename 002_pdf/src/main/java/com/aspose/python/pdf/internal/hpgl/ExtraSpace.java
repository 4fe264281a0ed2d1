/*
 * Parses and prints an "ES" command with a word-space value and an optional character-space value.
 * apply leaves the composer untouched, so the values only pass through parse, the getters, the
 * setters and toString.
 */
package com.aspose.python.pdf.internal.hpgl;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.StringTokenizer;

public class ExtraSpace extends PclCommand
{
	public static final String COMMAND_CODE = "ES";
	public static final int DEFAULT_SPACE = -32868;
	public static final int DEFAULT_SPACE_ALT = -32867;

	/**
	 * Both fields start at DEFAULT_SPACE. toString treats a charSpace still equal to it as absent.
	 */
	private float wordSpace = DEFAULT_SPACE;
	private float charSpace = DEFAULT_SPACE;

	@Override
	public int parse(String commandString) {
		if (commandString.length() > 2) {
			StringTokenizer tokens = new StringTokenizer(commandString.substring(2), ", +");
			wordSpace = Float.parseFloat(tokens.nextToken());

			// Character space is optional: "ES1" sets only wordSpace and leaves charSpace at
			// DEFAULT_SPACE, so toString writes "ES1;" with no comma.
			if (tokens.hasMoreTokens())
				charSpace = Float.parseFloat(tokens.nextToken());

			hasParameters = true;
		}

		return 0;
	}
	@Override
	public void apply(PclComposer contentCreator) {
	}

	@Override
	public String toString() {
		StringBuilder output = new StringBuilder(COMMAND_CODE);
		if (hasParameters) {
			output.append(formatFloat(wordSpace, null));
			// wordSpace is written whenever hasParameters is set, even if a setter has put it back
			// to DEFAULT_SPACE.
			if (charSpace != DEFAULT_SPACE) {
				output.append(',');
				output.append(formatFloat(charSpace, null));
			}
		}
		output.append(';');

		return output.toString();
	}

	@Override
	public String getCode() { return COMMAND_CODE; }

	public float getWordSpace() {
		return wordSpace;
	}

	public void setWordSpace(float wordSpace) {
		this.wordSpace = wordSpace;
	}

	public float getCharSpace() {
		return charSpace;
	}

	public void setCharSpace(float charSpace) {
		this.charSpace = charSpace;
	}
}
