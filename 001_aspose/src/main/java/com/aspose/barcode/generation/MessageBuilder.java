/*
 * Collects a message as an ordered list of items, which are plain text runs and coded runs tagged
 * with an integer code. Adjacent items of the same kind are merged, so a subclass's build() can
 * turn the list into one string. Subclasses may override escapeText, and they use formatIndex to
 * write a code as a marker.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/** 
 A tool for creating text messages for barcodes.
*/
public abstract class MessageBuilder
{
	abstract static class Item
	{
	}

	static class CodeItem extends Item
	{
		public int code = 0;
		public String data;
		/** 
		 constructor
		 
		*/
		public CodeItem(int code, String data)
		{
			this.code = code;
			this.data = data;
		}
	}

	static class TextItem extends Item
	{
		public String text;
		/** 
		 constructor
		 
		*/
		public TextItem(String text)
		{
			this.text = text;
		}
	}

	/**
	 * The base mode number. A subclass's build() compares each code item's code against it to
	 * decide when to write a marker that returns to this mode.
	 */
	int mode = 3;
	List<Item> items = new ArrayList<Item>();

	String formatIndex(int index)
	{
		// Writes a backslash followed by the index, zero-padded to six digits. For example, 3
		// becomes a backslash followed by 000003, and an index with more than six digits is
		// printed in full.
		return StringHelper.concat(new String[]{"\\", String.format("%06d", index)});
	}
	/** 
	 Escaping text item data.
	 
	 @param text Text to be escaped.
	 @return The escaped text.
	*/
	String escapeText(String text)
	{
		// The base version returns the text unchanged, and subclasses override it to add escaping.
		return text;
	}

	public void reset()
	{
		// Replaces the list with a new one rather than clearing it, and leaves mode unchanged.
		items = new ArrayList<Item>();
	}

	public final void appendText(String text)
	{
		if ("".equals(text))
		{
			return;
		}
		if (items.size() <= 0)
		{
			items.add(new TextItem(text));
		}
		else
		{
			Item item = items.get(items.size() - 1);
			// Consecutive text appends merge into one TextItem, so appendText("ab") followed by
			// appendText("c") leaves a single item holding "abc".
			if (NumberUtil.isInstance(item, TextItem.class))
			{
				NumberUtil.as(item, TextItem.class).text = StringHelper.concat(new String[]{NumberUtil.as(item, TextItem.class).text, text});
			}
			else
			{
				items.add(new TextItem(text));
			}
		}
	}

	public final void appendCode(int code, String data)
	{
		if ("".equals(data))
		{
			return;
		}
		if (items.size() <= 0)
		{
			items.add(new CodeItem(code, data));
		}
		else
		{
			Item item = items.get(items.size() - 1);
			// A code append extends the last item only when that item is a CodeItem with the same
			// code. For example, the calls (5,"a"), (5,"b") and (6,"c") leave two items, (5,"ab")
			// and (6,"c").
			if (NumberUtil.isInstance(item, CodeItem.class))
			{
				CodeItem codeItem = NumberUtil.as(item, CodeItem.class);
				if (codeItem.code == code)
				{
					codeItem.data = StringHelper.concat(new String[]{codeItem.data, data});
				}
				else
				{
					items.add(new CodeItem(code, data));
				}
			}
			else
			{
				items.add(new CodeItem(code, data));
			}
		}
	}
	/** 
	 Builds message text from all appended items.
	 
	*/
	public abstract String build();
}
