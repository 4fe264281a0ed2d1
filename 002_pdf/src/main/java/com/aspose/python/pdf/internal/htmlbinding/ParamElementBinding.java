/*
 * Exposes four string properties of a param element to scripts: name, type, value and valueType,
 * each of which can be read and written. defineProperties registers one getter and setter pair for
 * each name, and each anonymous delegate forwards to a private accessor. That accessor either
 * wraps the element's string with toScriptValue or unwraps an incoming ScriptValue to String and
 * assigns it.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.HTMLParamElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ScriptUtils;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 Class for binding HTMLParamElement interface.
*/
public class ParamElementBinding extends ElementBinding2<HTMLParamElement> {
    public ParamElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "HTMLParamElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry propertyRegistry) {
        // These names are the strings scripts see. The Java methods behind them, such as getType
        // and getValue, are private helpers and can be renamed without affecting scripts.
        propertyRegistry.defineProperty("name", 3, new PropertyGetter<HTMLParamElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLParamElement obj) {
                return getName(obj);
            }
        }, new PropertySetter<HTMLParamElement, ScriptValue>() {
            @Override
            public void set(HTMLParamElement obj, ScriptValue value) {
                setName(obj, value);
            }
        });

        propertyRegistry.defineProperty("type", 3, new PropertyGetter<HTMLParamElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLParamElement obj) {
                return getType(obj);
            }
        }, new PropertySetter<HTMLParamElement, ScriptValue>() {
            @Override
            public void set(HTMLParamElement obj, ScriptValue value) {
                setType(obj, value);
            }
        });

        // Inside the anonymous setter, the parameter named value is the incoming ScriptValue, not
        // the element's value property, and it is passed unchanged to setValue.
        propertyRegistry.defineProperty("value", 3, new PropertyGetter<HTMLParamElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLParamElement obj) {
                return getValue(obj);
            }
        }, new PropertySetter<HTMLParamElement, ScriptValue>() {
            @Override
            public void set(HTMLParamElement obj, ScriptValue value) {
                setValue(obj, value);
            }
        });

        propertyRegistry.defineProperty("valueType", 3, new PropertyGetter<HTMLParamElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLParamElement obj) {
                return getValueType(obj);
            }
        }, new PropertySetter<HTMLParamElement, ScriptValue>() {
            @Override
            public void set(HTMLParamElement obj, ScriptValue value) {
                setValueType(obj, value);
            }
        });
    }

    private ScriptValue getName(HTMLParamElement element) {
        // The cast to Object makes the call use the toScriptValue overload that takes Object.
        return toScriptValue((Object) element.getName());
    }

    private void setName(HTMLParamElement element, ScriptValue value) {
        element.setName((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getType(HTMLParamElement element) {
        return toScriptValue((Object) element.getType());
    }

    private void setType(HTMLParamElement element, ScriptValue value) {
        // type is treated as an opaque string, and no content-type parsing happens here.
        element.setType((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getValue(HTMLParamElement element) {
        return toScriptValue((Object) element.getValue());
    }

    private void setValue(HTMLParamElement element, ScriptValue value) {
        // The incoming ScriptValue is unwrapped toward String first. A result that is neither a
        // String nor null makes the cast throw ClassCastException.
        element.setValue((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getValueType(HTMLParamElement element) {
        // valueType is returned as stored on the element, and this binding does not check it
        // against any fixed set of values.
        return toScriptValue((Object) element.getValueType());
    }

    private void setValueType(HTMLParamElement element, ScriptValue value) {
        // As in every setter here, value.toObject() runs first, so the ScriptValue reference must
        // not be null.
        element.setValueType((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }
}
