package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

/**
 * A parsed URI reference, absolute or relative. The parts of an absolute one are read as they
 * stand in the text: the query keeps its '?' and the fragment its '#', and a missing port reads
 * as the scheme's default port. A kind of 1 accepts only absolute URIs, 2 only relative ones, 0
 * either.
 */
public class ParsedUri {
    public static final String FILE = "file";
    public static final String FTP = "ftp";
    public static final String GOPHER = "gopher";
    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    public static final String MAILTO = "mailto";
    public static final String NEWS = "news";
    public static final String NNTP = "nntp";
    public static final String NET_PIPE = "net.pipe";
    public static final String NET_TCP = "net.tcp";
    public static final String SCHEME_HTTP = HTTP;
    public static final String SCHEME_HTTPS = HTTPS;
    public static final String SCHEME_DELIMITER = "://";

    /**
     * escape with reserved characters escaped as well.
     */
    public static final boolean ESCAPED = true;
    /**
     * escape for a path: the reserved characters, '/' among them, stay as they are.
     */
    public static final boolean PATH_ESCAPE = false;

    private static final String UNRESERVED = "-._~";
    private static final String RESERVED = ":/?#[]@!$&'()*+,;=";

    private final String original;
    private final URI uri;

    public ParsedUri(String uriString) {
        this(uriString, 0);
    }

    private ParsedUri(String uriString, int kind) {
        if (uriString == null) {
            throw new ArgumentNullException("uriString");
        }
        URI parsed;
        try {
            parsed = new URI(uriString.trim());
        } catch (URISyntaxException e) {
            throw new InvalidFormatException("Invalid URI: " + e.getReason() + ".");
        }
        if ((kind == 1 && !parsed.isAbsolute()) || (kind == 2 && parsed.isAbsolute())) {
            throw new InvalidFormatException(kind == 1
                    ? "Invalid URI: The format of the URI could not be determined."
                    : "A relative URI cannot be created because the 'uriString' parameter represents an absolute URI.");
        }
        this.original = uriString;
        this.uri = parsed;
    }

    /**
     * Parses uriString as a URI of the given kind into result[0]; false, with result[0] null,
     * when it is not one.
     */
    public static boolean tryParse(String uriString, int kind, ParsedUri[] result) {
        result[0] = null;
        if (uriString == null) {
            return false;
        }
        try {
            result[0] = new ParsedUri(uriString, kind);
            return true;
        } catch (InvalidFormatException e) {
            return false;
        }
    }

    public static boolean isWellFormedUriString(String uriString, int kind) {
        ParsedUri[] result = new ParsedUri[1];
        return tryParse(uriString, kind, result) && !result[0].original.trim().contains(" ");
    }

    public static ParsedUri fromUri(URI uri) {
        return new ParsedUri(uri.toString());
    }

    public static URI toJavaUri(ParsedUri uri) {
        return uri.uri;
    }

    /**
     * What follows the scheme name: ":" for mailto and news, "://" for the others.
     */
    public static String schemeSuffix(String scheme) {
        return MAILTO.equalsIgnoreCase(scheme) || NEWS.equalsIgnoreCase(scheme) ? ":" : SCHEME_DELIMITER;
    }

    /**
     * The port a scheme uses when none is given, or -1.
     */
    public static int defaultPortOf(String scheme) {
        if (scheme == null) return -1;
        switch (scheme.toLowerCase()) {
            case HTTP: return 80;
            case HTTPS: return 443;
            case FTP: return 21;
            case GOPHER: return 70;
            case MAILTO: return 25;
            case NNTP: return 119;
            default: return -1;
        }
    }

    /**
     * Percent-encodes, as UTF-8, every character outside the unreserved ones; the reserved ones
     * only when escapeReserved is set. Existing escapes are kept.
     */
    public static String escape(String value, boolean escapeReserved) {
        StringBuilder text = new StringBuilder(value.length());
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            char c = (char) b;
            boolean keep = b < 0x80 && (Character.isLetterOrDigit(c) || UNRESERVED.indexOf(c) >= 0
                    || (!escapeReserved && RESERVED.indexOf(c) >= 0)
                    || (c == '%' && i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2])));
            if (keep) {
                text.append(c);
            } else {
                text.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16))).append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
            }
        }
        return text.toString();
    }

    /**
     * Decodes percent escapes as UTF-8. With keepReserved, escapes of reserved characters stay.
     */
    public static String unescape(String value, boolean keepReserved) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '%' && i + 2 < value.length() && isHex((byte) value.charAt(i + 1)) && isHex((byte) value.charAt(i + 2))) {
                int b = Integer.parseInt(value.substring(i + 1, i + 3), 16);
                if (!(keepReserved && b < 0x80 && RESERVED.indexOf((char) b) >= 0)) {
                    bytes.write(b);
                    i += 2;
                    continue;
                }
            }
            byte[] encoded = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            bytes.write(encoded, 0, encoded.length);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(byte b) {
        return (b >= '0' && b <= '9') || (b >= 'a' && b <= 'f') || (b >= 'A' && b <= 'F');
    }

    public boolean isAbsoluteUri() {
        return this.uri.isAbsolute();
    }

    private void checkAbsolute() {
        if (!this.uri.isAbsolute()) {
            throw new InvalidOperationException("This operation is not supported for a relative URI.");
        }
    }

    public String getScheme() {
        checkAbsolute();
        return this.uri.getScheme().toLowerCase();
    }

    public String getHost() {
        checkAbsolute();
        String host = this.uri.getHost();
        return host == null ? "" : host;
    }

    public int getPort() {
        checkAbsolute();
        return this.uri.getPort() >= 0 ? this.uri.getPort() : defaultPortOf(this.uri.getScheme());
    }

    public String getPath() {
        checkAbsolute();
        String path = this.uri.getRawPath();
        if (path == null) {
            path = this.uri.getRawSchemeSpecificPart();
        }
        return path.length() == 0 && this.uri.getRawAuthority() != null ? "/" : path;
    }

    public String getQuery() {
        checkAbsolute();
        return this.uri.getRawQuery() == null ? "" : "?" + this.uri.getRawQuery();
    }

    public String getFragment() {
        checkAbsolute();
        return this.uri.getRawFragment() == null ? "" : "#" + this.uri.getRawFragment();
    }

    public String getUserInfo() {
        checkAbsolute();
        return this.uri.getRawUserInfo() == null ? "" : this.uri.getRawUserInfo();
    }

    /**
     * The URI as it was given.
     */
    public String getUriString() {
        return this.original;
    }

    @Override
    public String toString() {
        return this.uri.toString();
    }

    /**
     * Equal to another URI, or to a string that parses to one, with the same parts; scheme and
     * host compare without case.
     */
    @Override
    public boolean equals(Object other) {
        ParsedUri that = null;
        if (other instanceof ParsedUri) {
            that = (ParsedUri) other;
        } else if (other instanceof String) {
            ParsedUri[] parsed = new ParsedUri[1];
            if (!tryParse((String) other, 0, parsed)) return false;
            that = parsed[0];
        }
        return that != null && this.uri.equals(that.uri);
    }

    @Override
    public int hashCode() {
        return this.uri.hashCode();
    }
}
