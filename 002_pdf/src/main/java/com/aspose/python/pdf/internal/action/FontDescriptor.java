package com.aspose.python.pdf.internal.action;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 * Font properties read from XML: the font file text from a child element, and the name, family,
 * charset and style flags from attributes.
 */
public class FontDescriptor 
{
	/**
	 * Gets the fontFile.
	 * 
	 * @return The fontFile.
	*/
	private String fontFile;
	public final String getFontFile()
	{
		return fontFile;
	}
	/**
	 * Sets the fontFile.
	 * 
	 * @param value The fontFile.
	*/
	protected final void setFontFile(String value)
	{
		fontFile = value;
	}

	/**
	 * Gets the fontName.
	 * 
	 * @return The fontName.
	*/
	private String fontName;
	public final String getFontName()
	{
		return fontName;
	}
	/**
	 * Sets the fontName.
	 * 
	 * @param value The fontName.
	*/
	public final void setFontName(String value)
	{
		fontName = value;
	}

	/**
	 * Gets the familyName.
	 * 
	 * @return The familyName.
	*/
	private String familyName;
	final String getFamilyName()
	{
		return familyName;
	}
	/**
	 * Sets the familyName.
	 * 
	 * @param value The familyName.
	*/
	public final void setFamilyName(String value)
	{
		familyName = value;
	}

	/**
	 * Gets the charset.
	 * 
	 * @return The charset.
	*/
	private int charset;
	final int getCharset()
	{
		return charset;
	}
	/**
	 * Sets the charset.
	 * 
	 * @param value The charset.
	*/
	public final void setCharset(int value)
	{
		charset = value;
	}

	/**
	 * Gets the italic.
	 * 
	 * @return The italic.
	*/
	private boolean italic;
	public final boolean isItalic()
	{
		return italic;
	}
	/**
	 * Sets the italic.
	 * 
	 * @param value The italic.
	*/
	public final void setItalic(boolean value)
	{
		italic = value;
	}

	/**
	 * Gets the bold.
	 * 
	 * @return The bold.
	*/
	private boolean bold;
	public final boolean isBold()
	{
		return bold;
	}
	/**
	 * Sets the bold.
	 * 
	 * @param value The bold.
	*/
	public final void setBold(boolean value)
	{
		bold = value;
	}

	/**
	 * Gets the serif.
	 * 
	 * @return The serif.
	*/
	private boolean serif;
	final boolean isSerif()
	{
		return serif;
	}
	/**
	 * Sets the serif.
	 * 
	 * @param value The serif.
	*/
	public final void setSerif(boolean value)
	{
		serif = value;
	}

	/**
	 * Gets the fixedWidth.
	 * 
	 * @return The fixedWidth.
	*/
	private boolean fixedWidth;
	final boolean isFixedWidth()
	{
		return fixedWidth;
	}
	/**
	 * Sets the fixedWidth.
	 * 
	 * @param value The fixedWidth.
	*/
	public final void setFixedWidth(boolean value)
	{
		fixedWidth = value;
	}

	/**
	 * Parse the specified node.
	 * 
	 * @param node The node.
	 * @return fontDescriptor.
	*/
	static FontDescriptor parse(XmlNode node)
	{
		FontDescriptor descriptor = new FontDescriptor();
		// The font file comes from children and everything else from attributes, so the two passes
		// do not interfere.
		parseFontFile(node, descriptor);
		parseAttributes(node, descriptor);
		return descriptor;
	}

	/**
	 * Parses the fontFile.
	 * 
	 * @param node The node.
	 * @param descriptor The descriptor.
	*/
	private static void parseFontFile(XmlNode node, FontDescriptor descriptor)
	{
		Iterator iterator = node.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlNode child = (XmlNode) iterator.next();
				// Takes the inner text of each FontFile child. If there are several, the last one
				// wins. With none, fontFile stays null.
				if (StringHelper.equals(child.getName(), "FontFile", (short)5))
					descriptor.setFontFile(child.getInnerText());
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeHelper.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Parses the charset.
	 * 
	 * @param descriptor The descriptor.
	 * @param attribute The attribute.
	*/
	private static void parseCharset(FontDescriptor descriptor, PdfEntry attribute)
	{
		// Values map to the FontCharset codes, symbol 0 through unicode 6. An unrecognised value
		// keeps the current charset, which is 0 (SYMBOL) on a new descriptor, so an unknown
		// charset cannot be told apart from symbol.
		if (StringHelper.equals(attribute.getValue(), "symbol", (short)5))
		{
			descriptor.setCharset(0);
		}
		else if (StringHelper.equals(attribute.getValue(), "prc", (short)5))
		{
			descriptor.setCharset(1);
		}
		else if (StringHelper.equals(attribute.getValue(), "big5", (short)5))
		{
			descriptor.setCharset(2);
		}
		else if (StringHelper.equals(attribute.getValue(), "shift-jis", (short)5))
		{
			descriptor.setCharset(3);
		}
		else if (StringHelper.equals(attribute.getValue(), "wansung", (short)5))
		{
			descriptor.setCharset(4);
		}
		else if (StringHelper.equals(attribute.getValue(), "johab", (short)5))
		{
			descriptor.setCharset(5);
		}
		else if (StringHelper.equals(attribute.getValue(), "unicode", (short)5))
		{
			descriptor.setCharset(6);
		}
	}

	/**
	 * Parses the attributes.
	 * 
	 * @param node The node.
	 * @param descriptor The descriptor.
	*/
	private static void parseAttributes(XmlNode node, FontDescriptor descriptor)
	{
		Iterator iterator = node.getAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				PdfEntry attribute = (PdfEntry) iterator.next();
				if (StringHelper.equals(attribute.getName(), "FontName", (short)5))
				{
					// FontName and FamilyName are stored exactly as given, with no trimming or
					// validation.
					descriptor.setFontName(attribute.getValue());
				}
				else if (StringHelper.equals(attribute.getName(), "FamilyName", (short)5))
				{
					descriptor.setFamilyName(attribute.getValue());
				}
				else if (StringHelper.equals(attribute.getName(), "Charset", (short)5))
				{
					parseCharset(descriptor, attribute);
				}
				else if (StringHelper.equals(attribute.getName(), "Italic", (short)5))
				{
					boolean b = false;
					boolean[] result = new boolean[] {false};
					// A value the parser rejects leaves the flag as it was, false on a new
					// descriptor, so a bad Italic value cannot be told apart from false. Bold,
					// Serif and FixedWidth below follow the same rule.
					boolean success = BooleanParser.tryParse(attribute.getValue(), result);
					b = result[0];
					if (success)
					{
						descriptor.setItalic(b);
					}
				}
				else if (StringHelper.equals(attribute.getName(), "Bold", (short)5))
				{
					boolean b = false;
					boolean[] result = new boolean[] {false};
					boolean success = BooleanParser.tryParse(attribute.getValue(), result);
					b = result[0];
					if (success)
					{
						descriptor.setBold(b);
					}
				}
				else if (StringHelper.equals(attribute.getName(), "Serif", (short)5))
				{
					boolean b = false;
					boolean[] result = new boolean[] {false};
					boolean success = BooleanParser.tryParse(attribute.getValue(), result);
					b = result[0];
					if (success)
					{
						descriptor.setSerif(b);
					}
				}
				else if (StringHelper.equals(attribute.getName(), "FixedWidth", (short)5))
				{
					boolean b = false;
					boolean[] result = new boolean[] {false};
					boolean success = BooleanParser.tryParse(attribute.getValue(), result);
					b = result[0];
					if (success)
					{
						descriptor.setFixedWidth(b);
					}
				}
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeHelper.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

}
