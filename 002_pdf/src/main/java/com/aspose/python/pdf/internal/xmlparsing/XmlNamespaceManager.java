package com.aspose.python.pdf.internal.xmlparsing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Prefix to namespace bindings for XPath selections. "xml" and "xmlns" are always bound.
 */
public class XmlNamespaceManager {
    private final Map<String, String> bindings = new LinkedHashMap<String, String>();

    public XmlNamespaceManager(Object nameTable) {
        bindings.put("xml", "http://www.w3.org/XML/1998/namespace");
        bindings.put("xmlns", "http://www.w3.org/2000/xmlns/");
        bindings.put("", "");
    }

    public void addNamespace(String prefix, String uri) {
        bindings.put(prefix == null ? "" : prefix, uri);
    }

    public void removeNamespace(String prefix, String uri) {
        if (uri != null && uri.equals(bindings.get(prefix)))
            bindings.remove(prefix);
    }

    public boolean hasNamespace(String prefix) {
        return bindings.containsKey(prefix == null ? "" : prefix);
    }

    /**
     * The URI bound to prefix, or null.
     */
    public String lookupNamespace(String prefix) {
        return bindings.get(prefix == null ? "" : prefix);
    }

    /**
     * A prefix bound to uri, or null.
     */
    public String lookupPrefix(String uri) {
        for (Map.Entry<String, String> e : bindings.entrySet())
            if (e.getValue() != null && e.getValue().equals(uri))
                return e.getKey();
        return null;
    }
}
