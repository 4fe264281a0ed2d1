/*
 * Exposes an HTMLTableSectionElement to scripts under the name HTMLTableSectionElement, with
 * HTMLElement as its parent. defineMembers registers four string attributes with getters and
 * setters, the rows collection with a null setter, and the insertRow and deleteRow methods, each
 * through an anonymous callback that calls a private helper. String writes go through
 * ValueConverter. rows and inserted rows reach scripts as ObjectWrapper-wrapped DOM objects built
 * with this binding's context, and index arguments are converted to int from each argument's raw
 * value.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HTMLTableSectionElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;

public class HTMLTableSectionElementBinding extends ElementBinding2<com.aspose.python.pdf.internal.html.HTMLTableSectionElement> {
    public HTMLTableSectionElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "HTMLTableSectionElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry) {
        // align, ch, chOff and vAlign each pair a getter and a setter with flag 3, and each maps
        // one-to-one onto the element's String accessors.
        registry.defineProperty("align", 3, new PropertyGetter<HTMLTableSectionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableSectionElement target) {
                return getAlign(target);
            }
        }, new PropertySetter<HTMLTableSectionElement, ScriptValue>() {
            @Override
            public void set(HTMLTableSectionElement target, ScriptValue value) {
                setAlign(target, value);
            }
        });
        registry.defineProperty("ch", 3, new PropertyGetter<HTMLTableSectionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableSectionElement target) {
                return getCh(target);
            }
        }, new PropertySetter<HTMLTableSectionElement, ScriptValue>() {
            @Override
            public void set(HTMLTableSectionElement target, ScriptValue value) {
                setCh(target, value);
            }
        });
        registry.defineProperty("chOff", 3, new PropertyGetter<HTMLTableSectionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableSectionElement target) {
                return getChOff(target);
            }
        }, new PropertySetter<HTMLTableSectionElement, ScriptValue>() {
            @Override
            public void set(HTMLTableSectionElement target, ScriptValue value) {
                setChOff(target, value);
            }
        });
        registry.defineProperty("vAlign", 3, new PropertyGetter<HTMLTableSectionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableSectionElement target) {
                return getVAlign(target);
            }
        }, new PropertySetter<HTMLTableSectionElement, ScriptValue>() {
            @Override
            public void set(HTMLTableSectionElement target, ScriptValue value) {
                setVAlign(target, value);
            }
        });
        // rows passes null as the setter, with flag 1, so no write callback is registered and
        // scripts reach the collection only through getRows.
        registry.defineProperty("rows", 1, new PropertyGetter<HTMLTableSectionElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLTableSectionElement target) {
                return getRows(target);
            }
        }, null);
        // insertRow is registered as a BinaryCallback so the script call returns the inserted row;
        // deleteRow below uses a PropertySetter-typed callback, which returns nothing.
        registry.defineMethod("insertRow", new BinaryCallback<HTMLTableSectionElement, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(HTMLTableSectionElement target, ScriptValue[] arguments) {
                return insertRow(target, arguments);
            }
        });
        registry.defineMethod("deleteRow", new PropertySetter<HTMLTableSectionElement, ScriptValue[]>() {
            @Override
            public void set(HTMLTableSectionElement target, ScriptValue[] arguments) {
                deleteRow(target, arguments);
            }
        });
    }

    private ScriptValue getAlign(HTMLTableSectionElement target) {
        // The getters pass the element's String straight to toScriptValue with no conversion.
        return toScriptValue(target.getAlign());
    }

    private void setAlign(HTMLTableSectionElement target, ScriptValue value) {
        // Each String setter here passes value.getValue() through ValueConverter with String as
        // the target and casts the Object it returns; this binding does not trim or validate
        // values such as align.
        target.setAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getCh(HTMLTableSectionElement target) {
        return toScriptValue(target.getCh());
    }

    private void setCh(HTMLTableSectionElement target, ScriptValue value) {
        target.setCh((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getChOff(HTMLTableSectionElement target) {
        return toScriptValue(target.getChOff());
    }

    private void setChOff(HTMLTableSectionElement target, ScriptValue value) {
        target.setChOff((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getVAlign(HTMLTableSectionElement target) {
        return toScriptValue(target.getVAlign());
    }

    private void setVAlign(HTMLTableSectionElement target, ScriptValue value) {
        target.setVAlign((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    // Wraps the row collection for scripts; null when it is not a DOM object.
    private ScriptValue getRows(HTMLTableSectionElement target) {
        // tryCast returns null for a non-DOMObject result instead of throwing, which feeds the
        // null branch below.
        DOMObject tempResult = TypeHelper.tryCast(target.getRows(), DOMObject.class);
        return tempResult != null ? ObjectWrapper.wrap(tempResult, getContext()).toScriptValue() : null;
    }

    private ScriptValue insertRow(HTMLTableSectionElement target, ScriptValue[] arguments) {
        // Only arguments[0] is read, so extra arguments are ignored; a call with no arguments uses
        // -1, which appends the row. The converted int goes to the element unchanged.
        // The new row is wrapped only when it is a DOMObject; otherwise the script gets null.
        int index = arguments.length > 0 ? TypeHelper.cast(ValueConverter.convert(arguments[0].getRawValue(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue() : -1;
        // For example, insertRow() with no arguments calls target.insertRow(-1), and insertRow(0)
        // converts the raw 0 to int 0 and calls target.insertRow(0).
        DOMObject tempResult = TypeHelper.tryCast(target.insertRow(index), DOMObject.class);
        // The wrapper is built with getContext(), so the returned row is tied to the same context
        // as this binding's other wrapped results, such as rows.
        return tempResult != null ? ObjectWrapper.wrap(tempResult, getContext()).toScriptValue() : null;
    }

    /**
     * Unlike insertRow there is no -1 default, so an empty arguments array throws
     * ArrayIndexOutOfBoundsException when arguments[0] is read.
     */
    private void deleteRow(HTMLTableSectionElement target, ScriptValue[] arguments) {
        // This reads arguments[0] as insertRow does, but it must exist. The index is not range-checked
        // here, so an out-of-range value is handled by the element itself.
        target.deleteRow(TypeHelper.cast(ValueConverter.convert(arguments[0].getRawValue(), TypeHelper.typeOf(Integer.TYPE)), Integer.TYPE).intValue());
    }
}
