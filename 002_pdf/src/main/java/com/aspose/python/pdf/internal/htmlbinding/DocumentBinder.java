package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.ContentDocument;
import com.aspose.python.pdf.internal.html.HTMLElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.services.EventListenerFactory;
import com.aspose.python.pdf.internal.wrapping.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Binds ContentDocument to script under the type name HTMLDocument. Each on-prefixed property
 * attaches or detaches a listener for the matching DOM event type. A few document members are
 * exposed through getters, with title and body also writable. getOverrideStyle is exposed as a
 * method. The object-valued getters return a null ScriptValue when the document yields null,
 * instead of wrapping it.
 */
public class DocumentBinder extends ElementBinding2<ContentDocument> {

    /**
     * Instantiates a new Document binder.
     *
     * @param context the context
     */
    public DocumentBinder(HtmlContext context)
    {
        super(context);
    }


    /**
     * Function to get the type name of the binding.
     *
     * @return the type name
     */
    @Override
    public String getTypeName()
    {
        // The script-visible type name differs from the "Document" returned by getElementName. The
        // two are separate strings, and changing one does not change the other.
        return "HTMLDocument";
    }

    /**
     * Function to get the element name of the binding.
     *
     * @return the element name
     */
    @Override
    public String getElementName()
    {
        // This name is kept apart from the "HTMLDocument" type name returned above.
        return "Document";
    }

