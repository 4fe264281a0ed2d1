package com.aspose.python.pdf.internal.latexfix;

/**
 * A file the TeX code reads: a file on disk by its name, or the content an OutputProvider holds
 * in memory under the name. FileStreamHelper opens it.
 */
public class InputFile
{
	private final String fullName;
	private final byte[] content;

	public InputFile(String fullName)
	{
		this(fullName, null);
	}

	public InputFile(String fullName, byte[] content)
	{
		this.fullName = fullName;
		this.content = content;
	}

	public String getFullName()
	{
		return fullName;
	}

	/** The content held in memory; null for a file on disk. */
	public byte[] getContent()
	{
		return content;
	}
}
