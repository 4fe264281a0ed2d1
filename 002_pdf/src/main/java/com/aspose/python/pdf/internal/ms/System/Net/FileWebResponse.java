package com.aspose.python.pdf.internal.ms.System.Net;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The contents of a file, with its length as Content-Length and Content-Type
 * application/octet-stream.
 */
public class FileWebResponse extends WebResponse {
    public FileWebResponse(Stream body, long length) {
        super(body);
        getHeaders().set("Content-Length", Long.toString(length));
        getHeaders().set("Content-Type", "application/octet-stream");
    }
}
