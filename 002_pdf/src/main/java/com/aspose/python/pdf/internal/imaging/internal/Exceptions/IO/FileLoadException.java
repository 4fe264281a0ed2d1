/*
 * I/O exception for a file that could not be loaded, optionally recording the file name. Its
 * toString builds a multi-line report from a fixed type label, the message, the file name, the
 * cause message and the stack frames.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class FileLoadException extends IOException {
    /**
     * Stays null for constructors that take no file name; toString then leaves out the name part.
     */
    private String fileName;

    public FileLoadException() {
        super("Could not load the specified file.");
    }

    public FileLoadException(String message) {
        super(message);
    }

    public FileLoadException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileLoadException(String message, Throwable inner) {
        super(message, inner);
    }

    public FileLoadException(String message, String fileName, Throwable inner) {
        super(message, inner);
        this.fileName = fileName;
    }

    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String toString() {
        // With message "bad", file "a.dat" and a cause whose message is "eof", the first line ends
        // "FileLoadException: bad : a.dat ----> eof", followed by one line per stack frame.
        TextBuilder2 builder = new TextBuilder2("com.aspose.tmp.ms.System.IO.FileLoadException");
        builder.appendFormat(": {0}", new Object[]{this.getMessage()});
        if (this.fileName != null) {
            builder.appendFormat(" : {0}", new Object[]{this.fileName});
        }

        if (this.getCause() != null) {
            builder.appendFormat(" ----> {0}", new Object[]{this.getCause().getMessage()});
        }

        if (this.getStackTrace() != null) {
            StackTraceElement[] stackTrace = this.getStackTrace();
            int count = stackTrace.length;

            for(int i = 0; i < count; ++i) {
                StackTraceElement element = stackTrace[i];
                builder.append(LineSeparator.SEPARATOR);
                builder.append(element.toString());
            }
        }

        return builder.toString();
    }
}
