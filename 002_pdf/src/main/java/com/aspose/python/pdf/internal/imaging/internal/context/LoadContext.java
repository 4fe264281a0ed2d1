package com.aspose.python.pdf.internal.imaging.internal.context;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * A font an SVG writer wants to embed, handed to the caller's resource handler
 * (svg.ImageHandler.setContext). The writer gives the font file's location and stream; the handler
 * answers with the result type: 2 embeds the stream as a data URI, 1 references the value it
 * returns (and may name a target stream the font is copied to, owned or not).
 */
public class LoadContext
{
	private String uri;
	private ByteStream stream;
	private ByteStream targetStream;
	private boolean ownsStream;
	private int resultType;
	private String value;

	public String getUri()
	{
		return uri;
	}

	public void setUri(String value)
	{
		uri = value;
	}

	public ByteStream getStream()
	{
		return stream;
	}

	public void setStream(ByteStream value)
	{
		stream = value;
	}

	public ByteStream getTargetStream()
	{
		return targetStream;
	}

	public void setTargetStream(ByteStream value)
	{
		targetStream = value;
	}

	public boolean isOwnsStream()
	{
		return ownsStream;
	}

	public void setOwnsStream(boolean value)
	{
		ownsStream = value;
	}

	public int getResultType()
	{
		return resultType;
	}

	public void setResultType(int value)
	{
		resultType = value;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
