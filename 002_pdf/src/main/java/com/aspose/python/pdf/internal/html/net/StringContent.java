package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Represents a string content.
*/
public class StringContent extends ByteArrayContent {
	/**
	 * Used only when no media type is given; the charset part of the header always comes from the
	 * encoding.
	 */
	private static final String defaultMediaType = "text/plain";

	/**
	 Creates the content.
	
	 @param content The string of the content.
	*/
	public StringContent(String content)
	{
		this(content, null, null);
	}

	/**
	 Creates the content.
	
	 @param content The string of the content.
	 @param encoding Encoding used for string convertion.
	*/
	public StringContent(String content, CodePageEncoding encoding)
	{
		this(content, encoding, null);
	}

	/**
	 Creates the content.
	
	 @param content The string of the content.
	 @param encoding Encoding used for string convertion.
	 @param mediaType Media type of the content.
	*/
	public StringContent(String content, CodePageEncoding encoding, String mediaType)
	{
		super(getContentByteArray(content, encoding));

		String contentType = mediaType == null ? defaultMediaType : mediaType;

		// The header value is "<media type>; <encoding name>". With no arguments it is
		// "text/plain" followed by the name of DEFAULT_STRING_ENCODING.
		getHeaders().setByHttpRequestHeader(12, StringHelper.format("{0}; {1}", new Object[]{contentType, encoding == null ? DEFAULT_STRING_ENCODING.getEncodingName() : encoding.getEncodingName()}));
	}

	/**
	 * Static because it runs inside the super(...) call, before the instance exists. A null string
	 * throws, and a null encoding falls back to DEFAULT_STRING_ENCODING.
	 */
	private static byte[] getContentByteArray(String content, CodePageEncoding encoding)
	{
		com.aspose.python.pdf.internal.validation.Guard.argumentNotNull((Object)content, "content");
		if (encoding == null)
		{
			encoding = DEFAULT_STRING_ENCODING;
		}

		return encoding.getBytes(content);
	}
}
