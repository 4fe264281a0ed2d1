package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfString;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 The default appearance of a field's or a free text annotation's text (DA): the font resource's
 name and size (Tf) and the text colour (g, rg or k).
*/
public final class DefaultAppearance
{
	private String fontName;
	private double fontSize;
	private java.awt.Color textColor = java.awt.Color.BLACK;
	/** The font to show the text in, when given as a font rather than by resource name. */
	private Font font;

	/** No font, size 0 (sized to fit), black: what an absent DA means. */
	public DefaultAppearance()
	{
	}

	public DefaultAppearance(String fontName, double fontSize, java.awt.Color textColor)
	{
		this.fontName = fontName;
		this.fontSize = fontSize;
		this.textColor = textColor;
	}

	/** The font is given as a font: the resource name is left to be set once it is in the resources. */
	public DefaultAppearance(Font font, double fontSize, java.awt.Color textColor)
	{
		this.font = font;
		this.fontSize = fontSize;
		this.textColor = textColor;
	}

	/** The appearance a DA string holds; an entry that is no string (or none) leaves it without font, size 0 and black. */
	public DefaultAppearance(ContentItem entry)
	{
		PdfString text = entry == null ? null : entry.toPdfString();
		if (text != null)
		{
			parse(text.getText());
		}
	}

	private void parse(String da)
	{
		List<String> operands = new ArrayList<String>();
		for (String token : da.trim().split("\\s+"))
		{
			if (token.isEmpty())
			{
				continue;
			}
			if ("Tf".equals(token) && operands.size() >= 2)
			{
				String name = operands.get(operands.size() - 2);
				fontName = name.startsWith("/") ? name.substring(1) : name;
				fontSize = number(operands.get(operands.size() - 1));
			}
			else if ("g".equals(token) && operands.size() >= 1)
			{
				float gray = (float) number(operands.get(operands.size() - 1));
				textColor = new java.awt.Color(clamp(gray), clamp(gray), clamp(gray));
			}
			else if ("rg".equals(token) && operands.size() >= 3)
			{
				int n = operands.size();
				textColor = new java.awt.Color(clamp(number(operands.get(n - 3))), clamp(number(operands.get(n - 2))), clamp(number(operands.get(n - 1))));
			}
			else if ("k".equals(token) && operands.size() >= 4)
			{
				int n = operands.size();
				textColor = Color.fromCmyk(number(operands.get(n - 4)), number(operands.get(n - 3)), number(operands.get(n - 2)), number(operands.get(n - 1))).toRgb();
			}
			if (Character.isLetter(token.charAt(0)) && !token.startsWith("/"))
			{
				operands.clear();
			}
			else
			{
				operands.add(token);
			}
		}
	}

	private static double number(String text)
	{
		try
		{
			return Double.parseDouble(text);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	private static float clamp(double value)
	{
		return (float) Math.max(0, Math.min(1, value));
	}

	/** The name of the font resource (without the slash); null when the DA names none. */
	public String getFontName()
	{
		return fontName;
	}

	public void setFontName(String value)
	{
		fontName = value;
	}

	/** The font given as a font; null when the DA names its font by resource name only. */
	public Font getFont()
	{
		return font;
	}

	/** The font size; 0 means the text is sized to fit. */
	public double getFontSize()
	{
		return fontSize;
	}

	public void setFontSize(double value)
	{
		fontSize = value;
	}

	public java.awt.Color getTextColor()
	{
		return textColor;
	}

	public void setTextColor(java.awt.Color value)
	{
		textColor = value;
	}

	/** The DA string: "/name size Tf r g b rg". */
	@Override
	public String toString()
	{
		StringBuilder da = new StringBuilder();
		if (fontName != null)
		{
			da.append('/').append(fontName).append(' ').append(format(fontSize)).append(" Tf ");
		}
		java.awt.Color color = textColor == null ? java.awt.Color.BLACK : textColor;
		da.append(format(color.getRed() / 255.0)).append(' ').append(format(color.getGreen() / 255.0)).append(' ')
				.append(format(color.getBlue() / 255.0)).append(" rg");
		return da.toString();
	}

	private static String format(double value)
	{
		String text = String.format(Locale.ROOT, "%.4f", value);
		text = text.replaceAll("0+$", "");
		return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
	}

	/** The DA string as a string object of the catalog's document. */
	public ContentItem toContentItem(PdfCatalog catalog)
	{
		return new PdfString(catalog, toString());
	}

	ContentItem toPdfObject(PdfCatalog catalog)
	{
		return toContentItem(catalog);
	}
}
