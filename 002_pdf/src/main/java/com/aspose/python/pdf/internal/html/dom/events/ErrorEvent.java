/*
 * Models an error event whose message, file name, line, column and error object are copied once,
 * at construction, from an ErrorEventInit dictionary into private fields exposed by read-only
 * getters. Every constructor passes the type "error" to Event, which also takes bubbles,
 * cancelable and trusted from the same dictionary. The two Exception-taking constructors differ in
 * where the error object comes from: the first puts the exception into the dictionary, the second
 * takes it directly and ignores the dictionary's error entry.
 */
package com.aspose.python.pdf.internal.html.dom.events;

import com.aspose.python.pdf.internal.collections.DictionaryHelper;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMConstructorAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "ErrorEvent")
public class ErrorEvent extends Event {
    
    /**
     * Entries absent from the dictionary fall back to defaults: empty strings for message and
     * filename, 0 for lineno and colno, and Integer 0 for error.
     */
    public static class ErrorEventInit extends EventInit {
        
        public ErrorEventInit() {
        }
        
        /**
         * resize returns the "message" entry.
         */
        public String resize() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, String.class, this, "message", StringHelper.EMPTY);
        }
        
        public void setMessage2(String value) {
            this.set_Item("message", value);
        }
        
        public String getFileName2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, String.class, this, "filename", StringHelper.EMPTY);
        }
        
        public void setFileName2(String value) {
            this.set_Item("filename", value);
        }
        
        public long getLineNo2() {
            // setLineNo2 stores a boxed long, which matches the Long type this read asks for; the
            // same holds for colno.
            return (long)DictionaryHelper.getValueOrDefault(String.class, Object.class, Long.class, this, "lineno", Long.valueOf(0L));
        }
        
        public void setLineNo2(long value) {
            this.set_Item("lineno", value);
        }
        
        public long getColNo2() {
            return (long)DictionaryHelper.getValueOrDefault(String.class, Object.class, Long.class, this, "colno", Long.valueOf(0L));
        }
        
        public void setColNo2(long value) {
            this.set_Item("colno", value);
        }
        
        public Object getError2() {
            return DictionaryHelper.getValueOrDefault(String.class, Object.class, Object.class, this, "error", Integer.valueOf(0));
        }
        
        /**
         * castKey stores the error object under "error".
         */
        public void castKey(Object value) {
            this.set_Item("error", value);
        }
    }
    
    private String auto_Message;

    private String auto_FileName;

    private long auto_LineNo;

    private long auto_ColNo;

    private Object auto_Error;

    /**
     * The exception becomes the init's error entry, so getError returns it while message and
     * filename stay empty and line and column stay 0.
     */
    public ErrorEvent(final Exception exception) {
        this(new ErrorEventInit() {
            {
                castKey(exception);
            }
        });
    }

    @DOMConstructorAttribute()
    public ErrorEvent(ErrorEventInit eventInit) {
        super("error", eventInit);
        this.setMessage(eventInit.resize());
        this.setFileName(eventInit.getFileName2());
        this.setColNo(eventInit.getColNo2());
        this.setLineNo(eventInit.getLineNo2());
        this.setError(eventInit.getError2());
    }

    /**
     * The error field comes from exception rather than from the dictionary's error entry; the
     * other fields are read just as in the dictionary constructor.
     */
    public ErrorEvent(final Exception exception, ErrorEventInit eventInitDict) {
        super("error", eventInitDict);
        this.setMessage(eventInitDict.resize());
        this.setFileName(eventInitDict.getFileName2());
        this.setColNo(eventInitDict.getColNo2());
        this.setLineNo(eventInitDict.getLineNo2());
        this.setError(exception);
    }

    @DOMNameAttribute(name = "message")
    public String getMessage() {
        return this.auto_Message;
    }

    @DOMNameAttribute(name = "message")
    private void setMessage(final String value) {
        this.auto_Message = value;
    }

    @DOMNameAttribute(name = "filename")
    public String getFileName() {
        return this.auto_FileName;
    }

    @DOMNameAttribute(name = "filename")
    private void setFileName(final String value) {
        this.auto_FileName = value;
    }

    @DOMNameAttribute(name = "lineno")
    public long getLineNo() {
        return this.auto_LineNo;
    }

    @DOMNameAttribute(name = "lineno")
    private void setLineNo(final long value) {
        this.auto_LineNo = value;
    }

    @DOMNameAttribute(name = "colno")
    public long getColNo() {
        return this.auto_ColNo;
    }

    @DOMNameAttribute(name = "colno")
    private void setColNo(final long value) {
        this.auto_ColNo = value;
    }

    @DOMNameAttribute(name = "error")
    public Object getError() {
        return this.auto_Error;
    }

    @DOMNameAttribute(name = "error")
    private void setError(final Object value) {
        this.auto_Error = value;
    }
}
