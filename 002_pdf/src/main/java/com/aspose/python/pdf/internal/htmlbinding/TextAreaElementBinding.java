/*
 * Exposes an HTML text area element to scripts by registering named properties, each backed by
 * anonymous delegates that forward to private accessors in this class. There are three kinds of
 * value. String properties (defaultValue, accessKey, name, value) are passed to toScriptValue on
 * read and cast from changeType's result on write. Integer properties (cols, rows, tabIndex) and
 * boolean properties (disabled, readOnly) are boxed on read and unboxed after conversion on write.
 * form and type register only a getter, and form returns a wrapper built by DomWrapperFactory from
 * this binding's context rather than a plain converted value.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.domwrappers.DomWrapperFactory;
import com.aspose.python.pdf.internal.html.HTMLTextAreaElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.interop.Operators;
import com.aspose.python.pdf.internal.ms.System.ObjectConverter;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 Contains the script binding for the HTMLTextAreaElement DOM object.
 */
public class TextAreaElementBinding extends ElementBinding2<HTMLTextAreaElement> {
    /**
     Initializes a new instance of the TextAreaElementBinding class.
     @param context The context.
     */
    public TextAreaElementBinding(HtmlContext context) {
        // The base binding keeps the context; getForm later reads it through getContext to build
        // the form's wrapper.
        super(context);
    }

