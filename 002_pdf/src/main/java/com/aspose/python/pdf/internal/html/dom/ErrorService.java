package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.services.IService;

/**
 * Receives the errors of a browsing context (failed network requests among them).
 */
public interface ErrorService extends IService {
    void handleError(ErrorEvent error);
}
