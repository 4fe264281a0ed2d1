/*
 * Lays out the stamp's text lines as positioned text fragments inside a form XObject, which put
 * then places on a page. put splits each stored line at its breaks and picks a font, applying the
 * missing-character policy. It cuts each line into chunks by word wrap, character wrap or
 * per-script font, and stacks them into rows. It then justifies or aligns the rows, sets zoom and
 * the BBox, and either writes the fragments as text or draws them as glyph outlines. The built
 * form's engine object is cached in formCache and reused by later put calls until reset or
 * setValue clears it; computeBounds reads the fragments put leaves behind.
 */
package com.aspose.python.pdf;


import com.aspose.python.pdf.facades.FormattedText;
import com.aspose.python.pdf.internal.apsconvert.ScriptDetector;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.imaging.internal.metadata2.ArgbColor;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.filters.Deflater;
import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphMetrics;
import com.aspose.python.pdf.internal.font.GlyphWriter;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.SubstitutableFont;
import com.aspose.python.pdf.internal.font.GlyphMatrix;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.font.Type1Font;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.rendering.StreamWriter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.operators.EOFill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a text stamp that can be put on a page.
 * <p>
 * The properties of the stamp can be set before it is put on a page.
 * @see Page
 */
public class TextStamp extends Stamp
{
	/**
	 * Used only when a substitute font object cannot be created for drawn text.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(TextStamp.class.getName());
	/**
	 * Represents behavior of TextStamp when no character were found in the specified font.
	 */
	public static final class NoCharacterAction extends EnumBase
	{
		/**
		 * Holds int constants only, so no instance is ever made.
		 */
		private NoCharacterAction()
		{
		}

		/**
		 * Default behavior. Throws an exception when characters are not found in the font.
		 */
		public static final int ThrowException = 0;
		/**
		 * Replaces all not found characters with standard fonts. All not found characters will be replaced with standard font characters.
		 */
		public static final int UseStandardFont = 1;
		/**
		 * Leaves the font specified by TextState.Font unchanged.
		 */
		public static final int ReplaceAnyway = 2;
		/**
		 * Uses the replacement font if it is set.
		 */
		public static final int UseCustomReplacementFont = 3;
		static
		{
			// Registers a name for each int constant with EnumBase, so a value such as 3 can be
			// mapped to "UseCustomReplacementFont".
			EnumBase.register(new EnumBase.ValueNameMapper(NoCharacterAction.class, Integer.class)
			{
				{
					addValue("ThrowException", 0L);
					addValue("UseStandardFont", 1L);
					addValue("ReplaceAnyway", 2L);
					addValue("UseCustomReplacementFont", 3L);
				}
			});
		}
	}

	/**
	 * Represents fragment of the text with the same TextState
	 */
	private static class TextChunk
	{

		/**
		 * Returns fragment text value
		 */
		private String text = StringHelper.EMPTY;

		public String getText()
		{
			return text;
		}

		public void setText(String value)
		{
			text = value;
		}

		/**
		 * Gets spaces between the neighbor fragments
		 */
		private String separator = StringHelper.EMPTY;

		public String getSeparator()
		{
			return separator;
		}

		/**
		 * The whitespace that followed the chunk in the line; put measures it as the gap before
		 * the next chunk in the same row.
		 */
		public void setSeparator(String value)
		{
			separator = value;
		}

		/**
		 * Name of the font assigned to the chunk by groupCharsByFont; put looks it up in
		 * FontRepository to measure the chunk, and it stays null for the other splitters.
		 */
		private String value;

		final String getValue()
		{
			return value;
		}

		final void setValue(String value)
		{
			this.value = value;
		}

		/**
		 * Only the text is set; the separator stays empty and value stays null.
		 */
		public TextChunk(String value)
		{
			this.setText(value);
		}

		public TextChunk()
		{
		}
	}

	/**
	 * Applied by the constructors whenever the given TextState has no size set.
	 */
	private static final float defaultFontSize = 10.0F;
	private static final double defaultLineIndent = 0.0;

	/**
	 * Gets default font size value. Now it equals to 10.
	 */
	public static float getDefaultFontSize()
	{
		return defaultFontSize;
	}

	/**
	 * Gets or sets bool flag. If it is set to true, the text is drawn as glyph outlines into the form content;
	 * otherwise it is added to the form as text.
	 */
	private boolean draw;

	public boolean getDraw()
	{
		return draw;
	}

	/**
	 * Unless setTreatYIndentAsBaseLine has been called, baseline mode follows draw, so drawn
	 * stamps default to baseline positioning.
	 */
	public void setDraw(boolean value)
	{
		draw = value;
		if (!yIndentSet)
		{
			treatYIndentAsBaseLine = draw;
		}
	}

	/**
	 * When true, buildFragmentContent skips the ascent offset, put moves each fragment by 2 units
	 * along the rotated axis, and written text uses a BaseLine coordinate origin.
	 */
	private boolean treatYIndentAsBaseLine;

	public boolean getTreatYIndentAsBaseLine()
	{
		return treatYIndentAsBaseLine;
	}

	public void setTreatYIndentAsBaseLine(boolean value)
	{
		yIndentSet = true;
		treatYIndentAsBaseLine = value;
	}

	/**
	 * Latched to true by setTreatYIndentAsBaseLine; after that, setDraw no longer changes the
	 * baseline flag.
	 */
	private boolean yIndentSet;

	/**
	 * Gets or sets bool flag indicating whether text is word wrapped.
	 * <p>
	 * <p>
	 * This property is deprecated. Please use WordWrapMode enumeration
	 * instead of this flag.
	 */
	@Deprecated
	public boolean isWordWrap()
	{
		return wordWrap;
	}

	@Deprecated
	public void setWordWrap(boolean value)
	{
		// Turning the flag on selects mode 2, whole-word wrapping. Turning it off clears only the
		// flag and leaves the mode as it was.
		wordWrap = value;
		if (wordWrap)
		{
			wordWrapMode = 2;
		}
	}

	private boolean wordWrap;

	/**
	 * Gets the word wrapping mode.
	 */
	public final int getWordWrapMode()
	{
		return wordWrapMode;
	}

