package com.aspose.python.pdf.internal.errors;

import com.aspose.python.pdf.internal.html.dom.DOMException;

/**
 * Creates the DOMExceptions of the tree mutation and observer algorithms.
 */
public final class DOMExceptions {
    private DOMExceptions() {
    }

    public static DOMException hierarchyRequestError() {
        return new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "HierarchyRequestError", "The operation would yield an incorrect node tree.");
    }

    public static DOMException createNoModificationAllowedError() {
        return DOMErrors.noModificationAllowed();
    }

    public static DOMException notFoundError() {
        return DOMErrors.notFoundError();
    }

    /**
     * The TypeError of a call whose arguments do not fit together (e.g. observer options that
     * watch nothing).
     */
    public static DOMException createInvalidOperation() {
        return new DOMException(DOMException.TYPE_ERR, "TypeError", "The arguments are not valid for this operation.");
    }
}
