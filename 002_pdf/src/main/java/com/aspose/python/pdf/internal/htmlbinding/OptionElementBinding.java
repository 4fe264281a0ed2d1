/*
 * Exposes an HTML option element to scripts by registering named properties whose getters and
 * setters convert between the element's Java values and ScriptValue. defineProperties links each
 * property name to a small anonymous delegate that forwards to a private accessor in this class.
 * Getters read from the element and pass the result through toScriptValue. Setters take the script
 * value's object, convert it with ObjectConverter.changeType to the Java type the element expects,
 * and store it. The form property instead returns a wrapper built by DomWrapperFactory with this
 * binding's context.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.domwrappers.DomWrapperFactory;
import com.aspose.python.pdf.internal.html.HTMLOptionElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.interop.Operators;
import com.aspose.python.pdf.internal.ms.System.ObjectConverter;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 Contains the script binding for the HTMLOptionElement DOM object.
 */
public class OptionElementBinding extends ElementBinding2<HTMLOptionElement> {
    /**
     Initializes a new instance of the OptionElementBinding class.
     @param context The context.
     */
    public OptionElementBinding(HtmlContext context) {
        // The base binding keeps the context, and getForm reads it back through getContext when it
        // wraps the owning form.
        super(context);
    }

    /**
     The name of the binding class.
     */
    @Override
    public String getElementName() {
        return "HTMLOptionElement";
    }

    /**
     Returns the name of the parent binding class.
     @return base element name.
     */
    @Override
    public String getBaseElementName() {
        return "HTMLElement";
    }

    /**
     Define the properties used in this binder class
     @param r The property registration collection.
     */
    @Override
    protected void defineProperties(PropertyRegistry r) {
        // Each call passes a property name, a number, a getter delegate, and either a setter
        // delegate or null. In this method the number is 3 wherever a setter is given and 1
        // wherever null is passed, so form, text and index register only a getter.
        r.defineProperty("form", 1, new PropertyGetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptionElement instance) {
                return getForm(instance);
            }
        }, null);
        // defaultSelected, disabled and selected share one shape: the getter boxes a boolean for
        // toScriptValue, and the setter converts the incoming script value back to boolean before
        // storing it.
        r.defineProperty("defaultSelected", 3, new PropertyGetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptionElement instance) {
                return getDefaultSelected(instance);
            }
        }, new PropertySetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public void set(HTMLOptionElement instance, ScriptValue value) {
                setDefaultSelected(instance, value);
            }
        });
        r.defineProperty("text", 1, new PropertyGetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptionElement instance) {
                return getText(instance);
            }
        }, null);
        // Like form and text, index registers only a getter, and that getter boxes the element's
        // int before converting it.
        r.defineProperty("index", 1, new PropertyGetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptionElement instance) {
                return getIndex(instance);
            }
        }, null);
        r.defineProperty("disabled", 3, new PropertyGetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptionElement instance) {
                return getDisabled(instance);
            }
        }, new PropertySetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public void set(HTMLOptionElement instance, ScriptValue value) {
                setDisabled(instance, value);
            }
        });
        r.defineProperty("label", 3, new PropertyGetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptionElement instance) {
                return getLabel(instance);
            }
        }, new PropertySetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public void set(HTMLOptionElement instance, ScriptValue value) {
                setLabel(instance, value);
            }
        });
        r.defineProperty("selected", 3, new PropertyGetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptionElement instance) {
                return getSelected(instance);
            }
        }, new PropertySetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public void set(HTMLOptionElement instance, ScriptValue value) {
                setSelected(instance, value);
            }
        });
        r.defineProperty("value", 3, new PropertyGetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptionElement instance) {
                return getValue(instance);
            }
        }, new PropertySetter<HTMLOptionElement, ScriptValue>() {
            @Override
            public void set(HTMLOptionElement instance, ScriptValue value) {
                setValue(instance, value);
            }
        });
    }

    /**
     * When asType gives null, the method returns null rather than a wrapper. Otherwise the form is
     * wrapped by DomWrapperFactory with this binding's context, and the wrapper's own script value
     * is returned instead of one from toScriptValue.
     */
    private ScriptValue getForm(HTMLOptionElement instance) {
        DOMObject obj = Operators.asType(instance.getForm(), DOMObject.class);
        return obj != null ? DomWrapperFactory.wrap(obj, getContext()).toScriptValue() : null;
    }

    private ScriptValue getDefaultSelected(HTMLOptionElement instance) {
        // The primitive boolean becomes a Boolean and goes through Operators.box before
        // conversion; for example, true is passed as Boolean.TRUE.
        return toScriptValue(Operators.box(Boolean.valueOf(instance.getDefaultSelected())));
    }

    private void setDefaultSelected(HTMLOptionElement instance, ScriptValue value) {
        // value must be non-null because toObject is called on it. Its object is converted to the
        // boolean type, unboxed as a Boolean and read with booleanValue, so a conversion that
        // unboxes to null would throw at booleanValue.
        instance.setDefaultSelected(Operators.unbox(ObjectConverter.changeType(value.toObject(), Operators.typeOf(boolean.class)),
                boolean.class).booleanValue());
    }

    private ScriptValue getText(HTMLOptionElement instance) {
        return toScriptValue((Object) instance.getText());
    }

    private ScriptValue getIndex(HTMLOptionElement instance) {
        return toScriptValue(Operators.box(Integer.valueOf(instance.getIndex())));
    }

    private ScriptValue getDisabled(HTMLOptionElement instance) {
        return toScriptValue(Operators.box(Boolean.valueOf(instance.getDisabled())));
    }

    private void setDisabled(HTMLOptionElement instance, ScriptValue value) {
        instance.setDisabled(Operators.unbox(ObjectConverter.changeType(value.toObject(), Operators.typeOf(boolean.class)),
                boolean.class).booleanValue());
    }

    private ScriptValue getLabel(HTMLOptionElement instance) {
        return toScriptValue((Object) instance.getLabel());
    }

    private void setLabel(HTMLOptionElement instance, ScriptValue value) {
        // String properties need no unboxing: the result of changeType is cast straight to String,
        // and the value setter below follows the same path.
        instance.setLabel((String) ObjectConverter.changeType(value.toObject(), Operators.typeOf(String.class)));
    }

    private ScriptValue getSelected(HTMLOptionElement instance) {
        return toScriptValue(Operators.box(Boolean.valueOf(instance.getSelected())));
    }

    private void setSelected(HTMLOptionElement instance, ScriptValue value) {
        // Uses the same boolean conversion as setDefaultSelected; only the element setter that
        // receives the result differs.
        instance.setSelected(Operators.unbox(ObjectConverter.changeType(value.toObject(), Operators.typeOf(boolean.class)),
                boolean.class).booleanValue());
    }

    private ScriptValue getValue(HTMLOptionElement instance) {
        return toScriptValue((Object) instance.getValue());
    }

    private void setValue(HTMLOptionElement instance, ScriptValue value) {
        instance.setValue((String) ObjectConverter.changeType(value.toObject(), Operators.typeOf(String.class)));
    }
}
