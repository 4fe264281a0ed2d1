/*
 * Builds a URL string from a record by appending its parts in order: scheme and colon, then an
 * authority only when the record has a host (credentials, the host via HostSerializer, port), then
 * the path, query and fragment. The one-argument form keeps the fragment; the two-argument form
 * can drop it.
 */
package com.aspose.python.pdf.internal.urlmodel;

import com.aspose.python.pdf.internal.urlhost.HostSerializer;

/**
 * Serializes a URL record as the URL standard does ("scheme:[//[user[:password]@]host[:port]]path
 * [?query][#fragment]").
 */
public class UrlSerializer {
    public String serialize(UrlRecord url) {
        return serialize(url, false);
    }

    public String serialize(UrlRecord url, boolean excludeFragment) {
        StringBuilder output = new StringBuilder();
        output.append(url.scheme).append(':');
        if (url.host != null) {
            output.append("//");
            if (url.includesCredentials()) {
                output.append(url.username);
                // The colon is written only for a non-empty password, so a username with an empty
                // password comes out as "user@host".
                if (url.password.length() != 0)
                    output.append(':').append(url.password);
                output.append('@');
            }
            output.append(new HostSerializer().serialize(url.host));
            if (url.port != null)
                output.append(':').append(url.port);
        }
        // An opaque path is one segment written as is, with no leading slash; otherwise each
        // segment gets its own "/" prefix, so the path ["a","b"] becomes "/a/b".
        if (url.hasOpaquePath) {
            output.append(url.path.size() > 0 ? url.path.get_Item(0).toString() : "");
        } else {
            // A path beginning with an empty segment would read as a host, so "/." guards it.
            if (url.host == null && url.path.size() > 1 && url.path.get_Item(0).getLength() == 0)
                output.append("/.");
            for (int i = 0; i < url.path.size(); i++)
                output.append('/').append(url.path.get_Item(i).toString());
        }
        if (url.query != null)
            output.append('?').append(url.query);
        if (!excludeFragment && url.fragment != null)
            output.append('#').append(url.fragment);
        return output.toString();
    }
}
