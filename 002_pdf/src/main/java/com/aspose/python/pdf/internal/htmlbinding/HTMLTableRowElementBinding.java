/*
 * Exposes an HTMLTableRowElement to scripts as HTMLTableRowElement under HTMLElement, with index
 * reads, the cell collection, string attributes and two cell-editing methods. defineMembers
 * registers eight properties and two methods, and each anonymous callback forwards to a private
 * helper. rowIndex, sectionRowIndex and cells are registered with a null setter, while align,
 * bgColor, ch, chOff and vAlign get setters that convert the script value to String. Results that
 * are DOM objects, the cell collection and a newly inserted cell, are wrapped with ObjectWrapper
 * against this binding's context rather than passed through toScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLTableRowElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;

public class HTMLTableRowElementBinding extends ElementBinding2<com.aspose.python.pdf.internal.html.HTMLTableRowElement> {
    public HTMLTableRowElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "HTMLTableRowElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // These first three entries pass null as the setter, with flag 1 instead of 3, so the
        // registry receives no write callback for them.
        registry.defineProperty("rowIndex", 1, new PropertyGetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableRowElement target) {
                return getRowIndex(target);
            }
        }, null);
        registry.defineProperty("sectionRowIndex", 1, new PropertyGetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableRowElement target) {
                return getSectionRowIndex(target);
            }
        }, null);
        registry.defineProperty("cells", 1, new PropertyGetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableRowElement target) {
                return getCells(target);
            }
        }, null);
        registry.defineProperty("align", 3, new PropertyGetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableRowElement target) {
                return getAlign(target);
            }
        }, new PropertySetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public void set(HTMLTableRowElement target, ScriptValue value) {
                setAlign(target, value);
            }
        });
        registry.defineProperty("bgColor", 3, new PropertyGetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableRowElement target) {
                return getBgColor(target);
            }
        }, new PropertySetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public void set(HTMLTableRowElement target, ScriptValue value) {
                setBgColor(target, value);
            }
        });
        registry.defineProperty("ch", 3, new PropertyGetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableRowElement target) {
                return getCh(target);
            }
        }, new PropertySetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public void set(HTMLTableRowElement target, ScriptValue value) {
                setCh(target, value);
            }
        });
        registry.defineProperty("chOff", 3, new PropertyGetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableRowElement target) {
                return getChOff(target);
            }
        }, new PropertySetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public void set(HTMLTableRowElement target, ScriptValue value) {
                setChOff(target, value);
            }
        });
        registry.defineProperty("vAlign", 3, new PropertyGetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableRowElement target) {
                return getVAlign(target);
            }
        }, new PropertySetter<HTMLTableRowElement, ScriptValue>() {
            @Override
            public void set(HTMLTableRowElement target, ScriptValue value) {
                setVAlign(target, value);
            }
        });
        // insertCell is registered with a BinaryCallback, which returns a value, so the script
        // receives the new cell. deleteCell below uses a PropertySetter-typed callback whose set
        // method returns nothing.
        registry.defineMethod("insertCell", new BinaryCallback<HTMLTableRowElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableRowElement target, ScriptValue[] arguments) {
                return insertCell(target, arguments);
            }
        });
        registry.defineMethod("deleteCell", new PropertySetter<HTMLTableRowElement, ScriptValue[]>() {
            @Override
            public void set(HTMLTableRowElement target, ScriptValue[] arguments) {
                deleteCell(target, arguments);
            }
        });
    }

    private ScriptValue getRowIndex(HTMLTableRowElement target) {
        // The int index is boxed through Integer.valueOf and TypeHelper.box so that toScriptValue
        // receives an object; sectionRowIndex follows the same path.
        return toScriptValue(TypeHelper.box(Integer.valueOf(target.getRowIndex())));
    }

    private ScriptValue getSectionRowIndex(HTMLTableRowElement target) {
        return toScriptValue(TypeHelper.box(Integer.valueOf(target.getSectionRowIndex())));
    }

    // Wraps the cell collection for scripts; null when it is not a DOM object.
    private ScriptValue getCells(HTMLTableRowElement target) {
        // tryCast yields null rather than throwing when getCells returns something that is not a
        // DOMObject, and that is what makes the null branch below reachable.
        DOMObject tempResult = TypeHelper.tryCast(target.getCells(), DOMObject.class);
        return tempResult != null ? ObjectWrapper.wrap(tempResult, getContext()).toScriptValue() : null;
    }

    private ScriptValue getAlign(HTMLTableRowElement target) {
        return toScriptValue(target.getAlign());
    }

    private void setAlign(HTMLTableRowElement target, ScriptValue value) {
        // Each string attribute setter in this class follows this path: value.getValue() is
        // converted by ValueConverter to String and then cast, and the element's setter receives
        // whatever the conversion returns.
        target.setAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getBgColor(HTMLTableRowElement target) {
        return toScriptValue(target.getBgColor());
    }

    private void setBgColor(HTMLTableRowElement target, ScriptValue value) {
        target.setBgColor((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getCh(HTMLTableRowElement target) {
        // ch and chOff, like align, are handled as plain strings here, and this binding does no
        // parsing or validation of them.
        return toScriptValue(target.getCh());
    }

    private void setCh(HTMLTableRowElement target, ScriptValue value) {
        target.setCh((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getChOff(HTMLTableRowElement target) {
        return toScriptValue(target.getChOff());
    }

    private void setChOff(HTMLTableRowElement target, ScriptValue value) {
        target.setChOff((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getVAlign(HTMLTableRowElement target) {
        return toScriptValue(target.getVAlign());
    }

    private void setVAlign(HTMLTableRowElement target, ScriptValue value) {
        target.setVAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue insertCell(HTMLTableRowElement target, ScriptValue[] arguments) {
        // arguments[0] is read without a length check, so callers must pass at least one argument;
        // an empty array throws ArrayIndexOutOfBoundsException. The argument is taken through
        // getRawValue rather than getValue, converted to the primitive int type and unboxed. For
        // example, a script call insertCell(2) becomes target.insertCell(2), and the returned
        // element is wrapped only when it is a DOMObject; otherwise null is returned.
        DOMObject tempResult = TypeHelper.tryCast(target.insertCell(TypeHelper.cast(ValueConverter.convert(arguments[0].getRawValue(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue()), DOMObject.class);
        return tempResult != null ? ObjectWrapper.wrap(tempResult, getContext()).toScriptValue() : null;
    }

    private void deleteCell(HTMLTableRowElement target, ScriptValue[] arguments) {
        // The index is converted the same way as in insertCell and also requires a first argument.
        // Nothing is returned to the script, and any range handling is left to target.deleteCell.
        target.deleteCell(TypeHelper.cast(ValueConverter.convert(arguments[0].getRawValue(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }
}
