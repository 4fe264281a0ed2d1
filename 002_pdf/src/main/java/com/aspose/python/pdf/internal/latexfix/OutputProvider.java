package com.aspose.python.pdf.internal.latexfix;

import java.io.IOException;

/**
 * Where the TeX code writes its output files (LatexFixer's fixed source) and finds them again;
 * MemoryOutputProvider keeps them in memory.
 */
public interface OutputProvider
{
	/** The file written under the name, searched for by its last path segment too when searchSubdirectories is set. */
	InputFile getFile(String name, boolean searchSubdirectories) throws IOException;

	/** A new output file of the name, replacing one written before under it. */
	OutputFile getOutputFile(String name) throws IOException;

	void close() throws IOException;
}
