/*
 * Bundles the request and response of a form submission with the form that sent it. It exposes the
 * response's content and success flag, and can load the response as a new document through the
 * loader of the form's browsing context. Disposing releases both messages and clears all three
 * references, so every accessor must be called before dispose.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.html.HTMLFormElement;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.net.Content;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public class SubmissionResult implements Disposable
{
    private RequestMessage request;

    private ResponseMessage response;

    private HTMLFormElement owner;

    public SubmissionResult(RequestMessage request, ResponseMessage response, HTMLFormElement owner)
    {
        this.request = request;

        this.response = response;

        this.owner = owner;
    }

    public ResponseMessage getResponseMessage()
    {
        return response;
    }

    public Content getContent()
    {
        // Fails once dispose has run, because dispose sets the response to null.
        return response.getContent();
    }

    public boolean isSuccess()
    {
        return response.isSuccess();
    }

    public Document loadDocument()
    {
        // Uses the loader of the browsing context of the form's own document, so the owner must
        // still be set, that is, dispose must not have run yet.
        return owner.getOwnerDocument().getBrowsingContext().getLoader().loadDocument(response);
    }

    // IDisposable support
    @Override
    public void dispose()
    {
        // The null checks make repeated dispose calls do nothing after the first one.
        if (request != null)
        {
            request.dispose();
            request = null;
        }

        if (response != null)
        {
            response.dispose();
            response = null;
        }

        owner = null;
    }
}
