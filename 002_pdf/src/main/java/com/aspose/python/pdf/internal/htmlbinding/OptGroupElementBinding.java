/*
 * Exposes the disabled and label properties of an option group element to scripts, and both can be
 * read and written. defineProperties registers a getter and setter pair for each name. The
 * anonymous delegates forward to private methods that box or unwrap a boolean for disabled and
 * pass a string through for label.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.HTMLOptGroupElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.ms.System.ScriptUtils;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 Class for binding HTMLOptGroupElement interface.
*/
public class OptGroupElementBinding extends ElementBinding2<HTMLOptGroupElement> {
    public OptGroupElementBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "HTMLOptGroupElement";
    }

    @Override
    public String getParentTypeName() {
        return "HTMLElement";
    }

    @Override
    protected void defineProperties(PropertyRegistry propertyRegistry) {
        // Registration follows the order of these calls, disabled first and then label. Each pair
        // closes over this binding to reach the private accessors.
        propertyRegistry.defineProperty("disabled", 3, new PropertyGetter<HTMLOptGroupElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptGroupElement obj) {
                return getDisabled(obj);
            }
        }, new PropertySetter<HTMLOptGroupElement, ScriptValue>() {
            @Override
            public void set(HTMLOptGroupElement obj, ScriptValue value) {
                setDisabled(obj, value);
            }
        });

        propertyRegistry.defineProperty("label", 3, new PropertyGetter<HTMLOptGroupElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLOptGroupElement obj) {
                return getLabel(obj);
            }
        }, new PropertySetter<HTMLOptGroupElement, ScriptValue>() {
            @Override
            public void set(HTMLOptGroupElement obj, ScriptValue value) {
                setLabel(obj, value);
            }
        });
    }

    private ScriptValue getDisabled(HTMLOptGroupElement element) {
        // Boolean.valueOf turns the primitive into a Boolean, which TypeHelper.box passes on to
        // toScriptValue. A disabled group therefore gives a script value built from Boolean.TRUE.
        return toScriptValue(TypeHelper.box(Boolean.valueOf(element.getDisabled())));
    }

    private void setDisabled(HTMLOptGroupElement element, ScriptValue value) {
        // The value is unwrapped toward the primitive boolean and then unboxed. booleanValue()
        // needs a non-null object, so a null result from unbox throws NullPointerException.
        element.setDisabled(TypeHelper.unbox(ScriptUtils.unwrapValue(value.toObject(),
                TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private ScriptValue getLabel(HTMLOptGroupElement element) {
        return toScriptValue((Object) element.getLabel());
    }

    private void setLabel(HTMLOptGroupElement element, ScriptValue value) {
        // label must unwrap to a String or null, or the cast throws ClassCastException.
        element.setLabel((String) ScriptUtils.unwrapValue(value.toObject(), TypeHelper.typeOf(String.class)));
    }
}
