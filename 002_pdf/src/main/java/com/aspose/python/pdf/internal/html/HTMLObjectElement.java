/*
 * Models an object element whose DOM properties read and write markup attributes, plus a content
 * document fetched from the data attribute. getContentDocument pulls the document through a lazy
 * holder whose factory calls createDocument. That method asks the second lazy holder for an
 * HtmlContext supplied by the owner document's browsing context, resolves data against the owner's
 * base URI, sends the request over that context's network and parses a successful response. The
 * loaded document is registered under the owner document's registry key, and a runtime failure
 * along the way yields null instead of an exception.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.services.INetworkService;
import com.aspose.python.pdf.internal.delegates.LazyValue;
import com.aspose.python.pdf.internal.delegates.ValueFactory;
import com.aspose.python.pdf.internal.documents.DocumentRegistry;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLObjectElement")
public class HTMLObjectElement extends HTMLElement {

    /**
     * Holds the HtmlContext used to resolve, fetch and parse the embedded resource. The factory
     * runs createContext only when getChildContext asks for the value, so building the element
     * touches no browsing context; invoke is the untyped ValueFactory entry point and forwards to
     * create.
     */
    private LazyValue<HtmlContext> childContext = new LazyValue<HtmlContext>(
            new ValueFactory() {
                public HtmlContext create() {
                    return HTMLObjectElement.this.createContext();
                }

                @Override
                public Object invoke() {
                    return create();
                }
            });

    /**
     * Holds the embedded document. Its factory runs createDocument, so the network request happens
     * when getContentDocument is called, not when the element is built or when setData changes the
     * attribute.
     */
    private LazyValue<Document> childDocument = new LazyValue<Document>(
            new ValueFactory() {
                public Document create() {
                    return HTMLObjectElement.this.createDocument();
                }

                @Override
                public Object invoke() {
                    return create();
                }

            });

    /**
     * Cached form owner; null means either not yet looked up or explicitly cleared.
     */
    private HTMLFormElement form;

    public HTMLObjectElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "form")
    @DOMNullableAttribute
    public HTMLFormElement getForm() {
        // The ancestor search runs only while the field is null, so a form once found stays cached
        // even if the element is later moved. If no HTMLFormElement ancestor exists, the field
        // stays null and the next call searches again.
        if (form == null) {
            form = getParentOfType(HTMLFormElement.class);
        }
        return form;
    }

    @DOMNameAttribute(name = "form")
    @DOMNullableAttribute
    public void setForm(HTMLFormElement value) {
        // An explicit value replaces the cached or discovered form; passing null makes the next
        // getForm search the ancestors again.
        form = value;
    }

    @DOMNameAttribute(name = "code")
    public String getCode() {
        return getAttributeOrDefault("code",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "code")
    public void setCode(String value) {
        setAttribute("code", value);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        return getAttributeOrDefault("align",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        setAttribute("align", value);
    }

    @DOMNameAttribute(name = "archive")
    public String getArchive() {
        return getAttributeOrDefault("archive",
                StringHelper.EMPTY);

    }

    @DOMNameAttribute(name = "archive")
    public void setArchive(String value) {
        setAttribute("archive", value);
    }

    @DOMNameAttribute(name = "border")
    public String getBorder() {
        return getAttributeOrDefault("border",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "border")
    public void setBorder(String value) {
        setAttribute("border", value);
    }

    /**
     * The DOM property is camel-cased but the stored attribute name is lower-case, so codeBase
     * reads and writes the codebase attribute; codeType, classId, tabIndex and useMap follow the
     * same pattern.
     */
    @DOMNameAttribute(name = "codeBase")
    public String getCodeBase() {
        return getAttributeOrDefault("codebase",
                StringHelper.EMPTY);

    }

    @DOMNameAttribute(name = "codeBase")
    public void setCodeBase(String value) {
        setAttribute("codebase", value);
    }

    @DOMNameAttribute(name = "codeType")
    public String getCodeType() {
        return getAttributeOrDefault("codetype",
                StringHelper.EMPTY);

    }

    @DOMNameAttribute(name = "codeType")
    public void setCodeType(String value) {
        setAttribute("codetype", value);
    }

    @DOMNameAttribute(name = "classId")
    public String getClassId() {
        return getAttributeOrDefault("classid",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "classId")
    public void setClassId(String value) {
        setAttribute("classid", value);
    }

    @DOMNameAttribute(name = "data")
    public String getData() {
        return getAttributeOrDefault("data",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "data")
    public void setData(String value) {
        setAttribute("data", value);
    }

    @DOMNameAttribute(name = "declare")
    public boolean getDeclare() {
        // Reflects presence only: declare="" and declare="false" both read as true, because any
        // value of the attribute counts.
        return hasAttribute("declare");
    }

    @DOMNameAttribute(name = "declare")
    public void setDeclare(boolean value) {
        // true adds the attribute and false removes it, so getDeclare afterwards returns the value
        // passed here.
        toggleAttribute("declare", value);
    }

    @DOMNameAttribute(name = "height")
    public String getHeight() {
        return getAttributeOrDefault("height",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "height")
    public void setHeight(String value) {
        setAttribute("height", value);
    }

    @DOMNameAttribute(name = "hspace")
    public int getHspace() {
        // An absent hspace attribute reads as 0, the int default passed here; vspace and tabIndex
        // behave the same way.
        return getAttributeOrDefault("hspace", 0);
    }

    @DOMNameAttribute(name = "hspace")
    public void setHspace(int value) {
        setAttribute("hspace", value);
    }

    @DOMNameAttribute(name = "name")
    public String getName() {
        return getAttributeOrDefault("name",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "name")
    public void setName(String value) {
        setAttribute("name", value);
    }

    @DOMNameAttribute(name = "standby")
    public String getStandby() {
        return getAttributeOrDefault("standby",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "standby")
    public void setStandby(String value) {
        setAttribute("standby", value);
    }

    @DOMNameAttribute(name = "tabIndex")
    public int getTabIndex() {
        return getAttributeOrDefault("tabindex", 0);
    }

    @DOMNameAttribute(name = "tabIndex")
    public void setTabIndex(int value) {
        setAttribute("tabindex", value);
    }

    @DOMNameAttribute(name = "type")
    public String getType() {
        return getAttributeOrDefault("type",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "type")
    public void setType(String value) {
        setAttribute("type", value);
    }

    @DOMNameAttribute(name = "useMap")
    public String getUseMap() {
        return getAttributeOrDefault("usemap",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "useMap")
    public void setUseMap(String value) {
        setAttribute("usemap", value);
    }

    @DOMNameAttribute(name = "vspace")
    public int getVspace() {
        return getAttributeOrDefault("vspace", 0);
    }

    @DOMNameAttribute(name = "vspace")
    public void setVspace(int value) {
        setAttribute("vspace", value);
    }

    @DOMNameAttribute(name = "width")
    public String getWidth() {
        return getAttributeOrDefault("width",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "width")
    public void setWidth(String value) {
        setAttribute("width", value);
    }

    /**
     * Returns the document loaded from the data URL, or null when data is empty, the response is
     * not successful or the load throws.
     */
    public Document getContentDocument() {
        return childDocument.getValue();
    }

    private HtmlContext getChildContext() {
        return childContext.getValue();
    }

    private Document createDocument() {
        // An absent or empty data attribute means there is nothing to load, so no context is
        // created and no request is sent.
        if (getData() == null || getData().length() == 0) {
            return null;
        }

        try {
            HtmlContext childContext = getChildContext();
            // Relative data values are resolved against the owner document's base URI, using the
            // resolver from the child context's network service.
            Url url = childContext.getService(INetworkService.class)
                    .getUrlResolver().resolve(getOwnerDocument().getBaseURI(),
                            getData());
            RequestMessage request = new RequestMessage(url);
            try {
                ResponseMessage response = childContext.getNetwork()
                        .send(request);
                // The response is disposed in the inner finally and the request in the outer one,
                // so both are released on success, on a non-success status and when parsing
                // throws.
                try {
                    if (response.isSuccess()) {
                        // Only successful responses are parsed; any other status falls through to
                        // the final return null.
                        Document result = childContext.parseDocument(response);

                        // The new document is filed in the shared DocumentRegistry under the key
                        // the registry already holds for the owner document.
                        DocumentRegistry.getInstance().register(
                                DocumentRegistry.getInstance().getKey(
                                        getOwnerDocument()), result);

                        return result;
                    }
                } finally {
                    if (response != null) {
                        response.dispose();
                    }
                }
            } finally {
                if (request != null) {
                    request.dispose();
                }
            }
        } catch (RuntimeException e) {
            // A failed load leaves the element without a content document.
        }

        return null;
    }

    /**
     * The child context is whatever the owner document's browsing context supplies, so the
     * embedded resource is fetched and parsed through that context.
     */
    private HtmlContext createContext() {
        return getOwnerDocument().getBrowsingContext().getContext();
    }
}
