/*
 * Abstract base for nodes of a formatting-object tree built while parsing. Root, context,
 * document, fonts and root node are found by delegating up the parent chain, so a topmost subclass
 * must answer them itself. Parsing callbacks (attributes, properties, characters, child attach and
 * finish) are no-op hooks here. Problems are reported through a ContextHandler taken from the
 * document options. applyChildren walks the children exposed by getVisitor and threads a NodeStack
 * of LayoutHint entries through them. A hint may be pushed before and after a node's children.
 */
package com.aspose.python.pdf.internal.parsing;

import com.aspose.python.pdf.internal.collections.NodeStack;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.internal.fonts.FontInfo;
import com.aspose.python.pdf.internal.image.ImageInfo;
import com.aspose.python.pdf.internal.image.ImageNamespaces;
import com.aspose.python.pdf.internal.issues.IssueContext;
import com.aspose.python.pdf.internal.layout.LayoutHint;
import com.aspose.python.pdf.internal.metrics.FontMetrics;
import com.aspose.python.pdf.internal.model.QName;
import com.aspose.python.pdf.internal.opf.TreeNode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.drawing3.Resource;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.xml.Attribute;
import com.aspose.python.pdf.internal.html.window.Location;
import com.aspose.python.pdf.internal.xml.LocationAdapter;

public abstract class FoNode implements Cloneable {
    /**
     * namespacePrefix maps this namespace to "fo", and reportFoError uses it as the namespace for
     * its messages.
     */
    protected static final String foNamespace = "http://www.w3.org/1999/XSL/Format";
    protected static final String foxNamespace = "http://xmlgraphics.apache.org/fop/extensions";

    /**
     * Traversal view over a node's children; the base class returns null, and applyChildrenTo then
     * visits nothing.
     */
    public interface NodeVisitor extends TreeNode<FoNode> {
        ElementName getQName();

        FoNode getNextSibling();
        FoNode getPreviousSibling();
        FoNode getFirstChild();
        FoNode getLastChild();
    }

    public FoNode parent;
    /** Sibling links: index 0 is the previous sibling, index 1 the next one. */
    public FoNode[] children;
    /**
     * Stays null until setLocation receives a non-null value; formatLocation renders null as
     * "Unknown location".
     */
    public Location location;

    protected FoNode(FoNode parent) {
        this.parent = parent;
    }

    /**
     * The copy is shallow and gets the new parent; clearing the sibling array keeps it from
     * sharing link slots with the original.
     */
    public FoNode copyWithParent(FoNode parent, boolean copyChildren) {
        FoNode copy = (FoNode)clone();
        copy.parent = parent;
        copy.children = null;
        return copy;
    }

    @Override
    protected Object clone() { return cloneNode(); }

    public void setHandler(FoHandler handler) {}

