/*
 * Connects table-cell elements to a script layer by registering fifteen named properties on a
 * PropertyRegistry inside defineProperties. Each property has an anonymous getter that forwards to
 * a private get method here; all but cellIndex also have an anonymous setter that forwards to a
 * private set method. Getters read the element's property and wrap it with toScriptValue, which is
 * inherited from the base binding. Setters take the raw value from the ScriptValue, convert it
 * with ValueConverter to String, int or boolean, and write the result back to the element. The
 * class declares no fields, so all state comes through the context handed to the superclass.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLTableCellElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

// Exposes the properties of HTMLTableCellElement to scripts.
public class TableCellElementBinding extends ElementBinding<HTMLTableCellElement> {
    /**
     * The HtmlContext goes straight to ElementBinding; the class keeps no copy of it, and the
     * toScriptValue calls below depend on whatever the base class does with it.
     */
    public TableCellElementBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        // This string is the name scripts see for the type, and it must match the element class
        // this binding serves. Changing it would separate the binding from any lookup keyed on
        // that name.
        return "HTMLTableCellElement";
    }

    @Override
    public String getParentTypeName() {
        // The parent name places this type under HTMLElement, so properties inherited from that
        // type are expected to come from its own binding, not from the registry filled here.
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // cellIndex is the only entry registered with the value 1 and a null setter, so this
        // binding supplies no write path for it. Every other entry uses 3 and a setter. Keep the
        // numeric argument consistent with these pairs if you add a property.
        registry.add("cellIndex", 1, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getCellIndex(element);
            }
        }, null);
        // Each string property follows the same pattern: the getter wraps the element's String,
        // and the setter converts the incoming script value to String before assigning it. The
        // anonymous classes only bind a property name to the matching private method below.
        registry.add("abbr", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getAbbr(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setAbbr(element, scriptValue);
            }
        });
        registry.add("align", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getAlign(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setAlign(element, scriptValue);
            }
        });
        registry.add("axis", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getAxis(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setAxis(element, scriptValue);
            }
        });
        registry.add("bgColor", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getBgColor(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setBgColor(element, scriptValue);
            }
        });
        registry.add("ch", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getCh(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setCh(element, scriptValue);
            }
        });
        registry.add("chOff", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getChOff(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setChOff(element, scriptValue);
            }
        });
        // colSpan and rowSpan are the integer-typed entries, so their setters go through the int
        // conversion path rather than the String cast used by most properties here.
        registry.add("colSpan", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getColSpan(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setColSpan(element, scriptValue);
            }
        });
        registry.add("headers", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getHeaders(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setHeaders(element, scriptValue);
            }
        });
        registry.add("height", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getHeight(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setHeight(element, scriptValue);
            }
        });
        // noWrap is the only boolean entry; its getter and setter use Boolean boxing and the
        // boolean conversion path.
        registry.add("noWrap", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getNoWrap(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setNoWrap(element, scriptValue);
            }
        });
        registry.add("rowSpan", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getRowSpan(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setRowSpan(element, scriptValue);
            }
        });
        registry.add("scope", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getScope(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setScope(element, scriptValue);
            }
        });
        registry.add("vAlign", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getVAlign(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setVAlign(element, scriptValue);
            }
        });
        registry.add("width", 3, new PropertyGetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableCellElement element) {
                return getWidth(element);
            }
        }, new PropertySetter<HTMLTableCellElement, ScriptValue>() {
            @Override
            public void set(HTMLTableCellElement element, ScriptValue scriptValue) {
                setWidth(element, scriptValue);
            }
        });
    }

    /**
     * The primitive int from getCellIndex is boxed with Integer.valueOf, passed through
     * TypeHelper.box, and then wrapped with toScriptValue. For example, a cell index of 2 reaches
     * the script as a wrapped Integer 2.
     */
    private ScriptValue getCellIndex(HTMLTableCellElement element) {
        return toScriptValue(TypeHelper.box(Integer.valueOf(element.getCellIndex())));
    }

    private ScriptValue getAbbr(HTMLTableCellElement element) {
        // The cast to Object changes only which toScriptValue overload the compiler picks at
        // compile time; the String value itself is unchanged. A null returned by getAbbr is passed
        // on as null.
        return toScriptValue((Object) element.getAbbr());
    }

    private void setAbbr(HTMLTableCellElement element, ScriptValue scriptValue) {
        // The script's raw value is converted toward String by ValueConverter, and the result is
        // then cast. If the converted result is not a String, the cast throws ClassCastException
        // before setAbbr is called. A null result passes the cast and is handed to the element
        // unchanged.
        element.setAbbr((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getAlign(HTMLTableCellElement element) {
        return toScriptValue((Object) element.getAlign());
    }

    private void setAlign(HTMLTableCellElement element, ScriptValue scriptValue) {
        element.setAlign((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getAxis(HTMLTableCellElement element) {
        return toScriptValue((Object) element.getAxis());
    }

    private void setAxis(HTMLTableCellElement element, ScriptValue scriptValue) {
        element.setAxis((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getBgColor(HTMLTableCellElement element) {
        return toScriptValue((Object) element.getBgColor());
    }

    private void setBgColor(HTMLTableCellElement element, ScriptValue scriptValue) {
        element.setBgColor((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getCh(HTMLTableCellElement element) {
        return toScriptValue((Object) element.getCh());
    }

    private void setCh(HTMLTableCellElement element, ScriptValue scriptValue) {
        element.setCh((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getChOff(HTMLTableCellElement element) {
        return toScriptValue((Object) element.getChOff());
    }

    private void setChOff(HTMLTableCellElement element, ScriptValue scriptValue) {
        element.setChOff((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getColSpan(HTMLTableCellElement element) {
        // Like cellIndex, the int span goes through Integer boxing and TypeHelper.box before
        // wrapping, so scripts receive a boxed number rather than a String.
        return toScriptValue(TypeHelper.box(Integer.valueOf(element.getColSpan())));
    }

    private void setColSpan(HTMLTableCellElement element, ScriptValue scriptValue) {
        // The conversion targets int, TypeHelper.cast turns the converted Object into the int
        // wrapper, and intValue() unboxes it for setColSpan. All three steps are needed because
        // ValueConverter.convert returns a plain Object.
        element.setColSpan(TypeHelper.cast(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(int.class)), int.class).intValue());
    }

    private ScriptValue getHeaders(HTMLTableCellElement element) {
        return toScriptValue((Object) element.getHeaders());
    }

    private void setHeaders(HTMLTableCellElement element, ScriptValue scriptValue) {
        // headers is handled as a single String here. Any splitting into separate header ids would
        // happen inside the element, not in this binding.
        element.setHeaders((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getHeight(HTMLTableCellElement element) {
        return toScriptValue((Object) element.getHeight());
    }

    private void setHeight(HTMLTableCellElement element, ScriptValue scriptValue) {
        element.setHeight((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getNoWrap(HTMLTableCellElement element) {
        // The primitive boolean is boxed with Boolean.valueOf and passed through TypeHelper.box,
        // the same path the int properties use with Integer.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(element.getNoWrap())));
    }

    private void setNoWrap(HTMLTableCellElement element, ScriptValue scriptValue) {
        // The boolean path mirrors the int setters: convert to boolean, cast to the wrapper
        // through TypeHelper.cast, then unbox with booleanValue() before calling setNoWrap.
        element.setNoWrap(TypeHelper.cast(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private ScriptValue getRowSpan(HTMLTableCellElement element) {
        return toScriptValue(TypeHelper.box(Integer.valueOf(element.getRowSpan())));
    }

    private void setRowSpan(HTMLTableCellElement element, ScriptValue scriptValue) {
        // rowSpan uses the same int conversion chain as colSpan. Whatever ValueConverter returns
        // for the script value is what setRowSpan receives after unboxing, and this binding
        // applies no range check of its own.
        element.setRowSpan(TypeHelper.cast(ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(int.class)), int.class).intValue());
    }

    private ScriptValue getScope(HTMLTableCellElement element) {
        return toScriptValue((Object) element.getScope());
    }

    private void setScope(HTMLTableCellElement element, ScriptValue scriptValue) {
        element.setScope((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getVAlign(HTMLTableCellElement element) {
        return toScriptValue((Object) element.getVAlign());
    }

    private void setVAlign(HTMLTableCellElement element, ScriptValue scriptValue) {
        element.setVAlign((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getWidth(HTMLTableCellElement element) {
        // width, like height, is read back as the element's String. A value that looks numeric in
        // the markup is therefore exposed to scripts as a String, not a number.
        return toScriptValue((Object) element.getWidth());
    }

    private void setWidth(HTMLTableCellElement element, ScriptValue scriptValue) {
        // Setting width converts the script value to String, so a numeric script value reaches
        // setWidth in whatever string form ValueConverter produces.
        element.setWidth((String) ValueConverter.convert(scriptValue.getValue(), TypeHelper.typeOf(String.class)));
    }
}