	/**
	 * Sets the word wrapping mode.
	 */
	public final void setWordWrapMode(int value)
	{
		// Modes 1 and 2 turn the wrap flag on and mode 0 turns it off; any other value leaves the
		// flag unchanged. put tests the flag, and addSegment tests the mode.
		wordWrapMode = value;
		if (wordWrapMode == 1 || wordWrapMode == 2)
		{
			wordWrap = true;
		}
		if (wordWrapMode == 0)
		{
			wordWrap = false;
		}
	}

	private int wordWrapMode;
	/**
	 * Starts as UseStandardFont, not ThrowException, so a missing character swaps the font instead
	 * of failing.
	 */
	private int noCharacterBehavior = NoCharacterAction.UseStandardFont;

	/**
	 * Gets or sets whether text is justified. The default value is false.
	 */
	public boolean isJustify()
	{
		return textAlignment == HorizontalAlignment.Justify;
	}

	public void setJustify(boolean value)
	{
		// Passing false sets Left, which also replaces a Right or Center alignment set earlier.
		textAlignment = value ? HorizontalAlignment.Justify : HorizontalAlignment.Left;
	}

	/**
	 * Gets or sets this value that determines whether stamp will be scaled to match width and
	 * height values. Default value is true.
	 */
	private boolean scale = true;

	public boolean isScale()
	{
		// When true, put sets the zoom from width and height against the laid-out text size.
		return scale;
	}

	public void setScale(boolean value)
	{
		scale = value;
	}

	public static Font getDefaultFont()
	{
		// Looks Helvetica up on each call and returns copy() of the result.
		return FontRepository.findFont("Helvetica").copy();
	}

	@Override
	void reset()
	{
		// Dropping formCache makes the next put build a new form instead of reusing the cached
		// one.
		super.reset();
		formCache = null;
	}

	/**
	 * Gets or sets the text which represents the stamp. 
	 */
	public String getValue()
	{
		// Joins lines with one space, added only once s is non-empty. For example, lines "a" and
		// "b" give "a b", while lines "" and "b" give just "b".
		String s = StringHelper.EMPTY;
		for (TextLine text : textLines)
		{
			if (!StringHelper.equalsValue(s, StringHelper.EMPTY))
			{
				s = StringHelper.concat(s, " ");
			}
			s = StringHelper.concat(s, text.getText());
		}

		return s;
	}

	/**
	 * The whole value becomes one line, which put splits at its line breaks. Both caches are
	 * cleared so the next put rebuilds the form.
	 */
	public void setValue(String value)
	{
		textLines = new GenericList<TextLine>();
		textLines.addItem(new TextLine(value));

		formCache = null;
		boundsCache = null;
	}

	/**
	 * Each entry keeps its own indent; setValue stores one entry, and the FormattedText
	 * constructors store one per split line.
	 */
	private GenericList<TextLine> textLines = new GenericList<TextLine>();

	/**
	 * Gets TextState object which describe text properties of th text stamp.
	 */
	private TextState textState;

	public TextState getTextState()
	{
		return textState;
	}

	/**
	 * Justify is read through isJustify; Right and Center shift whole rows at the end of layout.
	 */
	HorizontalAlignment textAlignment = HorizontalAlignment.Left;

	public HorizontalAlignment getTextAlignment()
	{
		return textAlignment;
	}

	public void setTextAlignment(HorizontalAlignment value)
	{
		textAlignment = value;
	}

	/**
	 * Field, which holds correct font, which should be used for text, if matching font was not found.
	 */
	private Font replacementFont;

	public final Font getReplacementFont()
	{
		return replacementFont;
	}

	public final void setReplacementFont(Font value)
	{
		// Setting a font selects UseCustomReplacementFont and setting null selects
		// UseStandardFont, overwriting whatever behavior was chosen before.
		replacementFont = value;
		if (replacementFont != null)
		{
			setNoCharacterBehavior(NoCharacterAction.UseCustomReplacementFont);
		}
		else
		{
			setNoCharacterBehavior(NoCharacterAction.UseStandardFont);
		}
	}

	/**
	 * Gets or sets the value indicating whether a function should handle the situation when no appropriate character was found in the specified 
	 * font for the current character.
	 */
	public final int getNoCharacterBehavior()
	{
		return noCharacterBehavior;
	}

	public final void setNoCharacterBehavior(int value)
	{
		noCharacterBehavior = value;
	}

	/**
	 * Initializes a new instance of the TextStamp class from a string value. The default TextState is used.
	 */
	public TextStamp(String value)
	{
		// setValue runs before textState exists, and it touches only the lines and the caches.
		setValue(value);
		textState = new TextState();
		textState.setFont(getDefaultFont());
		textState.setFontSize(getDefaultFontSize());
	}

	/**
	 * Initializes a new instance of the TextStamp class from a string value.
	 */
	public TextStamp(String value, TextState textState)
	{
		setValue(value);
		// Works on copy() of the argument and fills in the default font and size only where that
		// state has none set.
		this.textState = textState.copy();
		if (!this.textState.isFontSet())
		{
			this.textState.setFont(getDefaultFont());
		}
		if (!this.textState.isFontSizeSet())
		{
			this.textState.setFontSize(getDefaultFontSize());
		}
	}

	/**
	 * Cleared by setValue and at the start of every put; computeBounds refills it from the current
	 * fragments.
	 */
	private Rectangle boundsCache = null;

	private boolean isSpace(char ch)
	{
		// Only U+0020 counts, so a tab or other whitespace at a font boundary starts the next
		// chunk instead of becoming a separator.
		return ch == ' ';
	}

	/// <summary>
	/// Splits text by spaces and line separators.
	/// </summary>
	private GenericList<TextChunk> splitWords(String text)
	{
		GenericList<TextChunk> chunks = new GenericList<TextChunk>();

		// Group 1 is a run of non-space characters and group 2 the whitespace after it; group 3
		// catches a final run with nothing after it. For "ab  cd" this yields ("ab", "  ") and
		// then ("cd", ""). Leading whitespace matches no group and is dropped.
		Iterator<RegexMatch> iterator = new RegexPattern("(\\S+)(\\s+)|(\\S+)").matcher(text).iterator();

		while (iterator.hasNext())
		{
			RegexMatch m = iterator.next();

			if (m.getGroups().get(1).isSuccess())
			{
				addSegment(chunks, m.getGroups().get(1).getValue(), m.getGroups().get(2).getValue());
			}
			else if (m.getGroups().get(3).isSuccess())
			{
				addSegment(chunks, m.getGroups().get(3).getValue(), StringHelper.EMPTY);
			}
		}

		return chunks;
	}

