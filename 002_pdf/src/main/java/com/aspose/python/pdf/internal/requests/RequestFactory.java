package com.aspose.python.pdf.internal.requests;

import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.StreamContent;
import com.aspose.python.pdf.internal.html.net.StringContent;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Builds the requests that documents are loaded from: one for an address, and ones that carry
 * their content (a stream or a string) with the address it was read from, so that the content is
 * not fetched and its relative references resolve against that address.
 */
public final class RequestFactory {
    private RequestFactory() {
    }

    public static RequestMessage create(Url url) {
        return new RequestMessage(url);
    }

    public static RequestMessage create(Stream content, String baseUri) {
        RequestMessage request = new RequestMessage(toUrl(baseUri));
        request.setContent(new StreamContent(content));
        return request;
    }

    public static RequestMessage create(String content, String baseUri) {
        RequestMessage request = new RequestMessage(toUrl(baseUri));
        request.setContent(new StringContent(content));
        return request;
    }

    /**
     * A relative address (".", "images/a.svg") resolves against the working directory, as the
     * documents' own address constructors do.
     */
    private static Url toUrl(String baseUri) {
        return new Url(baseUri, StringHelper.concat(Directory.getCurrentDirectory(), Path2.DIRECTORY_SEPARATOR));
    }
}
