/*
 * Stores namespace declarations as a singly linked chain of ScopeEntry objects headed by scope.
 * pushScope prepends, so lookups walk from the newest entry and an inner declaration of a prefix
 * hides outer ones. Null is returned when no entry matches.
 */
package com.aspose.python.barcode.internal.decode2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.xmlwriter.Names;

/**
 * Keeps a linked chain of namespace declarations and resolves prefixes
 * against it, newest declaration first.
 */
public class NamespaceStack {
    protected ScopeEntry scope;

    public final ScopeEntry getScope() {
        return scope;
    }

    /**
     * The new entry links to the previous head, and the new head is returned to the caller.
     */
    public final ScopeEntry pushScope(String prefix, String uri, String temporaryKey) {
        scope = new ScopeEntry(prefix, uri, temporaryKey, scope);
        return scope;
    }

    public final String lookupUri(String prefix) {
        ScopeEntry e = this.scope;

        while (e != null) {
            if (Names.equal(e.getPrefix(), prefix))
                return e.getUri();
            e = e.getNext();
        }

        return null;
    }

    /**
     * Walks the chain the same way as lookupUri, but compares prefixes with
     * StringHelper.equalsString instead of Names.equal.
     */
    public final String lookupUriEquals(String prefix) {
        ScopeEntry e = this.scope;

        while (e != null) {
            if (StringHelper.equalsString(e.getPrefix(), prefix))
                return e.getUri();
            e = e.getNext();
        }

        return null;
    }
}
