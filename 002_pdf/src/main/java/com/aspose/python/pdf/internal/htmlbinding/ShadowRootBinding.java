/*
 * Makes a ShadowRoot available to scripts as ShadowRoot, with DocumentFragment as its parent type.
 * It registers read-only mode and host getters, and each one forwards to a private helper that
 * builds the ScriptValue.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.ShadowRoot;
import com.aspose.python.pdf.internal.interop.Conversions;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

/**
* ShadowRoot Binding.
*
*/
public class ShadowRootBinding
	extends ElementBinding2<ShadowRoot>
{
	public ShadowRootBinding(HtmlContext context)
	{
		super(context);
	}
	@Override
	public String getName()
	{
		return "ShadowRoot";
	}
	@Override
	public String getParentName()
	{
		return "DocumentFragment";
	}
	@Override
	protected void defineProperties(PropertyRegistry registry)
	{
		registry.add("mode", 1, new PropertyGetter<ShadowRoot,ScriptValue>(){
			@Override
			public ScriptValue get(ShadowRoot element){
				return getMode(element);
			}
		}
		, null);
		registry.add("host", 1, new PropertyGetter<ShadowRoot,ScriptValue>(){
			@Override
			public ScriptValue get(ShadowRoot element){
				return getHost(element);
			}
		}
		, null);
	}

    private ScriptValue getMode(ShadowRoot element)
    {
        // The mode is an int, so it is boxed and wrapped without further conversion.
        return wrap(Conversions.box(Integer.valueOf(element.getMode())));
    }

    private ScriptValue getHost(ShadowRoot element)
    {
        // The host is kept only when asType yields a DOMObject, and ObjectWrapper then wraps it
        // with this binding's context. When asType returns null, the method returns a null
        // reference rather than a wrapped ScriptValue.
        DOMObject result = Conversions.asType(element.getHost(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }
	
}
