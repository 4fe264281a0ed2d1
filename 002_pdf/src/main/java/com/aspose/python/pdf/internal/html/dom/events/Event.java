/*
 * Implements the core DOM event object and its dispatch through a tree of event targets. An event
 * is built from an EventInit dictionary, or created blank by createEventByType, which leaves it
 * uninitialized until initEvent is called. During dispatch the event walks the ancestor path from
 * getPath root-first for capture, visits the target, then walks back up for bubbling, with invoke
 * running each target's listeners for the event type. The private EventFlags set holds the state
 * these methods share: propagation stops, cancellation, initialization and dispatching.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.collections.DictionaryHelper;
import com.aspose.python.pdf.internal.errors.ExceptionFactory;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.EventTarget;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMTimeStampAttribute;
import com.aspose.python.pdf.internal.html.window.DefaultWindow;
import com.aspose.python.pdf.internal.units.FlagSet;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericLinkedList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.LinkedListNode;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

@DOMObjectAttribute
@DOMNameAttribute(name = "Event")
public class Event extends DOMObject {

	/**
	 * Phase values returned by getEventPhase; dispatch moves through 1, 2 and 3 in order and
	 * resets to 0 when finished.
	 */
	@DOMNameAttribute(name = "NONE")
	public static final int NONE_PHASE = 0;

	@DOMNameAttribute(name = "CAPTURING_PHASE")
	public static final int CAPTURING_PHASE = 1;

	@DOMNameAttribute(name = "AT_TARGET")
	public static final int AT_TARGET_PHASE = 2;

	@DOMNameAttribute(name = "BUBBLING_PHASE")
	public static final int BUBBLING_PHASE = 3;

	/**
	 * Upper-case names accepted by createEventByType; their positions are the switch cases there.
	 */
	private static final NameTable eventTypeNames;

	private EventFlags flags = new EventFlags();

	static  {
		eventTypeNames = new NameTable(
				"CUSTOMEVENT", "EVENT", "EVENTS", "HTMLEVENTS", "KEYBOARDEVENT", "KEYEVENTS", "MOUSEEVENT", "MOUSEEVENTS",
                "UIEVENT", "UIEVENTS"
		);
	}

	private boolean auto_Bubbles;

	private boolean auto_Cancelable;

	private EventTarget auto_CurrentTarget;

	private int auto_EventPhase;

	private EventTarget auto_Target;

	private long auto_TimeStamp;

	private String auto_Type;

	private boolean auto_IsTrusted;

	@DOMConstructorAttribute()
	public Event(String type) {
		this(type, new EventInit());
	}

	@DOMConstructorAttribute()
	public Event(final String type, EventInit eventInitDict) {
		// A constructed event is initialized and can be dispatched at once; it is trusted only
		// when the init's trusted flag is set, and its timestamp is the current DateTime in ticks.
		this.setEventPhase(Event.NONE_PHASE);
		flags.set(EventFlags.initialized);
		setType(type);
		setBubbles(eventInitDict.getBubbles2());
		setCancelable(eventInitDict.getCancelable2());
		setTrusted(eventInitDict.isTrusted2());
		setTimeStamp(DateTime.now().getTicks());
	}

	public static Event createDOMContentLoadedEvent(EventInit eventInit) {
		return createEvent("DOMContentLoaded", eventInit);
	}

	public static Event createEvent(String type) {
		return createEvent(type, new EventInit());
	}

	/**
	 * Marks the given init as trusted before building a plain Event, so the caller's dictionary
	 * object is changed as well.
	 */
	public static Event createEvent(String type, EventInit eventInit) {
		eventInit.setTrusted2(true);
		return new Event(type, eventInit);
	}

	/**
	 * The error object comes from e; the fresh init leaves message and filename empty.
	 */
	public static Event createError(java.lang.Exception e) {
		return new ErrorEvent(e, new ErrorEvent.ErrorEventInit());
	}

	public static Event createEventByType(String eventType) {
		Event event;
		// Matching ignores case because the name is upper-cased first. For example, "MouseEvents"
		// becomes "MOUSEEVENTS", which is at position 7 and yields a MouseEvent. An unknown name
		// throws an invalid-argument error.
		switch (eventTypeNames.getIndex(StringHelper.toUpperCase(eventType))) {
			case 0:
				event = new CustomEvent(StringHelper.EMPTY);
				break;
			case 1:
			case 2:
			case 3:
				event = new Event(StringHelper.EMPTY);
				break;
			case 4:
			case 5:
				event = new KeyboardEvent(StringHelper.EMPTY);
				break;
			case 6:
			case 7:
				event = new MouseEvent(StringHelper.EMPTY);
				break;
			case 8:
			case 9:
				event = new UIEvent(StringHelper.EMPTY);
				break;
			default:
				throw ExceptionFactory.createInvalidArgument();
		}

		// The new event has an empty type and is left uninitialized, so dispatch throws until
		// initEvent is called.
		event.flags.clear(EventFlags.initialized);
		return event;
	}

	@DOMNameAttribute(name = "bubbles")
	public boolean getBubbles() {
		return auto_Bubbles;
	}

	@DOMNameAttribute(name = "bubbles")
	private void setBubbles(boolean value) {
		auto_Bubbles = value;
	}

	@DOMNameAttribute(name = "cancelable")
	public boolean getCancelable() {
		return auto_Cancelable;
	}

	@DOMNameAttribute(name = "cancelable")
	private void setCancelable(boolean value) {
		auto_Cancelable = value;
	}

	@DOMNullableAttribute
	@DOMNameAttribute(name = "currentTarget")
	public EventTarget getCurrentTarget() {
		return auto_CurrentTarget;
	}

	@DOMNullableAttribute
	@DOMNameAttribute(name = "currentTarget")
	public void setCurrentTarget(EventTarget value) {
		auto_CurrentTarget = value;
	}

	@DOMNameAttribute(name = "eventPhase")
	public int getEventPhase() {
		return auto_EventPhase;
	}

	@DOMNameAttribute(name = "eventPhase")
	public void setEventPhase(int value) {
		auto_EventPhase = value;
	}

	@DOMNullableAttribute
	@DOMNameAttribute(name = "target")
	public EventTarget getTarget() {
		return auto_Target;
	}

	@DOMNullableAttribute
	@DOMNameAttribute(name = "target")
	public void setTarget(EventTarget value) {
		auto_Target = value;
	}

	@DOMTimeStampAttribute
	@DOMNameAttribute(name = "timeStamp")
	public long getTimeStamp() {
		return auto_TimeStamp;
	}

	@DOMTimeStampAttribute
	@DOMNameAttribute(name = "timeStamp")
	private void setTimeStamp(long value) {
		auto_TimeStamp = value;
	}

	@DOMNameAttribute(name = "type")
	public String getType() {
		return auto_Type;
	}

	@DOMNameAttribute(name = "type")
	private void setType(String value) {
		auto_Type = value;
	}

	/**
	 * True once preventDefault has set the canceled flag; initEvent clears it again.
	 */
	@DOMNameAttribute(name = "defaultPrevented")
	public boolean getDefaultPrevented() {
		return flags.has(EventFlags.canceled);
	}

	@DOMNameAttribute(name = "isTrusted")
	public boolean isTrusted() {
		return auto_IsTrusted;
	}

	@DOMNameAttribute(name = "isTrusted")
	private void setTrusted(boolean value) {
		auto_IsTrusted = value;
	}

	@DOMNameAttribute(name = "initEvent")
	public void initEvent(String type, boolean bubbles, boolean cancelable) {
		// Reinitializing is ignored while a dispatch is running, so a listener cannot change the
		// running event's type or flags.
		if (flags.has(EventFlags.dispatching)) {
			return;
		}

		flags.set(EventFlags.initialized);
		flags.clear(EventFlags.stopPropagation);
		flags.clear(EventFlags.stopImmediatePropagation);
		flags.clear(EventFlags.canceled);
		// A reinitialized event is untrusted and loses any previous target.
		setTrusted(false);
		setTarget(null);
		setType(type);
		setBubbles(bubbles);
		setCancelable(cancelable);
		setTimeStamp(DateTime.now().getTicks());
	}

	@DOMNameAttribute(name = "preventDefault")
	public void preventDefault() {
		// Has no effect on a non-cancelable event or while the inPassiveListener flag is set.
		if (getCancelable() && !flags.has(EventFlags.inPassiveListener)) {
			flags.set(EventFlags.canceled);
		}
	}

	@DOMNameAttribute(name = "stopPropagation")
	public void stopPropagation() {
		flags.set(EventFlags.stopPropagation);
	}

	@DOMNameAttribute(name = "stopImmediatePropagation")
	public void stopImmediatePropagation() {
		// Sets both flags: the dispatch loops stop at the next target, and invoke also stops
		// before the next listener on the current target.
		flags.set(EventFlags.stopPropagation);
		flags.set(EventFlags.stopImmediatePropagation);
	}

	public boolean dispatch(EventTarget targetOverride) {
        // Throws for a re-entrant dispatch or an uninitialized event; dispatching again later is
        // allowed because the dispatching flag is cleared at the end.
        if (flags.has(EventFlags.dispatching) || !flags.has(EventFlags.initialized)) {
            throw ExceptionFactory.createInvalidOperation();
        }

		flags.set(EventFlags.dispatching);
		setTarget(targetOverride);
		// The path holds the target's ancestors root-first and leaves out the target itself, which
		// is visited separately in the at-target phase.
		final GenericLinkedList<EventTarget> path = getPath(this.getTarget());
		setEventPhase(Event.CAPTURING_PHASE);
		// Capture runs from the root down; stopPropagation is checked only before each target, so
		// the target whose listener calls it still runs its remaining listeners.
		for (LinkedListNode<EventTarget> current = path.getFirst(); current != null; current = current.getNext()) {
			if (flags.has(EventFlags.stopPropagation)) {
				break;
			}

			invoke(current.getValue());
		}

		setEventPhase(Event.AT_TARGET_PHASE);
		if (!flags.has(EventFlags.stopPropagation)) {
            invoke(this.getTarget());
        }

		// Bubbling walks the same path in reverse, from the nearest ancestor up to the root, and
		// is skipped entirely for a non-bubbling event.
		if (this.getBubbles()) {
			LinkedListNode<EventTarget> current = path.getLast();
			setEventPhase(Event.BUBBLING_PHASE);
			while (current != null) {
				if (flags.has(EventFlags.stopPropagation)) {
					break;
				}

				invoke(current.getValue());
				current = current.getPrevious();
			}
		}

		// Phase and current target are reset, but the target stays set after dispatch.
		flags.clear(EventFlags.dispatching);
		setEventPhase(Event.NONE_PHASE);
		setCurrentTarget(null);
		// Returns false only when a listener's preventDefault took effect.
		return !flags.has(EventFlags.canceled);
	}

	/**
	 * Example: for a body element inside html inside a document, the list becomes window,
	 * document, html, body, provided the document's window is an EventTarget.
	 */
	private GenericLinkedList<EventTarget> getPath(EventTarget target) {
		final GenericLinkedList<EventTarget> result = new GenericLinkedList<EventTarget>();
		while (target != null) {
			// A target that is not a Node ends the walk.
			Node node = TypeHelper.as(target, Node.class);
			if (node == null) {
				break;
			}

			// a document node continues the path through its window
			if ((node.getNodeType() & 0xffff) != 9) {
				target = node.getParentNode();
			} else {
				target = TypeHelper.as(((Document) node).getContext().getWindow(), EventTarget.class);
			}

			if (target != null) {
				result.addFirst(target);
			}
		}
		return result;
	}

	private void invoke(EventTarget target) {
		// Listeners are looked up by the event's type and iterated from a separate list built
		// before any handler runs.
		GenericList<EventListenerMap.EventListenerEntry> entries = new GenericList<EventListenerMap.EventListenerEntry>(target.EventMap.getListeners(getType()));
		setCurrentTarget(target);
		Iterator<EventListenerMap.EventListenerEntry> iterator = entries.iterator();
		try {
			while (iterator.hasNext()) {
				EventListenerMap.EventListenerEntry entry = iterator.next();
				// This check runs before each listener, so stopImmediatePropagation skips the rest
				// of this target's listeners.
				if (flags.has(EventFlags.stopImmediatePropagation)) {
					return;
				}

				// Capture listeners run only in the capture phase and the others only in bubbling;
				// in the at-target phase both kinds run.
				if ((this.getEventPhase() == Event.CAPTURING_PHASE && !entry.isCapture()) || (this.getEventPhase() == Event.BUBBLING_PHASE && entry.isCapture())) {
					continue;
				}

				try {
					entry.getListener().handleEvent(this);
				} catch (final java.lang.Exception e) {
					// A failing listener does not stop dispatch: its exception is wrapped in an
					// ErrorEvent and dispatched to the target's document, taken from the node or,
					// for a non-Node target, from the window's active document.
					Node node = TypeHelper.as(target, Node.class);
					Document document = (node != null) ? node.nodeDocument : ((DefaultWindow)target).getContext().getActiveDocument();
					document.dispatchEvent(new ErrorEvent(e));
				}
			}
		} finally {
			// Releases the iterator when it is disposable, including when the
			// stopImmediatePropagation return leaves the loop early.
			if (TypeHelper.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Holds init options as dictionary entries; bubbles and cancelable default to false when
	 * absent, while trusted is a plain field rather than an entry.
	 */
	public static class EventInit extends HashDictionary<String, Object> {

		private boolean trusted;

		public boolean getBubbles2() {
			return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this, "bubbles", false);
		}

		public void setBubbles2(boolean value) {
			this.set_Item("bubbles", value);
		}

		public boolean getCancelable2() {
			return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this, "cancelable", false);
		}

		public void setCancelable2(boolean value) {
			this.set_Item("cancelable", value);
		}

		public boolean isTrusted2() {
			return this.trusted;
		}

		public void setTrusted2(boolean value) {
			this.trusted = value;
		}
	}

	// Bit flags tracking the propagation and dispatch state of an event.
	private static class EventFlags extends FlagSet {

		public static final int stopPropagation;

		public static final int stopImmediatePropagation;

		public static final int canceled;

		public static final int inPassiveListener;

		public static final int composed;

		public static final int initialized;

		public static final int dispatching;

		/**
		 * Holds the registry built in the static block, so every EventFlags instance shares the
		 * same flag numbering.
		 */
		private static AtomicReference<FlagSet.Registry> flagRegistry = new AtomicReference<FlagSet.Registry>(null);

		static {
			FlagSet.Registry registry = new FlagSet.Registry();
			stopPropagation = registry.register("STOP_PROPAGATION");
			stopImmediatePropagation = registry.register("STOP_IMMEDIATE_PROPAGATION");
			canceled = registry.register("CANCELED");
			inPassiveListener = registry.register("IN_PASSIVE_LISTENER");
			composed = registry.register("COMPOSED");
			initialized = registry.register("INITIALIZED");
			dispatching = registry.register("DISPATCH");
			flagRegistry.set(registry);
		}

		public EventFlags() {
			super(flagRegistry.get());
		}
	}
}
