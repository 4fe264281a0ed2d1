/*
 * Models a DOM entity node. The constructor passes the entity name through the owner document's
 * name table and stores six descriptive strings once: the public and system identifiers, the
 * notation name, the input and XML encodings, and the XML version. Their setters are private, so
 * the values are fixed after construction. The node name and node type come from overrides of the
 * base Node accessors.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMNameAttribute(name = "Entity")
@DOMObjectAttribute()
public class Entity extends Node {

    private String name;

    public Entity(String name, String publicId, String systemId, String notationName, String inputEncoding, String xmlEncoding, String xmlVersion, Document doc) {
        super(doc);
        // The field holds whatever the name table's add call returns for the given name, not the
        // raw argument. Because doc is dereferenced here, a null doc throws at the latest on this
        // line.
        this.name = doc.getNameTable().add(name);
        // Each remaining argument is stored as given, with no null or empty check, so the getters
        // return exactly what the caller passed.
        setPublicId(publicId);
        setSystemId(systemId);
        setNotationName(notationName);
        setInputEncoding(inputEncoding);
        setXmlEncoding(xmlEncoding);
        setXmlVersion(xmlVersion);
    }

    @DOMNameAttribute(name = "publicId")
    public String getPublicId() {
        return auto_PublicId;
    }

    /**
     * The setters are private, and the constructor is their only caller, so an entity's
     * identifiers and encodings cannot change after creation.
     */
    @DOMNameAttribute(name = "publicId")
    private void setPublicId(String value) {
        auto_PublicId = value;
    }

    private String auto_PublicId;

    @DOMNameAttribute(name = "systemId")
    public String getSystemId() {
        return auto_SystemId;
    }

    @DOMNameAttribute(name = "systemId")
    private void setSystemId(String value) {
        auto_SystemId = value;
    }

    private String auto_SystemId;

    @DOMNameAttribute(name = "notationName")
    public String getNotationName() {
        return auto_NotationName;
    }

    @DOMNameAttribute(name = "notationName")
    private void setNotationName(String value) {
        auto_NotationName = value;
    }

    private String auto_NotationName;

    @DOMNameAttribute(name = "inputEncoding")
    public String getInputEncoding() {
        return auto_InputEncoding;
    }

    @DOMNameAttribute(name = "inputEncoding")
    private void setInputEncoding(String value) {
        auto_InputEncoding = value;
    }

    private String auto_InputEncoding;

    @DOMNameAttribute(name = "xmlEncoding")
    public String getXmlEncoding() {
        return auto_XmlEncoding;
    }

    @DOMNameAttribute(name = "xmlEncoding")
    private void setXmlEncoding(String value) {
        auto_XmlEncoding = value;
    }

    private String auto_XmlEncoding;

    @DOMNameAttribute(name = "xmlVersion")
    public String getXmlVersion() {
        return auto_XmlVersion;
    }

    @DOMNameAttribute(name = "xmlVersion")
    private void setXmlVersion(String value) {
        auto_XmlVersion = value;
    }

    private String auto_XmlVersion;


    @Override
    @DOMNameAttribute(name = "NodeName")
    public String getNodeName() {
        // This returns the name stored by the constructor, so the node name is the entity's own
        // name rather than a fixed string.
        return name;
    }

    @Override
    public int getNodeType() {
        // entity node
        return 6;
    }
}
