/*
 * Builds user-interface DOM events from string-keyed init dictionaries. UIEventInit and
 * ModifierEventInit store each option with set_Item under its DOM name and read it back through
 * DictionaryHelper.getValueOrDefault, falling back to 0 or false for most keys when a key was
 * never set. The two-argument constructor copies view and detail out of the dictionary once, into
 * private fields that only the constructor writes, so later edits to the dictionary do not change
 * an event already built. The static factories route through createEvent, which marks the
 * dictionary trusted before constructing the event.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.collections.DictionaryHelper;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.window.IWindow;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * The UIEvent interface represents simple user interface events.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "UIEvent")
public class UIEvent extends Event {
    /**
     * The event parameters that the UIEvent() constructor accepts.
     */
    public static class UIEventInit extends EventInit {
        /**
         * Reads the "view" entry without a default value and passes it through TypeHelper.castAs
         * to IWindow; the key must match the one setView2 writes.
         */
        public IWindow getView2() {
            return TypeHelper.castAs(DictionaryHelper.getValueOrDefault(String.class,
                    Object.class, IWindow.class, this, "view"), IWindow.class);
        }

        public void setView2(IWindow value) {
            set_Item("view", value);
        }

        /**
         * A missing "detail" entry yields 0L, so a dictionary built without setDetail2 produces an
         * event whose detail is 0. The read expects a Long, which setDetail2 supplies by
         * autoboxing its long argument.
         */
        public long getDetail2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Long.class, this, "detail",
                    Long.valueOf(0L)).longValue();
        }

        /**
         * Stored under the same "detail" key that getDetail2 reads; a second call overwrites the
         * first value.
         */
        public void setDetail2(long value) {
            set_Item("detail", value);
        }

    }
    /**
     * @hidden
     */
        public class ModifierEventInit extends UIEventInit {
    
        /**
         * ModifierEventInit is a non-static inner class, so creating one needs an enclosing
         * UIEvent instance. Every getter in it reads one boolean entry named after its DOM member
         * and returns false when that entry is absent.
         */
        public boolean getCtrlKey2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this, "ctrlKey",
                    Boolean.valueOf(false)).booleanValue();
        }
    
        public void setCtrlKey2(boolean value) {
            set_Item("ctrlKey", value);
        }
    
        public boolean getShiftKey2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "shiftKey", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setShiftKey2(boolean value) {
            set_Item("shiftKey", value);
        }
    
        public boolean getAltKey2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this, "altKey",
                    Boolean.valueOf(false)).booleanValue();
        }
    
        public void setAltKey2(boolean value) {
            set_Item("altKey", value);
        }
    
        public boolean getMetaKey2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this, "metaKey",
                    Boolean.valueOf(false)).booleanValue();
        }
    
        public void setMetaKey2(boolean value) {
            set_Item("metaKey", value);
        }
    
        /**
         * These modifier entries live only in the dictionary; UIEvent's constructor copies none of
         * them into the event it builds.
         */
        public boolean getModifierAltGraph() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierAltGraph", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierAltGraph(boolean value) {
            set_Item("modifierAltGraph", value);
        }
    
        public boolean getModifierCapsLock() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierCapsLock", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierCapsLock(boolean value) {
            set_Item("modifierCapsLock", value);
        }
    
        public boolean getModifierFn() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierFn", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierFn(boolean value) {
            set_Item("modifierFn", value);
        }
    
        public boolean getModifierFnLock() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierFnLock", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierFnLock(boolean value) {
            set_Item("modifierFnLock", value);
        }
    
        public boolean getModifierHyper() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierHyper", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierHyper(boolean value) {
            set_Item("modifierHyper", value);
        }
    
        public boolean getModifierNumLock() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierNumLock", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierNumLock(boolean value) {
            set_Item("modifierNumLock", value);
        }
    
        public boolean getModifierScrollLock() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierScrollLock", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierScrollLock(boolean value) {
            set_Item("modifierScrollLock", value);
        }
    
        public boolean getModifierSuper() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierSuper", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierSuper(boolean value) {
            set_Item("modifierSuper", value);
        }
    
        public boolean getModifierSymbol() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierSymbol", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierSymbol(boolean value) {
            set_Item("modifierSymbol", value);
        }
    
        public boolean getModifierSymbolLock() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "modifierSymbolLock", Boolean.valueOf(false)).booleanValue();
        }
    
        public void setModifierSymbolLock(boolean value) {
            set_Item("modifierSymbolLock", value);
        }
    
    }
    

    /**
     * Written only by the two-argument constructor; an event made with the one-argument
     * constructor keeps view null and detail 0.
     */
    private IWindow auto_View;
    private long auto_Detail;

    /**
     *
     *
     * @param type { type } The event type. 
     */
    @DOMConstructorAttribute
    public UIEvent(String type) {
        super(type);
    }

    /**
     *
     *
     * @param type { type } The event type. 
     */
    @DOMConstructorAttribute
    public UIEvent(String type, UIEventInit eventInitDict) {
        // The base Event constructor receives the dictionary first, then view and detail are
        // copied from it, so eventInitDict must be non-null or the calls on it throw
        // NullPointerException.
        super(type, eventInitDict);
        setView(eventInitDict.getView2());
        setDetail(eventInitDict.getDetail2());
    }

    /* Creates and initializes a new UIEvent object. */
    public static Event createLoadEvent(UIEventInit eventInit) {
        // Each of the four factories fixes only the event type string and delegates to
        // createEvent, so every one of them returns a plain UIEvent built from a dictionary marked
        // trusted.
        return createEvent("load", eventInit);
    }

    /* Creates and initializes a new UIEvent object. */
    public static Event createUnLoadEvent(UIEventInit eventInit) {
        return createEvent("unload", eventInit);
    }

    /* Creates and initializes a new UIEvent object. */
    public static Event createAbortEvent(UIEventInit eventInit) {
        return createEvent("abort", eventInit);
    }

    /* Creates and initializes a new UIEvent object. */
    public static Event createSelectEvent(UIEventInit eventInit) {
        return createEvent("select", eventInit);
    }

    /**
     * Mutates the caller's dictionary: setTrusted2(true) runs before construction, so the Event
     * base constructor receives the dictionary already carrying the trusted flag, and the flag
     * stays set if the same dictionary is reused for another event. A null eventInit throws
     * NullPointerException here.
     */
    public static Event createEvent(String type, UIEventInit eventInit) {
        (eventInit).setTrusted2(true);
        // Always builds a UIEvent, even when handed a subclass of UIEventInit; entries beyond
        // view, detail and what Event reads are then ignored.
        return new UIEvent(type, eventInit);
    }

    /* The view attribute identifies the Window from which the event was generated. */
    @DOMNameAttribute(name = "view")
    public IWindow getView() {
        // Returns the window captured at construction, not a live lookup into the dictionary.
        return auto_View;
    }

    /* The view attribute identifies the Window from which the event was generated. */
    @DOMNameAttribute(name = "view")
    private void setView(IWindow value) {
        // Private, so view can only be set from inside this class, which here means the
        // constructor.
        auto_View = value;
    }

    /* The detail of the event, depending on the type of event. */
    @DOMNameAttribute(name = "detail")
    public long getDetail() {
        // For example, an init whose detail was set to 2 gives 2 here; with no detail entry it
        // gives 0.
        return auto_Detail;
    }

    /* The detail of the event, depending on the type of event. */
    @DOMNameAttribute(name = "detail")
    private void setDetail(long value) {
        // Private for the same reason as setView: detail is fixed once the constructor returns.
        auto_Detail = value;
    }


}
