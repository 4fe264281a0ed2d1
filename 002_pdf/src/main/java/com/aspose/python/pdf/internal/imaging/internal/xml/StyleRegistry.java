package com.aspose.python.pdf.internal.imaging.internal.xml;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fonts an SVG document embeds, by family name, each with the source its @font-face rule
 * points at (a data URI or a file reference). Written as the document's style block.
 */
public class StyleRegistry
{
	private final LinkedHashMap<String, String> fonts = new LinkedHashMap<String, String>();

	public boolean contains(String family)
	{
		return fonts.containsKey(family);
	}

	public void add(String family, String source)
	{
		fonts.put(family, source);
	}

	/**
	 * The rest of the stream, from its current position, as base64.
	 */
	public String encodeStream(ByteStream stream)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[32768];
		int read;
		while ((read = stream.read(buffer, 0, buffer.length)) > 0)
			bytes.write(buffer, 0, read);
		return ValueConverter.ToBase64String(bytes.toByteArray());
	}

	/**
	 * One @font-face rule a font; empty when no font is registered.
	 */
	public String toCss()
	{
		StringBuilder css = new StringBuilder();
		for (Map.Entry<String, String> font : fonts.entrySet())
		{
			css.append("\n@font-face { font-family: \"").append(font.getKey()).append("\"; src: url(\"")
				.append(font.getValue()).append("\"); }");
		}
		if (css.length() > 0)
			css.append('\n');
		return css.toString();
	}
}