    /**
     * A null argument leaves any earlier location unchanged; otherwise the location is wrapped in
     * a LocationAdapter.
     */
    public void setLocation(Location location) {
        if (location != null)
            this.location = new LocationAdapter(location);
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Recurses until a node that overrides this; on a node whose parent is null and that does not
     * override it, the call throws NullPointerException.
     */
    public FoRoot getRoot() { return parent.getRoot(); }

    public FoContext getContext() { return parent.getContext(); }

    protected boolean isEmptyContext() { return getContext().isEmpty(); }

    public Document getDocument() {
        return getRoot().getDocument();
    }

    public void handleAttribute(String name, Location location, Attribute attribute, FoHandler handler) { }

    FoHandler createHandler(FoHandler parent, FoRoot root) { return null; }

    public void handleProperty(Location location, String name, String value) { }

    public static void handlePropertyOf(FoNode node, Location location, String name, String value) {
        node.handleProperty(location, name, value);
    }

    protected void handleCharacters(char[] chars, int start, int length, FoHandler handlerEx, Location locationEx) { }

    /**
     * Package-level entry point for character data; it only forwards to the overridable hook.
     */
    void characters(char[] chars, int start, int length, FoHandler handlerEx, Location locationEx) {
        handleCharacters(chars, start, length, handlerEx, locationEx);
    }

    void flush() {}
    public void finish() { finishChild(); }

    void attachChild(FoNode child) { }
    public void addChild(FoNode child) { }
    public void finishChild() { }

    public FoNode getParent() { return parent; }

    public NodeVisitor getVisitor() { return null; }

    public NodeVisitor getVisitorFor(FoNode node) { return null; }

    /**
     * Placeholder text node holding the '\0' character.
     */
    public CharNode createEmptyText() { return new SimpleCharNode('\0'); }

    /**
     * Only four namespaces have short prefixes; any other URI, including null, yields null.
     */
    public static String namespacePrefix(String namespaceUri) {
        if (StringHelper.equals(namespaceUri, foNamespace))
            return "fo";
        if (StringHelper.equals(namespaceUri, foxNamespace))
            return "fox";
        if (StringHelper.equals(namespaceUri, ImageNamespaces.FOI_NAMESPACE))
            return "foi";
        if (StringHelper.equals(namespaceUri, SvgElementFactory.svgNamespace))
            return "svg";
        return null;
    }

    /**
     * Example: the fo namespace with "block" gives "fo:block"; an unknown URI "u" with "x" gives
     * the long form (Namespace URI: "u", Local Name: "x").
     */
    public static String formatQName(String namespaceUri, String localName) {
        String prefix = namespacePrefix(namespaceUri);
        if (prefix != null)
            return StringHelper.concat(new String[] {prefix, ":", localName});
        return StringHelper.concat(new String[] {"(Namespace URI: \"", namespaceUri, "\", ", "Local Name: \"",
                localName, "\")"
        });
    }

    /**
     * A handler is requested from ContextHandlerFactory on every report, using the current
     * document's options.
     */
    public ContextHandler getContextHandler() { return ContextHandlerFactory.create(getDocument().getOptions()); }

    protected void reportErrorProperty(Location locationEx, String namespaceUri, String localName) {
        reportError(locationEx, new QName(namespaceUri, localName));
    }

    protected void reportError(Location locationEx, QName messageEx) {
        getContextHandler().reportError(this, getQualifiedName(), messageEx, locationEx);
    }

    /**
     * The message text becomes the local part of a QName in the fo namespace.
     */
    protected void reportFoError(Location locationEx, String errorMessage) {
        reportError(locationEx, new QName(foNamespace, errorMessage));
    }

    protected void reportAttribute(Location locationEx, String value, String messageEx) {
        reportAttributeValue(locationEx, value, messageEx, false);
    }

    protected void reportAttributeValue(Location locationEx, String value, String messageEx, boolean isNumeric) {
        getContextHandler().reportValue(this, getQualifiedName(), value, messageEx, isNumeric, locationEx);
    }

    protected void reportNamedAttribute(Location locationEx, String namespaceUri, String message) {
        reportNamespacedProperty(locationEx, getQualifiedName(), namespaceUri, message, null);
    }

    /**
     * value2 is the namespace of the reported name; when it has a known prefix, the QName also
     * carries that prefix.
     */
    protected void reportNamespacedProperty(Location locationEx, String value1, String value2, String message,
            String value3) {
        String prefix = namespacePrefix(value2);
        QName name;
        if (prefix != null)
            name = new QName(value2, prefix, message);
        else
            name = new QName(value2, message);
        getContextHandler().reportProperty(this, value1, name, value3, locationEx);
    }

    /**
     * Uses the node's stored location, not a caller-supplied one, and reports the flag as false.
     */
    protected void reportText(String value) {
        getContextHandler().reportTextFlag(this, getQualifiedName(), value, false, location);
    }

    protected void reportTextFlag(String value1, boolean value2) {
        getContextHandler().reportTextFlag(this, getQualifiedName(), value1, value2, location);
    }

    protected void reportTextValue(String value) {
        getContextHandler().reportTextValue(this, getQualifiedName(), value, location);
    }

    static String formatErrorLocation(Location location) {
        return StringHelper.concat(new String[] {"Error(", formatLocation(location), "): "});
    }

    protected static String formatWarningLocation(Location location) {
        return StringHelper.concat(new String[] {"Warning(", formatLocation(location), "): "});
    }

    public static String formatLocation(Location location) {
        if (location == null)
            return "Unknown location";
        return StringHelper.concat(new String[] {Int32.toString(location.getLine()), "/",
                Int32.toString(location.getColumn())
        });
    }

    /**
     * Example: "Bad value" for a node with context "fo:block, location: 3/7" becomes "Bad value
     * (fo:block, location: 3/7)"; a null node returns the message unchanged.
     */
    public static String appendNodeContext(String message, FoNode node) {
        if (node != null) {
            TextBuilder2 buff = new TextBuilder2(message);
            buff.append(" (").append(node.describeContext()).append(")");
            return buff.toString();
        }
        return message;
    }

    /**
     * Builds the name part first, then the location if there is one, otherwise quoted text
     * content, otherwise a fixed fallback phrase.
     */
    public String describeContext() {
        TextBuilder2 buff = new TextBuilder2();
        if (getLocalName() != null) {
            buff.append(getQualifiedName());
            buff.append(", ");
        }
        if (location != null) {
            buff.append("location: ");
            buff.append(formatLocation(location));
        } else {
            String text = getTextContent();
            if (text != null) {
                buff.append("\"");
                buff.append(text);
                buff.append("\"");
            } else
                buff.append("no context info available");
        }
        // Caps the description at 80 characters by cutting off the tail.
        if (buff.getLength() > 80)
            buff.setLength(80);
        return buff.toString();
    }

    /**
     * Returns null whenever there is no text content, even if the node has a name.
     */
    protected String describeQuoted() {
        String text = getTextContent();
        if (text != null) {
            TextBuilder2 buff = new TextBuilder2();
            if (getLocalName() != null) {
                buff.append(getQualifiedName());
                buff.append(", ");
            }
            buff.append("\"");
            buff.append(text);
            buff.append("\"");
            return buff.toString();
        }
        return null;
    }

    /**
     * Default null, so nodes without a location describe themselves with the fallback phrase.
     */
    String getTextContent() { return null; }

    public FontInfo getFontInfo() { return parent.getFontInfo(); }

    public FoNode getRootNode() { return parent.getRootNode();}

    /**
     * Passes the namespace URI as the prefix, so the result is the URI and local name joined by a
     * colon, or just the local name when the URI is null.
     */
    public String getQualifiedName() { return qualify(getNamespaceUri()); }

    /**
     * Example: prefix "p" and local name "block" give "p:block"; a null prefix returns
     * getLocalName() alone.
     */
    public String qualify(String prefix) {
        if (prefix != null) {
            TextBuilder2 buff = new TextBuilder2();
            buff.append(prefix).append(':').append(getLocalName());
            return buff.toString();
        }
        return getLocalName();
    }

    public abstract String getLocalName();
    public abstract String getNamespaceUri();

    public String getAltText() {
        return null;
    }

    /**
     * Default type 0 is not in the block-level list, so base nodes are not block-level.
     */
    public int getNodeType() {
        return 0;
    }

    public ImageInfo getImageInfo() {
        return null;
    }

    public FontMetrics getFontMetrics() {
        return null;
    }

    /**
     * Checks whether the node type is one of the block-level node types.
     *
     * @return {@code true} if node type is declared to be a block node,
     *     {@code false} otherwise.
     */
    protected boolean isBlockLevel() {
        switch (this.getNodeType()) {
            case 35:
            case 43:
            case 42:
            case 72:
            case 73:
            case 74:
            case 71:
            case 4:
            case 75:
            case 78:
            case 41:
            case 40:
            case 16:
            case 3:
            case 2:
            case 77:
            case 36:
            case 1:
            case 81:
                return true;
            default:
                return false;
        }
    }

    /**
     * Allocates two-slot sibling arrays on demand, then links both directions. Any neighbour
     * previously stored in those slots is overwritten without being unlinked on its side.
     */
    protected static void linkSiblings(FoNode previousNode, FoNode nextNode) {
        if (previousNode.children == null)
            previousNode.children = new FoNode[2];
        if (nextNode.children == null)
            nextNode.children = new FoNode[2];
        previousNode.children[1] = nextNode;
        nextNode.children[0] = previousNode;
    }

    /**
     * Returning true for every type enables both layout-hint passes in applyChildren.
     */
    public boolean accepts(int type) { return true; }

    /**
     * Order matters: the before-pass may push this node's hint, and that hint is then read from
     * the top of the stack for the children. The after-pass runs on the stack the children
     * returned, which may differ from the one passed in.
     */
    public NodeStack applyChildren(NodeStack stack) {
        if (acceptsBeforeLayout())
            obtainLayoutHint(stack);
        LayoutHint hint;
        // An empty stack gives children a null hint.
        if (stack.size() > 0)
            hint = (LayoutHint)stack.peek();
        else
            hint = null;
        NodeStack stack2 =  applyChildrenTo(stack, hint);
        if (acceptsAfterLayout())
            obtainLayoutHint(stack2);
        return stack2;
    }

    /**
     * Each child receives the stack returned by the previous child, so pushes made by earlier
     * siblings stay visible to later ones.
     */
    protected NodeStack applyChildrenTo(NodeStack stack, LayoutHint hint) {
        NodeVisitor visitor = getVisitor();
        while (visitor != null && visitor.hasMore()) {
            stack = visitor.current().applyChildren(stack);
        }
        return stack;
    }

    public boolean isContainer() { return false; }

    /**
     * Returns the hint in effect and pushes a new one only when needed. With an empty stack, a
     * hint is pushed only if this node is a container. With a non-null top, a new hint is pushed
     * if the top is detached or belongs to a node that is not this node or one of its ancestors. A
     * null top pushes nothing.
     */
    private LayoutHint obtainLayoutHint(NodeStack stack) {
        LayoutHint hint = null;
        LayoutHint newHint = null;
        if (stack.size() == 0) {
            if (isContainer())
                newHint = new LayoutHint(this);
        } else {
            hint = (LayoutHint)stack.peek();
            if (hint != null) {
                if (!hint.isAttached() || !isAncestorOf(hint.getNode(), this))
                    newHint = new LayoutHint(this);
            }
        }
        if (newHint != null) {
            stack.push(newHint);
        } else {
            newHint = hint;
        }
        return newHint;
    }

    private boolean acceptsBeforeLayout() { return accepts(13); }

    private boolean acceptsAfterLayout() { return accepts(3); }

    /**
     * A node counts as its own ancestor, because the walk starts at node itself.
     */
    private static boolean isAncestorOf(FoNode ancestor, FoNode node) {
        for (FoNode it = node; it != null; it = it.getParent())
            if (it == ancestor)
                return true;
        return false;
    }

    public void setLayoutHint(Resource resource) { throw new NotSupportedException3(); }

    /**
     * Shallow field copy; CloneNotSupportedException cannot arise since FoNode implements
     * Cloneable, so it is only wrapped.
     */
    protected Object cloneNode() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
    /**
     * Reads the "source" property and unwraps an FoHandler to its node. For any FoNode it returns
     * describeQuoted, which may be null; any other source yields null.
     */
    public static class ContextInfoGatherer implements IssueContext.ContextInfoProvider {
        public Object gatherContextInfo(com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String, Object> properties) {
            Object source = properties.get_Item("source");
            if (source instanceof FoHandler)
                source = ((FoHandler)source).getNode();
            if (source instanceof FoNode)
                return ((FoNode)source).describeQuoted();
            return null;
        }

		/**
		 * Returns the name of the method this provider exposes.
		 */
		public Object getName(){ return "gatherContextInfo"; }

    }

}
