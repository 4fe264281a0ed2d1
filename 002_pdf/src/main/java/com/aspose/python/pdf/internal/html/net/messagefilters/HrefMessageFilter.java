/*
 * Accepts a network operation when StringHelper.matches, given the request URI's full href and the
 * href passed to the constructor, returns true.
 */
package com.aspose.python.pdf.internal.html.net.messagefilters;

import com.aspose.python.pdf.internal.html.net.INetworkOperationContext;
import com.aspose.python.pdf.internal.html.net.MessageFilter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class HrefMessageFilter extends MessageFilter {
    private final String href;

    public HrefMessageFilter(String href) {
        this.href = href;
    }

    @Override
    public boolean match(INetworkOperationContext context) {
        return StringHelper.matches(context.getRequest().getRequestUri().getHref(), this.href);
    }
}
