package com.aspose.python.pdf.internal.latexfix;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Opens an InputFile for reading. */
public final class FileStreamHelper
{
	private FileStreamHelper()
	{
	}

	/** The content held in memory, or else the file on disk of the full name. */
	public static InputStream getStream(InputFile file) throws IOException
	{
		if (file.getContent() != null)
		{
			return new ByteArrayInputStream(file.getContent());
		}
		return new FileInputStream(file.getFullName());
	}
}