	private void addSegment(GenericList<TextChunk> chunks, String word, String separator)
	{
		// Mode 2 keeps each word whole and mode 1 may cut it into pieces; for any other mode
		// nothing is added, so the line produces no fragments.
		if (getWordWrapMode() == 2)
		{
			TextChunk chunk = new TextChunk();
			chunk.setText(word);
			chunk.setSeparator(separator);
			chunks.addItem(chunk);
		}
		else if (getWordWrapMode() == 1)
		{
			chunks.addRange(wrapSegment(word, separator));
		}
	}

	private GenericList<TextChunk> wrapSegment(String text, String separator)
	{
		GenericList<TextChunk> chunks = new GenericList<TextChunk>();

		// Only a word wider than maxRowWidth is cut. For example, with "abcde", 10 units per
		// character and a limit of 25, findBreakIndex returns 2, 2 and 1, giving the pieces "ab",
		// "cd" and "e".
		if (getTextState().measureString(text) > maxRowWidth)
		{
			int i = 0;
			while (i < text.length())
			{
				int len = findBreakIndex(text, i, maxRowWidth);
				if (len == 0)
				{
					// Too narrow for one character: take one anyway (a whole surrogate pair).
					len = (Character.isHighSurrogate(text.charAt(i)) && i + 1 < text.length()) ? 2 : 1;
				}
				String s = StringHelper.substring(text, i, len);

				TextChunk chunk = new TextChunk();
				chunk.setText(s);
				chunk.setSeparator(StringHelper.EMPTY);
				chunks.addItem(chunk);

				i += len;
			}

			// The inner pieces join with no gap, and only the last piece keeps the word's original
			// separator, so spacing to the next word is unchanged.
			chunks.get_Item(chunks.size() - 1).setSeparator(separator);
		}
		else
		{
			TextChunk chunk = new TextChunk();
			chunk.setText(text);
			chunk.setSeparator(separator);
			chunks.addItem(chunk);
		}

		return chunks;
	}

	/**
	 * Binary search for the longest prefix from startIndex whose measured width fits. The result
	 * is a count of characters from startIndex, and the caller uses it as a length. When the
	 * probed character is the first half of a surrogate pair, the probe steps back one so that the
	 * pair is not split, and the bound moves by two.
	 */
	private int findBreakIndex(String s, int startIndex, double width)
	{
		// right is the number of characters left. Tracing "abcde" from 0 with width 25 at 10 units
		// per character: middle 2 fits (20) so result is 2 and left is 3; middle 4 fails (40) so
		// right is 3; middle 3 fails (30) so right is 2; the loop ends and returns 2.
		int left = 0, right = s.length() - startIndex, result = 0;

		while (left <= right)
		{
			int middle = (left + right) / 2;
			boolean isBreakable = middle > 0 && CharHelper.isHighSurrogate(s, startIndex + middle - 1);

			if (isBreakable)
			{
				middle--;
			}

			if (getTextState().measureString(StringHelper.substring(s, startIndex, middle)) <= width)
			{
				result = middle;
				if (isBreakable)
				{
					left = middle + 2;
				}
				else
				{
					left = middle + 1;
				}
			}
			else
			{
				if (isBreakable)
				{
					right = middle - 2;
				}
				else
				{
					right = middle - 1;
				}
			}
		}

		return result;
	}

	/**
	 * Groups characters by font.
	 */
	private GenericList<TextChunk> groupCharsByFont(String s, GenericList<String> fonts)
	{
		GenericList<TextChunk> chunk = new GenericList<TextChunk>();

		// Returning early on an empty string keeps fonts.get_Item(0) from being read on an empty
		// list.
		if (s.length() == 0)
		{
			return chunk;
		}

		TextBuilder2 currentText = new TextBuilder2();
		String currentFont = fonts.get_Item(0);
		TextChunk part = new TextChunk(StringHelper.EMPTY);
		part.setValue(currentFont);
		char ch = ' ';

		for (int j = 0; j < s.length(); ++j)
		{
			ch = s.charAt(j);
			// fonts is read by character index, so it must have one entry per char of s. At a font
			// change the text so far closes the chunk, and a space at the boundary becomes that
			// chunk's separator instead of starting the next chunk.
			if (!StringHelper.equalsValue(fonts.get_Item(j), currentFont))
			{
				part.setText(currentText.toString());
				currentText = new TextBuilder2();

				if (isSpace(ch))
				{
					part.setSeparator(CharHelper.toString(ch));
				}
				else
				{
					currentText.append(ch);
				}

				// A chunk that ended up empty is not added; the same part object is reused and
				// only its font name is replaced.
				if (!StringHelper.equalsValue((part.getText()), StringHelper.EMPTY))
				{
					chunk.addItem(part);
					part = new TextChunk(StringHelper.EMPTY);
				}

				currentFont = fonts.get_Item(j);
				part.setValue(currentFont);
				continue;
			}

			currentText.append(ch);
		}

		if (!StringHelper.equalsValue((part.getText()), StringHelper.EMPTY))
		{
			chunk.addItem(part);
			part = new TextChunk(StringHelper.EMPTY);
			part.setValue(currentFont);
		}

		// The characters after the last font change form the final chunk. For example, "ab cd"
		// with fonts F,F,G,G,G gives ("ab", separator " ", F) and then ("cd", "", G).
		if (currentText.getLength() > 0)
		{
			part.setText(currentText.toString());
			chunk.addItem(part);
		}

		return chunk;
	}

