/*
 * Exposes DOM attribute nodes to the script engine under the type name Attr, with Node as its base
 * type name. defineProperties ties each script-visible property name to a private getter, plus a
 * setter where the property is writable, and each getter turns the Attr's Java result into a
 * ScriptValue. Strings go straight to toScriptValue, booleans and the node type are boxed first,
 * and object-valued results are wrapped by ObjectWrapper against this binding's HtmlContext.
 * Writes arrive as ScriptValue and are unwrapped and converted to String before being stored on
 * the Attr.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * The type argument Attr fixes the instance type that every registered getter and setter receives,
 * so the anonymous delegates below need no casts of their own.
 */
public class AttrBinding extends ElementBinding2<Attr> {
    public AttrBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "Attr";
    }

    @Override
    public String getBaseTypeName() {
        return "Node";
    }

    @Override
    protected void defineProperties(PropertyRegistry registry) {
        // Only value and nodeValue are registered with a setter, and they pass 3 as the second
        // argument; every read-only property passes 1 with a null setter.
        registry.defineProperty("name", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getName(__instance); } }, null);
        registry.defineProperty("specified", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getSpecified(__instance); } }, null);
        // value and nodeValue are separate registrations, each calling its own Attr setter, so
        // writing through one script name goes through a different Attr method than writing
        // through the other.
        registry.defineProperty("value", 3, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getValue(__instance); } }, new PropertySetter<Attr, ScriptValue>() { @Override public void set(Attr __instance, ScriptValue __value) { setValue(__instance, __value); } });
        registry.defineProperty("ownerElement", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getOwnerElement(__instance); } }, null);
        registry.defineProperty("schemaTypeInfo", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getSchemaTypeInfo(__instance); } }, null);
        registry.defineProperty("isId", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return isId(__instance); } }, null);
        registry.defineProperty("nodeName", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getNodeName(__instance); } }, null);
        registry.defineProperty("nodeValue", 3, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getNodeValue(__instance); } }, new PropertySetter<Attr, ScriptValue>() { @Override public void set(Attr __instance, ScriptValue __value) { setNodeValue(__instance, __value); } });
        registry.defineProperty("localName", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getLocalName(__instance); } }, null);
        registry.defineProperty("namespaceURI", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getNamespaceURI(__instance); } }, null);
        registry.defineProperty("prefix", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getPrefix(__instance); } }, null);
        registry.defineProperty("nodeType", 1, new PropertyGetter<Attr, ScriptValue>() { @Override public ScriptValue get(Attr __instance) { return getNodeType(__instance); } }, null);
    }

    private ScriptValue getName(Attr instance) {
        return toScriptValue((Object) instance.getName());
    }

    private ScriptValue getSpecified(Attr instance) {
        // The primitive boolean is boxed so it reaches toScriptValue as an object.
        return toScriptValue(TypeHelper.box(instance.getSpecified()));
    }

    private ScriptValue getValue(Attr instance) {
        return toScriptValue((Object) instance.getValue());
    }

    private void setValue(Attr instance, ScriptValue value) {
        // The script value is unwrapped first, so ValueConverter works on the underlying value
        // rather than the ScriptValue holder; the String cast depends on ValueConverter returning
        // a String for the requested type.
        instance.setValue((String) ValueConverter.convert(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getOwnerElement(Attr instance) {
        // A null result from asType is returned to script as a plain null with no wrapper;
        // otherwise the DOMObject is wrapped with this binding's context and that wrapper's
        // ScriptValue is returned, so script sees a bound object instead of a raw Java reference.
        DOMObject __result = TypeHelper.asType(instance.getOwnerElement(), DOMObject.class);
        return __result != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(__result, getContext()).getScriptValue() : null;
    }

    private ScriptValue getSchemaTypeInfo(Attr instance) {
        // Uses the same null check and ObjectWrapper path as getOwnerElement, applied to the
        // schema type information.
        DOMObject __result = TypeHelper.asType(instance.getSchemaTypeInfo(), DOMObject.class);
        return __result != null ? com.aspose.python.pdf.internal.wrappers.ObjectWrapper.wrap(__result, getContext()).getScriptValue() : null;
    }

    private ScriptValue isId(Attr instance) {
        return toScriptValue(TypeHelper.box(instance.isId()));
    }

    private ScriptValue getNodeName(Attr instance) {
        return toScriptValue((Object) instance.getNodeName());
    }

    private ScriptValue getNodeValue(Attr instance) {
        return toScriptValue((Object) instance.getNodeValue());
    }

    private void setNodeValue(Attr instance, ScriptValue value) {
        // Converts exactly as setValue does, so both script names accept the same kinds of input.
        instance.setNodeValue((String) ValueConverter.convert(value.unwrap(), TypeHelper.typeOf(String.class)));
    }

    private ScriptValue getLocalName(Attr instance) {
        return toScriptValue((Object) instance.getLocalName());
    }

    private ScriptValue getNamespaceURI(Attr instance) {
        return toScriptValue((Object) instance.getNamespaceURI());
    }

    private ScriptValue getPrefix(Attr instance) {
        return toScriptValue((Object) instance.getPrefix());
    }

    private ScriptValue getNodeType(Attr instance) {
        // The node type is boxed before conversion, in the same way as the boolean getters.
        return toScriptValue(TypeHelper.box(instance.getNodeType()));
    }
}
