package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a radio button field: one a button (Kids), named by the button's on state (its
 * normal appearance's state other than Off), with the export value of the Opt item at the same
 * position when there is one; the chosen one is the button whose state (AS) is its on state.
 */
final class OptionItems
{
	private final PdfDictionary field;

	/** The options of the field (its dictionary and the field object it belongs to). */
	OptionItems(PdfDictionary field, Field owner)
	{
		this.field = field;
	}

	PdfDictionary getField()
	{
		return field;
	}

	List<Option> getOptions()
	{
		List<Option> options = new ArrayList<Option>();
		ContentItem kids = field.find("Kids");
		ContentArray buttons = kids == null ? null : kids.toArray();
		ContentItem opt = field.find("Opt");
		ContentArray exports = opt == null ? null : opt.toArray();
		for (int i = 0; buttons != null && i < buttons.size(); i++)
		{
			PdfDictionary button = buttons.get(i).toDictionary();
			String onState = button == null ? null : onState(button);
			String state = button == null ? null : OptionCollection.text(button.find("AS"));
			boolean exported = exports != null && i < exports.size();
			String value = exported ? OptionCollection.text(exports.get(i)) : onState;
			options.add(new Option(i + 1, onState, value, exported, onState != null && onState.equals(state)));
		}
		return options;
	}

	private static String onState(PdfDictionary button)
	{
		ContentItem ap = button.find("AP");
		ContentItem normal = ap == null || ap.toDictionary() == null ? null : ap.toDictionary().find("N");
		if (normal == null || normal.toDictionary() == null)
		{
			return null;
		}
		for (String key : normal.toDictionary().getKeys())
		{
			if (!"Off".equals(key))
			{
				return key;
			}
		}
		return null;
	}
}
