/*
 * I/O exception for a missing file that can record the file name. getMessage falls back to
 * generated text naming the file when no message was given, and toString reuses getMessage to
 * build a report with the file name, cause message and stack frames.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class FileNotFoundException extends IOException {
    private String fileName;

    public FileNotFoundException() {
        super("Unable to find the specified file.");
    }

    public FileNotFoundException(String message) {
        super(message);
    }

    public FileNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public FileNotFoundException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileNotFoundException(String message, String fileName, Throwable innerException) {
        super(message, innerException);
        this.fileName = fileName;
    }

    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getMessage() {
        // The fallback applies only when the message is null and a file name is set: new
        // FileNotFoundException(null, "a.txt") reads "Could not load file or assembly 'a.txt' or
        // one of its dependencies. The system cannot find the file specified."; the three
        // concatenated pieces form one format string.
        return super.getMessage() == null && this.fileName != null ? StringHelper.formatWithCulture(Culture.getCurrent(), StringHelper.concat(new String[]{"Could not load file or assembly '{0}' or one of", " its dependencies. The system cannot find the", " file specified."}), new Object[]{this.fileName}) : super.getMessage();
    }

    @Override
    public String toString() {
        TextBuilder2 builder = new TextBuilder2("com.aspose.tmp.ms.System.IO.FileNotFoundException");
        builder.appendFormat(": {0}", new Object[]{this.getMessage()});
        // Unlike the null-only check in getMessage, an empty name is also skipped here, so "" adds
        // no File name line.
        if (this.fileName != null && this.fileName.length() > 0) {
            builder.append(LineSeparator.SEPARATOR);
            builder.appendFormat("File name: '{0}'", new Object[]{this.fileName});
        }

        if (this.getCause() != null) {
            builder.appendFormat(" ---> {0}", new Object[]{this.getCause().getMessage()});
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
