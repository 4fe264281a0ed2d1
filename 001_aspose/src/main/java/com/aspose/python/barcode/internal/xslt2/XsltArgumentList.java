/*
 * Holds what a transform receives besides its input: parameters keyed by qualified name, extension
 * objects keyed by namespace URI, one public handler, and a HandlerList of handlers. The setters
 * reject null arguments with ArgumentNullException, naming the offending parameter. The remove
 * methods return the value found before removal.
 */
package com.aspose.python.barcode.internal.xslt2;

import com.aspose.python.barcode.internal.collections.ObjectMap;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NamedItemList;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public class XsltArgumentList {
    private ObjectMap parameters;
    private ObjectMap extensionObjects;
    public XsltEventHandler handler;
    /**
     * Package-private and assigned by HandlerList's constructor to a ForwardingHandler over the
     * handlers list.
     */
    XsltEventHandler rootHandler;
    public final NamedItemList<XsltEventHandler> handlers;

    public final Object getParameter(String name, String namespaceUri) {
        // Builds the key without normalize, whereas setParameter normalizes its key before storing
        // it.
        return parameters.get(new QNameValue(name, namespaceUri));
    }

    public final Object getExtensionObject(String namespaceUri) {
        return extensionObjects.get(namespaceUri);
    }

    public final void setParameter(String name, String namespaceUri, Object value) {
        checkNotNull(name, "name");
        checkNotNull(namespaceUri, "namespaceUri");
        // The value check reports "parameter", not "value", as the null argument's name.
        checkNotNull(value, "parameter");
        QNameValue qname = new QNameValue(name, namespaceUri);
        // Normalized before use as the key, so later lookups must produce an equal QNameValue.
        qname.normalize();
        this.parameters.put(qname, value);
    }

    public final void setExtensionObject(String namespaceUri, Object extension) {
        checkNotNull(namespaceUri, "namespaceUri");
        checkNotNull(extension, "extension");
        extensionObjects.put(namespaceUri, extension);
    }

    public final Object removeParameter(String name, String namespaceUri) {
        QNameValue key = new QNameValue(name, namespaceUri);
        // Read before removing so the removed value can be returned.
        Object result = parameters.get(key);
        parameters.remove(key);
        return result;
    }

    public final Object removeExtensionObject(String namespaceUri) {
        Object result = extensionObjects.get(namespaceUri);
        extensionObjects.remove(namespaceUri);
        return result;
    }

    public final void clear() {
        parameters.clear();
        extensionObjects.clear();
        // Resets only the public handler; rootHandler and the handlers list stay as they are.
        handler = null;
    }

    private static void checkNotNull(Object arg, String paramName) {
        if (arg == null) {
            throw new ArgumentNullException(paramName);
        }
    }

    public XsltArgumentList() {
        this.parameters = new ObjectMap();
        this.extensionObjects = new ObjectMap();
        this.handler = null;
        // HandlerList's constructor sets rootHandler on this object, so rootHandler is in place
        // once this constructor returns. It must come after the maps are created, since its
        // constructor receives this object.
        this.handlers = new HandlerList(this);
    }
}
