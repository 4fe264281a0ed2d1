package com.aspose.python.pdf.internal.uri;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.hosts.DomainName;
import com.aspose.python.pdf.internal.hosts.Host;
import com.aspose.python.pdf.internal.protocols.Scheme;

public class UriFormatter {
    public String toUriString(Uri2 uri) {
        if (uri.isEmpty()) {
            return null;
        }
        TextBuilder2 sb = new TextBuilder2();
        sb.append(Scheme.nameOf(uri.getScheme()));
        sb.append("://");
        sb.append(new com.aspose.python.pdf.internal.urlhost.HostSerializer().serialize(uri.getHost()));
        if (uri.getPort() != null) {
            sb.append(":");
            sb.appendInt(uri.getPort());
        }
        return sb.toString();
    }

    public String normalize(Uri2 uri) {
        if (uri.isEmpty()) {
            return null;
        }
        Host host;
        // Hosts of type 0 are converted before formatting; others are used as they are.
        if (uri.getHost().getType() == 0) {
            host = new DomainName(
                    new com.aspose.python.pdf.internal.conversion.HostNameConverter().convert(
                            DomainName.fromValue(uri.getHost().getValue())), 0);
        } else {
            host = uri.getHost();
        }

        // The rebuilt Uri2 keeps the scheme and port but drops the path, which toUriString does
        // not write in any case.
        return toUriString(new Uri2(uri.getScheme(), host, uri.getPort()));
    }
}
