/*
 * Models a generic HTML element on top of Element. It registers the HTML element event set,
 * exposes one MulticastEvent per DOM event type, reads and writes common attributes, parses typed
 * attribute values, finds typed ancestors and children, and builds the inline CSS declaration.
 * Each MulticastEvent's add and remove pass the handler to addEventListener or removeEventListener
 * with a fixed type string and a false capture flag. Each one's instance initializer also stores,
 * in a public XxxDelegate field, a handler that calls the entries of that event's invocationList
 * in order. The getAttributeOrDefault overloads fall back to the caller's default when the
 * attribute is absent, when an optional regex gate fails, or when a parser throws
 * SystemException2. getStyle parses the style attribute once through the owner document's style
 * engine and caches the result in inlineStyle.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.FormatProviders;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IElementCSSInlineStyle;
import com.aspose.python.pdf.internal.html.dom.events.DOMEventHandler;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.events.EventTypes;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.Int16Helper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.Single;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.events.MulticastEvent;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 * Represents any HTML element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLElement")
public class HTMLElement extends Element implements IElementCSSInlineStyle {

    /**
     * Java runs field initializers after super(...) returns and before this constructor's body.
     * That covers every MulticastEvent below and the XxxDelegate fields they fill, so code reached
     * from the Element constructor sees all of those fields as null.
     */
    public HTMLElement(ElementName namespace, Document ownerDocument) {
        super(namespace, ownerDocument);
        // Adds EventTypes.HtmlElementEvents to EventMap at the very end of construction, once per
        // element, when every MulticastEvent field already exists.
        EventMap.add(EventTypes.HtmlElementEvents);
    }

    /**
     * Public, non-final slot that OnAbort's instance initializer fills during field
     * initialization, after the Element constructor has returned; a caller may overwrite it.
     * Invoking it runs each handler in OnAbort's invocationList as it stands at the moment of the
     * call.
     */
    public DOMEventHandler OnAbortDelegate;

    /**
     * The Window abort event.
     */
    public MulticastEvent<DOMEventHandler> OnAbort = new MulticastEvent() {
        {
            // The anonymous MulticastEvent's instance initializer writes this field of the
            // enclosing element, so the delegate exists as soon as OnAbort is built. It reads
            // invocationList on every call rather than keeping a snapshot.
            OnAbortDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    // Handlers run one after another on the calling thread, in the iterator's
                    // order, each with the same sender and event. If one throws, the rest are
                    // skipped and the exception reaches the caller. An empty list makes the call
                    // do nothing.
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        // The raw Iterator yields Object, so each entry is cast; an entry that is
                        // not a DOMEventHandler throws ClassCastException here.
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        // Hands the handler to the element's addEventListener under the type "abort" with capture
        // false. This method itself does not touch invocationList.
        public void add(DOMEventHandler item) {
            HTMLElement.this.addEventListener("abort", item, false);
        }

        // Uses the same type and false capture flag as add. DOM listener removal matches on type,
        // callback and capture, so these two methods must stay in step.
        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("abort", item, false);
        }

        // The Delegate overloads fulfil MulticastEvent's base signatures by downcasting. A
        // Delegate that is not a DOMEventHandler throws ClassCastException before any listener
        // call.
        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        // An argument whose static type is DOMEventHandler binds to add(DOMEventHandler) directly;
        // only callers holding a plain Delegate come through this overload.
        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Callers can replace this field like every XxxDelegate field. Once it is replaced, anyone
     * reading it no longer reaches the walker over OnBlur's invocationList.
     */
    public DOMEventHandler OnBlurDelegate;

    /**
     * The Window blur event.
     */
    public MulticastEvent<DOMEventHandler> OnBlur = new MulticastEvent() {
        {
            OnBlurDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    // The sender is forwarded as given rather than replaced with this element, so
                    // handlers see whatever object the delegate's caller supplied.
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            HTMLElement.this.addEventListener("blur", item, false);
        }

        public void remove(DOMEventHandler item) {
            // The literal "blur" is repeated here. If the type in add changes, this one must
            // change too, or OnBlur can no longer detach its handlers.
            HTMLElement.this.removeEventListener("blur", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Null until OnCancel's initializer runs. Fields initialize in declaration order, so that
     * happens after OnAbort and OnBlur are built.
     */
    public DOMEventHandler OnCancelDelegate;

    /**
     * The Window cancel event.
     */
    public MulticastEvent<DOMEventHandler> OnCancel = new MulticastEvent() {
        {
            OnCancelDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Every registration through OnCancel uses capture false, so this object offers no way
            // to add a capturing "cancel" listener.
            HTMLElement.this.addEventListener("cancel", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("cancel", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Set by OnCanplay's initializer. Invoking it with an empty invocationList returns at once
     * without error.
     */
    public DOMEventHandler OnCanplayDelegate;

    /**
     * The Window canplay event.
     */
    public MulticastEvent<DOMEventHandler> OnCanplay = new MulticastEvent() {
        {
            OnCanplayDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // The type passed is "canplay", all lowercase and without an "on" prefix, the same
            // form every event object in this class uses.
            HTMLElement.this.addEventListener("canplay", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("canplay", item, false);
        }

        @Override
        public void remove(Delegate item) {
            // A null Delegate casts to null without error and is passed on to
            // remove(DOMEventHandler) as null.
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Written during construction by OnCanPlayThrough's initializer, so code run from inside the
     * Element constructor would still find it null.
     */
    public DOMEventHandler OnCanPlayThroughDelegate;

    /**
     * The Window canplaythrough event.
     */
    public MulticastEvent<DOMEventHandler> OnCanPlayThrough = new MulticastEvent() {
        {
            OnCanPlayThroughDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "canplaythrough" is one lowercase word. Handlers added here are registered for that
            // type and not for "canplay".
            HTMLElement.this.addEventListener("canplaythrough", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("canplaythrough", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker over OnChange's invocationList, assigned from inside the anonymous class through its
     * enclosing element instance.
     */
    public DOMEventHandler OnChangeDelegate;

    /**
     * The Window change event.
     */
    public MulticastEvent<DOMEventHandler> OnChange = new MulticastEvent() {
        {
            OnChangeDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // add returns nothing and keeps no token, so detaching later requires passing the same
            // handler object to remove.
            HTMLElement.this.addEventListener("change", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("change", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            // Same downcast as the other Delegate overloads. The call then resolves to
            // add(DOMEventHandler) because the argument's static type is now DOMEventHandler.
            add((DOMEventHandler) item);
        }
    };

    /**
     * Each element builds its own OnClick and its own delegate, so invoking one element's
     * OnClickDelegate never reaches another element's handlers.
     */
    public DOMEventHandler OnClickDelegate;

    /**
     * The Window click event.
     */
    public MulticastEvent<DOMEventHandler> OnClick = new MulticastEvent() {
        {
            OnClickDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    // An exception from a handler ends the walk here and propagates to whoever
                    // invoked OnClickDelegate.
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            HTMLElement.this.addEventListener("click", item, false);
        }

        public void remove(DOMEventHandler item) {
            // Removing a handler that was never added is passed to removeEventListener unchanged;
            // this method makes no check of its own.
            HTMLElement.this.removeEventListener("click", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Assigned per element by OnCueChange's initializer. As a public field, callers can still
     * reassign it.
     */
    public DOMEventHandler OnCueChangeDelegate;

    /**
     * The Window cuechange event.
     */
    public MulticastEvent<DOMEventHandler> OnCueChange = new MulticastEvent() {
        {
            OnCueChangeDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // The registered type is "cuechange"; the capital C in the field name is not part of
            // it.
            HTMLElement.this.addEventListener("cuechange", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("cuechange", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by the OnDblClick initializer and independent of OnClickDelegate; the two walk
     * separate invocation lists.
     */
    public DOMEventHandler OnDblClickDelegate;

    /**
     * The Window dblclick event.
     */
    public MulticastEvent<DOMEventHandler> OnDblClick = new MulticastEvent() {
        {
            OnDblClickDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "dblclick" is a type distinct from "click". One handler added to both OnClick and
            // OnDblClick is registered twice, under different types.
            HTMLElement.this.addEventListener("dblclick", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("dblclick", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Null before OnDurationChange's initializer runs, like the other XxxDelegate fields.
     */
    public DOMEventHandler OnDurationChangeDelegate;

    /**
     * The Window durationchange event.
     */
    public MulticastEvent<DOMEventHandler> OnDurationChange = new MulticastEvent() {
        {
            OnDurationChangeDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    // The same event object is handed to every handler, so a change one handler
                    // makes to e is visible to the handlers after it.
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            HTMLElement.this.addEventListener("durationchange", item, false);
        }

        public void remove(DOMEventHandler item) {
            // Detaches with "durationchange" and capture false, the same pair that add registered
            // with.
            HTMLElement.this.removeEventListener("durationchange", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnEmptied, set during this element's field initialization.
     */
    public DOMEventHandler OnEmptiedDelegate;

    /**
     * The Window emptied event.
     */
    public MulticastEvent<DOMEventHandler> OnEmptied = new MulticastEvent() {
        {
            OnEmptiedDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // OnEmptied keeps no reference of its own to the handler; the registration is whatever
            // addEventListener records for "emptied".
            HTMLElement.this.addEventListener("emptied", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("emptied", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Delegate for OnEnded. Being public, it lets callers run OnEnded's list directly, without
     * going through the element's listener calls.
     */
    public DOMEventHandler OnEndedDelegate;

    /**
     * The Window ended event.
     */
    public MulticastEvent<DOMEventHandler> OnEnded = new MulticastEvent() {
        {
            OnEndedDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        // Neither sender nor e is checked, so nulls reach each handler exactly as
                        // passed.
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            HTMLElement.this.addEventListener("ended", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("ended", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Set by OnError's initializer. Replacing it changes only this field, not the handlers
     * registered through OnError.add.
     */
    public DOMEventHandler OnErrorDelegate;

    /**
     * The Window error event.
     */
    public MulticastEvent<DOMEventHandler> OnError = new MulticastEvent() {
        {
            OnErrorDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Like those of every event object in this class, "error" listeners added here use
            // capture false.
            HTMLElement.this.addEventListener("error", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("error", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnFocus, built independently of OnBlurDelegate.
     */
    public DOMEventHandler OnFocusDelegate;

    /**
     * The Window focus event.
     */
    public MulticastEvent<DOMEventHandler> OnFocus = new MulticastEvent() {
        {
            OnFocusDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registering on OnFocus leaves OnBlur untouched; each event object forwards only its
            // own type string.
            HTMLElement.this.addEventListener("focus", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("focus", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * The delegate is bound to the MulticastEvent object that created it. If the OnInput field is
     * reassigned, this delegate still walks the old object's list.
     */
    public DOMEventHandler OnInputDelegate;

    /**
     * The Window input event.
     */
    public MulticastEvent<DOMEventHandler> OnInput = new MulticastEvent() {
        {
            OnInputDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "input" and "change" are separate types with separate event objects here, so a
            // handler added to one is not registered for the other.
            HTMLElement.this.addEventListener("input", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("input", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnInvalid, created during field initialization of each element.
     */
    public DOMEventHandler OnInvalidDelegate;

    /**
     * The Window invalid event.
     */
    public MulticastEvent<DOMEventHandler> OnInvalid = new MulticastEvent() {
        {
            OnInvalidDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Passes "invalid" to addEventListener; the capture flag is fixed at false.
            HTMLElement.this.addEventListener("invalid", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("invalid", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Runs OnKeyDown's handlers in list order. It does not look at the type of e, so any event
     * passed in reaches every handler.
     */
    public DOMEventHandler OnKeyDownDelegate;

    /**
     * The Window keydown event.
     */
    public MulticastEvent<DOMEventHandler> OnKeyDown = new MulticastEvent() {
        {
            OnKeyDownDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "keydown" is registered separately from "keypress" and "keyup"; each key event has
            // its own MulticastEvent and type string.
            HTMLElement.this.addEventListener("keydown", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("keydown", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Set by OnKeyPress's initializer during construction.
     */
    public DOMEventHandler OnKeyPressDelegate;

    /**
     * The Window keypress event.
     */
    public MulticastEvent<DOMEventHandler> OnKeyPress = new MulticastEvent() {
        {
            OnKeyPressDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            HTMLElement.this.addEventListener("keypress", item, false);
        }

        public void remove(DOMEventHandler item) {
            // Removal passes "keypress" and false, mirroring add exactly.
            HTMLElement.this.removeEventListener("keypress", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnKeyUp's handlers, bound to this element's own OnKeyUp object.
     */
    public DOMEventHandler OnKeyUpDelegate;

    /**
     * The Window keyup event.
     */
    public MulticastEvent<DOMEventHandler> OnKeyUp = new MulticastEvent() {
        {
            OnKeyUpDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            HTMLElement.this.addEventListener("keyup", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("keyup", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnLoad's initializer. Instance field initializers run in textual order whatever
     * methods lie between them, so the event fields declared after the helper methods are built
     * after this one.
     */
    public DOMEventHandler OnLoadDelegate;

    /**
     * The Window load event.
     */
    public MulticastEvent<DOMEventHandler> OnLoad = new MulticastEvent() {
        {
            OnLoadDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "load" is distinct from "loadstart", "loadeddata" and "loadedmetadata", which have
            // their own event objects further on.
            HTMLElement.this.addEventListener("load", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("load", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * The id attribute is the most common way to identify an element on a page. Allmost any element can have an id set. IDs are expected to be unique in an HTML page.
     * It is used to:
     * <para> - identify an element for a link to that element, e.g. &lt;a href="#idnamehere"&gt;Link to element&lt;/a&gt;</para>
     * <para> - identify an element for styling with the same name in CSS, e.g. #idnamehere { font-weight: bold; }</para>
     * <para> - identify an element for binding actions to from JavaScript, e.g. document.getElementByID("idnamehere");</para>
     */
    @DOMNameAttribute(name = "id")
    public String getId_Rename_Namesake() {
        // A missing id reads as StringHelper.Empty instead of null.
        return getAttributeOrDefault("id", StringHelper.Empty);
    }

    /**
     * Goes through setAttribute(String, String), which this class does not override, so the value
     * lands under the same "id" attribute the getter reads.
     */
    @DOMNameAttribute(name = "id")
    public void setId_Rename_Namesake(String value) {
        setAttribute("id", value);
    }

    /**
     * The title attribute is used for explanatory text. In most browsers this value will be shown in a tooltip once you hover over an element.
     */
    @DOMNameAttribute(name = "title")
    @DOMNullableAttribute
    public String getTitle() {
        // An absent title reads as StringHelper.Empty. getAttributeOrDefault(String, String) also
        // maps a present attribute with a null value to that default, so this getter never returns
        // null.
        return getAttributeOrDefault("title", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "title")
    @DOMNullableAttribute
    public void setTitle(String value) {
        // This setter only ever sets. To drop the attribute entirely, toggleAttribute("title",
        // false) removes it.
        setAttribute("title", value);
    }

    /**
     * The lang attribute sets the language for an element, e.g. &lt;p lang="fr"&gt; sets the language of the paragraph to French.
     */
    @DOMNameAttribute(name = "lang")
    @DOMNullableAttribute
    public String getLang() {
        // Reads only this element's own lang attribute; no ancestor is consulted, so a language
        // inherited from an enclosing element is not reflected here.
        return getAttributeOrDefault("lang", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "lang")
    @DOMNullableAttribute
    public void setLang(String value) {
        // Writes the raw text; no check of the language tag happens here, so any string is stored.
        setAttribute("lang", value);
    }

    /**
     * The dir attribute sets the text direction of an element, e.g. &lt;p dir="rtl"&gt; sets the writing mode of the paragraph from right to left.
     */
    @DOMNameAttribute(name = "dir")
    @DOMNullableAttribute
    public String getDir() {
        // A missing dir reads as StringHelper.Empty, so callers cannot tell an absent attribute
        // from one set to that same value.
        return getAttributeOrDefault("dir", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "dir")
    @DOMNullableAttribute
    public void setDir(String value) {
        // Stores the given text as is, with no check against a fixed set of directions.
        setAttribute("dir", value);
    }

    /**
     * The classname (or class in JS) property is useful to identify similar elements in the DOM to perform the same styling, or to query the DOM.
     */
    @DOMNameAttribute(name = "className")
    @DOMNullableAttribute
    public String getClassName_Rename_Namesake() {
        // The DOM name is className, but the attribute underneath is "class". Getter and setter
        // must both use "class" so that class values from markup and this property stay one value.
        return getAttributeOrDefault("class", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "className")
    @DOMNullableAttribute
    public void setClassName_Rename_Namesake(String value) {
        // Writes to "class", the same attribute the getter reads, so a value set here is what
        // getClassName_Rename_Namesake returns next.
        setAttribute("class", value);
    }

    /**
     * An absent attribute, or text that BooleanParser.parse rejects with a SystemException2,
     * gives defaultValue. Only that exception type is swallowed; others reach the caller.
     */
    protected boolean getAttributeOrDefault(String name, boolean defaultValue) {
        // Reads through getAttribute, unlike the public String overload further down, which reads
        // the Attr node via getAttributes().getNamedItem.
        String attribute = getAttribute(name);
        if (attribute != null) {
            try {
                return BooleanParser.parse(attribute);
            } catch (SystemException2 ex) {
            }
        }
        return defaultValue;
    }


    /**
     * Absent text, or a SystemException2 from Int32.parse, gives defaultValue; for example "42"
     * yields 42. Java picks this overload for an int argument such as 0. A long literal such as 0L
     * selects the long version, and the short version needs an explicit (short) cast.
     */
    protected int getAttributeOrDefault(String name, int defaultValue) {
        String attribute = getAttribute(name);
        if (attribute != null) {
            try {
                return Int32.parse(attribute, FormatProviders.DefaultProvider);
            } catch (SystemException2 ex) {
            }
        }
        return defaultValue;
    }


    /**
     * Same rule with Int64.parse, so values beyond the int range, such as 3000000000, can be read
     * here.
     */
    protected long getAttributeOrDefault(String name, long defaultValue) {
        String attribute = getAttribute(name);
        if (attribute != null) {
            try {
                return Int64.parse(attribute, FormatProviders.DefaultProvider);
            } catch (SystemException2 ex) {
            }
        }
        return defaultValue;
    }

    /**
     * Same rule as the int overload, read through Int16Helper.parse, whose range is narrower (-32768 to
     * 32767).
     */
    protected short getAttributeOrDefault(String name, short defaultValue) {
        String attribute = getAttribute(name);
        if (attribute != null) {
            try {
                // A SystemException2 from Int16Helper.parse falls through to defaultValue, just as
                // a missing attribute does.
                return Int16Helper.parse(attribute, FormatProviders.DefaultProvider);
            } catch (SystemException2 ex) {
            }
        }
        return defaultValue;
    }

    /**
     * When the pattern matches, the whole attribute text is returned; nothing is cut down to the
     * matched part. A new RegexPattern is built from pattern on every call. The regex is never run
     * for an absent attribute, because && stops at the null check.
     */
    protected String getAttributeOrDefault(String name, String defaultValue, String pattern) {
        String attribute = getAttribute(name);
        if (attribute != null && new RegexPattern(pattern).match(attribute).isSuccess()) {
            return attribute;
        }
        return defaultValue;
    }


    /**
     * The pattern must match before Int32.parse sees the whole text, and a match that Int32.parse
     * rejects with SystemException2 still falls back. Example: with a pattern that accepts digits,
     * "15" yields 15, while an absent attribute yields defaultValue.
     */
    protected int getAttributeOrDefault(String name, int defaultValue, String pattern) {
        String attribute = getAttribute(name);
        if (attribute != null && new RegexPattern(pattern).match(attribute).isSuccess()) {
            try {
                return Int32.parse(attribute, FormatProviders.DefaultProvider);
            } catch (SystemException2 ex) {
            }
        }
        return defaultValue;
    }

    /**
     * Same gate-then-parse order as the int version, with the 64-bit Int64.parse.
     */
    protected long getAttributeOrDefault(String name, long defaultValue, String pattern) {
        String attribute = getAttribute(name);
        if (attribute != null && new RegexPattern(pattern).match(attribute).isSuccess()) {
            try {
                return Int64.parse(attribute, FormatProviders.DefaultProvider);
            } catch (SystemException2 ex) {
            }
        }
        return defaultValue;
    }

    /**
     * This is the only float reader; no float overload without a pattern exists, so callers must
     * always supply one.
     */
    protected float getAttributeOrDefault(String name, float defaultValue, String pattern) {
        String attribute = getAttribute(name);
        if (attribute != null) {
            RegexMatch match = new RegexPattern(pattern).match(attribute);
            if (match.isSuccess()) {
                try {
                    // Unlike the other gated overloads, this one parses match.getValue(), the
                    // matched text, rather than the whole attribute. If the pattern matches only
                    // part of the text, only that part reaches Single.parse.
                    return Single.parse(match.getValue(), FormatProviders.DefaultProvider);
                } catch (SystemException2 ex) {
                }
            }
        }
        return defaultValue;
    }


    /**
     * The pattern gates the text, and BooleanParser.parse still decides the value. A match
     * that the parser rejects with SystemException2 gives defaultValue.
     */
    protected boolean getAttributeOrDefault(String name, boolean defaultValue, String pattern) {
        String attribute = getAttribute(name);

        if (attribute != null && new RegexPattern(pattern).match(attribute).isSuccess()) {
            try {
                return BooleanParser.parse(attribute);
            } catch (SystemException2 ex) {
            }
        }
        return defaultValue;
    }

    /**
     * Same gate-then-parse rule with Int16Helper.parse. Text such as "40000" is outside the short range
     * (at most 32767), so it cannot come back as a short.
     */
    protected short getAttributeOrDefault(String name, short defaultValue, String pattern) {
        String attribute = getAttribute(name);

        if (attribute != null && new RegexPattern(pattern).match(attribute).isSuccess()) {
            try {
                return Int16Helper.parse(attribute, FormatProviders.DefaultProvider);
            } catch (SystemException2 ex) {
            }
        }
        return defaultValue;
    }

    /**
     * Integer.toString writes plain decimal with a leading minus for negatives, so -5 becomes
     * "-5", text that Int32.parse in the int getters can read back.
     */
    public void setAttribute(String name, int value) {
        setAttribute(name, Integer.toString(value));
    }

    /**
     * Formatting is left to Single.toString. The float getter gates its input with a
     * caller-supplied pattern, so a value written here reads back only if that pattern matches the
     * text Single.toString produced.
     */
    public void setAttribute(String name, float value) {
        setAttribute(name, Single.toString(value));
    }

    /**
     * Writes "True" or "False" with a capital first letter, not the lowercase forms that Java's
     * Boolean.toString would give.
     */
    public void setAttribute(String name, boolean value) {
        setAttribute(name, value ? "True" : "False");
    }

    /**
     * Public, unlike the typed overloads, and reads the Attr node through
     * getAttributes().getNamedItem instead of getAttribute. A present attribute whose value is
     * null falls back to defaultValue, so the result is null only when null is passed as the
     * default.
     */
    public String getAttributeOrDefault(String name, String defaultValue) {
        Attr attribute = getAttributes().getNamedItem(name);
        if (attribute != null) {
            String tmpValue = attribute.getValue();
            if (tmpValue != null) return tmpValue;
        }
        return defaultValue;
    }


    /**
     * Returns the next parent of this object in the DOM which is from the type specified or null
     */
    public <T> T getParentOfType(Class<T> clazz) {
        // The walk starts at the parent, so this element itself is never returned, even if it is
        // of the requested type.
        Element e = getParentElement();
        while (e != null) {
            // A non-null safeCast result counts as a match. The nearest matching ancestor wins,
            // and reaching the root without one returns null.
            Object ret = TypeHelper.safeCast(e, clazz);
            if (ret != null) {
                // The cast to T is unchecked; it relies on safeCast having produced an object of
                // clazz.
                return (T) ret;
            }
            e = e.getParentElement();
        }
        return null;
    }

    /**
     * Returns the first child of this object in the DOM which is from the type specified or null
     */
    public <T> T getChildOfType(Class<T> clazz) {
        // Looks only at direct element children, in document order from the first; grandchildren
        // are not searched.
        Element e = getFirstElementChild();
        while (e != null) {
            Object ret = TypeHelper.safeCast(e, clazz);
            if (ret != null) {
                return (T) ret;
            }
            // Moves by element sibling, so text and other non-element nodes between children are
            // never tested.
            e = e.getNextElementSibling();
        }
        return null;
    }

    /**
     * index of this row in scope of this collection, -1 if the row is not on the collection, else the index which starts from 0
     */
    public int getRowIndexInScopeOfCollection(HTMLCollection collection) {
        // The index starts at -1 and is raised before each comparison, so the first item compares
        // at index 0.
        Enumerator iterator = collection.iterator();
        int index = -1;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // A null item ends the search with -1 at once, even if this element would appear later
            // in the collection.
            if (item == null) return -1;
            index++;
            // Each non-null item is cast to Element, which throws ClassCastException for anything
            // else, and matched with equals. Example: for [a, this, c] the loop is at index 0 on a
            // and at 1 on this, so it returns 1. An empty collection returns -1.
            if (((Element) item).equals(this)) return index;
        }
        return -1;
    }

    /**
     * Toggles the appearance of the "attr" in this element.
     */
    public void toggleAttribute(String attr, boolean display) {
        // With display true the attribute is added only when absent, so an existing value is kept;
        // with display false it is removed only when present. A second call with the same flag
        // changes nothing.
        if (display && getAttributes().getNamedItem(attr) == null) {
            // The new Attr comes from the owner document's createAttribute, and no value is set
            // here, so it holds whatever createAttribute gives it.
            getAttributes().setNamedItem(getOwnerDocument().createAttribute(attr));
        } else if (!display && getAttributes().getNamedItem(attr) != null) {
            getAttributes().removeNamedItem(attr);
        }
    }

    /**
     * Although declared after the helper methods, this field initializes in textual order with the
     * earlier event fields, all before the constructor body calls EventMap.add.
     */
    public DOMEventHandler OnLoadedMetadataDelegate;

    /**
     * The Window loadedmetadata event.
     */
    public MulticastEvent<DOMEventHandler> OnLoadedMetadata = new MulticastEvent() {
        {
            OnLoadedMetadataDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "loadedmetadata", one lowercase word, with capture false.
            HTMLElement.this.addEventListener("loadedmetadata", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("loadedmetadata", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnLoadedData, filled when that event object is constructed.
     */
    public DOMEventHandler OnLoadedDataDelegate;

    /**
     * The Window loadeddata event.
     */
    public MulticastEvent<DOMEventHandler> OnLoadedData = new MulticastEvent() {
        {
            OnLoadedDataDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "loadeddata" and "loadedmetadata" differ only in the middle word; mistyping either
            // would register the handler under the other type.
            HTMLElement.this.addEventListener("loadeddata", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("loadeddata", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Set by OnLoadStart's initializer during field initialization.
     */
    public DOMEventHandler OnLoadStartDelegate;

    /**
     * The Window loadstart event.
     */
    public MulticastEvent<DOMEventHandler> OnLoadStart = new MulticastEvent() {
        {
            OnLoadStartDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "loadstart" is registered with capture false, separately from "load".
            HTMLElement.this.addEventListener("loadstart", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("loadstart", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnMouseDown, wired the same way as every other event object in this class.
     */
    public DOMEventHandler OnMouseDownDelegate;

    /**
     * The mousedown event.
     */
    public MulticastEvent<DOMEventHandler> OnMouseDown = new MulticastEvent() {
        {
            OnMouseDownDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Paired with "mouseup" further on; the two types are added and removed independently.
            HTMLElement.this.addEventListener("mousedown", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("mousedown", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnMouseEnter's list, one per element.
     */
    public DOMEventHandler OnMouseEnterDelegate;

    /**
     * The Window mouseenter event.
     */
    public MulticastEvent<DOMEventHandler> OnMouseEnter = new MulticastEvent() {
        {
            OnMouseEnterDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "mouseenter" and "mouseover" are separate types here, each with its own
            // MulticastEvent.
            HTMLElement.this.addEventListener("mouseenter", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("mouseenter", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnMouseLeave's initializer.
     */
    public DOMEventHandler OnMouseLeaveDelegate;

    /**
     * The Window mouseleave event.
     */
    public MulticastEvent<DOMEventHandler> OnMouseLeave = new MulticastEvent() {
        {
            OnMouseLeaveDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "mouseleave" pairs with "mouseenter" and, like it, is distinct from "mouseout".
            HTMLElement.this.addEventListener("mouseleave", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("mouseleave", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnMouseMove.
     */
    public DOMEventHandler OnMouseMoveDelegate;

    /**
     * The Window mousemove event.
     */
    public MulticastEvent<DOMEventHandler> OnMouseMove = new MulticastEvent() {
        {
            OnMouseMoveDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    // Handlers run synchronously, in sequence, each time the delegate is called;
                    // nothing here batches or throttles repeated calls.
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            HTMLElement.this.addEventListener("mousemove", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("mousemove", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Set during construction by OnMouseOut's initializer.
     */
    public DOMEventHandler OnMouseOutDelegate;

    /**
     * The Window mouseout event.
     */
    public MulticastEvent<DOMEventHandler> OnMouseOut = new MulticastEvent() {
        {
            OnMouseOutDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "mouseout"; removal below uses the same type and flag.
            HTMLElement.this.addEventListener("mouseout", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("mouseout", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnMouseOver's handlers.
     */
    public DOMEventHandler OnMouseOverDelegate;

    /**
     * The Window mouseover event.
     */
    public MulticastEvent<DOMEventHandler> OnMouseOver = new MulticastEvent() {
        {
            OnMouseOverDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "mouseover" is its own type, separate from "mouseenter".
            HTMLElement.this.addEventListener("mouseover", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("mouseover", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnMouseUp's initializer.
     */
    public DOMEventHandler OnMouseUpDelegate;

    /**
     * The Window mouseup event.
     */
    public MulticastEvent<DOMEventHandler> OnMouseUp = new MulticastEvent() {
        {
            OnMouseUpDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "mouseup" with capture false, independently of "mousedown".
            HTMLElement.this.addEventListener("mouseup", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("mouseup", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * The field is named for the mouse wheel, but the type string registered below is "wheel";
     * code that removes or dispatches by type must use "wheel".
     */
    public DOMEventHandler OnMouseWheelDelegate;

    /**
     * The Window wheel event.
     */
    public MulticastEvent<DOMEventHandler> OnMouseWheel = new MulticastEvent() {
        {
            OnMouseWheelDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Handlers added through OnMouseWheel are registered only under "wheel".
            HTMLElement.this.addEventListener("wheel", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("wheel", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnPause.
     */
    public DOMEventHandler OnPauseDelegate;

    /**
     * The Window pause event.
     */
    public MulticastEvent<DOMEventHandler> OnPause = new MulticastEvent() {
        {
            OnPauseDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "pause" with capture false.
            HTMLElement.this.addEventListener("pause", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("pause", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnPlay, separate from OnPlayingDelegate.
     */
    public DOMEventHandler OnPlayDelegate;

    /**
     * The Window play event.
     */
    public MulticastEvent<DOMEventHandler> OnPlay = new MulticastEvent() {
        {
            OnPlayDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "play" and "playing" are different types; OnPlay and OnPlaying keep separate
            // registrations.
            HTMLElement.this.addEventListener("play", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("play", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * OnPlaying's anonymous class names DOMEventHandler as its type argument; its wiring and
     * delegate otherwise match the other event objects.
     */
    public DOMEventHandler OnPlayingDelegate;

    /**
     * The Window playing event.
     */
    public MulticastEvent<DOMEventHandler> OnPlaying = new MulticastEvent<DOMEventHandler>() {
        {
            OnPlayingDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers as "playing" with useCapture false.
            HTMLElement.this.addEventListener("playing", item, false);
        }

        public void remove(DOMEventHandler item) {
            // Detaches a "playing" listener using the same false flag that add used.
            HTMLElement.this.removeEventListener("playing", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnProgress.
     */
    public DOMEventHandler OnProgressDelegate;

    /**
     * The Window progress event.
     */
    public MulticastEvent<DOMEventHandler> OnProgress = new MulticastEvent() {
        {
            OnProgressDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "progress"; the handler is not stored by OnProgress itself.
            HTMLElement.this.addEventListener("progress", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("progress", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnRateChange's initializer.
     */
    public DOMEventHandler OnRateChangeDelegate;

    /**
     * The Window ratechange event.
     */
    public MulticastEvent<DOMEventHandler> OnRateChange = new MulticastEvent() {
        {
            OnRateChangeDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // The type is "ratechange", all lowercase.
            HTMLElement.this.addEventListener("ratechange", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("ratechange", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnReset.
     */
    public DOMEventHandler OnResetDelegate;

    /**
     * The Window reset event.
     */
    public MulticastEvent<DOMEventHandler> OnReset = new MulticastEvent() {
        {
            OnResetDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "reset" and "submit" are separate types with separate event objects, so a handler
            // for one is not run for the other.
            HTMLElement.this.addEventListener("reset", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("reset", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnResize's initializer.
     */
    public DOMEventHandler OnResizeDelegate;

    /**
     * The Window resize event.
     */
    public MulticastEvent<DOMEventHandler> OnResize = new MulticastEvent() {
        {
            OnResizeDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers "resize" on this element only; no window-level registration happens here.
            HTMLElement.this.addEventListener("resize", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("resize", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnScroll.
     */
    public DOMEventHandler OnScrollDelegate;

    /**
     * The Window scroll event.
     */
    public MulticastEvent<DOMEventHandler> OnScroll = new MulticastEvent() {
        {
            OnScrollDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "scroll" with capture false.
            HTMLElement.this.addEventListener("scroll", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("scroll", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnSeeked's initializer.
     */
    public DOMEventHandler OnSeekedDelegate;

    /**
     * The Window seeked event.
     */
    public MulticastEvent<DOMEventHandler> OnSeeked = new MulticastEvent() {
        {
            OnSeekedDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // "seeked" and "seeking" are two types; each has its own MulticastEvent below and
            // above.
            HTMLElement.this.addEventListener("seeked", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("seeked", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnSeeking.
     */
    public DOMEventHandler OnSeekingDelegate;

    /**
     * The Window seeking event.
     */
    public MulticastEvent<DOMEventHandler> OnSeeking = new MulticastEvent() {
        {
            OnSeekingDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "seeking"; removal must pass the same literal.
            HTMLElement.this.addEventListener("seeking", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("seeking", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnSelect.
     */
    public DOMEventHandler OnSelectDelegate;

    /**
     * The Window select event.
     */
    public MulticastEvent<DOMEventHandler> OnSelect = new MulticastEvent() {
        {
            OnSelectDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "select" with capture false.
            HTMLElement.this.addEventListener("select", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("select", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnShow's initializer.
     */
    public DOMEventHandler OnShowDelegate;

    /**
     * The Window show event.
     */
    public MulticastEvent<DOMEventHandler> OnShow = new MulticastEvent() {
        {
            OnShowDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "show" on this element.
            HTMLElement.this.addEventListener("show", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("show", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnStalled.
     */
    public DOMEventHandler OnStalledDelegate;

    /**
     * The Window stalled event.
     */
    public MulticastEvent<DOMEventHandler> OnStalled = new MulticastEvent() {
        {
            OnStalledDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "stalled" with capture false.
            HTMLElement.this.addEventListener("stalled", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("stalled", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnSubmit's initializer.
     */
    public DOMEventHandler OnSubmitDelegate;

    /**
     * The Window submit event.
     */
    public MulticastEvent<DOMEventHandler> OnSubmit = new MulticastEvent() {
        {
            OnSubmitDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "submit", separately from "reset".
            HTMLElement.this.addEventListener("submit", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("submit", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnSuspend.
     */
    public DOMEventHandler OnSuspendDelegate;

    /**
     * The Window suspend event.
     */
    public MulticastEvent<DOMEventHandler> OnSuspend = new MulticastEvent() {
        {
            OnSuspendDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "suspend" with capture false.
            HTMLElement.this.addEventListener("suspend", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("suspend", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnTimeUpdate's initializer.
     */
    public DOMEventHandler OnTimeUpdateDelegate;

    /**
     * The Window timeupdate event.
     */
    public MulticastEvent<DOMEventHandler> OnTimeUpdate = new MulticastEvent() {
        {
            OnTimeUpdateDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // The type is "timeupdate", one lowercase word.
            HTMLElement.this.addEventListener("timeupdate", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("timeupdate", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Walker for OnToggle.
     */
    public DOMEventHandler OnToggleDelegate;

    /**
     * The Window toggle event.
     */
    public MulticastEvent<DOMEventHandler> OnToggle = new MulticastEvent() {
        {
            OnToggleDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers the "toggle" event type. It has no link to toggleAttribute, which only
            // edits attributes.
            HTMLElement.this.addEventListener("toggle", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("toggle", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * Filled by OnVolumeChange's initializer.
     */
    public DOMEventHandler OnVolumeChangeDelegate;

    /**
     * The Window volumechange event.
     */
    public MulticastEvent<DOMEventHandler> OnVolumeChange = new MulticastEvent() {
        {
            OnVolumeChangeDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "volumechange" with capture false.
            HTMLElement.this.addEventListener("volumechange", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("volumechange", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    /**
     * OnWaiting is the last MulticastEvent initialized. After it come only the two style fields,
     * which have no initializers and start as null.
     */
    public DOMEventHandler OnWaitingDelegate;

    /**
     * The Window waiting event.
     */
    public MulticastEvent<DOMEventHandler> OnWaiting = new MulticastEvent() {
        {
            OnWaitingDelegate = new DOMEventHandler() {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = invocationList.iterator(); iterator.hasNext();) {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }

        public void add(DOMEventHandler item) {
            // Registers for "waiting"; removal below uses the same type and flag.
            HTMLElement.this.addEventListener("waiting", item, false);
        }

        public void remove(DOMEventHandler item) {
            HTMLElement.this.removeEventListener("waiting", item, false);
        }

        @Override
        public void remove(Delegate item) {
            remove((DOMEventHandler) item);
        }

        @Override
        public void add(Delegate item) {
            add((DOMEventHandler) item);
        }
    };

    private ICSSStyleDeclaration overrideStyle;

    /**
     * Cache for getStyle; null until the first call parses the style attribute.
     */
    private ICSSStyleDeclaration inlineStyle;

    /**
     * Returns the style of this element.
     */
    @Override
    public ICSSStyleDeclaration getStyle() {
        // Parsing happens only while inlineStyle is null; later calls return the cached object,
        // and a changed style attribute does not trigger a reparse in this method. The owner
        // document, its browsing context and its style engine must all be non-null here, or the
        // call chain throws NullPointerException.
        if (inlineStyle == null) {
            // Default text used when the element has no style attribute.
            String styleAttr = StringHelper.Empty;
            // Only the &quot; entity is turned back into a quote, and only when an ampersand is
            // present. For example, font-family: &quot;Serif&quot; becomes font-family: "Serif",
            // while &amp; and other entities pass through unchanged.
            if (hasAttribute("style")) {
                // Read only after hasAttribute has confirmed that a style attribute exists.
                styleAttr = getAttribute("style");
                // hasAttribute can be true while getAttribute returns null. Falling back to
                // StringHelper.Empty keeps a null out of the entity replacement and the
                // parser.
                if (styleAttr == null) styleAttr = StringHelper.Empty;
                //&quot; --> "
                if (StringHelper.indexOf(styleAttr, '&') != -1)
                    styleAttr = StringHelper.replace(styleAttr, "&quot;", "\"");
            }
            // This also runs when the element has no style attribute. The parser then gets
            // StringHelper.Empty, so every element gets its own declaration object bound to
            // this element.
            inlineStyle = getOwnerDocument().getBrowsingContext().getStyleEngine().parseInlineStyle(styleAttr, this);
        }
        // Returns the same instance on every call, so all callers of one element share a single
        // declaration object.
        return inlineStyle;
    }

}
