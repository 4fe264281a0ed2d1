package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The option list of a choice field: the items of its Opt array (text strings or [export value,
 * text] pairs), or for radio buttons the items OptionItems gives from the buttons.
 */
public final class OptionCollection implements Iterable<Option>
{
	private final PdfDictionary field;
	private final List<Option> options;

	OptionCollection(PdfDictionary field)
	{
		this.field = field;
		this.options = read(field);
	}

	OptionCollection(OptionItems items)
	{
		this.field = items.getField();
		this.options = items.getOptions();
	}

	private static List<Option> read(PdfDictionary field)
	{
		List<Option> options = new ArrayList<Option>();
		ContentItem opt = field.find("Opt");
		ContentArray items = opt == null ? null : opt.toArray();
		String value = text(field.find("V"));
		for (int i = 0; items != null && i < items.size(); i++)
		{
			ContentItem item = items.get(i);
			ContentArray pair = item.toArray();
			boolean exported = pair != null && pair.size() >= 2;
			String name = exported ? text(pair.get(1)) : text(item);
			String export = exported ? text(pair.get(0)) : name;
			options.add(new Option(i + 1, name, export, exported, export != null && export.equals(value)));
		}
		return options;
	}

	static String text(ContentItem item)
	{
		if (item == null)
		{
			return null;
		}
		if (item.toPdfString() != null)
		{
			return item.toPdfString().getText();
		}
		return item.toName() != null ? item.toName().getName() : item.toString();
	}

	public int size()
	{
		return options.size();
	}

	/** The option at the position, from 1. */
	public Option get_Item(int index)
	{
		if (index < 1 || index > options.size())
		{
			throw new IndexOutOfBoundsException("Option " + index + " of " + options.size());
		}
		return options.get(index - 1);
	}

	/** The option whose text or value is the name; null when there is none. */
	public Option get_Item(String name)
	{
		for (Option option : options)
		{
			if (name.equals(option.getName()) || name.equals(option.getValue()))
			{
				return option;
			}
		}
		return null;
	}

	/** Removes the items of the Opt array whose text or value is the name. */
	public void deleteOption(String name)
	{
		ContentItem opt = field.find("Opt");
		ContentArray items = opt == null ? null : opt.toArray();
		for (int i = options.size(); i >= 1; i--)
		{
			Option option = options.get(i - 1);
			if (name.equals(option.getName()) || name.equals(option.getValue()))
			{
				options.remove(i - 1);
				if (items != null && i <= items.size())
				{
					items.removeAt(i - 1);
				}
			}
		}
	}

	@Override
	public Iterator<Option> iterator()
	{
		return new ArrayList<Option>(options).iterator();
	}
}
