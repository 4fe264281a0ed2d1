/*
 * Implements the shared base of a DOM node tree, where each node keeps its children as a doubly
 * linked list of first, last, previous and next pointers plus a parent pointer, all maintained by
 * the inner ChildNodeList. The public mutators insertBefore, appendChild, replaceChild and
 * removeChild go through static helpers that first check hierarchy rules, then hand the node to
 * the parent's document for adoption, relink it, notify the current HtmlContext and queue mutation
 * records. Removal also copies subtree observers from the old ancestors onto the removed node as
 * transient observers. Cloning, structural equality and text normalization walk the same sibling
 * links, and a per-node flag set records states such as connection and pending load delays.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.checks.TypeChecks;
import com.aspose.python.pdf.internal.delegates.ValueFactory;
import com.aspose.python.pdf.internal.diagnostics.Debug;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.errors.DOMExceptions;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.collections.NamedNodeMap;
import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMParameterAttribute;
import com.aspose.python.pdf.internal.html.dom.mutations.MutationRecord;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.html.dom.xpath.IXPathNSResolver;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.observers.RegisteredObserverList;
import com.aspose.python.pdf.internal.interop.MemberName;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.units.FlagSet;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base for every node kind; subclasses supply getNodeType and getNodeName, and the tree
 * links, namespace fields and mutation algorithms live here.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "Node")
public abstract class Node extends EventTarget implements IXPathNSResolver {
    /**
     * Numeric kind codes returned by getNodeType; some checks below compare them after masking
     * getNodeType with 0xffff, others compare the raw value.
     */
    @DOMNameAttribute(name = "ELEMENT_NODE")
    public static final int ELEMENT_NODE = 1;
    @DOMNameAttribute(name = "ATTRIBUTE_NODE")
    public static final int ATTRIBUTE_NODE = 2;
    @DOMNameAttribute(name = "TEXT_NODE")
    public static final int TEXT_NODE = 3;
    @DOMNameAttribute(name = "CDATA_SECTION_NODE")
    public static final int CDATA_SECTION_NODE = 4;
    @DOMNameAttribute(name = "ENTITY_REFERENCE_NODE")
    public static final int ENTITY_REFERENCE_NODE = 5;
    @DOMNameAttribute(name = "ENTITY_NODE")
    public static final int ENTITY_NODE = 6;
    @DOMNameAttribute(name = "PROCESSING_INSTRUCTION_NODE")
    public static final int PROCESSING_INSTRUCTION_NODE = 7;
    @DOMNameAttribute(name = "COMMENT_NODE")
    public static final int COMMENT_NODE = 8;
    @DOMNameAttribute(name = "DOCUMENT_NODE")
    public static final int DOCUMENT_NODE = 9;
    @DOMNameAttribute(name = "DOCUMENT_TYPE_NODE")
    public static final int DOCUMENT_TYPE_NODE = 10;
    @DOMNameAttribute(name = "DOCUMENT_FRAGMENT_NODE")
    public static final int DOCUMENT_FRAGMENT_NODE = 11;
    @DOMNameAttribute(name = "NOTATION_NODE")
    public static final int NOTATION_NODE = 12;


    /**
     * Each position constant is a distinct single bit, so several can be combined with bitwise OR
     * into one result.
     */
    @DOMNameAttribute(name = "DOCUMENT_POSITION_DISCONNECTED")
    private static final int DOCUMENT_POSITION_DISCONNECTED = 0x01;
    @DOMNameAttribute(name = "DOCUMENT_POSITION_PRECEDING")
    private static final int DOCUMENT_POSITION_PRECEDING = 0x02;
    @DOMNameAttribute(name = "DOCUMENT_POSITION_FOLLOWING")
    private static final int DOCUMENT_POSITION_FOLLOWING = 0x04;
    @DOMNameAttribute(name = "DOCUMENT_POSITION_CONTAINS")
    private static final int DOCUMENT_POSITION_CONTAINS = 0x08;
    @DOMNameAttribute(name = "DOCUMENT_POSITION_CONTAINED_BY")
    private static final int DOCUMENT_POSITION_CONTAINED_BY = 0x10;
    @DOMNameAttribute(name = "DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC")
    private static final int DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC = 0x20;
    /**
     * Created per node by the constructor; insert sets CONNECTED on the inserted node argument and
     * remove clears it.
     */
    public NodeFlags flags;
    /**
     * Owning document; for a Document it refers to the node itself, and both adoptDescendantNode
     * and deepClone overwrite it.
     */
    public Document nodeDocument;

    /**
     * A null document is accepted only when this node is itself a Document, which then owns
     * itself; any other node built without a document trips the debug assertion. The child list
     * and the observer list start empty.
     */
    protected Node(Document document) {
        flags = new NodeFlags();
        this.nodeDocument = (document != null) ? document : (TypeChecks.isOfType(this, Document.class) ? (Document) this : null);
        Debug.assertTrue(nodeDocument != null, "Unknown type of node.");
        children = new ChildNodeList(this);
        setRegisteredObservers(new RegisteredObserverList());
    }

    /**
     * The node is first detached from any current parent with observers enabled, so a removal
     * record is queued on the old parent. The subtree's owner is rewritten only when the target
     * document differs, so adopting into the same document only detaches.
     */
    public static void adoptNode(Node node, Document document) {
        Document oldDocument = node.nodeDocument;

        if (node.parent != null) {
            remove(node, node.parent, false);
        }

        if (document != oldDocument) {
            adoptDescendantNode(node, document);
        }
    }

    /**
     * Depth-first recursion: the node's owner is set, then an element's attributes, which are not
     * in the child list and so need their own pass, then the context's adoption hook runs before
     * each child is visited. Recursion depth equals the subtree's depth.
     */
    private static void adoptDescendantNode(Node node, Document document) {
        node.nodeDocument = document;

        if (node.getNodeType() == ELEMENT_NODE) {
            Iterator iterator = ((Element) node).getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    ((Attr) iterator.next()).nodeDocument = document;
                }
            } finally {
                // The same pattern recurs throughout the file: an iterator that implements
                // Disposable is disposed in a finally block, so it is released even when the loop
                // exits early or throws.
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        // Called once per node in the subtree, on the way down, after that node's owner and
        // attributes already point at the new document.
        HtmlContext.current().onAdopted(node, document);

        Node child = node.first;
        while (child != null) {
            adoptDescendantNode(child, document);
            child = child.next;
        }
    }

    /**
     * Structural equality: reference-equal nodes match at once, null on either side fails, then
     * the kinds must agree, then kind-specific fields, then attributes and children pairwise.
     * Kinds without a switch case, such as documents and fragments, are compared only by their
     * children.
     */
    private static boolean isEqualNode(Node a, Node b) {
        if (ObjectHelper.referenceEquals(a, b)) {
            return true;
        }

        if (ObjectHelper.referenceEquals(a, null) || ObjectHelper.referenceEquals(b, null)) {
            return false;
        }

        // Only the low 16 bits of the kind codes are compared here, while the switch below uses
        // the full value of a.
        if ((a.getNodeType() & 0xffff) != (b.getNodeType() & 0xffff)) {
            return false;
        }

        boolean result = true;
        switch (a.getNodeType()) {
            case Node.ELEMENT_NODE:
                Element elementA = (Element) a;
                Element elementB = (Element) b;
                // For elements only the attribute count is checked here; the attributes themselves
                // are compared one by one further down.
                result = StringHelper.areEqual(elementA.getNamespaceURI(), elementB.getNamespaceURI()) &&
                        StringHelper.areEqual(elementA.getPrefix(), elementB.getPrefix()) &&
                        StringHelper.areEqual(elementA.getLocalName(), elementB.getLocalName()) &&
                        elementA.getAttributes().getLength() == elementB.getAttributes().getLength();
                break;
            case Node.ATTRIBUTE_NODE:
                Attr attrA = (Attr) a;
                Attr attrB = (Attr) b;
                result = StringHelper.areEqual(attrA.getNamespaceURI(), attrB.getNamespaceURI()) &&
                        StringHelper.areEqual(attrA.getLocalName(), attrB.getLocalName()) &&
                        StringHelper.areEqual(attrA.getValue(), attrB.getValue());
                break;
            case Node.PROCESSING_INSTRUCTION_NODE:
                ProcessingInstruction piA = (ProcessingInstruction) a;
                ProcessingInstruction piB = (ProcessingInstruction) b;
                result = StringHelper.areEqual(piA.getTarget(), piB.getTarget()) &&
                        StringHelper.areEqual(piA.getData(), piB.getData());
                break;
            case Node.TEXT_NODE:
            case Node.COMMENT_NODE:
                result = StringHelper.areEqual(((CharacterData) a).getData(), ((CharacterData) b).getData());
                break;
            case Node.DOCUMENT_TYPE_NODE:
                DocumentType docTypeA = (DocumentType) a;
                DocumentType docTypeB = (DocumentType) b;
                result = StringHelper.areEqual(docTypeA.getName(), docTypeB.getName()) &&
                        StringHelper.areEqual(docTypeA.getPublicId(), docTypeB.getPublicId()) &&
                        StringHelper.areEqual(docTypeA.getSystemId(), docTypeB.getSystemId());
                break;
            default:
                break;
        }

        if (!result) {
            return false;
        }

        // Attributes are matched by index, each pair going back through this method as
        // ATTRIBUTE_NODE, so namespace, local name and value must agree. The same attributes held
        // in a different order therefore compare unequal.
        if (a.getNodeType() == ELEMENT_NODE) {
            NamedNodeMap leftMap = ((Element) a).getAttributes();
            NamedNodeMap rightMap = ((Element) b).getAttributes();
            for (int i = 0; i < leftMap.getLength(); i++) {
                if (!isEqualNode(leftMap.get_Item(i), rightMap.get_Item(i))) {
                    return false;
                }
            }
        }

        // Children are walked in lockstep. If a runs out first while b still has a child, the
        // leftover childB makes the check after the loop return false.
        Node childA = a.first;
        Node childB = b.first;
        while (childA != null) {
            if (!isEqualNode(childA, childB)) {
                return false;
            }

            childA = childA.next;
            childB = childB.next;
        }

        if (childB != null) {
            return false;
        }

        return true;
    }

    /**
     * Throws hierarchyRequestError or notFoundError and returns normally only when node may be
     * placed under parent before child, with child null meaning append. The checks run in order:
     * parent kind, cycle, ownership of child, node kind, misplaced text or doctype, then the
     * single-element and single-doctype rules for documents.
     */
    private static void ensurePreInsertionValidity(Node node, Node parent, Node child) {
        // Only documents, fragments and elements may receive children.
        if ((parent.getNodeType() & 0xffff) != DOCUMENT_NODE && (parent.getNodeType() & 0xffff) != DOCUMENT_FRAGMENT_NODE && (parent.getNodeType() & 0xffff) != ELEMENT_NODE) {
            throw DOMExceptions.hierarchyRequestError();
        }

        // Fails when node is parent itself or one of parent's ancestors, which would create a
        // cycle. Example: inserting a div into its own child span walks span, then div, finds the
        // node and throws.
        if (containsIncludingHostElements(node, parent)) {
            throw DOMExceptions.hierarchyRequestError();
        }

        // The reference child, when given, must currently be a child of parent.
        if (child != null && child.parent != parent) {
            throw DOMExceptions.notFoundError();
        }

        // Only these six kinds may be inserted; attributes, documents and the remaining kinds are
        // rejected.
        if ((node.getNodeType() & 0xffff) != DOCUMENT_FRAGMENT_NODE && (node.getNodeType() & 0xffff) != DOCUMENT_TYPE_NODE && (node.getNodeType() & 0xffff) != ELEMENT_NODE && (node.getNodeType() & 0xffff) != TEXT_NODE && (node.getNodeType() & 0xffff) != PROCESSING_INSTRUCTION_NODE && (node.getNodeType() & 0xffff) != COMMENT_NODE) {
            throw DOMExceptions.hierarchyRequestError();
        }

        // Text may not sit directly under a document, and a doctype may sit only under a document.
        if ((node.getNodeType() == Node.TEXT_NODE && parent.getNodeType() == Node.DOCUMENT_NODE) || (node.getNodeType() == Node.DOCUMENT_TYPE_NODE && (parent.getNodeType() & 0xffff) != Node.DOCUMENT_NODE)) {
            throw DOMExceptions.hierarchyRequestError();
        }

        // A document may hold at most one element and one doctype, and the doctype must come
        // before the element.
        if (parent.getNodeType() == DOCUMENT_NODE) {
            if (node.getNodeType() == DOCUMENT_FRAGMENT_NODE) {
                // A fragment bringing more than one element, or any text, is rejected. A fragment
                // with one element fails when the document already has an element, or when the
                // insertion point is the doctype or sits directly before it.
                if (node.hasMultipleChildrenOfType(ELEMENT_NODE) || node.hasChildOfType(TEXT_NODE)) {
                    throw DOMExceptions.hierarchyRequestError();
                } else if (node.hasChildOfType(ELEMENT_NODE) && (parent.hasChildOfType(ELEMENT_NODE)
                        || TypeChecks.isNodeType(child, Node.DOCUMENT_TYPE_NODE) || (child != null && TypeChecks.isNodeType(child.next, Node.DOCUMENT_TYPE_NODE)))) {
                    throw DOMExceptions.hierarchyRequestError();
                }
            } else if (node.getNodeType() == ELEMENT_NODE) {
                // A lone element gets the same test as a one-element fragment: no existing element
                // and no insertion at or just before the doctype.
                if (parent.hasChildOfType(ELEMENT_NODE) || TypeChecks.isNodeType(child, Node.DOCUMENT_TYPE_NODE) || (child != null && TypeChecks.isNodeType(child.next, Node.DOCUMENT_TYPE_NODE))) {
                    throw DOMExceptions.hierarchyRequestError();
                }
            } else if (node.getNodeType() == DOCUMENT_TYPE_NODE) {
                // A doctype fails when the document already has one, when an element precedes the
                // insertion point, or when it would be appended after an existing element.
                if ((parent.hasChildOfType(Node.DOCUMENT_TYPE_NODE))
                        || ((child != null && TypeChecks.isNodeType(child.previous, Node.ELEMENT_NODE))
                        || (child == null && parent.hasChildOfType(Node.ELEMENT_NODE)))) {
                    throw DOMExceptions.hierarchyRequestError();
                }
            }
        }
    }

    /**
     * Validates, picks a reference child, asks the parent's document to adopt the node, then links
     * it with a mutation record; the inserted node is returned.
     */
    private static Node preInsert(Node node, Node parent, Node child) {
        ensurePreInsertionValidity(node, parent, child);

        Node referenceChild = child;

        // When the reference child is the node being inserted, its next sibling becomes the anchor
        // instead. Example: insertBefore(b, b) among a, b, c anchors on c, so b ends up between a
        // and c again.
        if (referenceChild == node) {
            referenceChild = node.next;
        }

        // Adoption is requested before linking, so the node's owner document is set by the time
        // insert runs.
        parent.nodeDocument.adoptNode(node);

        insert(node, parent, referenceChild, false);

        return node;
    }

    /**
     * Inserts node, or every child of a fragment, before child or at the end when child is null. A
     * fragment is emptied first with a single removal record queued on the fragment; each moved
     * node then triggers the context's insertion hook, and one added-nodes record on parent
     * follows unless suppressObservers is set.
     */
    private static void insert(Node node, Node parent, Node child, boolean suppressObservers) {
        int count = node.getNodeType() == DOCUMENT_FRAGMENT_NODE ? node.children.getLength() : 1;
        // The array is a snapshot taken before the fragment is emptied, so the loops below still
        // see every child after the fragment's live list becomes empty.
        Node[] nodes = node.getNodeType() == DOCUMENT_FRAGMENT_NODE ? ((DocumentFragment) node).getChildNodes().toArray() : new Node[]{node};

        if (node.getNodeType() == DOCUMENT_FRAGMENT_NODE) {
            for (Node innerNode : nodes) {
                remove(innerNode, node, true);
            }

            HtmlContext context = node.nodeDocument.getContext();
            context.queueMutationRecord(node, MutationRecord.EMPTY_NODES, SystemArray.asGenericList(nodes), null, null);
        }

        // Captured before linking, because appending changes parent.last; the record needs the
        // sibling that preceded the new nodes.
        Node previousSibling = child == null ? parent.last : child.previous;

        // Each node goes before the same anchor in array order, which keeps the fragment's order.
        // Example: fragment [x, y] before c gives x, y, c.
        for (Node innerNode : nodes) {
            if (child == null) {
                parent.children.append(innerNode);
            } else {
                parent.children.insertBefore2(innerNode, child);
            }

            // The test reads the node argument's kind; a single text node tells the context that
            // the parent's child text changed.
            if (node.getNodeType() == TEXT_NODE) {
                HtmlContext.current().onChildTextChanged(parent);
            }

            HtmlContext.current().onInserted(innerNode);
        }

        if (!suppressObservers) {
            HtmlContext context = node.nodeDocument.getContext();
            context.queueMutationRecord(parent, SystemArray.asGenericList(nodes), MutationRecord.EMPTY_NODES, previousSibling, child);
        }

        // The flag goes on the node argument itself; for a fragment that is the fragment object,
        // not the children it moved.
        node.flags.set(NodeFlags.CONNECTED);
    }

    /**
     * Replaces child with node under parent and returns child. The checks mirror
     * ensurePreInsertionValidity, except that the element or doctype being replaced may itself be
     * the existing one, and child is required, never null.
     */
    private static Node replace(Node child, Node node, Node parent) {
        if ((parent.getNodeType() & 0xffff) != Node.DOCUMENT_NODE && (parent.getNodeType() & 0xffff) != Node.DOCUMENT_FRAGMENT_NODE && (parent.getNodeType() & 0xffff) != Node.ELEMENT_NODE) {
            throw DOMExceptions.hierarchyRequestError();
        }

        if (containsIncludingHostElements(node, parent)) {
            throw DOMExceptions.hierarchyRequestError();
        }

        if (child.parent != parent) {
            throw DOMExceptions.notFoundError();
        }

        if ((node.getNodeType() & 0xffff) != Node.DOCUMENT_FRAGMENT_NODE && (node.getNodeType() & 0xffff) != Node.DOCUMENT_TYPE_NODE && (node.getNodeType() & 0xffff) != Node.ELEMENT_NODE && (node.getNodeType() & 0xffff) != Node.TEXT_NODE && (node.getNodeType() & 0xffff) != Node.PROCESSING_INSTRUCTION_NODE && (node.getNodeType() & 0xffff) != Node.COMMENT_NODE) {
            throw DOMExceptions.hierarchyRequestError();
        }

        if ((node.getNodeType() == Node.TEXT_NODE && parent.getNodeType() == Node.DOCUMENT_NODE) || (node.getNodeType() == Node.DOCUMENT_TYPE_NODE && (parent.getNodeType() & 0xffff) != Node.DOCUMENT_NODE)) {
            throw DOMExceptions.hierarchyRequestError();
        }

        if (parent.getNodeType() == Node.DOCUMENT_NODE) {
            if (node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
                if (node.hasMultipleChildrenOfType(Node.ELEMENT_NODE) || node.hasChildOfType(Node.TEXT_NODE)) {
                    throw DOMExceptions.hierarchyRequestError();
                } else if (node.hasChildOfType(Node.ELEMENT_NODE) && (parent.hasChildOfType(Node.ELEMENT_NODE) && parent.getChildOfType(Node.ELEMENT_NODE) != child
                        || TypeChecks.isNodeType(child.next, Node.DOCUMENT_TYPE_NODE))) {
                    throw DOMExceptions.hierarchyRequestError();
                }
            } else if (node.getNodeType() == Node.ELEMENT_NODE) {
                if ((parent.hasChildOfType(Node.ELEMENT_NODE) && parent.getChildOfType(Node.ELEMENT_NODE) != child) || (TypeChecks.isNodeType(child.next, Node.DOCUMENT_TYPE_NODE))) {
                    throw DOMExceptions.hierarchyRequestError();
                }
            } else if (node.getNodeType() == Node.DOCUMENT_TYPE_NODE) {
                // A doctype replacement fails when another doctype exists or an element precedes
                // the replaced child.
                if ((parent.hasChildOfType(Node.DOCUMENT_TYPE_NODE) && parent.getChildOfType(Node.DOCUMENT_TYPE_NODE) != child) || (TypeChecks.isNodeType(child.previous, Node.ELEMENT_NODE))) {
                    throw DOMExceptions.hierarchyRequestError();
                }
            }
        }

        // The anchor is the node after the replaced child, unless that is the node being moved in,
        // in which case its own next sibling is used. Example: a, child, node, d anchors on d.
        Node referenceChild = child.next;

        if (referenceChild == node) {
            referenceChild = node.next;
        }

        // Read before adoption and removal, because both can change the links around child.
        Node previousSibling = child.previous;
        parent.nodeDocument.adoptNode(node);

        IGenericList removedNodes = MutationRecord.EMPTY_NODES;

        // If child has no parent at this point, no removal is recorded and nothing is unlinked.
        if (child.parent != null) {
            removedNodes = SystemArray.asGenericList(new Node[]{child});
            remove(child, parent, true);
        }

        // Snapshot of the added nodes taken before insert empties a fragment.
        Node[] addedNodes = node.getNodeType() == DOCUMENT_FRAGMENT_NODE ? ((DocumentFragment) node).getChildNodes().toArray() : new Node[]{node};

        // Removal and insertion both run with observers suppressed so that one record below
        // reports both, with the old previous sibling and the anchor as neighbours.
        insert(node, parent, referenceChild, true);

        HtmlContext context = node.nodeDocument.getContext();
        context.queueMutationRecord(parent, SystemArray.asGenericList(addedNodes), removedNodes, previousSibling, referenceChild);

        return child;
    }

    /**
     * Throws notFoundError for a null child or one under a different parent; otherwise removes it
     * with a mutation record and returns it.
     */
    private static Node preRemove(Node child, Node parent) {
        if (child == null || child.parent != parent) {
            throw DOMExceptions.notFoundError();
        }

        remove(child, parent, false);
        return child;
    }

    /**
     * Unlinks node from parent and runs the side effects in a fixed order: document iterators, the
     * context's removal hook, transient observers, the mutation record, the text-change hook, and
     * finally clearing CONNECTED.
     */
    private static void remove(Node node, Node parent, boolean suppressObservers) {
        // The document's iterators are told before unlinking, while node still has its parent and
        // siblings.
        parent.nodeDocument.getIterators().onNodeRemoved(node);
        // Both siblings are saved now because remove2 clears node's links; the record reports them
        // as the neighbours of the gap.
        Node oldPreviousSibling = node.previous;
        Node oldNextSibling = node.next;
        parent.children.remove2(node);

        HtmlContext.current().onRemoved(node, parent);

        // This walk starts at the old parent, because remove2 has already set node.parent to null.
        // Subtree observers on the parent and its ancestors give the removed node transient copies.
        Iterator iterator = AncestorIterable.ancestorsOf(parent).iterator();
        try {
            while (iterator.hasNext()) {
                Node ancestor = (Node) iterator.next();
                // Matching observers are collected first and added in a second pass.
                // addTransientObserver writes to the removed node's list, so the scan of the
                // ancestor's list is kept apart from the additions.
                GenericList matches = new GenericList<>();
                Iterator observerIterator = ancestor.getRegisteredObservers().iterator();
                try {
                    while (observerIterator.hasNext()) {
                        RegisteredObserverList.RegisteredObserver registeredObserver = (RegisteredObserverList.RegisteredObserver) observerIterator.next();
                        if (registeredObserver.options.getSubtree()) {
                            matches.addItem(registeredObserver);
                        }
                    }
                } finally {
                    if (TypeHelper.isInstance(observerIterator, Disposable.class)) {
                        ((Disposable) observerIterator).dispose();
                    }
                }

                Iterator matchIterator = matches.iterator();
                try {
                    while (matchIterator.hasNext()) {
                        RegisteredObserverList.RegisteredObserver registeredObserver = (RegisteredObserverList.RegisteredObserver) matchIterator.next();
                        node.getRegisteredObservers().addTransientObserver(registeredObserver.observer, registeredObserver.options.Clone(), registeredObserver);
                    }
                } finally {
                    if (TypeHelper.isInstance(matchIterator, Disposable.class)) {
                        ((Disposable) matchIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Callers that report a combined record (insert for fragments, replace, replaceAll) pass
        // true here.
        if (!suppressObservers) {
            HtmlContext context = parent.nodeDocument.getContext();
            context.queueMutationRecord(parent, MutationRecord.EMPTY_NODES, SystemArray.asGenericList(new Node[]{node}), oldPreviousSibling, oldNextSibling);
        }

        // Only text removals change the parent's child text, so only they trigger this hook.
        if (node.getNodeType() == TEXT_NODE) {
            HtmlContext.current().onChildTextChanged(parent);
        }

        node.flags.clear(NodeFlags.CONNECTED);
    }

    /**
     * Replaces every child of parent with node, or with a fragment's children, or with nothing
     * when node is null. No hierarchy checks run here. All removals and the insert are silent, and
     * one record lists both the old children and the new nodes.
     */
    public static void replaceAll(Node node, Node parent) {
        if (node != null) {
            parent.nodeDocument.adoptNode(node);
        }

        // Both lists are snapshots, taken before the removals and the insert empty the live child
        // lists.
        Node[] removedNodes = parent.children.toArray();
        IGenericList addedNodes = node == null ? MutationRecord.EMPTY_NODES : SystemArray.asGenericList(node.getNodeType() == DOCUMENT_FRAGMENT_NODE ? node.children.toArray() : new Node[]{node});

        // Always removing the current first child drains the list without holding an iterator over
        // links that remove2 is clearing.
        while (parent.first != null) {
            remove(parent.first, parent, true);
        }

        if (node != null) {
            insert(node, parent, null, true);
        }

        HtmlContext context = parent.nodeDocument.getContext();
        context.queueMutationRecord(parent, addedNodes, SystemArray.asGenericList(removedNodes), null, null);
    }

    /**
     * Returns true when the first argument is the second argument or any of its ancestors, since
     * the walk includes the start node. Example: (div, span) with span inside div yields span then
     * div and returns true.
     */
    private static boolean containsIncludingHostElements(Node parent, Node node) {
        Iterator iterator = AncestorIterable.ancestorsOf(node).iterator();
        try {
            while (iterator.hasNext()) {
                if ((Node) iterator.next() == parent) {
                    return true;
                }
            }

            return false;
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Copies node into document, which defaults to the node's own when null. Elements get their
     * attributes cloned and appended; other kinds are built from their data by the switch. The
     * clone's owner is then set, the context's clone hook runs, and when deep is true each child
     * is cloned recursively and appended.
     */
    public static Node deepClone(Node node, Document document, boolean deep) {
        if (document == null) {
            document = node.nodeDocument;
        }

        Node clone = null;

        if (node.getNodeType() == ELEMENT_NODE) {
            // Creation goes through the source node's document; the owner is overwritten to the
            // target document after the switch.
            clone = node.nodeDocument.createElementNS(((Element) node).getNamespaceURI(), node.getNodeName());

            Iterator iterator = ((Element) node).getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    // Each attribute comes back through this method and takes the ATTRIBUTE_NODE
                    // branch, which copies namespace, name and value.
                    Attr cloneAttr = (Attr) deepClone((Attr) iterator.next(), document, deep);
                    NamedNodeMap.append(cloneAttr, (Element) clone);
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        switch (node.getNodeType()) {
            case ELEMENT_NODE:
                break;
            case TEXT_NODE:
                clone = node.nodeDocument.createTextNode(((CharacterData) node).getData());
                break;
            case CDATA_SECTION_NODE:
                break;
            case ATTRIBUTE_NODE:
                Attr attr = (Attr) node;
                clone = node.nodeDocument.createAttributeNS(attr.getNamespaceURI(), attr.getNodeName());
                ((Attr) clone).setValue(attr.getValue());
                break;
            case PROCESSING_INSTRUCTION_NODE:
                ProcessingInstruction instruction = (ProcessingInstruction) node;
                clone = node.nodeDocument.createProcessingInstruction(instruction.getTarget(), instruction.getData());
                break;
            case DOCUMENT_TYPE_NODE:
                DocumentType doctype = (DocumentType) node;
                clone = node.nodeDocument.createDocumentType(doctype.getName(), doctype.getPublicId(), doctype.getSystemId(), doctype.getInternalSubset());
                break;
            case DOCUMENT_FRAGMENT_NODE:
                clone = node.nodeDocument.createDocumentFragment();
                break;
            case COMMENT_NODE:
                clone = node.nodeDocument.createComment(((CharacterData) node).getData());
                break;
            case DOCUMENT_NODE:
                Document document1 = (Document) node;
                // A cloned document takes the namespace of the source's document element.
                clone = document1.getImplementation().createDocument(document1.getDocumentElement().getNamespaceURI(), null, null);
                break;
            default:
                break;
        }

        if (clone != null) {
            // A cloned document owns itself and becomes the target document, so deep-cloned
            // descendants are owned by the new document, not the source.
            if (TypeChecks.isNodeType(clone, DOCUMENT_NODE)) {
                document = (Document) clone;
                clone.nodeDocument = document;
            } else {
                clone.nodeDocument = document;
            }
        }

        HtmlContext.current().onCloned(clone, node, document, deep);

        if (deep) {
            // Children are linked straight through ChildNodeList, so no validity checks, adoption,
            // insertion hooks or mutation records apply to cloned subtrees.
            for (Node child : node.children) {
                clone.children.append(deepClone(child, document, deep));
            }
        }

        return clone;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Owns all changes to the first, last, previous, next and parent links below.
     */
    private ChildNodeList children;

    /**
     * Null when there are no children; first and last are the same node when there is exactly one.
     */
    private Node first;

    private Node last;

    /**
     * Null at either end of the sibling chain and after remove2 detaches the node.
     */
    private Node previous;

    private Node next;

    /**
     * Set by ChildNodeList on linking and cleared by remove2; also writable through setParentNode.
     */
    protected Node parent;

    public RegisteredObserverList getRegisteredObservers() {
        return registeredObservers;
    }

    /**
     * Observers registered on this node; remove adds transient copies here of the subtree
     * observers found on the old ancestors.
     */
    private RegisteredObserverList registeredObservers;

    private void setRegisteredObservers(RegisteredObserverList value) {
        registeredObservers = value;
    }

    /**
     * Flag values come from a shared registry filled once in the static block; each flag's value
     * is decided by the order of the register calls, not by field order. The registry is kept in
     * pendingBuilder so every no-argument constructor reuses it.
     */
    public static class NodeFlags extends FlagSet {
        public static final int NODE_FIRST_CHILD;
        public static final int NODE_READ_ONLY;
        public static final int DETACHED;
        public static final int SUPPRESS_OBSERVERS;
        public static final int OBSERVER_SUPPRESSED;
        public static final int DIRTY_VALUE_FLAG;
        public static final int DIRTY_CHECKEDNESS_FLAG;
        public static final int CONNECTED;
        public static final int NODE_IS_SHAPE;
        public static final int NODE_IS_TEXT_CONTENT;
        public static final int NODE_IS_CONTAINER;
        public static final int NODE_IS_GRAPHICS;
        public static final int NODE_IS_DESCRIPTIVE_ELEMENT;
        public static final int NODE_NEVER_RENDERED;
        public static final int DELAYS_THE_LOAD_EVENT;
        public static final int READY_FOR_POST_LOAD_TASKS;
        public static final int COMPLETELY_LOADED;
        private static AtomicReference<FlagSet.Registry> pendingBuilder = new AtomicReference<FlagSet.Registry>(null);

        static {
            FlagSet.Registry builder = new FlagSet.Registry();
            NODE_FIRST_CHILD = builder.register("NODE_FIRST_CHILD");
            NODE_READ_ONLY = builder.register("NODE_READ_ONLY");
            DETACHED = builder.register("DETACHED");
            SUPPRESS_OBSERVERS = builder.register("SUPPRESS_OBSERVERS");
            OBSERVER_SUPPRESSED = builder.register("OBSERVER_SUPPRESSED");
            CONNECTED = builder.register("CONNECTED");
            DIRTY_VALUE_FLAG = builder.register("DIRTY_VALUE_FLAG");
            DIRTY_CHECKEDNESS_FLAG = builder.register("DIRTY_CHECKEDNESS_FLAG");
            NODE_IS_SHAPE = builder.register("NODE_IS_SHAPE");
            NODE_IS_TEXT_CONTENT = builder.register("NODE_IS_TEXT_CONTENT");
            NODE_IS_CONTAINER = builder.register("NODE_IS_CONTAINER");
            NODE_IS_GRAPHICS = builder.register("NODE_IS_GRAPHICS");
            NODE_IS_DESCRIPTIVE_ELEMENT = builder.register("NODE_IS_DESCRIPTIVE_ELEMENT");
            NODE_NEVER_RENDERED = builder.register("NODE_NEVER_RENDERED");
            DELAYS_THE_LOAD_EVENT = builder.register("DELAYS_THE_LOAD_EVENT");
            READY_FOR_POST_LOAD_TASKS = builder.register("READY_FOR_POST_LOAD_TASKS");
            COMPLETELY_LOADED = builder.register("COMPLETELY_LOADED");
            pendingBuilder.set(builder);
        }

        protected NodeFlags(FlagSet.Registry builder) {
            super(builder);
        }

        /**
         * Reads the registry saved by the static initializer, which runs before any instance can
         * be built.
         */
        public NodeFlags() {
            super(pendingBuilder.get());
        }

        // Counts outstanding load-event delays; only this flag is counted.
        private AtomicInteger delayCount = new AtomicInteger();

        /**
         * Each setFlag of DELAYS_THE_LOAD_EVENT must be matched by a clearFlag. Example: set
         * twice, cleared once leaves the count at 1 and the flag set; the second clear brings it
         * to 0 and clears it.
         */
        public void setFlag(int flag) {
            if (flag == DELAYS_THE_LOAD_EVENT) {
                delayCount.incrementAndGet();
            }

            set(flag);
        }

        // Clears DELAYS_THE_LOAD_EVENT once the last delay is released; other flags are ignored.
        public void clearFlag(int flag) {
            if (flag == DELAYS_THE_LOAD_EVENT) {
                if (delayCount.decrementAndGet() == 0) {
                    clear(flag);
                }
            }
        }
    }

    /**
     * Each iterator call builds a fresh AncestorIterator through the factory, so the same iterable
     * can be walked more than once.
     */
    private static class AncestorIterable implements IEnumerable<Node> {
        private ValueFactory<Enumerator<Node>> iteratorFactory;

        private AncestorIterable(ValueFactory<Enumerator<Node>> iteratorFactory) {
            this.iteratorFactory = iteratorFactory;
        }

        public static IEnumerable<Node> ancestorsOf(Node node) {
            return new AncestorIterable(new ValueFactory<Enumerator<Node>>() {
                public Enumerator<Node> createIterator() {
                    return new AncestorIterator(node);
                }

                @Override
                public Enumerator<Node> invoke() {
                    return createIterator();
                }

            });
        }

        @Override
        public Enumerator<Node> iterator() {
            return iteratorFactory.invoke();
        }

        // Yields the start node first, then each ancestor up to the root.
        private static class AncestorIterator implements Enumerator {
            private final Node startNode;
            private Node current;

            public AncestorIterator(Node startNode) {
                this.startNode = startNode;
            }

            @Override
            public void dispose() {
            }

            @Override
            public boolean hasNext() {
                // hasNext does the advancing and next only returns the current node, so callers
                // must call hasNext before every next.
                if (current == null) {
                    current = startNode;
                    return true;
                } else if (current.parent != null) {
                    current = current.parent;
                    return true;
                }

                return false;
            }

            @Override
            public void reset() {
                current = null;
            }

            public Node getCurrent() {
                return current;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next() {
                return getCurrent();
            }
        }
    }

    /**
     * Kind code matching one of the constants above; the mutation and equality algorithms branch
     * on it.
     */
    @DOMNameAttribute(name = "nodeType")
    public abstract int getNodeType();

    private String localName;

    @DOMNameAttribute(name = "localName")
    public String getLocalName() {
        return localName;
    }

    @DOMNameAttribute(name = "localName")
    protected void setLocalName(String value) {
        localName = value;
    }

    private String namespaceURI;

    @DOMNameAttribute(name = "namespaceURI")
    @DOMNullableAttribute
    public String getNamespaceURI() {
        return namespaceURI;
    }

    @DOMNameAttribute(name = "namespaceURI")
    @DOMNullableAttribute
    protected void setNamespaceURI(String value) {
        namespaceURI = value;
    }

    private String prefix;

    @DOMNameAttribute(name = "prefix")
    @DOMNullableAttribute
    public String getPrefix() {
        return prefix;
    }

    @DOMNameAttribute(name = "prefix")
    @DOMNullableAttribute
    public void setPrefix(String value) {
        prefix = value;
    }

    @DOMNameAttribute(name = "nodeName")
    public abstract String getNodeName();

    @DOMNameAttribute(name = "baseURI")
    public String getBaseURI() {
        // Delegates to the owning document, giving null only when there is no owner.
        return nodeDocument == null ? null : nodeDocument.getBaseURI();
    }

    @DOMNameAttribute(name = "ownerDocument")
    @DOMNullableAttribute
    public Document getOwnerDocument() {
        return nodeDocument;
    }

    @DOMNameAttribute(name = "parentNode")
    @DOMNullableAttribute
    public Node getParentNode() {
        return parent;
    }

    public void setParentNode(Node parent) {
        this.parent = parent;
    }

    @DOMNameAttribute(name = "parentElement")
    @DOMNullableAttribute
    public Element getParentElement() {
        // Null when the parent is missing or is not an element, such as a document or fragment.
        if (parent == null) {
            return null;
        } else if (parent.getNodeType() == ELEMENT_NODE) {
            return TypeHelper.asType(parent, Element.class);
        }

        return null;
    }

    @DOMNameAttribute(name = "hasChildNodes")
    public boolean hasChildNodes() {
        // Checks the head link directly instead of counting children.
        return first != null;
    }

    @DOMNameAttribute(name = "childNodes")
    public NodeList getChildNodes() {
        return children;
    }

    @DOMNameAttribute(name = "firstChild")
    public Node getFirstChild() {
        return first;
    }

    @DOMNameAttribute(name = "lastChild")
    public Node getLastChild() {
        return last;
    }

    @DOMNameAttribute(name = "previousSibling")
    public Node getPreviousSibling() {
        return previous;
    }

    @DOMNameAttribute(name = "nextSibling")
    public Node getNextSibling() {
        return next;
    }

    /**
     * Base returns null and hasAttributes false; code here that handles elements calls
     * getAttributes on them and uses the result as non-null.
     */
    @DOMNameAttribute(name = "attributes")
    public NamedNodeMap getAttributes() {
        return null;
    }

    @DOMNameAttribute(name = "hasAttributes")
    public boolean hasAttributes() {
        return false;
    }

    /**
     * Base nodes carry no value; reading gives null and writing does nothing.
     */
    @DOMNameAttribute(name = "nodeValue")
    public String getNodeValue() {
        return null;
    }

    @DOMNameAttribute(name = "nodeValue")
    public void setNodeValue(String value) {
    }

    /**
     * Base has no text content: the getter returns null and the setter ignores its input.
     */
    @DOMNameAttribute(name = "textContent")
    public String getTextContent() {
        return null;
    }

    @DOMNameAttribute(name = "textContent")
    public void setTextContent(String value) {
    }

    @MemberName(name = "ChildNodesInternal")
    public final NodeList getChildNodesInternal() {
        return children;
    }

    /**
     * Walks every text node below this one; whatToShow 4 is the DOM SHOW_TEXT mask. Empty text
     * nodes are removed, and each remaining one absorbs the data of the text siblings directly
     * after it. Example: "a", "b", "c" become one node "abc".
     */
    @DOMNameAttribute(name = "normalize")
    public void normalize() {
        ITreeWalker walker = nodeDocument.createTreeWalker(this, 4L, null);

        while (walker.nextNode() != null) {
            Text node = (Text) walker.getCurrentNode();
            int len = node.getLength();

            if (len == 0) {
                node.parent.removeChild(node);
                continue;
            }

            // Following text is gathered first and appended once at the end through replaceData,
            // not once per sibling.
            TextBuilder2 s = new TextBuilder2();
            Node next = node.getNextSibling();

            while (next != null && next.getNodeType() == TEXT_NODE) {
                Text text = (Text) next;
                s.append(text.getData());
                len += text.getLength();
                node.parent.removeChild(next);
                // The next sibling is read again after each removal because removeChild unlinks
                // the old one.
                next = node.getNextSibling();
            }

            node.replaceData(node.getLength(), 0, s.toString());
        }
    }

    @DOMNameAttribute(name = "cloneNode")
    public Node cloneNode(@DOMParameterAttribute(name = "deep", optional = true) boolean deep) {
        return Node.deepClone(this, null, deep);
    }

    @DOMNameAttribute(name = "isEqualNode")
    public boolean isEqualNode(@DOMNullableAttribute Node otherNode) {
        return Node.isEqualNode(this, otherNode);
    }

    @DOMNameAttribute(name = "isSameNode")
    public boolean isSameNode(Node otherNode) {
        // Identity only; use isEqualNode for structural equality.
        return ObjectHelper.referenceEquals(this, otherNode);
    }

    @DOMNameAttribute(name = "compareDocumentPosition")
    private short compareDocumentPosition(Node other) {
        throw new NotSupportedException3();
    }

    @DOMNameAttribute(name = "lookupPrefix")
    public String lookupPrefix(@DOMNullableAttribute String namespaceURI) {
        // All three namespace queries delegate to NamespaceLookup with this node as the starting
        // point.
        return NamespaceLookup.lookupPrefix(this, namespaceURI);
    }

    @Override
    @DOMNameAttribute(name = "lookupNamespaceURI")
    public String lookupNamespaceURI(@DOMNullableAttribute String prefix) {
        return NamespaceLookup.lookupNamespaceURI(this, prefix);
    }

    @DOMNameAttribute(name = "isDefaultNamespace")
    public boolean isDefaultNamespace(@DOMNullableAttribute String namespaceURI) {
        return NamespaceLookup.isDefaultNamespace(this, namespaceURI);
    }

    @DOMNameAttribute(name = "insertBefore")
    public Node insertBefore(Node x, @DOMNullableAttribute Node y) {
        return preInsert(x, this, y);
    }

    @DOMNameAttribute(name = "replaceChild")
    public Node replaceChild(Node x, @DOMNullableAttribute Node y) {
        return replace(y, x, this);
    }

    @DOMNameAttribute(name = "removeChild")
    public Node removeChild(Node x) {
        return preRemove(x, this);
    }

    @DOMNameAttribute(name = "appendChild")
    public Node appendChild(Node node) {
        preInsert(node, this, null);
        return node;
    }

    @Override
    protected void dispose(boolean disposing) {
        Node node = first;
        while (node != null) {
            node.dispose();
            node = node.next;
        }

        super.dispose(disposing);
    }

    /**
     * Compares the raw kind code, unmasked, against each child and stops at the first match.
     */
    private boolean hasChildOfType(int nodeType) {
        Node child = first;
        while (child != null) {
            if (child.getNodeType() == nodeType) {
                return true;
            }

            child = child.next;
        }

        return false;
    }

    /**
     * Returns the first child of the kind, or null; replace uses it to see whether the existing
     * element or doctype is the child being replaced.
     */
    private Node getChildOfType(int nodeType) {
        Node child = first;
        while (child != null) {
            if (child.getNodeType() == nodeType) {
                return child;
            }

            child = child.next;
        }

        return null;
    }

    /**
     * Stops at the second match. Example: children element, text, element returns true at the
     * third child.
     */
    private boolean hasMultipleChildrenOfType(int nodeType) {
        boolean hasChild = false;
        Node child = first;
        while (child != null) {
            if (child.getNodeType() == nodeType) {
                if (hasChild) {
                    return true;
                } else {
                    hasChild = true;
                }
            }

            child = child.next;
        }
        return false;
    }

    @Override
    public String toString() {
        // Shows the node name and the node value in quotes; for the base class the value is null.
        return StringHelper.format("{0}, Value=\"{1}\"", new Object[]{getNodeName(), getNodeValue()});
    }

    /**
     * No count is stored, so getLength and get_Item walk the chain on each call and cost time
     * linear in the number of children.
     */
    private static class ChildNodeList extends NodeList {
        private final Node owner;

        public ChildNodeList(Node owner) {
            this.owner = owner;
        }

        /**
         * The node is expected to have no links, as remove2 leaves it; this method links its
         * previous pointer but never resets its next.
         */
        public void append(Node node) {
            if (owner.first == null) {
                owner.first = node;
                owner.last = node;
            } else {
                Node last = owner.last;
                last.next = node;
                node.previous = last;

                owner.last = node;
            }

            node.parent = owner;
        }

        /**
         * The sibling must be a child of owner; owner.last does not change because the new node
         * always goes before an existing child.
         */
        public void insertBefore2(Node node, Node sibling) {
            Node previous = sibling.previous;

            node.previous = previous;
            node.next = sibling;

            if (previous != null) {
                previous.next = node;
            } else {
                owner.first = node;
            }

            sibling.previous = node;
            node.parent = owner;
        }

        /**
         * Updates the owner's head and tail when node sits at either end, splices its neighbours
         * together, then clears all of node's links so it can be linked elsewhere.
         */
        public void remove2(Node node) {
            if (owner.first == node) {
                owner.first = node.next;
            }

            if (owner.last == node) {
                owner.last = node.previous;
            }

            if (node.previous != null) {
                node.previous.next = node.next;
            }

            if (node.next != null) {
                node.next.previous = node.previous;
            }

            node.next = null;
            node.previous = null;
            node.parent = null;
        }

        @Override
        public Node get_Item(int index) {
            // Negative indexes and indexes past the end both give null. Example: index 2 on [a, b]
            // counts down to 0 after b and then runs off the end.
            if (index < 0) {
                return null;
            }

            Node node = owner.first;
            while (node != null) {
                if (index == 0) {
                    return node;
                }

                index--;
                node = node.next;
            }

            return null;
        }

        @Override
        public int getLength() {
            int count = 0;
            Node node = owner.first;

            while (node != null) {
                count++;
                node = node.next;
            }

            return count;
        }

        @Override
        public Enumerator<Node> iterator() {
            return new ChildIterator(owner);
        }

        /**
         * Like AncestorIterator, hasNext advances and next returns the current child. If the
         * current child is unlinked during iteration, remove2 has cleared its next, so the
         * iteration ends early.
         */
        private static class ChildIterator implements Enumerator {
            private Node owner;
            private Node current;

            public ChildIterator(Node owner) {
                this.owner = owner;
            }

            @Override
            public void dispose() {
                // Drops the owner reference; the iterator is not meant to be used afterwards.
                owner = null;
            }

            @Override
            public boolean hasNext() {
                if (current == null) {
                    this.current = owner.first;
                    if (this.current == null) {
                        return false;
                    }

                    return true;
                } else if (current.next == null) {
                    return false;
                } else {

                    current = current.next;
                    return true;
                }
            }

            @Override
            public void reset() {
                // Resetting to null makes the next hasNext start again from the owner's first
                // child.
                current = null;
            }

            public Node getCurrent() {
                return current;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next() {
                return getCurrent();
            }
        }
    }
}
