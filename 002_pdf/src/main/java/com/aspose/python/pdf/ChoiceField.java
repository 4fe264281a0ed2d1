package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * The base of the fields that choose among options (combo box, list box, radio buttons): the
 * option list (Opt) and the chosen option, whose value is the field's value (V).
 */
public abstract class ChoiceField extends Field
{
	/** Ff bit 22: several options may be chosen. */
	private static final int MULTI_SELECT = 1 << 21;

	ChoiceField(PdfObjectRef engineObj, IDocument document)
	{
		super(engineObj, document);
	}

	protected ChoiceField(Page page, Rectangle rect)
	{
		super(page, rect);
	}

	protected ChoiceField(IDocument document, Rectangle rect)
	{
		super(document, rect);
	}

	/** The field's options, in order. */
	public OptionCollection getOptions()
	{
		return new OptionCollection(getEngineDict());
	}

	/** Adds an option whose text is also its value. */
	public void addOption(String optionName)
	{
		options().add(new PdfString(getEngineDict(), optionName));
		updateAppearances();
	}

	/** Adds an option with an export value and the text shown for it. */
	public void addOption(String export, String name)
	{
		PdfArray pair = new PdfArray(getEngineDict());
		pair.add(new PdfString(getEngineDict(), export));
		pair.add(new PdfString(getEngineDict(), name));
		options().add(pair);
		updateAppearances();
	}

	private PdfArray options()
	{
		ContentItem opt = getEngineDict().find("Opt");
		if (opt instanceof PdfArray)
		{
			return (PdfArray) opt;
		}
		PdfArray items = new PdfArray(getEngineDict());
		getEngineDict().set("Opt", items);
		return items;
	}

	/** The position (from 1) of the option whose value the field holds; 0 when none is chosen. */
	public int getSelected()
	{
		String value = getValue();
		if (value != null)
		{
			for (Option option : getOptions())
			{
				if (value.equals(option.getValue()))
				{
					return option.getIndex();
				}
			}
		}
		return 0;
	}

	/** Chooses the option at the position (from 1): the field takes its value. */
	public void setSelected(int index)
	{
		setValue(getOptions().get_Item(index).getValue());
	}

	/** Whether several options may be chosen at once (Ff bit 22, MultiSelect). */
	public void setMultiSelect(boolean value)
	{
		setFlag(MULTI_SELECT, value);
	}

	/**
	 * Chooses the options at the positions (from 1): the field's value is the option's value, or
	 * the array of their values when there are several.
	 */
	public void setSelectedItems(int[] indices)
	{
		if (indices.length == 1)
		{
			setSelected(indices[0]);
			return;
		}
		PdfArray values = new PdfArray(getEngineDict());
		for (int index : indices)
		{
			values.add(new PdfString(getEngineDict(), getOptions().get_Item(index).getValue()));
		}
		getEngineDict().set("V", values);
		updateAppearances();
	}

	/** Whether the option of that value is the chosen one. */
	protected boolean isOptionChecked(String optionName)
	{
		return optionName != null && optionName.equals(getValue());
	}

	/** The value of the chosen option, or the default when there is none. */
	protected String getSelectedValue(String defaultValue)
	{
		String value = getValue();
		return value == null ? defaultValue : value;
	}
}
