/*
 * Holds HTTP header field names as string constants so callers share one spelling instead of
 * repeating literals. It has only public static final String fields and no state or behaviour; the
 * first block covers general, conditional, caching, cookie and content headers, and the block from
 * TE onward adds WebSocket handshake, origin, upgrade, server-identification and proxy headers.
 */
package com.aspose.python.pdf.internal.html.net.headers;

public class HttpHeaderNames
    {
        public static final String Accept = "Accept";
        public static final String Connection = "Connection";
        public static final String Host = "Host";
        /**
         * Same name that ContentTypeHeaderValue passes to its base class when it wraps the
         * Content-Type entry of a header collection.
         */
        public static final String ContentType = "Content-Type";
        public static final String ContentLength = "Content-Length";
        public static final String Authorization = "Authorization";
        public static final String UserAgent = "User-Agent";
        /**
         * An entity tag names a resource version; If-Match and If-None-Match below carry such tags
         * to make a request conditional.
         */
        public static final String ETag = "ETag";
        public static final String IfMatch = "If-Match";
        public static final String IfNoneMatch = "If-None-Match";
        public static final String MaxForwards = "Max-Forwards";
        public static final String AcceptRanges = "Accept-Ranges";
        public static final String Age = "Age";
        public static final String Location = "Location";
        public static final String Pragma = "Pragma";
        public static final String Via = "Via";
        public static final String Warning = "Warning";
        public static final String Allow = "Allow";
        public static final String Server = "Server";
        public static final String Expect = "Expect";
        public static final String TransferEncoding = "Transfer-Encoding";
        public static final String Range = "Range";
        public static final String AcceptEncoding = "Accept-Encoding";
        public static final String AcceptLanguage = "Accept-Language";
        public static final String AcceptCharset = "Accept-Charset";
        /**
         * The five names from here carry HTTP dates; If-Range after them accepts either a date or
         * an entity tag.
         */
        public static final String Date = "Date";
        public static final String LastModified = "Last-Modified";
        public static final String Expires = "Expires";
        public static final String IfModifiedSince = "If-Modified-Since";
        public static final String IfUnmodifiedSince = "If-Unmodified-Since";
        public static final String IfRange = "If-Range";
        public static final String CacheControl = "Cache-Control";
        public static final String Referer = "Referer";
        public static final String ContentLanguage = "Content-Language";
        public static final String KeepAlive = "Keep-Alive";
        /**
         * Servers send WWW-Authenticate and Proxy-Authenticate to challenge a client, which
         * answers with Authorization or Proxy-Authorization.
         */
        public static final String WWWAuthenticate = "WWW-Authenticate";
        public static final String ProxyAuthenticate = "Proxy-Authenticate";
        public static final String Vary = "Vary";
        public static final String RetryAfter = "Retry-After";
        public static final String Trailer = "Trailer";
        public static final String Cookie2 = "Cookie2";
        /**
         * Cookie carries stored cookies on a request, while Set-Cookie on a response asks the
         * client to store one.
         */
        public static final String Cookie = "Cookie";
        public static final String SetCookie2 = "Set-Cookie2";
        public static final String SetCookie = "Set-Cookie";
        /**
         * The header whose value ContentDispositionHeaderValue renders as a disposition type
         * followed by semicolon-separated parameters.
         */
        public static final String ContentDisposition = "Content-Disposition";
        public static final String ContentLocation = "Content-Location";
        public static final String ContentMD5 = "Content-MD5";
        public static final String ContentRange = "Content-Range";
        public static final String From = "From";

        public static final String TE = "TE";
        /**
         * Used in the WebSocket opening handshake: the server derives Sec-WebSocket-Accept from
         * the client's Sec-WebSocket-Key.
         */
        public static final String SecWebSocketAccept = "Sec-WebSocket-Accept";
        public static final String SecWebSocketExtensions = "Sec-WebSocket-Extensions";
        public static final String SecWebSocketKey = "Sec-WebSocket-Key";
        public static final String SecWebSocketProtocol = "Sec-WebSocket-Protocol";
        public static final String SecWebSocketVersion = "Sec-WebSocket-Version";
        public static final String ContentEncoding = "Content-Encoding";
        public static final String Origin = "Origin";
        public static final String Upgrade = "Upgrade";
        public static final String P3P = "P3P";
        public static final String XPoweredBy = "X-Powered-By";
        public static final String XAspNetVersion = "X-AspNet-Version";
        public static final String ProxyAuthorization = "Proxy-Authorization";
        public static final String ProxyConnection = "Proxy-Connection";
    }