	private String buildFragmentContent(XForm xForm, TextFragment fragment)
	{
		Font font = fragment.getTextState().getFont();

		FontDefinition2 iFont = font.getIFont();

		// A substitutable font has no usable outlines here, so the matching standard font
		// definition is loaded from FontCatalog. If that fails, the error is logged and a
		// RuntimeException naming the font is thrown.
		if (TypeHelper.isInstance(iFont, SubstitutableFont.class))
		{
			String name = FontResolver.getStandardFontName(font.getFontName());
			FontDefinition arial = FontCatalog.getInstance().getFontDefinition(name);
			try
			{
				iFont = FontFactory.createFont(arial);
			}
			catch (Exception ex)
			{
				LOG.log(Level.INFO, "Exception occur", ex);
				throw new RuntimeException("The font object can't be created from the font: " + name);
			}
		}

		GlyphCode previousGlyph = null;

		double x = 0.0;
		// In baseline mode the glyphs start at x 0 and y 2 with no ascent offset.
		double y = 2.0;

		if (!getTreatYIndentAsBaseLine())
		{
			double ascent = 0.0;

			if (TypeHelper.isInstance(iFont, Type1Font.class))
			{
				Type1Font type1f = (Type1Font) iFont;

				if (type1f.getAscent() != null)
				{
					// Type1 ascent is in thousandths of the em, so 800 at size 12 gives 9.6.
					ascent = type1f.getAscent().getValue() / 1000.0 * fragment.getTextState().getFontSize();
				}
			}
			else if (TypeHelper.isInstance(iFont, TrueTypeFont.class))
			{
				TrueTypeFont trueType = (TrueTypeFont) iFont;
				// For TrueType the head table's yMax over unitsPerEm is scaled by size, so 1500 /
				// 2000 at size 12 gives 9.0.
				ascent = TypeHelper.toDouble(trueType.getSfnt().getHead().getYMax(), 7)
						/ TypeHelper.toDouble(trueType.getSfnt().getHead().getUnitsPerEm(), 10)
						* fragment.getTextState().getFontSize();
			}

			ascent = MathHelper.abs(ascent);
			x += -1 * MathHelper.sin(Math.PI / 180 * getRotateAngle());
			// The small rotation terms shift the start by -sin of the angle in x and by 2·(1 −
			// cos) in y; both are zero at angle 0.
			y = ascent + (1 - MathHelper.cos(Math.PI / 180 * getRotateAngle())) * 2.0;
		}

		String content = StringHelper.concat(new String[] {" ", "q", " "});
		double pdfX = fragment.getPosition().getXIndent() - 1.0;
		double pdfY = fragment.getPosition().getYIndent() - 1.0;
		String str = fragment.getText();
		for (int j = 0; j < str.length(); ++j)
		{
			char ch = str.charAt(j);
			// Each char is mapped straight to a glyph, so a surrogate pair is looked up as two
			// separate chars.
			GlyphCode glyph = iFont.getGlyphTable().getGlyph(ch);

			GlyphMetrics metrics = iFont.getMetrics().getGlyphMetrics(glyph);
			double fontSize = fragment.getTextState().getFontSize();
			double typographic = 1.0;

			// The advance is in font units, so 500 units of a 1000-unit em at size 10 moves x by
			// 5.
			double width = metrics.getAdvanceWidth() / metrics.getUnitsPerEm() * fontSize * typographic;
			double kerning = 0.0;

			if (previousGlyph != null)
			{
				// Kerning uses the previous glyph and is added before this glyph is placed, so the
				// first glyph gets none.
				kerning = iFont.getFontDescriptor().getKerning(previousGlyph, glyph) / metrics.getUnitsPerEm() * fontSize * typographic;
			}

			x = x + kerning;

			ContentStream stream = new ContentStream();
			StreamWriter streamWriter = new StreamWriter(stream);
			GlyphWriter writer = new GlyphWriter(streamWriter);
			// The matrix scales the outline by the font size and places it at the running x plus
			// the fragment's x indent minus 1, and at y plus the fragment's y indent minus 1.
			writer.draw(iFont, glyph, new GlyphMatrix(
					new double[]{fontSize * typographic, 0, 0, fontSize * typographic,
							 x + pdfX, y + pdfY}));
			x = x + width;
			String data = stream.getText();
			content = StringHelper.concat(content, data);

			// Each non-empty outline gets its own paint operator: mode 0 appends f, mode 1 appends
			// s, and every other mode appends b.
			if (!StringHelper.isNullOrEmpty(data))
				switch (fragment.getTextState().getRenderingMode())
				{
					case 0:
						content = StringHelper.concat(content, StringHelper.concat(new String[] {"f", " "}));
						break;
					case 1:
						content = StringHelper.concat(content, StringHelper.concat(new String[] {"s", " "}));
						break;
					case 2:
						content = StringHelper.concat(content, StringHelper.concat(new String[] {"b", " "}));
						break;
					default:
						content = StringHelper.concat(content, StringHelper.concat(new String[] {"b", " "}));
						break;
				}

		}

		ArgbColor textColor = new ArgbColor(com.aspose.python.pdf.internal.brushes.Color2.fromAwt(fragment.getTextState().getForegroundColor().toRgb()));
		ArgbColor strokeColor = new ArgbColor(com.aspose.python.pdf.internal.brushes.Color2.fromAwt(fragment.getTextState().getStrokingColor().toRgb()));
		String backColorStr = null;
		if (fragment.getTextState().getBackgroundColor() != null)
		{
			ArgbColor backColor = new ArgbColor(com.aspose.python.pdf.internal.brushes.Color2.fromAwt(fragment.getTextState().getBackgroundColor().toRgb()));
			// Each byte channel is divided by 255 and formatted with the invariant culture, so a
			// channel of 255 becomes 1 and the decimal point is a dot in every locale.
			backColorStr = StringHelper.concat(new String[] {
					ValueConverter.toString(Double.valueOf((TypeHelper.toDouble(Byte.valueOf(backColor.getRed()), 6) / (double) (255))),
							CultureInfo.getInvariantCulture().getNumberFormat()), " ",
					ValueConverter.toString(Double.valueOf((TypeHelper.toDouble(Byte.valueOf(backColor.getGreen()), 6) / (double) (255))),
							CultureInfo.getInvariantCulture().getNumberFormat()), " ",
					ValueConverter.toString(Double.valueOf((TypeHelper.toDouble(Byte.valueOf(backColor.getBlue()), 6) / (double) (255))),
							CultureInfo.getInvariantCulture().getNumberFormat()), " "});
		}

		String textColorStr =
				StringHelper.concat(new String[] {
						ValueConverter.toString(Double.valueOf((TypeHelper.toDouble(Byte.valueOf(textColor.getRed()), 6) / (double) (255))),
								CultureInfo.getInvariantCulture().getNumberFormat()), " ",
						ValueConverter.toString(Double.valueOf((TypeHelper.toDouble(Byte.valueOf(textColor.getGreen()), 6) / (double) (255))),
								CultureInfo.getInvariantCulture().getNumberFormat()), " ",
						ValueConverter.toString(Double.valueOf((TypeHelper.toDouble(Byte.valueOf(textColor.getBlue()), 6) / (double) (255))),
								CultureInfo.getInvariantCulture().getNumberFormat()), " "});
		String strokeColorStr =
				StringHelper.concat(new String[] {
						ValueConverter.toString(Double.valueOf((TypeHelper.toDouble(Byte.valueOf(strokeColor.getRed()), 6) / (double) (255))),
								CultureInfo.getInvariantCulture().getNumberFormat()), " ",
						ValueConverter.toString(Double.valueOf((TypeHelper.toDouble(Byte.valueOf(strokeColor.getGreen()), 6) / (double) (255))),
								CultureInfo.getInvariantCulture().getNumberFormat()), " ",
						ValueConverter.toString(Double.valueOf((TypeHelper.toDouble(Byte.valueOf(strokeColor.getBlue()), 6) / (double) (255))),
								CultureInfo.getInvariantCulture().getNumberFormat()), " "});
		content = StringHelper.concat(new String[] {"q ", content});

		if (backColorStr != null)
		{
			// The background is a rectangle from 0 0 with width x (the total advance reached after
			// the last glyph) and height equal to the font size, filled and stroked before the
			// glyphs.
			content = StringHelper.concat(new String[] {
					StringHelper.concat(new String[] {
							backColorStr, " rg ", backColorStr, " RG ", " 0 0 ",
							ValueConverter.toString(Double.valueOf(x), CultureInfo.getInvariantCulture().getNumberFormat()), " ",
							ValueConverter.toString(
									Float.valueOf(
											fragment.getTextState().getFontSize()), CultureInfo.getInvariantCulture().getNumberFormat()),
							" re  b "}),
					content});
		}

		{
			// The stroke color is set with RG and the fill color with rg ahead of all glyph paths,
			// so every glyph uses the fragment's colors.
			content = StringHelper.concat(new String[] {strokeColorStr, " RG ", textColorStr, " rg  ", content, " Q Q "});
		}

		return content;
	}

