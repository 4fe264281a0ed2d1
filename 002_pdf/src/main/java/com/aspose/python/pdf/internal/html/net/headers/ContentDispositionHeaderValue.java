package com.aspose.python.pdf.internal.html.net.headers;

import com.aspose.python.pdf.internal.html.HeaderValueEncoder;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericCollection;
import com.aspose.python.pdf.internal.ms.System.Uri;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.DateTimeOffset;
import com.aspose.python.pdf.internal.ms.System.FormatException2;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.util.Objects;

/**
 Represents a content disposition object.
*/
public class ContentDispositionHeaderValue {
	private static final String fileName = "filename";
	private static final String name = "name";
	private static final String fileNameStar = "filename*";
	private static final String creationDate = "creation-date";
	private static final String modificationDate = "modification-date";
	private static final String readDate = "read-date";

	/**
	 * Created lazily by getParameters. Null means there are no parameters, and find, toString and
	 * equals all accept null.
	 */
	private GenericList<NameValueHeaderValue> _parameters;
	private String _dispositionType;

	/**
	 Creates the instance.
	*/
	public ContentDispositionHeaderValue() {
	}

	/**
	 Creates the instance.
	
	 @param source The origin instance for data copying.
	*/
	public ContentDispositionHeaderValue(ContentDispositionHeaderValue source) {
		// Each parameter is deep-cloned, so later edits to the copy do not reach the source.
		this._dispositionType = source._dispositionType;
		if (source._parameters != null) {
			for (NameValueHeaderValue item : source._parameters) {
				this.getParameters().addItem((NameValueHeaderValue) ((DeepCloneable) item).deepClone());
			}
		}
	}

	/**
	 Creates the instance.
	
	 @param dispositionType The disposition type for the content disposition.
	*/
	public ContentDispositionHeaderValue(String dispositionType) {
		checkDispositionTypeFormat(dispositionType, "dispositionType");
		this._dispositionType = dispositionType;
	}

	/**
	 * Writes the token that starts at startIndex into dispositionType[0] and returns its length.
	 * It returns 0 and leaves null when no token starts there.
	 */
	private static int getDispositionTypeExpressionLength(String input, int startIndex, String[] dispositionType) {
		dispositionType[0] = null;

		// Parse the disposition type, i.e. text up to the first ';' or whitespace
		int typeLength = com.aspose.python.pdf.internal.http.HttpRuleParser.getTokenLength(input, startIndex);

		if (typeLength == 0)
			return 0;

		dispositionType[0] = StringHelper.substring(input, startIndex, typeLength);
		return typeLength;
	}

	/**
	 Checks the disposition type format.
	
	 @param dispositionType The disposition type.
	 @param parameterName Parameter name.
	*/
	private static void checkDispositionTypeFormat(String dispositionType, String parameterName) {
		// A null or empty value throws ArgumentException2 before any parsing.
		if (StringHelper.isNullOrEmpty(dispositionType))
			throw new ArgumentException2(StringHelper.format("DispositionType is null or empty {0}", new Object[]{parameterName}));

		String[] _dispositionType = { null };
		int typeLength = getDispositionTypeExpressionLength(dispositionType, 0, _dispositionType);
		String dispositionType1 = _dispositionType[0];
		// The whole string must be a single token. "attachment" passes; "attachment; x" and "
		// attachment" throw FormatException2 because the token ends early or is empty.
		if (typeLength == 0 || dispositionType1.length() != dispositionType.length())
		{
			throw new FormatException2(StringHelper.format("Invalid header {0}", new Object[]{dispositionType}));
		}
	}

	/**
	 Gets the disposition type.
	
	 @return The disposition type.
	*/
	public String getDispositionType() {
		return this._dispositionType;
	}

	/**
	 Sets the disposition type.
	
	 @param value The disposition type.
	*/
	public void setDispositionType(String value) {
		checkDispositionTypeFormat(value, "value");
		this._dispositionType = value;
	}

	/**
	 Gets the list of parameters.
	
	 @return The list of parameters.
	*/
	public IGenericCollection<NameValueHeaderValue> getParameters() {
		if (this._parameters == null) {
			this._parameters = new GenericList<NameValueHeaderValue>();
		}

		return this._parameters;
	}

