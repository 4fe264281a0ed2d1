/*
 * Decompresses a Flate-encoded byte array in memory, skipping its first two bytes and inflating
 * the rest in raw mode, chunk by chunk.
 */
package com.aspose.python.pdf.groupprocessor.filters;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

class FlateInflater {
    public static byte[] inflate(byte[] input) {

        // skip the two-byte zlib header
        Inflater inflater = new Inflater(true);
        inflater.setInput(input, 2, Math.max(input.length - 2, 0));

        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length * 4);
        byte[] chunk = new byte[8192];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(chunk);
                // Without this check a truncated stream would loop forever on zero-byte reads;
                // instead the bytes decoded so far are returned.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                output.write(chunk, 0, count);
            }
        } catch (DataFormatException e) {
            // Corrupt data surfaces as an unchecked exception.
            throw new IllegalArgumentException("Bad Flate data: " + e.getMessage(), e);
        } finally {
            inflater.end();
        }
        return output.toByteArray();
    }

}
