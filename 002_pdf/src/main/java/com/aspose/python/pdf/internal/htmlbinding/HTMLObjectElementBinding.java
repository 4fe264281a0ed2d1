/*
 * Exposes the properties of an HTML object element to script code by registering one getter and
 * one setter per property name with a PropertyRegistry. registerProperties wires nineteen names,
 * each to a pair of anonymous delegates that call back into the private get and set methods of the
 * enclosing binding through HTMLObjectElementBinding.this. Getters turn the element's Java values
 * into ScriptValue, mostly through the inherited toScriptValue, while the form getter wraps a DOM
 * object with ObjectWrapper and the binding's context. Setters go the other way, converting the
 * incoming script value to String, boolean or int before calling the element's setter. The class
 * declares no fields; the context handed to the base constructor is read back through getContext
 * when the form is wrapped.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLFormElement;
import com.aspose.python.pdf.internal.html.HTMLObjectElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.wrapper.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Script binding that exposes the properties of an HTMLObjectElement.
 */
public class HTMLObjectElementBinding extends ElementBinding2<HTMLObjectElement> {
    /**
     * Passes the context straight to ElementBinding2; getForm later reads it back through
     * getContext, so the form wrapper it builds belongs to this same context.
     */
    public HTMLObjectElementBinding(HtmlContext context) {
        super(context);
    }

    /**
     * Interface name reported for this binding, matching the element type parameter
     * HTMLObjectElement that every delegate below is typed on.
     */
    @Override
    public String getTagName() {
        return "HTMLObjectElement";
    }

    /**
     * Names HTMLElement as the parent of the interface reported by getTagName, so the two names
     * together place this binding under HTMLElement.
     */
    @Override
    public String getParentTagName() {
        return "HTMLElement";
    }

