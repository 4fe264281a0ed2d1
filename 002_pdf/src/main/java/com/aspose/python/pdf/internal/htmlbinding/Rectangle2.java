/*
 * Exposes an HTMLElement to script through named properties: fifty event-handler names, five
 * string attributes and a style object that can only be read. registerProperties pairs each name
 * with small anonymous PropertyGetter or PropertySetter adapters, and those adapters forward to
 * the private helpers further down. The event helpers all follow one path. The HtmlContext given
 * to the base class yields the active document, whose implementation is cast to
 * EventListenerFactory and asked for a listener built from the element and the script handler.
 * That listener is then added to or removed from the element under the event name. The string
 * helpers convert script values through ValueConverter, and getStyle wraps the element's style
 * with the same context before handing it to script.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HTMLElement;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.services.EventListenerFactory;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.script.ScriptValue;

/**
 * Declares no fields of its own; the helpers read the context back through the inherited
 * getHtmlContext and produce script values through the inherited wrapValue.
 */
public class Rectangle2 extends ElementBinding2<HTMLElement> {

    /**
     * The context goes straight to the base constructor, and this class reads it back only through
     * getHtmlContext, at the moment a helper runs.
     */
    public Rectangle2(HtmlContext context) {
        super(context);
    }

    /**
     * Returns the constant "HTMLElement", which is the same name as the generic element type this
     * binding is parameterised with.
     */
    @Override
    public String getTypeName() {
        return "HTMLElement";
    }

    /**
     * Returns the constant "Element" whatever tag the bound element actually has, so it never
     * varies from one instance to another.
     */
    @Override
    public String getTagName() {
        return "Element";
    }

