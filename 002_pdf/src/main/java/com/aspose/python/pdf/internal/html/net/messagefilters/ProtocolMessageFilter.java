/*
 * Accepts a network operation when its request URI's protocol equals any protocol given at
 * construction, compared through StringHelper.equals; each name is normalized once in the
 * constructor.
 */
package com.aspose.python.pdf.internal.html.net.messagefilters;

import com.aspose.python.pdf.internal.html.net.INetworkOperationContext;
import com.aspose.python.pdf.internal.html.net.MessageFilter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class ProtocolMessageFilter extends MessageFilter {
    // Each protocol is stored with a trailing ':'.
    private final String[] protocols;

    public ProtocolMessageFilter(String... protocols) {
        this.protocols = new String[protocols.length];
        for (int i = 0; i < protocols.length; i++) {
            // A name without a trailing colon gets one appended, so "http" and "http:" are both
            // stored as "http:".
            this.protocols[i] = StringHelper.endsWith(protocols[i], ":") ? protocols[i] :
                    StringHelper.concat(new Object[]{ protocols[i], Character.valueOf(':') });
        }
    }

    @Override
    public boolean match(INetworkOperationContext context) {
        // Returns true at the first equal entry; an empty protocol list never matches.
        for (final String protocol : this.protocols) {
            if (StringHelper.equals(protocol, context.getRequest().getRequestUri().getProtocol(), (short) 5)) {
                return true;
            }
        }
        return false;
    }
}
