/*
 * Script host base class that stores the browsing context given to its constructor. Subclasses
 * read that context through a protected getter; the field is never reassigned after construction.
 */
package com.aspose.python.pdf.internal.script;

import com.aspose.python.pdf.internal.html.dom.IBrowsingContext;

public abstract class BrowsingContextScriptBase
        extends com.aspose.python.pdf.internal.hosting.ScriptHost {

    private IBrowsingContext browsingContext;

    public BrowsingContextScriptBase(IBrowsingContext browsingContext) {
        this.browsingContext = browsingContext;
    }

    protected IBrowsingContext getBrowsingContext() {
        return this.browsingContext;
    }

}
