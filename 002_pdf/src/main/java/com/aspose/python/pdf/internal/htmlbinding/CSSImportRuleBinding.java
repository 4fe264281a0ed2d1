/*
 * Exposes a CSS import rule to scripts as CSSImportRule, deriving from CSSRule, through three
 * read-only properties. href comes back as a converted string, while media and styleSheet are
 * object results that are wrapped with this binding's HtmlContext so scripts receive bound
 * objects. No setters are registered, so nothing here changes the rule.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.css.ICSSImportRule;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class CSSImportRuleBinding extends ElementBinding2<ICSSImportRule> {
    public CSSImportRuleBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "CSSImportRule";
    }

    @Override
    public String getBaseTypeName() {
        return "CSSRule";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // All three registrations pass 1 with a null setter.
        registry.defineProperty("href", 1, new PropertyGetter<ICSSImportRule, ScriptValue>() { @Override public ScriptValue get(ICSSImportRule __instance) { return getHref(__instance); } }, null);
        registry.defineProperty("media", 1, new PropertyGetter<ICSSImportRule, ScriptValue>() { @Override public ScriptValue get(ICSSImportRule __instance) { return getMedia(__instance); } }, null);
        registry.defineProperty("styleSheet", 1, new PropertyGetter<ICSSImportRule, ScriptValue>() { @Override public ScriptValue get(ICSSImportRule __instance) { return getStyleSheet(__instance); } }, null);
    }

    private ScriptValue getHref(ICSSImportRule instance) {
        return toScriptValue((Object) instance.getHref());
    }

    private ScriptValue getMedia(ICSSImportRule instance) {
        // When asType gives null the getter returns null unwrapped; a non-null DOMObject is
        // wrapped through ObjectWrapper with this binding's context and its ScriptValue is handed
        // back.
        DOMObject __result = TypeHelper.asType(instance.getMedia(), DOMObject.class);
        return __result != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(__result, getContext()).getScriptValue() : null;
    }

    private ScriptValue getStyleSheet(ICSSImportRule instance) {
        // Same null check and wrapping as getMedia, applied to the imported style sheet.
        DOMObject __result = TypeHelper.asType(instance.getStyleSheet(), DOMObject.class);
        return __result != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(__result, getContext()).getScriptValue() : null;
    }
}
