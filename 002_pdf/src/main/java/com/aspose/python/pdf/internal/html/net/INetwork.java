/*
 * Sends a request message and returns its response; implementations are also disposable.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.ms.System.Disposable;

public interface INetwork extends Disposable {
    ResponseMessage send(RequestMessage request);
}
