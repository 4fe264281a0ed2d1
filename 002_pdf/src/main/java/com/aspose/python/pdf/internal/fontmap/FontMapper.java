/*
 * Picks an output font name for each text run and keeps the font data that has to be embedded.
 * resolveFont tries five sources in turn: the single-entry cache in lastFamily, lastName and
 * fallbackIndex; the per-run map; an already registered face with the same stripped name, style
 * and glyph widths; a face built by FontFactory whose family and glyphs match; and finally the
 * run's own font data. In that last case the data is hashed, converted into a new memory stream in
 * streams, and its name is added to fontNames. resolveFontName reads the same single-entry cache
 * and fontNames, so it only answers for families that resolveFont has already handled.
 */
package com.aspose.python.pdf.internal.fontmap;

import com.aspose.python.pdf.internal.crypto2.StreamHasher;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.font2.TableHeader;
import com.aspose.python.pdf.internal.font3.FontFace;
import com.aspose.python.pdf.internal.font3.FontFactory;
import com.aspose.python.pdf.internal.font3.GlyphEntry;
import com.aspose.python.pdf.internal.fontconversion.StreamTransform;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.ms.System.ByteFormatter;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class FontMapper
{
	/**
	 * Bit-flag style values. The static block registers their names so that EnumBase.getName can
	 * turn a combined style into text for the lookup keys.
	 */
	static final class FontStyle2 extends EnumBase
	{
		private FontStyle2()
		{
		}

		public static final int REGULAR = 0;
		public static final int BOLD = 1;
		public static final int ITALIC = 2;
		public static final int UNDERLINE = 4;
		public static final int STRIKEOUT = 8;
		public static final int DOUBLE_STRIKEOUT = 16;
		static
		{
			EnumBase.register(new EnumBase.ValueNameMapper(FontStyle2.class, Integer.class)
			{
				{
                    addValue("Regular", 0L);
                    addValue("Bold", 1L);
                    addValue("Italic", 2L);
                    addValue("Underline", 4L);
                    addValue("Strikeout", 8L);
                    addValue("DoubleStrikeout", 16L);
				}
			});
		}
	}

	/**
	 * Converted font streams, in the order they were embedded; addStream returns each stream's
	 * position in this list.
	 */
	private List<Stream> streams = new LinkedList<Stream>();
	private List<String> fontNames = new LinkedList<String>();
	/**
	 * Full name plus numeric font style for each run whose own face was accepted; membership
	 * decides whether the face style bits are added to the returned flags.
	 */
	private List<String> usedKeys = new LinkedList<String>();
	private Map<TextFragment2, FontFace> fontByRun = new HashMap<TextFragment2, FontFace>();
	private Map<FontFace, String> nameByFont = new HashMap<FontFace, String>();
	private Map<String, String> nameByHash = new HashMap<String, String>();
	private Map<String, Integer> flagsByKey = new HashMap<String, Integer>();
	/**
	 * Space widths, keyed by a font-and-style key and then by size.
	 */
	private Map<String, Map<Float, Float>> widthCache = new HashMap<String, Map<Float, Float>>();

	private int fallbackIndex = 0;
	private String lastFamily = StringHelper.EMPTY;
	private String lastName = null;

	/**
	 * Returns the cached name when the family equals the last resolved one. Otherwise it returns
	 * the family itself if fontNames holds it, or null, and it updates the cache only on a hit.
	 */
	public String resolveFontName(String familyName)
	{
		if (StringHelper.areEqual(lastFamily, familyName))
			return lastName;

        String name = fontNames.contains(familyName) ? familyName : null;
        if (name != null)
		{
			lastFamily = familyName;
			lastName = name;
		}

		return name;
	}

	public List<String> getFontNames()
	{
		return fontNames;
	}

	public List<Stream> getStreams()
	{
		return streams;
	}

	/**
	 * Returns the font's full name with the style words removed, and reports bold (1) and italic
	 * (2) in style[0]. For example, "ABCDEF+ArialBold" becomes "ArialBold" and then "Arial", with
	 * style 1. Underline and strikeout words are removed but set no bit. "dstrikeout" is searched
	 * before "strikeout" so that the longer word is removed whole. Names without the prefix are
	 * returned unchanged, with style 0.
	 */
	private static String stripStyle(FontFace font, int[] style/* out */)
	{
		String name = font.getFullName();
		style[0] = 0;
		// Names with a '+' after a six-character prefix carry style words that are stripped here
		if (name.length() > 7 && name.charAt(6) == '+')
		{
			name = StringHelper.substring(name, 7);

			int index = StringHelper.indexOf(StringHelper.toLower(name), "bold");
			if (index != -1)
			{
				style[0] |= 1;
				name = StringHelper.remove(name, index, 4);
			}

			index = StringHelper.indexOf(StringHelper.toLower(name), "italic");

			if (index != -1)
			{
				style[0] |= 2;
				name = StringHelper.remove(name, index, 6);
			}

			index = StringHelper.indexOf(StringHelper.toLower(name), "underline");

			if (index != -1)
			{
				name = StringHelper.remove(name, index, 9);
			}

			index = StringHelper.indexOf(StringHelper.toLower(name), "dstrikeout");

			if (index != -1)
			{
				name = StringHelper.remove(name, index, 10);
			}

			index = StringHelper.indexOf(StringHelper.toLower(name), "strikeout");

			if (index != -1)
			{
				name = StringHelper.remove(name, index, 9);
			}
		}

		if (font.getFullName().length() > 7 && font.getFullName().charAt(6) == '+')
		{
			name = StringHelper.trim(name, ' ', '+', '-', ':', ';', ',');
		}

		return name;
	}

	/**
	 * Returns the digest as lowercase hex, two characters per byte. The stream is rewound so the
	 * caller can still read it from the start.
	 */
	private static String computeStreamHash(Stream stream)
	{
		byte[] data = new StreamHasher().computeHash(stream);
		stream.seek(0L, 0);
		TextBuilder2 hash = new TextBuilder2();
		for (int i = 0; i < data.length; ++i)
		{
			hash.append(ByteFormatter.format(data[i], "x2"));
		}
		return hash.toString();
	}

	/**
	 * Measures the width of a space in the run's font once per key and size, then serves it from
	 * widthCache. The run must be non-null whenever the pair is not yet cached.
	 */
	private float cachedWidth(String font, float siz, TextFragment2 run)
	{
		Map<Float, Float> octets = widthCache.get(font);

		boolean addData = octets != null;
		if (!addData)
		{
			octets = new HashMap<Float, Float>();
			widthCache.put(font, octets);
		}

		if (!addData || !octets.containsKey(siz))
		{
			octets.put(siz, run.getFont().measureChar(' ', siz));
		}

		return octets.get(siz);
	}

	/**
	 * Converts the font data into a fresh MemoryStream and rewinds it so it is ready to read. It
	 * appends the stream and returns its index.
	 */
	private int addStream(Stream ms)
	{
		TableHeader header;
		Stream asmStream = new MemoryStream();

		{
			TableHeader[] ref = new TableHeader[] { null };
			StreamTransform.convert(ms, asmStream, true, ref);
			header = ref[0];
		}
		asmStream.seek(0L, 0);

		streams.add(asmStream);
		return streams.size() - 1;
	}

	/**
	 * True only if every non-missing glyph of c maps to the same character in the candidate face
	 * and has an equal width at size siz. A char map with no entries therefore matches.
	 */
	private static boolean glyphsMatch(FontFace positon, FontFace c, float siz)
	{
		GlyphEntry mk;

		for (java.util.Map.Entry<Integer, GlyphEntry> gm : c.getCharMap().getEntries().entrySet())
		{
			if (gm.getValue() == c.getCharMap().getMissingGlyph())
			{
				continue;
			}

			GlyphEntry need = (GlyphEntry)gm.getValue();
			char uni = need.getUnicode();
			mk = positon.getCharMap().getGlyph(uni);
			if (mk != null && mk.getUnicode() == uni && mk.getUnicode() == need.getUnicode())
			{
				if (!FloatFormatter.areEqual(positon.measureChar(uni, siz), c.measureChar(uni, siz)))
				{
					return false;
				}
				continue;
			}

			return false;
		}

		return true;
	}

	/**
	 * Returns the first registered face that meets all of these: the same stripped name, the same
	 * style (or a face index equal to the low four style bits), at least as many glyphs as the
	 * run's font, and matching glyph widths. Returns null if none does.
	 */
	private FontFace findMatchingFace(TextFragment2 run, String name, int style)
	{

		for (FontFace x : nameByFont.keySet())
		{

			int[] fstyle = new int[] { 0 };
			String xname = stripStyle(x, fstyle);
			int xstyle = fstyle[0];

			if (xname.equals(name) && (xstyle == style || x.getFaceIndex() == (style & 0xF)) && x.getCharMap().getGlyphCount() >= run.getFont().getCharMap().getGlyphCount() && glyphsMatch(x, run.getFont(), run.getFontSize()))
			{
				return x;
			}
		}

		return null;
	}

	/**
	 * flags[0] carries extra style bits in and comes back holding the chosen style flags. When
	 * text is a single space, width[0] is reduced by the cached space width; in every other case
	 * it becomes zero.
	 */
	public String resolveFont(TextFragment2 run, int[] flags/* ref */,
			String text, float[] width/* ref */, float siz)
	{
		TextFragment2 test = null;
		// Decoration and font-style bits are OR-ed into a single value, so for example bold (1)
		// with underline (4) gives 5.
		int style = run.getTextDecoration() | run.getFontStyle();
		int[] fstyle = new int[] { 0 };
		String name = stripStyle(run.getFont(), fstyle);
		int faceStyle = fstyle[0] | flags[0];

		// stylestr names the style in text, while fullName uses the number, so the keys in the two
		// maps differ in form.
		String stylestr = run.getFont().getFullName() + EnumBase.getName(FontStyle2.class, style);
		String fullName = run.getFont().getFullName() + run.getFontStyle();

		// The test fragment is only needed here to measure a space.
		if (" ".equals(text))
		{
			test = FontFactory.getInstance().createFragment(name, run.getFontSize(), faceStyle & 0xF);
		}

		// Fast path used when both the font and the face style equal those of the previous call.
		if (StringHelper.areEqual(lastFamily, run.getFont().getFullName()) && faceStyle == fallbackIndex)
		{
			flags[0] = (style | (usedKeys.contains(fullName) ? faceStyle : 0));
			width[0] -= (" ".equals(text)) && test != null && StringHelper.areEqual(test.getFont().getFamilyName(), name) ? cachedWidth(lastName + stylestr, run.getFontSize(), test) : width[0];
			return lastName;
		}

		// This run was resolved before, so its stored flags are reused or, if none are stored yet,
		// computed once and stored.
		if (fontByRun.containsKey(run))
		{
			String fontName = nameByFont.get(fontByRun.get(run));

			if (flagsByKey.containsKey(StringHelper.concat(new String[] { fontName, stylestr })))
			{
				flags[0] = flagsByKey.get(StringHelper.concat(new String[] { fontName, stylestr }));
			}
			else
			{
				flags[0] = (style | (usedKeys.contains(fullName) ? faceStyle : 0));
				flagsByKey.put(StringHelper.concat(new String[] { fontName, stylestr }), flags[0]);
			}
			width[0] -= (" ".equals(text)) ? cachedWidth(StringHelper.concat(new String[] { fontName, stylestr }), run.getFontSize(), test) : width[0];
			lastFamily = run.getFont().getFullName();
			lastName = fontName;
			fallbackIndex = faceStyle;
			return fontName;
		}

		FontFace matchingFace;
		if ((matchingFace = findMatchingFace(run, name, faceStyle)) != null)
		{
			String fontName = nameByFont.get(matchingFace);

			flags[0] = (style | (usedKeys.contains(fullName) ? faceStyle : 0));
			width[0] -= " ".equals(text) ? cachedWidth(fontName + stylestr, run.getFontSize(), test) : width[0];
			fontByRun.put(run, matchingFace);
			flagsByKey.put(StringHelper.concat(new String[] { fontName, stylestr }), flags[0]);
			lastFamily = run.getFont().getFullName();
			lastName = fontName;
			fallbackIndex = faceStyle;
			return fontName;
		}

		// When no test fragment exists yet, it is built at siz rather than at the run's font size.
		if (test == null)
		{
			test = FontFactory.getInstance().createFragment(name, siz, faceStyle & 0xF);
		}

		// Symbol fonts are never substituted here and always go on to the embedding path.
		if (!StringHelper.areEqual(StringHelper.toLower(name), "symbol") && StringHelper.areEqual(test.getFont().getFamilyName(), name) && test.getFont().getCharMap().getGlyphCount() >= run.getFont().getCharMap().getGlyphCount() && glyphsMatch(test.getFont(), run.getFont(), siz))
		{
			String fontName = name;
			flags[0] = style | faceStyle;
			width[0] -= (" ".equals(text)) ? cachedWidth(fontName + stylestr, siz, test) : width[0];
			nameByFont.put(run.getFont(), fontName);
			fontByRun.put(run, run.getFont());
			flagsByKey.put(fontName + stylestr, style | faceStyle);
			usedKeys.add(fullName);
			lastFamily = run.getFont().getFullName();
			lastName = fontName;
			fallbackIndex = faceStyle;
			return fontName;
		}

		// Embedding path. The hash must be taken before addStream because computeStreamHash
		// rewinds the stream. The source stream is disposed in every case.
		Stream ms = run.getFont().getDataSource().openStream();
		String fontName;
		try
		{
			String hash = computeStreamHash(ms) + stylestr;
			addStream(ms);

			flags[0] = style;
			width[0] = 0.0f;
			fontName = run.getFont().getFullName();
			fontNames.add(fontName);

			nameByHash.put(hash, fontName);
			nameByFont.put(run.getFont(), fontName);
			fontByRun.put(run, run.getFont());

			flagsByKey.put(fontName + stylestr, style);
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
		lastFamily = run.getFont().getFullName();
		lastName = fontName;
		fallbackIndex = faceStyle;
		return fontName;
	}
}
