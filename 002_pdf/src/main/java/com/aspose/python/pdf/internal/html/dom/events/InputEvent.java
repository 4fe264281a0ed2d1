package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.collections.DictionaryHelper;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The InputEvent interface represents single edit command events. The data attribute stores the textual data involved in the edit event.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "InputEvent")
public class InputEvent extends UIEvent {
    /**
     * The InputEventInit dictionary is used to specify parameters relating to editing events that are used to initialize an event.
     */

    public class InputEventInit extends UIEventInit {
        /**
         * Non-static inner class, so an instance needs an enclosing InputEvent. Returns the "data"
         * entry, or the empty string when the key is absent; the InputEvent constructor reads data
         * through this method.
         */
        public String resize() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, String.class, this, "data",
                    StringHelper.Empty);
        }

         public void setData2(String value) {
            set_Item("data", value);
        }

        public boolean isComposing2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Boolean.class, this,
                    "isComposing", Boolean.valueOf(false)).booleanValue();
        }

         public void setComposing2(boolean value) {
            set_Item("isComposing", value);
        }

    }

    private String auto_Data;
    private boolean auto_IsComposing;

    /**
     * Without a dictionary, data stays null and isComposing false. A dictionary with no "data"
     * entry yields the empty string instead.
     */
    @DOMConstructorAttribute
    public InputEvent(String type) {
        super(type);
    }

    @DOMConstructorAttribute
    public InputEvent(String type, InputEventInit eventInitDict) {
        // eventInitDict must be non-null because its getters are called directly. Values are
        // copied once here, so later edits to the dictionary do not reach the event.
        super(type, eventInitDict);
        setData(eventInitDict.resize());
        setComposing(eventInitDict.isComposing2());
    }

    public static Event createInputEvent(InputEventInit eventInit) {
        return createEvent("input", eventInit);
    }

    /**
     * Marks the caller's own dictionary as trusted, not a copy, before the event is built from it.
     */
    public static Event createEvent(String type, InputEventInit eventInit) {
        (eventInit).setTrusted2(true);
        return new InputEvent(type, eventInit);
    }

    /* A DOMString containing an associated data with this InputEvent, according the details of the event type. */
    @DOMNameAttribute(name = "data")
    public String getData() {
        return auto_Data;
    }

    /* A DOMString containing an associated data with this InputEvent, according the details of the event type. */
    @DOMNameAttribute(name = "data")
    private void setData(String value) {
        auto_Data = value;
    }

    /* true if the event is fired after compositionstart and before compositionend. */
    @DOMNameAttribute(name = "isComposing")
    public boolean isComposing() {
        return auto_IsComposing;
    }

    /* true if the event is fired after compositionstart and before compositionend. */
    @DOMNameAttribute(name = "isComposing")
    private void setComposing(boolean value) {
        auto_IsComposing = value;
    }


}
