/*
 * Exposes an anchor element's attributes as typed DOM properties. Each getter reads one attribute
 * through HTMLElement and passes a default: the empty string for text properties, 0 for tabIndex.
 * Each setter writes back under the same key. No field is kept, so the element's attributes are
 * the only state the getters and setters share.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLAnchorElement")
public class HTMLAnchorElement extends HTMLElement {
    public HTMLAnchorElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "accessKey")
    public String getAccessKey() {
        // The script-facing name is camel-case accessKey, but the value is stored under the
        // lower-case key accesskey. When adding a property, keep the annotation name and the
        // attribute key matched in the same way.
        return getAttributeOrDefault("accesskey", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "accessKey")
    public void setAccessKey(String value) {
        // Writes under the same lower-case key the getter reads, so a value set here is what
        // getAccessKey returns afterwards.
        setAttribute("accesskey", value);
    }

    @DOMNameAttribute(name = "charset")
    public String getCharset() {
        return getAttributeOrDefault("charset", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "charset")
    public void setCharset(String value) {
        setAttribute("charset", value);
    }

    @DOMNameAttribute(name = "coords")
    public String getCoords() {
        return getAttributeOrDefault("coords", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "coords")
    public void setCoords(String value) {
        setAttribute("coords", value);
    }

    @DOMNameAttribute(name = "href")
    public String getHref() {
        // The empty string passed here is the fallback value, so an anchor with no href reports ""
        // rather than null.
        return getAttributeOrDefault("href", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "href")
    public void setHref(String value) {
        setAttribute("href", value);
    }

    @DOMNameAttribute(name = "hreflang")
    public String getHreflang() {
        return getAttributeOrDefault("hreflang", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "hreflang")
    public void setHreflang(String value) {
        setAttribute("hreflang", value);
    }

    @DOMNameAttribute(name = "name")
    public String getName() {
        return getAttributeOrDefault("name", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "name")
    public void setName(String value) {
        setAttribute("name", value);
    }

    @DOMNameAttribute(name = "rel")
    public String getRel() {
        return getAttributeOrDefault("rel", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "rel")
    public void setRel(String value) {
        setAttribute("rel", value);
    }

    @DOMNameAttribute(name = "rev")
    public String getRev() {
        return getAttributeOrDefault("rev", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "rev")
    public void setRev(String value) {
        setAttribute("rev", value);
    }

    @DOMNameAttribute(name = "shape")
    public String getShape() {
        return getAttributeOrDefault("shape", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "shape")
    public void setShape(String value) {
        setAttribute("shape", value);
    }

    @DOMNameAttribute(name = "tabIndex")
    public int getTabIndex() {
        // Uses the int overload with 0 as the default, so tabIndex comes back as a number rather
        // than as the attribute text.
        return getAttributeOrDefault("tabindex", 0);
    }

    @DOMNameAttribute(name = "tabIndex")
    public void setTabIndex(int value) {
        // Passes an int so the int overload of setAttribute is chosen, matching the int read in
        // getTabIndex.
        setAttribute("tabindex", value);
    }

    @DOMNameAttribute(name = "target")
    public String getTarget() {
        return getAttributeOrDefault("target", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "target")
    public void setTarget(String value) {
        setAttribute("target", value);
    }

    @DOMNameAttribute(name = "type")
    public String getType() {
        // This is the anchor's type attribute string, not the Java type of the element.
        return getAttributeOrDefault("type", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "type")
    public void setType(String value) {
        setAttribute("type", value);
    }

    @DOMNameAttribute(name = "blur")
    public void blur() {
    }

    @DOMNameAttribute(name = "focus")
    public void focus() {
    }
}
