/*
 * Exposes DOM Event objects to scripts under the type name Event. registerMembers publishes four
 * phase constants, nine read-only properties and four methods to the registry. Each one goes
 * through an anonymous delegate that forwards to a private method of this binding. Getters turn
 * Java values into ScriptValues, wrapping DOM objects through ObjectWrapper with the binding's
 * context, and methods forward straight to the Event. construct builds a new Event from script
 * arguments and returns it wrapped the same way.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class EventBinding extends ScriptTypeBinding<Event> {
    public EventBinding(HtmlContext htmlContext) {
        super(htmlContext);
    }

    @Override
    public String getTypeName() {
        return "Event";
    }

    @Override
    protected void registerMembers(PropertyRegistry registry) {
        // The four phase constants are registered with the values 0 through 3 in this order, each
        // passed through TypeHelper.toInt and toConstant before it reaches the registry.
        registry.addConstant("NONE", toConstant(TypeHelper.toInt(0, 8)));
        registry.addConstant("CAPTURING_PHASE", toConstant(TypeHelper.toInt(1, 8)));
        registry.addConstant("AT_TARGET", toConstant(TypeHelper.toInt(2, 8)));
        registry.addConstant("BUBBLING_PHASE", toConstant(TypeHelper.toInt(3, 8)));
        // Every property in this binding passes 1 together with a null setter, so none of them
        // registers a setter, and each getter only forwards to the matching private method.
        registry.addProperty("bubbles", 1, new PropertyGetter<Event, ScriptValue>() {
            @Override
            public ScriptValue get(Event event) {
                return EventBinding.this.getBubbles(event);
            }
        }, null);
        registry.addProperty("cancelable", 1, new PropertyGetter<Event, ScriptValue>() {
            @Override
            public ScriptValue get(Event event) {
                return EventBinding.this.getCancelable(event);
            }
        }, null);
        registry.addProperty("currentTarget", 1, new PropertyGetter<Event, ScriptValue>() {
            @Override
            public ScriptValue get(Event event) {
                return EventBinding.this.getCurrentTarget(event);
            }
        }, null);
        registry.addProperty("eventPhase", 1, new PropertyGetter<Event, ScriptValue>() {
            @Override
            public ScriptValue get(Event event) {
                return EventBinding.this.getEventPhase(event);
            }
        }, null);
        registry.addProperty("target", 1, new PropertyGetter<Event, ScriptValue>() {
            @Override
            public ScriptValue get(Event event) {
                return EventBinding.this.getTarget(event);
            }
        }, null);
        registry.addProperty("timeStamp", 1, new PropertyGetter<Event, ScriptValue>() {
            @Override
            public ScriptValue get(Event event) {
                return EventBinding.this.getTimeStamp(event);
            }
        }, null);
        registry.addProperty("type", 1, new PropertyGetter<Event, ScriptValue>() {
            @Override
            public ScriptValue get(Event event) {
                return EventBinding.this.getType(event);
            }
        }, null);
        registry.addProperty("defaultPrevented", 1, new PropertyGetter<Event, ScriptValue>() {
            @Override
            public ScriptValue get(Event event) {
                return EventBinding.this.getDefaultPrevented(event);
            }
        }, null);
        registry.addProperty("isTrusted", 1, new PropertyGetter<Event, ScriptValue>() {
            @Override
            public ScriptValue get(Event event) {
                return EventBinding.this.isTrusted(event);
            }
        }, null);
        // Methods are registered as PropertySetter delegates that receive the whole argument
        // array; initEvent reads its first three entries, while preventDefault and the two stop
        // methods ignore it.
        registry.addMethod("initEvent", new PropertySetter<Event, ScriptValue[]>() {
            @Override
            public void accept(Event event, ScriptValue[] args) {
                EventBinding.this.initEvent(event, args);
            }
        });
        registry.addMethod("preventDefault", new PropertySetter<Event, ScriptValue[]>() {
            @Override
            public void accept(Event event, ScriptValue[] args) {
                EventBinding.this.preventDefault(event, args);
            }
        });
        registry.addMethod("stopPropagation", new PropertySetter<Event, ScriptValue[]>() {
            @Override
            public void accept(Event event, ScriptValue[] args) {
                EventBinding.this.stopPropagation(event, args);
            }
        });
        registry.addMethod("stopImmediatePropagation", new PropertySetter<Event, ScriptValue[]>() {
            @Override
            public void accept(Event event, ScriptValue[] args) {
                EventBinding.this.stopImmediatePropagation(event, args);
            }
        });
    }

    private ScriptValue getBubbles(Event event) {
        // Booleans and numbers are boxed with TypeHelper.box before toScriptValue, the same path
        // used by cancelable, eventPhase, timeStamp, defaultPrevented and isTrusted.
        return toScriptValue(TypeHelper.box(event.getBubbles()));
    }

    private ScriptValue getCancelable(Event event) {
        return toScriptValue(TypeHelper.box(event.getCancelable()));
    }

    private ScriptValue getCurrentTarget(Event event) {
        // The target object is checked as a DOMObject and wrapped with this binding's context, so
        // the script receives a script object rather than the raw Java object; when asType yields
        // null the property reads as null.
        DOMObject object = TypeHelper.asType(event.getCurrentTarget(), DOMObject.class);
        return object != null ? ObjectWrapper.wrap(object, getContext()).getScriptValue() : null;
    }

    private ScriptValue getEventPhase(Event event) {
        return toScriptValue(TypeHelper.box(event.getEventPhase()));
    }

    private ScriptValue getTarget(Event event) {
        // Same DOMObject check and wrapping as currentTarget, with null returned when asType
        // yields null.
        DOMObject object = TypeHelper.asType(event.getTarget(), DOMObject.class);
        return object != null ? ObjectWrapper.wrap(object, getContext()).getScriptValue() : null;
    }

    private ScriptValue getTimeStamp(Event event) {
        return toScriptValue(TypeHelper.box(event.getTimeStamp()));
    }

    private ScriptValue getType(Event event) {
        return toScriptValue((Object) event.getType());
    }

    private ScriptValue getDefaultPrevented(Event event) {
        return toScriptValue(TypeHelper.box(event.getDefaultPrevented()));
    }

    private ScriptValue isTrusted(Event event) {
        return toScriptValue(TypeHelper.box(event.isTrusted()));
    }

    // Without arguments the active document creates the event; otherwise the first argument is the event type.
    @Override
    protected ScriptValue construct(ScriptValue[] args) {
        Object o = null;
        Event event;
        // Any argument count other than zero takes the default branch, where only args[0] is read
        // and further arguments are ignored; a first argument whose value is not a String fails
        // the cast with ClassCastException.
        switch (args.length) {
            case 0:
                // This branch depends on getContext().getActiveDocument() returning a document to
                // create the event.
                event = getContext().getActiveDocument().createEvent("EVENT");
                break;
            default:
                String eventType = (String) args[0].getValue();
                event = new Event(eventType);
                break;
        }
        // The new event goes through the same DOMObject check and wrapping as target, so the
        // caller gets the wrapped script value, or null when asType yields null.
        DOMObject object = TypeHelper.asType(event, DOMObject.class);
        return object != null ? ObjectWrapper.wrap(object, getContext()).getScriptValue() : null;
    }

    private void initEvent(Event event, ScriptValue[] args) {
        // Reads args[0], args[1] and args[2] without a length check, so fewer than three arguments
        // throws ArrayIndexOutOfBoundsException. The type must already be a String, while the two
        // flags are converted to boolean by ValueConverter.changeType and then unboxed. For
        // initEvent("click", true, false) the call becomes event.initEvent("click", true, false).
        event.initEvent((String) args[0].getValue(), TypeHelper.unbox(ValueConverter.changeType(args[1].getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue(), TypeHelper.unbox(ValueConverter.changeType(args[2].getValue(), TypeHelper.typeOf(boolean.class)), boolean.class).booleanValue());
    }

    private void preventDefault(Event event, ScriptValue[] args) {
        // The args array is only accepted to fit the PropertySetter signature and is never read;
        // the same holds for the two stop methods below.
        event.preventDefault();
    }

    private void stopPropagation(Event event, ScriptValue[] args) {
        event.stopPropagation();
    }

    private void stopImmediatePropagation(Event event, ScriptValue[] args) {
        event.stopImmediatePropagation();
    }
}
