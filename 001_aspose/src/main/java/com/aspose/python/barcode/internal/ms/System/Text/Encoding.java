package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.fixup.ObjectReference;
import com.aspose.python.barcode.internal.fixup.StreamingContext;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class Encoding implements DeepCloneable, Cloneable
{
	/** 
	 Used for table lookup to obtain the appropriate EncodingDataItem for this
	 Encoding.
	*/
	public int _codePage = 0;
	/** 
	 Used for table lookup to obtain the appropriate EncodingDataItem for this
	 Encoding.
	*/
	public EncodingDataItem _dataItem = null;
	/** 
	 Stores a value indicating whether or not this Encoding is read-only.
	*/
	private boolean readOnly = true;
	/** 
	 Stores a value indicating the behavior of the Encoding when it's performing
	 encoding operations.
	*/
	public EncoderFallback encoderFallback = null;
	/** 
	 Stores a value indicating the behavior of the Encoding when it's performing
	 decoding operations.
	*/
	public Fallback decoderFallback = null;

	/**
	 * getEncoding(0) returns this shared instance.
	 */
	private static final UTF8Encoding.DefaultEncoding defaultEncoding = new UTF8Encoding.DefaultEncoding(false);

	public static Encoding getDefault()
	{
		return defaultEncoding;
	}

	/** 
	 Initializes a new instance of the Encoding class.
	*/
	protected Encoding() {
		this(0);
	}

	/** 
	 Initializes a new instance of the Encoding class.
	 
	 @param codePage An integer.
	*/
	protected Encoding(int codePage) {
		// Code page 0 is accepted. Only negative values are rejected.
		if (codePage < 0)
		{
			throw new ArgumentOutOfRangeException("codePage");
		}

		this._codePage = codePage;

		// Installs replacement fallbacks bound to this instance, so the fields are never null
		// after this constructor.
		this.setDefaultFallbacks();
	}


	/** 
	 Initializes a new instance of the Encoding class.
	 
	 @param codePage An integer.
	 @param encoderFallback An EncoderFallback object.
	 @param decoderFallback A Fallback object.
	*/
	protected Encoding(int codePage, EncoderFallback encoderFallback, Fallback decoderFallback) {
		if (codePage < 0)
		{
			throw new ArgumentOutOfRangeException("codePage");
		}

		this._codePage = codePage;

		// Store the new fallbacks
		// If a fallback is not provided create a default replacement fallback
		this.encoderFallback = (encoderFallback != null) ? encoderFallback : new EncoderReplacementFallback(this);
		// A null fallback is replaced by a replacement fallback bound to this encoding, so both
		// fields are never null after construction.
		this.decoderFallback = (decoderFallback != null) ? decoderFallback : new ReplacementFallback(this);
	}


	public void setDefaultFallbacks()
	{
		// Default constructor should call this method to set the default fallbacks
		this.encoderFallback = new EncoderReplacementFallback(this);
		this.decoderFallback = new ReplacementFallback(this);
	}

	public static byte[] convert(Encoding srcEncoding, Encoding dstEncoding, byte[] bytes)
	{
		if (bytes == null) throw new ArgumentNullException("bytes");
		return convert(srcEncoding, dstEncoding, bytes, 0, bytes.length);
	}

	public static byte[] convert(Encoding srcEncoding, Encoding dstEncoding, byte[] bytes, int index, int count)
	{
		if (srcEncoding == null || dstEncoding == null)
			throw new ArgumentNullException((srcEncoding == null) ? "srcEncoding" : "dstEncoding", "Array cannot be null.");
		if (bytes == null) throw new ArgumentNullException("bytes", "Array cannot be null.");
		// index may equal bytes.length, which is valid only with count 0.
		if (index < 0 || index > bytes.length)
			throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
		// Written as a subtraction so that index + count cannot overflow an int.
		if (count < 0 || bytes.length - index < count)
			throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
	
		// Decodes through chars, so srcEncoding's decoder fallback and dstEncoding's encoder
		// fallback both apply.
		return dstEncoding.getBytes(srcEncoding.getChars(bytes, index, count));
	}

	// --------- Encoding Providers ----------

	/** 
	 Registers an encoding provider.
	 
	 @param provider An EncodingProvider object.
	*/
	public static void registerProvider(EncodingProvider provider)
	{
		EncodingProvider.register(provider);
	}

	// --------- All encodings ----------

	/** 
	 Returns an encoding for the specified code page identifier.
	 
	 @param codepage An integer.
	 
	 @return An Encoding.
	*/
	public static Encoding getEncoding(int codepage)
	{
		// Code pages outside 0..65535 are rejected before any lookup, including the provider
		// lookup.
		if (codepage < 0 || codepage > 65535) throw new ArgumentOutOfRangeException("codepage", Resources.format("Valid values are between {0} and {1}, inclusive.", 0, 65535));
		Encoding provEncoding;
		switch(codepage)
		{
			case CODE_PAGE_DEFAULT:
				return Encoding.getDefault();
			case CODE_PAGE_UNICODE:
				return getUnicode();
			case CODE_PAGE_UNICODE_BIG_ENDIAN:
				return getBigEndianUnicode();
			case CODE_PAGE_UTF32:
				return getUTF32();
			case CODE_PAGE_UTF32_BIG_ENDIAN:
				return getUTF32BigEndianInstance();
			case CodePageASCII:
				return getASCII();
			case ISO_8859_1:
				return getLatin1();
			case CODE_PAGE_UTF7:
				return getUTF7();
			case CODE_PAGE_UTF8:
				return getUTF8();
			// Code pages 1, 2, 3 and 42 are rejected outright and never reach a provider.
			case CODE_PAGE_RESERVED_3:
			case CODE_PAGE_RESERVED_42:
			case CODE_PAGE_SYMBOL:
			case CODE_PAGE_RESERVED_2:
				throw new ArgumentException(Resources.format("{0} is not a supported code page.", codepage), "codepage");
			default:
				// A registered provider takes priority over the built-in table for every code page
				// not handled above. A code page unknown to both throws NotSupportedException.
				if ((provEncoding = EncodingProvider.getEncodingFromProvider(codepage)) != null)
					return provEncoding;

				if (EncodingTable.getDataItem(codepage) == null)
					throw new NotSupportedException(Resources.format("No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.", codepage));

				return new CodePageEncoding(codepage);
		}
	}

	/** 
	 Returns an encoding for the specified code page identifier and fallback handlers.
	 
	 @param codepage An integer.
	 @param encoderFallback An EncoderFallback object.
	 @param decoderFallback A Fallback object.
	 
	 @return An Encoding.
	*/
	public static Encoding getEncoding(int codepage, EncoderFallback encoderFallback, Fallback decoderFallback)
	{
		// First, try to get an encoding using the provider
		Encoding enc = EncodingProvider.getEncodingFromProvider(codepage, encoderFallback, decoderFallback);
		if (enc != null)
		{
			return enc;
		}

		// Clone a new Encoding and set its fallbacks instead of creating
		// a new encoding from scratch
		enc = (Encoding)Encoding.getEncoding(codepage).deepClone();
		enc.setEncoderFallback(encoderFallback);
		enc.setDecoderFallback(decoderFallback);

		return enc;
	}

	/** 
	 Returns an encoding for the specified code page name.
	 
	 @param name A string.
	 
	 @return An Encoding.
	*/
	public static Encoding getEncoding(String name)
	{
		// Name lookup tries providers first, then maps the name to a code page through
		// EncodingTable and takes the numeric path.
		Encoding enc = EncodingProvider.getEncodingFromProvider(name);
		if (enc != null)
			return enc;
		int codePage = EncodingTable.getCodePage(name);
		return getEncoding(codePage);
	}

	/** 
	 Returns an encoding for the specified code page name and fallback handlers.
	 
	 @param name A string.
	 @param encoderFallback An EncoderFallback object.
	 @param decoderFallback A Fallback object.
	 
	 @return An Encoding.
	*/
	public static Encoding getEncoding(String name, EncoderFallback encoderFallback, Fallback decoderFallback)
	{
		// First, try to get an encoding using the provider
		Encoding enc = EncodingProvider.getEncodingFromProvider(name, encoderFallback, decoderFallback);
		if (enc != null)
		{
			return enc;
		}

		// Provider first, then the name is mapped to a code page and handled by the fallback-aware
		// numeric overload.
		int codePage = EncodingTable.getCodePage(name);
		return getEncoding(codePage, encoderFallback, decoderFallback);
	}

	/** 
	 Gets the encodings.
	 
	 @return An array EncodingInfo objects.
	*/
	public static EncodingInfo[] getEncodings()
	{
		return EncodingTable.getEncodings();
	}


	/** 
	 When overridden in a derived class, get a byte order mark for an encoded byte stream.
	 
	 @return An array of bytes.
	*/
	public byte[] getPreamble_Rename_Namesake()
	{
		// By default we return an empty preamble
		return new byte[0];
	}

	public byte[] getPreamble()
	{
		return this.getPreamble_Rename_Namesake();
	}

	private void ensureDataItem()
	{
		if (this._dataItem == null)
		{
			this._dataItem = EncodingTable.getDataItem(this._codePage);
			if (this._dataItem == null)
				throw new NotSupportedException(Resources.format("No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.", _codePage));
		}
	}

	/** 
	 Gets the body name.
	 
	 @return A string.
	*/
	public String getBodyName()
	{
		// _dataItem is looked up on first use and cached. Any of these accessors throws
		// NotSupportedException when EncodingTable has no entry for the code page.
		if (this._dataItem == null) ensureDataItem();
		return this._dataItem.getBodyName();
	}

	/** 
	 Gets the encoding name.
	 
	 @return A string.
	*/
	public String getEncodingName()
	{
		// The name comes from a resource key, not from the data item. For code page 65001 the key
		// is "Globalization_cp_65001".
		return Resources.getString(StringHelper.concatAll(new String[] { "Globalization_cp_", DigitFormat.toDecimalString(this._codePage) }));
	}

	/** 
	 Gets the header name.
	 
	 @return The header name.
	*/
	public String getHeaderName()
	{
		if (this._dataItem == null) ensureDataItem();
		return this._dataItem.getHeaderName();
	}

	/** 
	 Gets the name of the web.
	 
	 @return The name of the web.
	*/
	public String getWebName()
	{
		if (this._dataItem == null) ensureDataItem();
		return this._dataItem.getWebName();
	}

	/** 
	 Gets the windows code page.
	 
	 @return An integer.
	*/
	public int getWindowsCodePage()
	{
		if (this._dataItem == null) ensureDataItem();
		return this._dataItem.getWindowsCodePage();
	}

	public boolean isBrowserDisplay()
	{
		if (this._dataItem == null) ensureDataItem();
		// The MIMECONTF values are distinct bits (1, 2, 256, 512), so each property tests one flag
		// independently.
		return (this._dataItem.getFlags() & MIMECONTF_BROWSER) != 0;
	}

	public boolean isBrowserSave()
	{
		if (this._dataItem == null) ensureDataItem();
		return (this._dataItem.getFlags() & MIMECONTF_SAVABLE_BROWSER) != 0;
	}

	public boolean isMailNewsDisplay()
	{
		if (this._dataItem == null) ensureDataItem();
		return (this._dataItem.getFlags() & MIMECONTF_MAILNEWS) != 0;
	}

	public boolean isMailNewsSave()
	{
		if (this._dataItem == null) ensureDataItem();
		return (this._dataItem.getFlags() & MIMECONTF_SAVABLE_MAILNEWS) != 0;
	}

	/** 
	 When overridden in a derived class, gets a value indicating whether the current Encoding is single byte.
	 
	 @return Always the value false.
	*/
	public boolean isSingleByte()
	{
		return false;
	}

	/** 
	 Gets the EncoderFallback object for the current Encoding object.
	 
	 @return An object.
	*/
	public final EncoderFallback getEncoderFallback()
	{
		return this.encoderFallback;
	}


	/** 
	 Sets the fallback.
	 
	 @param value An EncoderFallback object.
	*/
	public final void setEncoderFallback(EncoderFallback value)
	{
		if (this.isReadOnly())
		{
			throw new InvalidOperationException("Instance is read-only.");
		}
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		this.encoderFallback = value;
	}

	/** 
	 Gets the Fallback object for the current Encoding object.
	 
	 @return A Fallback object.
	*/
	public final Fallback getDecoderFallback()
	{
		return this.decoderFallback;
	}


	/** 
	 Sets the fallback.
	 
	 @param value A Fallback object.
	*/
	public final void setDecoderFallback(Fallback value)
	{
		if (this.isReadOnly())
		{
			throw new InvalidOperationException("Instance is read-only.");
		}
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		this.decoderFallback = value;
	}

	/** 
	 Returns a new object that is a copy of the current Encoding object.
	 
	 @return A new Object.
	*/
	public Object deepClone()
	{
		// The copy is field-by-field, so fallback objects and _dataItem are shared with the
		// original. Clearing readOnly is the only way in this class to get an instance whose
		// fallbacks can be replaced.
		Encoding clone = (Encoding) this.memberwiseClone();
		clone.readOnly = false;
		return clone;
	}


	/** 
	 Gets a value indicating whether the current Encoding object is read-only.
	 
	 @return A bool.
	*/
	public final boolean isReadOnly()
	{
		return this.readOnly;
	}


	/** 
	 Gets an encoding for the ASCII (7-bit) character set.
	 
	 @return A ASCIIEncoding.
	*/
	public static Encoding getASCII()
	{
		return ASCIIEncoding.INSTANCE;
	}

	/** 
	 Gets an encoding for the Latin (ISO88591) character set.
	 
	 @return A Latin1Encoding.
	*/
	private static Encoding getLatin1()
	{
		return Latin1Encoding.INSTANCE;
	}

	/** 
	 Calculates the number of bytes produced by encoding all the characters in the specified array.
	 
	 @param chars The characters to encode.
	 
	 @return The number of bytes produced by encoding the specified characters.
	*/
	public int getByteCount(char[] chars)
	{
		if (chars == null) throw new ArgumentNullException("chars", "Array cannot be null.");
		return getByteCount(chars, 0, chars.length);
	}

	/** 
	 When overridden in a derived class, calculates the number of bytes produced by encoding the characters in the specified String.
	 
	 @param s The String containing the set of characters to encode.
	 
	 @return The number of bytes produced by encoding the specified characters.
	*/
	public int getByteCount(String s)
	{
		if (s == null) throw new ArgumentNullException("s");
		char[] chars = StringHelper.toCharArray(s);
		return getByteCount(chars, 0, chars.length);
	}

	/** 
	 When overridden in a derived class, calculates the number of bytes produced by encoding a set of characters from the specified character array.
	 
	 @param chars The character array containing the set of characters to encode.
	 @param charIndex The index of the first character to encode.
	 @param charCount The number of characters to encode.
	 
	 @return The number of bytes produced by encoding the specified characters.
	*/
	public abstract int getByteCount(char[] chars, int charIndex, int charCount);

	public final int getByteCount(String s, int index, int count)
	{
		if (s == null) throw new ArgumentNullException("s", "String reference not set to an instance of a String.");
		if (index < 0) throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
		if (count < 0) throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
		// Also written as a subtraction so that index + count cannot overflow.
		if (index > s.length() - count)
			throw new ArgumentOutOfRangeException("index", "Index and count must refer to a location within the string.");
		return getByteCount(StringHelper.toCharArray(s), index, count);
	}

	/**
	 * The stateful encoder is not used. The call goes to the stateless overload.
	 */
	public int getByteCount(char[] chars, int charIndex, int count, EncoderNLS encoder)
	{
		return this.getByteCount(chars, charIndex, count);
	}

	/** 
	 Encodes all the characters in the specified character array into a sequence of bytes.
	 
	 @param chars The character array containing the characters to encode.
	 
	 @return An array of bytes containing the results of encoding the specified set of characters.
	*/
	public byte[] getBytes(char[] chars)
	{
		if (chars == null) throw new ArgumentNullException("chars", "Array cannot be null.");
		return getBytes(chars, 0, chars.length);
	}

	/** 
	 Encodes a set of characters from the specified character array into the specified byte array.
	 
	 @param chars The character array containing the set of characters to encode.
	 @param index The index of the first character to encode.
	 @param count The number of characters to encode.
	 
	 @return An array of bytes containing the results of encoding the specified set of characters.
	*/
	public byte[] getBytes(char[] chars, int index, int count)
	{
		// Two passes: the exact size is computed first, then encoded into an array of that size.
		byte[] bytes = new byte[getByteCount(chars, index, count)];
		getBytes(chars, index, count, bytes, 0);
		return bytes;
	}

	/** 
	 When overridden in a derived class, encodes a set of characters from the specified character array into the specified byte array.
	 
	 @param chars The character array containing the set of characters to encode.
	 @param charIndex The index of the first character to encode.
	 @param charCount The number of characters to encode.
	 @param bytes The byte array to contain the resulting sequence of bytes.
	 @param byteIndex The index at which to start writing the resulting sequence of bytes.
	 
	 @return The actual number of bytes written into bytes.
	*/
	public abstract int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes,
		int byteIndex);


	/** 
	 Encodes all the characters in a specified string into a sequence of bytes.
	 
	 @param s The string containing the characters to encode.
	 
	 @return An array of bytes containing the results of encoding the specified set of characters.
	*/
	public byte[] getBytes(String s)
	{
		if (s == null) throw new ArgumentNullException("s", "String reference not set to an instance of a String.");
		byte[] bytes = new byte[getByteCount(s)];
		getBytes(s, 0, s.length(), bytes, 0);
		return bytes;
	}

	public final byte[] getBytes(String s, int index, int count)
	{
		if (s == null) throw new ArgumentNullException("s", "String reference not set to an instance of a String.");
		if (index < 0) throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
		if (count < 0) throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
		if (index > s.length() - count)
			throw new ArgumentOutOfRangeException("index", "Index and count must refer to a location within the string.");

		char[] chars = StringHelper.toCharArray(s);
		int byteCount = getByteCount(chars, index, count);
		// An empty result returns early without calling the encoding pass.
		if (byteCount == 0)
			return new byte[0];

		byte[] bytes = new byte[byteCount];
		getBytes(chars, index, count, bytes, 0);
		return bytes;
	}

	public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		if (s == null) throw new ArgumentNullException("s");
		return getBytes(StringHelper.toCharArray(s), charIndex, charCount, bytes, byteIndex);
	}

	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, EncoderNLS encoder)
	{
		return this.getBytes(chars, charIndex, charCount, bytes, byteIndex, byteCount);
	}

	/** 
	 Encodes a set of characters from the specified character array into the specified byte array.
	 
	 @param chars The character array containing the set of characters to encode.
	 @param charIndex The index of the first character to encode.
	 @param charCount The number of characters to encode.
	 @param bytes The byte array to contain the resulting sequence of bytes.
	 @param byteIndex The index at which to start writing the resulting sequence of bytes.
	 @param byteCount The maximum number of bytes to write.
	 
	 @return The actual number of bytes written into bytes.
	*/
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount)
	{
		if (bytes == null || chars == null)
			throw new ArgumentNullException((bytes == null) ? "bytes" : "chars", "Array cannot be null.");
		if (charCount < 0 || byteCount < 0)
			throw new ArgumentOutOfRangeException((charCount < 0) ? "charCount" : "byteCount", "Non-negative number required.");

		// Only the requested range is copied, so the abstract getBytes always works from index 0.
		char[] tmpChars = new char[charCount];
		for (int i = 0; i < charCount; i++)
		{
			tmpChars[i] = chars[i + charIndex];
		}

		// The temporary output holds exactly byteCount bytes. The abstract getBytes decides what
		// happens when the encoded data needs more.
		byte[] tmpBytes = new byte[byteCount];
		int bytesWritten = getBytes(tmpChars, 0, charCount, tmpBytes, 0);
		// The return value is the smaller of byteCount and the bytes actually produced.
		if (bytesWritten < byteCount)
			byteCount = bytesWritten;

		for (int i = 0; i < byteCount; i++)
		{
			bytes[i + byteIndex] = tmpBytes[i];
		}

		return byteCount;
	}

	/** 
	 Encodes all the characters in the specified character array into the specified byte array.
	 
	 @param chars The character array containing the characters to encode.
	 @param bytes The byte array to contain the resulting sequence of bytes.
	 
	 @return The actual number of bytes written into bytes.
	*/
	public int getBytes(char[] chars, byte[] bytes)
	{
		return getBytes(chars, 0, chars.length, bytes, 0, bytes.length);
	}


	/** 
	 Calculates the number of characters produced by decoding all the bytes in the specified array.
	 
	 @param bytes The bytes to decode.
	 
	 @return The number of characters produced by decoding the specified sequence of bytes.
	*/
	public int getCharCount(byte[] bytes)
	{
		if (bytes == null) throw new ArgumentNullException("bytes", "Array cannot be null.");
		return getCharCount(bytes, 0, bytes.length);
	}


	/** 
	 When overridden in a derived class, calculates the number of characters produced by decoding a sequence of bytes from the specified byte array.
	 
	 @param bytes The byte array containing the sequence of bytes to decode.
	 @param byteIndex The index of the first byte to decode.
	 @param byteCount The number of bytes to decode.
	 
	 @return The number of characters produced by decoding the specified sequence of bytes.
	*/
	public abstract int getCharCount(byte[] bytes, int byteIndex, int byteCount);

	/**
	 * The stateful decoder is not used. The call goes to the stateless overload.
	 */
	public int getCharCount(byte[] bytes, int byteIndex, int count, StatefulDecoder decoder)
	{
		return this.getCharCount(bytes, byteIndex, count);
	}

	/** 
	 Decodes a sequence of bytes from the specified byte array into the specified character array.
	 
	 @param bytes The byte array containing the sequence of bytes to decode.
	 
	 @return An array of characters containing the results of decoding the specified sequence of bytes.
	*/
	public char[] getChars(byte[] bytes)
	{
		if (bytes == null) throw new ArgumentNullException("bytes", "Array cannot be null.");
		return getChars(bytes, 0, bytes.length);
	}


	/** 
	 Decodes a sequence of bytes from the specified byte array into the specified character array.
	 
	 @param bytes The byte array containing the sequence of bytes to decode.
	 @param index The index of the first byte to decode.
	 @param count The number of bytes to decode.
	 
	 @return An array of characters containing the results of decoding the specified sequence of bytes.
	*/
	public char[] getChars(byte[] bytes, int index, int count)
	{
		char[] chars = new char[getCharCount(bytes, index, count)];
		getChars(bytes, index, count, chars, 0);
		return chars;
	}


	/** 
	 When overridden in a derived class, decodes a sequence of bytes from the specified byte array into the specified character array.
	 
	 @param bytes The byte array containing the sequence of bytes to decode.
	 @param byteIndex The index of the first byte to decode.
	 @param byteCount The number of bytes to decode.
	 @param chars The character array to contain the resulting set of characters.
	 @param charIndex The index at which to start writing the resulting set of characters.
	 
	 @return The actual number of characters written into chars.
	*/
	public abstract int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount)
	{
		if (chars == null || bytes == null)
			throw new ArgumentNullException((chars == null) ? "chars" : "bytes", "Array cannot be null.");
		if (byteCount < 0 || charCount < 0)
			throw new ArgumentOutOfRangeException((byteCount < 0) ? "byteCount" : "charCount", "Non-negative number required.");

		// Decoding mirror of the byte-limited getBytes: the input range is copied to index 0 and
		// the output is capped at charCount.
		byte[] tmpBytes = new byte[byteCount];
		for (int i = 0; i < byteCount; i++)
		{
			tmpBytes[i] = bytes[i + byteIndex];
		}

		char[] tmpChars = new char[charCount];
		int charsWritten = getChars(tmpBytes, 0, byteCount, tmpChars, 0);
		// The return value is the smaller of charCount and the chars actually produced.
		if (charsWritten < charCount)
			charCount = charsWritten;

		for (int i = 0; i < charCount; i++)
		{
			chars[i + charIndex] = tmpChars[i];
		}

		return charCount;
	}

	/** 
	 Decodes all the bytes in the specified byte array into the specified character array.
	 
	 @param bytes The byte array containing the sequence of bytes to decode.
	 @param chars The character array to contain the resulting set of characters.
	 
	 @return The actual number of characters written into chars.
	*/
	public int getChars(byte[] bytes, char[] chars)
	{
		return getChars(bytes, 0, bytes.length, chars, 0, chars.length);
	}

	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, StatefulDecoder decoder)
	{
		return this.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount);
	}

	/** 
	 Gets the code page.
	 
	 @return An integer.
	*/
	public int getCodePage()
	{
		return this._codePage;
	}


	/** 
	 Gets a value indicating whether the current Encoding object always normalizes before encoding or decoding.
	 
	 @return A bool.
	*/
	public final boolean isAlwaysNormalized()
	{
		return this.isAlwaysNormalized(1);
	}


	/** 
	 Gets a value indicating whether the current Encoding object normalizes using the specified normalization form before encoding or decoding.
	 
	 @param form A NormalizationForm object.
	 
	 @return A bool.
	*/
	public boolean isAlwaysNormalized(int form)
	{
		// By default we return false which means we don't always
		// normalize.
		return false;
	}


	/** 
	 Returns a decoder that converts a sequence of encoded bytes into a set of characters.
	 
	 @return A Decoder.
	*/
	public Decoder getDecoder()
	{
		return new EncodingDecoder(this);
	}


	/** 
	 Returns an encoder that converts a set of characters into a sequence of encoded bytes.
	 
	 @return An Encoder.
	*/
	public Encoder getEncoder()
	{
		return new EncodingEncoder(this);
	}


	/** 
	 When overridden in a derived class, calculates the maximum number of bytes produced by encoding the specified number of characters.
	 
	 @param charCount The number of characters to encode.
	 
	 @return The maximum number of bytes produced by encoding the specified number of characters.
	*/
	public abstract int getMaxByteCount(int charCount);

	/** 
	 When overridden in a derived class, calculates the maximum number of characters produced by decoding the specified number of bytes.
	 
	 @param byteCount The number of bytes to decode.
	 
	 @return The maximum number of characters produced by decoding the specified number of bytes.
	*/
	public abstract int getMaxCharCount(int byteCount);

	/** 
	 Decodes all the bytes in the specified byte array into a string.
	 
	 @param bytes The byte array containing the sequence of bytes to decode.
	 
	 @return A String containing the results of decoding the specified sequence of bytes.
	*/
	public String getString(byte[] bytes)
	{
		if (bytes == null) throw new ArgumentNullException("bytes", "Array cannot be null.");
		return getString(bytes, 0, bytes.length);
	}

	/** 
	 Decodes a sequence of bytes from the specified byte array into a string.
	 
	 @param bytes The byte array containing the sequence of bytes to decode.
	 @param index The index of the first byte to decode.
	 @param count The number of bytes to decode.
	 
	 @return A String containing the results of decoding the specified sequence of bytes.
	*/
	public String getString(byte[] bytes, int index, int count)
	{
		return StringHelper.fromCharArray(getChars(bytes, index, count));
	}

	/** 
	 Gets an encoding for the UTF-16 format using the little endian byte order.
	 
	 @return A UnicodeEncoding.
	*/
	public static Encoding getUnicode()
	{
		return UnicodeEncoding.LITTLE_ENDIAN_INSTANCE;
	}

	/** 
	 Gets an encoding for the UTF-16 format using the big endian byte order.
	 
	 @return A UnicodeEncoding.
	*/
	public static Encoding getBigEndianUnicode()
	{
		return UnicodeEncoding.BIG_ENDIAN_INSTANCE;
	}

	/** 
	 Gets an encoding for the UTF-7 format.
	 
	 @return A UTF7Encoding.
	*/
	public static Encoding getUTF7()
	{
		return UTF7Encoding.INSTANCE;
	}

	/** 
	 Gets an encoding for the UTF-8 format.
	 
	 @return A UTF8Encoding.
	*/
	public static Encoding getUTF8()
	{
		return UTF8Encoding.INSTANCE;
	}

	/** 
	 Gets an unmarked encoding for the UTF-8 format.
	 
	 @return A UTF8Encoding.
	*/
	public static Encoding getUTF8Unmarked()
	{
		return UTF8Encoding.UNMARKED_INSTANCE;
	}


	/** 
	 Gets an encoding for the UTF-32 format using the little endian byte order.
	 
	 @return A UTF32Encoding.
	*/
	public static Encoding getUTF32()
	{
		return UTF32Encoding.INSTANCE;
	}

	/** 
	 Gets an encoding for the UTF-32 format using the Big Endian byte order.
	 
	 @return A UTF32Encoding.
	*/
	public static Encoding getUTF32BE()
	{
		return getUTF32BigEndianInstance();
	}


	/** 
	 Determines whether the specified object is equal to the current object.
	 
	 @param value The object to compare with the current object.
	 
	 @return A bool.
	*/
	public boolean equals(Object value)
	{
		// Two encodings are equal only if the code page and both fallbacks match. Preamble and
		// read-only state are not compared.
		Encoding that = NumberUtil.as(value, Encoding.class);
		if (that != null)
		{
			return this._codePage == that._codePage &&
				this.getEncoderFallback().equals(that.getEncoderFallback()) &&
				this.getDecoderFallback().equals(that.getDecoderFallback());
		}

		return false;
	}


	/** 
	 Gets the hash code.
	 
	 @return A 32-bit signed integer hash code.
	*/
	public int hashCode()
	{
		// Sums the same three components equals compares, so equal encodings hash alike.
		return this._codePage + this.getEncoderFallback().hashCode() + this.getDecoderFallback().hashCode();
	}

	// Gets the best fit unicode to bytes data.
	public char[] getBestFitUnicodeToBytesData()
	{
		// Default version is just to have nothing in the best fit data.
		return new char[0];
	}

	// Gets the best fit bytes to unicode data.
	public char[] getBestFitBytesToUnicodeData()
	{
		// Default version is just to have nothing in the best fit data.
		return new char[0];
	}

	/** 
	 Throws an exception indicating that the output byte buffer overflowed.
	*/
	public final void throwBytesOverflow()
	{
		// The message names the encoding and its fallback type so overflows can be traced to a
		// specific configuration.
		throw new ArgumentException(Resources.format("The output byte buffer is too small to contain the encoded data, encoding '{0}' fallback '{1}'.", this.getEncodingName(), TypeHelper.typeOf(this.getEncoderFallback())), "bytes");
	}

	/** 
	 Throws an exception indicating that the output byte buffer overflowed, unless the encoder can continue.
	 
	 @param encoder A Encoder object.
	 @param nothingEncoded A bool.
	*/
	public final void throwBytesOverflow(EncoderNLS encoder, boolean nothingEncoded)
	{
		// Throws when there is no encoder, the encoder is flushing, or nothing was encoded.
		// Otherwise it clears flushing so a partial result can be returned and the rest converted
		// later. Pending fallback data is dropped before the throw so the encoder is not left
		// mid-fallback.
		if (encoder == null || encoder.flushing || nothingEncoded)
		{
			if (encoder != null && encoder.hasFallbackBuffer())
				encoder.getFallbackBuffer().reset();
			// Throw it, if we don't have enough for conversion.
			throwBytesOverflow();
		}
		else
			encoder.clearFlushing();
	}

	/** 
	 Throws an exception indicating that the output char buffer overflowed.
	*/
	public final void throwCharsOverflow()
	{
		throw new ArgumentException(Resources.format("The output char buffer is too small to contain the decoded characters, encoding '{0}' fallback '{1}'.", this.getEncodingName(), TypeHelper.typeOf(this.getDecoderFallback())), "chars");
	}

	/** 
	 Throws an exception indicating that the output char buffer overflowed, unless the decoder can continue.
	 
	 @param decoder A StatefulDecoder object.
	 @param nothingDecoded A bool.
	*/
	public final void throwCharsOverflow(StatefulDecoder decoder, boolean nothingDecoded)
	{
		// Decoder counterpart of the rule above. It keys on converting rather than flushing, and
		// resets the fallback buffer only when the decoder reports pending state.
		if (decoder == null || decoder.converting || nothingDecoded)
		{
			if (decoder != null && decoder.hasPendingState())
				decoder.getFallbackBuffer().reset();
			// Throw it, if we don't have enough for conversion.
			this.throwCharsOverflow();
		}
		else
			decoder.clearFlushing();
	}

	public final String createStringFromEncoding(byte[] bytes, int byteIndex, int byteCount)
	{
		int charCount = this.getCharCount(bytes, byteIndex, byteCount);
		// Empty input gives the shared empty string and skips the decoding pass.
		if (charCount == 0)
			return StringHelper.empty;

		char[] chars = new char[charCount];
		this.getChars(bytes, byteIndex, byteCount, chars, 0);
		return StringHelper.fromCharArray(chars);
	}

	/** 
	 Creates a shallow copy of the current object.
	 
	 @return Shallow copy of the current object.
	*/
	protected Object memberwiseClone()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			// Encoding implements Cloneable, so clone() is not expected to throw here. The checked
			// exception is wrapped only to satisfy the compiler.
			throw new IllegalStateException(ex);
		}
	}

	// Tracks the positions of an encoding operation in its char and byte buffers.
	public static class EncoderBuffer
	{
		private byte[] bytes;
		private int byteIndex;
		private int byteStart;
		private int byteEnd;

		private char[] chars;
		private int[] charIndex = new int[1];
		private int charStart;
		private int charEnd;

		private int byteCount = 0;
		private Encoding encoding;
		private EncoderNLS encoder;
		public EncoderFallbackBuffer fallbackBuffer;

		public EncoderBuffer(Encoding enc, EncoderNLS nlsEncoder, byte[] byteArray, int byteOffset,
			int byteLength, char[] charArray, int charOffset, int charLength)
		{
			this.encoding = enc;
			this.encoder = nlsEncoder;

			this.charStart = charOffset;
			this.chars = charArray;
			this.charIndex[0] = charOffset;
			this.charEnd = charOffset + charLength;

			this.bytes = byteArray;
			this.byteIndex = byteOffset;
			this.byteStart = byteOffset;
			this.byteEnd = byteOffset + byteLength;

			if (this.encoder == null)
			{
				// Without a stateful encoder, each buffer gets its own fresh fallback buffer, so
				// no fallback state carries over between calls.
				this.fallbackBuffer = this.encoding.getEncoderFallback().createFallbackBuffer();
			}
			else
			{
				this.fallbackBuffer = this.encoder.getFallbackBuffer();
				// A flushing encoder must not have pending data in its fallback buffer
				if (this.encoder.flushing && this.encoder.hasFallbackBuffer() && this.fallbackBuffer.getRemaining() > 0)
					throw new ArgumentException(Resources.format(
						"Must complete Convert() operation or call Encoder.Reset() before calling GetBytes() or GetByteCount(). Encoder '{0}' fallback '{1}'.",
						this.encoder.getEncoding().getEncodingName(), TypeHelper.typeOf(this.encoder.getFallback())));
			}

			// Set our internal fallback interesting things.
			this.fallbackBuffer.setOffsets(this.charIndex[0], this.charEnd, this.encoder, this.bytes != null);
		}

		public final boolean appendByte(byte value, int reserve)
		{
			if (this.bytes != null)
			{
				// A slot counts as free only if reserve more slots remain after it. When bytes is
				// null this is a counting pass, so no limit applies and only byteCount grows.
				if (this.byteIndex >= this.byteEnd - reserve)
				{
					this.handleOverflow(true);
					return false;
				}

				this.bytes[this.byteIndex++] = value;
			}

			this.byteCount++;
			return true;
		}

		public final boolean appendByte(byte value)
		{
			return this.appendByte(value, 0);
		}

		public final boolean appendBytes(byte first, byte second)
		{
			return this.appendBytes(first, second, 0);
		}

		public final boolean appendBytes(byte first, byte second, int reserve)
		{
			// The first byte reserves one extra slot for the second, so the pair is written whole
			// or not at all. With byteEnd 10 and byteIndex 9, the first check is 9 >= 10 - 1 and
			// overflows before anything is stored.
			return this.appendByte(first, 1 + reserve) && this.appendByte(second, reserve);
		}

		public final boolean appendBytes(byte first, byte second, byte third)
		{
			return this.appendBytes(first, second, third, 0);
		}

		public final boolean appendBytes(byte first, byte second, byte third, int reserve)
		{
			// Reservations of 2, 1 and 0 (plus the caller's reserve) make the three bytes
			// all-or-nothing. With byteEnd 10, byteIndex 8 fails at once because 8 >= 10 - 2.
			return this.appendByte(first, 2 + reserve) && this.appendByte(second, 1 + reserve) &&
					this.appendByte(third, reserve);
		}

		public final boolean appendBytes(byte first, byte second, byte third, byte fourth)
		{
			// Same pattern for four bytes. The first byte needs three free slots after it, so
			// byteIndex 7 with byteEnd 10 fails before writing.
			return this.appendByte(first, 3) && this.appendByte(second, 2) && this.appendByte(third, 1) &&
					this.appendByte(fourth, 0);
		}

		/**
		 * Steps back one input position so the character that could not be written is encoded
		 * again on the next call. Inside a fallback, the fallback buffer steps back instead of the
		 * input index.
		 */
		public final void handleOverflow(boolean throwException)
		{
			// Clean up encoder fallback and throw the overflow
			if (this.fallbackBuffer.inFallback)
				this.fallbackBuffer.movePrevious();
			else
			{
				// Shouldn't be able to have charIndex be > charStart at this point, but could
				// have charIndex == charEnd and be throwing a bytes overflow
				if (this.charIndex[0] > this.charStart) this.charIndex[0]--;
			}
			// nothingEncoded is true only when no byte of this call reached the output, so a
			// caller that made progress can return what it has.
			if (throwException)
				this.encoding.throwBytesOverflow(this.encoder, this.byteIndex == this.byteStart);
		}

		public final boolean appendChar(char ch)
		{
			// Passes this buffer's own index, so a fallback that consumes further chars moves
			// charIndex past them.
			return this.fallbackBuffer.fallback(ch, this.chars, this.charIndex);
		}

		public final boolean hasPendingChars()
		{
			return this.fallbackBuffer.getRemaining() > 0 || this.charIndex[0] < this.charEnd;
		}

		public final char nextChar()
		{
			// The fallback buffer's pending chars are served before the next input char. A 0 from
			// it means it has nothing pending.
			char ch = this.fallbackBuffer.getNextChar();
			if (ch == 0)
			{
				if (this.charIndex[0] < this.charEnd)
					ch = this.chars[this.charIndex[0]++];
			}

			// Returns 0 when both the fallback and the input are exhausted, which cannot be told
			// apart from an input U+0000. Use hasPendingChars to check for the end.
			return ch;
		}

		public final int charsConsumed()
		{
			return this.charIndex[0] - this.charStart;
		}

		public final int bytesWritten()
		{
			return this.byteCount;
		}
	}

	public static class DecoderBuffer
	{
		private char[] chars;
		/**
		 * One-element array so fallbackChars can advance the output position in place.
		 */
		private int[] charIndex = new int[1];
		private int charStart;
		private int charEnd;
		private int charCount = 0;
		private Encoding encoding;
		private StatefulDecoder decoder;
		private int byteStart;
		private int byteEnd;
		private byte[] bytes;
		private int byteIndex;
		private FallbackBuffer fallbackBuffer;

		public DecoderBuffer(Encoding enc, StatefulDecoder statefulDecoder, char[] charArray,
			int charOffset, int charLength, byte[] byteArray, int byteOffset, int byteLength)
		{
			this.encoding = enc;
			this.decoder = statefulDecoder;

			this.chars = charArray;
			this.charIndex[0] = charOffset;
			this.charStart = charOffset;
			this.charEnd = charOffset + charLength;

			this.byteStart = byteOffset;
			this.byteIndex = byteOffset;
			this.bytes = byteArray;
			this.byteEnd = byteOffset + byteLength;

			// Same split as EncoderBuffer: a fresh fallback buffer per call without a decoder,
			// otherwise the decoder's own buffer, which carries state across calls.
			if (this.decoder == null) this.fallbackBuffer = enc.getDecoderFallback().createFallbackBuffer();
			else this.fallbackBuffer = this.decoder.getFallbackBuffer();

			// Set our internal fallback interesting things.
			this.fallbackBuffer.setOffsets(this.byteIndex, this.charEnd);
		}

		// Append to our char buffer.
		public final boolean appendChar(char ch, int reserve)
		{
			if (this.chars != null)
			{
				if (this.charIndex[0] >= this.charEnd)
				{
					// Moves the byte position back by reserve so the bytes that produced ch are
					// read again on the next call. appendChar(ch) uses a reserve of 1.
					this.byteIndex -= reserve;
					this.encoding.throwCharsOverflow(this.decoder, this.byteIndex <= this.byteStart);
					return false;
				}

				this.chars[this.charIndex[0]++] = ch;
			}

			this.charCount++;
			return true;
		}

		public final boolean appendChar(char ch)
		{
			return this.appendChar(ch, 1);
		}

		public final boolean appendChars(char first, char second, int reserve)
		{
			// Both chars need room before either is written. With charEnd 10 and charIndex 9 only
			// one slot is left, so this overflows instead of leaving half a pair in the output.
			if (this.chars != null && this.charIndex[0] >= this.charEnd - 1)
			{
				this.byteIndex -= reserve;
				this.encoding.throwCharsOverflow(this.decoder, this.byteIndex <= this.byteStart);
				return false;
			}

			return this.appendChar(first, reserve) && this.appendChar(second, reserve);
		}

		// Advance our index
		public final void advance(int count)
		{
			this.byteIndex += count;
		}

		// Do we have bytes left?
		public final boolean hasMoreBytes()
		{
			return this.byteIndex < this.byteEnd;
		}

		public final boolean canRead(int count)
		{
			// True when count more bytes are available. With byteIndex 8 and byteEnd 10,
			// canRead(2) is true and canRead(3) is false.
			return this.byteIndex <= this.byteEnd - count;
		}

		public final byte nextByte()
		{
			// Returns 0 at the end of input. A real zero byte also returns 0, so callers must use
			// hasMoreBytes or canRead to tell them apart.
			if (this.byteIndex >= this.byteEnd)
				return 0;

			return this.bytes[this.byteIndex++];
		}

		public final int bytesConsumed()
		{
			return this.byteIndex - this.byteStart;
		}

		public final boolean appendBytes(byte first)
		{
			return this.appendBytes(new byte[] { first });
		}

		public final boolean appendBytes(byte first, byte second)
		{
			return this.appendBytes(new byte[] { first, second });
		}

		public final boolean appendBytes(byte first, byte second, byte third, byte fourth)
		{
			return this.appendBytes(new byte[] { first, second, third, fourth });
		}

		// Passes undecodable bytes to the fallback buffer
		public final boolean appendBytes(byte[] bytes)
		{
			if (this.chars != null)
			{
				int before = this.charIndex[0];
				// fallbackChars writes into chars and advances charIndex[0] in place, which is why
				// the index is held in a one-element array. The growth of charIndex[0] is the
				// number of chars the fallback produced.
				if (!this.fallbackBuffer.fallbackChars(bytes, this.byteIndex, this.chars, this.charIndex))
				{
					// back up in case of overflow
					this.byteIndex -= bytes.length;
					this.fallbackBuffer.reset();
					// Counts as nothing decoded only when no char has been written since
					// charStart.
					this.encoding.throwCharsOverflow(this.decoder, this.charIndex[0] == this.charStart);
					return false;
				}

				this.charCount += this.charIndex[0] - before;
			}
			else this.charCount += this.fallbackBuffer.getCharCount(bytes, this.byteIndex);

			return true;
		}

		public final int charsWritten()
		{
			return this.charCount;
		}
	}

	// Encoding decoder to use for the Encoding.getDecoder() method
	public static final class EncodingDecoder extends Decoder implements ObjectReference
	{
		private Encoding encoding;

		public EncodingDecoder(Encoding enc)
		{
			this.encoding = enc;
		}

		@Override
		public final Object getRealObject(StreamingContext context)
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public int getCharCount(byte[] bytes, int byteIndex, int byteCount)
		{
			// Each call goes straight to the encoding, so flush has no effect and no state is kept
			// between calls.
			return getCharCount(bytes, byteIndex, byteCount, false);
		}

		@Override
		public int getCharCount(byte[] bytes, int byteIndex, int byteCount, boolean flush)
		{
			return this.encoding.getCharCount(bytes, byteIndex, byteCount);
		}

		@Override
		public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
		{
			return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
		}

		@Override
		public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex,
			boolean flush)
		{
			return this.encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex);
		}

		@Override
		public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush)
		{
			return this.encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount);
		}
	}

	// Encoding encoder to use for the Encoding.getEncoder() method
	public static final class EncodingEncoder extends Encoder implements ObjectReference
	{
		private Encoding encoding;

		public EncodingEncoder(Encoding enc)
		{
			this.encoding = enc;
		}

		@Override
		public final Object getRealObject(StreamingContext context)
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public int getByteCount2(char[] chars, int charIndex, int charCount, boolean flush)
		{
			// flush is not used. Every call is stateless and goes straight to the encoding.
			return this.encoding.getByteCount(chars, charIndex, charCount);
		}


		@Override
		public int getBytes4(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
		{
			return this.encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex);
		}

		@Override
		public int getBytes3(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush)
		{
			return this.encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex, byteCount);
		}
	}
	public static final int MIMECONTF_MAILNEWS = 1;
	public static final int MIMECONTF_BROWSER = 2;

	public static final int MIMECONTF_SAVABLE_MAILNEWS = 256;
	public static final int MIMECONTF_SAVABLE_BROWSER = 512;

	// Code page identifiers
	private static final int CODE_PAGE_DEFAULT = 0;
	private static final int CODE_PAGE_SYMBOL = 1;
	private static final int CODE_PAGE_RESERVED_2 = 2;
	private static final int CODE_PAGE_RESERVED_3 = 3;
	private static final int CODE_PAGE_RESERVED_42 = 42;

	private static final int CODE_PAGE_UNICODE = 1200;
	private static final int CODE_PAGE_UNICODE_BIG_ENDIAN = 1201;
	private static final int CODE_PAGE_WINDOWS_1252 = 1252;

	private static final int CODE_PAGE_MAC_CHINESE_GB2312 = 10008;
	private static final int CODE_PAGE_CHINESE_SIMPLIFIED_GB2312 = 20936;
	private static final int CODE_PAGE_MAC_KOREAN = 10003;
	private static final int CODE_PAGE_KSC5601_WIN = 20949;

	private static final int CODE_PAGE_ISO_2022_JP = 50220;
	private static final int CODE_PAGE_ISO_2022_JP_HALFWIDTH = 50221;
	private static final int CODE_PAGE_ISO_2022_JP_KANA = 50222;
	private static final int CODE_PAGE_ISO_2022_KR = 50225;
	private static final int CODE_PAGE_ISO_2022_CN = 50227;

	private static final int CODE_PAGE_EUC_JP = 51932;
	private static final int CODE_PAGE_HZ_GB2312 = 52936; // Hz Gb 2312 encoding
	private static final int CODE_PAGE_EUC_CN = 51936;
 	private static final int CODE_PAGE_GBK = 936;
	private static final int CODE_PAGE_EUC_KR = 51949;

	public static final int CodePageASCII = 20127;

	public static final int ISO_8859_1 = 28591;//Latin1

	// ISCII code pages
	private static final int CODE_PAGE_ISCII_ASSAMESE = 57006;
	private static final int CODE_PAGE_ISCII_BENGALI = 57003;
	private static final int CODE_PAGE_ISCII_DEVANAGARI = 57002;
	private static final int CODE_PAGE_ISCII_GUJARATI = 57010;
	private static final int CODE_PAGE_ISCII_KANNADA = 57008;
	private static final int CODE_PAGE_ISCII_MALAYALAM = 57009;
	private static final int CODE_PAGE_ISCII_ORIYA = 57007;
	private static final int CODE_PAGE_ISCII_PUNJABI = 57011;
	private static final int CODE_PAGE_ISCII_TAMIL = 57004;
	private static final int CODE_PAGE_ISCII_TELUGU = 57005;
	private static final int CODE_PAGE_GB18030 = 54936;
	private static final int CODE_PAGE_ISO_8859_8_VISUAL = 38598;
	private static final int CODE_PAGE_ISO_8859_8_LOGICAL = 28598;
	private static final int CODE_PAGE_ISO_2022_CHINESE_TRAD = 50229;
	private static final int CODE_PAGE_UTF7 = 65000;
	private static final int CODE_PAGE_UTF8 = 65001;

	private static final int CODE_PAGE_UTF32 = 12000;
	private static final int CODE_PAGE_UTF32_BIG_ENDIAN = 12001;

	private static Encoding getUTF32BigEndianInstance()
	{
		return UTF32Encoding.BIG_ENDIAN_INSTANCE;
	}


	/** 
	 Converts from Java charset to .NET Encoding object.
	 @param charset  Charset.

	 @return Corresponding Encoding object.
	*/

	public static Encoding fromJava(java.nio.charset.Charset charset)
	{
		if (charset == null)
		{
			return null;
		}

		Encoding enc = null;

		try
		{
			// The display name is tried first, then each alias in turn.
			enc = getEncoding(charset.displayName());
		}
		catch (ArgumentException ex)
		{
			//nothing to do;
		}


		if (enc != null)
		{
			return enc;
		}

		for (String alias : charset.aliases())
		{
			try
			{
				enc = Encoding.getEncoding(alias);
			}
			catch (ArgumentException ex)
			{
				//nothing to do;
			}


			if (enc != null)
			{
				return enc;
			}
		}

		if (enc == null)
		{
			// Reached only when neither the display name nor any alias matched.
			throw new ArgumentException(Resources.format("'{0}' is not a supported encoding name. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.", charset.displayName()), "name");
		}
		return enc;
	}

	/** 
	 Converts from .NET Encoding to Java charset description.
	 @param encoding  Encoding object.

	 @return Corresponding java Charset
	*/
	public static java.nio.charset.Charset toJava(Encoding encoding)
	{
		if (encoding == null)
		{
			return null;
		}
		// getWebName loads the data item, so an unknown code page throws NotSupportedException
		// here before this check.
		if (StringHelper.isNullOrEmpty(encoding.getWebName()))
		{
			throw new IllegalStateException("Encoding missed in java CodePage:" + encoding.getCodePage());
		}

		try
		{
			return java.nio.charset.Charset.forName(encoding.getWebName());
		}
		catch (IllegalArgumentException ex)
		{
			throw new IllegalStateException("Encoding missed in java CodePage:" + encoding.getCodePage(), ex);
		}
	}
}
