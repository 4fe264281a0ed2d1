/*
 * Keeps output files as in-memory byte buffers keyed by name. getOutputFile registers a fresh
 * buffer, replacing any earlier one of that name, and getFile copies a buffer's current bytes into
 * an InputFile. A file is found only after it has been written, and close drops every file.
 */
package com.aspose.python.pdf.internal.latexfix;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the output files in memory, by name; a file written can be read back (getFile) until
 * the provider is closed.
 */
public class MemoryOutputProvider implements OutputProvider
{
	/**
	 * Insertion order makes the subdirectory search return the earliest-written match.
	 */
	private final Map<String, ByteArrayOutputStream> files = new LinkedHashMap<String, ByteArrayOutputStream>();

	@Override
	public InputFile getFile(String name, boolean searchSubdirectories) throws FileNotFoundException
	{
		String fullName = name;
		if (!files.containsKey(name) && searchSubdirectories)
		{
			for (String key : files.keySet())
			{
				// Matching on a whole last segment with either separator means "a.tex" finds
				// "out/a.tex" but not "outa.tex".
				if (key.endsWith("/" + name) || key.endsWith("\\" + name))
				{
					fullName = key;
					break;
				}
			}
		}
		ByteArrayOutputStream content = files.get(fullName);
		if (content == null)
		{
			throw new FileNotFoundException(name);
		}
		// toByteArray takes a copy, so writes made after this call do not show in the returned
		// file.
		return new InputFile(fullName, content.toByteArray());
	}

	@Override
	public OutputFile getOutputFile(String name)
	{
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		files.put(name, content);
		return new OutputFile(name, content);
	}

	@Override
	public void close()
	{
		files.clear();
	}
}
