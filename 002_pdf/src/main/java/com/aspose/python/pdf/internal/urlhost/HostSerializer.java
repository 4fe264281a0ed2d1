package com.aspose.python.pdf.internal.urlhost;

import com.aspose.python.pdf.internal.hosts.Host;

/**
 * Serializes a URL host as the URL standard does: an IPv4 address as four dotted decimals, an
 * IPv6 address in brackets with its longest run of zero pieces (two or more) compressed to "::",
 * any other host as its text.
 */
public class HostSerializer {
    public String serialize(Host host) {
        switch (host.getType()) {
            case Host.IPV4: {
                long address = (Long) host.getValue();
                StringBuilder output = new StringBuilder();
                for (int i = 3; i >= 0; i--) {
                    output.append((address >> (8 * i)) & 0xff);
                    if (i != 0)
                        output.append('.');
                }
                return output.toString();
            }
            case Host.IPV6:
                return "[" + serializeIPv6((int[]) host.getValue()) + "]";
            default:
                return (String) host.getValue();
        }
    }

    private static String serializeIPv6(int[] address) {
        // The compressed run is the first longest run of zero pieces, if it has two or more.
        int compress = -1;
        int longest = 1;
        for (int i = 0; i < 8; ) {
            if (address[i] != 0) {
                i++;
                continue;
            }
            int start = i;
            while (i < 8 && address[i] == 0)
                i++;
            if (i - start > longest) {
                longest = i - start;
                compress = start;
            }
        }
        StringBuilder output = new StringBuilder();
        boolean ignore0 = false;
        for (int i = 0; i < 8; i++) {
            if (ignore0 && address[i] == 0)
                continue;
            ignore0 = false;
            if (compress == i) {
                output.append(i == 0 ? "::" : ":");
                ignore0 = true;
                continue;
            }
            output.append(Integer.toHexString(address[i]));
            if (i != 7)
                output.append(':');
        }
        return output.toString();
    }
}
