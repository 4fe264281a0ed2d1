/*
 * Exposes nine properties of a link element to scripts: disabled as a boolean, and charset, href,
 * hreflang, media, rel, rev, target and type as strings. defineProperties registers a getter and
 * setter pair for each name, and every anonymous delegate forwards to a private method of this
 * binding. Getters hand the element's value to toScriptValue. Setters unwrap the incoming
 * ScriptValue to the Java type the element needs before calling its setter.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.HTMLLinkElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ScriptUtils;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 Class for binding HTMLLinkElement interface.
*/
public class LinkElementBinding extends ElementBinding2<HTMLLinkElement> {
    public LinkElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        // Scripts see this literal as the name of the type. It matches the DOM interface name, not
        // the Java class name LinkElementBinding.
        return "HTMLLinkElement";
    }

    @Override
    public String getParentTypeName() {
        // The parent type name is HTMLElement, the same value every binding in this document
        // returns.
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry propertyRegistry) {
        // The property names are the strings scripts use. Renaming one, for example disabled,
        // changes what scripts can access without causing any compile error.
        propertyRegistry.defineProperty("disabled", 3, new PropertyGetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLinkElement obj) {
                return getDisabled(obj);
            }
        }, new PropertySetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public void set(HTMLLinkElement obj, ScriptValue value) {
                setDisabled(obj, value);
            }
        });

        // Each string property has the same shape: the getter wraps the element's string, and the
        // setter unwraps the ScriptValue to String before assigning it.
        propertyRegistry.defineProperty("charset", 3, new PropertyGetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLinkElement obj) {
                return getCharset(obj);
            }
        }, new PropertySetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public void set(HTMLLinkElement obj, ScriptValue value) {
                setCharset(obj, value);
            }
        });

        propertyRegistry.defineProperty("href", 3, new PropertyGetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLinkElement obj) {
                return getHref(obj);
            }
        }, new PropertySetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public void set(HTMLLinkElement obj, ScriptValue value) {
                // Setting href here only calls element.setHref. Anything that follows from the
                // change is decided inside HTMLLinkElement, not in this binding.
                setHref(obj, value);
            }
        });

        propertyRegistry.defineProperty("hreflang", 3, new PropertyGetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLinkElement obj) {
                return getHreflang(obj);
            }
        }, new PropertySetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public void set(HTMLLinkElement obj, ScriptValue value) {
                setHreflang(obj, value);
            }
        });

        propertyRegistry.defineProperty("media", 3, new PropertyGetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLinkElement obj) {
                return getMedia(obj);
            }
        }, new PropertySetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public void set(HTMLLinkElement obj, ScriptValue value) {
                setMedia(obj, value);
            }
        });

        propertyRegistry.defineProperty("rel", 3, new PropertyGetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLinkElement obj) {
                return getRel(obj);
            }
        }, new PropertySetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public void set(HTMLLinkElement obj, ScriptValue value) {
                setRel(obj, value);
            }
        });

        propertyRegistry.defineProperty("rev", 3, new PropertyGetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLinkElement obj) {
                return getRev(obj);
            }
        }, new PropertySetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public void set(HTMLLinkElement obj, ScriptValue value) {
                setRev(obj, value);
            }
        });

        propertyRegistry.defineProperty("target", 3, new PropertyGetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLinkElement obj) {
                return getTarget(obj);
            }
        }, new PropertySetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public void set(HTMLLinkElement obj, ScriptValue value) {
                setTarget(obj, value);
            }
        });

        propertyRegistry.defineProperty("type", 3, new PropertyGetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLLinkElement obj) {
                return getType(obj);
            }
        }, new PropertySetter<HTMLLinkElement, ScriptValue>() {
            @Override
            public void set(HTMLLinkElement obj, ScriptValue value) {
                setType(obj, value);
            }
        });
    }

    private ScriptValue getDisabled(HTMLLinkElement element) {
        // Boolean.valueOf turns the primitive from getDisabled into a Boolean, which goes through
        // TypeHelper.box before toScriptValue. A link whose getDisabled() is true therefore
        // reaches scripts from Boolean.TRUE.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(element.getDisabled())));
    }

    private void setDisabled(HTMLLinkElement element, ScriptValue value) {
        // The incoming value is unwrapped toward the primitive boolean type, and TypeHelper.unbox
        // then yields an object whose booleanValue() gives the primitive. That object must not be
        // null, or the call throws NullPointerException.
        element.setDisabled(TypeHelper.unbox(ScriptUtils.unwrapValue(value.toObject(),
                TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private ScriptValue getCharset(HTMLLinkElement element) {
        return toScriptValue((Object) element.getCharset());
    }

    private void setCharset(HTMLLinkElement element, ScriptValue value) {
        // Unwrapping targets String. The cast then accepts a String or null and throws
        // ClassCastException for anything else unwrapValue returns.
        element.setCharset((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getHref(HTMLLinkElement element) {
        // href is passed through exactly as the element returns it, and this binding does no URL
        // resolution.
        return toScriptValue((Object) element.getHref());
    }

    private void setHref(HTMLLinkElement element, ScriptValue value) {
        element.setHref((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getHreflang(HTMLLinkElement element) {
        return toScriptValue((Object) element.getHreflang());
    }

    private void setHreflang(HTMLLinkElement element, ScriptValue value) {
        // hreflang is stored as given, and this binding does not check that it is a valid language
        // tag.
        element.setHreflang((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getMedia(HTMLLinkElement element) {
        return toScriptValue((Object) element.getMedia());
    }

    private void setMedia(HTMLLinkElement element, ScriptValue value) {
        // The media string is forwarded unchanged, and this binding does not parse media queries.
        element.setMedia((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getRel(HTMLLinkElement element) {
        return toScriptValue((Object) element.getRel());
    }

    private void setRel(HTMLLinkElement element, ScriptValue value) {
        // rel and rev are handled exactly like the other string properties, and this binding does
        // not parse or validate their contents.
        element.setRel((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getRev(HTMLLinkElement element) {
        return toScriptValue((Object) element.getRev());
    }

    private void setRev(HTMLLinkElement element, ScriptValue value) {
        element.setRev((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getTarget(HTMLLinkElement element) {
        return toScriptValue((Object) element.getTarget());
    }

    private void setTarget(HTMLLinkElement element, ScriptValue value) {
        element.setTarget((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getType(HTMLLinkElement element) {
        return toScriptValue((Object) element.getType());
    }

    private void setType(HTMLLinkElement element, ScriptValue value) {
        // Every setter calls value.toObject() first, so a null ScriptValue reference throws
        // NullPointerException before the element is touched.
        element.setType((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }
}
