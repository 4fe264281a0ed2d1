package com.aspose.python.pdf.internal.urlmodel;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.hosts.Host;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.protocols.Scheme;
import com.aspose.python.pdf.internal.uri.Uri2;

/**
 * A parsed URL, as the URL standard's URL record: scheme, credentials, host, port, path segments,
 * query and fragment. A URL with an opaque path (mailto:x, data:...) holds its whole path in one
 * segment.
 */
public class UrlRecord {
    public String scheme = "";
    public String username = "";
    public String password = "";
    public Host host;
    public Integer port;
    public GenericList<TextBuilder2> path = new GenericList<TextBuilder2>();
    public String query;
    public String fragment;
    public boolean hasOpaquePath;

    public boolean isSpecial() {
        return UrlHelper.isSpecial(scheme);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        username = UrlHelper.percentEncode(value == null ? "" : value, UrlHelper.USERINFO_SET);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = UrlHelper.percentEncode(value == null ? "" : value, UrlHelper.USERINFO_SET);
    }

    public boolean includesCredentials() {
        return username.length() != 0 || password.length() != 0;
    }

    /**
     * A URL without a host, with the empty host, or of the file scheme has no credentials or port.
     */
    public boolean cannotHaveCredentials() {
        return host == null || host.getType() == Host.EMPTY || "file".equals(scheme);
    }

    /**
     * The origin: scheme, host and port for the special schemes other than file, the origin of
     * the inner URL for blob, and an opaque (empty) origin for the others.
     */
    public Uri2 getOrigin() {
        if ("blob".equals(scheme)) {
            if (path.size() > 0) {
                ParseResult inner = new com.aspose.python.pdf.internal.urlparser.UrlParser().parse(path.get_Item(0).toString());
                if (!inner.isFailure()) {
                    UrlRecord record = (UrlRecord) inner.getValue();
                    if ("http".equals(record.scheme) || "https".equals(record.scheme))
                        return record.getOrigin();
                }
            }
            return new Uri2();
        }
        if (UrlHelper.defaultPort(scheme) != null)
            return new Uri2(new Scheme(scheme), host, port);
        return new Uri2();
    }

    /**
     * Removes the last path segment, except the drive letter of a file URL that holds only it.
     */
    public void shortenPath() {
        if ("file".equals(scheme) && path.size() == 1 && isNormalizedDriveLetter(path.get_Item(0).toString()))
            return;
        if (path.size() > 0)
            path.removeAt(path.size() - 1);
    }

    public static boolean isNormalizedDriveLetter(String s) {
        return s.length() == 2 && isAsciiAlpha(s.charAt(0)) && s.charAt(1) == ':';
    }

    static boolean isAsciiAlpha(int c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    public UrlRecord deepClone() {
        UrlRecord copy = new UrlRecord();
        copy.scheme = scheme;
        copy.username = username;
        copy.password = password;
        copy.host = host;
        copy.port = port;
        for (int i = 0; i < path.size(); i++)
            copy.path.addItem(new TextBuilder2(path.get_Item(i).toString()));
        copy.query = query;
        copy.fragment = fragment;
        copy.hasOpaquePath = hasOpaquePath;
        return copy;
    }

    /**
     * Records are equal when their serializations are, without the fragments when these are
     * excluded.
     */
    public boolean equalsRecord(UrlRecord other, boolean excludeFragments) {
        if (other == null)
            return false;
        UrlSerializer serializer = new UrlSerializer();
        return ObjectHelper.equals(serializer.serialize(this, excludeFragments), serializer.serialize(other, excludeFragments));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UrlRecord && equalsRecord((UrlRecord) obj, false);
    }

    @Override
    public int hashCode() {
        return new UrlSerializer().serialize(this).hashCode();
    }
}
