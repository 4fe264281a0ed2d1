package com.aspose.python.pdf.internal.filesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A directory the TeX filters read their files from and write their additional output to
 * (TeXMemoryOutputDirectory keeps it in memory). The full name of the file found or created is
 * returned in element 0 of the array passed in.
 */
public interface OutputDirectory
{
	InputStream getFile(String name, String[] fullName) throws IOException;

	InputStream getFile(String name, String[] fullName, boolean searchSubdirectories) throws IOException;

	OutputStream getOutputFile(String id, String[] outFileName) throws IOException;

	void close() throws IOException;
}
