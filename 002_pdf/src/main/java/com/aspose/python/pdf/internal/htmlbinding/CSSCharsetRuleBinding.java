/*
 * Exposes a CSS charset rule to scripts as CSSCharsetRule, deriving from CSSRule, with a single
 * readable and writable encoding property. Reads return the rule's encoding through toScriptValue,
 * and writes convert the script value to a String before storing it.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.dom.css.ICSSCharsetRule;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.html.HtmlContext;

public class CSSCharsetRuleBinding extends ElementBinding2<ICSSCharsetRule> {
    public CSSCharsetRuleBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "CSSCharsetRule";
    }

    @Override
    public String getBaseTypeName() {
        return "CSSRule";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // encoding is the only property registered here; it passes 3 together with a setter.
        registry.defineProperty("encoding", 3, new PropertyGetter<ICSSCharsetRule, ScriptValue>() { @Override public ScriptValue get(ICSSCharsetRule __instance) { return getEncoding(__instance); } }, new PropertySetter<ICSSCharsetRule, ScriptValue>() { @Override public void set(ICSSCharsetRule __instance, ScriptValue __value) { setEncoding(__instance, __value); } });
    }

    private ScriptValue getEncoding(ICSSCharsetRule instance) {
        return toScriptValue((Object) instance.getEncoding());
    }

    private void setEncoding(ICSSCharsetRule instance, ScriptValue value) {
        // Unwrapping before ValueConverter means conversion sees the underlying value, and the
        // cast relies on ValueConverter producing a String.
        instance.setEncoding((String) ValueConverter.convert(value.unwrap(), TypeHelper.typeOf(String.class)));
    }
}
