/*
 * Represents a named XMP metadata entry: a prefix, a local name and a namespace URI form its
 * identity, and an XmpValue's shape decides its field type. Equality and hashing use only the
 * three name parts, so fields that differ only in value compare equal. Two shared instances are
 * built at class load: an all-empty field used by isEmpty, and an xml:lang field holding "en-US".
 * dispose clears both and their getters rebuild them lazily. toStructure and toArray unpack the
 * value only when getFieldType reports a matching shape, and return null otherwise.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class XmpField {
    
    private String prefix;
    
    private String namespaceUri;
    
    private String localName;
    
    private XmpValue value;

    /**
     * Shared sentinel with empty name parts and no value. isEmpty compares against it, so any
     * field whose three name parts are all empty counts as empty whatever its value.
     */
    private static XmpField empty = new XmpField("", "", "", (XmpValue)null);
    
    private static XmpField lang = new XmpField("xml", "lang", "http://www.w3.org/XML/1998/namespace", new XmpValue("en-US"));
    
    public static XmpField getEmpty() {
        if (empty == null) {
            empty = new XmpField(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY, (XmpValue)null);
        }
        
        return empty;
    }
    
    /**
     * Recreates the xml:lang field after dispose. The string "en-US" goes through the Object
     * constructor, which wraps it in a new XmpValue, as the initial instance does.
     */
    public static XmpField getLang() {
        if (lang == null) {
            lang = new XmpField("xml", "lang", "http://www.w3.org/XML/1998/namespace", "en-US");
        }
        
        return lang;
    }
    
    public static void dispose() {
        lang = null;
        empty = null;
    }
    
    
    XmpField(XmpField baseField, XmpValue value) {
        this(baseField.getPrefix(), baseField.getLocalName(), baseField.getNamespaceUri(), value);
    }

    XmpField(String prefix, String localName, String namespaceUri, XmpValue value) {
        setPrefix(prefix);
        setLocalName(localName);
        setNamespaceUri(namespaceUri);
        setValue(value);
    }

    XmpField(XmpField baseField, Object defaultValue) {
        this(baseField, new XmpValue(defaultValue));
    }

    XmpField(String prefix, String localName, String namespaceUri, Object defaultValue) {
        this(prefix, localName, namespaceUri, new XmpValue(defaultValue));
    }
    
    XmpField(String prefix, String localName, String namespaceUri, XmpField[] defaultValue) {
        this(prefix, localName, namespaceUri, new XmpValue(defaultValue));
    }
    
    XmpField(String prefix, String localName, String namespaceUri, XmpValue[] defaultValue) {
        this(prefix, localName, namespaceUri, new XmpValue(defaultValue));
    }
    
    public String getPrefix() {
        return prefix;
    }
    
    /**
     * Assigns the same field as the private setter. Prefix takes part in equals and hashCode, so
     * changing it on a field held in a hash-based collection makes that entry unreachable by
     * lookup.
     */
    public void setPrefix_Rename_Namesake(String value) {
        this.prefix = value;
    }
    
    private void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    
    public String getNamespaceUri() {
        return namespaceUri;
    }
    
    public void setNamespaceUri_Rename_Namesake(String value) {
        this.namespaceUri = value;
    }
    
    private void setNamespaceUri(String namespaceUri) {
        this.namespaceUri = namespaceUri;
    }
    
    public String getLocalName() {
        return localName;
    }
    
    public void setLocalName_Rename_Namesake(String value) {
        this.localName = value;
    }
    
    private void setLocalName(String localName) {
        this.localName = localName;
    }
    
    /**
     * Joins prefix and local name with a colon, so prefix "xml" and local name "lang" give
     * "xml:lang". The namespace URI is left out.
     */
    public String getName() {
        return StringHelper.format("{0}:{1}", new Object[]{this.getPrefix(), this.getLocalName()});
    }
    
    public XmpValue getValue() {
        return value;
    }
    
    void setValue(XmpValue value) {
        this.value = value;
    }
    
    /**
     * Array is tested first, so a value that reports both array and structure shape counts as
     * Array. Named values also count as Struct, every other value is a Property, and Packet and
     * Unknown are never returned here.
     */
    public int getFieldType() {
        if (this.getValue().isArray()) {
            return XmpFieldType.Array;
        }
        
        if (this.getValue().isStructure() || this.getValue().isNamedValues()) {
            return XmpFieldType.Struct;
        }
        
        return XmpFieldType.Property;
    }
    
    public boolean isEmpty() {
        return op_Equality(XmpField.getEmpty(), this);
    }
    
    /**
     * The value is not compared, so two xml:lang fields holding "en-US" and "de-DE" are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof XmpField) {
            XmpField field = (XmpField) o;
            
            if (StringHelper.equals(field.getLocalName(), this.getLocalName()) &&
                    StringHelper.equals(field.getNamespaceUri(), this.getNamespaceUri()) &&
                    StringHelper.equals(field.getPrefix(), this.getPrefix())) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public int hashCode() {
        return this.getName().hashCode() + this.getNamespaceUri().hashCode();
    }
    
    public static boolean op_Equality(XmpField a, XmpField b) {
        return a.equals(b);
    }
    
    public static boolean op_Inequality(XmpField a, XmpField b) {
        return ! op_Equality(a, b);
    }
    
    public XmpField[] toStructure() {
        if (this.getFieldType() == XmpFieldType.Struct) {
            return InternalHelper.toFields(this.getValue());
        }
        else {
            return null;
        }
    }
    
    /**
     * Accepts Struct as well as Array values. Returns a new array of the same length holding the
     * same element references, so replacing slots in the result leaves the value's array
     * untouched.
     */
    public XmpValue[] toArray() {
        if (this.getFieldType() == XmpFieldType.Array || this.getFieldType() == XmpFieldType.Struct) {
            XmpValue[] values = this.getValue().toArray();
            
            XmpValue[] result = new XmpValue[values.length];
            System.arraycopy(values, 0, result, 0, result.length);
            
            return result;
        }
        
        return null;
    }
    
}
