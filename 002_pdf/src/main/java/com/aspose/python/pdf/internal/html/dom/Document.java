package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.net.RequestMessage;

@DOMObjectAttribute
@DOMNameAttribute(name = "Document")
public class Document extends Node {
    public final String strTextName = "#text";
    public final String strCommentName = "#comment";
    public final String strCDataSectionName = "#cdata-section";
    public final String strDocumentFragmentName = "#document-fragment";
    public final String strDocumentName = "#document";

    public Document(HtmlContext context) {
        super(null);
    }

    public Document(HtmlContext context, CreationOptions options) {
        super(null);
    }

    @Override
    public int getNodeType() {
        return DOCUMENT_NODE;
    }

    @Override
    public String getNodeName() {
        return strDocumentName;
    }

    public static class CreationOptions {
        private String[] eventTypes;
        private RequestMessage request;
        private byte flags;

        public void setEventTypes(String[] value) {
            eventTypes = value;
        }

        public String[] getEventTypes() {
            return eventTypes;
        }

        public void setRequest(RequestMessage value) {
            request = value;
        }

        public RequestMessage getRequest() {
            return request;
        }

        public void setFlags(byte value) {
            flags = value;
        }

        public byte getFlags() {
            return flags;
        }
    }
}