	/**
	 Gets the 'name' parameter.
	
	 @return The 'name' parameter.
	*/
	public String getName() {
		// "name" does not end in "*", so getName takes the MIME encoded-word path.
		return this.getName(name);
	}

	/**
	 Sets the 'name' parameter.
	
	 @param value The 'name' parameter.
	*/
	public void setName(String value) {
		this.setName(name, value);
	}

	/**
	 Gets the 'filename' parameter.
	
	 @return The 'filename' parameter.
	*/
	public String getFileName() {
		return this.getName(fileName);
	}

	/**
	 Sets the 'filename' parameter.
	
	 @param value The 'filename' parameter.
	*/
	public void setFileName(String value) {
		this.setName(fileName, value);
	}

	// Encoded according to RFC5987
	private String getFileNameStar() {
		return this.getName(fileNameStar);
	}

	private void setFileNameStar(String value) {
		this.setName(fileNameStar, value);
	}

	private DateTimeOffset getCreationDate() {
		return this.getDate(creationDate);
	}

	private void setCreationDate(DateTimeOffset value) {
		this.setDate(creationDate, value.cloneValue());
	}

	private DateTimeOffset getModificationDate() {
		return this.getDate(modificationDate);
	}

	private void setModificationDate(DateTimeOffset value) {
		this.setDate(modificationDate, value.cloneValue());
	}

	private DateTimeOffset getReadDate() {
		return this.getDate(readDate);
	}

	private void setReadDate(DateTimeOffset value) {
		this.setDate(readDate, value.cloneValue());
	}

	/**
	 Converts the value into a string.
	
	 @return A string representation of the value.
	*/
	@Override
	public String toString()
	{
		TextBuilder2 sb = new TextBuilder2();
		sb.append(this._dispositionType);

		// Each parameter follows as "; name=value". For example, type "attachment" with filename
		// "a.txt" gives "attachment; filename=a.txt".
		NameValueHeaderValue.toString(this._parameters, ';', true, sb);
		return sb.toString();
	}

	/**
	 Compares the value to a specific object value.
	
	 @param obj An object value to compare.
	
	 @return true if the object value is equal to the current instance; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		ContentDispositionHeaderValue other = TypeHelper.as(obj, ContentDispositionHeaderValue.class);
		if (other == null)
		{
			return false;
		}

		// The dispositionType string is case-insensitive.
		return StringHelper.equals(this._dispositionType, other._dispositionType, (short) 5) &&
			   ((isEmpty(this._parameters) && isEmpty(other._parameters)) || Objects.equals(this._parameters, other._parameters));
	}

	private static boolean isEmpty(GenericList<NameValueHeaderValue> list) {
		return list == null || !list.iterator().hasNext();
	}

	/**
	 * Returns a default DateTimeOffset, never null, when the parameter is missing or cannot be
	 * parsed.
	 */
	private DateTimeOffset getDate(String parameterName) {
		// Find
		NameValueHeaderValue p = NameValueHeaderValue.find(this._parameters, parameterName);

		DateTimeOffset dateTime = new DateTimeOffset();

		if (p != null)
		{
			String value = p.getValue();
			if (isQuoted(value))
			{
				// StringHelper.substring takes a start and a length. For "\"x\"" (length 3) this
				// is substring(1, 1), which gives "x" without the quotes.
				value = StringHelper.substring(value, 1, value.length() - 2);
			}

			DateTimeOffset[] parsed = { dateTime };
			boolean success = com.aspose.python.pdf.internal.http.HttpRuleParser.tryStringToDate(value, parsed);
			// The parser may replace parsed[0], so its result is copied back into dateTime.
			parsed[0].copyTo(dateTime);
			if (success)
			{
				return dateTime.cloneValue();
			}
		}

		return new DateTimeOffset();
	}

