/*
 * Connects an HTMLFormElement to scripts by registering eight properties and two callable methods
 * in a property registry. Two properties, elements and length, are read-only and are registered
 * with a null setter. The other six are strings that scripts can both read and assign. Getters
 * turn element values into ScriptValues, and the element collection is wrapped as a script object
 * with the binding's context; setters convert script values to String first. The submit and reset
 * entries are registered through defineMethod and call straight through to the element's own
 * submit and reset.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLFormElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

// 綁定: 把 HTMLFormElement 暴露給腳本。

public class FormElementBinding extends ElementBinding2<HTMLFormElement> {
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        // elements is read-only: the setter slot is null and the value passed is 1, the same
        // pairing the other read-only bindings use.
        registry.defineProperty("elements", 1, new PropertyGetter<HTMLFormElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFormElement target) {
                return getElements(target);
            }
        }, null);
        // length is also read-only; its value comes from the int returned by target.getLength, and
        // scripts cannot assign it through this binding.
        registry.defineProperty("length", 1, new PropertyGetter<HTMLFormElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFormElement target) {
                return getLength(target);
            }
        }, null);
        // From here on, all six string properties pass 3 with both a getter and a setter, and each
        // setter converts through ValueConverter toward String before calling the element's
        // matching setter.
        registry.defineProperty("name", 3, new PropertyGetter<HTMLFormElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFormElement target) {
                return getName(target);
            }
        }, new PropertySetter<HTMLFormElement, ScriptValue>() {
            @Override
            public void invoke(HTMLFormElement target, ScriptValue value) {
                setName(target, value);
            }
        });
        // The script-side name acceptCharset is camel-cased and maps to getAcceptCharset and
        // setAcceptCharset on the element.
        registry.defineProperty("acceptCharset", 3, new PropertyGetter<HTMLFormElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFormElement target) {
                return getAcceptCharset(target);
            }
        }, new PropertySetter<HTMLFormElement, ScriptValue>() {
            @Override
            public void invoke(HTMLFormElement target, ScriptValue value) {
                setAcceptCharset(target, value);
            }
        });
        registry.defineProperty("action", 3, new PropertyGetter<HTMLFormElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFormElement target) {
                return getAction(target);
            }
        }, new PropertySetter<HTMLFormElement, ScriptValue>() {
            @Override
            public void invoke(HTMLFormElement target, ScriptValue value) {
                setAction(target, value);
            }
        });
        registry.defineProperty("enctype", 3, new PropertyGetter<HTMLFormElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFormElement target) {
                return getEnctype(target);
            }
        }, new PropertySetter<HTMLFormElement, ScriptValue>() {
            @Override
            public void invoke(HTMLFormElement target, ScriptValue value) {
                setEnctype(target, value);
            }
        });
        registry.defineProperty("method", 3, new PropertyGetter<HTMLFormElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFormElement target) {
                return getMethod(target);
            }
        }, new PropertySetter<HTMLFormElement, ScriptValue>() {
            @Override
            public void invoke(HTMLFormElement target, ScriptValue value) {
                setMethod(target, value);
            }
        });
        registry.defineProperty("target", 3, new PropertyGetter<HTMLFormElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLFormElement target) {
                return getTarget(target);
            }
        }, new PropertySetter<HTMLFormElement, ScriptValue>() {
            @Override
            public void invoke(HTMLFormElement target, ScriptValue value) {
                setTarget(target, value);
            }
        });
        // Methods are registered with a PropertySetter typed on ScriptValue[], so the delegate
        // receives the call's argument array and returns nothing to the registry.
        registry.defineMethod("submit", new PropertySetter<HTMLFormElement, ScriptValue[]>() {
            @Override
            public void invoke(HTMLFormElement target, ScriptValue[] call) {
                submit(target, call);
            }
        });
        // reset is registered the same way as submit, and its helper only calls target.reset.
        registry.defineMethod("reset", new PropertySetter<HTMLFormElement, ScriptValue[]>() {
            @Override
            public void invoke(HTMLFormElement target, ScriptValue[] call) {
                reset(target, call);
            }
        });
    }

    /**
     * The collection from getElements is cast to DOMObject. On null the getter returns a Java
     * null; otherwise ObjectWrapper.wrap ties the collection to the binding's context before it is
     * converted to a ScriptValue.
     */
    private ScriptValue getElements(HTMLFormElement target) {
        DOMObject obj = TypeHelper.castOrNull(target.getElements(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).toScriptValue() : null;
    }

    /**
     * The int is boxed with Integer.valueOf and passed through TypeHelper.box before
     * toScriptValue; if getLength returns 4, the script receives a value built from Integer 4.
     */
    private ScriptValue getLength(HTMLFormElement target) {
        return toScriptValue(TypeHelper.box(Integer.valueOf(target.getLength())));
    }

    /**
     * The (Object) cast sends the name string to toScriptValue as an Object, and the other string
     * getters below follow the same form.
     */
    private ScriptValue getName(HTMLFormElement target) {
        return toScriptValue((Object) target.getName());
    }

    /**
     * ValueConverter.convert converts toward String and the result is cast to String; the setters
     * for acceptCharset, action, enctype, method and target repeat this same step.
     */
    private void setName(HTMLFormElement target, ScriptValue value) {
        target.setName((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getAcceptCharset(HTMLFormElement target) {
        return toScriptValue((Object) target.getAcceptCharset());
    }

    private void setAcceptCharset(HTMLFormElement target, ScriptValue value) {
        target.setAcceptCharset((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getAction(HTMLFormElement target) {
        return toScriptValue((Object) target.getAction());
    }

    private void setAction(HTMLFormElement target, ScriptValue value) {
        target.setAction((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getEnctype(HTMLFormElement target) {
        return toScriptValue((Object) target.getEnctype());
    }

    private void setEnctype(HTMLFormElement target, ScriptValue value) {
        target.setEnctype((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getMethod(HTMLFormElement target) {
        return toScriptValue((Object) target.getMethod());
    }

    private void setMethod(HTMLFormElement target, ScriptValue value) {
        target.setMethod((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getTarget(HTMLFormElement target) {
        return toScriptValue((Object) target.getTarget());
    }

    private void setTarget(HTMLFormElement target, ScriptValue value) {
        target.setTarget((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    /**
     * Delegates to the element's submit; because the delegate is void, nothing from this helper is
     * returned to the script.
     */
    private void submit(HTMLFormElement target, ScriptValue[] call) {
        target.submit();
    }

    private void reset(HTMLFormElement target, ScriptValue[] call) {
        target.reset();
    }

    public FormElementBinding(HtmlContext context) {
        super(context);

    }

    /**
     * getTypeName and getBaseTypeName return fixed strings, and, as in the other element bindings
     * alongside this one, the base is HTMLElement.
     */
    @Override
    public String getTypeName() {
        return "HTMLFormElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }
}
