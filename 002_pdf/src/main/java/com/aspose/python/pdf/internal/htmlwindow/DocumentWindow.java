/*
 * Implements a script-facing window over an HtmlContext. It is the DOM event target for a long
 * list of named event types, the view of the context's active document, and a front for the
 * context's timers, services and parent chain. Each xxxListeners list turns adding or removing a
 * delegate into addEventListener or removeEventListener on this window under a fixed type string.
 * Its paired xxxHandler runs each delegate in the list's handlers collection in turn. The
 * constructor stores the context and then asks the context's IWindowService for storage and
 * browser objects. The timer, service, document, location and parent-chain methods all read
 * getContext(), and dispose clears that context.
 */
package com.aspose.python.pdf.internal.htmlwindow;

import com.aspose.python.pdf.internal.eventing.DelegateList;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.EventTarget;
import com.aspose.python.pdf.internal.html.dom.events.DOMEventHandler;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.events.EventListenerOptions;
import com.aspose.python.pdf.internal.html.dom.events.EventTypes;
import com.aspose.python.pdf.internal.html.dom.views.IAbstractView;
import com.aspose.python.pdf.internal.html.dom.views.IDocumentView;
import com.aspose.python.pdf.internal.html.services.IService;
import com.aspose.python.pdf.internal.html.services.IServiceProvider;
import com.aspose.python.pdf.internal.html.services.IWindowService;
import com.aspose.python.pdf.internal.html.window.IBrowserApi;
import com.aspose.python.pdf.internal.html.window.IBrowsingWindow;
import com.aspose.python.pdf.internal.html.window.IStorage;
import com.aspose.python.pdf.internal.html.window.IWindow;
import com.aspose.python.pdf.internal.html.window.Location;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