	/**
	 * Null removes the parameter. Any other date is stored as a quoted HTTP date string.
	 */
	private void setDate(String parameterName, DateTimeOffset dateTime) {
		NameValueHeaderValue p = NameValueHeaderValue.find(this._parameters, parameterName);
		if (dateTime == null)
		{
			// Remove parameter
			if (p != null)
			{
				this._parameters.removeItem(p);
			}
		}
 else
		{
			// Set new value
			String dateString = StringHelper.concat(new String[]{"\"", com.aspose.python.pdf.internal.http.HttpRuleParser.dateToString(dateTime.cloneValue()), "\""});
			if (p != null)
			{
				p.setValue(dateString);
			}
 else
			{
				this.getParameters().addItem(new NameValueHeaderValue(parameterName, dateString));
			}
		}
	}

	private String getName(String parameterName) {
		// Find
		NameValueHeaderValue p = NameValueHeaderValue.find(this._parameters, parameterName);

		if (p != null)
		{
			// Names ending in "*" are decoded as RFC 5987 and return null if decoding fails. Other
			// names first try a MIME encoded word, then fall back to the raw value, quotes
			// included.
			if (StringHelper.endsWith(parameterName, "*", (short) 4)) {
				String[] tempRef_decoded = new String[1];
				boolean tempVar = tryDecode5987(p.getValue(), tempRef_decoded);
				String decoded = tempRef_decoded[0];
				if (tempVar)
				{
					return decoded;
				}
			}
 else {
				String[] tempRef_decoded2 = new String[1];
				boolean tempVar2 = tryDecodeMime(p.getValue(), tempRef_decoded2);
				String decoded = tempRef_decoded2[0];
				if (tempVar2)
				{
					return decoded;
				}

				// Unquoted
				return p.getValue();
			}
		}

		return null;
	}

	private void setName(String parameterName, String value) {
		NameValueHeaderValue p = NameValueHeaderValue.find(this._parameters, parameterName);
		// A null or empty value removes the parameter instead of storing an empty one.
		if (StringHelper.isNullOrEmpty(value))
		{
			// Remove parameter
			if (p != null)
			{
				this._parameters.removeItem(p);
			}
		}
 else
		{
			// Set new value
			String encodedValue = StringHelper.EMPTY;
			if (StringHelper.endsWith(parameterName, "*", (short) 4))
			{
				encodedValue = HeaderValueEncoder.encode5987(value); // may not be quoted
			}
 else
			{
				encodedValue = encodeAndQuoteMime(value);
			}

			if (p != null) // replace
			{
				p.setValue(encodedValue);
			}
 else // add
			{
				this.getParameters().addItem(new NameValueHeaderValue(parameterName, encodedValue));
			}
		}
	}

	/**
	 * "a.txt" stays bare, and "my file.txt" becomes "\"my file.txt\"" because a space ends the
	 * token. Any non-ASCII value becomes a quoted encoded word, and a value that was already
	 * quoted stays quoted.
	 */
	private String encodeAndQuoteMime(String value) {
		String oldValue = value;
		boolean quote = false;

		// Remove existing quotes, they'll be added back if they're needed.
		if (isQuoted(value))
		{
			// The length argument value.length() - 2 drops both the opening and the closing quote.
			oldValue = StringHelper.substring(value, 1, value.length() - 2);
			quote = true;
		}

		// Internal quotes are not supported.
		if (StringHelper.indexOf(oldValue, "\"", 0, (short) 4) >= 0)
		{
			// Throws ArgumentException2 for any quote left inside the value.
			throw new ArgumentException2(StringHelper.format("Http header invalid value {0}", new Object[]{value}));
		}

		// Check for any other chars that require quoting.
		if (requiresEncoding(oldValue))
		{
			quote = true;
			oldValue = encodeMime(oldValue);
		}
 else if (!quote && com.aspose.python.pdf.internal.http.HttpRuleParser.getTokenLength(oldValue, 0) != oldValue.length())
		{
			quote = true;
		}

		// Re-add quotes if they were originally part of the value or if they're needed now.
		return quote ? StringHelper.concat(new String[]{"\"", oldValue, "\""}) : oldValue;
	}

