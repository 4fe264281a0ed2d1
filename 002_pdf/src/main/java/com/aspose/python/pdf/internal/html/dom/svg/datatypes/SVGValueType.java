/*
 * Base for SVG value objects that keeps detached, read-only and observer-suppressed states as bits
 * in one NodeFlags instance. asReadOnly and toString build on each subclass's deepClone and type
 * key. Setters in subclasses check isReadOnly before mutating, and notifyPropertyChanged drops
 * events while suppression is set.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.formatting.ValueFormatters;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.services.TypeKey;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.GC;

/**
 * Base class for types used as SVG property value.
 *
 */
public abstract class SVGValueType extends DOMObject implements Disposable {
    /**
     * The field is public and mutable; SVGTransformList.asReadOnly sets read-only bits on its
     * items and their matrices through it.
     */
    public Node.NodeFlags flags = new Node.NodeFlags();

    protected SVGValueType() {
        // Every new value starts detached, including each result of deepClone.
        flags.set(Node.NodeFlags.DETACHED, true);
    }

    public boolean isReadOnly() {
        return flags.get(Node.NodeFlags.NODE_READ_ONLY);
    }

    public SVGValueType asReadOnly() {
        // Only the outer copy is flagged. Nested values stay writable unless a subclass locks
        // them, as SVGTransformList does.
        SVGValueType copy = (SVGValueType) deepClone();
        copy.flags.set(Node.NodeFlags.NODE_READ_ONLY, true);
        return copy;
    }

    public boolean isDetached() {
        return flags.get(Node.NodeFlags.DETACHED);
    }

    public void setDetached(boolean value) {
        flags.set(Node.NodeFlags.DETACHED, value);
    }

    public boolean isObserverSuppressed() {
        return flags.get(Node.NodeFlags.OBSERVER_SUPPRESSED);
    }

    public void setObserverSuppressed(boolean value) {
        flags.set(Node.NodeFlags.OBSERVER_SUPPRESSED, value);
    }

    public void notifyPropertyChanged(SVGValueType element, String propertyName) {
        // Suppression is checked on this object, but the event is raised on element, which may be
        // a different object.
        if (!isObserverSuppressed()) {
            element.fireNotifyPropertyChanged(propertyName);
        }
    }

    public abstract Object deepClone();

    @Override
    public String toString() {
        // The formatter is looked up by the runtime class's key, so each subclass is formatted by
        // its own formatter.
        return ValueFormatters.getFormatter(getKey()).format(this);
    }

    public TypeKey getKey() {
        return TypeKey.of(getClass());
    }

    /**
     * Override this method in derived classes to release managed resources.
     */
    protected void dispose(boolean disposing) {
    }

    /**
     * Release managed resources.
     */
    @Override
    public void dispose() {
        // Runs the subclass cleanup hook with disposing set to true, then tells the runtime to
        // skip finalization of this object.
        dispose(true);
        GC.suppressFinalize(this);
    }
}
