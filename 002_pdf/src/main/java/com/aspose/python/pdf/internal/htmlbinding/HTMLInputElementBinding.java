/*
 * Exposes an HTML input element's properties to a script engine under the script type name
 * "HTMLInputElement", with "HTMLElement" as its base type name. bindProperties fills a
 * PropertyRegistry with one entry per property name. Each entry pairs an anonymous getter, and
 * usually a setter, with a private method of this class. Getters turn the element's Java value
 * into a ScriptValue, and setters turn an incoming ScriptValue back into a String, boolean, int or
 * form element before assigning it. The context given to the constructor goes only to the
 * superclass, and every conversion is a fresh call on the target element, so the binding keeps no
 * per-element state of its own.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLFormElement;
import com.aspose.python.pdf.internal.html.HTMLInputElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Binds the HTMLInputElement members through the generic ElementBinding2 base. The element type
 * parameter lets every getter and setter receive the element already typed, so no cast is needed
 * on the target.
 */
public class HTMLInputElementBinding extends ElementBinding2<HTMLInputElement> {
    /**
     * Hands the context straight to the superclass and stores nothing here. Helpers used below,
     * such as toScriptValue and getScriptEngine, come from that inherited side.
     */
    public HTMLInputElementBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    /**
     * Returns the name scripts see for this binding's type. It must match the element interface
     * name exactly, since it is a plain string literal with no link to the Java class.
     */
    @Override
    public String getTypeName() {
        return "HTMLInputElement";
    }

    /**
     * Names the parent script type as a string. Members not registered in bindProperties here are
     * left to whatever binding answers to this name.
     */
    @Override
    public String getBaseTypeName() {
        return "HTMLElement";
    }

