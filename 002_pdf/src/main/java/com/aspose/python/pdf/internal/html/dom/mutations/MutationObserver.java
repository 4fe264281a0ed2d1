/*
 * Collects mutation records for the nodes it watches and hands them to a MutationCallback in
 * batches. observe normalizes and checks the options, registers with the document context, and
 * either adds a registration to the target's observer list or overwrites the options of the
 * existing one. The nodes list remembers each registered target so that disconnect and invoke can
 * reach them. enqueue fills a FIFO queue; invoke drains it through takeRecords, removes transient
 * registrations on the tracked nodes, and calls the callback only if records were pending.
 * disconnect removes the registrations and drops queued records.
 */
package com.aspose.python.pdf.internal.html.dom.mutations;

import com.aspose.python.pdf.internal.observers.RegisteredObserverList.RegisteredObserver;
import com.aspose.python.pdf.internal.errors.DOMExceptions;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.lifetime.Disposables;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericQueue;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

@DOMObjectAttribute
@DOMNameAttribute(name = "MutationObserver")
public class MutationObserver extends DOMObject {
    /**
     * Receives each non-empty batch built in invoke.
     */
    private MutationCallback callback;
    private GenericQueue<MutationRecord> records;
    /**
     * Targets that got a new registration from observe, each added once, because a repeat observe
     * on the same target takes the update branch instead.
     */
    private GenericList<Node> nodes;

    @DOMConstructorAttribute
    public MutationObserver(MutationCallback callback) {
        this.callback = callback;
        this.nodes = new GenericList<Node>();
        this.records = new GenericQueue<MutationRecord>();
    }

    /**
     * Observes the node with a clone of the options, because observe rewrites flags on the object
     * it is given and the caller's object must stay unchanged; disposing the result calls
     * disconnect.
     */
    public static Disposable subscribe(Node node, MutationCallback callback, MutationObserverInit options) {
        // A one-element final array lets the anonymous Action reach the observer.
        final MutationObserver[] observers = new MutationObserver[]{new MutationObserver(callback)};
        observers[0].observe(node, options.Clone());

        return Disposables.create(new Action() {
            @Override
            public void invoke(Object o) {
                observers[0].disconnect();
            }
        });
    }

    @DOMNameAttribute(name = "observe")
    public void observe(Node target, MutationObserverInit options) {
        // Registers with the document context before any option is checked.
        target.nodeDocument.getContext().addMutationObserver(this);
        // attributeOldValue or a non-null attributeFilter implies attributes, so an init with only
        // attributeOldValue=true becomes attributes=true.
        if ((options.getAttributeOldValue() || options.getAttributeFilter() != null) && !options.getAttributes())
            options.setAttributes(true);
        if (options.getCharacterDataOldValue() && !options.getCharacterData())
            options.setCharacterData(true);
        // At least one of childList, attributes or characterData must be set; for example, an init
        // with only subtree=true throws an invalid-operation exception.
        if (!options.getChildList() && !options.getAttributes() && !options.getCharacterData())
            throw DOMExceptions.createInvalidOperation();
        if (options.getAttributeOldValue() && !options.getAttributes())
            throw DOMExceptions.createInvalidOperation();
        if (options.getAttributeFilter() != null && !options.getAttributes())
            throw DOMExceptions.createInvalidOperation();
        if (options.getCharacterDataOldValue() && !options.getCharacterData())
            throw DOMExceptions.createInvalidOperation();
        // Gathers the target's registrations that belong to this observer, which decides between
        // updating them and adding a new one.
        GenericList<RegisteredObserver> registeredObservers = new GenericList<RegisteredObserver>();
        Iterator iterator = target.getRegisteredObservers().iterator();
        try {
            while (iterator.hasNext()) {
                RegisteredObserver i = (RegisteredObserver) iterator.next();
                if (i.observer == this)
                    registeredObservers.addItem(i);
            }
        } finally {
            // Enumerators that also implement Disposable are disposed even when the loop throws.
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
        // Already observing the target: transient registrations on every tracked node are removed,
        // then the new options are copied into the existing registration's own options object.
        if (registeredObservers.size() != 0) {
            Iterator observerIterator = registeredObservers.iterator();
            try {
                while (observerIterator.hasNext()) {
                    RegisteredObserver i = (RegisteredObserver) observerIterator.next();
                    Iterator nodeIterator = nodes.iterator();
                    try {
                        while (nodeIterator.hasNext()) {
                            ((Node) nodeIterator.next()).getRegisteredObservers().removeTransient(this);
                        }
                    } finally {
                        if (TypeHelper.isInstance(nodeIterator, Disposable.class))
                            ((Disposable) nodeIterator).dispose();
                    }
                    options.CloneTo(i.options);
                }
            } finally {
                if (TypeHelper.isInstance(observerIterator, Disposable.class))
                    ((Disposable) observerIterator).dispose();
            }
        } else {
            // First observation of this target: the registration gets its own clone, so later
            // changes to options do not reach it.
            target.getRegisteredObservers().add(this, options.Clone());
            nodes.addItem(target);
        }
    }

    @DOMNameAttribute(name = "disconnect")
    public void disconnect() {
        // Removes this observer's registration from every node it was added to.
        Iterator iterator = nodes.iterator();
        try {
            while (iterator.hasNext()) {
                ((Node) iterator.next()).getRegisteredObservers().remove(this);
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
        // Pending records are dropped so a later invoke delivers nothing from before the
        // disconnect.
        records.clear();
    }

    @DOMNameAttribute(name = "takeRecords")
    public GenericList2<MutationRecord> takeRecords() {
        GenericList<MutationRecord> lst = new GenericList<MutationRecord>();
        lst.addAll(records);
        records.clear();
        return lst;
    }

    public void invoke() {
        // Drains the queue first, so records enqueued while the callback runs wait for the next
        // invoke.
        GenericList<MutationRecord> recs = new GenericList<MutationRecord>(takeRecords());
        Iterator iterator = nodes.iterator();
        try {
            while (iterator.hasNext()) {
                ((Node) iterator.next()).getRegisteredObservers().removeTransient(this);
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
        // Transient registrations are removed even when nothing is pending; the callback runs only
        // for a non-empty batch.
        if (recs.size() != 0)
            this.callback.invoke(recs, this);
    }

    /**
     * Appends to the FIFO queue; the record is delivered by the next invoke or takeRecords.
     */
    public void enqueue(MutationRecord record) {
        records.add(record);
    }

}
