/*
 * Signals a missing file as an IOException2 subtype, and can carry the name of that file alongside
 * the message.
 */
package com.aspose.python.barcode.internal.exceptions;

/**
 * A file that does not exist, the .NET System.IO.FileNotFoundException.
 */
public class FileNotFoundException2 extends IOException2 {
    private static final String DEFAULT_MESSAGE = "Unable to find the specified file.";
    private static final long serialVersionUID = 1L;

    /**
     * Set only by the (message, fileName) constructor; it stays null for every other constructor.
     */
    private String fileName;

    public FileNotFoundException2() {
        super(DEFAULT_MESSAGE);
    }

    public FileNotFoundException2(String message) {
        super(message);
    }

    public FileNotFoundException2(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    public FileNotFoundException2(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    /**
     * Returns null when no file name was supplied.
     */
    public String getFileName() {
        return fileName;
    }
}
