/*
 * Wraps a caller-supplied stream as message content that is copied out on serialization; disposing
 * it also disposes the wrapped stream.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.units.StreamHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 Represents a stream content.
*/
public class StreamContent extends Content {
	private Stream content;
	/**
	 * Start offset for seekable streams, restored before each copy so serialization can repeat;
	 * non-seekable streams copy from their current position.
	 */
	private long position;

	/**
	 Creates the content.
	
	 @param content The stream with content bytes.
	*/
	public StreamContent(Stream content)
	{
		com.aspose.python.pdf.internal.validation.Guard.argumentNotNull(content, "content");
		this.content = content;
		if (content.canSeek())
		{
			this.position = content.getPosition();
		}
	}

	@Override
	protected void serializeToStream(Stream stream)
	{
		if (this.content.canSeek())
		{
			this.content.setPosition(this.position);
		}
		StreamHelper.copyTo(this.content, stream);
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			this.content.dispose();
		}
		super.dispose(disposing);
	}
}
