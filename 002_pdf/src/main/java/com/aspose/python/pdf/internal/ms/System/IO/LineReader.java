package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a UTF-8 text file line by line (the .NET StreamReader over a path).
 */
public class LineReader implements Disposable {
    private final BufferedReader reader;

    /**
     * A missing file throws FileNotFoundException.
     */
    public LineReader(String path) {
        try {
            this.reader = new BufferedReader(new InputStreamReader(new java.io.FileInputStream(path), StandardCharsets.UTF_8));
        } catch (java.io.FileNotFoundException e) {
            throw new FileNotFoundException("Could not find file '" + path + "'.", path, e);
        }
    }

    /**
     * The next line without its terminator, or null at the end of the file.
     */
    public String readLine() {
        try {
            return reader.readLine();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void dispose() {
        try {
            reader.close();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