	private void copyStreamWithData(PdfStream streamObject, byte[] data)
	{
		// Every dictionary entry except Filter and Length is saved, and after the new data is
		// written the saved entries are set back on the stream.
		HashDictionary<String, ContentItem> dict = new HashDictionary<String, ContentItem>();
		for (String key : streamObject.getKeys())
		{
			if (!"Filter".equals(key) && !"Length".equals(key))
			{
				dict.set_Item(key, streamObject.get(key));
			}
		}

		FilterType flate = FilterFactory.create(2);
		Deflater deflater = DeflaterFactory.create(2);
		PdfDictionary pdfDic = new PdfDictionary(TypeHelper.cast(streamObject, PdfCatalog.class));
		// The data is encoded with the Deflater and written together with the matching filter
		// object, so the stream holds compressed content.
		byte[] b = deflater.encode(data);
		streamObject.getStreamObject().getImageStream().write(flate, pdfDic, new MemoryStream(b));

		for (String key : dict.getKeys())
		{
			streamObject.set(key, dict.get_Item(key));
		}
	}

	private void drawBackground(XForm xForm, GenericList<TextFragment> fragments)
	{
		double left = 0d;
		double bottom = 0d;
		double right = 0d;
		double top = 0d;
		// i works as a first-match flag: the first qualifying rectangle seeds the extent, and
		// later ones widen it by min and max.
		int i = 1;

		int count = 0;

		// Only a visible background (alpha above 0) collects fragment extents; otherwise, or when
		// no fragment has a positive width and height, the rectangle stays 0, 0, 0, 0.
		if (getTextState().getBackgroundColor().getA() > 0)
		{
			for (TextFragment fragment : fragments)
			{
				if (fragment.getRectangle().getWidth() > 0 && fragment.getRectangle().getHeight() > 0)
				{
					++count;

					if (i != 0)
					{
						left = fragment.getRectangle().getLLX();
						right = fragment.getRectangle().getURX();
						bottom = fragment.getRectangle().getLLY();
						top = fragment.getRectangle().getURY();
						i = 0;
					}
					else
					{
						left = MathHelper.min(left, fragment.getRectangle().getLLX());
						right = MathHelper.max(right, fragment.getRectangle().getURX());
						bottom = MathHelper.min(bottom, fragment.getRectangle().getLLY());
						top = MathHelper.max(top, fragment.getRectangle().getURY());
					}
				}
			}
		}

		GenericList<Operator> operators = new GenericList<Operator>();
		operators.addItem(new GSave());
		operators.addItem(new Re(left, bottom, right - left, top - bottom));
		operators.addItem(new SetRGBColor(getTextState().getBackgroundColor().toRgb()));
		operators.addItem(new SetRGBColorStroke(getTextState().getBackgroundColor().toRgb()));
		operators.addItem(new EOFill());

		// Updates are suppressed while both edits are made and resumed in finally, even if an
		// insert throws.
		xForm.getContents().suppressUpdate();
		try
		{
			// The save, rectangle, colors and fill go in at index 1 and the GRestore goes at the
			// end, so the saved state spans the rest of the form's operators.
			xForm.getContents().insert(1, operators);
			xForm.getContents().add(new GRestore());
		}
		finally
		{
			xForm.getContents().resumeUpdate();
		}
	}