    /**
     The name of the binding class.
     */
    @Override
    public String getElementName() {
        return "HTMLTextAreaElement";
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
        // In this method the number argument is 3 wherever a setter delegate is given and 1
        // wherever the setter is null, as with form and type. Adding a writable property here
        // therefore means supplying both delegates and following that pairing.
        r.defineProperty("defaultValue", 3, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getDefaultValue(instance);
            }
        }, new PropertySetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLTextAreaElement instance, ScriptValue value) {
                setDefaultValue(instance, value);
            }
        });
        // Registers only a getter, so scripts have no setter delegate for form in this registry.
        r.defineProperty("form", 1, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getForm(instance);
            }
        }, null);
        r.defineProperty("accessKey", 3, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getAccessKey(instance);
            }
        }, new PropertySetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLTextAreaElement instance, ScriptValue value) {
                setAccessKey(instance, value);
            }
        });
        // cols, rows and tabIndex share the integer path: the getter boxes the int, and the setter
        // converts the script object to int, unboxes it as Integer and calls intValue.
        r.defineProperty("cols", 3, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getCols(instance);
            }
        }, new PropertySetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLTextAreaElement instance, ScriptValue value) {
                setCols(instance, value);
            }
        });
        r.defineProperty("disabled", 3, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getDisabled(instance);
            }
        }, new PropertySetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLTextAreaElement instance, ScriptValue value) {
                setDisabled(instance, value);
            }
        });
        r.defineProperty("name", 3, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getName(instance);
            }
        }, new PropertySetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLTextAreaElement instance, ScriptValue value) {
                setName(instance, value);
            }
        });
        // readOnly follows the same boolean pattern as disabled: box on read, convert and unbox on
        // write.
        r.defineProperty("readOnly", 3, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getReadOnly(instance);
            }
        }, new PropertySetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLTextAreaElement instance, ScriptValue value) {
                setReadOnly(instance, value);
            }
        });
        r.defineProperty("rows", 3, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getRows(instance);
            }
        }, new PropertySetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLTextAreaElement instance, ScriptValue value) {
                setRows(instance, value);
            }
        });
        r.defineProperty("tabIndex", 3, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getTabIndex(instance);
            }
        }, new PropertySetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLTextAreaElement instance, ScriptValue value) {
                setTabIndex(instance, value);
            }
        });
        // type registers a null setter, so it is readable only; its getter passes the element's
        // string through toScriptValue.
        r.defineProperty("type", 1, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getType(instance);
            }
        }, null);
        r.defineProperty("value", 3, new PropertyGetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTextAreaElement instance) {
                return getValue(instance);
            }
        }, new PropertySetter<HTMLTextAreaElement, ScriptValue>() {
            @Override
            public void set(HTMLTextAreaElement instance, ScriptValue value) {
                setValue(instance, value);
            }
        });
    }

    /**
     * Strings need no boxing, so the element's string goes to toScriptValue directly, cast only to
     * Object.
     */
    private ScriptValue getDefaultValue(HTMLTextAreaElement instance) {
        return toScriptValue((Object) instance.getDefaultValue());
    }

    private void setDefaultValue(HTMLTextAreaElement instance, ScriptValue value) {
        instance.setDefaultValue((String) ObjectConverter.changeType(value.toObject(), Operators.typeOf(String.class)));
    }

    /**
     * A null from asType makes this return null rather than a wrapper. Otherwise DomWrapperFactory
     * wraps the form with this binding's context, and the wrapper supplies its own script value.
     */
    private ScriptValue getForm(HTMLTextAreaElement instance) {
        DOMObject obj = Operators.asType(instance.getForm(), DOMObject.class);
        return obj != null ? DomWrapperFactory.wrap(obj, getContext()).toScriptValue() : null;
    }

    private ScriptValue getAccessKey(HTMLTextAreaElement instance) {
        return toScriptValue((Object) instance.getAccessKey());
    }

    private void setAccessKey(HTMLTextAreaElement instance, ScriptValue value) {
        instance.setAccessKey((String) ObjectConverter.changeType(value.toObject(), Operators.typeOf(String.class)));
    }

    /**
     * The int is boxed before conversion; for example, a width of 40 goes to toScriptValue as the
     * Integer 40.
     */
    private ScriptValue getCols(HTMLTextAreaElement instance) {
        return toScriptValue(Operators.box(Integer.valueOf(instance.getCols())));
    }

    private void setCols(HTMLTextAreaElement instance, ScriptValue value) {
        // value must be non-null because toObject is called on it. changeType targets the int
        // type, and its result is unboxed as an Integer. If that result unboxes to null, intValue
        // throws, and the element is left unchanged.
        instance.setCols(Operators.unbox(ObjectConverter.changeType(value.toObject(), Operators.typeOf(int.class)),
                int.class).intValue());
    }

    private ScriptValue getDisabled(HTMLTextAreaElement instance) {
        return toScriptValue(Operators.box(Boolean.valueOf(instance.getDisabled())));
    }

    private void setDisabled(HTMLTextAreaElement instance, ScriptValue value) {
        instance.setDisabled(Operators.unbox(ObjectConverter.changeType(value.toObject(), Operators.typeOf(boolean.class)),
                boolean.class).booleanValue());
    }

    private ScriptValue getName(HTMLTextAreaElement instance) {
        return toScriptValue((Object) instance.getName());
    }

    private void setName(HTMLTextAreaElement instance, ScriptValue value) {
        instance.setName((String) ObjectConverter.changeType(value.toObject(), Operators.typeOf(String.class)));
    }

    private ScriptValue getReadOnly(HTMLTextAreaElement instance) {
        return toScriptValue(Operators.box(Boolean.valueOf(instance.getReadOnly())));
    }

    /**
     * Converts to the boolean type, unboxes as a Boolean and reads booleanValue before storing,
     * the same path setDisabled takes.
     */
    private void setReadOnly(HTMLTextAreaElement instance, ScriptValue value) {
        instance.setReadOnly(Operators.unbox(ObjectConverter.changeType(value.toObject(), Operators.typeOf(boolean.class)),
                boolean.class).booleanValue());
    }

    private ScriptValue getRows(HTMLTextAreaElement instance) {
        return toScriptValue(Operators.box(Integer.valueOf(instance.getRows())));
    }

    private void setRows(HTMLTextAreaElement instance, ScriptValue value) {
        // Uses the same int conversion as setCols; only the element setter that receives the
        // number differs.
        instance.setRows(Operators.unbox(ObjectConverter.changeType(value.toObject(), Operators.typeOf(int.class)),
                int.class).intValue());
    }

    private ScriptValue getTabIndex(HTMLTextAreaElement instance) {
        return toScriptValue(Operators.box(Integer.valueOf(instance.getTabIndex())));
    }

    private void setTabIndex(HTMLTextAreaElement instance, ScriptValue value) {
        // Follows the integer path of setCols and setRows, so the tab index stored is whatever int
        // changeType produces for the script object.
        instance.setTabIndex(Operators.unbox(ObjectConverter.changeType(value.toObject(), Operators.typeOf(int.class)),
                int.class).intValue());
    }

    private ScriptValue getType(HTMLTextAreaElement instance) {
        return toScriptValue((Object) instance.getType());
    }

    private ScriptValue getValue(HTMLTextAreaElement instance) {
        return toScriptValue((Object) instance.getValue());
    }

    private void setValue(HTMLTextAreaElement instance, ScriptValue value) {
        // Converts the script object to the String type and casts the result, as the other string
        // setters here do, before handing it to the element.
        instance.setValue((String) ObjectConverter.changeType(value.toObject(), Operators.typeOf(String.class)));
    }
}
