/*
 * Exposes a DefaultWindow to the script engine as the Window interface, with EventTarget named as
 * its parent interface. registerMembers fills a PropertyRegistry with 62 event handler entries, 10
 * properties and 8 callable members. Each entry is an anonymous callback that forwards to a
 * private helper of this class. Event helpers turn a script value into a listener through the
 * active document's implementation, cast to EventListenerFactory, and add it to or remove it from
 * the window under an event type string. Object-valued getters wrap DOMObject results with
 * ObjectWrapper in the binding's context, scalar results go through wrapValue, and call arguments
 * arrive as ScriptValue arrays read by position.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.services.EventListenerFactory;
import com.aspose.python.pdf.internal.html.window.DefaultWindow;
import com.aspose.python.pdf.internal.html.window.IWindow;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.script.ScriptValue;
import com.aspose.python.pdf.internal.wrappers.ObjectWrapper;

/**
 * Script binding that exposes the window's event handlers, properties and methods.
 */
public class WindowBinding extends ElementBinding2<DefaultWindow> {
    /**
     * Hands the HTML context to ElementBinding2. The helpers below later reach a context through
     * getContext(), both to wrap returned DOM objects and to find the active document whose
     * implementation builds listeners.
     */
    public WindowBinding(HtmlContext context) {
        super(context);
    }

    /**
     * Constant name this binding reports for itself. It is returned unchanged on every call and
     * does not depend on any window instance.
     */
    @Override
    public String getInterfaceName() {
        return "Window";
    }

    /**
     * EventTarget is given as the parent interface name. That fits the rest of this class, where
     * every handler helper works through the window's own addEventListener and
     * removeEventListener.
     */
    @Override
    public String getParentInterfaceName() {
        return "EventTarget";
    }

