/*
 * Exposes a CSS page rule to scripts as CSSPageRule, deriving from CSSRule. selectorText can be
 * read and written, with writes unwrapped and converted to String before reaching the rule. style
 * is read-only and returns the rule's declaration block wrapped as a script object bound to this
 * binding's HtmlContext, or null when asType yields nothing.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.css.ICSSPageRule;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class CSSPageRuleBinding extends ElementBinding2<ICSSPageRule> {
    public CSSPageRuleBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "CSSPageRule";
    }

    @Override
    public String getBaseTypeName() {
        return "CSSRule";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // selectorText passes 3 with a setter; style below passes 1 with a null setter.
        registry.defineProperty("selectorText", 3, new PropertyGetter<ICSSPageRule, ScriptValue>() { @Override public ScriptValue get(ICSSPageRule __instance) { return getSelectorText(__instance); } }, new PropertySetter<ICSSPageRule, ScriptValue>() { @Override public void set(ICSSPageRule __instance, ScriptValue __value) { setSelectorText(__instance, __value); } });
        registry.defineProperty("style", 1, new PropertyGetter<ICSSPageRule, ScriptValue>() { @Override public ScriptValue get(ICSSPageRule __instance) { return getStyle(__instance); } }, null);
    }

    private ScriptValue getSelectorText(ICSSPageRule instance) {
        return toScriptValue((Object) instance.getSelectorText());
    }

    private void setSelectorText(ICSSPageRule instance, ScriptValue value) {
        // The String cast relies on ValueConverter returning a String for the requested type.
        instance.setSelectorText((String) ValueConverter.convert(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getStyle(ICSSPageRule instance) {
        // A null from asType is returned as null; otherwise the declaration is wrapped so that
        // script code can go on using it as a CSSStyleDeclaration object.
        DOMObject __result = TypeHelper.asType(instance.getStyle(), DOMObject.class);
        return __result != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(__result, getContext()).getScriptValue() : null;
    }
}
