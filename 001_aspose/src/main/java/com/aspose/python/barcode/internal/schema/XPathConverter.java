/*
 * Passes XPath items and nodes through unchanged when the value already fits the requested type,
 * and otherwise defers to convertBase. The shared instance uses the base constructor that takes a
 * number instead of a ContentModel.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;
import com.aspose.python.barcode.internal.xpath.XPathItem;
import com.aspose.python.barcode.internal.xpath.XPathNodeValue;

public class XPathConverter extends TypeConverterBase {
    protected XPathConverter() {
        super(2);
    }

    /**
     * A single shared converter created when the class loads, for use in place of the protected
     * constructor.
     */
    public static final ValidationResult instance = new XPathConverter();

    @Override
    public Object convertTo(Object value, RuntimeType destinationType,
            XmlNameEncoder encoder) {
        if (value == null)
            throw new ArgumentNullException("value");

        if (destinationType == null)
            throw new ArgumentNullException("destinationType");

        RuntimeType sourceType = TypeHelper.typeOf(value);
        // An unspecified destination becomes the default type before the assignability tests.
        if ((destinationType == unspecifiedType))
            destinationType = this.getDefaultType();

        // For item and node destinations the same object is returned when its type is assignable.
        // A source that is not assignable, or any other destination, goes to convertBase.
        if (destinationType == xpathItemType && this.isAssignable(sourceType, xpathItemType)){
            return (XPathItem) value;
        } 
     else if (destinationType == xpathNodeType && this.isAssignable(sourceType, xpathNodeType)){
            // Assignability is tested against xpathNodeType, so the item is an XPathNodeValue
            // at runtime.
            return (XPathNodeValue) value;
        } 
     else{
            return this.convertBase(value, destinationType, encoder);
        }

    }
}
