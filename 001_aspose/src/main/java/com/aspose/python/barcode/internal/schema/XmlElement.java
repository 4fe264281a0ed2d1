/*
 * Element declaration node that keeps its declared attributes in a dictionary keyed by qualified
 * name. Alongside it sits a lazily built list of the attributes whose use is default or fixed.
 * addAttribute fills both and sets the required-attribute flag. validateAttributes later walks the
 * dictionary against the attributes that actually arrived, throwing XmlException on the first
 * missing required attribute or standalone conflict. findNode, findAttribute and getDefaultNode
 * read the same dictionary, while the content model, particle, children and order are only stored
 * here.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections.IDictionary;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;
import com.aspose.python.barcode.internal.xmlwriter.XmlElementInfo;
import com.aspose.python.barcode.internal.xmlwriter.XmlNamedNodeInfo;
import com.aspose.python.barcode.internal.xmlwriter.XmlNodeInfo;

import java.util.Iterator;

public final class XmlElement extends XmlNode implements XmlElementInfo, Cloneable {
    //
    // Private fields
    //
    private HashDictionary<QNameValue, XmlAttribute> attributes;
    /**
     * Null until addAttribute adds a first attribute with use 0 or 3. Until then getChildren and
     * getDefaultAttributeList return null, and hasDefaultAttributes tests exactly this.
     */
    private GenericList2<XmlNamedNodeInfo> defaultAttributes;
    private boolean mixed;
    private boolean empty = false;
    private boolean abstractFlag = false;
    private boolean nillable = false;
    private boolean hasRequired = false;
    private boolean validated;
    private HashDictionary<QNameValue, QNameValue> prefixes;
    private RegionExpander contentModel;
    private XmlSchemaAnyAttribute particle;
    private int state;
    private Documentation[] children;
    private ComplexTypeDef order;

    /**
     * Built by the no-argument constructor, so it has empty dictionaries, no type and a null
     * content model.
     */
    public static final XmlElement emptyElement = new XmlElement();

    public XmlElement() {
        this.attributes = new HashDictionary<QNameValue, XmlAttribute>();
        this.prefixes = new HashDictionary<QNameValue, QNameValue>();
    }

    /**
     * Only this constructor sets the content model, to RegionExpander.DEFAULT; the others leave it
     * null until setContentModel is called.
     */
    public XmlElement(final ValidationContext type) {
        this();
        this.setType(type);
        this.contentModel = RegionExpander.DEFAULT;
    }

    public XmlElement(final QNameValue qname, final String name) {
        super(qname, name);
        this.attributes = new HashDictionary<QNameValue, XmlAttribute>();
        this.prefixes = new HashDictionary<QNameValue, QNameValue>();
    }

    // 
    //  Creates default instance of element
    // 
    // <returns>Default element instance</returns>
    public static XmlElement createDefault() {
        final XmlElement result = new XmlElement();
        // Takes the type from the BaseValueType singleton, so the result has a type without any
        // declaration.
        result.setType(BaseValueType.getInstance().getType());
        return result;
    }

    @Override
    public final String getName() {
        return this.getName4();
    }

    @Override
    public final String getPrefix() {
        return this.getQualifiedName().getPrefix();
    }

    @Override
    public final boolean isEmpty() {
        return this.empty;
    }

    @Override
    public final XmlNodeInfo findNode(final String ns, final String name) {
        // The QNameValue constructor takes the local name first and the namespace second, the
        // reverse of this method's parameters. Only attributes are searched, so the name of a
        // child element yields null.
        final QNameValue qname = new QNameValue(name, ns);
        final XmlAttribute[] attrHolder = { null };
        final boolean found = this.attributes.tryGetValue(qname, attrHolder);
        final XmlAttribute attr = attrHolder[0];
        return found ? attr : null;
    }

    @Override
    public final GenericEnumerable<XmlNamedNodeInfo> getChildren() {
        // Exposes the default/fixed attribute list, which is null when no such attribute was
        // added.
        return defaultAttributes;
    }

    @Override
    public final XmlNodeInfo getDefaultNode() {
        // Returns the first attribute, in the dictionary's iteration order, whose schema type code
        // is 1, or null if none matches. Each attribute visited must have a type, or
        // getSchemaTypeCode throws.
        final Iterator iterator = this.attributes.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                final XmlAttribute attr = (XmlAttribute)iterator.next();
                if (attr.getSchemaTypeCode() == 1) {
                    return attr;
                }
            }
            return null;
        }
        finally {
            // Disposes the iterator on every exit path, including the early return, whenever the
            // dictionary hands out a CloseableIterator.
            if (NumberUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator)iterator).dispose();
            }
        }
    }

    // 
    //  Element content is mixed
    // 
    public final boolean isMixed() {
        return this.mixed;
    }

    public final void setMixed(final boolean value) {
        this.mixed = value;
    }

    // 
    //  Element is empty.
    // 
    public final boolean isEmpty2() {
        // Reads the same field as isEmpty.
        return this.empty;
    }

    public final void setEmpty(final boolean value) {
        this.empty = value;
    }

    public final XmlElement copy() {
        // Shallow clone: the attribute and prefix dictionaries, the default list and the children
        // array are shared, so adding an attribute to the copy also changes the original.
        return (XmlElement)this.cloneNode();
    }

    // 
    //  Element is abstract.
    // 
    public final boolean isAbstract() {
        return this.abstractFlag;
    }

    public final void setAbstract(final boolean value) {
        this.abstractFlag = value;
    }

    // 
    //  Element is nillable.
    // 
    public final boolean isNillable() {
        return this.nillable;
    }

    public final void setNillable(final boolean value) {
        this.nillable = value;
    }

    // 
    //  Check state of the element.
    // 
    public final int getState() {
        return this.state;
    }

    public final void setState(final int value) {
        this.state = value;
    }

    // 
    //  This element has validated the particle.
    // 
    public final boolean isValidated() {
        return this.validated;
    }

    public final void setValidated(final boolean value) {
        this.validated = value;
    }

    /**
     * True once an attribute with use 0 or 3 has been added; it stays true because nothing here
     * resets the list.
     */
    public final boolean hasDefaultAttributes() {
        return this.defaultAttributes != null;
    }

    public final boolean hasRequiredAttribute() {
        // Set by addAttribute for use 1 or 4, or directly through setHasRequired, which is the
        // only way to clear it.
        return this.hasRequired;
    }

    public final void setHasRequired(final boolean value) {
        this.hasRequired = value;
    }

    // 
    //  Content model of the element.
    // 
    public final RegionExpander getContentModel() {
        return this.contentModel;
    }

    public final void setContentModel(final RegionExpander value) {
        this.contentModel = value;
    }

    // 
    //  Attribute particle of the element.
    // 
    public final XmlSchemaAnyAttribute getParticle() {
        return this.particle;
    }

    public final void setParticle(final XmlSchemaAnyAttribute value) {
        this.particle = value;
    }

    // 
    //  Children of the element
    // 
    public final Documentation[] getChildren2() {
        return this.children;
    }

    public final void setChildren(final Documentation[] value) {
        this.children = value;
    }

    public final ComplexTypeDef getOrder() {
        return this.order;
    }

    public final void setOrder(final ComplexTypeDef value) {
        this.order = value;
    }

    // 
    //  List of attributes with default or fixed values.
    // 
    public final GenericList<XmlNamedNodeInfo> getDefaultAttributeList() {
        return this.defaultAttributes;
    }

    // 
    //  Dictionary of attributes by qualified name.
    // 
    public final HashDictionary<QNameValue, XmlAttribute> getAttributes() {
        return this.attributes;
    }

    public final HashDictionary<QNameValue, QNameValue> getPrefixes() {
        return this.prefixes;
    }

    // 
    //  Searches an attribute with specified qualified name
    // 
    // <param name="qualifiedName">Qualified name of the attribute.</param>
    // <returns>
    //  The corresponding instance of <see cref="XmlAttribute"/> representing the attribute
    // </returns>
    public final XmlAttribute findAttribute(final QNameValue qualifiedName) {
        final XmlAttribute[] attrHolder = { null };
        final boolean found = this.attributes.tryGetValue(qualifiedName, attrHolder);
        final XmlAttribute attr = attrHolder[0];
        return found ? attr : null;
    }

    // 
    //  Adds new attribute to the element.
    // 
    // <param name="attribute">New attribute</param>
    public final void addAttribute(final XmlAttribute attribute) {
        // The dictionary entry is added before the use code is inspected, so attributes of every
        // use, including 2 (implied), are findable by name.
        this.attributes.add(attribute.getQualifiedName(), attribute);
        // Use 1 (required) or 4 (required fixed) marks the element as having a required attribute.
        // A use-4 attribute is not placed in the default list below.
        if (attribute.getUse() == 1 || attribute.getUse() == 4) {
            this.hasRequired = true;
        }
        // Use 0 (default) or 3 (fixed) goes into the default list, creating it on first need. For
        // example, a use-3 attribute lands in the list but leaves hasRequired unchanged.
        if (attribute.getUse() == 0 || attribute.getUse() == 3) {
            if (this.defaultAttributes == null) {
                this.defaultAttributes = new GenericList2<XmlNamedNodeInfo>();
            }
            this.defaultAttributes.add3(attribute);
        }
    }

    // 
    //  Validates the declared attributes against the arrived list of attributes.
    // 
    // <param name="source">Arrived list of the attributes</param>
    // <param name="standalone">Document is declared standalone</param>
    public final void validateAttributes(final IDictionary source, final boolean standalone) {
        // Only declared attributes that are absent from source are examined. Values of attributes
        // that are present, and attributes in source with no declaration, are not checked here.
        final Iterator iterator = this.attributes.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                final XmlAttribute attr = (XmlAttribute)iterator.next();
                if (source.get(attr.getQualifiedName()) == null) {
                    if (attr.getUse() == 1) {
                        // The message's {0} placeholder receives the attribute's qualified name.
                        throw new XmlException("The required attribute '{0}' is missing.", attr.getQualifiedName().toString());
                    }
                    // In a standalone document, a declared attribute with use 0 or 3 that is
                    // absent from source raises the standalone error. Checks run in dictionary
                    // iteration order and stop at the first exception.
                    if (standalone && attr.isDeclared() && (attr.getUse() == 0 || attr.getUse() == 3)) {
                        throw new XmlException("The standalone document declaration must have a value of 'no'.", com.aspose.python.barcode.internal.arrays.StringHelper.empty);
                    }
                }
            }
        }
        finally {
            // Disposal also runs when one of the exceptions above is thrown.
            if (NumberUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator)iterator).dispose();
            }
        }
    }

    protected Object cloneNode() {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException e1) {
            // Not reachable because the class implements Cloneable; rethrown unchecked.
            throw new IllegalStateException(e1);
        }
    }
}
