package com.aspose.python.pdf.internal.latexfix;

import java.io.OutputStream;

/** An output file an OutputProvider made: its full name and the stream its content is written to. */
public class OutputFile
{
	private final String fullName;
	private final OutputStream stream;

	public OutputFile(String fullName, OutputStream stream)
	{
		this.fullName = fullName;
		this.stream = stream;
	}

	public String getFullName()
	{
		return fullName;
	}

	public OutputStream getStream()
	{
		return stream;
	}
}
