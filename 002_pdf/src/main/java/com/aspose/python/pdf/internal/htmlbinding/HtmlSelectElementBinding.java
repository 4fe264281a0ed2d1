/*
 * Makes an HTML select element's state visible to script code as eleven named properties. Eight of
 * them (selectedIndex, value, length, disabled, multiple, name, size, tabIndex) get both a getter
 * and a setter. These convert between ScriptValue and the element's int, boolean or String values
 * through ValueConverter and TypeHelper. type, form and options are registered with a null setter,
 * so script code can only read them. form and options do not go through toScriptValue. Their
 * result is cast to DOMObject and wrapped with ObjectWrapper using getObjectType(), and a null
 * cast result gives a null ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLSelectElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrapper.ObjectWrapper;

public class HtmlSelectElementBinding extends ElementBinding2<HTMLSelectElement> {
    public HtmlSelectElementBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        // This binding's type name is "HTMLSelectElement", and getParentTypeName names
        // "HTMLElement" as its parent.
        return "HTMLSelectElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(PropertyRegistry propertyRegistry) {
        // type is registered with flag value 1 and a null setter, as are form and options. The
        // registry gets no way to write these three properties, while every other property here
        // passes 3 and a setter.
        propertyRegistry.defineProperty("type", 1, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getType(element);
            }
        }, null);
        // selectedIndex is both readable and writable; its accessors convert through the primitive
        // int type.
        propertyRegistry.defineProperty("selectedIndex", 3, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getSelectedIndex(element);
            }
        }, new PropertySetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public void set(HTMLSelectElement element, ScriptValue scriptValue) {
                HtmlSelectElementBinding.this.setSelectedIndex(element, scriptValue);
            }
        });
        // value is handled as a String in both directions, unlike selectedIndex.
        propertyRegistry.defineProperty("value", 3, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getValue(element);
            }
        }, new PropertySetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public void set(HTMLSelectElement element, ScriptValue scriptValue) {
                HtmlSelectElementBinding.this.setValue(element, scriptValue);
            }
        });
        // length is writable here. setLength passes the converted int straight to the element, so
        // any effect on the option list is the element's behavior, not this binding's.
        propertyRegistry.defineProperty("length", 3, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getLength(element);
            }
        }, new PropertySetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public void set(HTMLSelectElement element, ScriptValue scriptValue) {
                HtmlSelectElementBinding.this.setLength(element, scriptValue);
            }
        });
        // form and options return wrapped DOM objects rather than plain values, so they use
        // getForm and getOptions instead of toScriptValue.
        propertyRegistry.defineProperty("form", 1, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getForm(element);
            }
        }, null);
        propertyRegistry.defineProperty("options", 1, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getOptions(element);
            }
        }, null);
        // disabled and multiple use the primitive boolean conversion path.
        propertyRegistry.defineProperty("disabled", 3, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getDisabled(element);
            }
        }, new PropertySetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public void set(HTMLSelectElement element, ScriptValue scriptValue) {
                HtmlSelectElementBinding.this.setDisabled(element, scriptValue);
            }
        });
        propertyRegistry.defineProperty("multiple", 3, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getMultiple(element);
            }
        }, new PropertySetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public void set(HTMLSelectElement element, ScriptValue scriptValue) {
                HtmlSelectElementBinding.this.setMultiple(element, scriptValue);
            }
        });
        propertyRegistry.defineProperty("name", 3, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getName(element);
            }
        }, new PropertySetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public void set(HTMLSelectElement element, ScriptValue scriptValue) {
                HtmlSelectElementBinding.this.setName(element, scriptValue);
            }
        });
        // size and tabIndex use the same int conversion path as selectedIndex.
        propertyRegistry.defineProperty("size", 3, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getSize(element);
            }
        }, new PropertySetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public void set(HTMLSelectElement element, ScriptValue scriptValue) {
                HtmlSelectElementBinding.this.setSize(element, scriptValue);
            }
        });
        propertyRegistry.defineProperty("tabIndex", 3, new PropertyGetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLSelectElement element) {
                return HtmlSelectElementBinding.this.getTabIndex(element);
            }
        }, new PropertySetter<HTMLSelectElement, ScriptValue>() {
            @Override
            public void set(HTMLSelectElement element, ScriptValue scriptValue) {
                HtmlSelectElementBinding.this.setTabIndex(element, scriptValue);
            }
        });
    }

    private ScriptValue getType(HTMLSelectElement element) {
        // The element's type string is passed to toScriptValue as an Object. There is no matching
        // setter.
        return toScriptValue((Object) element.getType());
    }

    private ScriptValue getSelectedIndex(HTMLSelectElement element) {
        // The int is boxed with Integer.valueOf and then passed through TypeHelper.box. For
        // example, a selected index of 2 reaches script code as a boxed 2.
        return toScriptValue(TypeHelper.box(Integer.valueOf(element.getSelectedIndex())));
    }

    private void setSelectedIndex(HTMLSelectElement element, ScriptValue scriptValue) {
        // The raw value is converted to the primitive int type, unboxed, and read with intValue().
        // No range check happens here, so a negative or too-large index reaches setSelectedIndex
        // as is.
        element.setSelectedIndex(TypeHelper.unbox(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private ScriptValue getValue(HTMLSelectElement element) {
        return toScriptValue((Object) element.getValue());
    }

    private void setValue(HTMLSelectElement element, ScriptValue scriptValue) {
        // The script value is converted to String before setValue; which option that selects is
        // decided by the element.
        element.setValue((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getLength(HTMLSelectElement element) {
        // Same int boxing path as getSelectedIndex, applied to the length.
        return toScriptValue(TypeHelper.box(Integer.valueOf(element.getLength())));
    }

    private void setLength(HTMLSelectElement element, ScriptValue scriptValue) {
        // Same int conversion as setSelectedIndex; there is no lower or upper bound check on the
        // new length in this binding.
        element.setLength(TypeHelper.unbox(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private ScriptValue getForm(HTMLSelectElement element) {
        // TypeHelper.cast narrows the form to DOMObject so it can be wrapped. getObjectType()
        // supplies the type passed to ObjectWrapper.wrap.
        DOMObject object = TypeHelper.cast(element.getForm(), DOMObject.class);
        // When the cast gives null, the getter returns a Java null instead of a wrapped value, so
        // callers must accept a null ScriptValue.
        return object != null ? ObjectWrapper.wrap(object, getObjectType()).toScriptValue() : null;
    }

    private ScriptValue getOptions(HTMLSelectElement element) {
        DOMObject object = TypeHelper.cast(element.getOptions(), DOMObject.class);
        // Same wrapping as getForm, applied to the options collection, including the null result
        // when the cast gives null.
        return object != null ? ObjectWrapper.wrap(object, getObjectType()).toScriptValue() : null;
    }

    private ScriptValue getDisabled(HTMLSelectElement element) {
        // Same boolean boxing path as the other boolean getters: Boolean.valueOf, then
        // TypeHelper.box, then toScriptValue.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(element.getDisabled())));
    }

    private void setDisabled(HTMLSelectElement element, ScriptValue scriptValue) {
        // The value is converted to primitive boolean, unboxed, and read with booleanValue()
        // before setDisabled is called.
        element.setDisabled(TypeHelper.unbox(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private ScriptValue getMultiple(HTMLSelectElement element) {
        // The multiple flag is boxed the same way as disabled.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(element.getMultiple())));
    }

    private void setMultiple(HTMLSelectElement element, ScriptValue scriptValue) {
        // Same boolean conversion steps as setDisabled, ending in setMultiple.
        element.setMultiple(TypeHelper.unbox(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(Boolean.TYPE)), Boolean.TYPE).booleanValue());
    }

    private ScriptValue getName(HTMLSelectElement element) {
        // The name string is passed to toScriptValue as an Object, and a null name is passed on
        // unchanged.
        return toScriptValue((Object) element.getName());
    }

    private void setName(HTMLSelectElement element, ScriptValue scriptValue) {
        // Same String conversion as setValue, applied to the name.
        element.setName((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getSize(HTMLSelectElement element) {
        // Same int boxing path as getSelectedIndex, applied to size.
        return toScriptValue(TypeHelper.box(Integer.valueOf(element.getSize())));
    }

    private void setSize(HTMLSelectElement element, ScriptValue scriptValue) {
        // The size is converted through the primitive int type; no range check happens here.
        element.setSize(TypeHelper.unbox(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }

    private ScriptValue getTabIndex(HTMLSelectElement element) {
        // Same int boxing path, applied to tabIndex.
        return toScriptValue(TypeHelper.box(Integer.valueOf(element.getTabIndex())));
    }

    private void setTabIndex(HTMLSelectElement element, ScriptValue scriptValue) {
        // The tab index is converted through the primitive int type, with no range check before
        // setTabIndex.
        element.setTabIndex(TypeHelper.unbox(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }
}
