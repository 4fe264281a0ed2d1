/*
 * Exposes HTMLButtonElement to scripts under its own type name with base type HTMLElement.
 * registerMembers publishes seven properties, each forwarding through anonymous delegates to a
 * private getter and, for every property except form, a private setter. Getters convert element
 * values with toScriptValue, boxing booleans and ints first, while form is wrapped as a DOM
 * object. Setters take the script value's toObject result, convert it with
 * ValueConverter.changeType to the element's Java type, and unbox primitives before calling the
 * element's setter.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLButtonElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class HTMLButtonElementBinding extends ScriptTypeBinding<HTMLButtonElement> {
    public HTMLButtonElementBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        return "HTMLButtonElement";
    }

    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry) {
        // form is the only property here registered with flag 1 and a null setter; the other six
        // pass 3 together with a setter.
        registry.addProperty("form", 1, new PropertyGetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLButtonElement element) {
                return HTMLButtonElementBinding.this.getForm(element);
            }
        }, null);
        // accessKey, name, type and value all follow the same string path: the getter passes the
        // element's string as an Object and the setter converts to String first.
        registry.addProperty("accessKey", 3, new PropertyGetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLButtonElement element) {
                return HTMLButtonElementBinding.this.getAccessKey(element);
            }
        }, new PropertySetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public void accept(HTMLButtonElement element, ScriptValue value) {
                HTMLButtonElementBinding.this.setAccessKey(element, value);
            }
        });
        registry.addProperty("disabled", 3, new PropertyGetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLButtonElement element) {
                return HTMLButtonElementBinding.this.getDisabled(element);
            }
        }, new PropertySetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public void accept(HTMLButtonElement element, ScriptValue value) {
                HTMLButtonElementBinding.this.setDisabled(element, value);
            }
        });
        registry.addProperty("name", 3, new PropertyGetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLButtonElement element) {
                return HTMLButtonElementBinding.this.getName(element);
            }
        }, new PropertySetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public void accept(HTMLButtonElement element, ScriptValue value) {
                HTMLButtonElementBinding.this.setName(element, value);
            }
        });
        registry.addProperty("tabIndex", 3, new PropertyGetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLButtonElement element) {
                return HTMLButtonElementBinding.this.getTabIndex(element);
            }
        }, new PropertySetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public void accept(HTMLButtonElement element, ScriptValue value) {
                HTMLButtonElementBinding.this.setTabIndex(element, value);
            }
        });
        registry.addProperty("type", 3, new PropertyGetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLButtonElement element) {
                return HTMLButtonElementBinding.this.getType(element);
            }
        }, new PropertySetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public void accept(HTMLButtonElement element, ScriptValue value) {
                HTMLButtonElementBinding.this.setType(element, value);
            }
        });
        registry.addProperty("value", 3, new PropertyGetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLButtonElement element) {
                return HTMLButtonElementBinding.this.getValue(element);
            }
        }, new PropertySetter<HTMLButtonElement, ScriptValue>() {
            @Override
            public void accept(HTMLButtonElement element, ScriptValue value) {
                HTMLButtonElementBinding.this.setValue(element, value);
            }
        });
    }

    private ScriptValue getForm(HTMLButtonElement element) {
        // The form is checked as a DOMObject and wrapped through ObjectWrapper with this binding's
        // context; when asType yields null the property reads as null instead of a wrapper.
        DOMObject object = TypeHelper.asType(element.getForm(), DOMObject.class);
        return object != null ? ObjectWrapper.wrap(object, getContext()).getScriptValue() : null;
    }

    private ScriptValue getAccessKey(HTMLButtonElement element) {
        return toScriptValue((Object) element.getAccessKey());
    }

    private void setAccessKey(HTMLButtonElement element, ScriptValue value) {
        // String properties are converted, not cast, so the script value goes through
        // ValueConverter.changeType to String before the element receives it.
        element.setAccessKey((String) ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getDisabled(HTMLButtonElement element) {
        // The boolean is boxed before toScriptValue, as the int getter for tabIndex is too.
        return toScriptValue(TypeHelper.box(element.getDisabled()));
    }

    private void setDisabled(HTMLButtonElement element, ScriptValue value) {
        // changeType turns the script value into a boolean object, and TypeHelper.unbox gives the
        // Boolean whose booleanValue reaches setDisabled; a script value true ends as
        // setDisabled(true).
        element.setDisabled(TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private ScriptValue getName(HTMLButtonElement element) {
        return toScriptValue((Object) element.getName());
    }

    private void setName(HTMLButtonElement element, ScriptValue value) {
        element.setName((String) ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getTabIndex(HTMLButtonElement element) {
        return toScriptValue(TypeHelper.box(element.getTabIndex()));
    }

    private void setTabIndex(HTMLButtonElement element, ScriptValue value) {
        // tabIndex takes the int path: the script value is converted to int by changeType and
        // unboxed with intValue, so a script number 2 ends as setTabIndex(2).
        element.setTabIndex(TypeHelper.unbox(ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(int.class)), int.class).intValue());
    }

    private ScriptValue getType(HTMLButtonElement element) {
        return toScriptValue((Object) element.getType());
    }

    private void setType(HTMLButtonElement element, ScriptValue value) {
        // The converted string is passed straight to setType; this binding itself checks no
        // allowed values before the call.
        element.setType((String) ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getValue(HTMLButtonElement element) {
        return toScriptValue((Object) element.getValue());
    }

    private void setValue(HTMLButtonElement element, ScriptValue value) {
        // A non-string script value is converted by changeType before setValue, exactly as for
        // name and accessKey.
        element.setValue((String) ValueConverter.changeType(value.toObject(), TypeHelper.typeOf(String.class)));
    }
}
