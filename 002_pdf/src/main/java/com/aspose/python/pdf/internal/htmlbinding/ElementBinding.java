/*
 * Exposes an HTML DOM Element to the scripting layer by registering script-visible properties and
 * methods, each backed by a private adapter in this class. Every adapter does three things: it
 * unpacks ScriptValue inputs into Java types, calls the matching Element member, and converts the
 * result back into a ScriptValue. Plain strings, numbers and booleans go back through the
 * inherited wrapValue. DOM objects go back through ObjectWrapper, bound to the realm obtained from
 * the superclass. The class declares no fields, so all state lives in the Element passed to each
 * callback and in what NodeBinding holds.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

/**
 * The generic argument fixes the receiver type of every registered callback to Element, so the
 * adapters below take an Element directly and never cast the receiver.
 */
public class ElementBinding extends NodeBinding<Element> {

    /**
     * Hands the context to NodeBinding unchanged. Because each adapter receives its element as a
     * parameter, nothing element-specific is captured at construction.
     */
    public ElementBinding(HtmlContext context) {
        super(context);
    }

    /**
     * Script-facing type name is a literal, independent of the Java class name, so renaming the
     * class leaves what scripts see unchanged.
     */
    @Override
    public String getTypeName() {
        return "Element";
    }

    /**
     * Names Node as the parent script type, which matches the NodeBinding superclass this class
     * extends.
     */
    @Override
    public String getBaseTypeName() {
        return "Node";
    }

