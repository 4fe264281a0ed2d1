package com.aspose.python.pdf.internal.imaging.internal.xml;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.ArrayDeque;

/**
 * Builds the SVG markup of one element and its children as text. Tags are written through tag():
 * open() starts a group element (g), start() a text element (text); close() writes the end tag of
 * the element opened last. Attributes follow the start tag until closeOpenTag(). Numbers are
 * written invariantly.
 */
public class XmlBuilder
{
	private final StringBuilder text = new StringBuilder();
	private final ArrayDeque<String> openTags = new ArrayDeque<String>();

	/**
	 * The next tag of this builder.
	 */
	public Tag tag()
	{
		return new Tag();
	}

	public XmlBuilder append(String value)
	{
		text.append(value);
		return this;
	}

	/**
	 * One cubic Bezier segment of path data: a move to start unless the segment continues the
	 * previous one, then the curve through the two control points to end.
	 */
	public XmlBuilder append(FloatPoint start, FloatPoint control1, FloatPoint control2, FloatPoint end, boolean continued)
	{
		if (!continued)
			moveTo(start);
		text.append('C');
		point(control1);
		text.append(' ');
		point(control2);
		text.append(' ');
		point(end);
		text.append(' ');
		return this;
	}

	public XmlBuilder moveTo(FloatPoint point)
	{
		text.append('M');
		point(point);
		text.append(' ');
		return this;
	}

	public XmlBuilder lineTo(FloatPoint point)
	{
		text.append('L');
		point(point);
		text.append(' ');
		return this;
	}

	/**
	 * A transform attribute with the matrix's six elements.
	 */
	public XmlBuilder attr(Matrix2 transform)
	{
		text.append(StringHelper.format(" transform=\"matrix({0:G} {1:G} {2:G} {3:G} {4:G} {5:G})\"",
				new Object[] { transform.getA(), transform.getB(), transform.getC(), transform.getD(), transform.getE(), transform.getF() }));
		return this;
	}

	public XmlBuilder attr(String name, float value)
	{
		text.append(StringHelper.format(" {0}=\"{1:G}\"", new Object[] { name, value }));
		return this;
	}

	public XmlBuilder attr(String name, String value)
	{
		text.append(' ').append(name).append("=\"").append(escape(value)).append('"');
		return this;
	}

	/**
	 * Starts a style attribute; TagBuilder.end() closes it and returns to this builder.
	 */
	public TagBuilder style()
	{
		text.append(" style=\"");
		return new TagBuilder(this);
	}

	public XmlBuilder closeOpenTag()
	{
		text.append('>');
		return this;
	}

	public String build()
	{
		return text.toString();
	}

	@Override
	public String toString()
	{
		return build();
	}

	private void point(FloatPoint point)
	{
		text.append(StringHelper.format("{0:G},{1:G}", new Object[] { point.getX(), point.getY() }));
	}

	/**
	 * Character data with the five XML special characters escaped.
	 */
	static String escape(String value)
	{
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char ch = value.charAt(i);
			switch (ch)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * The position of one tag: indentation, then a start tag, an end tag or text.
	 */
	public final class Tag
	{
		private Tag()
		{
		}

		/**
		 * A new line indented by four spaces a level.
		 */
		public Tag indent(int level)
		{
			text.append('\n');
			for (int i = 0; i < level; i++)
				text.append("    ");
			return this;
		}

		/**
		 * Start tag of a group element, left open for attributes.
		 */
		public XmlBuilder open()
		{
			return begin("g");
		}

		/**
		 * Start tag of a text element, left open for attributes.
		 */
		public XmlBuilder start()
		{
			return begin("text");
		}

		/**
		 * End tag of the element opened last.
		 */
		public XmlBuilder close()
		{
			text.append("</").append(openTags.pop()).append('>');
			return XmlBuilder.this;
		}

		public XmlBuilder text(String value)
		{
			text.append(escape(value));
			return XmlBuilder.this;
		}

		private XmlBuilder begin(String name)
		{
			openTags.push(name);
			text.append('<').append(name);
			return XmlBuilder.this;
		}
	}
}
