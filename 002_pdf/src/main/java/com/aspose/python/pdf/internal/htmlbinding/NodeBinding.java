/*
 * Exposes a DOM Node to a script engine: registerMembers records twelve numeric constants,
 * seventeen properties and fourteen methods in a PropertyRegistry under their script-visible
 * names. Each registered callback is an anonymous adapter that forwards to one private helper,
 * which calls the Node and converts the result. Strings, numbers and booleans go back through
 * wrapValue, while node-valued results are narrowed to DOMObject and wrapped with ObjectWrapper
 * for this binding's script engine, or returned as Java null. Property setters turn the incoming
 * value's primitive into a String with ValueConverter, and method helpers read their arguments by
 * position from the array.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.scriptinterop.ObjectWrapper;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Typed on Node, so every getter, setter and method callback registered below receives the Node
 * being accessed as its first argument.
 */
public class NodeBinding extends ElementBinding2<Node> {
    /**
     * The context goes straight to the base class; this class declares no fields of its own.
     */
    public NodeBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getClassName() {
        return "Node";
    }

    @Override
    public String getInterfaceName() {
        // Returns a different string from getClassName, so the two names reported for this binding
        // are not interchangeable.
        return "EventTarget";
    }

    @Override
    protected void registerMembers(PropertyRegistry<Node> propertyRegistry) {
        // Each constant passes its number through TypeChecks.castTo with the same second argument
        // before createConstant. getNodeType hands back the node's own number, so a name and its
        // number must stay paired; for example a comment node is meant to compare equal to
        // COMMENT_NODE, which is 8.
        propertyRegistry.defineConstant("ELEMENT_NODE", createConstant(TypeChecks.castTo(1, 8)));
        propertyRegistry.defineConstant("ATTRIBUTE_NODE", createConstant(TypeChecks.castTo(2, 8)));
        propertyRegistry.defineConstant("TEXT_NODE", createConstant(TypeChecks.castTo(3, 8)));
        propertyRegistry.defineConstant("CDATA_SECTION_NODE", createConstant(TypeChecks.castTo(4, 8)));
        propertyRegistry.defineConstant("ENTITY_REFERENCE_NODE", createConstant(TypeChecks.castTo(5, 8)));
        propertyRegistry.defineConstant("ENTITY_NODE", createConstant(TypeChecks.castTo(6, 8)));
        propertyRegistry.defineConstant("PROCESSING_INSTRUCTION_NODE", createConstant(TypeChecks.castTo(7, 8)));
        propertyRegistry.defineConstant("COMMENT_NODE", createConstant(TypeChecks.castTo(8, 8)));
        propertyRegistry.defineConstant("DOCUMENT_NODE", createConstant(TypeChecks.castTo(9, 8)));
        propertyRegistry.defineConstant("DOCUMENT_TYPE_NODE", createConstant(TypeChecks.castTo(10, 8)));
        propertyRegistry.defineConstant("DOCUMENT_FRAGMENT_NODE", createConstant(TypeChecks.castTo(11, 8)));
        propertyRegistry.defineConstant("NOTATION_NODE", createConstant(TypeChecks.castTo(12, 8)));

        // access flags: 1 = getter only, 3 = getter and setter
        propertyRegistry.defineProperty("nodeType", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getNodeType(entity); }}, null);
        // Read-only properties pass null as the setter, matching flag 1.
        propertyRegistry.defineProperty("localName", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getLocalName(entity); }}, null);
        propertyRegistry.defineProperty("namespaceURI", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getNamespaceURI(entity); }}, null);
        // prefix is one of three writable properties; its setter converts the value to a String
        // before it reaches Node.setPrefix.
        propertyRegistry.defineProperty("prefix", 3,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getPrefix(entity); }},
                new PropertySetter<Node, ScriptValue>() { @Override public void set(Node entity, ScriptValue value) { setPrefix(entity, value); }});
        propertyRegistry.defineProperty("nodeName", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getNodeName(entity); }}, null);
        propertyRegistry.defineProperty("baseURI", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getBaseURI(entity); }}, null);
        // From here to attributes, each getter returns a node or collection object that is wrapped
        // for the script rather than converted with wrapValue.
        propertyRegistry.defineProperty("ownerDocument", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getOwnerDocument(entity); }}, null);
        propertyRegistry.defineProperty("parentNode", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getParentNode(entity); }}, null);
        propertyRegistry.defineProperty("parentElement", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getParentElement(entity); }}, null);
        propertyRegistry.defineProperty("childNodes", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getChildNodes(entity); }}, null);
        propertyRegistry.defineProperty("firstChild", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getFirstChild(entity); }}, null);
        propertyRegistry.defineProperty("lastChild", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getLastChild(entity); }}, null);
        propertyRegistry.defineProperty("previousSibling", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getPreviousSibling(entity); }}, null);
        propertyRegistry.defineProperty("nextSibling", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getNextSibling(entity); }}, null);
        propertyRegistry.defineProperty("attributes", 1,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getAttributes(entity); }}, null);
        // nodeValue and textContent are the other two writable properties, set through the same
        // String conversion as prefix.
        propertyRegistry.defineProperty("nodeValue", 3,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getNodeValue(entity); }},
                new PropertySetter<Node, ScriptValue>() { @Override public void set(Node entity, ScriptValue value) { setNodeValue(entity, value); }});
        propertyRegistry.defineProperty("textContent", 3,
                new PropertyGetter<Node, ScriptValue>() { @Override public ScriptValue get(Node entity) { return getTextContent(entity); }},
                new PropertySetter<Node, ScriptValue>() { @Override public void set(Node entity, ScriptValue value) { setTextContent(entity, value); }});

        // Value-returning methods use defineMethod with a BinaryCallback, while normalize returns
        // nothing and is registered with defineVoidMethod through a PropertySetter over the
        // argument array.
        propertyRegistry.defineMethod("hasChildNodes", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return hasChildNodes(entity, args); }});
        propertyRegistry.defineVoidMethod("normalize", new PropertySetter<Node, ScriptValue[]>() { @Override public void set(Node entity, ScriptValue[] args) { normalize(entity, args); }});
        // cloneNode and the methods after it read their arguments from the array by index with no
        // length check, so a call with too few arguments fails on the array access.
        propertyRegistry.defineMethod("cloneNode", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return cloneNode(entity, args); }});
        propertyRegistry.defineMethod("isEqualNode", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return isEqualNode(entity, args); }});
        propertyRegistry.defineMethod("isSameNode", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return isSameNode(entity, args); }});
        propertyRegistry.defineMethod("lookupPrefix", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return lookupPrefix(entity, args); }});
        propertyRegistry.defineMethod("lookupNamespaceURI", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return lookupNamespaceURI(entity, args); }});
        propertyRegistry.defineMethod("isDefaultNamespace", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return isDefaultNamespace(entity, args); }});
        // The four tree-changing methods return the node that the Node call returns, wrapped like
        // the navigation getters.
        propertyRegistry.defineMethod("insertBefore", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return insertBefore(entity, args); }});
        propertyRegistry.defineMethod("replaceChild", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return replaceChild(entity, args); }});
        propertyRegistry.defineMethod("removeChild", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return removeChild(entity, args); }});
        propertyRegistry.defineMethod("appendChild", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return appendChild(entity, args); }});
        propertyRegistry.defineMethod("hasAttributes", new BinaryCallback<Node, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(Node entity, ScriptValue[] args) { return hasAttributes(entity, args); }});
    }

    private ScriptValue getNodeType(Node node) {
        // The int node type is boxed so it can go through wrapValue as an object.
        return wrapValue(TypeChecks.box(node.getNodeType()));
    }

    private ScriptValue getLocalName(Node node) {
        // The String is handed to wrapValue typed as Object, including when it is null.
        return wrapValue((Object) node.getLocalName());
    }

    private ScriptValue getNamespaceURI(Node node) {
        return wrapValue((Object) node.getNamespaceURI());
    }

    private ScriptValue getPrefix(Node node) {
        return wrapValue((Object) node.getPrefix());
    }

    private void setPrefix(Node node, ScriptValue value) {
        // Setters read getPrimitiveValue and convert it with ValueConverter.changeType, so a
        // non-string script value is turned into its String form rather than cast.
        node.setPrefix((String) ValueConverter.changeType(value.getPrimitiveValue(), TypeChecks.typeOf(String.class)));
    }

    private ScriptValue getNodeName(Node node) {
        return wrapValue((Object) node.getNodeName());
    }

    private ScriptValue getBaseURI(Node node) {
        return wrapValue((Object) node.getBaseURI());
    }

    private ScriptValue getOwnerDocument(Node node) {
        // TypeChecks.as yields null when the result is missing or not a DOMObject. In that case the
        // getter returns Java null instead of a wrapped value, which is how "no owner" reaches the
        // script.
        DOMObject ret = TypeChecks.as(node.getOwnerDocument(), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue getParentNode(Node node) {
        // Same narrowing as ownerDocument: a parent that is null or not a DOMObject comes back as
        // Java null.
        DOMObject ret = TypeChecks.as(node.getParentNode(), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue getParentElement(Node node) {
        DOMObject ret = TypeChecks.as(node.getParentElement(), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue getChildNodes(Node node) {
        // The collection object itself is wrapped, so the script sees whatever object the Node
        // returns.
        DOMObject ret = TypeChecks.as(node.getChildNodes(), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue getFirstChild(Node node) {
        DOMObject ret = TypeChecks.as(node.getFirstChild(), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue getLastChild(Node node) {
        DOMObject ret = TypeChecks.as(node.getLastChild(), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue getPreviousSibling(Node node) {
        DOMObject ret = TypeChecks.as(node.getPreviousSibling(), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue getNextSibling(Node node) {
        DOMObject ret = TypeChecks.as(node.getNextSibling(), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue getAttributes(Node node) {
        // Null attributes, or a result that is not a DOMObject, reach the script as Java null.
        DOMObject ret = TypeChecks.as(node.getAttributes(), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue getNodeValue(Node node) {
        return wrapValue((Object) node.getNodeValue());
    }

    private void setNodeValue(Node node, ScriptValue value) {
        // Uses the same String conversion as setPrefix before calling Node.setNodeValue.
        node.setNodeValue((String) ValueConverter.changeType(value.getPrimitiveValue(), TypeChecks.typeOf(String.class)));
    }

    private ScriptValue getTextContent(Node node) {
        // The text is wrapped as an Object; a null result is passed to wrapValue unchanged.
        return wrapValue((Object) node.getTextContent());
    }

    private void setTextContent(Node node, ScriptValue value) {
        // Script values of any primitive type are converted to String first, as in the other
        // setters.
        node.setTextContent((String) ValueConverter.changeType(value.getPrimitiveValue(), TypeChecks.typeOf(String.class)));
    }

    private ScriptValue hasChildNodes(Node node, ScriptValue[] args) {
        // The argument array is ignored; only the node's own answer is boxed and wrapped.
        return wrapValue(TypeChecks.box(node.hasChildNodes()));
    }

    private void normalize(Node node, ScriptValue[] args) {
        // Arguments are ignored, and nothing is returned to the script.
        node.normalize();
    }

    private ScriptValue cloneNode(Node node, ScriptValue[] args) {
        // Unlike the setters, this reads args[0].getHostObject, converts it to boolean with
        // ValueConverter and unboxes it, so the script value becomes the primitive flag passed to
        // cloneNode. The copy is then narrowed and wrapped like the navigation getters.
        DOMObject ret = TypeChecks.as(node.cloneNode(TypeChecks.unbox(ValueConverter.changeType(args[0].getHostObject(), TypeChecks.typeOf(boolean.class)), boolean.class)), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue isEqualNode(Node node, ScriptValue[] args) {
        // The host object is cast directly to Node with no conversion, so an argument whose host
        // object is not a Node throws ClassCastException.
        return wrapValue(TypeChecks.box(node.isEqualNode((Node) args[0].getHostObject())));
    }

    private ScriptValue isSameNode(Node node, ScriptValue[] args) {
        // Same direct cast as isEqualNode; the boolean result is boxed for wrapValue.
        return wrapValue(TypeChecks.box(node.isSameNode((Node) args[0].getHostObject())));
    }

    private ScriptValue lookupPrefix(Node node, ScriptValue[] args) {
        // The argument is cast to String rather than converted, so a host object that is not a
        // String throws ClassCastException.
        return wrapValue((Object) node.lookupPrefix((String) args[0].getHostObject()));
    }

    private ScriptValue lookupNamespaceURI(Node node, ScriptValue[] args) {
        // Same String cast as lookupPrefix; the resulting string, null included, is wrapped as an
        // Object.
        return wrapValue((Object) node.lookupNamespaceURI((String) args[0].getHostObject()));
    }

    private ScriptValue isDefaultNamespace(Node node, ScriptValue[] args) {
        // Casts the argument like lookupPrefix and returns the boxed boolean.
        return wrapValue(TypeChecks.box(node.isDefaultNamespace((String) args[0].getHostObject())));
    }

    private ScriptValue insertBefore(Node node, ScriptValue[] args) {
        // args[0] and args[1] are cast to Node and passed to Node.insertBefore in that order; both
        // must be present in the array.
        DOMObject ret = TypeChecks.as(node.insertBefore((Node) args[0].getHostObject(), (Node) args[1].getHostObject()), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue replaceChild(Node node, ScriptValue[] args) {
        // Both arguments are cast to Node and passed in array order to Node.replaceChild; the
        // returned node is wrapped, or Java null if it is not a DOMObject.
        DOMObject ret = TypeChecks.as(node.replaceChild((Node) args[0].getHostObject(), (Node) args[1].getHostObject()), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue removeChild(Node node, ScriptValue[] args) {
        // Only args[0] is used; the node returned by removeChild is wrapped back for the script.
        DOMObject ret = TypeChecks.as(node.removeChild((Node) args[0].getHostObject()), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue appendChild(Node node, ScriptValue[] args) {
        // Same single-argument pattern as removeChild; the returned node is wrapped, or Java null
        // if absent.
        DOMObject ret = TypeChecks.as(node.appendChild((Node) args[0].getHostObject()), DOMObject.class);
        return ret == null ? null : ObjectWrapper.wrap(ret, getScriptEngine()).toScriptValue();
    }

    private ScriptValue hasAttributes(Node node, ScriptValue[] args) {
        // Takes no arguments from the array and returns the node's answer as a boxed boolean.
        return wrapValue(TypeChecks.box(node.hasAttributes()));
    }
}