	/**
	 * Applies current stamp to the given page of PDF-document.
	 */
	@Override
	public void put(Page page)
	{
		// Paired with endOperation in the finally block, so every path out of put closes the
		// operation.
		Document.startOperation();
		XForm form = null;
		try
		{
			// put rebuilds the fragments, so bounds from an earlier call must not be reused.
			boundsCache = null;

			if (formCache == null)
			{
				form = createForm(page);
				page.getResources().getForms().add(form);
				TextBuilder builder = new TextBuilder(form);

				fragments = new GenericList<TextFragment>();

				GenericList<GenericList<TextFragment>> values = new GenericList<GenericList<TextFragment>>();
				double yLower = 0d;

				// An empty probe fragment carrying the stamp's state is passed through the
				// builder; the font of its last segment becomes systemFont, the font the builder
				// resolved.
				TextFragment fr = new TextFragment();
				fr.setText(StringHelper.EMPTY);
				fr.getTextState().applyChangesFrom(getTextState());
				fr.getTextState().setBackgroundColorSet(false);

				builder.appendFragment(fr, false);

				Font systemFont = textState.getFont();

				for (TextSegment segment : fr.getSegments())
				{
					systemFont = segment.getTextState().getFont();
				}
				// A line break in the value starts a line of its own, as formatted text's do.
				GenericList<TextLine> lines = new GenericList<TextLine>();
				for (TextLine text : textLines)
				{
					for (String piece : splitLines(text.getText()))
					{
						lines.addItem(new TextLine(piece, text.getIndent()));
					}
				}
				TextBuilder2 allText = new TextBuilder2();
				for (TextLine text : lines)
				{
					allText.append(text.getText());
				}
				Font[] systemFont1Ref = new Font[1];
				// tryFindFont reports whether systemFont covers all the text and returns a
				// candidate font through the one-element array.
				boolean noFoundFonts = !FontResolver.tryFindFont(allText.toString(), systemFont, systemFont1Ref);
				Font systemFont1 = systemFont1Ref[0];
				if (noFoundFonts)
				{
					// ThrowException throws. UseCustomReplacementFont uses the replacement font if
					// one is set, and otherwise falls through to UseStandardFont. ReplaceAnyway
					// keeps the current font. In each case the change is made on the stamp's own
					// TextState, so it persists after put.
					switch (getNoCharacterBehavior())
					{
						case NoCharacterAction.ThrowException:
						{
							throw new CharacterException(ContentOperator.formatMissingCharsMessage(systemFont, systemFont1, allText.toString()));
						}
						case NoCharacterAction.UseCustomReplacementFont:
							if (getReplacementFont() != null)
							{
								getTextState().setFont(getReplacementFont());
								break;
							}

						case NoCharacterAction.UseStandardFont:
							getTextState().setFont(systemFont1);
							break;
						case NoCharacterAction.ReplaceAnyway:

							break;
						default:
							getTextState().setFont(systemFont1);
							break;
					}

				}
				else
				{
					getTextState().setFont(systemFont);
				}

				// yIndent starts at 0 and steps down by the font size plus the line's indent for
				// each row; yLength records the lowest value reached.
				double yIndent = 0d;
				int i = 0;

				double yLength = 0d;

				while (i < lines.size())
				{

					GenericList<TextFragment> currentRow = new GenericList<TextFragment>();
					TextLine line = lines.get_Item(i);

					GenericList<TextChunk> words = null;
					// With wrapping on, lines are split at whitespace. Otherwise ScriptDetector
					// may assign a font per character, and the line is grouped by font or kept as
					// one chunk.
					if (wordWrap)
					{
						words = splitWords(line.getText());
					}
					else
					{
						ScriptDetector detector = new ScriptDetector();

						GenericList<String>[] fontsRef = new GenericList[] {null};
						boolean mapGlyphs = detector.mapGlyphs(line.getText(), fontsRef);
						GenericList<String> fonts = fontsRef[0];
						if (mapGlyphs)
						{
							words = groupCharsByFont(line.getText(), fonts);
						}
						else
						{
							words = new GenericList<TextChunk>();
							words.addItem(new TextChunk(line.getText()));
						}
					}
					double offset = 0d;
					TextChunk previous = null;

					for (TextChunk word : words)
					{
						double wordLength = 0d;
						TextFragment wordFragment = new TextFragment();
						wordFragment.getTextState().applyChangesFrom(getTextState());
						wordFragment.setText(word.getText());
						wordFragment.getTextState().setBackgroundColorSet(false);
						// The width is measured with the fragment's first segment state and falls
						// back to the stamp's state when that gives 0. If the chunk carries a font
						// name that the repository finds, half that font's measured width is used
						// instead.
						wordLength = wordFragment.getSegments().get_Item(1).getTextState().measureString(word.getText());
						if (wordLength == 0)
						{
							wordLength = textState.measureString(word.getText());
						}
						if (!StringHelper.isNullOrEmpty(word.getValue()))
						{
							Font font0 = FontRepository.findFont(word.getValue());
							if (font0 != null)
							{
								wordLength = font0.measureString(word.getText(), textState.getfontSize()) * 0.5;
							}
						}


						double separatorLength = 0d;
						if (previous != null)
						{
							// The gap before a chunk is the previous chunk's separator measured
							// with systemFont; the first chunk of a line has none.
							separatorLength = systemFont.measureString(previous.getSeparator(), textState.getfontSize());
						}
						// Wrapping requires both a positive limit and the wrap flag. For example,
						// with a limit of 100, offset 90, gap 3 and word 20, the total of 113
						// starts a new row 10 lower at size 10, and the gap is dropped at the row
						// start.
						if (maxRowWidth > 0 && offset + separatorLength + wordLength > maxRowWidth && wordWrap)
						{
							yIndent -= (textState.getFontSize() + line.getIndent());
							offset = 0.0;
							values.addItem(currentRow);
							currentRow = new GenericList<TextFragment>();
						}
						else
						{
							if (previous != null)
							{
								offset += separatorLength;
							}
						}

						wordFragment.setPosition(new Position(offset, yIndent));
						fragments.addItem(wordFragment);
						currentRow.addItem(wordFragment);
						previous = word;
						offset += wordLength;
						if (yLength > yIndent)
						{
							yLength = yIndent;
						}

					}
					// After the line's words, yIndent steps down once more, so the next line
					// starts on a new row even if this line wrapped.
					yIndent -= (textState.getFontSize() + line.getIndent());


					// A line that produced no chunks adds no row, but its vertical step above
					// still counts.
					if (currentRow.size() > 0)
					{
						values.addItem(currentRow);
					}
					++i;
				}

				// Written text (not drawn outlines) in baseline mode has each fragment's baseline, not
				// its descender, at its position: the builder reads the origin as it writes the
				// fragment. The BBox then reaches down to the descenders.
				boolean baseline = getTreatYIndentAsBaseLine() && !draw;
				double formBottom = 0d;
				// The first append to the builder gives each fragment a rectangle.
				for (TextFragment childFragment : fragments)
				{
					if (baseline)
					{
						childFragment.getTextState().setCoordinateOrigin(CoordinateOrigin.BaseLine);
					}
					builder.appendFragment(childFragment, false);
					Position p = childFragment.getPosition();
					// Subtracting yLength raises every fragment so the lowest row sits at 0. For
					// example, rows at 0, -10 and -20 end up at 20, 10 and 0.
					p.setYIndent(p.getYIndent() - yLength);
					childFragment.setPosition(p);
					if (baseline)
					{
						// In baseline mode formBottom becomes the lowest LLY, which is 0 or below,
						// so the BBox covers the descenders.
						formBottom = Math.min(formBottom, childFragment.getRectangle().getLLY());
					}
				}

				double formWidth = form.getBBox().getWidth();
				double formHeight = form.getBBox().getHeight();
				Rectangle rect = computeBounds();
				double widthLimit = 0d;
				// widthLimit starts at +0.0, so this check holds and the width from computeBounds
				// becomes the row width for justification and alignment.
				if (Double.doubleToRawLongBits(widthLimit) == 0L)
				{
					widthLimit = rect.getWidth();
				}


				// Only rows with more than one fragment are justified. For example, a width of 100
				// and three words totalling 70 give a spacing of 15, and the words are placed left
				// to right from x 0.
				if (isJustify())
				{
					for (GenericList<TextFragment> row : values)
					{
						if (row.size() > 1)
						{
							double total = 0d;
							for (TextFragment childFragment : row)
							{
								total += childFragment.getSegments().get_Item(1).getTextState().getFont().measureString(childFragment.getText(), textState.getfontSize());
							}
							double current = 0d;
							double spacing = (widthLimit - total) / (row.size() - 1);
							for (TextFragment childFragment : row)
							{
								Position p = childFragment.getPosition();
								p.setXIndent(current);
								childFragment.setPosition(p);
								current += childFragment.getSegments().get_Item(1).getTextState().getFont().measureString(childFragment.getText(), textState.getfontSize()) + spacing;
							}
						}
					}
				}

				// Each row shifts by the space left after its last fragment. For example, a width
				// of 100 with the last fragment at 60 and 20 wide moves the row 20 right, or 10
				// when centering.
				if (getTextAlignment() == HorizontalAlignment.Right
						|| getTextAlignment() == HorizontalAlignment.Center)
				{
					for (GenericList<TextFragment> row : values)
					{
						if (row.size() > 0)
						{
							TextFragment lastFragment = TypeHelper.cast(row.get_Item(row.size() - 1), TextFragment.class);
							double len =
									lastFragment.getSegments().get_Item(1).getTextState().getFont().measureString(lastFragment.getText(), textState.getfontSize());
							if (len == 0)
							{
								len = textState.measureString(lastFragment.getText());
							}

							double offset = widthLimit - (lastFragment.getPosition().getXIndent() + len);
							if (getTextAlignment() == HorizontalAlignment.Center)
							{
								offset /= 2;
							}

							for (TextFragment word : row)
							{
								Position p = word.getPosition();
								p.setXIndent(p.getXIndent() + offset);
								word.setPosition(p);
							}
						}
					}
				}
				// The zoom maps the text's size onto the requested size; a width of 200 with text
				// 100 wide gives zoomX 2.
				if (scale && width > 0)
				{
					setZoomX(width / rect.getWidth());
				}
				if (scale && height > 0)
				{
					setZoomY(height / rect.getHeight());
				}
				// createForm set the BBox to the page size, so it grows only when the text is
				// larger, and its bottom is formBottom.
				if (formWidth < rect.getWidth())
				{
					formWidth = rect.getWidth();
				}
				if (formHeight < rect.getHeight())
				{
					formHeight = rect.getHeight();
				}
				form.setBBox(new Rectangle(0, formBottom, formWidth, formHeight));

				{
					String drawTextCode = StringHelper.EMPTY;

					for (int j = 0; j < fragments.size(); ++j)
					{
						TextFragment fragment = fragments.get_Item(j);
						// Baseline mode moves each fragment 2 units along the rotated y axis; at
						// angle 0 that is y + 2 and x + 0.
						if (getTreatYIndentAsBaseLine())
						{
							fragment.getPosition()
									.setYIndent(fragment.getPosition().getYIndent() + 2.0 *
												MathHelper.cos(Math.PI * getRotateAngle() / 180));
							fragment.getPosition()
									.setXIndent(fragment.getPosition().getXIndent() + 2.0 *
												MathHelper.sin(Math.PI * getRotateAngle() / 180));
						}

						// The fragment's box is placed at the stamp's page origin. If the crop box
						// does not contain it at the stamp's rotation, the fragment is still
						// emitted but marked invisible.
						Point stampOrigin = getPageOrigin(page);
						Rectangle fragmentBBOX =
								new Rectangle(stampOrigin.getX() + fragment.getPosition().getXIndent(),
										stampOrigin.getY() + fragment.getPosition().getYIndent(),
										stampOrigin.getX() + fragment.getPosition().getXIndent() + fragment.getRectangle().getWidth(),
										stampOrigin.getY() + fragment.getPosition().getYIndent() +
										fragment.getRectangle().getHeight());
						if (!page.getCropBox().isInclude(fragmentBBOX, Math.PI * getRotateAngle() / 180))
						{
							fragment.getTextState().setInvisible(true);
						}

						if (!draw)
						{
							builder.appendFragment(fragment, false);
						}
						else
						{
							drawTextCode = StringHelper.concat(drawTextCode, buildFragmentContent(form,
									fragments.get_Item(j)));
						}
					}

					if (draw)
					{
						// In draw mode the form's content is replaced by the ASCII path code,
						// compressed, and the fonts added while building are removed from the
						// form's resources.
						copyStreamWithData(form.engineObj.getStreamObject(),
								CodePageEncoding.getAscii().getBytes(drawTextCode));

						// removeAt(1) is repeated until the collection is empty, so every font
						// entry is removed.
						while (form.getResources().getFonts().size() > 0)
						{
							form.getResources().getFonts().removeAt(1);
						}
					}

				}

				// A background rectangle is added whenever a color is set; drawBackground itself
				// checks alpha to size it.
				if (getTextState().getBackgroundColor() != null)
				{
					drawBackground(form, fragments);
				}

				// Only the engine object is cached; the XForm wrapper is disposed in finally.
				formCache = form.engineObj;
			}
			else
			{
				// A cached form is wrapped again and its name cleared before it is added to the
				// page's resources; addFormToPage then reads the name it has after being added.
				form = new XForm(formCache);
				form.setName(null);
				page.getResources().getForms().add(form);
			}


			addFormToPage(page, form.getName());
		}
		finally
		{
			if (form != null)
			{
				form.dispose();
			}
			Document.endOperation();
		}

	}

