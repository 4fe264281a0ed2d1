/*
 * Splits a byte source into PDF-style lexical tokens, each a TokenType code plus a value.
 * readToken consumes one character and picks the token kind from it. It reads further characters
 * with peek, so the character that ends a token stays in the source for the next call. It returns
 * null once the source is empty, so callers loop until they get null. Literal strings go to
 * readLiteralString after the opening parenthesis has been consumed, and failures leave readToken
 * as a TextException.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

import static com.aspose.python.pdf.internal.ms.System.StringHelper.concat;
import static com.aspose.python.pdf.internal.ms.System.StringHelper.contains;
import static com.aspose.python.pdf.internal.ms.System.StringHelper.regionMatches;
import static com.aspose.python.pdf.internal.ms.System.StringHelper.substring;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.cast;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstance;

import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.fileio.ImageStream;

class PdfToken {
	private Object value;
	/**
	 * Holds one of the TokenType int constants, and value's type follows it. BINARY holds byte[].
	 * Dictionary brackets, MAP_KEY and WHITESPACE hold String. List brackets hold Character.
	 * Numbers and booleans hold boxed values.
	 */
	private int type;
	/**
	 * Number-style argument passed to DoubleHelper.parse.
	 */
	private static final int DEFAULT_NUMBER_STYLE = 231;
	public PdfToken() {

	}

	/**
	 * Builds a BINARY token, the kind readToken produces for literal strings.
	 */
	public PdfToken(byte[] data) {
		setType(TokenType.BINARY);
		setValue(data);
	}

	public PdfToken(int tokenType, Object tokenValue) {
		setType(tokenType);
		setValue(tokenValue);
	}

	// Whether the token carries a plain literal value.
	public boolean isScalar() {
		// Structural tokens, map keys and whitespace are not scalar, while literal strings
		// (BINARY) are.
		return getType() == TokenType.BOOLEAN || getType() == TokenType.BINARY || getType() == TokenType.DOUBLE
			|| getType() == TokenType.INTEGER;
	}

	public Object getValue() {
		return this.value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int value) {
		this.type = value;
	}

	/**
	 * Expects the opening '(' to be consumed already. Returns the bytes up to the first ')' not
	 * directly preceded by a backslash, without that ')'. Each byte is held in b2 and written only
	 * when the next byte arrives, so the ')' test can see the byte before it. Trace for a\)b): 'a'
	 * is held; '\' writes 'a'; ')' finds the held '\' and drops it, then becomes held; 'b' writes
	 * ')'; the final ')' writes 'b' and returns a)b. Other escapes such as \n stay as two bytes,
	 * and an inner '(' does not nest.
	 */
	public static byte[] readLiteralString(ByteArraySource source) {


		ImageStream data = new ImageStream(128);

		byte b2 = 0;
		byte b1 = 0;
		boolean waitingForAddition = false;

		while(source.hasNext()) {
			b1 = source.readByte();
			/*
			Read until we reach the closing parenthesis
			First, check for deferral byte.  If it's set, then add both
			it and the current byte and continue on (deferral allows us
			to read two bytes at a time, giving us a 1-byte look ahead)
			*/
			if((char)(b1 & 255) == ')') {
				if (waitingForAddition && (char)(b2 & 255) == '\\') {
					// Discards the backslash. The ')' then carries on below and becomes the new
					// held byte as ordinary content.
					b2=(byte) (0);
					waitingForAddition = false;
				} else {

					if (waitingForAddition) {
						data.writeByte(b2);
					}
					return data.toArray();
				}
			}

			if (waitingForAddition) {
				data.writeByte(b2);
			}
			b2 = b1;//deferral byte
			waitingForAddition = true;
		}

		throw new TextException("Hit end of stream without finding closing parenthesis!");
	}

	/**
	 * Scanner used to process pdf and return meaningful tokens
	 */
	public static PdfToken readToken(ByteArraySource source) {
		if (!source.hasNext()) {
			return null;
		}
		char c = source.readChar();
		try {

			switch (c) {
				case '<':
				case '>': {
					// Only doubled brackets are accepted; a single '<' or '>' raises TextException
					// with both characters in the message.
					char followingChar=source.readChar();
					if (followingChar != c) {

						throw new TextException(concat("Unrecognized token: ", c, followingChar), source);
					} else {
						if (c == '<') {
							return new PdfToken(TokenType.START_DICT, "<<");
						} else {
							return new PdfToken(TokenType.END_DICT, ">>");
						}
					}
				}

				case '[': {
					// The value is the bracket character itself, boxed as a Character.
					return new PdfToken(TokenType.START_LIST, c);
				}

				case ']': {
					return new PdfToken(TokenType.END_LIST, c);
				}

				case '(': {
					return new PdfToken(readLiteralString(source));
				}

				default: {
					// For a name key, the '/' is dropped and characters are collected until
					// whitespace, a bracket, an angle bracket or another '/'. That ending
					// character is peeked and left in the source. If the source ends first, the
					// loop exits, none of the checks below match '/', and the final Unrecognized
					// token exception is thrown.
					if (c == '/') {
						TextBuilder2 sb =new TextBuilder2(40);

						while(source.hasNext()) {
							//peek ahead, otherwise the code will eat the trailing token we're interested in
							char nextChar = (char)source.peek();
							if (CharHelper.isWhitespace(nextChar) || (nextChar == '\n') || (nextChar == '[') || (nextChar == ']') || (nextChar == '<') || (nextChar == '>') || (nextChar == '/')) {
								return new PdfToken(TokenType.MAP_KEY, sb.toString());
							}

							sb.append(source.readChar());
						}
					}

					// A number ends at whitespace, ']' or '>'. Any other character besides digits,
					// signs, '.', 'e' and 'E' raises TextException. A number at the very end of
					// the source leaves the loop and, like a trailing name, reaches the final
					// exception.
					if (CharHelper.isDigit(c) || (c == '-') || (c == '.')) {
						TextBuilder2 sb =new TextBuilder2(40);
						sb.append(c);
						//negative, floating point, or exponential - need to be able to read more than one character
						while(source.hasNext()) {
							//did whitespace, ']' or '>' follow?
							char peekChar = (char)source.peek();
							if (CharHelper.isWhitespace(peekChar) || peekChar == '\n' || peekChar == ']' || peekChar == '>') {
								String numValue = sb.toString();
								// Only the presence of '.' decides the type. 12 becomes INTEGER,
								// 12.5 becomes DOUBLE, and 1e5, having no '.', goes to the integer
								// parser. For 1.5e3.0 the text contains 'e' and ends in '.0', so
								// it is cut to 1.5e3 before DoubleHelper.parse.
								if (contains(numValue, ".")) {
									if (contains(StringHelper.toLowerCase(numValue), "e") && StringHelper.endsWith(numValue, ".0")) {
										numValue = substring(numValue, 0, numValue.length() - 2);
									}

									return new PdfToken(TokenType.DOUBLE, DoubleHelper.parse(numValue, DEFAULT_NUMBER_STYLE, Culture.invariant()));
								} else {
									return new PdfToken(TokenType.INTEGER, IntFormatter.parse(numValue, 7, Culture.invariant()));
								}
							}

							if (CharHelper.isDigit(peekChar) || peekChar == '-' || peekChar == '+' || peekChar == '.' || peekChar == 'e' || peekChar == 'E') {
								sb.append(source.readChar());
							} else {
								throw new TextException(concat("Unrecognized character in numeric sequence: ", sb.toString(), peekChar), source);
							}
						}
					}

					// Four characters are read unconditionally. For false, the fifth is only
					// peeked, and consumed only when it is 'e' or 'E'. The character after true is
					// not examined.
					if (c == 'T' || c == 't' || c == 'F' || c == 'f') {
						//true/false constant
						String boolString = concat(c, CharHelper.toString(source.readChar()), CharHelper.toString(source.readChar()), CharHelper.toString(source.readChar()));
						char nextChar = (char)source.peek();
						if (regionMatches(boolString, "true",(short) 5)) {
							return new PdfToken(TokenType.BOOLEAN, true);
						} else {
							if (regionMatches(boolString, "fals",(short) 5) && (nextChar == 'e' || nextChar == 'E')) {
								source.readChar();
								return new PdfToken(TokenType.BOOLEAN, false);
							} else {

								throw new TextException(concat("Unrecognized boolean value: ", boolString, nextChar), source);
							}
						}
					}

					// Groups a run of whitespace into one token. A NUL character can start the
					// run, but only whitespace and '\n' continue it.
					if (CharHelper.isWhitespace(c) || c == '\n' || c == '\0') {
						TextBuilder2 csb =new TextBuilder2(40);
						csb.append(c);
						while(source.hasNext()) {
							char nextChar = (char)source.peek();
							if (CharHelper.isWhitespace(nextChar) || nextChar == '\n') {
								csb.append(source.readChar());
							} else {
								break;
							}
						}

						return new PdfToken(TokenType.WHITESPACE, csb.toString());
					}

					throw new TextException(concat("Unrecognized token: ", c), source);
				}

			}
		} catch (Exception e) {
			// TextException passes through unchanged. Other runtime exceptions are wrapped
			// together with the offending character and the source, and anything else is rethrown
			// as is.
			if (e instanceof TextException) {
				throw (TextException) e;
			} else if (e instanceof RuntimeException) {
				throw new TextException(concat("Error occurred when recognizing token", c), source, (RuntimeException) e);
			}

			throw e;
		}
	}


	@Override
	public String toString() {
		// Formats as (TypeName):value, where the name comes from the constants TokenType
		// registers; an INTEGER token holding 42 prints (Integer):42. Integer and Double values
		// are formatted with the invariant culture, and other values by plain concatenation.
		if (isInstance(value, Integer.class)) {
			return concat("(", com.aspose.python.pdf.internal.ms.System.EnumBase.getName(TokenType.class, getType()), "):", IntFormatter.format(cast(value, int.class), Culture.invariant()));
		} else if (isInstance(value, Double.class)) {
			return concat("(", com.aspose.python.pdf.internal.ms.System.EnumBase.getName(TokenType.class, getType()), "):", DoubleHelper.format(cast(value, double.class), Culture.invariant()));
		}

		return concat("(", com.aspose.python.pdf.internal.ms.System.EnumBase.getName(TokenType.class, getType()), "):", value);
	}

}