	private boolean isQuoted(String value) {
		// The length check keeps a lone "\"" from counting as both an opening and a closing quote.
		return value.length() > 1 && StringHelper.startsWith(value, "\"", (short) 4) && StringHelper.endsWith(value, "\"", (short) 4);
	}

	private boolean requiresEncoding(String input) {
		for (int i = 0; i < input.length(); i++) {
			// Any character above 0x7F, that is any non-ASCII character, forces MIME encoding.
			if (input.charAt(i) > 0x7F) {
				return true;
			}
		}
		return false;
	}

	// =?utf-8?B?{Base64(utf-8(value))}?=
	private String encodeMime(String input) {
		// For example "é" is UTF-8 C3 A9, which is Base64 "w6k=", giving "=?utf-8?B?w6k=?=".
		String base64 = ValueConverter.toBase64String(CodePageEncoding.getUtf8().getBytes(input));
		return StringHelper.concat(new String[]{"=?utf-8?B?", base64, "?="});
	}

	private boolean tryDecodeMime(String input, String[] decoded) {
		decoded[0] = null;
		String value = input;

		// Require both quotes
		if (!isQuoted(value) || value.length() < 10)
		{
			return false;
		}

		// =?utf-8?B?eA==?=
		String[] split = StringHelper.split(value, '?');
		// "=, charset, encoding, base64text, ="
		if (split.length != 5 || !"\"=".equals(split[0]) || !"=\"".equals(split[4]) || !"b".equals(StringHelper.toLowerInvariant(split[2])))
		{
			return false;
		}

		try
		{
			CodePageEncoding enc = CodePageEncoding.getEncoding(split[1]);
			byte[] bytes = ValueConverter.fromBase64String(split[3]);
			decoded[0] = enc.getString(bytes, 0, bytes.length);
			return true;
		}
 catch (ArgumentException2 e1) {
		}
		catch (FormatException2 e)
		{
			return false;
		}

		return false;
	}

	/**
	 * Expects charset'language'value with exactly two apostrophes; the language is ignored. For
	 * example "utf-8'en'%C3%A9" decodes to "é".
	 */
	private boolean tryDecode5987(String input, String[] decoded) {
		decoded[0] = null;

		int delimiter1 = StringHelper.indexOf(input, '\'');
		if (delimiter1 == -1)
		{
			// No delimiter after the charset
			return false;
		}

		int delimiter2 = StringHelper.lastIndexOf(input, '\'');
		if (delimiter1 == delimiter2)
		{
			// The charset and the value need two distinct delimiters
			return false;
		}

		if (StringHelper.indexOf(input, '\'', delimiter1 + 1) != delimiter2) // should not contain a third
		{
			return false;
		}

		String charset = StringHelper.substring(input, 0, delimiter1);
		String value = StringHelper.substring(input, delimiter2 + 1, input.length() - (delimiter2 + 1));

		TextBuilder2 sb = new TextBuilder2();
		try
		{
			CodePageEncoding enc = CodePageEncoding.getEncoding(charset);
			// Each escape uses three characters for one byte, so a buffer as long as the value
			// cannot overflow.
			byte[] bytes = new byte[value.length()];
			int byteCount = 0;
			// UnEscape
			for (int i = 0; i < value.length(); i++)
			{
				if (Uri.isHexEncoding(value, i))
				{
					int[] tempRef_i = { i };
					bytes[byteCount++] = (byte) Uri.hexUnescape(value, tempRef_i);
					i = tempRef_i[0];
					// hexUnescape has already moved the index past the escape.
					i--; // for loop will increment
				}
 else {
					// Pending bytes are decoded before any literal character. A multi-byte
					// sequence is then decoded as a whole, and the output keeps the input order.
					if (byteCount > 0)
					{
						sb.append(enc.getString(bytes, 0, byteCount));
						byteCount = 0;
					}

					sb.append(value.charAt(i));
				}
			}

			if (byteCount > 0)
			{
				sb.append(enc.getString(bytes, 0, byteCount));
			}
		}
 catch (ArgumentException2 e) {
			// Invalid encoding keys.
			return false;
		}

		decoded[0] = sb.toString();
		return true;
	}
}
