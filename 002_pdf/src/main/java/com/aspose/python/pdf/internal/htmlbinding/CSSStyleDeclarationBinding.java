/*
 * Exposes a CSS style declaration to scripts as CSSStyleDeclaration, with CSS2Properties as its
 * base type name, through three properties and six methods. Property access works like the other
 * bindings: strings and the boxed length go through toScriptValue, parentRule and
 * getPropertyCSSValue results are wrapped by ObjectWrapper, and cssText writes are unwrapped and
 * converted to String. The methods take the raw ScriptValue argument array and read their
 * arguments by position. attachService adds the StyleService's script object to the scope after
 * the base services.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class CSSStyleDeclarationBinding extends ElementBinding2<ICSSStyleDeclaration> {
    public CSSStyleDeclarationBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "CSSStyleDeclaration";
    }

    @Override
    public String getBaseTypeName() {
        return "CSS2Properties";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // cssText is the only writable property here and passes 3; length and parentRule pass 1
        // with no setter.
        registry.defineProperty("cssText", 3, new PropertyGetter<ICSSStyleDeclaration, ScriptValue>() { @Override public ScriptValue get(ICSSStyleDeclaration __instance) { return getCssText(__instance); } }, new PropertySetter<ICSSStyleDeclaration, ScriptValue>() { @Override public void set(ICSSStyleDeclaration __instance, ScriptValue __value) { setCssText(__instance, __value); } });
        registry.defineProperty("length", 1, new PropertyGetter<ICSSStyleDeclaration, ScriptValue>() { @Override public ScriptValue get(ICSSStyleDeclaration __instance) { return getLength(__instance); } }, null);
        registry.defineProperty("parentRule", 1, new PropertyGetter<ICSSStyleDeclaration, ScriptValue>() { @Override public ScriptValue get(ICSSStyleDeclaration __instance) { return getParentRule(__instance); } }, null);
        // Methods that return a value go through defineMethod with a BinaryCallback, while
        // setProperty, which returns nothing, is registered with defineVoidMethod and a
        // PropertySetter taking the argument array.
        registry.defineMethod("item", new BinaryCallback<ICSSStyleDeclaration, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(ICSSStyleDeclaration __instance, ScriptValue[] __arguments) { return item(__instance, __arguments); } });
        registry.defineMethod("getPropertyValue", new BinaryCallback<ICSSStyleDeclaration, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(ICSSStyleDeclaration __instance, ScriptValue[] __arguments) { return getPropertyValue(__instance, __arguments); } });
        registry.defineMethod("getPropertyCSSValue", new BinaryCallback<ICSSStyleDeclaration, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(ICSSStyleDeclaration __instance, ScriptValue[] __arguments) { return getPropertyCSSValue(__instance, __arguments); } });
        registry.defineMethod("removeProperty", new BinaryCallback<ICSSStyleDeclaration, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(ICSSStyleDeclaration __instance, ScriptValue[] __arguments) { return removeProperty(__instance, __arguments); } });
        registry.defineMethod("getPropertyPriority", new BinaryCallback<ICSSStyleDeclaration, ScriptValue[], ScriptValue>() { @Override public ScriptValue call(ICSSStyleDeclaration __instance, ScriptValue[] __arguments) { return getPropertyPriority(__instance, __arguments); } });
        registry.defineVoidMethod("setProperty", new PropertySetter<ICSSStyleDeclaration, ScriptValue[]>() { @Override public void set(ICSSStyleDeclaration __instance, ScriptValue[] __arguments) { setProperty(__instance, __arguments); } });
    }

    private ScriptValue getCssText(ICSSStyleDeclaration instance) {
        return toScriptValue((Object) instance.getCSSText());
    }

    private void setCssText(ICSSStyleDeclaration instance, ScriptValue value) {
        instance.setCSSText((String) ValueConverter.convert(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getLength(ICSSStyleDeclaration instance) {
        return toScriptValue(TypeHelper.box(instance.getLength()));
    }

    private ScriptValue getParentRule(ICSSStyleDeclaration instance) {
        DOMObject __result = TypeHelper.asType(instance.getParentRule(), DOMObject.class);
        return __result != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(__result, getContext()).getScriptValue() : null;
    }

    private ScriptValue getPropertyValue(ICSSStyleDeclaration instance, ScriptValue[] arguments) {
        // Unlike the property setters, method arguments are not converted: arguments[0].getValue()
        // is cast straight to String, so a non-string value throws ClassCastException and an empty
        // argument array throws ArrayIndexOutOfBoundsException.
        return toScriptValue((Object) instance.getPropertyValue((String) arguments[0].getValue()));
    }

    private ScriptValue getPropertyCSSValue(ICSSStyleDeclaration instance, ScriptValue[] arguments) {
        // A null from asType comes back as null; a DOMObject is wrapped with this binding's
        // context before being returned.
        DOMObject __result = TypeHelper.asType(instance.getPropertyCSSValue((String) arguments[0].getValue()), DOMObject.class);
        return __result != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(__result, getContext()).getScriptValue() : null;
    }

    private ScriptValue removeProperty(ICSSStyleDeclaration instance, ScriptValue[] arguments) {
        // removeProperty's result is passed back to script as a string via toScriptValue.
        return toScriptValue((Object) instance.removeProperty((String) arguments[0].getValue()));
    }

    private ScriptValue getPropertyPriority(ICSSStyleDeclaration instance, ScriptValue[] arguments) {
        return toScriptValue((Object) instance.getPropertyPriority((String) arguments[0].getValue()));
    }

    private void setProperty(ICSSStyleDeclaration instance, ScriptValue[] arguments) {
        // Reads exactly three positional arguments, following the DOM order of property name,
        // value and priority, each cast directly to String; calling it with fewer than three
        // arguments throws ArrayIndexOutOfBoundsException before setProperty is reached.
        instance.setProperty((String) arguments[0].getValue(), (String) arguments[1].getValue(), (String) arguments[2].getValue());
    }

    private ScriptValue item(ICSSStyleDeclaration thisObj, ScriptValue[] args) {
        // Unlike the string methods, the index is converted through ValueConverter to int and then
        // unboxed, so it is not simply cast; the value get_Item returns for that index is
        // converted by toScriptValue.
        return toScriptValue((Object) thisObj.get_Item(TypeHelper.unbox(ValueConverter.convert(args[0].getValue(), TypeHelper.typeOf(int.class)), int.class)));
    }
    @Override
    protected void attachService(ScriptValue scope)
    {
        // The base services are attached first, and the StyleService script object is then
        // attached to the same scope, which puts it next to whatever the base class provides for
        // this declaration.
        super.attachService(scope);
        scope.attach(getContext().getService(com.aspose.python.pdf.internal.html.services.StyleService.class).getScriptObject());
    }
}