	/**
	 * Reused by put until reset or setValue sets it to null; the cached form keeps the layout it
	 * was built with.
	 */
	private PdfObjectRef formCache = null;
	/**
	 * 0 means rows are not limited; setWidth also writes it, and setMaxRowWidth writes only this
	 * field.
	 */
	private double maxRowWidth = 0;

	private GenericList<String> splitLines(String data)
	{
		GenericList<String> result = new GenericList<String>();

		String line = StringHelper.EMPTY;

		int i = 0;
		while (i < data.length())
		{
			char ch = data.charAt(i);

			switch (ch)
			{
				// Any run of CR and LF counts as one break, so blank lines collapse: "a\r\n\r\nb"
				// gives "a" and "b".
				case '\r':
				case '\n':

					result.addItem(line);
					line = StringHelper.EMPTY;

					// ignore subsequent chars
					while (i < data.length() && (ch == '\r' || ch == '\n'))
					{
						++i;
						if (i >= data.length())
						{
							break;
						}

						ch = data.charAt(i);
					}
					break;

				default:
					line = StringHelper.append(line, ch);
					++i;
					break;
			}
		}

		// The final line is always added, so "" gives [""] and "a\n" gives ["a", ""].
		result.addItem(line);
		return result;

	}

    /**
     * Initializes a new instance of the TextStamp class from formatted text.
     */
    public TextStamp(FormattedText value)
    {
        // A new TextState is passed, so the other constructor has a fresh object to modify.
        this(value, new TextState());
    }

