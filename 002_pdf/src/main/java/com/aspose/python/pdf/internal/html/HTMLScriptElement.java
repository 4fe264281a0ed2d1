/*
 * Models a script element: text, event, charset, defer, src and type reflect the text content or
 * markup attributes, and the element carries a ScriptObject through the HasScript interface. The
 * script object is only stored here; setScript puts it in and getScript hands it back, null until
 * something sets it. The constructor resets the inherited script flags to their defaults.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.scripting.HasScript;
import com.aspose.python.pdf.internal.scripting.ScriptFlags;
import com.aspose.python.pdf.internal.script.ScriptObject;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLScriptElement")
public class HTMLScriptElement extends HTMLElement implements HasScript {

    private ScriptObject script;

    public HTMLScriptElement(ElementName name, Document doc) {
        super(name, doc);

        // flags is inherited rather than declared here; each new script element replaces it with a
        // fresh ScriptFlagsImpl set to DEFAULT_FLAGS.
        flags = new ScriptFlags.ScriptFlagsImpl();
        flags.setFlags(ScriptFlags.ScriptFlagsImpl.DEFAULT_FLAGS);
    }

    @DOMNameAttribute(name = "text")
    public String getText() {
        // The script source is the element's text content, so setText replaces all child content
        // with the given string.
        return getTextContent();
    }

    @DOMNameAttribute(name = "text")
    public void setText(String value) {
        setTextContent(value);
    }

    @DOMNameAttribute(name = "event")
    public String getEvent() {
        return getAttributeOrDefault("event",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "event")
    public void setEvent(String value) {
        setAttribute("event", value);
    }

    @DOMNameAttribute(name = "charset")
    public String getCharset() {
        return getAttributeOrDefault("charset",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "charset")
    public void setCharset(String value) {
        setAttribute("charset", value);
    }

    @DOMNameAttribute(name = "defer")
    public boolean getDefer() {
        return hasAttribute("defer");
    }

    @DOMNameAttribute(name = "defer")
    public void setDefer(boolean value) {
        toggleAttribute("defer", value);
    }

    @DOMNameAttribute(name = "src")
    public String getSrc() {
        return getAttributeOrDefault("src", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "src")
    public void setSrc(String value) {
        setAttribute("src", value);
    }

    @DOMNameAttribute(name = "type")
    public String getType() {
        // A script with no type attribute reports text/javascript rather than the empty string
        // used by the other string properties.
        return getAttributeOrDefault("type",
                "text/javascript");
    }

    @DOMNameAttribute(name = "type")
    public void setType(String value) {
        setAttribute("type", value);
    }

    @Override
    public ScriptObject getScript() {
        return script;
    }

    @Override
    public void setScript(ScriptObject value) {
        script = value;
    }
}