    /**
     * Function to register the handlers.
     *
     * @param registry property registry
     */
    @Override
    protected void registerHandlers(PropertyRegistry registry)
    {
        // Event handlers:
        registry.registerEvent("onabort", new PropertySetter<ContentDocument, ScriptValue>() {
            // Each event is registered with its attach setter first and its detach setter second.
            // The property name is the DOM event type with an "on" prefix. The string used inside
            // the attach and detach methods must equal that name without the prefix, here "abort",
            // or script handlers will be added under a type that never fires.
            @Override public void set(ContentDocument target, ScriptValue value) { attachAbortListener(target, value); } },
                                          new PropertySetter<ContentDocument, ScriptValue>() {
            // The second setter must call the detach method for the same event as the first, or a
            // listener added under one type would be removed under another.
            @Override public void set(ContentDocument target, ScriptValue value) { detachAbortListener(target, value); } } );
        // The type string inside both blur methods is "blur", the property name with "on" dropped.
        registry.registerEvent("onblur", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachBlurListener(target, value); } },
                                         new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachBlurListener(target, value); } } );
        // Both cancel methods use the type "cancel"; the attach and detach setters stay in this
        // order.
        registry.registerEvent("oncancel", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachCancelListener(target, value); } },
                                           new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachCancelListener(target, value); } } );
        registry.registerEvent("oncanplay", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachCanPlayListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachCanPlayListener(target, value); } } );
        // The property name is all lower case, and so is the type "canplaythrough" in both
        // methods. A mixed-case spelling in either place would not match.
        registry.registerEvent("oncanplaythrough", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachCanPlayThroughListener(target, value); } },
                                                   new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachCanPlayThroughListener(target, value); } } );
        registry.registerEvent("onchange", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachChangeListener(target, value); } },
                                           new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachChangeListener(target, value); } } );
        registry.registerEvent("onclick", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachClickListener(target, value); } },
                                          new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachClickListener(target, value); } } );
        registry.registerEvent("oncuechange", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachCueChangeListener(target, value); } },
                                              new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachCueChangeListener(target, value); } } );
        // The property is "ondblclick" and the methods use "dblclick", not "doubleclick".
        registry.registerEvent("ondblclick", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachDblClickListener(target, value); } },
                                             new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachDblClickListener(target, value); } } );
        registry.registerEvent("ondurationchange", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachDurationChangeListener(target, value); } },
                                                   new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachDurationChangeListener(target, value); } } );
        registry.registerEvent("onemptied", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachEmptiedListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachEmptiedListener(target, value); } } );
        registry.registerEvent("onended", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachEndedListener(target, value); } },
                                          new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachEndedListener(target, value); } } );
        registry.registerEvent("onerror", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachErrorListener(target, value); } },
                                          new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachErrorListener(target, value); } } );
        registry.registerEvent("onfocus", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachFocusListener(target, value); } },
                                          new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachFocusListener(target, value); } } );
        registry.registerEvent("oninput", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachInputListener(target, value); } },
                                          new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachInputListener(target, value); } } );
        registry.registerEvent("oninvalid", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachInvalidListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachInvalidListener(target, value); } } );
        registry.registerEvent("onkeydown", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachKeyDownListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachKeyDownListener(target, value); } } );
        registry.registerEvent("onkeypress", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachKeyPressListener(target, value); } },
                                             new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachKeyPressListener(target, value); } } );
        registry.registerEvent("onkeyup", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachKeyUpListener(target, value); } },
                                          new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachKeyUpListener(target, value); } } );
        // The load pair uses "load", which is separate from "loadeddata", "loadedmetadata" and
        // "loadstart" registered below. Each has its own attach and detach methods.
        registry.registerEvent("onload", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachLoadListener(target, value); } },
                                         new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachLoadListener(target, value); } } );
        registry.registerEvent("onloadeddata", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachLoadedDataListener(target, value); } },
                                               new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachLoadedDataListener(target, value); } } );
        // Both methods use the all-lower-case type "loadedmetadata", matching the property name
        // minus "on".
        registry.registerEvent("onloadedmetadata", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachLoadedMetadataListener(target, value); } },
                                                   new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachLoadedMetadataListener(target, value); } } );
        registry.registerEvent("onloadstart", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachLoadStartListener(target, value); } },
                                              new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachLoadStartListener(target, value); } } );
        registry.registerEvent("onmousedown", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachMouseDownListener(target, value); } },
                                              new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachMouseDownListener(target, value); } } );
        // "mouseenter" and "mouseleave" are registered separately from "mouseover" and "mouseout",
        // each with its own type string.
        registry.registerEvent("onmouseenter", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachMouseEnterListener(target, value); } },
                                               new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachMouseEnterListener(target, value); } } );
        registry.registerEvent("onmouseleave", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachMouseLeaveListener(target, value); } },
                                               new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachMouseLeaveListener(target, value); } } );
        registry.registerEvent("onmousemove", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachMouseMoveListener(target, value); } },
                                              new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachMouseMoveListener(target, value); } } );
        registry.registerEvent("onmouseout", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachMouseOutListener(target, value); } },
                                             new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachMouseOutListener(target, value); } } );
        registry.registerEvent("onmouseover", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachMouseOverListener(target, value); } },
                                              new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachMouseOverListener(target, value); } } );
        registry.registerEvent("onmouseup", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachMouseUpListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachMouseUpListener(target, value); } } );
        // The type string is "mousewheel" as spelled here, and the attach and detach methods use
        // exactly that string.
        registry.registerEvent("onmousewheel", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachMouseWheelListener(target, value); } },
                                               new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachMouseWheelListener(target, value); } } );
        registry.registerEvent("onpause", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachPauseListener(target, value); } },
                                          new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachPauseListener(target, value); } } );
        registry.registerEvent("onplay", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachPlayListener(target, value); } },
                                         new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachPlayListener(target, value); } } );
        registry.registerEvent("onplaying", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachPlayingListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachPlayingListener(target, value); } } );
        registry.registerEvent("onprogress", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachProgressListener(target, value); } },
                                             new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachProgressListener(target, value); } } );
        registry.registerEvent("onratechange", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachRateChangeListener(target, value); } },
                                               new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachRateChangeListener(target, value); } } );
        registry.registerEvent("onreset", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachResetListener(target, value); } },
                                          new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachResetListener(target, value); } } );
        registry.registerEvent("onresize", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachResizeListener(target, value); } },
                                           new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachResizeListener(target, value); } } );
        registry.registerEvent("onscroll", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachScrollListener(target, value); } },
                                           new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachScrollListener(target, value); } } );
        registry.registerEvent("onseeked", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachSeekedListener(target, value); } },
                                           new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachSeekedListener(target, value); } } );
        registry.registerEvent("onseeking", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachSeekingListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachSeekingListener(target, value); } } );
        registry.registerEvent("onselect", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachSelectListener(target, value); } },
                                           new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachSelectListener(target, value); } } );
        registry.registerEvent("onshow", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachShowListener(target, value); } },
                                         new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachShowListener(target, value); } } );
        registry.registerEvent("onstalled", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachStalledListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachStalledListener(target, value); } } );
        registry.registerEvent("onsubmit", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachSubmitListener(target, value); } },
                                           new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachSubmitListener(target, value); } } );
        registry.registerEvent("onsuspend", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachSuspendListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachSuspendListener(target, value); } } );
        registry.registerEvent("ontimeupdate", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachTimeUpdateListener(target, value); } },
                                               new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachTimeUpdateListener(target, value); } } );
        registry.registerEvent("ontoggle", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachToggleListener(target, value); } },
                                           new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachToggleListener(target, value); } } );
        registry.registerEvent("onvolumechange", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachVolumeChangeListener(target, value); } },
                                                 new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { detachVolumeChangeListener(target, value); } } );
        registry.registerEvent("onwaiting", new PropertySetter<ContentDocument, ScriptValue>() {
            @Override public void set(ContentDocument target, ScriptValue value) { attachWaitingListener(target, value); } },
                                            new PropertySetter<ContentDocument, ScriptValue>() {
            // This is the last event entry; each one above pairs an attach and a detach setter,
            // and none registers a getter.
            @Override public void set(ContentDocument target, ScriptValue value) { detachWaitingListener(target, value); } } );

        // Regular members:
        registry.registerProperty("title", 3, new PropertyGetter<ContentDocument, ScriptValue>() {
            // Only title and body are given both a getter and a setter, and both pass 3. The
            // read-only members below pass 1 with a null setter. When adding or changing a member,
            // keep that number in step with whether a setter is supplied, as every entry here
            // does.
            @Override public ScriptValue get(ContentDocument target) { return getTitle(target); } },
                                              new PropertySetter<ContentDocument, ScriptValue>() {
            // Script assignments to title go through setTitle, which converts the value to String
            // before storing it.
            @Override public void set(ContentDocument target, ScriptValue value) { setTitle(target, value); } } );
        // A null setter leaves referrer with only a getter, so script can read it but no setter is
        // registered for it.
        registry.registerProperty("referrer", 1, new PropertyGetter<ContentDocument, ScriptValue>() {
            @Override public ScriptValue get(ContentDocument target) { return getReferrer(target); } },
                                                 null);
        // Domain is registered read-only in the same way, with 1 and a null setter.
        registry.registerProperty("domain", 1, new PropertyGetter<ContentDocument, ScriptValue>() {
            @Override public ScriptValue get(ContentDocument target) { return getDomain(target); } },
                                               null);
        // Body takes 3 and a setter like title. The setter casts the incoming object to
        // HTMLElement, unlike title, which converts.
        registry.registerProperty("body", 3, new PropertyGetter<ContentDocument, ScriptValue>() {
            @Override public ScriptValue get(ContentDocument target) { return getBody(target); } },
                                             new PropertySetter<ContentDocument, ScriptValue>() {
            // Script assignment to body reaches setBody, which passes the cast object straight to
            // the document.
            @Override public void set(ContentDocument target, ScriptValue value) { setBody(target, value); } } );
        // The collection members from here down are registered read-only with 1 and a null setter.
        // Their getters return a null ScriptValue for a null result.
        registry.registerProperty("images", 1, new PropertyGetter<ContentDocument, ScriptValue>() {
            @Override public ScriptValue get(ContentDocument target) { return getImages(target); } },
                                               null);
        registry.registerProperty("applets", 1, new PropertyGetter<ContentDocument, ScriptValue>() {
            @Override public ScriptValue get(ContentDocument target) { return getApplets(target); } },
                                                null);
        registry.registerProperty("links", 1, new PropertyGetter<ContentDocument, ScriptValue>() {
            @Override public ScriptValue get(ContentDocument target) { return getLinks(target); } },
                                              null);
        registry.registerProperty("forms", 1, new PropertyGetter<ContentDocument, ScriptValue>() {
            @Override public ScriptValue get(ContentDocument target) { return getForms(target); } },
                                              null);
        registry.registerProperty("anchors", 1, new PropertyGetter<ContentDocument, ScriptValue>() {
            @Override public ScriptValue get(ContentDocument target) { return getAnchors(target); } },
                                               null);
        // Style sheets are registered read-only like the collections above.
        registry.registerProperty("styleSheets", 1, new PropertyGetter<ContentDocument, ScriptValue>() {
            @Override public ScriptValue get(ContentDocument target) { return getStyleSheets(target); } },
                                                    null);
        // The raw argument array is passed on unchanged and its length is not checked here, so
        // getOverrideStyle's own indexing decides what happens when a script passes too few
        // arguments.
        registry.registerMethod("getOverrideStyle", new BinaryCallback<ContentDocument, ScriptValue[], ScriptValue>() {
            @Override public ScriptValue invoke(ContentDocument target, ScriptValue[] args) { return getOverrideStyle(target, args); } } );
    }

    /**
     * Function to get the title.
     *
     * @param document the document
     * @return the title
     */
    private ScriptValue getTitle(ContentDocument document)
         {
        // The cast to Object makes Java resolve the call to wrap(Object), even if a more specific
        // wrap overload exists. The title is passed to wrap as returned, with no conversion,
        // including when it is null.
        return wrap((Object) document.getTitle());
         }

    /**
     * Function to set the title.
     *
     * @param document the document
     * @param value the value
     */
    private void setTitle(ContentDocument document, ScriptValue value)
         {
        // The raw value goes through ValueConverter with a String target before the cast. The cast
        // only narrows the Object returned by convert, so what a non-string script value turns
        // into is decided by ValueConverter, not here. A null value argument throws
        // NullPointerException on getValue.
        document.setTitle((String)ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
         }

    /**
     * Function to get the referrer.
     *
     * @param document the document
     * @return the referrer
     */
    private ScriptValue getReferrer(ContentDocument document)
         {
        // The cast selects the wrap(Object) overload. The referrer is passed to wrap as returned,
        // including when it is null.
        return wrap((Object) document.getReferrer());
         }

    /**
     * Function to get the domain.
     *
     * @param document the document
     * @return the domain
     */
    private ScriptValue getDomain(ContentDocument document)
         {
        // As with referrer, the Object cast fixes the overload of wrap and the domain is passed
        // through unconverted.
        return wrap((Object) document.getDomain());
         }

    /**
     * Function to get the body.
     *
     * @param document the document
     * @return the body
     */
    private ScriptValue getBody(ContentDocument document)
         {
        // A null from tryCast becomes a null ScriptValue instead of a wrapper around null. A
        // non-null body is wrapped with this binder's context so script receives it as a DOM
        // object, not as the raw HTMLElement.
        DOMObject result = TypeHelper.tryCast(document.getBody(), DOMObject.class);
        return (result != null) ? ObjectWrapper.create(result, getContext()).toScriptValue() : null;
         }

    /**
     * Function to set the body.
     *
     * @param document the document
     * @param value the value
     */
    private void setBody(ContentDocument document, ScriptValue value)
         {
        // The script value's object is cast straight to HTMLElement with no conversion. Any other
        // object type throws ClassCastException, while a null object passes the cast and reaches
        // setBody as null. A null value argument itself throws NullPointerException on getObject.
        document.setBody((HTMLElement)value.getObject());
         }

    /**
     * Function to get the images.
     *
     * @param document the document
     * @return the images
     */
    private ScriptValue getImages(ContentDocument document)
         {
        // This follows the body getter: a null from tryCast yields a null ScriptValue, otherwise
        // the images collection is wrapped with this binder's context.
        DOMObject result = TypeHelper.tryCast(document.getImages(), DOMObject.class);
        return (result != null) ? ObjectWrapper.create(result, getContext()).toScriptValue() : null;
         }

    /**
     * Function to get the applets.
     *
     * @param document the document
     * @return the applets
     */
    private ScriptValue getApplets(ContentDocument document)
         {
        // A null from tryCast reaches script as a null ScriptValue, not as an empty wrapper. Only
        // a non-null result goes through ObjectWrapper.create.
        DOMObject result = TypeHelper.tryCast(document.getApplets(), DOMObject.class);
        return (result != null) ? ObjectWrapper.create(result, getContext()).toScriptValue() : null;
         }

    /**
     * Function to get the links.
     *
     * @param document the document
     * @return the links
     */
    private ScriptValue getLinks(ContentDocument document)
         {
        // Same rule as the other collection getters: null stays null, and anything tryCast returns
        // as a DOMObject is wrapped with this binder's context.
        DOMObject result = TypeHelper.tryCast(document.getLinks(), DOMObject.class);
        return (result != null) ? ObjectWrapper.create(result, getContext()).toScriptValue() : null;
         }

    /**
     * Function to get the forms.
     *
     * @param document the document
     * @return the forms
     */
    private ScriptValue getForms(ContentDocument document)
         {
        // A null from tryCast becomes a null ScriptValue. A non-null forms collection is wrapped
        // the same way as body and images.
        DOMObject result = TypeHelper.tryCast(document.getForms(), DOMObject.class);
        return (result != null) ? ObjectWrapper.create(result, getContext()).toScriptValue() : null;
         }

    /**
     * Function to get the anchors.
     *
     * @param document the document
     * @return the anchors
     */
    private ScriptValue getAnchors(ContentDocument document)
         {
        // A null from tryCast yields a null ScriptValue instead of a wrapper. Non-null anchors are
        // wrapped with this binder's context.
        DOMObject result = TypeHelper.tryCast(document.getAnchors(), DOMObject.class);
        return (result != null) ? ObjectWrapper.create(result, getContext()).toScriptValue() : null;
         }

    /**
     * Function to get the style sheets.
     *
     * @param document the document
     * @return the style sheets
     */
    private ScriptValue getStyleSheets(ContentDocument document)
         {
        // Style sheets follow the same null-to-null rule as the other object getters before being
        // wrapped for script.
        DOMObject result = TypeHelper.tryCast(document.getStyleSheets(), DOMObject.class);
        return (result != null) ? ObjectWrapper.create(result, getContext()).toScriptValue() : null;
         }

    /**
     * Function to attach the AbortListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachAbortListener(ContentDocument document, ScriptValue value)
         {
        // The factory is looked up on each call from the implementation of the context's active
        // document, not from the target passed in, yet the listener is added to the target. If
        // that implementation is not an EventListenerFactory, the cast throws ClassCastException
        // before anything is added. Every attach and detach method below repeats this exact
        // lookup, so a change to it has to be made in all of them together.
        document.addEventListener("abort", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the Abort Listener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachAbortListener(ContentDocument document, ScriptValue value)
         {
        // Detach does not reuse the listener that attach created. It asks the factory for a new
        // one from the same document and value, and passes that new object to removeEventListener.
        // Removal therefore depends on the new listener matching the one added earlier. Attach and
        // detach must keep building listeners through the same factory lookup with the same two
        // arguments, or a detach will silently leave the old listener in place.
        document.removeEventListener("abort", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the BlurListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachBlurListener(ContentDocument document, ScriptValue value)
         {
        // Each attach call asks the factory for a new listener object. Attaching the same script
        // value twice therefore makes two factory calls. Whether that ends up as one or two
        // registrations is decided by createListener and addEventListener, not here.
        document.addEventListener("blur", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the BlurListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachBlurListener(ContentDocument document, ScriptValue value)
         {
        // Removal uses a listener freshly created from the same document and value, so it matches
        // only when the factory produces an equal listener for equal inputs.
        document.removeEventListener("blur", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the CancelListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachCancelListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("cancel", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the CancelListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachCancelListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("cancel", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the CanPlayListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachCanPlayListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("canplay", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the CanPlayListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachCanPlayListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("canplay", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the CanPlayThroughListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachCanPlayThroughListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("canplaythrough", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the CanPlayThroughListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachCanPlayThroughListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("canplaythrough", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the ChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachChangeListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("change", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the ChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachChangeListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("change", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the ClickListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachClickListener(ContentDocument document, ScriptValue value)
         {
        // Click uses the same factory lookup on the active document as every other attach method.
        // A non-factory implementation fails here with ClassCastException.
        document.addEventListener("click", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the ClickListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachClickListener(ContentDocument document, ScriptValue value)
         {
        // As with every detach method, the listener passed to removeEventListener is newly built,
        // not the one added by attachClickListener.
        document.removeEventListener("click", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the CueChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachCueChangeListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("cuechange", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the CueChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachCueChangeListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("cuechange", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the DblClickListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachDblClickListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("dblclick", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the DblClickListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachDblClickListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("dblclick", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the DurationChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachDurationChangeListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("durationchange", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the DurationChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachDurationChangeListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("durationchange", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the EmptiedListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachEmptiedListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("emptied", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the EmptiedListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachEmptiedListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("emptied", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the EndedListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachEndedListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("ended", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the EndedListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachEndedListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("ended", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the ErrorListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachErrorListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("error", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the ErrorListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachErrorListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("error", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the FocusListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachFocusListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("focus", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the FocusListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachFocusListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("focus", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the InputListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachInputListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("input", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the InputListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachInputListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("input", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function attach the InvalidListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachInvalidListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("invalid", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the InvalidListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachInvalidListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("invalid", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the KeyDownListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachKeyDownListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("keydown", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the KeyDownListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachKeyDownListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("keydown", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the KeyPressListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachKeyPressListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("keypress", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the KeyPressListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachKeyPressListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("keypress", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the KeyUpListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachKeyUpListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("keyup", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the KeyUpListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachKeyUpListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("keyup", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the LoadListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachLoadListener(ContentDocument document, ScriptValue value)
         {
        // The type is "load", and it is registered on the bound document rather than on the active
        // document that supplies the factory.
        document.addEventListener("load", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the LoadListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachLoadListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("load", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the LoadedDataListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachLoadedDataListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("loadeddata", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the LoadedDataListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachLoadedDataListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("loadeddata", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the LoadedMetaDataListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachLoadedMetadataListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("loadedmetadata", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the LoadedMetaDataListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachLoadedMetadataListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("loadedmetadata", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the LoadStartListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachLoadStartListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("loadstart", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the LoadStartListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachLoadStartListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("loadstart", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the MouseDownListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachMouseDownListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("mousedown", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the MouseDownListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachMouseDownListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("mousedown", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the MouseEnterListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachMouseEnterListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("mouseenter", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the MouseEnterListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachMouseEnterListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("mouseenter", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the MouseLeaveListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachMouseLeaveListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("mouseleave", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the MouseLeaveListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachMouseLeaveListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("mouseleave", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the MouseMoveListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachMouseMoveListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("mousemove", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the MouseMoveListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachMouseMoveListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("mousemove", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the MouseOutListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachMouseOutListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("mouseout", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the MouseOutListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachMouseOutListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("mouseout", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the MouseOverListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachMouseOverListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("mouseover", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the MouseOverListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachMouseOverListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("mouseover", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the MouseUpListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachMouseUpListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("mouseup", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the MouseUpListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachMouseUpListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("mouseup", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the MouseWheelListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachMouseWheelListener(ContentDocument document, ScriptValue value)
         {
        // The string "mousewheel" must stay identical to the one in detachMouseWheelListener, or
        // the later removal targets a different type.
        document.addEventListener("mousewheel", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the MouseWheelListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachMouseWheelListener(ContentDocument document, ScriptValue value)
         {
        // The type here must match the string in attachMouseWheelListener exactly.
        document.removeEventListener("mousewheel", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the PauseListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachPauseListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("pause", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the PauseListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachPauseListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("pause", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the PlayListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachPlayListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("play", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the PlayListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachPlayListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("play", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the PlayingListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachPlayingListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("playing", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the PlayingListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachPlayingListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("playing", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the ProgressListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachProgressListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("progress", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the ProgressListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachProgressListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("progress", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the RateChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachRateChangeListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("ratechange", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the RateChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachRateChangeListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("ratechange", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the ResetListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachResetListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("reset", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the ResetListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachResetListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("reset", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the ResizeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachResizeListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("resize", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the ResizeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachResizeListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("resize", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the ScrollListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachScrollListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("scroll", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the ScrollListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachScrollListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("scroll", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the SeekedListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachSeekedListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("seeked", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the SeekedListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachSeekedListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("seeked", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the SeekingListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachSeekingListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("seeking", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the SeekingListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachSeekingListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("seeking", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the SelectListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachSelectListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("select", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the SelectListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachSelectListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("select", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the ShowListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachShowListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("show", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the ShowListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachShowListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("show", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the StalledListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachStalledListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("stalled", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the StalledListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachStalledListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("stalled", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the SubmitListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachSubmitListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("submit", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the SubmitListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachSubmitListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("submit", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the SuspendListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachSuspendListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("suspend", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the SuspendListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachSuspendListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("suspend", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the TimeUpdateListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachTimeUpdateListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("timeupdate", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the TimeUpdateListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachTimeUpdateListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("timeupdate", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the ToggleListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachToggleListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("toggle", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the ToggleListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachToggleListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("toggle", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the VolumeChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachVolumeChangeListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("volumechange", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the VolumeChangeListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachVolumeChangeListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("volumechange", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to attach the WaitingListener.
     *
     * @param document the document
     * @param value the value
     */
    private void attachWaitingListener(ContentDocument document, ScriptValue value)
         {
        document.addEventListener("waiting", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to detach the WaitingListener.
     *
     * @param document the document
     * @param value the value
     */
    private void detachWaitingListener(ContentDocument document, ScriptValue value)
         {
        document.removeEventListener("waiting", ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(document, value));
         }

    /**
     * Function to get the override-style.
     *
     * @param document the document
     * @param args the arguments
     * @return the override style
     */
    private ScriptValue getOverrideStyle(ContentDocument document, ScriptValue[] args)
         {
        // This requires at least two arguments. A shorter array throws
        // ArrayIndexOutOfBoundsException, and any arguments past the second are ignored. The first
        // object is cast straight to Element and the second straight to String, with no
        // ValueConverter step as in setTitle. A value of another type in either slot throws
        // ClassCastException. A null ScriptValue in either slot throws NullPointerException, while
        // a null object inside one passes its cast and reaches getOverrideStyle as null.
        DOMObject result = TypeHelper.tryCast(document.getOverrideStyle((Element)args[0].getObject(), (String)args[1].getObject()), DOMObject.class);
        // The same wrapping rule as the other object getters applies: a null from tryCast becomes
        // a null ScriptValue rather than a wrapper around null. Anything else is wrapped through
        // ObjectWrapper.create with this binder's context before being handed to script.
        return (result != null) ? ObjectWrapper.create(result, getContext()).toScriptValue() : null;
         }

}
