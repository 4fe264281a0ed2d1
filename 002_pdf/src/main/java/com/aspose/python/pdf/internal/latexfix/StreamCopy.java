/*
 * Copies a whole stream, from its start, into a new memory stream that is returned at position 0.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

class StreamCopy {
    static Stream copyStream(Stream stream) {
        return copyStreamKeepPosition(stream, false);
    }


    /**
     * The source is rewound to 0 first, so bytes before its current position are included. Its old
     * position comes back only when keepOriginalPosition is true; otherwise it stays where reading
     * stopped.
     */
    static Stream copyStreamKeepPosition(Stream stream, boolean keepOriginalPosition) {
        long position = stream.getPosition();
        stream.setPosition(0);
        byte[] buffer = new byte[2048 * 2];
        int read;

        Stream result = new MemoryStream();
        while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
            result.write(buffer, 0, read);
        }

        if (keepOriginalPosition) {
            stream.setPosition(position);
        }

        result.setPosition(0);

        return result;
    }
}
