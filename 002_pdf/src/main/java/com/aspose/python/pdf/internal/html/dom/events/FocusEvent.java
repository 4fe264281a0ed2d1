/*
 * Adds a related target to UI events, read from the "relatedTarget" entry of a FocusEventInit at
 * construction. The static factories name the blur, focus, focusin and focusout event types, and
 * createEvent builds a trusted FocusEvent from a FocusEventInit.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.collections.DictionaryHelper;
import com.aspose.python.pdf.internal.html.dom.EventTarget;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "FocusEvent")
public class FocusEvent extends UIEvent {
    
    /**
     * This is a non-static inner class, so an instance can only be created through an existing
     * FocusEvent instance.
     */
    public class FocusEventInit extends UIEvent.UIEventInit {
        
        public FocusEventInit() {
        }
        
        /**
         * resize returns the "relatedTarget" entry as an EventTarget.
         */
        public EventTarget resize() {
            return TypeHelper.as(DictionaryHelper.getValueOrDefault(String.class, Object.class, EventTarget.class, this, "relatedTarget"), EventTarget.class);
        }
        
        public void setRelatedTarget2(EventTarget value) {
            this.set_Item("relatedTarget", value);
        }
    }
    
    private EventTarget auto_RelatedTarget;
    
    @DOMConstructorAttribute()
    public FocusEvent(String type) {
        // With this constructor relatedTarget stays null.
        super(type);
    }
    
    @DOMConstructorAttribute()
    public FocusEvent(String type, FocusEvent.FocusEventInit eventInitDict) {
        super(type, eventInitDict);
        this.setRelatedTarget(eventInitDict.resize());
    }
    
    /**
     * These factories take a UIEventInit, so they resolve to an inherited createEvent rather than
     * the FocusEventInit overload below.
     */
    public static Event createBlurEvent(UIEvent.UIEventInit eventInit) {
        return createEvent("blur", eventInit);
    }
    
    public static Event createFocusEvent(UIEvent.UIEventInit eventInit) {
        return createEvent("focus", eventInit);
    }
    
    public static Event createFocusInEvent(UIEvent.UIEventInit eventInit) {
        return createEvent("focusin", eventInit);
    }
    
    public static Event createFocusOutEvent(UIEvent.UIEventInit eventInit) {
        return createEvent("focusout", eventInit);
    }
    
    public static Event createEvent(String type, FocusEvent.FocusEventInit eventInit) {
        // Marks the caller's init as trusted before constructing the event.
        eventInit.setTrusted2(true);
        return new FocusEvent(type, eventInit);
    }
    
    @DOMNameAttribute(name = "relatedTarget")
    public EventTarget getRelatedTarget() {
        return this.auto_RelatedTarget;
    }
    
    @DOMNameAttribute(name = "relatedTarget")
    private void setRelatedTarget(EventTarget value) {
        this.auto_RelatedTarget = value;
    }
}
