package com.aspose.python.pdf.internal.conversion;

import com.aspose.python.pdf.internal.hosts.DomainName;

/**
 * Converts a domain host to its Unicode form (the ASCII "xn--" labels decoded), as URL origins
 * show it.
 */
public class HostNameConverter {
    public String convert(DomainName host) {
        return java.net.IDN.toUnicode((String) host.getValue(), java.net.IDN.ALLOW_UNASSIGNED);
    }
}
