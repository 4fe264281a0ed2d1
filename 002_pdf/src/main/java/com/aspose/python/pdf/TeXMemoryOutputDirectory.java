package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.filesystem.OutputDirectory;
import com.aspose.python.pdf.internal.latexfix.FileStreamHelper;
import com.aspose.python.pdf.internal.latexfix.InputFile;
import com.aspose.python.pdf.internal.latexfix.MemoryOutputProvider;
import com.aspose.python.pdf.internal.latexfix.OutputFile;
import com.aspose.python.pdf.internal.latexfix.OutputProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Specifies directory that stores filters additional output in memory.
 */
public class TeXMemoryOutputDirectory implements OutputDirectory {
    /**
     * Returns an {@link java.io.InputStream} to read the contents of the file with specified {@code name} and
     * full name of corresponding file.
     *
     * @param name     The name of required file.
     * @param fullName The full name of corresponding file.
     * @return An {@link java.io.InputStream} to read contents of the file.
     */
    @Override
    public final InputStream getFile(String name, String[] fullName) throws IOException {
        // This searches the top level only, without subdirectories.
        return getFile(name, fullName, false);
    }

    /**
     * Returns an {@link java.io.InputStream} to read the contents of the file with specified {@code name} and
     * full name of corresponding file.
     *
     * @param name                 The name of required file.
     * @param fullName             The full name of corresponding file.
     * @param searchSubdirectories {@code true} if subdirectories should be searched for the required file.
     * @return An {@link java.io.InputStream} to read contents of the file.
     */
    @Override
    public InputStream getFile(String name, String[] fullName, boolean searchSubdirectories) throws IOException {
        // fullName is an out parameter and needs at least one element. Index 0 receives the found
        // file's full name after the lookup.
        final InputFile file = directory.getFile(name, searchSubdirectories);
        fullName[0] = file.getFullName();
        return FileStreamHelper.getStream(file);
    }

    /**
     * Provides {@link java.io.OutputStream} to write the output of some filter.
     *
     * @param id          Name of output to create and write the contents to.
     * @param outFileName Receives the full name of the output.
     * @return Writable stream to be filled with output.
     */
    @Override
    public OutputStream getOutputFile(String id, String[] outFileName) throws IOException {
        // outFileName follows the same contract: at least one element, with index 0 receiving the
        // output's full name.
        final OutputFile out = directory.getOutputFile(id);
        outFileName[0] = out.getFullName();
        return out.getStream();
    }

    /**
     * Closes this directory.
     */
    @Override
    public void close() throws IOException {
        // This releases everything the in-memory provider holds.
        directory.close();
    }

    /**
     * Field initializers run before any constructor code, so directory is set before any method
     * can use it, even though it is declared last.
     */
    private final OutputProvider directory = new MemoryOutputProvider();
}