    /**
     * Populates the registry in one pass with four kinds of entry. Event handlers use
     * registerEvent with an add setter and a remove setter. Properties use registerProperty with a
     * getter and an optional setter, which is null when absent. Void calls use registerAction, and
     * value-returning calls use registerFunction. Every callback body is a single forward through
     * WindowBinding.this to a private method, so behaviour is changed by editing the helper, not
     * the anonymous class.
     */
    @Override
    protected void registerMembers(PropertyRegistry registry) {
        // The onabort entry pairs addAbortListener, passed first, with removeAbortListener, passed
        // second. Both helpers use the event type abort, which is the property name without its on
        // prefix. Every registerEvent entry below keeps this same order and naming rule.
        registry.registerEvent("onabort", new PropertySetter<DefaultWindow, ScriptValue>() {
            // Add callback: obj is the DefaultWindow the handler belongs to and value is the
            // script handler exactly as received, with no conversion at this level.
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                // WindowBinding.this is needed because a plain this inside the anonymous
                // PropertySetter would refer to the setter itself, which has no addAbortListener.
                // The language lets the inner class call the enclosing class's private methods
                // this way.
                WindowBinding.this.addAbortListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            // Remove callback, passed as the second setter. It has the same signature as the add
            // callback, so the registry can hand either one the same window and value.
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeAbortListener(obj, value);
            }
        });
        // onblur maps to the event type blur. Like every entry here, the window is typed as
        // DefaultWindow, so this handler cannot be bound through a plain IWindow.
        registry.registerEvent("onblur", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addBlurListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeBlurListener(obj, value);
            }
        });
        registry.registerEvent("oncancel", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addCancelListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeCancelListener(obj, value);
            }
        });
        // oncanplay and the next entry, oncanplaythrough, are separate registrations with distinct
        // type strings, canplay and canplaythrough. Renaming one does not affect the other.
        registry.registerEvent("oncanplay", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addCanPlayListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeCanPlayListener(obj, value);
            }
        });
        registry.registerEvent("oncanplaythrough", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addCanPlayThroughListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeCanPlayThroughListener(obj, value);
            }
        });
        registry.registerEvent("onchange", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addChangeListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeChangeListener(obj, value);
            }
        });
        // onclick forwards to addClickListener and removeClickListener. The listener is attached
        // to the window object itself, not to any element.
        registry.registerEvent("onclick", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addClickListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeClickListener(obj, value);
            }
        });
        registry.registerEvent("oncuechange", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addCueChangeListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeCueChangeListener(obj, value);
            }
        });
        // ondblclick maps to the type string dblclick, again the property name minus on. This
        // string must match the one used in addDblClickListener and removeDblClickListener, or the
        // added and removed listeners sit under different types.
        registry.registerEvent("ondblclick", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addDblClickListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeDblClickListener(obj, value);
            }
        });
        registry.registerEvent("ondurationchange", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addDurationChangeListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeDurationChangeListener(obj, value);
            }
        });
        registry.registerEvent("onemptied", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addEmptiedListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeEmptiedListener(obj, value);
            }
        });
        registry.registerEvent("onended", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addEndedListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeEndedListener(obj, value);
            }
        });
        // onerror is handled exactly like the other handler properties. The helpers build a plain
        // listener from the script value, with nothing specific to error events.
        registry.registerEvent("onerror", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addErrorListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeErrorListener(obj, value);
            }
        });
        registry.registerEvent("onfocus", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addFocusListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeFocusListener(obj, value);
            }
        });
        registry.registerEvent("oninput", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addInputListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeInputListener(obj, value);
            }
        });
        registry.registerEvent("oninvalid", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addInvalidListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeInvalidListener(obj, value);
            }
        });
        registry.registerEvent("onkeydown", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addKeyDownListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeKeyDownListener(obj, value);
            }
        });
        registry.registerEvent("onkeypress", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addKeyPressListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeKeyPressListener(obj, value);
            }
        });
        registry.registerEvent("onkeyup", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addKeyUpListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeKeyUpListener(obj, value);
            }
        });
        // onload follows the same pattern. The type string passed to the window is load, as set in
        // addLoadListener.
        registry.registerEvent("onload", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addLoadListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeLoadListener(obj, value);
            }
        });
        registry.registerEvent("onloadeddata", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addLoadedDataListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeLoadedDataListener(obj, value);
            }
        });
        // onloadedmetadata and the earlier onloadeddata map to loadedmetadata and loadeddata
        // respectively. The names differ only in their middle part, so their helpers are easy to
        // confuse when editing.
        registry.registerEvent("onloadedmetadata", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addLoadedMetadataListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeLoadedMetadataListener(obj, value);
            }
        });
        registry.registerEvent("onloadstart", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addLoadStartListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeLoadStartListener(obj, value);
            }
        });
        registry.registerEvent("onmousedown", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addMouseDownListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeMouseDownListener(obj, value);
            }
        });
        // onmouseenter and onmouseleave are registered as separate pairs right next to each other.
        // Each pair has its own add and remove helpers.
        registry.registerEvent("onmouseenter", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addMouseEnterListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeMouseEnterListener(obj, value);
            }
        });
        registry.registerEvent("onmouseleave", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addMouseLeaveListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeMouseLeaveListener(obj, value);
            }
        });
        registry.registerEvent("onmousemove", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addMouseMoveListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeMouseMoveListener(obj, value);
            }
        });
        registry.registerEvent("onmouseout", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addMouseOutListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeMouseOutListener(obj, value);
            }
        });
        registry.registerEvent("onmouseover", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addMouseOverListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeMouseOverListener(obj, value);
            }
        });
        registry.registerEvent("onmouseup", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addMouseUpListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeMouseUpListener(obj, value);
            }
        });
        // onmousewheel maps to the type string mousewheel, handled exactly like the other mouse
        // entries above it.
        registry.registerEvent("onmousewheel", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addMouseWheelListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeMouseWheelListener(obj, value);
            }
        });
        registry.registerEvent("onpause", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addPauseListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removePauseListener(obj, value);
            }
        });
        registry.registerEvent("onplay", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addPlayListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removePlayListener(obj, value);
            }
        });
        registry.registerEvent("onplaying", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addPlayingListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removePlayingListener(obj, value);
            }
        });
        registry.registerEvent("onprogress", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addProgressListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeProgressListener(obj, value);
            }
        });
        registry.registerEvent("onratechange", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addRateChangeListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeRateChangeListener(obj, value);
            }
        });
        registry.registerEvent("onreset", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addResetListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeResetListener(obj, value);
            }
        });
        // onresize and onscroll follow the same add and remove pattern as the other handlers, on
        // the same DefaultWindow-typed callbacks.
        registry.registerEvent("onresize", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addResizeListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeResizeListener(obj, value);
            }
        });
        registry.registerEvent("onscroll", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addScrollListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeScrollListener(obj, value);
            }
        });
        registry.registerEvent("onseeked", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addSeekedListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeSeekedListener(obj, value);
            }
        });
        registry.registerEvent("onseeking", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addSeekingListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeSeekingListener(obj, value);
            }
        });
        registry.registerEvent("onselect", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addSelectListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeSelectListener(obj, value);
            }
        });
        registry.registerEvent("onshow", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addShowListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeShowListener(obj, value);
            }
        });
        registry.registerEvent("onstalled", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addStalledListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeStalledListener(obj, value);
            }
        });
        registry.registerEvent("onsubmit", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addSubmitListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeSubmitListener(obj, value);
            }
        });
        registry.registerEvent("onsuspend", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addSuspendListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeSuspendListener(obj, value);
            }
        });
        registry.registerEvent("ontimeupdate", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addTimeUpdateListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeTimeUpdateListener(obj, value);
            }
        });
        registry.registerEvent("ontoggle", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addToggleListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeToggleListener(obj, value);
            }
        });
        registry.registerEvent("onvolumechange", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addVolumeChangeListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeVolumeChangeListener(obj, value);
            }
        });
        registry.registerEvent("onwaiting", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addWaitingListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeWaitingListener(obj, value);
            }
        });
        // The last twelve registerEvent entries run from onafterprint to onunload. Their helpers
        // are built exactly like the earlier ones, differing only in the type string.
        registry.registerEvent("onafterprint", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addAfterPrintListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeAfterPrintListener(obj, value);
            }
        });
        registry.registerEvent("onbeforeprint", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addBeforePrintListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeBeforePrintListener(obj, value);
            }
        });
        registry.registerEvent("onbeforeunload", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addBeforeUnloadListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeBeforeUnloadListener(obj, value);
            }
        });
        registry.registerEvent("onhashchange", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addHashChangeListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeHashChangeListener(obj, value);
            }
        });
        // onmessage maps to message. Its helpers receive only the window and the handler value,
        // the same as every other event pair.
        registry.registerEvent("onmessage", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addMessageListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeMessageListener(obj, value);
            }
        });
        registry.registerEvent("onoffline", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addOfflineListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeOfflineListener(obj, value);
            }
        });
        registry.registerEvent("ononline", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addOnlineListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeOnlineListener(obj, value);
            }
        });
        registry.registerEvent("onpagehide", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addPageHideListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removePageHideListener(obj, value);
            }
        });
        registry.registerEvent("onpageshow", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addPageShowListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removePageShowListener(obj, value);
            }
        });
        registry.registerEvent("onpopstate", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addPopStateListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removePopStateListener(obj, value);
            }
        });
        registry.registerEvent("onstorage", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addStorageListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeStorageListener(obj, value);
            }
        });
        // onunload is the final event registration. After it, the method switches from
        // registerEvent to registerProperty.
        registry.registerEvent("onunload", new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.addUnloadListener(obj, value);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.removeUnloadListener(obj, value);
            }
        });
        // The window property is read-only here, since its setter slot is null. Its getter is
        // typed on IWindow rather than DefaultWindow, as is defaultView's, so it reads through the
        // interface's getWindow.
        registry.registerProperty("window", 1, new PropertyGetter<IWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(IWindow obj) {
                return WindowBinding.this.getWindow(obj);
            }
        }, null);
        // self forwards to getSelf on the DefaultWindow-typed path. It is a separate registration
        // from window, so each getter returns whatever its own window method yields.
        registry.registerProperty("self", 1, new PropertyGetter<DefaultWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj) {
                return WindowBinding.this.getSelf(obj);
            }
        }, null);
        // The document property is read-only because of the null last argument. Its getter wraps
        // window.getDocument(), not the context's active document used by the listener helpers.
        registry.registerProperty("document", 1, new PropertyGetter<DefaultWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj) {
                return WindowBinding.this.getDocument(obj);
            }
        }, null);
        // name is the only property registered with a setter. It is also the only one passed 3
        // rather than 1 as the second argument to registerProperty.
        registry.registerProperty("name", 3, new PropertyGetter<DefaultWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj) {
                return WindowBinding.this.getName(obj);
            }
        }, new PropertySetter<DefaultWindow, ScriptValue>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue value) {
                WindowBinding.this.setName(obj, value);
            }
        });
        // location is exposed only through a getter. The object comes from window.getLocation and
        // reaches script only if it is a DOMObject.
        registry.registerProperty("location", 1, new PropertyGetter<DefaultWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj) {
                return WindowBinding.this.getLocation(obj);
            }
        }, null);
        // top forwards to getTop and has no setter, so assignments to it find no write callback at
        // this registration.
        registry.registerProperty("top", 1, new PropertyGetter<DefaultWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj) {
                return WindowBinding.this.getTop(obj);
            }
        }, null);
        // opener is read-only. When its safeCast yields null, script receives null rather than a
        // wrapper.
        registry.registerProperty("opener", 1, new PropertyGetter<DefaultWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj) {
                return WindowBinding.this.getOpener(obj);
            }
        }, null);
        // parent is read through getParent and wrapped like the other window-valued properties.
        registry.registerProperty("parent", 1, new PropertyGetter<DefaultWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj) {
                return WindowBinding.this.getParent(obj);
            }
        }, null);
        // frameElement has a getter only. Its result, like every object getter's, must be a
        // DOMObject to be wrapped.
        registry.registerProperty("frameElement", 1, new PropertyGetter<DefaultWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj) {
                return WindowBinding.this.getFrameElement(obj);
            }
        }, null);
        // defaultView is the second getter typed on IWindow, paired with the window property at
        // the top of this group.
        registry.registerProperty("defaultView", 1, new PropertyGetter<IWindow, ScriptValue>() {
            @Override
            public ScriptValue invoke(IWindow obj) {
                return WindowBinding.this.getDefaultView(obj);
            }
        }, null);
        // alert is registered as an action. The PropertySetter receives the whole argument array
        // and returns nothing to script.
        registry.registerAction("alert", new PropertySetter<DefaultWindow, ScriptValue[]>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue[] values) {
                WindowBinding.this.alert(obj, values);
            }
        });
        // confirm is registered as a function, so its BinaryCallback returns a ScriptValue. Here
        // that is the wrapped boolean answer.
        registry.registerFunction("confirm", new BinaryCallback<DefaultWindow, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj, ScriptValue[] values) {
                return WindowBinding.this.confirm(obj, values);
            }
        });
        // prompt returns the wrapped string from window.prompt. The helper reads two arguments by
        // position.
        registry.registerFunction("prompt", new BinaryCallback<DefaultWindow, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj, ScriptValue[] values) {
                return WindowBinding.this.prompt(obj, values);
            }
        });
        // setTimeout returns the wrapped timer id from the window. Script passes that id back to
        // clearTimeout.
        registry.registerFunction("setTimeout", new BinaryCallback<DefaultWindow, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj, ScriptValue[] values) {
                return WindowBinding.this.setTimeout(obj, values);
            }
        });
        // clearTimeout is an action, so it returns nothing. The id is taken from the first element
        // of the argument array.
        registry.registerAction("clearTimeout", new PropertySetter<DefaultWindow, ScriptValue[]>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue[] values) {
                WindowBinding.this.clearTimeout(obj, values);
            }
        });
        // setInterval mirrors setTimeout in argument handling and return value, but calls
        // window.setInterval.
        registry.registerFunction("setInterval", new BinaryCallback<DefaultWindow, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj, ScriptValue[] values) {
                return WindowBinding.this.setInterval(obj, values);
            }
        });
        // clearInterval is an action whose only input is the id in values[0], converted to int by
        // the helper.
        registry.registerAction("clearInterval", new PropertySetter<DefaultWindow, ScriptValue[]>() {
            @Override
            public void invoke(DefaultWindow obj, ScriptValue[] values) {
                WindowBinding.this.clearInterval(obj, values);
            }
        });
        // getComputedStyle is the last registration. It returns a wrapped style object, or null
        // when the window's result is not a DOMObject.
        registry.registerFunction("getComputedStyle", new BinaryCallback<DefaultWindow, ScriptValue[], ScriptValue>() {
            @Override
            public ScriptValue invoke(DefaultWindow obj, ScriptValue[] values) {
                return WindowBinding.this.getComputedStyle(obj, values);
            }
        });
    }

    /**
     * Reads IWindow.getWindow and exposes it only when it is a DOMObject. safeCast's result is
     * checked for null, and a null result makes the getter return Java null rather than a wrapper.
     * A DOMObject is wrapped by ObjectWrapper.wrap with the binding's context and returned as that
     * wrapper's ScriptValue.
     */
    private ScriptValue getWindow(IWindow window) {
        // safeCast stands between the window API and ObjectWrapper.wrap. Only values that pass it
        // as DOMObject are ever given to the wrapper.
        DOMObject obj = TypeHelper.safeCast(window.getWindow(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }

    /**
     * Uses the same wrap-or-null path as getWindow, but is typed on DefaultWindow and reads
     * getSelf. Since self and window use separate getters, a change to one does not alter the
     * other.
     */
    private ScriptValue getSelf(DefaultWindow window) {
        DOMObject obj = TypeHelper.safeCast(window.getSelf(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }

    /**
     * The document here comes from window.getDocument(). The listener helpers below instead call
     * getContext().getActiveDocument(); the two lookups are independent in this class.
     */
    private ScriptValue getDocument(DefaultWindow window) {
        DOMObject obj = TypeHelper.safeCast(window.getDocument(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }

    /**
     * A name is a plain value, not a DOM object, so it goes through the inherited wrapValue
     * instead of ObjectWrapper. The (Object) cast fixes the argument's static type to Object for
     * overload resolution.
     */
    private ScriptValue getName(DefaultWindow window) {
        return wrapValue((Object) window.getName());
    }

    /**
     * Takes the raw value with getValue() and converts it to the String type through
     * ValueConverter.changeType before the cast. The stored name is therefore whatever changeType
     * produces for String, not the script value unchanged. value must be non-null, since
     * getValue() is called on it directly.
     */
    private void setName(DefaultWindow window, ScriptValue value) {
        window.setName((String) ValueConverter.changeType(value.getValue(),
                TypeHelper.toType(String.class)));
    }

    /**
     * Wraps window.getLocation() the same way as the other object getters. A result that safeCast
     * does not accept as DOMObject reaches script as null.
     */
    private ScriptValue getLocation(DefaultWindow window) {
        DOMObject obj = TypeHelper.safeCast(window.getLocation(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }

    /**
     * Wraps the object from getTop. The wrapper is made with the binding's current context on each
     * read, so nothing is cached between calls here.
     */
    private ScriptValue getTop(DefaultWindow window) {
        DOMObject obj = TypeHelper.safeCast(window.getTop(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }

    /**
     * Exposes getOpener's result. When safeCast yields null, this method returns null, which the
     * registry receives as the property's value.
     */
    private ScriptValue getOpener(DefaultWindow window) {
        DOMObject obj = TypeHelper.safeCast(window.getOpener(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }

    /**
     * Reads getParent and follows the common rule: wrap a DOMObject, otherwise return null.
     */
    private ScriptValue getParent(DefaultWindow window) {
        DOMObject obj = TypeHelper.safeCast(window.getParent(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }

    /**
     * Wraps the frame element only if it is a DOMObject. Element results go through the same
     * ObjectWrapper call as window results.
     */
    private ScriptValue getFrameElement(DefaultWindow window) {
        DOMObject obj = TypeHelper.safeCast(window.getFrameElement(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }

    /**
     * Typed on IWindow like getWindow, so it reads getDefaultView through the interface rather
     * than through DefaultWindow.
     */
    private ScriptValue getDefaultView(IWindow window) {
        DOMObject obj = TypeHelper.safeCast(window.getDefaultView(), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }

    /**
     * Looks up the active document on every call, takes its implementation, casts it to
     * EventListenerFactory and asks it for a listener built from this window and script value. The
     * result is added to the window under the type abort. The cast throws ClassCastException if
     * the implementation is not an EventListenerFactory, and the chain needs a non-null active
     * document. Every add helper below follows this exact path, with only the type string changed.
     */
    private void addAbortListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("abort",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Builds a listener through the same factory call with the same window and value, then passes
     * it to removeEventListener under abort. This class keeps nothing from the add call, so what
     * is removed is decided by the window's removeEventListener for this newly built listener.
     */
    private void removeAbortListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("abort",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Adds under blur. createListener receives only the window and the value, never the type
     * string, so the factory builds the same kind of listener for every event.
     */
    private void addBlurListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("blur",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Remove counterpart for blur. It mirrors the add helper line for line, so the two type
     * strings must be kept identical.
     */
    private void removeBlurListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("blur",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addCancelListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("cancel",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeCancelListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("cancel",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addCanPlayListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("canplay",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeCanPlayListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("canplay",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addCanPlayThroughListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("canplaythrough",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeCanPlayThroughListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("canplaythrough",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addChangeListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("change",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeChangeListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("change",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Adds under click on the window itself. The window object comes from the DefaultWindow-typed
     * callback registered for onclick.
     */
    private void addClickListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("click",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeClickListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("click",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addCueChangeListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("cuechange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeCueChangeListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("cuechange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Uses the type dblclick, matching the string in removeDblClickListener just below.
     */
    private void addDblClickListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("dblclick",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeDblClickListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("dblclick",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addDurationChangeListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("durationchange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeDurationChangeListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("durationchange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addEmptiedListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("emptied",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeEmptiedListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("emptied",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addEndedListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("ended",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeEndedListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("ended",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * The error listener is built like any other, with no extra argument. Nothing here treats
     * error events specially.
     */
    private void addErrorListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("error",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeErrorListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("error",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addFocusListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("focus",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeFocusListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("focus",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addInputListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("input",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeInputListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("input",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addInvalidListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("invalid",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeInvalidListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("invalid",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addKeyDownListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("keydown",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeKeyDownListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("keydown",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addKeyPressListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("keypress",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeKeyPressListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("keypress",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addKeyUpListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("keyup",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeKeyUpListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("keyup",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Example: a handler set through onload arrives here as value, becomes a factory listener, and
     * is added under load, which is the property name onload with its first two characters
     * removed.
     */
    private void addLoadListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("load",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Removes under load, building its listener again from the active document's factory rather
     * than reusing the one added by addLoadListener.
     */
    private void removeLoadListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("load",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addLoadedDataListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("loadeddata",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeLoadedDataListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("loadeddata",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Uses loadedmetadata; its neighbour addLoadedDataListener uses loadeddata. Each must keep its
     * own string.
     */
    private void addLoadedMetadataListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("loadedmetadata",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeLoadedMetadataListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("loadedmetadata",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addLoadStartListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("loadstart",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeLoadStartListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("loadstart",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addMouseDownListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("mousedown",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeMouseDownListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("mousedown",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Adds under mouseenter. The active document is looked up fresh on each call, so the factory
     * used depends on which document is active at that moment.
     */
    private void addMouseEnterListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("mouseenter",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeMouseEnterListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("mouseenter",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addMouseLeaveListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("mouseleave",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeMouseLeaveListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("mouseleave",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addMouseMoveListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("mousemove",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeMouseMoveListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("mousemove",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addMouseOutListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("mouseout",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeMouseOutListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("mouseout",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addMouseOverListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("mouseover",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeMouseOverListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("mouseover",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addMouseUpListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("mouseup",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeMouseUpListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("mouseup",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Adds under mousewheel, following the same factory path as the other mouse helpers.
     */
    private void addMouseWheelListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("mousewheel",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeMouseWheelListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("mousewheel",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addPauseListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("pause",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removePauseListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("pause",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addPlayListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("play",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removePlayListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("play",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addPlayingListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("playing",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removePlayingListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("playing",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addProgressListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("progress",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeProgressListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("progress",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addRateChangeListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("ratechange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeRateChangeListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("ratechange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addResetListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("reset",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeResetListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("reset",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Adds under resize. The listener is attached to the DefaultWindow passed in, not to the
     * document that supplies the factory.
     */
    private void addResizeListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("resize",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeResizeListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("resize",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addScrollListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("scroll",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeScrollListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("scroll",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addSeekedListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("seeked",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeSeekedListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("seeked",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addSeekingListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("seeking",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeSeekingListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("seeking",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Adds under select, with the same cast to EventListenerFactory; an implementation of another
     * type makes this throw before anything is added.
     */
    private void addSelectListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("select",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeSelectListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("select",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addShowListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("show",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeShowListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("show",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addStalledListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("stalled",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeStalledListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("stalled",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addSubmitListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("submit",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeSubmitListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("submit",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addSuspendListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("suspend",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeSuspendListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("suspend",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addTimeUpdateListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("timeupdate",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeTimeUpdateListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("timeupdate",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addToggleListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("toggle",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeToggleListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("toggle",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addVolumeChangeListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("volumechange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeVolumeChangeListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("volumechange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addWaitingListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("waiting",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeWaitingListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("waiting",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addAfterPrintListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("afterprint",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeAfterPrintListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("afterprint",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addBeforePrintListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("beforeprint",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeBeforePrintListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("beforeprint",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Adds under beforeunload. Nothing about the listener differs from the other types; only the
     * string changes.
     */
    private void addBeforeUnloadListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("beforeunload",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeBeforeUnloadListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("beforeunload",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addHashChangeListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("hashchange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeHashChangeListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("hashchange",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Adds under message. The script value goes to createListener unchanged.
     */
    private void addMessageListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("message",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeMessageListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("message",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addOfflineListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("offline",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeOfflineListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("offline",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addOnlineListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("online",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeOnlineListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("online",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addPageHideListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("pagehide",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removePageHideListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("pagehide",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addPageShowListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("pageshow",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removePageShowListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("pageshow",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addPopStateListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("popstate",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removePopStateListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("popstate",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void addStorageListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("storage",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    private void removeStorageListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("storage",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Last add helper. It uses unload, matching the onunload registration that ends the event
     * list.
     */
    private void addUnloadListener(DefaultWindow window, ScriptValue value) {
        window.addEventListener("unload",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Last remove helper. It builds its listener for unload the same way as addUnloadListener
     * before calling removeEventListener.
     */
    private void removeUnloadListener(DefaultWindow window, ScriptValue value) {
        window.removeEventListener("unload",
                ((EventListenerFactory) getContext().getActiveDocument().getImplementation()).createListener(window, value));
    }

    /**
     * Reads only values[0], casts its toObject() result to String and passes it to window.alert;
     * any further arguments are ignored. An empty array throws ArrayIndexOutOfBoundsException and
     * a non-String object throws ClassCastException, while a null object passes the cast as null.
     */
    private void alert(DefaultWindow window, ScriptValue[] values) {
        window.alert((String) values[0].toObject());
    }

    /**
     * The boolean answer is turned into a Boolean, boxed by TypeHelper.box and wrapped with
     * wrapValue, so script gets a wrapped boolean. As with alert, only values[0] is read, and it
     * must be a String or null.
     */
    private ScriptValue confirm(DefaultWindow window, ScriptValue[] values) {
        return wrapValue(TypeHelper.box(Boolean.valueOf(window.confirm((String) values[0].toObject()))));
    }

    /**
     * Needs at least two arguments: values[0] is the message and values[1] the default text, both
     * cast straight to String. With one argument, values[1] throws ArrayIndexOutOfBoundsException
     * while the arguments are evaluated, so prompt("Name?") never reaches window.prompt. The
     * returned String is wrapped as an Object value.
     */
    private ScriptValue prompt(DefaultWindow window, ScriptValue[] values) {
        return wrapValue((Object) window.prompt((String) values[0].toObject(), (String) values[1].toObject()));
    }

    /**
     * values[0] is passed as a plain object, so window.setTimeout decides how to treat the
     * callback. values[1] is converted with ValueConverter.changeType to int, unboxed, and used as
     * the delay. The int the window returns is boxed to Integer and wrapped, giving script the id
     * it later passes to clearTimeout. Example: setTimeout(fn, 100) passes fn's object and 100,
     * and an id n from the window comes back as a wrapped Integer n.
     */
    private ScriptValue setTimeout(DefaultWindow window, ScriptValue[] values) {
        return wrapValue(TypeHelper.box(Integer.valueOf(
                window.setTimeout(values[0].toObject(),
                        TypeHelper.unbox(
                                ValueConverter.changeType(values[1]
                                                .toObject(),
                                        TypeHelper.toType(int.class)),
                                int.class).intValue()))));
    }

    /**
     * Converts values[0] with the same changeType-to-int and unbox steps that setTimeout applies
     * to its delay. window.clearTimeout therefore always receives a primitive int, whatever
     * numeric form the script value holds, as far as changeType converts it.
     */
    private void clearTimeout(DefaultWindow window, ScriptValue[] values) {
        window.clearTimeout(
                TypeHelper.unbox(ValueConverter.changeType(values[0].toObject(),
                        TypeHelper.toType(int.class)), int.class).intValue());
    }

    /**
     * Mirrors setTimeout exactly, including the int conversion of values[1], but calls
     * window.setInterval. Its ids are given back to script for clearInterval.
     */
    private ScriptValue setInterval(DefaultWindow window, ScriptValue[] values) {
        return wrapValue(TypeHelper.box(Integer.valueOf(
                window.setInterval(values[0].toObject(),
                        TypeHelper.unbox(
                                ValueConverter.changeType(values[1]
                                                .toObject(),
                                        TypeHelper.toType(int.class)),
                                int.class).intValue()))));
    }

    /**
     * Applies the same int conversion as clearTimeout to values[0] and passes the result to
     * window.clearInterval. An empty argument array throws before the window is reached.
     */
    private void clearInterval(DefaultWindow window, ScriptValue[] values) {
        window.clearInterval(
                TypeHelper.unbox(ValueConverter.changeType(values[0].toObject(),
                        TypeHelper.toType(int.class)), int.class).intValue());
    }

    /**
     * values[0] is cast to Element and values[1] to String, with no conversion; a missing second
     * argument throws ArrayIndexOutOfBoundsException. The window's style result reaches script
     * only if safeCast accepts it as a DOMObject. Otherwise the function returns null.
     */
    private ScriptValue getComputedStyle(DefaultWindow window, ScriptValue[] values) {
        DOMObject obj = TypeHelper.safeCast(window.getComputedStyle((Element) values[0].toObject(),
                (String) values[1].toObject()), DOMObject.class);
        return obj != null ? ObjectWrapper.wrap(obj, getContext()).getScriptValue() : null;
    }
}
