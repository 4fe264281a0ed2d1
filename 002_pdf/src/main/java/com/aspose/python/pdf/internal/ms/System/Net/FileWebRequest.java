/*
 * Turns the request URI into a File, opens it as a stream, and hands the stream and the file's
 * length to a FileWebResponse.
 */
package com.aspose.python.pdf.internal.ms.System.Net;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.File;
import java.io.FileInputStream;

/**
 * A request for a file, by its file: URL; the response streams the file.
 */
public class FileWebRequest extends WebRequest {
    public FileWebRequest(String requestUri) {
        super(requestUri);
    }

    @Override
    public WebResponse getResponse() {
        // URI.create rejects malformed text, and File(URI) needs an absolute, hierarchical file:
        // URI.
        File file = new File(java.net.URI.create(getRequestUri()));
        try {
            return new FileWebResponse(Stream.fromJava(new FileInputStream(file)), file.length());
        } catch (java.io.IOException e) {
            // A missing file raises FileNotFoundException from FileInputStream; it is rethrown as
            // the library's IOException, keeping the cause.
            throw new IOException(e.getMessage(), e);
        }
    }
}