    /**
     * Builds the name table scripts call through. Each entry pairs a script name with an anonymous
     * callback that forwards to a private adapter further down, so the binding logic itself lives
     * in those adapters. The numeric argument of defineProperty is 3 for every property that also
     * receives a setter (id, className, innerHTML, outerHTML) and 1 for every property whose
     * setter argument is null. Keep that pairing when adding a property.
     */
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        // Read-only: the setter slot is null, so no adapter exists for assigning to attributes
        // from script.
        registry.defineProperty("attributes", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getAttributes(obj);
                    }
                },
                null);

        // The name properties (localName, namespaceURI, prefix, nodeName, tagName) all return
        // strings via wrapValue; none of them has a setter.
        registry.defineProperty("localName", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getLocalName(obj);
                    }
                },
                null);

        registry.defineProperty("namespaceURI", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getNamespaceURI(obj);
                    }
                },
                null);

        registry.defineProperty("prefix", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getPrefix(obj);
                    }
                },
                null);

        registry.defineProperty("nodeName", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getNodeName(obj);
                    }
                },
                null);

        // nodeType and childElementCount are the two numeric read-only properties; both adapters
        // box an int before wrapping.
        registry.defineProperty("nodeType", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getNodeType(obj);
                    }
                },
                null);

        registry.defineProperty("tagName", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getTagName(obj);
                    }
                },
                null);

        // id is read-write. Its setter adapter converts the assigned script value to a String
        // before storing it, rather than casting it.
        registry.defineProperty("id",
                3,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getId(obj);
                    }
                },
                new PropertySetter<Element, ScriptValue>() {
                    @Override
                    public void set(Element obj, ScriptValue value) {
                        ElementBinding.this.setId(obj, value);
                    }
                });

        // className follows the same read-write pattern as id, with the same conversion on
        // assignment.
        registry.defineProperty("className",
                3,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getClassName(obj);
                    }
                },
                new PropertySetter<Element, ScriptValue>() {
                    @Override
                    public void set(Element obj, ScriptValue value) {
                        ElementBinding.this.setClassName(obj, value);
                    }
                });

        // schemaTypeInfo is object-valued, so its getter can yield Java null instead of a wrapped
        // value.
        registry.defineProperty("schemaTypeInfo", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getSchemaTypeInfo(obj);
                    }
                },
                null);

        // innerHTML and outerHTML are read-write strings. The setter passes the converted string
        // straight to the Element's own setter.
        registry.defineProperty("innerHTML",
                3,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getInnerHTML(obj);
                    }
                },
                new PropertySetter<Element, ScriptValue>() {
                    @Override
                    public void set(Element obj, ScriptValue value) {
                        ElementBinding.this.setInnerHTML(obj, value);
                    }
                });

        registry.defineProperty("outerHTML",
                3,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getOuterHTML(obj);
                    }
                },
                new PropertySetter<Element, ScriptValue>() {
                    @Override
                    public void set(Element obj, ScriptValue value) {
                        ElementBinding.this.setOuterHTML(obj, value);
                    }
                });

        // shadowRoot is read-only. Its adapter returns Java null when the Element has no root
        // object to wrap.
        registry.defineProperty("shadowRoot", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getShadowRoot(obj);
                    }
                },
                null);

        // children and the four element-navigation properties below all use the object-wrapping
        // adapter pattern, and each may return Java null.
        registry.defineProperty("children", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getChildren(obj);
                    }
                },
                null);

        registry.defineProperty("firstElementChild", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getFirstElementChild(obj);
                    }
                },
                null);

        registry.defineProperty("lastElementChild", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getLastElementChild(obj);
                    }
                },
                null);

        registry.defineProperty("previousElementSibling", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getPreviousElementSibling(obj);
                    }
                },
                null);

        registry.defineProperty("nextElementSibling", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getNextElementSibling(obj);
                    }
                },
                null);

        registry.defineProperty("childElementCount", 1,
                new PropertyGetter<Element, ScriptValue>() {
                    @Override
                    public ScriptValue get(Element obj) {
                        return ElementBinding.this.getChildElementCount(obj);
                    }
                },
                null);

        // Methods with a result use BinaryCallback: invoke receives the element and the whole
        // argument array, and returns the ScriptValue the adapter builds.
        registry.defineMethod("getAttribute",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.getAttribute(obj, args);
                    }
                });

        registry.defineMethod("getAttributeNS",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.getAttributeNS(obj, args);
                    }
                });

        // Void methods reuse PropertySetter with ScriptValue[] as its value type, so the argument
        // array arrives where a property value would and nothing is returned to the script.
        registry.defineVoidMethod("setAttribute",
                new PropertySetter<Element, ScriptValue[]>() {
                    @Override
                    public void set(Element obj, ScriptValue[] args) {
                        ElementBinding.this.setAttribute(obj, args);
                    }
                });

        registry.defineVoidMethod("setAttributeNS",
                new PropertySetter<Element, ScriptValue[]>() {
                    @Override
                    public void set(Element obj, ScriptValue[] args) {
                        ElementBinding.this.setAttributeNS(obj, args);
                    }
                });

        // removeAttribute and removeAttributeNS return nothing to scripts; their adapters call the
        // Element and discard no value.
        registry.defineVoidMethod("removeAttribute",
                new PropertySetter<Element, ScriptValue[]>() {
                    @Override
                    public void set(Element obj, ScriptValue[] args) {
                        ElementBinding.this.removeAttribute(obj, args);
                    }
                });

        registry.defineVoidMethod("removeAttributeNS",
                new PropertySetter<Element, ScriptValue[]>() {
                    @Override
                    public void set(Element obj, ScriptValue[] args) {
                        ElementBinding.this.removeAttributeNS(obj, args);
                    }
                });

        // The hasAttribute pair returns booleans, wrapped the same way as the numeric properties.
        registry.defineMethod("hasAttribute",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.hasAttribute(obj, args);
                    }
                });

        registry.defineMethod("hasAttributeNS",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.hasAttributeNS(obj, args);
                    }
                });

        // The attribute-node methods exchange Attr objects rather than strings, so the set and
        // remove variants expect a script argument whose toObject() is an Attr.
        registry.defineMethod("getAttributeNode",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.getAttributeNode(obj, args);
                    }
                });

        registry.defineMethod("setAttributeNode",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.setAttributeNode(obj, args);
                    }
                });

        registry.defineMethod("removeAttributeNode",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.removeAttributeNode(obj, args);
                    }
                });

        registry.defineMethod("getAttributeNodeNS",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.getAttributeNodeNS(obj, args);
                    }
                });

        registry.defineMethod("setAttributeNodeNS",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.setAttributeNodeNS(obj, args);
                    }
                });

        // Tag-name, class-name and selector queries all return DOM objects wrapped in this
        // binding's realm.
        registry.defineMethod("getElementsByTagName",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.getElementsByTagName(obj, args);
                    }
                });

        registry.defineMethod("getElementsByTagNameNS",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.getElementsByTagNameNS(obj, args);
                    }
                });

        // The three setIdAttribute variants are void and take a trailing flag that their adapters
        // convert to boolean.
        registry.defineVoidMethod("setIdAttribute",
                new PropertySetter<Element, ScriptValue[]>() {
                    @Override
                    public void set(Element obj, ScriptValue[] args) {
                        ElementBinding.this.setIdAttribute(obj, args);
                    }
                });

        registry.defineVoidMethod("setIdAttributeNS",
                new PropertySetter<Element, ScriptValue[]>() {
                    @Override
                    public void set(Element obj, ScriptValue[] args) {
                        ElementBinding.this.setIdAttributeNS(obj, args);
                    }
                });

        registry.defineVoidMethod("setIdAttributeNode",
                new PropertySetter<Element, ScriptValue[]>() {
                    @Override
                    public void set(Element obj, ScriptValue[] args) {
                        ElementBinding.this.setIdAttributeNode(obj, args);
                    }
                });

        // attachShadow returns the new root wrapped as a script object.
        registry.defineMethod("attachShadow",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.attachShadow(obj, args);
                    }
                });

        registry.defineMethod("getElementsByClassName",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.getElementsByClassName(obj, args);
                    }
                });

        registry.defineMethod("querySelector",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.querySelector(obj, args);
                    }
                });

        registry.defineMethod("querySelectorAll",
                new BinaryCallback<Element, ScriptValue[], ScriptValue>() {
                    @Override
                    public ScriptValue invoke(Element obj, ScriptValue[] args) {
                        return ElementBinding.this.querySelectorAll(obj, args);
                    }
                });

        // Script name remove maps to the Java method removeElement. When tracing the call, search
        // for removeElement, not remove.
        registry.defineVoidMethod("remove",
                new PropertySetter<Element, ScriptValue[]>() {
                    @Override
                    public void set(Element obj, ScriptValue[] args) {
                        ElementBinding.this.removeElement(obj, args);
                    }
                });
    }

    /**
     * Template shared by every object-valued adapter. TypeHelper.castAs narrows the Element's
     * result to DOMObject, and only a non-null result is wrapped with ObjectWrapper in this
     * binding's realm and then turned into a ScriptValue. When castAs yields null, the adapter
     * returns Java null rather than a wrapped script value, so registry callers must accept null.
     */
    private ScriptValue getAttributes(Element element) {
        DOMObject result = TypeHelper.castAs(element.getAttributes(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * The (Object) cast fixes which wrapValue overload the compiler binds to. The string getters
     * below all use the same cast.
     */
    private ScriptValue getLocalName(Element element) {
        return wrapValue((Object) element.getLocalName());
    }

    private ScriptValue getNamespaceURI(Element element) {
        return wrapValue((Object) element.getNamespaceURI());
    }

    private ScriptValue getPrefix(Element element) {
        return wrapValue((Object) element.getPrefix());
    }

    private ScriptValue getNodeName(Element element) {
        return wrapValue((Object) element.getNodeName());
    }

    /**
     * getNodeType returns an int. Integer.valueOf makes it an object, and TypeHelper.box prepares
     * it for wrapValue.
     */
    private ScriptValue getNodeType(Element element) {
        return wrapValue(TypeHelper.box(Integer.valueOf(element.getNodeType())));
    }

    private ScriptValue getTagName(Element element) {
        return wrapValue((Object) element.getTagName());
    }

    private ScriptValue getId(Element element) {
        return wrapValue((Object) element.getId());
    }

    /**
     * Property setters convert rather than cast. getRawValue is handed to
     * ValueConverter.changeType with String as the target, instead of the direct (String) cast the
     * method adapters use. A value changeType cannot convert fails at that call.
     */
    private void setId(Element element, ScriptValue value) {
        element.setId((String) ValueConverter.changeType(value.getRawValue(), TypeHelper.toType(String.class)));
    }

    private ScriptValue getClassName(Element element) {
        return wrapValue((Object) element.getClassName());
    }

    /**
     * Same conversion path as setId, so assigning className and assigning id accept the same range
     * of script values.
     */
    private void setClassName(Element element, ScriptValue value) {
        element.setClassName((String) ValueConverter.changeType(value.getRawValue(), TypeHelper.toType(String.class)));
    }

    /**
     * Object-valued getter using the shared castAs-then-wrap template. A null result reaches
     * scripts as Java null.
     */
    private ScriptValue getSchemaTypeInfo(Element element) {
        DOMObject result = TypeHelper.castAs(element.getSchemaTypeInfo(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    private ScriptValue getInnerHTML(Element element) {
        return wrapValue((Object) element.getInnerHTML());
    }

    /**
     * Converts with changeType like setId, then hands the whole string to Element.setInnerHTML in
     * one call.
     */
    private void setInnerHTML(Element element, ScriptValue value) {
        element.setInnerHTML((String) ValueConverter.changeType(value.getRawValue(), TypeHelper.toType(String.class)));
    }

    private ScriptValue getOuterHTML(Element element) {
        return wrapValue((Object) element.getOuterHTML());
    }

    /**
     * Same conversion as setInnerHTML. What happens to the element afterwards is up to
     * Element.setOuterHTML.
     */
    private void setOuterHTML(Element element, ScriptValue value) {
        element.setOuterHTML((String) ValueConverter.changeType(value.getRawValue(), TypeHelper.toType(String.class)));
    }

    private ScriptValue getShadowRoot(Element element) {
        DOMObject result = TypeHelper.castAs(element.getShadowRoot(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * Each call wraps whatever collection the Element returns at that moment with ObjectWrapper in
     * the current realm.
     */
    private ScriptValue getChildren(Element element) {
        DOMObject result = TypeHelper.castAs(element.getChildren(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * First and last element child share the template, so an element with no element children
     * yields Java null from both.
     */
    private ScriptValue getFirstElementChild(Element element) {
        DOMObject result = TypeHelper.castAs(element.getFirstElementChild(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    private ScriptValue getLastElementChild(Element element) {
        DOMObject result = TypeHelper.castAs(element.getLastElementChild(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * Sibling lookups return Java null at either end of the parent's element list, via the same
     * null check.
     */
    private ScriptValue getPreviousElementSibling(Element element) {
        DOMObject result = TypeHelper.castAs(element.getPreviousElementSibling(),
                DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    private ScriptValue getNextElementSibling(Element element) {
        DOMObject result = TypeHelper.castAs(element.getNextElementSibling(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * Same int-to-boxed path as getNodeType. An element with no element children gives a wrapped
     * 0.
     */
    private ScriptValue getChildElementCount(Element element) {
        return wrapValue(TypeHelper.box(Integer.valueOf(element.getChildElementCount())));
    }

    /**
     * Arguments are read by position with no length check, so an empty args array throws
     * ArrayIndexOutOfBoundsException. args[0].toObject() must be a String or null, or the cast
     * throws ClassCastException. For example, getAttribute("class") on an element whose class
     * attribute is x hands "x" to wrapValue.
     */
    private ScriptValue getAttribute(Element element, ScriptValue[] args) {
        return wrapValue((Object) element.getAttribute((String) args[0].toObject()));
    }

    /**
     * Needs two arguments: namespace first, then local name, in the order the Element call takes
     * them. Both are cast to String.
     */
    private ScriptValue getAttributeNS(Element element, ScriptValue[] args) {
        return wrapValue((Object) element.getAttributeNS((String) args[0].toObject(), (String) args[1].toObject()));
    }

    /**
     * Needs two arguments: name, then value, both cast directly to String. A value whose
     * toObject() is not a String fails the cast here, whereas the id and className setters route
     * through changeType.
     */
    private void setAttribute(Element element, ScriptValue[] args) {
        element.setAttribute((String) args[0].toObject(), (String) args[1].toObject());
    }

    /**
     * Needs three arguments: namespace, qualified name and value. All three are cast to String,
     * and a shorter array throws before the Element is touched.
     */
    private void setAttributeNS(Element element, ScriptValue[] args) {
        element.setAttributeNS((String) args[0].toObject(), (String) args[1].toObject(), (String) args[2].toObject());
    }

    /**
     * One argument: the name, cast to String.
     */
    private void removeAttribute(Element element, ScriptValue[] args) {
        element.removeAttribute((String) args[0].toObject());
    }

    /**
     * Two arguments, namespace then local name, in the same order as getAttributeNS.
     */
    private void removeAttributeNS(Element element, ScriptValue[] args) {
        element.removeAttributeNS((String) args[0].toObject(), (String) args[1].toObject());
    }

    /**
     * Boolean.valueOf boxes the result, then TypeHelper.box prepares it for wrapValue, so scripts
     * receive a wrapped boolean.
     */
    private ScriptValue hasAttribute(Element element, ScriptValue[] args) {
        return wrapValue(TypeHelper.box(Boolean.valueOf(element.hasAttribute((String) args[0].toObject()))));
    }

    /**
     * Same two-argument order as getAttributeNS, with the boolean boxed like hasAttribute.
     */
    private ScriptValue hasAttributeNS(Element element, ScriptValue[] args) {
        return wrapValue(TypeHelper.box(Boolean.valueOf(element.hasAttributeNS((String) args[0].toObject(),
                (String) args[1].toObject()))));
    }

    /**
     * Returns the Attr node itself rather than its string value. It is wrapped in the realm, or is
     * Java null when the Element returns nothing.
     */
    private ScriptValue getAttributeNode(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.getAttributeNode((String) args[0].toObject()),
                DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * args[0].toObject() must already be an Attr, so scripts have to pass an attribute node.
     * Whatever Element.setAttributeNode returns is wrapped with the shared template.
     */
    private ScriptValue setAttributeNode(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.setAttributeNode((Attr) args[0].toObject()),
                DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * Takes the node to remove, cast to Attr. The Element's returned node, if any, is wrapped back
     * for the script.
     */
    private ScriptValue removeAttributeNode(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.removeAttributeNode((Attr) args[0].toObject()),
                DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * Two string arguments, namespace then local name, matching getAttributeNS, but the Attr node
     * is returned instead of its value.
     */
    private ScriptValue getAttributeNodeNS(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.getAttributeNodeNS((String) args[0].toObject(),
                (String) args[1].toObject()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * Reads only args[0] as an Attr. Unlike getAttributeNodeNS, no namespace string is passed to
     * the Element call.
     */
    private ScriptValue setAttributeNodeNS(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.setAttributeNodeNS((Attr) args[0].toObject()),
                DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * One tag-name argument. The returned collection is wrapped as a single script object, not
     * unpacked into an array.
     */
    private ScriptValue getElementsByTagName(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.getElementsByTagName((String) args[0].toObject()),
                DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * Namespace then local name, in the same order as the other NS adapters, with the collection
     * wrapped as one object.
     */
    private ScriptValue getElementsByTagNameNS(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.getElementsByTagNameNS((String) args[0].toObject(),
                (String) args[1].toObject()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * The name is cast, but the flag at args[1] is converted. ValueConverter.changeType targets
     * boolean and TypeHelper.unbox yields the primitive the Element call needs, so both arguments
     * must be present.
     */
    private void setIdAttribute(Element element, ScriptValue[] args) {
        element.setIdAttribute((String) args[0].toObject(),
                TypeHelper.unbox(ValueConverter.changeType(args[1].toObject(),
                        TypeHelper.toType(boolean.class)), boolean.class));
    }

    /**
     * Three arguments: namespace and local name are cast to String, and the flag at args[2] goes
     * through the same changeType and unbox path as setIdAttribute.
     */
    private void setIdAttributeNS(Element element, ScriptValue[] args) {
        element.setIdAttributeNS((String) args[0].toObject(), (String) args[1].toObject(),
                TypeHelper.unbox(ValueConverter.changeType(args[2].toObject(),
                        TypeHelper.toType(boolean.class)), boolean.class));
    }

    /**
     * args[0].toObject() must be an Attr. The flag at args[1] is converted to boolean exactly as
     * in setIdAttribute.
     */
    private void setIdAttributeNode(Element element, ScriptValue[] args) {
        element.setIdAttributeNode((Attr) args[0].toObject(),
                TypeHelper.unbox(ValueConverter.changeType(args[1].toObject(),
                        TypeHelper.toType(boolean.class)), boolean.class));
    }

    /**
     * The single argument is converted to int with changeType and unboxed before the Element call.
     * What that number selects is decided by Element.attachShadow. The returned root is wrapped
     * like the other DOM results.
     */
    private ScriptValue attachShadow(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.attachShadow(
                TypeHelper.unbox(ValueConverter.changeType(args[0].toObject(),
                        TypeHelper.toType(int.class)), int.class)), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * One argument, cast to String and passed unchanged. Splitting and matching of class names
     * happen inside the Element.
     */
    private ScriptValue getElementsByClassName(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(
                element.getElementsByClassName((String) args[0].toObject()), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * Yields a single match. When the Element finds none, the null check returns Java null instead
     * of wrapping.
     */
    private ScriptValue querySelector(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.querySelector((String) args[0].toObject()),
                DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * Same argument handling as querySelector. The matches come back as one wrapped collection
     * object.
     */
    private ScriptValue querySelectorAll(Element element, ScriptValue[] args) {
        DOMObject result = TypeHelper.castAs(element.querySelectorAll((String) args[0].toObject()),
                DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getRealm()).toScriptValue() : null;
    }

    /**
     * args is never read, so any number of script arguments, including none, is accepted before
     * Element.remove runs.
     */
    private void removeElement(Element element, ScriptValue[] args) {
        element.remove();
    }
}