    /**
     * Initializes a new instance of the TextStamp class from formatted text.
     */
    public TextStamp(FormattedText value, TextState textState)
    {
        textLines = new GenericList<TextLine>();
        for (int i = 0; i < value.getText().size(); i++)
        {
            double indent = 0;
            // The indent for item i is taken from the attributes map only if it is a Double or
            // Float; any other value leaves it at 0.
            if (com.aspose.python.pdf.facades.FormattedTextHelper.getAttributes(value).containsKey(i))
            {
                Object indentObj = TypeHelper.unbox(com.aspose.python.pdf.facades.FormattedTextHelper.getAttributes(value).
                		get_Item(Integer.valueOf(i)), Object.class);
                if (indentObj != null)
                {
                    if (TypeHelper.isInstance(indentObj, Double.class))
                    {
                        indent = TypeHelper.convertTo(indentObj, double.class).doubleValue();
                    }
                    else if (TypeHelper.isInstance(indentObj, Float.class))
                    {
                        indent = ((Float) indentObj).floatValue();
                    }
                }
            }
            // Every piece split from one item shares that item's indent.
            GenericList<String> lines = splitLines(value.getText().get_Item(i));
            for (String line : lines)
            {
                textLines.addItem(new TextLine(line, indent));
            }
        }

        // Unlike the string constructor, this keeps the passed TextState object itself and
        // overwrites its colors, font and size from the formatted text.
        this.textState = textState;
        this.textState.setBackgroundColor(Color.fromRgb(value.getBackColor().toRgb()));
        this.textState.setForegroundColor(Color.fromRgb(value.getTextColor().toRgb()));
        this.textState.setFont(value.getFont());
        this.textState.setFontSize(value.getFontSize());
    }

	private GenericList<TextFragment> fragments = new GenericList<TextFragment>();

	/**
	 * Takes the largest x plus width and y plus height over the fragments. Both start at 0, so the
	 * result is never negative and is 0 by 0 before any put. Draw mode adds 2 to the height. The
	 * result is cached until put or setValue clears it.
	 */
	@Override
	Rectangle computeBounds()
	{
		double maxX = 0;
		double maxY = 0;
		if (boundsCache == null)
		{
			for (TextFragment fragment : fragments)
			{
				double fragmentMaxX =
						fragment.getRectangle().getWidth() + fragment.getPosition().getXIndent();
				double fragmentMaxY = fragment.getPosition().getYIndent() + fragment.getRectangle()
						.getHeight();

				if (fragmentMaxX > maxX)
				{
					maxX = fragmentMaxX;
				}
				if (fragmentMaxY > maxY)
				{
					maxY = fragmentMaxY;
				}
			}

			if (draw)
			{
				maxY += 2.0;
			}
			boundsCache = new Rectangle(0, 0, maxX, maxY);
		}

		return boundsCache;
	}

	protected XForm createForm(Page page)
	{
		// The form is created for the page's engine object and initialized with the stamp's
		// settings by initEngineForm.
		XForm xForm =
				XForm.createNewForm(TypeHelper.cast(page.getEnginePage(), PdfCatalog.class));

		initEngineForm(xForm.engineObj);
		// The initial BBox is the page size; put enlarges it when the text extent is larger.
		xForm.setBBox(new Rectangle(0, 0, page.getRect().getWidth(), page.getRect().getHeight()));

		return xForm;

	}

	private double width = 0.0;

	@Override
	public double getWidth()
	{
		return width;
	}

	@Override
	public void setWidth(double value)
	{
		// Setting a width also sets the row limit, so a width alone turns on wrapping.
		width = value;
		maxRowWidth = value;
	}

	private double height = 0.0;

	@Override
	public double getHeight()
	{
		return height;
	}

	@Override
	public void setHeight(double value)
	{
		// Height affects only zoomY, and only when scale is true.
		height = value;
	}

	/**
	 * Specifies boundary for text flow. If value is set to 0 text flow is not limited.
	 */
	public double getMaxRowWidth()
	{
		return maxRowWidth;
	}

	public void setMaxRowWidth(double value)
	{
		maxRowWidth = value;
	}

	/**
	 * TextLine
	 * <p>
	 * This internal class represents line of the text
	 */
	private static class TextLine
	{
		/**
		 * The indent is added to the font size for each row step, so size 10 with indent 4 spaces
		 * rows 14 apart.
		 */
		public TextLine(String text, double indent)
		{
			this.text = text;
			this.indent = indent;
		}

		public TextLine(String text)
		{
			this.text = text;
			this.indent = 0.0;
		}

		/**
		 * Returns text value of the line
		 */
		private String text;

		public String getText()
		{
			return text;
		}

		/**
		 * Returns indent between this line and next line
		 */
		private double indent;

		public double getIndent()
		{
			return indent;
		}

	}
}
