package com.aspose.python.pdf.internal.imaging.internal.xml;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * The declarations of one style attribute (name:value;), written into the XmlBuilder that
 * started it; end() closes the attribute.
 */
public class TagBuilder
{
	private final XmlBuilder owner;

	TagBuilder(XmlBuilder owner)
	{
		this.owner = owner;
	}

	/**
	 * Fill colour as #RRGGBB; no colour writes fill:none.
	 */
	public TagBuilder fill(Color2 color)
	{
		if (color == null)
			return declare("fill", "none");
		return declare("fill", String.format("#%02X%02X%02X", color.getR() & 0xFF, color.getG() & 0xFF, color.getB() & 0xFF));
	}

	public TagBuilder family(String name)
	{
		return declare("font-family", name);
	}

	public TagBuilder italic(String value)
	{
		return declare("font-style", value);
	}

	public TagBuilder bold(String value)
	{
		return declare("font-weight", value);
	}

	public XmlBuilder end()
	{
		return owner.append("\"");
	}

	private TagBuilder declare(String name, String value)
	{
		owner.append(name).append(":").append(XmlBuilder.escape(value)).append(";");
		return this;
	}
}
