package com.aspose.python.pdf.internal.imaging.internal.textlayout;

/**
 * Represents font information.
 */
public class FontInfo {
	/**
	 * The name.
	 */
	private String name;
	/**
	 * The family.
	 */
	private String family;
	/**
	 * The symbol.
	 */
	private char symbol;

	
	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public final String getName()
	{
		// Returns null until a name is set.
		return this.name;
	}

	
	/**
	 * Sets the name.
	 *
	 * @param value the new name
	 */
	public final void setName(String value)
	{
		this.name = value;
	}

	
	/**
	 * Gets the family.
	 *
	 * @return the family
	 */
	public final String getFamily()
	{
		return this.family;
	}

	
	/**
	 * Sets the family.
	 *
	 * @param value the new family
	 */
	public final void setFamily(String value)
	{
		this.family = value;
	}

	
	/**
	 * Gets the symbol.
	 *
	 * @return the symbol
	 */
	public final char getSymbol()
	{
		return this.symbol;
	}

	
	/**
	 * Sets the symbol.
	 *
	 * @param value the new symbol
	 */
	public final void setSymbol(char value)
	{
		this.symbol = value;
	}

	
}
