/*
 * A CSS string token whose escapes are resolved lazily. getUnescaped takes the raw text from the
 * base token and replaces each backslash escape of one to six hex digits or line-break characters,
 * plus any trailing whitespace, with the character it names. It then removes any backslashes that
 * are left and caches the result. The static helpers unwrap a parse node into its StringToken and
 * trim quotes, a url( wrapper or a leading character from that text. toString prints the attached
 * ScanState between slashes before the base description.
 */
package com.aspose.python.pdf.internal.imaging.internal.css2;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.tokens.TokenBase;
import com.aspose.python.pdf.internal.imaging.internal.tokens.TokenSource;
import com.aspose.python.pdf.internal.imaging.internal.syntax.TokenNode;
import com.aspose.python.pdf.internal.imaging.internal.syntax.ValueHolder;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.regex.MatchReplacer;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.regex.RegexMatch;

public class StringToken extends TokenBase
{
	private static final RegexPattern hexEscapePattern;

	static
	{
		hexEscapePattern = new RegexPattern("\\\\([\\n\\r\\f0-9a-fA-F]{1,6})\\s*");
	}

	private static final char escapeChar = '\\';
	private static final String backslash = "\\";
	private String unescapedValue;
	/**
	 * The constructors wrap the argument in a new ScanState, while setText stores the given
	 * instance as is.
	 */
	private ContentLexer.ScanState text;

	public StringToken(TokenSource source, int start, int end, int first, int second)
	{
		super(source, start, end, first, second);
	}

	public StringToken(int first, ContentLexer.ScanState text)
	{
		super(first);
		this.text = new ContentLexer.ScanState(text);
	}
    public StringToken(int first, ContentLexer.ScanState text, int start, int end)
    {
        super(first);
        this.text = new ContentLexer.ScanState(text);
        // After super(first), the inherited first and second are replaced with start and end.
        this.first = start;
        this.second = end;
    }
    public StringToken setText(ContentLexer.ScanState text)
	{
		this.text = text;
		return this;
	}

    public ContentLexer.ScanState getText()
	{
		return text;
	}

	public static String unquote(TokenNode tok)
	{
		String text = ((StringToken) ((ValueHolder) tok).getValue()).getUnescaped();
		// Keeps the characters between the first and the last, so the quote marks of a quoted
		// string are dropped.
		return StringHelper.substring(text, 1, text.length() - 1);
	}

	public static String stripUrlFunction(String str)
	{
		// Skips the four-character url( prefix and the closing character. For example,
		// url('a.png') becomes 'a.png' and then a.png.
		String s = StringHelper.substring(str, 4, str.length() - 1);
		// Only the opening character is checked for a quote; the last character is then dropped
		// without checking that it matches. An empty inner value skips this step.
		if (s.length() > 0 && (s.charAt(0) == '\'' || s.charAt(0) == '"'))
		{
			s = StringHelper.substring(s, 1, s.length() - 1);
		}
		return s;
	}

	public static String decodeHexEscape(TokenNode tok)
	{
		String text = ((StringToken) ((ValueHolder) tok).getValue()).getUnescaped();
		// Same steps as unquote: the escapes are already resolved by getUnescaped, and only the
		// outer characters are trimmed.
		return StringHelper.substring(text, 1, text.length() - 1);
	}

	public static String dropFirstChar(TokenNode tok)
	{
		String text = ((StringToken) ((ValueHolder) tok).getValue()).getUnescaped();
		return StringHelper.substringFrom(text, 1);
	}

	public static String dropFirstCharAlt(TokenNode tok)
	{
		String text = ((StringToken) ((ValueHolder) tok).getValue()).getUnescaped();
		return StringHelper.substringFrom(text, 1);
	}

	public static String getRawValue(TokenNode tok)
	{
		return ((StringToken) ((ValueHolder) tok).getValue()).getUnescaped();
	}

	// Resolves hex escapes first, then drops any remaining backslashes; the result is cached.
	public String getUnescaped()
	{
		// The result is only cached when raw text exists; with null raw text the method returns
		// null each time and checks again on the next call.
		if (unescapedValue == null && getRawText() != null)
		{
			String preValue = getRawText();
			String value;
			if (StringHelper.indexOf(preValue,escapeChar) != -1)
			{
				// Example: a raw value of a\41 b turns \41 plus the following space into A, giving
				// aAb.
				value = hexEscapePattern.replace(preValue, new MatchReplacer() {
                    @Override
                    public String evaluate(RegexMatch match) {
                        return decodeHexMatch(match);
                    }
                });
			}
			else
			{
				value = preValue;
			}
			// This second pass removes backslashes from escapes that are not hex, so \- becomes -
			// and \" becomes ".
			if (StringHelper.indexOf(value,escapeChar) != -1)
			{
				value = StringHelper.replace(value,backslash, StringHelper.empty);
			}
			unescapedValue = value;
		}
		return unescapedValue;
	}

	// Parses the hex digits after the backslash as a character code; invalid digits yield an empty string.
	private static String decodeHexMatch(RegexMatch m)
	{
		int val = 0;
		// Drops the leading backslash of the match, leaving the digits and any whitespace that \s*
		// captured.
		String hex = StringHelper.substringFrom(m.getValue(), 1);
		// A one-element array that receives the parsed value from tryParse.
		int[] value = new int[]{0};
		if (IntFormatter.tryParse(hex, 0x203, StyleResolver.defaultLocale,value))
		{
			// Code points above U+FFFF yield a surrogate pair; otherwise the char cast keeps the
			// low 16 bits of the parsed value and the escape yields exactly one char.
			if (Character.isSupplementaryCodePoint(value[0]))
			{
				// Example: \1F600 parses to 128512, which is above 0xFFFF, so the result is two
				// chars.
				return new String(Character.toChars(value[0]));
			}
			return StringHelper.repeat((char)value[0], 1);
		}

		return StringHelper.empty;
	}

	@Override
	public String toString()
	{
		TextBuilder2 sb = new TextBuilder2();
		// Prints the attached ScanState between slashes, then the base token's own text.
		sb.append("/").append(text).append("/").append(super.toString());
		return sb.toString();
	}
}
