/*
 * Makes an IStyleSheetList available to scripts with a read-only length and an item(index) method.
 * It also sets up each new script value with a list from the context's StyleSheetListService. item
 * converts its argument to an int, fetches the entry with get_Item, and wraps it through
 * ObjectWrapper when it is a DOMObject.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.css.IStyleSheetList;
import com.aspose.python.pdf.internal.html.services.StyleSheetListService;
import com.aspose.python.pdf.internal.interop.Conversions;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

/**
* StyleSheetList Binding.
*
*/
public class StyleSheetListBinding
	extends ElementBinding2<IStyleSheetList>
{
	public StyleSheetListBinding(HtmlContext context)
	{
		super(context);
	}
	@Override
	public String getName()
	{
		return "StyleSheetList";
	}
	@Override
	protected void defineProperties(PropertyRegistry registry)
	{
		registry.add("length", 1, new PropertyGetter<IStyleSheetList,ScriptValue>(){
			@Override
			public ScriptValue get(IStyleSheetList element){
				return getLength(element);
			}
		}
		, null);
		registry.add("item", new BinaryCallback<IStyleSheetList,ScriptValue[],ScriptValue>(){
			@Override
			public ScriptValue invoke(IStyleSheetList element, ScriptValue[] arguments){
				return invokeItem(element, arguments);
			}
		}
		);
	}

    private ScriptValue getLength(IStyleSheetList element)
    {
        return wrap(Conversions.box(Integer.valueOf(element.getLength())));
    }

    private ScriptValue invokeItem(IStyleSheetList element, ScriptValue[] arguments)
    {
        // ValueConverter.changeType coerces argument 0 to an int before unboxing, so the script
        // need not pass an Integer. At least one argument must be present.
        DOMObject result = Conversions.asType(element.get_Item(Conversions.unbox(ValueConverter.changeType(arguments[0].getValue(), Conversions.typeOf(int.class)), int.class).intValue()), DOMObject.class);
        // When asType returns null, the method returns a null reference instead of a wrapped
        // value.
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }
	
	@Override
	protected void initialize(ScriptValue scriptValue)
	{
		// The base initialization runs first. After that, the service-created list is set as the
		// value, so the ScriptValue holds that list whatever the base step assigned.
		super.initialize(scriptValue);
		scriptValue.setValue(getContext().getService(StyleSheetListService.class).create());
	}
}
