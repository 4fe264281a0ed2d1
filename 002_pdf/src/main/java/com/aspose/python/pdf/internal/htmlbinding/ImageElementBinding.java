/*
 * Exposes the attributes of an image element to script as twelve named properties, each with a
 * getter and a setter. The constructor passes the owning HTML context to the base binding, and the
 * two tag-name methods give this type's name and its parent type's name. Each registry entry holds
 * anonymous delegates that forward to a private helper pair. String properties are read by passing
 * the string to wrapValue and written after conversion and a cast to String. Numeric and boolean
 * properties are boxed with TypeHelper.box on read and unboxed to the primitive type on write.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLImageElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.Converter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * The type argument fixes HTMLImageElement as the context that every delegate in
 * registerProperties receives.
 */
public class ImageElementBinding extends ElementBinding2<HTMLImageElement> {
    public ImageElementBinding(HtmlContext ownerContext) {
        super(ownerContext);
    }

    @Override
    public String getTagName() {
        return "HTMLImageElement";
    }

    @Override
    public String getParentTagName() {
        return "HTMLElement";
    }

    /**
     * All twelve entries use the numeric argument 3 and supply both a getter and a setter. Seven
     * carry strings, height and width carry floats, hspace and vspace carry ints, and isMap
     * carries a boolean. The target type named in each setter decides how the incoming script
     * value is converted.
     */
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        registry.register("name", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getName(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setName(context, value);
            }
        });
        registry.register("align", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getAlign(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setAlign(context, value);
            }
        });
        registry.register("alt", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getAlt(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setAlt(context, value);
            }
        });
        registry.register("border", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getBorder(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setBorder(context, value);
            }
        });
        registry.register("height", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getHeight(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setHeight(context, value);
            }
        });
        registry.register("hspace", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getHspace(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setHspace(context, value);
            }
        });
        // The registered key is isMap while the helpers are named getMap and setMap. Only the
        // string key is handed to the registry, so renaming the helpers leaves the property name
        // unchanged.
        registry.register("isMap", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getMap(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setMap(context, value);
            }
        });
        registry.register("longDesc", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getLongDesc(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setLongDesc(context, value);
            }
        });
        registry.register("src", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getSrc(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setSrc(context, value);
            }
        });
        registry.register("useMap", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getUseMap(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setUseMap(context, value);
            }
        });
        registry.register("vspace", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getVspace(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setVspace(context, value);
            }
        });
        registry.register("width", 3, new PropertyGetter<HTMLImageElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLImageElement context) {
                return getWidth(context);
            }
        }, new PropertySetter<HTMLImageElement, ScriptValue>() {
            @Override
            public void set(HTMLImageElement context, ScriptValue value) {
                setWidth(context, value);
            }
        });
    }

    /**
     * String getters cast to Object before calling wrapValue, so the string is handed over as a
     * plain object, and a null name goes through unchanged.
     */
    private ScriptValue getName(HTMLImageElement elem) {
        return wrapValue(
                (Object) elem.getName()
        );
    }

    /**
     * String setters take the raw value out of the ScriptValue, ask Converter for a String and
     * cast the result. A non-String result would throw ClassCastException at the cast.
     */
    private void setName(HTMLImageElement elem, ScriptValue value) {
        elem.setName((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
    private ScriptValue getAlign(HTMLImageElement elem) {
        return wrapValue(
                (Object) elem.getAlign()
        );
    }

    private void setAlign(HTMLImageElement elem, ScriptValue value) {
        elem.setAlign((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
    private ScriptValue getAlt(HTMLImageElement elem) {
        return wrapValue(
                (Object) elem.getAlt()
        );
    }

    private void setAlt(HTMLImageElement elem, ScriptValue value) {
        elem.setAlt((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
    private ScriptValue getBorder(HTMLImageElement elem) {
        return wrapValue(
                (Object) elem.getBorder()
        );
    }

    private void setBorder(HTMLImageElement elem, ScriptValue value) {
        elem.setBorder((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
    /**
     * Numeric getters box the primitive with TypeHelper.box, so wrapValue receives an object
     * rather than a raw float.
     */
    private ScriptValue getHeight(HTMLImageElement elem) {
        return wrapValue(
                TypeHelper.box(elem.getHeight())
        );
    }

    /**
     * Converter returns an Object, so TypeHelper.unbox with float.class is needed to get the
     * primitive float that setHeight takes. setWidth follows the same path.
     */
    private void setHeight(HTMLImageElement elem, ScriptValue value) {
        elem.setHeight(TypeHelper.unbox(Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(float
                                        .class)), float.class));
    }
    private ScriptValue getHspace(HTMLImageElement elem) {
        return wrapValue(
                TypeHelper.box(elem.getHspace())
        );
    }

    /**
     * The same two-step path with int as the target: convert toward int, then unbox as int. hspace
     * and vspace take this route, while height and width go through float.
     */
    private void setHspace(HTMLImageElement elem, ScriptValue value) {
        elem.setHspace(TypeHelper.unbox(Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(int
                                        .class)), int.class));
    }
    /**
     * isMap reads the element's boolean through isMap() and boxes it, following the same pattern
     * as the numeric getters.
     */
    private ScriptValue getMap(HTMLImageElement elem) {
        return wrapValue(
                TypeHelper.box(elem.isMap())
        );
    }

    /**
     * Converts the script value toward boolean and unboxes it, so setMap receives a primitive
     * boolean.
     */
    private void setMap(HTMLImageElement elem, ScriptValue value) {
        elem.setMap(TypeHelper.unbox(Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(boolean
                                        .class)), boolean.class));
    }
    private ScriptValue getLongDesc(HTMLImageElement elem) {
        return wrapValue(
                (Object) elem.getLongDesc()
        );
    }

    private void setLongDesc(HTMLImageElement elem, ScriptValue value) {
        elem.setLongDesc((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
    /**
     * src is handled exactly like the other string properties: it is wrapped on read, and on write
     * it is converted and then cast.
     */
    private ScriptValue getSrc(HTMLImageElement elem) {
        return wrapValue(
                (Object) elem.getSrc()
        );
    }

    private void setSrc(HTMLImageElement elem, ScriptValue value) {
        elem.setSrc((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
    private ScriptValue getUseMap(HTMLImageElement elem) {
        return wrapValue(
                (Object) elem.getUseMap()
        );
    }

    private void setUseMap(HTMLImageElement elem, ScriptValue value) {
        elem.setUseMap((String) Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(String
                                        .class)));
    }
    private ScriptValue getVspace(HTMLImageElement elem) {
        return wrapValue(
                TypeHelper.box(elem.getVspace())
        );
    }

    private void setVspace(HTMLImageElement elem, ScriptValue value) {
        elem.setVspace(TypeHelper.unbox(Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(int
                                        .class)), int.class));
    }
    private ScriptValue getWidth(HTMLImageElement elem) {
        return wrapValue(
                TypeHelper.box(elem.getWidth())
        );
    }

    /**
     * Mirrors setHeight: the value is converted toward float and unboxed as float before the
     * element stores it as its width.
     */
    private void setWidth(HTMLImageElement elem, ScriptValue value) {
        elem.setWidth(TypeHelper.unbox(Converter
                        .convert(value.getValue(),
                                TypeHelper.typeOf(float
                                        .class)), float.class));
    }
}
