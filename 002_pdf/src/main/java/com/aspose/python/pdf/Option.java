package com.aspose.python.pdf;

/**
 * One item of a choice field's option list (Opt): the text shown and the value exported, which are
 * the same text when the item is a single string.
 */
public final class Option
{
	private final int index;
	private final String name;
	private final String value;
	private final boolean exportValue;
	private final boolean selected;

	Option(int index, String name, String value, boolean exportValue, boolean selected)
	{
		this.index = index;
		this.name = name;
		this.value = value;
		this.exportValue = exportValue;
		this.selected = selected;
	}

	/** The item's position in the list, from 1. */
	public int getIndex()
	{
		return index;
	}

	/** The text shown for the item. */
	public String getName()
	{
		return name;
	}

	/** The value the field takes when the item is chosen. */
	public String getValue()
	{
		return value;
	}

	/** Whether the item is the field's chosen one. */
	public boolean getSelected()
	{
		return selected;
	}

	/** Whether the item is an [export value, text] pair rather than one text. */
	public boolean hasExportValue()
	{
		return exportValue;
	}
}
