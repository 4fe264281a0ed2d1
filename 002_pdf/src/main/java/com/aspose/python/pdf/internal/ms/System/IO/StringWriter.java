package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;
import com.aspose.python.pdf.internal.ms.System.ObjectDisposedException2;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

/**
 Implements a TextWriter for writing information to a string. The information is stored in an underlying text builder.
*/
@Serializable2
public class StringWriter extends TextWriter

{
    /*
	 * Fields
	 */

	private TextBuilder2 builder;
	private boolean closed;

	public StringWriter()
	{
		this(new TextBuilder2());
	}

	public StringWriter(FormatProvider formatProvider)
	{
		this(new TextBuilder2(), formatProvider);
	}

	public StringWriter(TextBuilder2 builder)
	{
		this(builder, null);
	}

	/**
	 * builder is required; formatProvider may be null.
	 */
	public StringWriter(TextBuilder2 builder, FormatProvider formatProvider)
	{
		if (builder == null)
		{
			throw new ArgumentNullException2("sb");
		}

		this.builder = builder;
		this.formatProvider = formatProvider;
	}
	
	/**
	 * Always reports little-endian Unicode, whatever has been written.
	 */
	@Override public CodePageEncoding getEncoding() { return CodePageEncoding.getLittleEndianUnicode(); }

	/**
	 Closes the current writer and releases any system resources associated with the writer.
	*/
	@Override
	public void close()
	{
		// Both close() and dispose() set closed. After either one, every write overload throws.
		dispose(true);
		closed = true;
	}

	@Override
	protected void dispose(boolean disposing)
	{
		super.dispose(disposing);
		closed = true;
	}

	/**
	 Gets the underlying text builder.

	@return The text builder.
	*/
	public TextBuilder2 getBuilder()
	{
		// This returns the live builder, so text appended to it directly also appears in
		// toString().
		return builder;
	}

	/**
	 Returns a String containing the characters written to the current StringWriter.

	@return A String containing the characters written to the current StringWriter.
	*/
	@Override
	public String toString()
	{
		return builder.toString();
	}

	/**
	 Writes a character to the String.

	@param value The character to write to the text buffer.
	*/
	@Override
	public void write(char value)
	{
		if (closed)
		{
			throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
		}
		builder.append(value);
	}

	/**
	 Writes a string to the current string.

	@param value The string to write.
	*/
	@Override
	public void write(String value)
	{
		if (closed)
		{
			throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
		}
		builder.append(value);
	}

	/**
	 Writes a subarray of characters to the string.

	@param buffer Character array to write data from.
	@param index Position in the buffer to start writing from.
	@param count Number of characters to write.
	*/
	@Override
	public void write(char[] buffer, int index, int count)
	{
		// The closed state is checked before the arguments, so a closed writer reports disposal
		// even when the arguments are bad.
		if (closed)
		{
			throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
		}
		if (buffer == null)
		{
			throw new ArgumentNullException2("buffer");
		}
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException3("index", "< 0");
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException3("count", "< 0");
		}
		// Written as a subtraction to avoid int overflow. For example, length 10, index 8, count 3
		// gives 8 > 7, so it is rejected.
		if (index > buffer.length - count)
		{
			throw new ArgumentException2("index + count > buffer.Length");
		}
		
		builder.append(buffer, index, count);
	}
}
