/*
 * Exposes the attributes of a frame element to script: eight read-write properties and a read-only
 * contentDocument. Most properties are strings and follow the same path: the getter wraps the
 * element's value, and the setter unwraps the script value and converts it to String. noResize is
 * the boolean case; it is boxed on the way out and converted, then unboxed, on the way in.
 * contentDocument has no setter. Its getter returns the document wrapped through ObjectWrapper
 * with this binding's context, or null.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLFrameElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.scriptwrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 Script binding that exposes the properties of an HTMLFrameElement.
*/
public class FrameElementBinding extends DomObjectBinding<HTMLFrameElement> {
    public FrameElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "HTMLFrameElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry) {
        registry.defineProperty("frameBorder", 3, new PropertyGetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLFrameElement element) {
                        return getFrameBorder(element);
                    }
                }, new PropertySetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public void set(HTMLFrameElement element, ScriptValue value) {
                        setFrameBorder(element, value);
                    }
                });
        registry.defineProperty("longDesc", 3, new PropertyGetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLFrameElement element) {
                        return getLongDesc(element);
                    }
                }, new PropertySetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public void set(HTMLFrameElement element, ScriptValue value) {
                        setLongDesc(element, value);
                    }
                });
        registry.defineProperty("marginHeight", 3, new PropertyGetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLFrameElement element) {
                        return getMarginHeight(element);
                    }
                }, new PropertySetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public void set(HTMLFrameElement element, ScriptValue value) {
                        setMarginHeight(element, value);
                    }
                });
        registry.defineProperty("marginWidth", 3, new PropertyGetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLFrameElement element) {
                        return getMarginWidth(element);
                    }
                }, new PropertySetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public void set(HTMLFrameElement element, ScriptValue value) {
                        setMarginWidth(element, value);
                    }
                });
        registry.defineProperty("name", 3, new PropertyGetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLFrameElement element) {
                        return getName(element);
                    }
                }, new PropertySetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public void set(HTMLFrameElement element, ScriptValue value) {
                        setName(element, value);
                    }
                });
        // noResize is the only boolean property in this binding, so its helpers box and unbox the
        // value instead of casting to String.
        registry.defineProperty("noResize", 3, new PropertyGetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLFrameElement element) {
                        return getNoResize(element);
                    }
                }, new PropertySetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public void set(HTMLFrameElement element, ScriptValue value) {
                        setNoResize(element, value);
                    }
                });
        registry.defineProperty("scrolling", 3, new PropertyGetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLFrameElement element) {
                        return getScrolling(element);
                    }
                }, new PropertySetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public void set(HTMLFrameElement element, ScriptValue value) {
                        setScrolling(element, value);
                    }
                });
        registry.defineProperty("src", 3, new PropertyGetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLFrameElement element) {
                        return getSrc(element);
                    }
                }, new PropertySetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public void set(HTMLFrameElement element, ScriptValue value) {
                        setSrc(element, value);
                    }
                });
        // Read-only: null is passed in place of a setter, and the number argument differs from the
        // one used for the writable properties above.
        registry.defineProperty("contentDocument", 1, new PropertyGetter<HTMLFrameElement, ScriptValue>() {
                    @Override
                    public ScriptValue get(HTMLFrameElement element) {
                        return getContentDocument(element);
                    }
                }, null);
    }

    private ScriptValue getFrameBorder(HTMLFrameElement element) {
        // The String from getFrameBorder goes to wrap as an Object, unchanged, like every other
        // string getter in this class.
        return wrap((Object) element.getFrameBorder());
    }

    private void setFrameBorder(HTMLFrameElement element, ScriptValue value) {
        // Unwrap, then convert to String. This is the same shape as every string setter here, so
        // any change to the conversion rule must be repeated in each of them.
        element.setFrameBorder((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getLongDesc(HTMLFrameElement element) {
        return wrap((Object) element.getLongDesc());
    }

    private void setLongDesc(HTMLFrameElement element, ScriptValue value) {
        element.setLongDesc((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getMarginHeight(HTMLFrameElement element) {
        return wrap((Object) element.getMarginHeight());
    }

    private void setMarginHeight(HTMLFrameElement element, ScriptValue value) {
        element.setMarginHeight((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getMarginWidth(HTMLFrameElement element) {
        return wrap((Object) element.getMarginWidth());
    }

    private void setMarginWidth(HTMLFrameElement element, ScriptValue value) {
        element.setMarginWidth((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getName(HTMLFrameElement element) {
        return wrap((Object) element.getName());
    }

    private void setName(HTMLFrameElement element, ScriptValue value) {
        element.setName((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getNoResize(HTMLFrameElement element) {
        // getNoResize returns a primitive boolean, so it is boxed before wrap. A frame whose
        // noResize is true is handed to wrap as a boxed true.
        return wrap(TypeHelper.box(element.getNoResize()));
    }

    private void setNoResize(HTMLFrameElement element, ScriptValue value) {
        // The unwrapped value is converted toward boolean, unboxed to Boolean and read with
        // booleanValue. If the conversion or unbox step yields null, the booleanValue call throws
        // NullPointerException before the element is changed.
        element.setNoResize(((Boolean) TypeHelper.unbox(ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(boolean.class)), boolean.class))
                .booleanValue());
    }

    private ScriptValue getScrolling(HTMLFrameElement element) {
        return wrap((Object) element.getScrolling());
    }

    private void setScrolling(HTMLFrameElement element, ScriptValue value) {
        element.setScrolling((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getSrc(HTMLFrameElement element) {
        return wrap((Object) element.getSrc());
    }

    private void setSrc(HTMLFrameElement element, ScriptValue value) {
        element.setSrc((String) ValueConverter.changeType(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getContentDocument(HTMLFrameElement element) {
        // The content document passes through asType and is then tested for null. A null from this
        // step reaches script as null rather than as a wrapper.
        DOMObject contentDocument = (DOMObject) TypeHelper.asType(element.getContentDocument(),
                DOMObject.class);
        // A non-null document is wrapped with ObjectWrapper using this binding's context and then
        // turned into a ScriptValue. Otherwise the getter returns a plain Java null, not a wrapped
        // script value.
        return contentDocument != null ? ObjectWrapper.of(contentDocument, getContext()).toScriptValue() : null;
    }
}