    /**
     * Registers 21 properties by name. Twenty pass the flag value 3 together with a getter and a
     * setter. Only "files" passes 1 and a null setter. Each anonymous getter or setter only
     * forwards to the matching private method, so the conversion rules live in those methods and
     * not in the registration. Adding a property means adding a registry entry here plus its
     * private method pair; a name registered without its methods will not compile.
     */
    @Override
    protected void bindProperties(PropertyRegistry registry) {
        // String property: the getter hands the element's string to toScriptValue and the setter
        // converts the incoming value to String via ValueConverter.
        registry.defineProperty("defaultValue", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getDefaultValue(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setDefaultValue(target, value);
            }
        });
        // Boolean property: the getter boxes the element's flag, and the setter converts to
        // boolean and then unboxes before assigning.
        registry.defineProperty("defaultChecked", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getDefaultChecked(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setDefaultChecked(target, value);
            }
        });
        // Object-valued property: unlike the string ones, the getter wraps a DOM object through
        // ObjectWrapper, and the setter takes the wrapped Java object directly instead of
        // converting it.
        registry.defineProperty("form", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getForm(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setForm(target, value);
            }
        });
        // Registered with flag value 1 and a null setter, so this binding supplies only a getter
        // for "files". The getter wraps the element's files object the same way "form" does.
        registry.defineProperty("files", 1,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getFiles(target);
            }
        }, null);
        registry.defineProperty("accept", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getAccept(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setAccept(target, value);
            }
        });
        registry.defineProperty("accessKey", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getAccessKey(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setAccessKey(target, value);
            }
        });
        registry.defineProperty("align", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getAlign(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setAlign(target, value);
            }
        });
        registry.defineProperty("alt", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getAlt(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setAlt(target, value);
            }
        });
        registry.defineProperty("checked", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getChecked(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setChecked(target, value);
            }
        });
        registry.defineProperty("disabled", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getDisabled(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setDisabled(target, value);
            }
        });
        registry.defineProperty("list", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getList(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setList(target, value);
            }
        });
        // Integer property: values pass through ValueConverter to int and are unboxed to a
        // primitive before reaching the element.
        registry.defineProperty("maxLength", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getMaxLength(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setMaxLength(target, value);
            }
        });
        registry.defineProperty("name", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getName(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setName(target, value);
            }
        });
        registry.defineProperty("readOnly", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getReadOnly(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setReadOnly(target, value);
            }
        });
        registry.defineProperty("size", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getSize(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setSize(target, value);
            }
        });
        registry.defineProperty("src", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getSrc(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setSrc(target, value);
            }
        });
        registry.defineProperty("tabIndex", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getTabIndex(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setTabIndex(target, value);
            }
        });
        registry.defineProperty("type", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getType(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setType(target, value);
            }
        });
        registry.defineProperty("useMap", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getUseMap(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setUseMap(target, value);
            }
        });
        // Same String conversion path as the other text properties. No extra handling is done here
        // for the element's type or checked state.
        registry.defineProperty("value", 3,
                new PropertyGetter<HTMLInputElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLInputElement target) {
                return getValue(target);
            }
        },
                new PropertySetter<HTMLInputElement, ScriptValue>() {
            @Override
            public void set(HTMLInputElement target, ScriptValue value) {
                setValue(target, value);
            }
        });
    }

    private ScriptValue getDefaultValue(HTMLInputElement target) {
        // The cast to Object makes the call select the Object overload of toScriptValue for the
        // String result.
        return toScriptValue((Object) target.getDefaultValue());
    }

    private void setDefaultValue(HTMLInputElement target, ScriptValue value) {
        // Converts the script value's Java object form to String, then casts. The cast is needed
        // because ValueConverter.convert returns Object.
        target.setDefaultValue((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(
                String.class)));
    }

    private ScriptValue getDefaultChecked(HTMLInputElement target) {
        // Wraps the primitive flag in Boolean and then runs it through TypeHelper.box. For
        // example, a true flag reaches toScriptValue as Boolean.TRUE.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getDefaultChecked())));
    }

    private void setDefaultChecked(HTMLInputElement target, ScriptValue value) {
        // Conversion runs in three steps: ValueConverter.convert to the boolean type,
        // TypeHelper.unbox to a Boolean, then booleanValue for the primitive. The assignment
        // happens only if all three steps succeed.
        target.setDefaultChecked(TypeHelper.unbox(ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(
                boolean.class)), boolean.class).booleanValue());
    }

    private ScriptValue getForm(HTMLInputElement target) {
        // tryCast is used rather than a plain cast, so a null result is handled by the check below
        // instead of by a ClassCastException here.
        DOMObject domObject = TypeHelper.tryCast(target.getForm(), DOMObject.class);

        // When tryCast yields null, the getter returns Java null instead of a ScriptValue.
        // Otherwise a wrapper bound to this binding's script engine supplies the value, which ties
        // the result to the current engine.
        return (domObject != null) ? ObjectWrapper.wrap(domObject,
                getScriptEngine()).getScriptValue() : null;
    }

    private void setForm(HTMLInputElement target, ScriptValue value) {
        // Requires a non-null value whose wrapped object is an HTMLFormElement. Otherwise the call
        // or the cast throws, and the element's form is left unchanged.
        target.setForm((HTMLFormElement) value.getWrappedObject());
    }

    private ScriptValue getFiles(HTMLInputElement target) {
        // Same wrap-or-null path as getForm, applied to the files object. A result that is not a
        // DOMObject comes back as Java null.
        DOMObject domObject = TypeHelper.tryCast(target.getFiles(), DOMObject.class);

        return (domObject != null) ? ObjectWrapper.wrap(domObject,
                getScriptEngine()).getScriptValue() : null;
    }

    private ScriptValue getAccept(HTMLInputElement target) {
        // String getters all follow this pattern: take the element's string, cast it to Object,
        // and pass it to toScriptValue.
        return toScriptValue((Object) target.getAccept());
    }

    private void setAccept(HTMLInputElement target, ScriptValue value) {
        // Uses the same String conversion as setDefaultValue. Changing how script values become
        // strings means changing every setter of this shape.
        target.setAccept((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getAccessKey(HTMLInputElement target) {
        // Returns the access key string unchanged, through the shared Object overload of
        // toScriptValue.
        return toScriptValue((Object) target.getAccessKey());
    }

    private void setAccessKey(HTMLInputElement target, ScriptValue value) {
        // Converts to String before assigning. The element receives whatever ValueConverter
        // produces for the script value's object.
        target.setAccessKey((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getAlign(HTMLInputElement target) {
        // Plain string passthrough: the element's value becomes the script value with no further
        // processing.
        return toScriptValue((Object) target.getAlign());
    }

    private void setAlign(HTMLInputElement target, ScriptValue value) {
        // Same String conversion and cast as the other text setters.
        target.setAlign((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getAlt(HTMLInputElement target) {
        // Returns the element's alternate text through the common String-to-ScriptValue path.
        return toScriptValue((Object) target.getAlt());
    }

    private void setAlt(HTMLInputElement target, ScriptValue value) {
        // Converts the incoming value to String before assigning it.
        target.setAlt((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getChecked(HTMLInputElement target) {
        // Boxing path matches getDefaultChecked. A checked element yields Boolean.TRUE before
        // conversion.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getChecked())));
    }

    private void setChecked(HTMLInputElement target, ScriptValue value) {
        // Uses the same three-step boolean conversion as setDefaultChecked. The target is updated
        // only after the whole chain has produced a primitive.
        target.setChecked(TypeHelper.unbox(ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(
                boolean.class)), boolean.class).booleanValue());
    }

    private ScriptValue getDisabled(HTMLInputElement target) {
        // Boxes the disabled flag exactly as the other boolean getters do.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getDisabled())));
    }

    private void setDisabled(HTMLInputElement target, ScriptValue value) {
        // Converts to boolean, unboxes, and then assigns, as the other boolean setters do.
        target.setDisabled(TypeHelper.unbox(ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(
                boolean.class)), boolean.class).booleanValue());
    }

    private ScriptValue getList(HTMLInputElement target) {
        // Treats list as a String here, not as a wrapped DOM object like form.
        return toScriptValue((Object) target.getList());
    }

    private void setList(HTMLInputElement target, ScriptValue value) {
        // Assigns the converted String, so this binding never passes an element reference for
        // list.
        target.setList((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getMaxLength(HTMLInputElement target) {
        // Boxes the int result. For example, a maxLength of 20 reaches toScriptValue as Integer
        // 20.
        return toScriptValue(TypeHelper.box(Integer.valueOf(target.getMaxLength())));
    }

    private void setMaxLength(HTMLInputElement target, ScriptValue value) {
        // Converts to int, unboxes through TypeHelper, then takes intValue. Any range rule on the
        // resulting number is left to the element's setter.
        target.setMaxLength(TypeHelper.unbox(ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(
                int.class)), int.class).intValue());
    }

    private ScriptValue getName(HTMLInputElement target) {
        // Returns the name string through the Object overload of toScriptValue.
        return toScriptValue((Object) target.getName());
    }

    private void setName(HTMLInputElement target, ScriptValue value) {
        // Converts the script value to String before setting the name.
        target.setName((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getReadOnly(HTMLInputElement target) {
        // Same Boolean boxing as the other flag getters.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(target.getReadOnly())));
    }

    private void setReadOnly(HTMLInputElement target, ScriptValue value) {
        // Three-step boolean conversion, as in setChecked.
        target.setReadOnly(TypeHelper.unbox(ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(
                boolean.class)), boolean.class).booleanValue());
    }

    private ScriptValue getSize(HTMLInputElement target) {
        // Boxes the size as an Integer. A size of 30 becomes Integer 30 before conversion.
        return toScriptValue(TypeHelper.box(Integer.valueOf(target.getSize())));
    }

    private void setSize(HTMLInputElement target, ScriptValue value) {
        // Same int conversion chain as setMaxLength. Only the line wrapping differs.
        target.setSize(TypeHelper.unbox(ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(int.class)),
                int.class).intValue());
    }

    private ScriptValue getSrc(HTMLInputElement target) {
        // Returns src as a string. No URL resolution happens in this binding.
        return toScriptValue((Object) target.getSrc());
    }

    private void setSrc(HTMLInputElement target, ScriptValue value) {
        // Assigns the converted String exactly as given.
        target.setSrc((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getTabIndex(HTMLInputElement target) {
        // Integer getter with the same boxing as getMaxLength and getSize.
        return toScriptValue(TypeHelper.box(Integer.valueOf(target.getTabIndex())));
    }

    private void setTabIndex(HTMLInputElement target, ScriptValue value) {
        // Int conversion and unboxing identical to the other integer setters.
        target.setTabIndex(TypeHelper.unbox(ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(
                int.class)), int.class).intValue());
    }

    private ScriptValue getType(HTMLInputElement target) {
        // Returns the type string through the common string path.
        return toScriptValue((Object) target.getType());
    }

    private void setType(HTMLInputElement target, ScriptValue value) {
        // Passes the converted String to setType. Any effect that the type change has on the
        // element happens inside the element itself.
        target.setType((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getUseMap(HTMLInputElement target) {
        // String passthrough for useMap.
        return toScriptValue((Object) target.getUseMap());
    }

    private void setUseMap(HTMLInputElement target, ScriptValue value) {
        // Converts to String and assigns, as the other text setters do.
        target.setUseMap((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getValue(HTMLInputElement target) {
        // Returns the element's current value string. Its relation to defaultValue is not handled
        // here and is left to the element.
        return toScriptValue((Object) target.getValue());
    }

    private void setValue(HTMLInputElement target, ScriptValue value) {
        // Converts the script value to String and assigns it as the current value. defaultValue is
        // not touched by this setter.
        target.setValue((String) ValueConverter.convert(value.toObject(),
                TypeHelper.typeOf(String.class)));
    }
}