public class DocumentWindow extends EventTarget implements IDocumentView, IServiceProvider, IWindow, IBrowsingWindow, Disposable
{
    // Each event pairs a dispatching handler, which invokes every delegate in the list,
    // with a delegate list whose add/remove register the delegate as a DOM listener on this window.
    public DOMEventHandler abortHandler;
    /**
     * The anonymous subclass is built while DocumentWindow's fields are initialised, so its
     * instance initializer below assigns abortHandler before the DocumentWindow constructor body
     * runs. abortHandler is declared earlier with no initializer of its own, so nothing resets it
     * afterwards; the same holds for every handler and list pair below. The raw DelegateList type
     * is why the loop and addDelegate need explicit casts.
     */
    public DelegateList<DOMEventHandler> abortListeners = new DelegateList() {
        {
            // DocumentWindow.this names the enclosing window explicitly, because inside the
            // anonymous list a bare this would be the list object, which has no abortHandler
            // field.
            DocumentWindow.this.abortHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    // handlers is the collection inherited from DelegateList. Its iteration order
                    // decides the call order, and an empty collection makes the dispatch a no-op.
                    // Example: with d1 then d2 stored, invoke(s, e) calls d1.invoke(s, e) and then
                    // d2.invoke(s, e).
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        // The cast throws ClassCastException if the raw collection holds anything
                        // other than a DOMEventHandler.
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        // Sender and event pass through unchanged. There is no try block, so an
                        // exception from one delegate ends the loop, and the later delegates are
                        // not called for that event.
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        // add hands the delegate to the window's own EventTarget registration under the type
        // "abort" with capture false. It does not touch the list's handlers collection itself.
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("abort", handler, false);
        }
        // remove repeats add's type string and capture flag exactly, so that it addresses the same
        // registration that add created.
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("abort", handler, false);
        }
        // Both Delegate overrides cast the generic Delegate to DOMEventHandler, so any other
        // delegate type throws ClassCastException before a DOM call is made. A null passes the
        // cast and reaches removeEventListener as null.
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        // addDelegate routes through add, so callers using the generic Delegate API get the same
        // DOM registration as callers using add directly.
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler blurHandler;
    /**
     * Same wiring as abortListeners with the type "blur". blurHandler is set while this list is
     * constructed, and delegates added here become listeners on the window object itself rather
     * than on any element of the document.
     */
    public DelegateList<DOMEventHandler> blurListeners = new DelegateList() {
        {
            DocumentWindow.this.blurHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            // If this literal is changed without also changing the one in remove, listeners are
            // left that removeDelegate can no longer detach.
            DocumentWindow.this.addEventListener("blur", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("blur", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler cancelHandler;
    /**
     * cancelListeners serves the "cancel" type. The dispatcher stored in cancelHandler walks the
     * list's handlers collection in order and forwards the same sender and Event object to each
     * delegate.
     */
    public DelegateList<DOMEventHandler> cancelListeners = new DelegateList() {
        {
            DocumentWindow.this.cancelHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("cancel", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("cancel", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler canPlayHandler;
    /**
     * The field name canPlay maps to the all-lowercase type string "canplay". The DOM registration
     * uses that exact string, so listeners are matched by the literal, not by the Java name.
     */
    public DelegateList<DOMEventHandler> canPlayListeners = new DelegateList() {
        {
            DocumentWindow.this.canPlayHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("canplay", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("canplay", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler canPlayThroughHandler;
    /**
     * canPlayThroughListeners registers under "canplaythrough", a different type string from
     * canPlayListeners, so the two lists never share a registration and removing from one leaves
     * the other intact.
     */
    public DelegateList<DOMEventHandler> canPlayThroughListeners = new DelegateList() {
        {
            DocumentWindow.this.canPlayThroughHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("canplaythrough", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("canplaythrough", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler changeHandler;
    /**
     * changeListeners registers under "change" with capture false. changeHandler, created in the
     * initializer below, is a separate public object; invoking it directly runs the list's
     * handlers without going through DOM dispatch at all.
     */
    public DelegateList<DOMEventHandler> changeListeners = new DelegateList() {
        {
            DocumentWindow.this.changeHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("change", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("change", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler clickHandler;
    /**
     * Follows the same shape for "click". The handler field is public and not final, so assigning
     * a different DOMEventHandler to clickHandler later changes what readers of the field see,
     * while this list object keeps working unchanged.
     */
    public DelegateList<DOMEventHandler> clickListeners = new DelegateList() {
        {
            DocumentWindow.this.clickHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("click", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("click", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler cueChangeHandler;
    /**
     * Type string "cuechange" (camel-case field, lowercase literal). The loop in cueChangeHandler
     * uses an explicit Iterator over the raw collection, so each element is typed as Object until
     * the cast.
     */
    public DelegateList<DOMEventHandler> cueChangeListeners = new DelegateList() {
        {
            DocumentWindow.this.cueChangeHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("cuechange", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("cuechange", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler doubleClickHandler;
    /**
     * The field names say doubleClick, but the registered type string is "dblclick". Search for
     * that literal, not the field name, when tracing where these listeners are dispatched.
     */
    public DelegateList<DOMEventHandler> doubleClickListeners = new DelegateList() {
        {
            DocumentWindow.this.doubleClickHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            // add and remove both use "dblclick", so the pair stays symmetric despite the name
            // difference.
            DocumentWindow.this.addEventListener("dblclick", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("dblclick", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler durationChangeHandler;
    /**
     * Wiring for "durationchange". durationChangeHandler is non-null once the field initializers
     * finish, because constructing this list is what assigns it.
     */
    public DelegateList<DOMEventHandler> durationChangeListeners = new DelegateList() {
        {
            DocumentWindow.this.durationChangeHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("durationchange", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("durationchange", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler emptiedHandler;
    /**
     * Listeners for "emptied". A delegate added twice reaches addEventListener twice; whether the
     * second call creates a duplicate registration is decided by EventTarget, not by this list.
     */
    public DelegateList<DOMEventHandler> emptiedListeners = new DelegateList() {
        {
            DocumentWindow.this.emptiedHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("emptied", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("emptied", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler endedHandler;
    /**
     * Wiring for "ended". endedHandler receives whatever sender the caller passes and forwards it
     * as is; the loop does not substitute this window for it.
     */
    public DelegateList<DOMEventHandler> endedListeners = new DelegateList() {
        {
            DocumentWindow.this.endedHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("ended", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("ended", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler errorHandler;
    /**
     * errorListeners is for DOM events of type "error" and has no tie to Java exceptions. An
     * exception thrown by one of its own delegates still escapes errorHandler's loop to the
     * caller.
     */
    public DelegateList<DOMEventHandler> errorListeners = new DelegateList() {
        {
            DocumentWindow.this.errorHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("error", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("error", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler focusHandler;
    /**
     * Wiring for "focus", the counterpart of blurListeners above. The two lists register under
     * different strings and share nothing but the window they attach to.
     */
    public DelegateList<DOMEventHandler> focusListeners = new DelegateList() {
        {
            DocumentWindow.this.focusHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("focus", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("focus", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler inputHandler;
    /**
     * Wiring for "input". The Delegate overloads both funnel into add and remove, so those two
     * methods are the only place the type string and capture flag appear for this list.
     */
    public DelegateList<DOMEventHandler> inputListeners = new DelegateList() {
        {
            DocumentWindow.this.inputHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("input", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("input", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler invalidHandler;
    /**
     * Wiring for "invalid". If a new pair is added with the handler field declared after its list,
     * that field must not get an initializer, or it would overwrite the dispatcher the list's
     * initializer has just stored.
     */
    public DelegateList<DOMEventHandler> invalidListeners = new DelegateList() {
        {
            DocumentWindow.this.invalidHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("invalid", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("invalid", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler keyDownHandler;
    /**
     * Wiring for "keydown". Each of the three key lists registers its own type string, so a
     * delegate meant for keydown, keypress and keyup must be added to each list separately.
     */
    public DelegateList<DOMEventHandler> keyDownListeners = new DelegateList() {
        {
            DocumentWindow.this.keyDownHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("keydown", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("keydown", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler keyPressHandler;
    /**
     * Wiring for "keypress", identical in shape to keyDownListeners; only the literal in add and
     * remove differs.
     */
    public DelegateList<DOMEventHandler> keyPressListeners = new DelegateList() {
        {
            DocumentWindow.this.keyPressHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("keypress", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("keypress", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler keyUpHandler;
    /**
     * Wiring for "keyup". keyUpHandler, like every dispatcher here, returns nothing and does not
     * read the Event, so cancelling or stopping propagation is up to the delegates themselves.
     */
    public DelegateList<DOMEventHandler> keyUpListeners = new DelegateList() {
        {
            DocumentWindow.this.keyUpHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("keyup", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("keyup", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler loadHandler;
    /**
     * loadHandler is built exactly like the other dispatchers and is independent of how add
     * registers: it loops over the handlers collection whatever options add used.
     */
    public DelegateList<DOMEventHandler> loadListeners = new DelegateList() {
        {
            DocumentWindow.this.loadHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        // Unlike every other list in this class, load registers through an EventListenerOptions
        // object, as a listener kept for every load (not for the capture phase, which the boolean
        // overload sets), so the remove below with capture false matches it.
        public void add(DOMEventHandler handler) {
            // A new EventListenerOptions object is made on every add call, so the settings of one
            // registration are never shared with another.
            EventListenerOptions options = new EventListenerOptions();
            options.setOnce(false);
            DocumentWindow.this.addEventListener("load", handler, options);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("load", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler loadedDataHandler;
    /**
     * Wiring for "loadeddata". loadedDataListeners is separate from loadListeners, and unlike
     * load, its add uses the plain boolean overload.
     */
    public DelegateList<DOMEventHandler> loadedDataListeners = new DelegateList() {
        {
            DocumentWindow.this.loadedDataHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("loadeddata", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("loadeddata", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler loadedMetadataHandler;
    /**
     * Wiring for "loadedmetadata", with capture false in both the add and the remove call.
     */
    public DelegateList<DOMEventHandler> loadedMetadataListeners = new DelegateList() {
        {
            DocumentWindow.this.loadedMetadataHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("loadedmetadata", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("loadedmetadata", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler loadStartHandler;
    /**
     * Wiring for "loadstart". Type strings drop the camel case, so "loadstart" here and "load"
     * above are distinct registrations that do not see each other's delegates.
     */
    public DelegateList<DOMEventHandler> loadStartListeners = new DelegateList() {
        {
            DocumentWindow.this.loadStartHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("loadstart", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("loadstart", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler mouseDownHandler;
    /**
     * Wiring for "mousedown". The mouse lists that follow differ only in the literal passed to
     * addEventListener and removeEventListener.
     */
    public DelegateList<DOMEventHandler> mouseDownListeners = new DelegateList() {
        {
            DocumentWindow.this.mouseDownHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("mousedown", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("mousedown", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler mouseEnterHandler;
    /**
     * Wiring for "mouseenter". Like mouseleave next, it is registered on the window object itself,
     * so the listener is attached at the window rather than to a single element.
     */
    public DelegateList<DOMEventHandler> mouseEnterListeners = new DelegateList() {
        {
            DocumentWindow.this.mouseEnterHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("mouseenter", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("mouseenter", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler mouseLeaveHandler;
    /**
     * Wiring for "mouseleave", the counterpart of mouseEnterListeners; each keeps its own
     * registration, so removing from one leaves the other in place.
     */
    public DelegateList<DOMEventHandler> mouseLeaveListeners = new DelegateList() {
        {
            DocumentWindow.this.mouseLeaveHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("mouseleave", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("mouseleave", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler mouseMoveHandler;
    /**
     * Wiring for "mousemove". Delegates are called synchronously on the thread that invokes
     * mouseMoveHandler; nothing here queues or defers them.
     */
    public DelegateList<DOMEventHandler> mouseMoveListeners = new DelegateList() {
        {
            DocumentWindow.this.mouseMoveHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("mousemove", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("mousemove", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler mouseOutHandler;
    /**
     * Wiring for "mouseout", the mirror of mouseOverListeners below with the other literal.
     */
    public DelegateList<DOMEventHandler> mouseOutListeners = new DelegateList() {
        {
            DocumentWindow.this.mouseOutHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("mouseout", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("mouseout", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler mouseOverHandler;
    /**
     * Wiring for "mouseover". A delegate registered here is not registered for "mouseenter", since
     * each list adds only under its own literal.
     */
    public DelegateList<DOMEventHandler> mouseOverListeners = new DelegateList() {
        {
            DocumentWindow.this.mouseOverHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("mouseover", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("mouseover", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler mouseUpHandler;
    /**
     * Wiring for "mouseup", completing the button pair with mousedown; both use capture false in
     * add and remove.
     */
    public DelegateList<DOMEventHandler> mouseUpListeners = new DelegateList() {
        {
            DocumentWindow.this.mouseUpHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("mouseup", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("mouseup", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler wheelHandler;
    /**
     * Wiring for "wheel". wheelHandler takes a plain Event, so delegates receive the event under
     * that type and must cast it themselves if they need anything more specific.
     */
    public DelegateList<DOMEventHandler> wheelListeners = new DelegateList() {
        {
            DocumentWindow.this.wheelHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("wheel", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("wheel", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler pauseHandler;
    /**
     * Wiring for "pause". pauseListeners and playListeners below are independent lists, so
     * removing a delegate from one leaves it registered on the other.
     */
    public DelegateList<DOMEventHandler> pauseListeners = new DelegateList() {
        {
            DocumentWindow.this.pauseHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("pause", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("pause", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler playHandler;
    /**
     * Wiring for "play". "play" and "playing" (next) are distinct type strings with separate
     * registrations.
     */
    public DelegateList<DOMEventHandler> playListeners = new DelegateList() {
        {
            DocumentWindow.this.playHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("play", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("play", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler playingHandler;
    /**
     * Wiring for "playing", a registration separate from "play" despite the shared prefix.
     */
    public DelegateList<DOMEventHandler> playingListeners = new DelegateList() {
        {
            DocumentWindow.this.playingHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("playing", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("playing", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler progressHandler;
    /**
     * Wiring for "progress". The dispatcher loop over the inherited handlers collection behaves as
     * in abortListeners: in order, with no exception handling.
     */
    public DelegateList<DOMEventHandler> progressListeners = new DelegateList() {
        {
            DocumentWindow.this.progressHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("progress", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("progress", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler rateChangeHandler;
    /**
     * Wiring for "ratechange". The literal is lowercase with no separator, matching every other
     * type string in this class.
     */
    public DelegateList<DOMEventHandler> rateChangeListeners = new DelegateList() {
        {
            DocumentWindow.this.rateChangeHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("ratechange", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("ratechange", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler resetHandler;
    /**
     * Wiring for "reset". It pairs with submitListeners further down, each under its own literal.
     */
    public DelegateList<DOMEventHandler> resetListeners = new DelegateList() {
        {
            DocumentWindow.this.resetHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("reset", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("reset", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler resizeHandler;
    /**
     * Wiring for "resize". The registration lives in this window's EventTarget base class, not in
     * the list object.
     */
    public DelegateList<DOMEventHandler> resizeListeners = new DelegateList() {
        {
            DocumentWindow.this.resizeHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("resize", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("resize", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler scrollHandler;
    /**
     * Wiring for "scroll", with capture false. Removing a delegate needs the same false flag that
     * add used, which remove supplies.
     */
    public DelegateList<DOMEventHandler> scrollListeners = new DelegateList() {
        {
            DocumentWindow.this.scrollHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("scroll", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("scroll", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler seekedHandler;
    /**
     * Wiring for "seeked". "seeked" and "seeking" (next) differ by one suffix and are separate
     * registrations.
     */
    public DelegateList<DOMEventHandler> seekedListeners = new DelegateList() {
        {
            DocumentWindow.this.seekedHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("seeked", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("seeked", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler seekingHandler;
    /**
     * Wiring for "seeking". A delegate meant for both seeking and seeked must be added to both
     * lists.
     */
    public DelegateList<DOMEventHandler> seekingListeners = new DelegateList() {
        {
            DocumentWindow.this.seekingHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("seeking", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("seeking", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler selectHandler;
    /**
     * Wiring for "select". The cast in removeDelegate means a delegate of a different type fails
     * before any DOM call is made.
     */
    public DelegateList<DOMEventHandler> selectListeners = new DelegateList() {
        {
            DocumentWindow.this.selectHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("select", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("select", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler showHandler;
    /**
     * Wiring for "show". showHandler forwards each call to every delegate in the list's
     * collection, in iteration order.
     */
    public DelegateList<DOMEventHandler> showListeners = new DelegateList() {
        {
            DocumentWindow.this.showHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("show", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("show", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler stalledHandler;
    /**
     * Wiring for "stalled". The add and remove literals match, keeping the registration
     * detachable.
     */
    public DelegateList<DOMEventHandler> stalledListeners = new DelegateList() {
        {
            DocumentWindow.this.stalledHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("stalled", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("stalled", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler submitHandler;
    /**
     * Wiring for "submit", the counterpart of resetListeners above, under its own type string.
     */
    public DelegateList<DOMEventHandler> submitListeners = new DelegateList() {
        {
            DocumentWindow.this.submitHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("submit", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("submit", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler suspendHandler;
    /**
     * Wiring for "suspend". The list is created once per window, during field initialization, and
     * never replaced.
     */
    public DelegateList<DOMEventHandler> suspendListeners = new DelegateList() {
        {
            DocumentWindow.this.suspendHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("suspend", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("suspend", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler timeUpdateHandler;
    /**
     * Wiring for "timeupdate". These DOM listeners are unrelated to the timer methods further
     * down, which go through the context's timers instead.
     */
    public DelegateList<DOMEventHandler> timeUpdateListeners = new DelegateList() {
        {
            DocumentWindow.this.timeUpdateHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("timeupdate", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("timeupdate", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler toggleHandler;
    /**
     * Wiring for "toggle". Each list field is public and non-final, so code that replaces it drops
     * the registration logic this anonymous class provides.
     */
    public DelegateList<DOMEventHandler> toggleListeners = new DelegateList() {
        {
            DocumentWindow.this.toggleHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("toggle", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("toggle", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler volumeChangeHandler;
    /**
     * Wiring for "volumechange", lowercase literal in both add and remove.
     */
    public DelegateList<DOMEventHandler> volumeChangeListeners = new DelegateList() {
        {
            DocumentWindow.this.volumeChangeHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("volumechange", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("volumechange", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler waitingHandler;
    /**
     * Wiring for "waiting", the last of the element-style event lists. The window-level lists
     * follow after the next comment.
     */
    public DelegateList<DOMEventHandler> waitingListeners = new DelegateList() {
        {
            DocumentWindow.this.waitingHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("waiting", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("waiting", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    // Window events.
    public DOMEventHandler afterPrintHandler;
    /**
     * Wiring for "afterprint". The window-level lists use the same registration and dispatch shape
     * as the lists above.
     */
    public DelegateList<DOMEventHandler> afterPrintListeners = new DelegateList() {
        {
            DocumentWindow.this.afterPrintHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("afterprint", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("afterprint", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler beforePrintHandler;
    /**
     * Wiring for "beforeprint", registered separately from afterprint.
     */
    public DelegateList<DOMEventHandler> beforePrintListeners = new DelegateList() {
        {
            DocumentWindow.this.beforePrintHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("beforeprint", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("beforeprint", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler beforeUnloadHandler;
    /**
     * Wiring for "beforeunload". The dispatcher returns void and ignores any result, so nothing a
     * delegate produces can be read back through beforeUnloadHandler.
     */
    public DelegateList<DOMEventHandler> beforeUnloadListeners = new DelegateList() {
        {
            DocumentWindow.this.beforeUnloadHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("beforeunload", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("beforeunload", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler hashChangeHandler;
    /**
     * Wiring for "hashchange". getLocation below builds its Location fresh on each call and fires
     * no event, so this list is not driven from there.
     */
    public DelegateList<DOMEventHandler> hashChangeListeners = new DelegateList() {
        {
            DocumentWindow.this.hashChangeHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("hashchange", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("hashchange", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler messageHandler;
    /**
     * Wiring for "message". The sender and Event reach each delegate unchanged, so any payload has
     * to be read from the Event object.
     */
    public DelegateList<DOMEventHandler> messageListeners = new DelegateList() {
        {
            DocumentWindow.this.messageHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("message", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("message", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler offlineHandler;
    /**
     * Wiring for "offline". offline and online (next) are independent lists with separate
     * registrations.
     */
    public DelegateList<DOMEventHandler> offlineListeners = new DelegateList() {
        {
            DocumentWindow.this.offlineHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("offline", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("offline", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler onlineHandler;
    /**
     * Wiring for "online", the counterpart of offlineListeners.
     */
    public DelegateList<DOMEventHandler> onlineListeners = new DelegateList() {
        {
            DocumentWindow.this.onlineHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("online", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("online", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler pageHideHandler;
    /**
     * Wiring for "pagehide". pageHideListeners and pageShowListeners below do not share delegates.
     */
    public DelegateList<DOMEventHandler> pageHideListeners = new DelegateList() {
        {
            DocumentWindow.this.pageHideHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("pagehide", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("pagehide", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler pageShowHandler;
    /**
     * Wiring for "pageshow", the counterpart of pagehide.
     */
    public DelegateList<DOMEventHandler> pageShowListeners = new DelegateList() {
        {
            DocumentWindow.this.pageShowHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("pageshow", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("pageshow", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler popStateHandler;
    /**
     * Wiring for "popstate". This list is separate from the IBrowserApi object that getBrowser
     * returns.
     */
    public DelegateList<DOMEventHandler> popStateListeners = new DelegateList() {
        {
            DocumentWindow.this.popStateHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("popstate", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("popstate", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler storageHandler;
    /**
     * Wiring for the "storage" event type. It is distinct from the IStorage object returned by
     * getStorage; adding a listener here does not touch that object.
     */
    public DelegateList<DOMEventHandler> storageListeners = new DelegateList() {
        {
            DocumentWindow.this.storageHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("storage", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("storage", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    public DOMEventHandler unloadHandler;
    /**
     * Wiring for "unload". dispose below disposes the context but does not invoke unloadHandler or
     * any other dispatcher itself.
     */
    public DelegateList<DOMEventHandler> unloadListeners = new DelegateList() {
        {
            DocumentWindow.this.unloadHandler = new DOMEventHandler () {
                @Override
                public void invoke(Object sender, Event e) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
                    {
                        DOMEventHandler handler = (DOMEventHandler) iterator.next();
                        handler.invoke(sender, e);
                    }
                }
            };
        }
        public void add(DOMEventHandler handler) {
            DocumentWindow.this.addEventListener("unload", handler, false);
        }
        public void remove(DOMEventHandler handler)	{
            DocumentWindow.this.removeEventListener("unload", handler, false);
        }
        @Override
        public void removeDelegate(Delegate delegate)
        { remove((DOMEventHandler)delegate); }
        @Override
        public void addDelegate(Delegate delegate)
        { add((DOMEventHandler)delegate); }
    };
    /**
     * Backs services, timers, the active document and the parent chain. dispose sets it to null,
     * after which the methods that dereference getContext() throw NullPointerException.
     */
    private HtmlContext context;
    /**
     * Starts as null and changes only through setName; getName returns it as stored.
     */
    private String windowName;
    /**
     * Holds the storage that the window service created for this window; getStorage returns it.
     */
    private IStorage viewState;
    /**
     * Holds the IBrowserApi made by the window service; getBrowser exposes it.
     */
    private IBrowserApi history;
    public DocumentWindow(HtmlContext context)
    {
        // The context is stored first, so getContext() already returns it if createStorage or
        // createBrowserApi call back into this window.
        setContext(context);
        // Registers EventTypes.AbortEvent with EventMap. This runs for every constructed window,
        // not once for the class.
        EventMap.register(EventTypes.AbortEvent);
        // The service is looked up on the parameter itself. A null context throws
        // NullPointerException here, and if getService returns null, the next line throws instead.
        IWindowService wm = context.<IWindowService>getService(IWindowService.class);
        // this is handed to the window service before the constructor ends. Every listener list
        // and handler field is already set by then, because field initializers run before the
        // constructor body.
        setViewState(wm.createStorage(this));
        setHistory(wm.createBrowserApi(this));
    }
    public HtmlContext getContext() {
        return context;
    }
    private void setContext(HtmlContext value) {
        context = value;
    }
    /**
     * Service lookup is delegated entirely to the context; this window adds no services of its
     * own.
     */
    @Override
    public <TService extends IService> TService getService(Class<TService> clazz) {
        return getContext().getService(clazz);
    }
 
    /**
     * Each timer method forwards to the context's timers object and returns its handle unchanged.
     * That handle is what clearTimeout or clearInterval expects later.
     */
    @Override
    public int setTimeout(Object handler, int timeout, Object...args)
    {
        return getContext().getTimers().setTimeout(handler, timeout, args);
    }
    
    @Override
    public int setTimeout(Object handler)
    {
        // Passing null for the varargs parameter hands the timers a null array, not an array
        // holding one null element. The delay defaults to 0.
        return setTimeout(handler, 0, null);
    }
    
    @Override
    public int setTimeout(String code, int timeout)
    {
        return getContext().getTimers().setTimeout(code, timeout);
    }
    
    @Override
    public int setTimeout(String code)
    {
        // String code with no delay reuses the two-argument form with a timeout of 0.
        return setTimeout(code, 0);
    }
    
    /**
     * Clearing goes to the same timers object of this window's context, so a handle is looked up
     * only in this context's timers.
     */
    @Override
    public void clearTimeout(int handle)
    {
        getContext().getTimers().clearTimeout(handle);
    }
    
    @Override
    public int setInterval(Object handler, int timeout, Object...args)
    {
        return getContext().getTimers().setInterval(handler, timeout, args);
    }
    
    @Override
    public int setInterval(Object handler)
    {
        // Like setTimeout(Object), this sends a null args array and an interval of 0.
        return setInterval(handler, 0, null);
    }
    
    @Override
    public int setInterval(String code, int timeout)
    {
        return getContext().getTimers().setInterval(code, timeout);
    }
    
    @Override
    public int setInterval(String code)
    {
        // setInterval(String) reuses the two-argument form with an interval of 0.
        return setInterval(code, 0);
    }
    
    @Override
    public void clearInterval(int handle)
    {
        getContext().getTimers().clearInterval(handle);
    }
    
    /**
     * getWindow, getSelf, getDocumentView and getDefaultView all return this same object, so
     * identity checks between their results succeed.
     */
    @Override
    public IWindow getWindow()
    {
        return this;
    }
    
    @Override
    public IWindow getSelf()
    {
        return this;
    }
    
    /**
     * Returns the context's active document at call time, so the result can differ between calls
     * if the context's active document changes.
     */
    @Override
    public Document getDocument()
    {
        return getContext().getActiveDocument();
    }
    
    @Override
    public IDocumentView getDocumentView()
    {
        return this;
    }
    
    @Override
    public IAbstractView getDefaultView()
    {
        return this;
    }
    
    @Override
    public String getName()
    {
        return windowName;
    }
    
    /**
     * No validation: null or any string is stored as is.
     */
    @Override
    public void setName(String value)
    {
        windowName = value;
    }
    
    /**
     * Builds a new Url and Location from the active document's URI on every call, so two calls
     * return different objects. If getActiveDocument returns null, this throws
     * NullPointerException.
     */
    @Override
    public Location getLocation()
    {
        return new Location(new Url(getContext().getActiveDocument().getDocumentURI()));
    }
    
    @Override
    public IStorage getStorage()
    {
        return viewState;
    }
    private void setViewState(IStorage value) {
        viewState = value;
    }
    
    @Override
    public IBrowserApi getBrowser()
    {
        return history;
    }
    private void setHistory(IBrowserApi value) {
        history = value;
    }
    
    /**
     * Walks parent contexts until one has no parent and returns that root's window. Example: with
     * this window in context C, C's parent B and B's parent A, which has no parent, the loop moves
     * C to B to A and returns A.getWindow(). The local variable shadows the context field.
     */
    @Override
    public IWindow getTop()
    {
        HtmlContext context = getContext();
        while (context.getParentContext() != null)
        {
            context = context.getParentContext();
        }
        
        return context.getWindow();
    }
    
    /**
     * getOpener and getParent both return the parent context's window, or null for a context
     * without a parent.
     */
    @Override
    public IWindow getOpener()
    {
        HtmlContext context = getContext().getParentContext();
        return context != null ? context.getWindow() : null;
    }
    
    @Override
    public IWindow getParent()
    {
        HtmlContext context = getContext().getParentContext();
        return context != null ? context.getWindow() : null;
    }
    
    /**
     * Always returns null; no element is tied to this window.
     */
    @Override
    public Element getFrameElement()
    {
        return null;
    }
    
    /**
     * Builds a fresh context from this window's context, navigates it to the URL and returns the
     * new context's window. The calling window keeps its own context.
     */
    @Override
    public IWindow open(String url, String target, String features, boolean replace)
    {
        // A null url defaults to "about:blank", so the new context is always given a URL to
        // navigate to.
        if (url == null) url = "about:blank";
        final String urlCopy = url;
        if (target == null) target = "_blank";
        final String targetCopy = target;
        if (features == null) features = StringHelper.EMPTY;
        final String featuresCopy = features;
        HtmlContext newContext = getContext().createNewContext();
        // Navigation is requested before returning, so callers get a window whose context has
        // already been asked to load the URL.
        newContext.navigate(urlCopy);
        return newContext.getWindow();
    }
    /**
     * Shows nothing and returns at once; the message is ignored.
     */
    @Override
    public void alert(String message)
    {
    }
    
    /**
     * Always answers false, whatever the message.
     */
    @Override
    public boolean confirm(String message)
    {
        return false;
    }
    
    /**
     * Answers with the default text, or an empty string when that is null, so callers never get
     * null back.
     */
    @Override
    public String prompt(String message, String _default)
    {
        if (_default == null) _default = StringHelper.EMPTY;
        return _default;
    }
    
    /**
     * Runs only when disposing is true and a context is still set. The field is cleared before
     * ctx.dispose() runs, so a second dispose, or one reached while the context is being disposed,
     * sees null and returns without disposing it again.
     */
    @Override
    protected void dispose(boolean disposing)
    {
        if (disposing && getContext() != null)
        {
            HtmlContext ctx = getContext();
            // From here on getContext() returns null, and methods that dereference it throw
            // NullPointerException.
            setContext((HtmlContext)null);
            ctx.dispose();
        }
    }

}
