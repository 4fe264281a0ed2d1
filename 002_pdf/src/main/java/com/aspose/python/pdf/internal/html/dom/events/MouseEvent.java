package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.collections.DictionaryHelper;
import com.aspose.python.pdf.internal.html.dom.EventTarget;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * The MouseEvent interface represents events that occur due to the user interacting with a pointing device (such as a mouse). Common events using this interface include click, dblclick, mouseup, mousedown.
 * 
 * A UI Event that relates to mouse or mouse-like devices
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "MouseEvent")
public class MouseEvent extends UIEvent {
    /**
     * A MouseEventInit dictionary is used to initialize MouseEvent objects.
     */

    public class MouseEventInit extends ModifierEventInit {
        /**
         * Non-static inner class, so an instance needs an enclosing MouseEvent. Returns the
         * "screenX" entry, or 0 when absent; the MouseEvent constructor reads screenX through this
         * method.
         */
        public long resize() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Long.class, this, "screenX",
                    Long.valueOf(0L)).longValue();
        }

        public void setScreenX2(long value) {
            set_Item("screenX", value);
        }

        public long getScreenY2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Long.class, this, "screenY",
                    Long.valueOf(0L)).longValue();
        }

        public void setScreenY2(long value) {
            set_Item("screenY", value);
        }

        public long getClientX2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Long.class, this, "clientX",
                    Long.valueOf(0L)).longValue();
        }

        public void setClientX2(long value) {
            set_Item("clientX", value);
        }

        public long getClientY2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Long.class, this, "clientY",
                    Long.valueOf(0L)).longValue();
        }

        public void setClientY2(long value) {
            set_Item("clientY", value);
        }

        /**
         * button is short and buttons is int, following the DOM's signed short and unsigned short.
         * An int holds 0 to 65535 without going negative.
         */
        public short getButton2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Short.class, this, "button",
                    Short.valueOf((short) 0)).shortValue();
        }

        /**
         * The short boxes to Short, which matches the Short.class read in getButton2. Keep the two
         * types in step.
         */
        public void setButton2(short value) {
            set_Item("button", value);
        }

        public int getButtons2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Integer.class, this, "buttons",
                    Integer.valueOf(0)).intValue();
        }

        /**
         * Stores the "buttons" entry that getButtons2 reads back. The int boxes to Integer,
         * matching that Integer.class read.
         */
        public void allocate(int value) {
            set_Item("buttons", value);
        }

        /**
         * Unlike the other getters, no default is passed here. The result is narrowed to
         * EventTarget by TypeHelper.castAs.
         */
        public EventTarget getRelatedTarget2() {
            return TypeHelper.castAs(DictionaryHelper.getValueOrDefault(String.class,
                    Object.class, EventTarget.class, this, "relatedTarget"), EventTarget.class);
        }

        public void setRelatedTarget3(EventTarget value) {
            set_Item("relatedTarget", value);
        }

    }

    /**
     * Screen and client coordinates are whole numbers held as long, so fractional positions cannot
     * be represented.
     */
    private long auto_ScreenX;
    private long auto_ScreenY;
    private long auto_ClientX;
    private long auto_ClientY;
    private boolean auto_CtrlKey;
    private boolean auto_ShiftKey;
    private boolean auto_AltKey;
    private boolean auto_MetaKey;
    private short auto_Button;
    private int auto_Buttons;
    private EventTarget auto_RelatedTarget;

    /**
     * Without a dictionary, all coordinates, button and buttons stay 0, the modifier flags false
     * and relatedTarget null.
     */
    @DOMConstructorAttribute
    public MouseEvent(String type) {
        super(type);
    }

    @DOMConstructorAttribute
    public MouseEvent(String type, MouseEventInit eventInitDict) {
        // eventInitDict must be non-null. Values are copied once. Only ctrl, shift, alt and meta
        // are taken from ModifierEventInit; its modifier* entries are not copied.
        super(type, eventInitDict);
        setScreenX(eventInitDict.resize());
        setScreenY(eventInitDict.getScreenY2());
        setClientX(eventInitDict.getClientX2());
        setClientY(eventInitDict.getClientY2());
        setCtrlKey(eventInitDict.getCtrlKey2());
        setShiftKey(eventInitDict.getShiftKey2());
        setAltKey(eventInitDict.getAltKey2());
        setMetaKey(eventInitDict.getMetaKey2());
        setButton(eventInitDict.getButton2());
        setButtons(eventInitDict.getButtons2());
        setRelatedTarget(eventInitDict.getRelatedTarget2());
    }

    public static Event createClickEvent(UIEventInit eventInit) {
        return createEvent("click", eventInit);
    }

    public static Event createDblClickEvent(UIEventInit eventInit) {
        return createEvent("dblclick", eventInit);
    }

    public static Event createMouseDownEvent(UIEventInit eventInit) {
        return createEvent("mousedown", eventInit);
    }

    public static Event createMouseEnterEvent(UIEventInit eventInit) {
        return createEvent("mouseenter", eventInit);
    }

    public static Event createMouseLeaveEvent(UIEventInit eventInit) {
        return createEvent("mouseleave", eventInit);
    }

    public static Event createMouseMoveEvent(UIEventInit eventInit) {
        return createEvent("mousemove", eventInit);
    }

    public static Event createMouseOutEvent(UIEventInit eventInit) {
        return createEvent("mouseout", eventInit);
    }

    public static Event createMouseOverEvent(UIEventInit eventInit) {
        return createEvent("mouseover", eventInit);
    }

    public static Event createMouseUpEvent(UIEventInit eventInit) {
        return createEvent("mouseup", eventInit);
    }

    /**
     * Takes only a MouseEventInit. It marks the caller's own dictionary as trusted, not a copy,
     * before the event is built from it.
     */
    public static Event createEvent(String type, MouseEventInit eventInit) {
        (eventInit).setTrusted2(true);
        return new MouseEvent(type, eventInit);
    }

    /* The X coordinate of the mouse pointer in global (screen) coordinates. */
    @DOMNameAttribute(name = "screenX")
    public long getScreenX() {
        return auto_ScreenX;
    }

    /* The X coordinate of the mouse pointer in global (screen) coordinates. */
    @DOMNameAttribute(name = "screenX")
    private void setScreenX(long value) {
        auto_ScreenX = value;
    }

    /* The Y coordinate of the mouse pointer in global (screen) coordinates. */
    @DOMNameAttribute(name = "screenY")
    public long getScreenY() {
        return auto_ScreenY;
    }

    /* The Y coordinate of the mouse pointer in global (screen) coordinates. */
    @DOMNameAttribute(name = "screenY")
    private void setScreenY(long value) {
        auto_ScreenY = value;
    }

    /* The X coordinate of the mouse pointer in local (DOM content) coordinates. */
    @DOMNameAttribute(name = "clientX")
    public long getClientX() {
        return auto_ClientX;
    }

    /* The X coordinate of the mouse pointer in local (DOM content) coordinates. */
    @DOMNameAttribute(name = "clientX")
    private void setClientX(long value) {
        auto_ClientX = value;
    }

    /* The Y coordinate of the mouse pointer in local (DOM content) coordinates. */
    @DOMNameAttribute(name = "clientY")
    public long getClientY() {
        return auto_ClientY;
    }

    /* The Y coordinate of the mouse pointer in local (DOM content) coordinates. */
    @DOMNameAttribute(name = "clientY")
    private void setClientY(long value) {
        auto_ClientY = value;
    }

    /* true if the control key modifier is activated. */
    @DOMNameAttribute(name = "ctrlKey")
    public boolean getCtrlKey() {
        return auto_CtrlKey;
    }

    /* true if the control key modifier is activated. */
    @DOMNameAttribute(name = "ctrlKey")
    private void setCtrlKey(boolean value) {
        auto_CtrlKey = value;
    }

    /* true if the shift key modifier is activated. */
    @DOMNameAttribute(name = "shiftKey")
    public boolean getShiftKey() {
        return auto_ShiftKey;
    }

    /* true if the shift key modifier is activated. */
    @DOMNameAttribute(name = "shiftKey")
    private void setShiftKey(boolean value) {
        auto_ShiftKey = value;
    }

    /* true if the alt key modifier is activated. */
    @DOMNameAttribute(name = "altKey")
    public boolean getAltKey() {
        return auto_AltKey;
    }

    /* true if the alt key modifier is activated. */
    @DOMNameAttribute(name = "altKey")
    private void setAltKey(boolean value) {
        auto_AltKey = value;
    }

    /* true if the meta key modifier is activated. */
    @DOMNameAttribute(name = "metaKey")
    public boolean getMetaKey() {
        return auto_MetaKey;
    }

    /* true if the meta key modifier is activated. */
    @DOMNameAttribute(name = "metaKey")
    private void setMetaKey(boolean value) {
        auto_MetaKey = value;
    }

    /* Indicates which button of the pointing device changed state. */
    @DOMNameAttribute(name = "button")
    public short getButton() {
        return auto_Button;
    }

    /* Indicates which button of the pointing device changed state. */
    @DOMNameAttribute(name = "button")
    private void setButton(short value) {
        auto_Button = value;
    }

    /* Indicates which buttons were pressed on the device when the event fires. */
    @DOMNameAttribute(name = "buttons")
    public int getButtons() {
        return auto_Buttons;
    }

    /* Indicates which buttons were pressed on the device when the event fires. */
    @DOMNameAttribute(name = "buttons")
    private void setButtons(int value) {
        auto_Buttons = value;
    }

    /* The secondary event target related to the event. */
    @DOMNameAttribute(name = "relatedTarget")
    public EventTarget getRelatedTarget() {
        return auto_RelatedTarget;
    }

    /* The secondary event target related to the event. */
    @DOMNameAttribute(name = "relatedTarget")
    private void setRelatedTarget(EventTarget value) {
        // Setters are private and only the constructor calls them, so every attribute is fixed
        // once the event exists.
        auto_RelatedTarget = value;
    }

    /* Queries the state of a modifier using a key value. */
    @DOMNameAttribute(name = "getModifierState")
    private boolean getModifierState(String keyArg) {
        // Private and constant: the modifier* entries of the dictionary never change the answer.
        // ctrlKey, shiftKey, altKey and metaKey are the only modifier data this event keeps.
        return false; /* The value of getModifierState created using the MouseEvent interface is always false. */
    }


}
