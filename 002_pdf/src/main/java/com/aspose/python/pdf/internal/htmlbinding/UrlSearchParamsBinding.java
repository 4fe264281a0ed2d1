/*
 * Makes an IUrlSearchParams available to scripts with append, delete, get, getAll, has, set and
 * sort. The entries that return nothing to the script (append, delete, set, sort) are registered
 * as PropertySetter entries. The entries that return a value (get, getAll, has) are registered as
 * BinaryCallback entries. Each helper that reads arguments casts the raw ScriptValue contents to
 * String without conversion. A non-null value of another type therefore throws ClassCastException.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.IUrlSearchParams;
import com.aspose.python.pdf.internal.interop.Conversions;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
* UrlSearchParams Binding.
*
*/
public class UrlSearchParamsBinding
	extends ElementBinding2<IUrlSearchParams>
{
	public UrlSearchParamsBinding(HtmlContext context)
	{
		super(context);
	}
	@Override
	public String getName()
	{
		return "UrlSearchParams";
	}
	@Override
	protected void defineProperties(PropertyRegistry registry)
	{
		registry.add("append", new PropertySetter<IUrlSearchParams,ScriptValue[]>(){
			@Override
			public void set(IUrlSearchParams element, ScriptValue[] value){
				invokeAppend(element, value);
			}
		}
		);
		registry.add("delete", new PropertySetter<IUrlSearchParams,ScriptValue[]>(){
			@Override
			public void set(IUrlSearchParams element, ScriptValue[] value){
				invokeDelete(element, value);
			}
		}
		);
		registry.add("get", new BinaryCallback<IUrlSearchParams,ScriptValue[],ScriptValue>(){
			@Override
			public ScriptValue invoke(IUrlSearchParams element, ScriptValue[] arguments){
				return invokeGet(element, arguments);
			}
		}
		);
		registry.add("getAll", new BinaryCallback<IUrlSearchParams,ScriptValue[],ScriptValue>(){
			@Override
			public ScriptValue invoke(IUrlSearchParams element, ScriptValue[] arguments){
				return invokeGetAll(element, arguments);
			}
		}
		);
		registry.add("has", new BinaryCallback<IUrlSearchParams,ScriptValue[],ScriptValue>(){
			@Override
			public ScriptValue invoke(IUrlSearchParams element, ScriptValue[] arguments){
				return invokeHas(element, arguments);
			}
		}
		);
		registry.add("set", new PropertySetter<IUrlSearchParams,ScriptValue[]>(){
			@Override
			public void set(IUrlSearchParams element, ScriptValue[] value){
				invokeSet(element, value);
			}
		}
		);
		registry.add("sort", new PropertySetter<IUrlSearchParams,ScriptValue[]>(){
			@Override
			public void set(IUrlSearchParams element, ScriptValue[] value){
				invokeSort(element, value);
			}
		}
		);
	}

    private void invokeAppend(IUrlSearchParams element, ScriptValue[] arguments)
    {
        // Argument 0 is the name and argument 1 is the value, so both must be present.
        element.append((String)arguments[0].getValue(), (String)arguments[1].getValue());
    }

    private void invokeDelete(IUrlSearchParams element, ScriptValue[] arguments)
    {
        // Only argument 0, the name, is read.
        element.delete((String)arguments[0].getValue());
    }

    private ScriptValue invokeGet(IUrlSearchParams element, ScriptValue[] arguments)
    {
        // The String result is handed to wrap typed as Object.
        return wrap((Object) element.get((String)arguments[0].getValue()));
    }

    private ScriptValue invokeGetAll(IUrlSearchParams element, ScriptValue[] arguments)
    {
        return wrap(element.getAll((String)arguments[0].getValue()));
    }

    private ScriptValue invokeHas(IUrlSearchParams element, ScriptValue[] arguments)
    {
        // The boolean result of has is boxed to Boolean before wrapping.
        return wrap(Conversions.box(Boolean.valueOf(element.has((String)arguments[0].getValue()))));
    }

    private void invokeSet(IUrlSearchParams element, ScriptValue[] arguments)
    {
        // Uses the same two-argument layout as append: the name comes first and the value second.
        element.set((String)arguments[0].getValue(), (String)arguments[1].getValue());
    }

    private void invokeSort(IUrlSearchParams element, ScriptValue[] arguments)
    {
        // Any arguments passed by the script are ignored.
        element.sort();
    }
	
}
