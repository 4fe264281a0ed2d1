package com.aspose.python.pdf.groupprocessor.filters;

public class InternalHelper {
    /**
     * FlateDecode_decode(stream)
     * gets all stream bytes as array and returns decoded as array
     */
    public static byte[] FlateDecode_decode(byte[] inputStream) {
        return FlateInflater.inflate(inputStream);
    }
}
