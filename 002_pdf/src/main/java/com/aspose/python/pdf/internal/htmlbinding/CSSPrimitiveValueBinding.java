/*
 * Exposes CSSPrimitiveValue objects to scripts as "CSSPrimitiveValue", with "CSSValue" as the
 * parent name. defineMembers registers one read-only property, primitiveType, then two procedures,
 * setFloatValue and setStringValue, and five functions that read the value as a float, a string, a
 * counter, a rect or an RGB color. Each registration is an anonymous adapter that forwards the
 * target object and the raw ScriptValue argument array to a private helper. The helpers convert
 * numeric arguments through ValueConverter.changeType and TypeHelper.unbox. They return either a
 * converted plain value or a DOM object wrapped for this binding's HtmlContext.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class CSSPrimitiveValueBinding extends ElementBinding2<CSSPrimitiveValue>
{

	public CSSPrimitiveValueBinding(HtmlContext context)
	{
		super(context);
	}
	
	@Override
	public String getName()
	{
		return "CSSPrimitiveValue";
	}

	@Override
	public String getParentName()
    {
        return "CSSValue";
    }

    @Override
    protected void defineMembers(PropertyRegistry registry)
    {
        // Registered with a null setter, so scripts can only read primitiveType.
        registry.defineProperty("primitiveType", 1, new PropertyGetter<CSSPrimitiveValue, ScriptValue>()
        {
            @Override
            public ScriptValue get(CSSPrimitiveValue obj)
            {
                return getPrimitiveType(obj);
            }
        }, null);
        // Procedures return nothing to the script, so setFloatValue and setStringValue produce no
        // script value, unlike the getters registered with defineFunction.
        registry.defineProcedure("setFloatValue", new PropertySetter<CSSPrimitiveValue, ScriptValue[]>()
        {
            @Override
            public void set(CSSPrimitiveValue obj, ScriptValue[] args)
            {
                invokeSetFloatValue(obj, args);
            }
        });
        registry.defineFunction("getFloatValue", new BinaryCallback<CSSPrimitiveValue, ScriptValue[], ScriptValue>()
        {
            @Override
            public ScriptValue invoke(CSSPrimitiveValue obj, ScriptValue[] args)
            {
                return invokeGetFloatValue(obj, args);
            }
        });
        registry.defineProcedure("setStringValue", new PropertySetter<CSSPrimitiveValue, ScriptValue[]>()
        {
            @Override
            public void set(CSSPrimitiveValue obj, ScriptValue[] args)
            {
                invokeSetStringValue(obj, args);
            }
        });
        registry.defineFunction("getStringValue", new BinaryCallback<CSSPrimitiveValue, ScriptValue[], ScriptValue>()
        {
            @Override
            public ScriptValue invoke(CSSPrimitiveValue obj, ScriptValue[] args)
            {
                return invokeGetStringValue(obj, args);
            }
        });
        registry.defineFunction("getCounterValue", new BinaryCallback<CSSPrimitiveValue, ScriptValue[], ScriptValue>()
        {
            @Override
            public ScriptValue invoke(CSSPrimitiveValue obj, ScriptValue[] args)
            {
                return invokeGetCounterValue(obj, args);
            }
        });
        registry.defineFunction("getRectValue", new BinaryCallback<CSSPrimitiveValue, ScriptValue[], ScriptValue>()
        {
            @Override
            public ScriptValue invoke(CSSPrimitiveValue obj, ScriptValue[] args)
            {
                return invokeGetRectValue(obj, args);
            }
        });
        registry.defineFunction("getRGBColorValue", new BinaryCallback<CSSPrimitiveValue, ScriptValue[], ScriptValue>()
        {
            @Override
            public ScriptValue invoke(CSSPrimitiveValue obj, ScriptValue[] args)
            {
                return invokeGetRGBColorValue(obj, args);
            }
        });
    }

	private ScriptValue getPrimitiveType(CSSPrimitiveValue obj)
	{
		// The int primitive type is boxed as an Integer before toScriptValue converts it.
		return toScriptValue(TypeHelper.boxValue(Integer.valueOf(obj.getPrimitiveType())));
	}

	private void invokeSetFloatValue(CSSPrimitiveValue obj, ScriptValue[] args)
	{
		// Reads exactly two arguments, in order: the first is converted to an int unit type and
		// the second to a float value. Fewer than two arguments raise
		// ArrayIndexOutOfBoundsException.
		obj.setFloatValue(TypeHelper.unbox(ValueConverter.changeType(args[0].getValue(), TypeHelper.toType(int.class)), int.class).intValue(), TypeHelper.unbox(ValueConverter.changeType(args[1].getValue(), TypeHelper.toType(float.class)), float.class).floatValue());
	}

	private ScriptValue invokeGetFloatValue(CSSPrimitiveValue obj, ScriptValue[] args)
	{
		// The single argument is converted to an int unit type and passed to getFloatValue. The
		// float result is boxed as a Float for the script.
		return toScriptValue(TypeHelper.boxValue(Float.valueOf(obj.getFloatValue(TypeHelper.unbox(ValueConverter.changeType(args[0].getValue(), TypeHelper.toType(int.class)), int.class).intValue()))));
	}

	private void invokeSetStringValue(CSSPrimitiveValue obj, ScriptValue[] args)
	{
		// The first argument becomes an int string type. The second must already be a String,
		// because it is cast rather than converted, so any other value throws ClassCastException.
		obj.setStringValue(TypeHelper.unbox(ValueConverter.changeType(args[0].getValue(), TypeHelper.toType(int.class)), int.class).intValue(), (String)args[1].getValue());
	}

	private ScriptValue invokeGetStringValue(CSSPrimitiveValue obj, ScriptValue[] args)
	{
		return toScriptValue((Object) obj.getStringValue());
	}

	private ScriptValue invokeGetCounterValue(CSSPrimitiveValue obj, ScriptValue[] args)
	{
		// The counter, rect and RGB color getters share one pattern: castAs to DOMObject, then
		// wrap through ObjectWrapper for this binding's context, or return null when castAs yields
		// null.
		DOMObject object = TypeHelper.castAs(obj.getCounterValue(), DOMObject.class);
		return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
	}

	private ScriptValue invokeGetRectValue(CSSPrimitiveValue obj, ScriptValue[] args)
	{
		DOMObject object = TypeHelper.castAs(obj.getRectValue(), DOMObject.class);
		return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
	}

	private ScriptValue invokeGetRGBColorValue(CSSPrimitiveValue obj, ScriptValue[] args)
	{
		DOMObject object = TypeHelper.castAs(obj.getRGBColorValue(), DOMObject.class);
		return object != null ? ObjectWrapper.getWrapper(object, getContext()).getScriptValue() : null;
	}
	
}
