/*
 * Represents a DOM event that carries an arbitrary detail value. The detail is taken from the
 * "detail" entry of a CustomEventInit dictionary at construction, or set later by initCustomEvent,
 * and is read through getDetail; the base Event holds the type, the bubbling flags and the
 * dispatch state.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.collections.DictionaryHelper;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "CustomEvent")
public class CustomEvent extends Event {
    
    public static class CustomEventInit extends EventInit {
        
        /**
         * resize reads the "detail" entry; castKey below writes it.
         */
        public Object resize() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Object.class, this, "detail");
        }
        
        public void castKey(Object value) {
            this.set_Item("detail", value);
        }
    }
    
    private Object auto_Detail;
    
    /**
     * With this constructor the detail stays null.
     */
    @DOMConstructorAttribute()
    public CustomEvent(String type) {
        super(type);
    }
    
    @DOMConstructorAttribute()
    public CustomEvent(String type, CustomEvent.CustomEventInit eventInitDict) {
        super(type, eventInitDict);
        this.setDetail(eventInitDict.resize());
    }
    
    @DOMNameAttribute(name = "detail")
    public Object getDetail() {
        return this.auto_Detail;
    }
    
    @DOMNameAttribute(name = "detail")
    private void setDetail(Object value) {
        this.auto_Detail = value;
    }
    
    @DOMNameAttribute(name = "initCustomEvent")
    public void initCustomEvent(String type, boolean bubbles, boolean cancelable, Object detail) {
        this.setDetail(detail);
        this.initEvent(type, bubbles, cancelable);
    }
}
