/*
 * Makes an EventTarget available to scripts with addEventListener, removeEventListener and
 * dispatchEvent. The first two are registered as PropertySetter entries and return nothing to the
 * script. dispatchEvent is a BinaryCallback and returns a ScriptValue. Each entry passes the raw
 * argument array to a private helper. The add and remove helpers follow the same steps: the event
 * type comes from argument 0, a listener is built from argument 1, and an optional boolean is read
 * from argument 2.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.EventTarget;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.events.IEventListener;
import com.aspose.python.pdf.internal.html.services.EventListenerFactory;
import com.aspose.python.pdf.internal.interop.Conversions;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
* EventTarget Binding.
*
*/
public class EventTargetBinding
	extends ElementBinding2<EventTarget>
{
	public EventTargetBinding(HtmlContext context)
	{
		super(context);
	}
	@Override
	public String getName()
	{
		return "EventTarget";
	}
	@Override
	protected void defineProperties(PropertyRegistry registry)
	{
		registry.add("addEventListener", new PropertySetter<EventTarget,ScriptValue[]>(){
			@Override
			public void set(EventTarget element, ScriptValue[] value){
				invokeAddEventListener(element, value);
			}
		}
		);
		registry.add("removeEventListener", new PropertySetter<EventTarget,ScriptValue[]>(){
			@Override
			public void set(EventTarget element, ScriptValue[] value){
				invokeRemoveEventListener(element, value);
			}
		}
		);
		registry.add("dispatchEvent", new BinaryCallback<EventTarget,ScriptValue[],ScriptValue>(){
			@Override
			public ScriptValue invoke(EventTarget element, ScriptValue[] arguments){
				return invokeDispatchEvent(element, arguments);
			}
		}
		);
	}

    private void invokeAddEventListener(EventTarget element, ScriptValue[] arguments)
    {
        String type = (String)arguments[0].getValue();
        // If argument 1 already holds an IEventListener, it is used as is. Otherwise the active
        // document's implementation is cast to EventListenerFactory, and that factory builds a
        // listener from the target and the script value.
        IEventListener listener = Conversions.asType(arguments[1], IEventListener.class);

        if (listener == null)
        {
            listener = ((EventListenerFactory)getContext().getActiveDocument().getImplementation()).create(element, arguments[1]);
        }

        // The boolean is read only when exactly three arguments are given. It is converted with
        // ValueConverter.changeType and unboxed. With two arguments, or any other count, false is
        // passed. Argument 0 must hold a String, or the cast throws.
        element.addEventListener(type, listener, arguments.length == 3 ? Conversions.unbox(ValueConverter.changeType(arguments[2].getValue(), Conversions.typeOf(boolean.class)), boolean.class).booleanValue() : false);
    }

    private void invokeRemoveEventListener(EventTarget element, ScriptValue[] arguments)
    {
        IEventListener listener = Conversions.asType(arguments[1], IEventListener.class);

        if (listener == null)
        {
            listener = ((EventListenerFactory)getContext().getActiveDocument().getImplementation()).create(element, arguments[1]);
        }

        // Uses the same listener lookup and the same rule for the third argument as
        // invokeAddEventListener.
        element.removeEventListener((String)arguments[0].getValue(), listener, arguments.length == 3 ? Conversions.unbox(ValueConverter.changeType(arguments[2].getValue(), Conversions.typeOf(boolean.class)), boolean.class).booleanValue() : false);
    }

    private ScriptValue invokeDispatchEvent(EventTarget element, ScriptValue[] arguments)
    {
        // Argument 0 must already hold an Event, since it is cast and not converted. The boolean
        // result of dispatchEvent is boxed and wrapped for the script.
        return wrap(Conversions.box(Boolean.valueOf(element.dispatchEvent((Event)arguments[0].getValue()))));
    }
	
}
