package com.aspose.python.pdf.internal.ms.System.Net;

import com.aspose.python.pdf.internal.collections.NameValueCollection;

/**
 * The headers of a request or a response (the .NET WebHeaderCollection): a name-value collection
 * whose well-known headers can also be addressed by their HttpRequestHeader code.
 */
public class WebHeaderCollection extends NameValueCollection {
    /**
     * The header names in the order of the .NET HttpRequestHeader codes (12 is Content-Type, 15
     * Content-Location).
     */
    private static final String[] REQUEST_HEADERS = {
            "Cache-Control", "Connection", "Date", "Keep-Alive", "Pragma", "Trailer", "Transfer-Encoding", "Upgrade",
            "Via", "Warning", "Allow", "Content-Length", "Content-Type", "Content-Encoding", "Content-Language",
            "Content-Location", "Content-MD5", "Content-Range", "Expires", "Last-Modified", "Accept", "Accept-Charset",
            "Accept-Encoding", "Accept-Language", "Authorization", "Cookie", "Expect", "From", "Host", "If-Match",
            "If-Modified-Since", "If-None-Match", "If-Range", "If-Unmodified-Since", "Max-Forwards",
            "Proxy-Authorization", "Referer", "Range", "Te", "Translate", "User-Agent"
    };

    /**
     * The headers that the request or response machinery sets itself, which may not be copied as
     * plain headers (the .NET lists of restricted headers).
     */
    private static final String[] RESTRICTED_REQUEST = {
            "Accept", "Connection", "Content-Length", "Content-Type", "Date", "Expect", "Host", "If-Modified-Since",
            "Range", "Referer", "Transfer-Encoding", "User-Agent", "Proxy-Connection"
    };

    private static final String[] RESTRICTED_RESPONSE = {
            "Content-Length", "Transfer-Encoding", "WWW-Authenticate"
    };

    public static boolean isRestricted(String headerName) {
        return isRestricted(headerName, false);
    }

    public static boolean isRestricted(String headerName, boolean response) {
        for (String name : response ? RESTRICTED_RESPONSE : RESTRICTED_REQUEST) {
            if (name.equalsIgnoreCase(headerName))
                return true;
        }
        return false;
    }

    public String getByHttpRequestHeader(int header) {
        return get(REQUEST_HEADERS[header]);
    }

    public void setByHttpRequestHeader(int header, String value) {
        set(REQUEST_HEADERS[header], value);
    }
}
