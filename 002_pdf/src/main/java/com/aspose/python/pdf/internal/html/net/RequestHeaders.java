/*
 * Header collection for outgoing requests, with no behaviour beyond its base class.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.ms.System.Net.WebHeaderCollection;

public class RequestHeaders extends WebHeaderCollection {
}