    /**
     * Registers names in a fixed order: the fifty event names first, then id, title, lang, dir and
     * className with a getter and a setter, and style last. Event entries use the register form
     * that takes a name and two setters and no getter. Attribute entries use the form that also
     * takes a number and a getter.
     */
    @Override
    protected void registerProperties(PropertyRegistry registry) {
        // The first adapter forwards to addAbortListener and the second to removeAbortListener.
        // The property "onabort" maps to the event "abort" by dropping the "on" prefix, and every
        // event entry below keeps that same mapping.
        registry.register("onabort", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                // Passes the element and the ScriptValue through untouched; any conversion of the
                // handler happens later, inside the factory's createListener.
                addAbortListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeAbortListener(obj, value);
            }
        });
        // "onblur" maps to "blur"; both adapters hand the same element and ScriptValue to their
        // helper, so adding and removing work on one handler value.
        registry.register("onblur", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addBlurListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeBlurListener(obj, value);
            }
        });
        // No getter is supplied for "oncancel", so this entry offers only the add path and the
        // remove path for the "cancel" event.
        registry.register("oncancel", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addCancelListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeCancelListener(obj, value);
            }
        });
        // "oncanplay" maps to "canplay"; the registered name is six letters longer than the event
        // name only because of the fixed "on" prefix.
        registry.register("oncanplay", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addCanPlayListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeCanPlayListener(obj, value);
            }
        });
        // "oncanplaythrough" maps to "canplaythrough", a different event from "canplay" above; the
        // two names share a prefix but are registered separately.
        registry.register("oncanplaythrough", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addCanPlayThroughListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeCanPlayThroughListener(obj, value);
            }
        });
        // Routes "onchange" to addChangeListener and removeChangeListener, which use the event
        // name "change".
        registry.register("onchange", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addChangeListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeChangeListener(obj, value);
            }
        });
        // "onclick" maps to "click"; the first adapter adds a listener and the second removes one,
        // following the same order as the other event entries.
        registry.register("onclick", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addClickListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeClickListener(obj, value);
            }
        });
        // "oncuechange" feeds the "cuechange" helpers; like the other event names, it is written
        // entirely in lowercase to match the string the helper uses.
        registry.register("oncuechange", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addCueChangeListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeCueChangeListener(obj, value);
            }
        });
        // "ondblclick" maps to "dblclick", which is separate from the "click" entry, so a double
        // click handler is tracked under its own event name.
        registry.register("ondblclick", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addDblClickListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeDblClickListener(obj, value);
            }
        });
        // "ondurationchange" connects to the "durationchange" add and remove helpers.
        registry.register("ondurationchange", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addDurationChangeListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeDurationChangeListener(obj, value);
            }
        });
        // "onemptied" maps to "emptied"; no getter is registered, so this entry stores nothing
        // that script could read back.
        registry.register("onemptied", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addEmptiedListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeEmptiedListener(obj, value);
            }
        });
        // "onended" maps to "ended" through addEndedListener and removeEndedListener.
        registry.register("onended", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addEndedListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeEndedListener(obj, value);
            }
        });
        // "onerror" maps to "error"; the handler goes to the factory the same way as for every
        // other event, with no special error treatment in this class.
        registry.register("onerror", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addErrorListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeErrorListener(obj, value);
            }
        });
        // "onfocus" maps to "focus", the counterpart of the "blur" entry registered earlier.
        registry.register("onfocus", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addFocusListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeFocusListener(obj, value);
            }
        });
        // "oninput" and "onchange" are separate entries with separate event names, "input" and
        // "change".
        registry.register("oninput", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addInputListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeInputListener(obj, value);
            }
        });
        // "oninvalid" maps to "invalid" through its own pair of helpers.
        registry.register("oninvalid", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addInvalidListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeInvalidListener(obj, value);
            }
        });
        // "onkeydown" maps to "keydown", the first of three keyboard entries, the others being
        // keypress and keyup.
        registry.register("onkeydown", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addKeyDownListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeKeyDownListener(obj, value);
            }
        });
        // "onkeypress" maps to "keypress", which is distinct from keydown and keyup.
        registry.register("onkeypress", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addKeyPressListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeKeyPressListener(obj, value);
            }
        });
        // "onkeyup" maps to "keyup", the last of the keyboard event entries.
        registry.register("onkeyup", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addKeyUpListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeKeyUpListener(obj, value);
            }
        });
        // "onload" maps to "load". Despite sharing the prefix, "loadeddata", "loadedmetadata" and
        // "loadstart" have their own entries below.
        registry.register("onload", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addLoadListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeLoadListener(obj, value);
            }
        });
        // "onloadeddata" maps to "loadeddata" through addLoadedDataListener and
        // removeLoadedDataListener.
        registry.register("onloadeddata", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addLoadedDataListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeLoadedDataListener(obj, value);
            }
        });
        // "onloadedmetadata" maps to "loadedmetadata"; the helper name spells Metadata with a
        // lowercase d, and the event string is all lowercase.
        registry.register("onloadedmetadata", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addLoadedMetadataListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeLoadedMetadataListener(obj, value);
            }
        });
        // "onloadstart" maps to "loadstart" through the LoadStart helpers.
        registry.register("onloadstart", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addLoadStartListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeLoadStartListener(obj, value);
            }
        });
        // "onmousedown" maps to "mousedown", the first of eight mouse entries, which run from
        // mousedown to mousewheel.
        registry.register("onmousedown", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addMouseDownListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeMouseDownListener(obj, value);
            }
        });
        // "onmouseenter" maps to "mouseenter", which is separate from "mouseover" further down.
        registry.register("onmouseenter", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addMouseEnterListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeMouseEnterListener(obj, value);
            }
        });
        // "onmouseleave" maps to "mouseleave", which is separate from "mouseout" further down.
        registry.register("onmouseleave", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addMouseLeaveListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeMouseLeaveListener(obj, value);
            }
        });
        // "onmousemove" maps to "mousemove" through addMouseMoveListener and
        // removeMouseMoveListener.
        registry.register("onmousemove", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addMouseMoveListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeMouseMoveListener(obj, value);
            }
        });
        // "onmouseout" maps to "mouseout" through its own pair of helpers.
        registry.register("onmouseout", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addMouseOutListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeMouseOutListener(obj, value);
            }
        });
        // "onmouseover" maps to "mouseover" through its own pair of helpers.
        registry.register("onmouseover", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addMouseOverListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeMouseOverListener(obj, value);
            }
        });
        // "onmouseup" maps to "mouseup", the counterpart of the "mousedown" entry.
        registry.register("onmouseup", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addMouseUpListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeMouseUpListener(obj, value);
            }
        });
        // "onmousewheel" maps to "mousewheel"; this is the only wheel-related name registered by
        // this binding.
        registry.register("onmousewheel", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addMouseWheelListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeMouseWheelListener(obj, value);
            }
        });
        // "onpause" maps to "pause" through addPauseListener and removePauseListener.
        registry.register("onpause", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addPauseListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removePauseListener(obj, value);
            }
        });
        // "onplay" maps to "play", which is distinct from the "playing" entry that follows.
        registry.register("onplay", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addPlayListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removePlayListener(obj, value);
            }
        });
        // "onplaying" maps to "playing" through its own helper pair.
        registry.register("onplaying", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addPlayingListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removePlayingListener(obj, value);
            }
        });
        // "onprogress" maps to "progress" through the Progress helpers.
        registry.register("onprogress", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addProgressListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeProgressListener(obj, value);
            }
        });
        // "onratechange" maps to "ratechange" through the RateChange helpers.
        registry.register("onratechange", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addRateChangeListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeRateChangeListener(obj, value);
            }
        });
        // "onreset" maps to "reset" through the Reset helpers.
        registry.register("onreset", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addResetListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeResetListener(obj, value);
            }
        });
        // "onresize" maps to "resize"; the listener is attached to the element passed to the
        // adapter, not to the document.
        registry.register("onresize", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addResizeListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeResizeListener(obj, value);
            }
        });
        // "onscroll" maps to "scroll"; like resize, it is attached to the element itself.
        registry.register("onscroll", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addScrollListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeScrollListener(obj, value);
            }
        });
        // "onseeked" maps to "seeked", which is distinct from the "seeking" entry that follows.
        registry.register("onseeked", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addSeekedListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeSeekedListener(obj, value);
            }
        });
        // "onseeking" maps to "seeking" through its own helper pair.
        registry.register("onseeking", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addSeekingListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeSeekingListener(obj, value);
            }
        });
        // "onselect" maps to "select" through addSelectListener and removeSelectListener.
        registry.register("onselect", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addSelectListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeSelectListener(obj, value);
            }
        });
        // "onshow" maps to "show" through the Show helpers.
        registry.register("onshow", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addShowListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeShowListener(obj, value);
            }
        });
        // "onstalled" maps to "stalled" through the Stalled helpers.
        registry.register("onstalled", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addStalledListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeStalledListener(obj, value);
            }
        });
        // "onsubmit" maps to "submit" and is registered on the element, whatever its tag is.
        registry.register("onsubmit", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addSubmitListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeSubmitListener(obj, value);
            }
        });
        // "onsuspend" maps to "suspend" through the Suspend helpers.
        registry.register("onsuspend", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addSuspendListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeSuspendListener(obj, value);
            }
        });
        // "ontimeupdate" maps to "timeupdate" through the TimeUpdate helpers.
        registry.register("ontimeupdate", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addTimeUpdateListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeTimeUpdateListener(obj, value);
            }
        });
        // "ontoggle" maps to "toggle" through the Toggle helpers.
        registry.register("ontoggle", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addToggleListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeToggleListener(obj, value);
            }
        });
        // "onvolumechange" maps to "volumechange" through the VolumeChange helpers.
        registry.register("onvolumechange", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addVolumeChangeListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeVolumeChangeListener(obj, value);
            }
        });
        // "onwaiting" maps to "waiting" and is the last event entry before the attribute
        // properties.
        registry.register("onwaiting", new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                addWaitingListener(obj, value);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                removeWaitingListener(obj, value);
            }
        });
        // The id entry is the first one to supply a getter: reading goes through getId and writing
        // through setId, and both convert between String and ScriptValue.
        registry.register("id", 3, new PropertyGetter<HTMLElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLElement obj) {
                return getId(obj);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                setId(obj, value);
            }
        });
        // "title" follows the same String round trip as id, through getTitle and setTitle.
        registry.register("title", 3, new PropertyGetter<HTMLElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLElement obj) {
                return getTitle(obj);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                setTitle(obj, value);
            }
        });
        // "lang" is registered with the same number and the same getter and setter shape as id and
        // title.
        registry.register("lang", 3, new PropertyGetter<HTMLElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLElement obj) {
                return getLang(obj);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                setLang(obj, value);
            }
        });
        // "dir" is stored as whatever String the converter returns; no value is checked against a
        // list here.
        registry.register("dir", 3, new PropertyGetter<HTMLElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLElement obj) {
                return getDir(obj);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                setDir(obj, value);
            }
        });
        // The script name "className" reaches the element through getClassName_Rename_Namesake and
        // setClassName_Rename_Namesake.
        registry.register("className", 3, new PropertyGetter<HTMLElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLElement obj) {
                return getClassName(obj);
            }
        }, new PropertySetter<HTMLElement, ScriptValue>() {
            @Override
            public void set(HTMLElement obj, ScriptValue value) {
                setClassName(obj, value);
            }
        });
        // Style passes 1 where the five string entries pass 3, and it passes null as the setter,
        // so this binding provides no write path for "style".
        registry.register("style", 1, new PropertyGetter<HTMLElement, ScriptValue>() {
            @Override
            public ScriptValue get(HTMLElement obj) {
                return getStyle(obj);
            }
        }, null);
    }

    /**
     * Reads the id through getId_Rename_Namesake and wraps it. The cast to Object has no runtime
     * effect; it only decides which wrapValue overload the compiler binds.
     */
    private ScriptValue getId(HTMLElement obj) {
        return wrapValue((Object) obj.getId_Rename_Namesake());
    }

    /**
     * Calls getValue on the ScriptValue directly, so value must be non-null. The raw value is
     * converted with ValueConverter toward String and then cast; a converter result that is not a
     * String throws ClassCastException.
     */
    private void setId(HTMLElement obj, ScriptValue value) {
        obj.setId_Rename_Namesake((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    /**
     * Returns the element's title wrapped through the Object overload of wrapValue, the same way
     * getId does.
     */
    private ScriptValue getTitle(HTMLElement obj) {
        return wrapValue((Object) obj.getTitle());
    }

    /**
     * Converts the script value to String in the same way as setId before storing it with
     * setTitle, so a non-String script value such as a number is turned into a String first.
     */
    private void setTitle(HTMLElement obj, ScriptValue value) {
        obj.setTitle((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    /**
     * Wraps the result of getLang; what the element returns when no language was set is decided by
     * HTMLElement.
     */
    private ScriptValue getLang(HTMLElement obj) {
        return wrapValue((Object) obj.getLang());
    }

    /**
     * Converts and casts the raw script value to String, then stores it with setLang; a null
     * ScriptValue fails at getValue.
     */
    private void setLang(HTMLElement obj, ScriptValue value) {
        obj.setLang((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    /**
     * Wraps the direction string returned by getDir for script.
     */
    private ScriptValue getDir(HTMLElement obj) {
        return wrapValue((Object) obj.getDir());
    }

    /**
     * Stores the converted String through setDir, with the same preconditions as the other string
     * setters.
     */
    private void setDir(HTMLElement obj, ScriptValue value) {
        obj.setDir((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    /**
     * Reads through the namesake-suffixed accessor, so the script-facing name "className" and the
     * Java method name do not match.
     */
    private ScriptValue getClassName(HTMLElement obj) {
        return wrapValue((Object) obj.getClassName_Rename_Namesake());
    }

    /**
     * Converts the value to String and writes it through setClassName_Rename_Namesake.
     */
    private void setClassName(HTMLElement obj, ScriptValue value) {
        obj.setClassName_Rename_Namesake((String) ValueConverter.convert(value.getValue(), TypeHelper.typeOf(String.class)));
    }

    /**
     * Passes getStyle's result through TypeHelper.cast to DOMObject, and returns null to script
     * when that yields null. Otherwise the style is wrapped with the current HtmlContext, so
     * script receives an object rather than a plain value.
     */
    private ScriptValue getStyle(HTMLElement element) {
        DOMObject style = TypeHelper.cast(element.getStyle(), DOMObject.class);
        return style != null ? ObjectWrapper.wrap(style, getHtmlContext()).toScriptValue() : null;
    }

    /**
     * Looks up the active document each time it runs, casts its implementation to
     * EventListenerFactory, and adds the created listener under "abort". An implementation that is
     * not a factory throws ClassCastException here.
     */
    private void addAbortListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("abort", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Builds a fresh listener from the same element and handler instead of reusing the one created
     * in addAbortListener, then asks the element to remove it from "abort".
     */
    private void removeAbortListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("abort", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Requires an active document; if getActiveDocument returned null, the chained
     * getImplementation call would throw NullPointerException before anything is added for "blur".
     */
    private void addBlurListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("blur", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * This class keeps no record of the listeners it adds, so removal for "blur" creates its
     * listener again from obj and handler.
     */
    private void removeBlurListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("blur", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * The factory comes from whichever document is active at this call. If the active document
     * changed since the binding was created, the new one supplies the "cancel" listener.
     */
    private void addCancelListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("cancel", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Mirrors addCancelListener exactly, except that it calls removeEventListener.
     */
    private void removeCancelListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("cancel", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a factory-built listener to obj for "canplay"; obj is passed both as the target and as
     * an argument to createListener.
     */
    private void addCanPlayListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("canplay", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes a listener for "canplay" that was built from the same two arguments the add path
     * used.
     */
    private void removeCanPlayListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("canplay", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * The event name is the literal "canplaythrough"; renaming it here without changing the
     * registration would break the link between property and event.
     */
    private void addCanPlayThroughListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("canplaythrough", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "canplaythrough" using a listener newly created by the active document's
     * factory.
     */
    private void removeCanPlayThroughListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("canplaythrough", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "change" listener; every call creates a new listener object, even when the same
     * handler is assigned twice.
     */
    private void addChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("change", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Creates a listener again for "change" and passes it to removeEventListener on the same
     * element.
     */
    private void removeChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("change", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "click" listener built by the factory from the element and the script handler.
     */
    private void addClickListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("click", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * The cast to EventListenerFactory is repeated on every call because no factory is cached in
     * this class.
     */
    private void removeClickListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("click", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a listener for "cuechange" through the same factory chain as the other events.
     */
    private void addCueChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("cuechange", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "cuechange" with a listener built from the same element and handler that were
     * given to the add path.
     */
    private void removeCueChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("cuechange", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a listener under "dblclick"; the string must match what the dispatch side uses, because
     * the name is not checked here.
     */
    private void addDblClickListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("dblclick", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "dblclick" after building a new listener from obj and handler.
     */
    private void removeDblClickListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("dblclick", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "durationchange" listener; the handler's ScriptValue goes to createListener as it is.
     */
    private void addDurationChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("durationchange", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "durationchange" by the same lookup, cast and create steps as the add path.
     */
    private void removeDurationChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("durationchange", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds an "emptied" listener obtained from the active document's EventListenerFactory.
     */
    private void addEmptiedListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("emptied", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "emptied" using a newly created listener for the same element and handler.
     */
    private void removeEmptiedListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("emptied", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds an "ended" listener; with no active document, this call throws NullPointerException
     * instead of adding anything.
     */
    private void addEndedListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("ended", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "ended" through a listener created afresh from obj and handler.
     */
    private void removeEndedListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("ended", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds an "error" listener in the same way as every other event, with no extra handling in
     * this class.
     */
    private void addErrorListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("error", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "error" after creating a matching listener from the same element and handler.
     */
    private void removeErrorListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("error", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "focus" listener, the counterpart of addBlurListener.
     */
    private void addFocusListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("focus", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "focus" through a newly built listener.
     */
    private void removeFocusListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("focus", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds an "input" listener created by the document's factory for this element.
     */
    private void addInputListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("input", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "input" by recreating the listener from obj and handler.
     */
    private void removeInputListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("input", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds an "invalid" listener; the cast to EventListenerFactory must succeed first, or nothing
     * is added.
     */
    private void addInvalidListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("invalid", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "invalid" with a listener created again for the same element and handler.
     */
    private void removeInvalidListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("invalid", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "keydown" listener built from the element and the handler.
     */
    private void addKeyDownListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("keydown", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "keydown" after obtaining a fresh listener from the factory.
     */
    private void removeKeyDownListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("keydown", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "keypress" listener through the active document's factory.
     */
    private void addKeyPressListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("keypress", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "keypress" with a listener recreated from the same two arguments.
     */
    private void removeKeyPressListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("keypress", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "keyup" listener built by the factory for this element.
     */
    private void addKeyUpListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("keyup", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "keyup" through the same lookup and create steps.
     */
    private void removeKeyUpListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("keyup", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "load" listener to obj, not to the document whose factory creates it.
     */
    private void addLoadListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("load", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "load" with a listener newly created for obj and handler.
     */
    private void removeLoadListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("load", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "loadeddata" listener built by the factory.
     */
    private void addLoadedDataListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("loadeddata", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "loadeddata" through a recreated listener.
     */
    private void removeLoadedDataListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("loadeddata", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "loadedmetadata" listener; the event string is all lowercase, unlike the helper's
     * name.
     */
    private void addLoadedMetadataListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("loadedmetadata", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "loadedmetadata" with a freshly built listener.
     */
    private void removeLoadedMetadataListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("loadedmetadata", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "loadstart" listener created from obj and handler.
     */
    private void addLoadStartListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("loadstart", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "loadstart" through a new listener from the factory.
     */
    private void removeLoadStartListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("loadstart", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "mousedown" listener built by the active document's factory.
     */
    private void addMouseDownListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("mousedown", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "mousedown" with a listener recreated for the same pair.
     */
    private void removeMouseDownListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("mousedown", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "mouseenter" listener; it is kept apart from "mouseover" by its distinct event
     * string.
     */
    private void addMouseEnterListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("mouseenter", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "mouseenter" through a newly created listener.
     */
    private void removeMouseEnterListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("mouseenter", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "mouseleave" listener built from the element and the handler.
     */
    private void addMouseLeaveListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("mouseleave", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "mouseleave" after recreating the listener.
     */
    private void removeMouseLeaveListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("mouseleave", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "mousemove" listener through the factory chain.
     */
    private void addMouseMoveListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("mousemove", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "mousemove" with a fresh listener for obj and handler.
     */
    private void removeMouseMoveListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("mousemove", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "mouseout" listener created by the active document's factory.
     */
    private void addMouseOutListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("mouseout", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "mouseout" through a recreated listener.
     */
    private void removeMouseOutListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("mouseout", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "mouseover" listener built for this element.
     */
    private void addMouseOverListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("mouseover", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "mouseover" with a listener newly created from the same arguments.
     */
    private void removeMouseOverListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("mouseover", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "mouseup" listener, the counterpart of the mousedown helper.
     */
    private void addMouseUpListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("mouseup", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "mouseup" after building a new listener.
     */
    private void removeMouseUpListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("mouseup", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "mousewheel" listener under that exact string, the only wheel event this binding
     * handles.
     */
    private void addMouseWheelListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("mousewheel", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "mousewheel" through a recreated listener.
     */
    private void removeMouseWheelListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("mousewheel", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "pause" listener built by the factory from obj and handler.
     */
    private void addPauseListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("pause", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "pause" with a freshly created listener.
     */
    private void removePauseListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("pause", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "play" listener; "playing" goes through separate helpers below.
     */
    private void addPlayListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("play", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "play" through a listener built again from the same pair.
     */
    private void removePlayListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("play", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "playing" listener created by the document's factory.
     */
    private void addPlayingListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("playing", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "playing" with a new listener for obj and handler.
     */
    private void removePlayingListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("playing", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "progress" listener through the factory chain.
     */
    private void addProgressListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("progress", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "progress" after recreating the listener.
     */
    private void removeProgressListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("progress", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "ratechange" listener built for this element.
     */
    private void addRateChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("ratechange", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "ratechange" with a freshly built listener.
     */
    private void removeRateChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("ratechange", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "reset" listener obtained from the active document's EventListenerFactory.
     */
    private void addResetListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("reset", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "reset" through a recreated listener.
     */
    private void removeResetListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("reset", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "resize" listener directly on obj.
     */
    private void addResizeListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("resize", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "resize" with a new listener built from obj and handler.
     */
    private void removeResizeListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("resize", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "scroll" listener directly on obj through the factory.
     */
    private void addScrollListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("scroll", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "scroll" after building a matching listener again.
     */
    private void removeScrollListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("scroll", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "seeked" listener, which is distinct from "seeking".
     */
    private void addSeekedListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("seeked", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "seeked" with a freshly created listener.
     */
    private void removeSeekedListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("seeked", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "seeking" listener built by the factory.
     */
    private void addSeekingListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("seeking", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "seeking" through a recreated listener.
     */
    private void removeSeekingListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("seeking", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "select" listener created from the element and the handler.
     */
    private void addSelectListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("select", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "select" with a new listener from the factory.
     */
    private void removeSelectListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("select", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "show" listener through the same lookup and cast chain.
     */
    private void addShowListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("show", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "show" after recreating the listener for obj and handler.
     */
    private void removeShowListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("show", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "stalled" listener built by the active document's factory.
     */
    private void addStalledListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("stalled", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "stalled" with a freshly built listener.
     */
    private void removeStalledListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("stalled", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "submit" listener on obj, whatever its tag.
     */
    private void addSubmitListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("submit", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "submit" through a listener created again from the same pair.
     */
    private void removeSubmitListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("submit", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "suspend" listener through the factory chain.
     */
    private void addSuspendListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("suspend", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "suspend" with a recreated listener.
     */
    private void removeSuspendListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("suspend", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "timeupdate" listener built from obj and handler.
     */
    private void addTimeUpdateListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("timeupdate", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "timeupdate" through a newly created listener.
     */
    private void removeTimeUpdateListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("timeupdate", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "toggle" listener obtained from the document's factory.
     */
    private void addToggleListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("toggle", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "toggle" after rebuilding the listener.
     */
    private void removeToggleListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("toggle", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "volumechange" listener for this element.
     */
    private void addVolumeChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("volumechange", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "volumechange" with a freshly created listener.
     */
    private void removeVolumeChangeListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("volumechange", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Adds a "waiting" listener, the last of the event helpers, built the same way as the rest.
     */
    private void addWaitingListener(HTMLElement obj, ScriptValue handler) {
        obj.addEventListener("waiting", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }

    /**
     * Removes from "waiting" by recreating the listener from obj and handler and passing it to
     * removeEventListener.
     */
    private void removeWaitingListener(HTMLElement obj, ScriptValue handler) {
        obj.removeEventListener("waiting", ((EventListenerFactory) getHtmlContext().getActiveDocument().getImplementation()).createListener(obj, handler));
    }
}