    /**
     * Registers the nineteen properties in one fixed order, each as a name, the same value 3, a
     * getter and a setter. Every delegate is an anonymous class that only forwards to a private
     * method further down, so changing how one property converts its value means editing that
     * private method, while adding a property needs a new register call plus its own pair of
     * methods.
     */
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        // form is the only property whose value is an object reference rather than a string,
        // boolean or int; it is read through ObjectWrapper and written by a plain cast, with no
        // value conversion.
        registry.register("form", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getForm(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setForm(entity, value);
            }
        });
        registry.register("code", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getCode(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setCode(entity, value);
            }
        });
        registry.register("align", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getAlign(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setAlign(entity, value);
            }
        });
        registry.register("archive", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getArchive(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setArchive(entity, value);
            }
        });
        // border is handled as a string like code and align, so a numeric script value is run
        // through the String conversion before it reaches the element.
        registry.register("border", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getBorder(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setBorder(entity, value);
            }
        });
        registry.register("codeBase", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getCodeBase(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setCodeBase(entity, value);
            }
        });
        registry.register("codeType", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getCodeType(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setCodeType(entity, value);
            }
        });
        registry.register("classId", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getClassId(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setClassId(entity, value);
            }
        });
        registry.register("data", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getData(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setData(entity, value);
            }
        });
        // declare is the only boolean property; its getter and setter box and unbox through
        // Boolean rather than using the string path.
        registry.register("declare", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getDeclare(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setDeclare(entity, value);
            }
        });
        // height and width are exposed as strings, not numbers, so any script value given to them
        // is converted to String before it is stored.
        registry.register("height", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getHeight(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setHeight(entity, value);
            }
        });
        // hspace, tabIndex and vspace are the three int properties; apart from form and declare,
        // all the others are strings.
        registry.register("hspace", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getHspace(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setHspace(entity, value);
            }
        });
        registry.register("name", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getName(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setName(entity, value);
            }
        });
        registry.register("standby", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getStandby(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setStandby(entity, value);
            }
        });
        registry.register("tabIndex", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getTabIndex(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setTabIndex(entity, value);
            }
        });
        registry.register("type", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getType(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setType(entity, value);
            }
        });
        registry.register("useMap", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getUseMap(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setUseMap(entity, value);
            }
        });
        registry.register("vspace", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getVspace(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setVspace(entity, value);
            }
        });
        registry.register("width", 3, new PropertyGetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLObjectElement entity) {
                return HTMLObjectElementBinding.this.getWidth(entity);
            }
        }, new PropertySetter<HTMLObjectElement, ScriptValue>() {
            @Override
            public void set(HTMLObjectElement entity, ScriptValue value) {
                HTMLObjectElementBinding.this.setWidth(entity, value);
            }
        });
    }

    /**
     * Resolves the element's form through TypeHelper.resolve as a DOMObject. When that yields null
     * the getter returns a Java null rather than a wrapped value; otherwise the DOM object is
     * wrapped by ObjectWrapper for this binding's context and the wrapper's script value is
     * returned.
     */
    private ScriptValue getForm(HTMLObjectElement entity) {
        DOMObject wrappedObject = TypeHelper.resolve(entity.getForm(), DOMObject.class);
        return wrappedObject != null ? ObjectWrapper.wrap(wrappedObject, getContext()).getValue() : null;
    }

    /**
     * Takes the Java object carried by the script value and casts it to HTMLFormElement. A value
     * carrying any other object type fails with ClassCastException, a null object from getObject
     * passes through the cast as null, and a null ScriptValue throws NullPointerException before
     * the cast is reached.
     */
    private void setForm(HTMLObjectElement entity, ScriptValue value) {
        entity.setForm((HTMLFormElement) value.getObject());
    }

    /**
     * String getters such as this one hand the element's value straight to the inherited
     * toScriptValue; no null check is made here, so toScriptValue alone decides what a null string
     * becomes.
     */
    private ScriptValue getCode(HTMLObjectElement entity) {
        return toScriptValue(entity.getCode());
    }

    /**
     * String setters such as this one read the raw value, pass it to ValueConverter.convert with
     * the String type as resolved by TypeHelper, and cast the result to String before storing it.
     * Every other string setter below, from align through width, repeats this same pattern, so a
     * change to string conversion has to be made in each of them.
     */
    private void setCode(HTMLObjectElement entity, ScriptValue value) {
        entity.setCode((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    /**
     * Same direct toScriptValue path as getCode.
     */
    private ScriptValue getAlign(HTMLObjectElement entity) {
        return toScriptValue(entity.getAlign());
    }

    private void setAlign(HTMLObjectElement entity, ScriptValue value) {
        entity.setAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    private ScriptValue getArchive(HTMLObjectElement entity) {
        return toScriptValue(entity.getArchive());
    }

    /**
     * Same String conversion as setCode; a result that is not a String would fail at the cast.
     */
    private void setArchive(HTMLObjectElement entity, ScriptValue value) {
        entity.setArchive((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    private ScriptValue getBorder(HTMLObjectElement entity) {
        return toScriptValue(entity.getBorder());
    }

    private void setBorder(HTMLObjectElement entity, ScriptValue value) {
        entity.setBorder((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    private ScriptValue getCodeBase(HTMLObjectElement entity) {
        return toScriptValue(entity.getCodeBase());
    }

    private void setCodeBase(HTMLObjectElement entity, ScriptValue value) {
        entity.setCodeBase((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    private ScriptValue getCodeType(HTMLObjectElement entity) {
        return toScriptValue(entity.getCodeType());
    }

    private void setCodeType(HTMLObjectElement entity, ScriptValue value) {
        entity.setCodeType((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    private ScriptValue getClassId(HTMLObjectElement entity) {
        return toScriptValue(entity.getClassId());
    }

    private void setClassId(HTMLObjectElement entity, ScriptValue value) {
        entity.setClassId((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    private ScriptValue getData(HTMLObjectElement entity) {
        return toScriptValue(entity.getData());
    }

    private void setData(HTMLObjectElement entity, ScriptValue value) {
        entity.setData((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    /**
     * The primitive boolean is boxed with Boolean.valueOf and passed through TypeHelper.resolve
     * before toScriptValue, unlike the string getters, which pass the element's value directly.
     */
    private ScriptValue getDeclare(HTMLObjectElement entity) {
        return toScriptValue(TypeHelper.resolve(Boolean.valueOf(entity.getDeclare())));
    }

    /**
     * Converts in two stages: ValueConverter.convert targets the boolean type resolved by
     * TypeHelper, then TypeHelper.convert targets boolean.class. The result is cast to Boolean and
     * unboxed, so a null result throws NullPointerException at the unboxing and a result of any
     * other type throws ClassCastException at the cast.
     */
    private void setDeclare(HTMLObjectElement entity, ScriptValue value) {
        entity.setDeclare((boolean) (Boolean) TypeHelper.convert(ValueConverter.convert(value.getValue(), TypeHelper.resolve(boolean.class)), boolean.class));
    }

    private ScriptValue getHeight(HTMLObjectElement entity) {
        return toScriptValue(entity.getHeight());
    }

    private void setHeight(HTMLObjectElement entity, ScriptValue value) {
        entity.setHeight((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    /**
     * Boxes the int with Integer.valueOf and resolves it through TypeHelper before building the
     * script value, the same pattern getDeclare uses for its boolean.
     */
    private ScriptValue getHspace(HTMLObjectElement entity) {
        return toScriptValue(TypeHelper.resolve(Integer.valueOf(entity.getHspace())));
    }

    /**
     * Same two-stage conversion as setDeclare but targeting int. Whatever the two conversions
     * produce must be an Integer, since it is cast to Integer and then unboxed; a null result
     * throws NullPointerException before setHspace is called, so the element keeps its old value.
     */
    private void setHspace(HTMLObjectElement entity, ScriptValue value) {
        entity.setHspace((int) (Integer) TypeHelper.convert(ValueConverter.convert(value.getValue(), TypeHelper.resolve(int.class)), int.class));
    }

    /**
     * name is a string property and follows the getCode path.
     */
    private ScriptValue getName(HTMLObjectElement entity) {
        return toScriptValue(entity.getName());
    }

    private void setName(HTMLObjectElement entity, ScriptValue value) {
        entity.setName((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    private ScriptValue getStandby(HTMLObjectElement entity) {
        return toScriptValue(entity.getStandby());
    }

    private void setStandby(HTMLObjectElement entity, ScriptValue value) {
        entity.setStandby((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    /**
     * Same boxing and resolve path as getHspace, applied to the tab index.
     */
    private ScriptValue getTabIndex(HTMLObjectElement entity) {
        return toScriptValue(TypeHelper.resolve(Integer.valueOf(entity.getTabIndex())));
    }

    /**
     * Same two-stage int conversion and unboxing as setHspace, with the same failure on a null or
     * non-Integer result.
     */
    private void setTabIndex(HTMLObjectElement entity, ScriptValue value) {
        entity.setTabIndex((int) (Integer) TypeHelper.convert(ValueConverter.convert(value.getValue(), TypeHelper.resolve(int.class)), int.class));
    }

    /**
     * type is read as a plain string through toScriptValue.
     */
    private ScriptValue getType(HTMLObjectElement entity) {
        return toScriptValue(entity.getType());
    }

    private void setType(HTMLObjectElement entity, ScriptValue value) {
        entity.setType((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    private ScriptValue getUseMap(HTMLObjectElement entity) {
        return toScriptValue(entity.getUseMap());
    }

    /**
     * useMap follows the common String setter pattern.
     */
    private void setUseMap(HTMLObjectElement entity, ScriptValue value) {
        entity.setUseMap((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }

    /**
     * Same boxing and resolve path as getHspace, applied to the vertical space.
     */
    private ScriptValue getVspace(HTMLObjectElement entity) {
        return toScriptValue(TypeHelper.resolve(Integer.valueOf(entity.getVspace())));
    }

    /**
     * Same two-stage int conversion and unboxing as setHspace; only the target setter differs.
     */
    private void setVspace(HTMLObjectElement entity, ScriptValue value) {
        entity.setVspace((int) (Integer) TypeHelper.convert(ValueConverter.convert(value.getValue(), TypeHelper.resolve(int.class)), int.class));
    }

    /**
     * Returns the width as a string through toScriptValue, matching getHeight rather than the int
     * getters.
     */
    private ScriptValue getWidth(HTMLObjectElement entity) {
        return toScriptValue(entity.getWidth());
    }

    /**
     * Same String conversion as setHeight, so width values stay strings on the element side.
     */
    private void setWidth(HTMLObjectElement entity, ScriptValue value) {
        entity.setWidth((String) ValueConverter.convert(value.getValue(), TypeHelper.resolve(String.class)));
    }
}
