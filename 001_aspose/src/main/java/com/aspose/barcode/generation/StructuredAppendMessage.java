/*
 * Extends the message builder with control items and turns the item list into one string of
 * markers. The control items are FNC1, reader initialization, symbol separator and a
 * structured-append header. Text is escaped by doubling backslashes, and a code item becomes a
 * six-digit index marker followed by its data. Control items become tags such as <FNC1>. build()
 * tracks the current code, so after a code run it writes a base-mode marker before the next
 * non-code item.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class StructuredAppendMessage extends MessageBuilder
{
	static class StructuredAppendItem extends Item
	{
		private int barcodeId = 0;

		public final int getBarcodeId()
		{
			return this.barcodeId;
		}
		public final void setBarcodeId(int value)
		{
			// The id must be from 1 to 35, the range that one base-36 digit from 1 to Z can hold.
			// Out-of-range values throw BarCodeException, and this also applies when called from
			// the constructor.
			if ((value < 1) || (value > 35))
			{
				throw new BarCodeException("ID must be value from 1 to 35.");
			}
			this.barcodeId = value;
		}
		private int barcodesCount = 0;

		public final int getBarcodesCount()
		{
			return this.barcodesCount;
		}
		public final void setBarcodesCount(int value)
		{
			if ((value < 1) || (value > 35))
			{
				throw new BarCodeException("Count must be value from 1 to 35.");
			}
			this.barcodesCount = value;
		}
		/** 
		 constructor
		 
		*/
		public StructuredAppendItem(int barcodeId, int barcodesCount)
		{
			setBarcodeId(barcodeId);
			setBarcodesCount(barcodesCount);
		}
	}

	static class SymbolSeparatorItem extends Item
	{
	}

	static class ReaderInitItem extends Item
	{
	}

	static class Fnc1Item extends Item
	{
	}
	/** 
	 Escapes backslashes in the text.
	 
	 @param text Text to be escaped.
	 @return The escaped text.
	*/
	@Override
	String escapeText(String text)
	{
		// Doubles each backslash, so a literal backslash in text or code data is told apart from
		// the backslash that starts an index marker.
		return StringHelper.replaceString(text, "\\", "\\\\");
	}

	final String formatFnc1(Fnc1Item item)
	{
		return "<FNC1>";
	}

	final String formatReaderInit(ReaderInitItem item)
	{
		// Reader initialization and the symbol separator both render as <FNC3>. They differ only
		// in where they may appear, and in build() resetting the mode after a separator.
		return "<FNC3>";
	}

	final String formatSymbolSeparator(SymbolSeparatorItem item)
	{
		return "<FNC3>";
	}

	final String formatStructuredAppend(StructuredAppendItem item)
	{
		// id and count are written as base-36 digits (0-9, A-Z)
		char c = item.getBarcodeId() < 10 ? ((char)(item.getBarcodeId() + '0')) : ((char)(item.getBarcodeId() - 10 + 'A'));
		// For example, id 3 of count 12 gives '3' and 'C', so the header is 3C<FNC2>. An id of 35
		// would give 'Z'.
		char c2 = item.getBarcodesCount() < 10 ? ((char)(item.getBarcodesCount() + '0')) : ((char)(item.getBarcodesCount() - 10 + 'A'));
		return StringHelper.concat(new Object[]{CharHelper.charToString(c), c2, "<FNC2>"});
	}
	/** 
	 Generates message text for a code item.
	 
	 @return Corresponding code item message.
	*/
	final String formatCodeItem(CodeItem item)
	{
		// For example, code 26 with data "x" yields a backslash, then 000026, then x.
		return StringHelper.concat(new String[]{formatIndex(item.code), escapeText(item.data)});
	}
	/** 
	 Generates message text for a text item.
	 
	 @return Corresponding text item message.
	*/
	final String formatTextItem(TextItem item)
	{
		return escapeText(item.text);
	}
	/** 
	 Add FNC1 symbol to the message.
	 
	*/
	public final void addFnc1()
	{
		items.add(new Fnc1Item());
	}

	public final void addSymbolSeparator()
	{
		items.add(new SymbolSeparatorItem());
	}

	public final void addReaderInit()
	{
		// Reader initialization is allowed only as the first item or directly after a symbol
		// separator. Anywhere else it throws BarCodeException and leaves the list unchanged.
		if (items.size() != 0 && !NumberUtil.isInstance(items.get(items.size() - 1), SymbolSeparatorItem.class))
		{
			throw new BarCodeException("Reader initialization item must be first item in the message or must be after symbol separator item.");
		}
		items.add(new ReaderInitItem());
	}

	public final void addStructuredAppend(int barcodeId, int barcodesCount)
	{
		items.add(new StructuredAppendItem(barcodeId, barcodesCount));
	}
	/** 
	 Builds message text from all appended items.
	 
	*/
	@Override
	public String build()
	{
		MutableText builder = new MutableText();

		// Starts in the base mode, so a leading text item writes no marker.
		int currentMode = mode;

		for (int i = 0; i < items.size(); i++)
		{
			CodeItem codeItem = NumberUtil.as(items.get(i), CodeItem.class);
			TextItem textItem = NumberUtil.as(items.get(i), TextItem.class);
			Fnc1Item fnc1Item = NumberUtil.as(items.get(i), Fnc1Item.class);
			ReaderInitItem readerInitTtem = NumberUtil.as(items.get(i), ReaderInitItem.class);
			SymbolSeparatorItem symbolSeparatorItem = NumberUtil.as(items.get(i), SymbolSeparatorItem.class);
			StructuredAppendItem structuredAppendItem = NumberUtil.as(items.get(i), StructuredAppendItem.class);

			if (codeItem != null)
			{
				// A code item switches currentMode to its own code. Its marker already names that
				// code, so no separate switch is written.
				currentMode = codeItem.code;
				builder.append(formatCodeItem(codeItem));
			}
			else
			{
				// With base mode 3, the items text "a", code (5,"b") and text "c" produce a, then
				// the marker for 5 and b, then the marker for 3 and c. A code item whose code is 3
				// leaves currentMode equal to mode, so no marker follows it.
				if (currentMode != mode)
				{
					builder.append(formatIndex(mode));
					currentMode = mode;
				}
				if (textItem != null)
				{
					builder.append(formatTextItem(textItem));
				}
				else if (fnc1Item != null)
				{
					builder.append(formatFnc1(fnc1Item));
				}
				else if (readerInitTtem != null)
				{
					builder.append(formatReaderInit(readerInitTtem));
				}
				else if (symbolSeparatorItem != null)
				{
					builder.append(formatSymbolSeparator(symbolSeparatorItem));
					// A separator resets the mode to the base mode without writing a marker, so
					// the text after it starts in the base mode.
					currentMode = mode;
				}
				else if (structuredAppendItem != null)
				{
					// A structured-append item must be the last item or be followed directly by a
					// symbol separator. This is checked only here, so a misplaced item is reported
					// when build() runs, not when it is added.
					if (i != items.size() - 1 && !NumberUtil.isInstance(items.get(i + 1), SymbolSeparatorItem.class))
					{
						throw new BarCodeException("Structured append mode item must be before FNC3 Symbol separator or in the end of message.");
					}
					builder.append(formatStructuredAppend(structuredAppendItem));
				}
			}
		}
		return builder.toString();
	}
}
