/*
 * A named notation with public and system identifier attributes and a form value. The name, public
 * and system strings map to the XML attributes named in their annotations, while form is marked
 * @Transient. getValue and setValue are aliases for the name.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.state.Transient;
import com.aspose.python.barcode.internal.state.XmlAttribute;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public class SchemaNotation extends SchemaComponent {
    private String name;

    private String publicId;

    private String systemId;

    /**
     * Starts as QNameValue.EMPTY, but setForm stores whatever it receives, including null.
     */
    private QNameValue form = QNameValue.EMPTY;

    @XmlAttribute(name = "name")
    public final String getName() {
        return name;
    }

    @XmlAttribute(name = "name")
    public final void setName(String value) {
        name = value;
    }

    @XmlAttribute(name = "public")
    public final String getPublicId() {
        return publicId;
    }

    @XmlAttribute(name = "public")
    public final void setPublicId(String value) {
        publicId = value;
    }

    @XmlAttribute(name = "system")
    public final String getSystemId() {
        return systemId;
    }

    @XmlAttribute(name = "system")
    public final void setSystemId(String value) {
        systemId = value;
    }

    @Transient
    public final QNameValue getForm() {
        return form;
    }

    @Transient
    public final void setForm(QNameValue value) {
        form = value;
    }

    /**
     * Returns the name, so a generic value lookup on a notation yields its name.
     */
    @Override
    @Transient
    public String getValue() {
        return getName();
    }

    /**
     * Writes through setName, so setting the value replaces the notation's name.
     */
    @Override
    @Transient
    public void setValue(String value) {
        setName(value);
    }

    public SchemaNotation() {
    }
}
