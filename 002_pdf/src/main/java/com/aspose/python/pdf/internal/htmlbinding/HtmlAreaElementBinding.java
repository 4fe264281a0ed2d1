/*
 * Lets scripts read and write eight properties of an HTML area element, seven of them strings plus
 * a boolean noHref and an integer tabIndex. defineProperties fills the given PropertyRegistry with
 * one entry per property name, each pairing a getter callback with a setter callback. Each getter
 * reads the element's Java value and wraps it with toScriptValue. Each setter takes the script
 * value's object form, converts it with ValueConverter to the Java type the element expects, and
 * writes it back. getTypeName and getParentTypeName report the type name and its parent's name.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLAreaElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;

/**
 * Exposes the properties of {@link HTMLAreaElement} to scripts.
 */
public class HtmlAreaElementBinding extends ElementBinding2<HTMLAreaElement> {
    /**
     * Hands the context to the base class; this binding keeps no state of its own.
     */
    public HtmlAreaElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        // Must match the element type that these registrations serve, since it is reported
        // alongside the parent name below.
        return "HTMLAreaElement";
    }

    @Override
    public String getParentTypeName() {
        // Reported parent type name, paired with getTypeName to place this binding under
        // HTMLElement.
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // Every registration passes the same second argument, 3, with a name, a getter and a
        // setter. The anonymous callbacks reach the private accessors through
        // HtmlAreaElementBinding.this, so they use this binding's inherited helpers such as
        // toScriptValue. Adding a property takes both a register call here and a private
        // getter/setter pair below.
        registry.register("accessKey", 3, new PropertyGetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLAreaElement instance) {
                return HtmlAreaElementBinding.this.getAccessKey(instance);
            }
        }, new PropertySetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLAreaElement instance, ScriptValue value) {
                HtmlAreaElementBinding.this.setAccessKey(instance, value);
            }
        });
        registry.register("alt", 3, new PropertyGetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLAreaElement instance) {
                return HtmlAreaElementBinding.this.getAlt(instance);
            }
        }, new PropertySetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLAreaElement instance, ScriptValue value) {
                HtmlAreaElementBinding.this.setAlt(instance, value);
            }
        });
        registry.register("coords", 3, new PropertyGetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLAreaElement instance) {
                return HtmlAreaElementBinding.this.getCoords(instance);
            }
        }, new PropertySetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLAreaElement instance, ScriptValue value) {
                HtmlAreaElementBinding.this.setCoords(instance, value);
            }
        });
        registry.register("href", 3, new PropertyGetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLAreaElement instance) {
                return HtmlAreaElementBinding.this.getHref(instance);
            }
        }, new PropertySetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLAreaElement instance, ScriptValue value) {
                HtmlAreaElementBinding.this.setHref(instance, value);
            }
        });
        // Unlike the string properties, noHref and tabIndex carry primitives, so their accessors
        // box and unbox around the conversion.
        registry.register("noHref", 3, new PropertyGetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLAreaElement instance) {
                return HtmlAreaElementBinding.this.getNoHref(instance);
            }
        }, new PropertySetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLAreaElement instance, ScriptValue value) {
                HtmlAreaElementBinding.this.setNoHref(instance, value);
            }
        });
        registry.register("shape", 3, new PropertyGetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLAreaElement instance) {
                return HtmlAreaElementBinding.this.getShape(instance);
            }
        }, new PropertySetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLAreaElement instance, ScriptValue value) {
                HtmlAreaElementBinding.this.setShape(instance, value);
            }
        });
        registry.register("tabIndex", 3, new PropertyGetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLAreaElement instance) {
                return HtmlAreaElementBinding.this.getTabIndex(instance);
            }
        }, new PropertySetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLAreaElement instance, ScriptValue value) {
                HtmlAreaElementBinding.this.setTabIndex(instance, value);
            }
        });
        registry.register("target", 3, new PropertyGetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLAreaElement instance) {
                return HtmlAreaElementBinding.this.getTarget(instance);
            }
        }, new PropertySetter<HTMLAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLAreaElement instance, ScriptValue value) {
                HtmlAreaElementBinding.this.setTarget(instance, value);
            }
        });
    }

    private ScriptValue getAccessKey(HTMLAreaElement instance) {
        // The string is passed as Object, the same way every string getter in this class hands its
        // value to toScriptValue.
        return toScriptValue((Object) instance.getAccessKey());
    }

    private void setAccessKey(HTMLAreaElement instance, ScriptValue value) {
        // value.toObject() yields the raw script value, ValueConverter turns it into a String, and
        // the cast then applies. Any result that is not a String would raise ClassCastException
        // here. The other string setters follow the same steps.
        instance.setAccessKey((String) ValueConverter.convert(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getAlt(HTMLAreaElement instance) {
        return toScriptValue((Object) instance.getAlt());
    }

    private void setAlt(HTMLAreaElement instance, ScriptValue value) {
        instance.setAlt((String) ValueConverter.convert(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getCoords(HTMLAreaElement instance) {
        return toScriptValue((Object) instance.getCoords());
    }

    private void setCoords(HTMLAreaElement instance, ScriptValue value) {
        instance.setCoords((String) ValueConverter.convert(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getHref(HTMLAreaElement instance) {
        return toScriptValue((Object) instance.getHref());
    }

    private void setHref(HTMLAreaElement instance, ScriptValue value) {
        instance.setHref((String) ValueConverter.convert(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getNoHref(HTMLAreaElement instance) {
        // The primitive boolean is wrapped as Boolean and then passed through TypeHelper.box
        // before it becomes a script value.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(instance.getNoHref())));
    }

    private void setNoHref(HTMLAreaElement instance, ScriptValue value) {
        // Conversion targets boolean.class, TypeHelper.unbox returns a Boolean, and booleanValue()
        // gives the primitive. If unbox returned null, booleanValue() would throw
        // NullPointerException before the element is touched.
        instance.setNoHref(TypeHelper.unbox(ValueConverter.convert(value.toObject(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private ScriptValue getShape(HTMLAreaElement instance) {
        return toScriptValue((Object) instance.getShape());
    }

    private void setShape(HTMLAreaElement instance, ScriptValue value) {
        instance.setShape((String) ValueConverter.convert(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getTabIndex(HTMLAreaElement instance) {
        // The int is wrapped as Integer and boxed through TypeHelper in the same way as noHref.
        return toScriptValue(TypeHelper.box(Integer.valueOf(instance.getTabIndex())));
    }

    private void setTabIndex(HTMLAreaElement instance, ScriptValue value) {
        // Same steps as setNoHref but for int. For example, a script value whose object converts
        // to 5 ends as Integer 5, and intValue() sets the tab index to 5. A null from unbox would
        // throw NullPointerException.
        instance.setTabIndex(TypeHelper.unbox(ValueConverter.convert(value.toObject(), TypeHelper.typeOf(int.class)), int.class).intValue());
    }

    private ScriptValue getTarget(HTMLAreaElement instance) {
        return toScriptValue((Object) instance.getTarget());
    }

    private void setTarget(HTMLAreaElement instance, ScriptValue value) {
        // Last string setter; like the others it writes whatever the String conversion yields
        // straight to the element.
        instance.setTarget((String) ValueConverter.convert(value.toObject(), TypeHelper.typeOf(String.class)));
    }
}
