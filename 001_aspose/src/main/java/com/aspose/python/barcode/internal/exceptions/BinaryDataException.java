/*
 * Decoding failure that can carry the undecodable bytes and their index in the input alongside the
 * message; only the three-argument constructor sets them.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.ms.System.Text.EncodingException;

/**
 * Bytes that the encoding cannot decode, with their index in the input.
 */
public class BinaryDataException extends EncodingException {
    private static final long serialVersionUID = 1L;

    /**
     * The array is stored as given, not copied; with the other constructors it stays null and
     * index stays 0.
     */
    private byte[] bytesUnknown;
    private int index;

    public BinaryDataException() {
        super("Value does not fall within the expected range.");
    }

    public BinaryDataException(String message) {
        super(message);
    }

    public BinaryDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public BinaryDataException(String message, byte[] bytesUnknown, int index) {
        super(message);
        this.bytesUnknown = bytesUnknown;
        this.index = index;
    }

    public byte[] getBytesUnknown() {
        return bytesUnknown;
    }

    public int getIndex() {
        return index;
    }
}
