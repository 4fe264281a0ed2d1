/*
 * Abstract base for a named map from string keys to Handler objects, filled lazily: getEntries
 * calls the subclass's load on first access, while entries is still null. By default getKey
 * returns null and isApplicable returns false for any parent.
 */
package com.aspose.python.pdf.internal.dom2;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public abstract class ResourceMap {
    public static String DEFAULT_KEY = "<default>";

    protected HashDictionary<String, Handler> entries = null;
    protected String name = null;

    public HashDictionary<String, Handler> getEntries() {
        if (entries == null)
            load();
        return entries;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return null;
    }

    protected abstract void load();

    public boolean isApplicable(com.aspose.python.pdf.internal.markup.MarkupElement parent) {
        return false;
    }

    /**
     * Base handler whose resolve and fallback both return null for any node unless a subclass
     * overrides them.
     */
    public static class Handler {
        public Node resolve(Node elem) {
            return null;
        }

        public Node fallback(Node elem) {
            return null;
        }
    }
}
