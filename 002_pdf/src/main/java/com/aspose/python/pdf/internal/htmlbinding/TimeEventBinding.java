/*
 * Makes a TimeEvent available to scripts as TimeEvent, with Event as its parent type. It registers
 * read-only view and detail getters. It also registers initTimeEvent as a PropertySetter, so that
 * method returns nothing to the script.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.svg.events.TimeEvent;
import com.aspose.python.pdf.internal.html.dom.views.IAbstractView;
import com.aspose.python.pdf.internal.interop.Conversions;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

/**
* TimeEvent Binding.
*
*/
public class TimeEventBinding
	extends ElementBinding2<TimeEvent>
{
	public TimeEventBinding(HtmlContext context)
	{
		super(context);
	}
	@Override
	public String getName()
	{
		return "TimeEvent";
	}
	@Override
	public String getParentName()
	{
		return "Event";
	}
	@Override
	protected void defineProperties(PropertyRegistry registry)
	{
		registry.add("view", 1, new PropertyGetter<TimeEvent,ScriptValue>(){
			@Override
			public ScriptValue get(TimeEvent element){
				return getView(element);
			}
		}
		, null);
		registry.add("detail", 1, new PropertyGetter<TimeEvent,ScriptValue>(){
			@Override
			public ScriptValue get(TimeEvent element){
				return getDetail(element);
			}
		}
		, null);
		registry.add("initTimeEvent", new PropertySetter<TimeEvent,ScriptValue[]>(){
			@Override
			public void set(TimeEvent element, ScriptValue[] value){
				invokeInitTimeEvent(element, value);
			}
		}
		);
	}

    private ScriptValue getView(TimeEvent element)
    {
        // The view is wrapped through ObjectWrapper with this context only if asType yields a
        // DOMObject. Otherwise the getter returns a null reference.
        DOMObject result = Conversions.asType(element.getView(), DOMObject.class);
        return result != null ? ObjectWrapper.wrap(result, getContext()).toScriptValue() : null;
    }

    private ScriptValue getDetail(TimeEvent element)
    {
        // detail is a long, so it is boxed as Long rather than Integer before wrapping.
        return wrap(Conversions.box(Long.valueOf(element.getDetail())));
    }

    private void invokeInitTimeEvent(TimeEvent element, ScriptValue[] arguments)
    {
        // Expects three arguments. Argument 0 is cast to String and the raw value of argument 1 is
        // cast to IAbstractView, so both must already hold those types. Argument 2 is converted to
        // long through ValueConverter.changeType and then unboxed.
        element.initTimeEvent((String)arguments[0].getValue(), (IAbstractView)arguments[1].getValue(), Conversions.unbox(ValueConverter.changeType(arguments[2].getValue(), Conversions.typeOf(long.class)), long.class).longValue());
    }
	
}
