/*
 * Converts values for a schema union type. The constructor resolves the union's member types and
 * records which member kinds are present. convertTo uses those flags to choose a path based on the
 * runtime type of the input. XmlValue and object inputs go to existing converters only when a
 * matching member kind exists, and strings are parsed against the schema type and then converted
 * by the parsed value's own converter.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.gs1.ValidationResult;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.xmlwriter.StringTable;
import com.aspose.python.barcode.internal.xmlwriter.XmlNameEncoder;

public class CompositeConverter extends TypeConverterBase
{
    private ValidationResult[] items;
    private boolean hasInstanceSupport;
    private boolean hasValueSupport;

    protected CompositeConverter(ContentModel model)
    {
        super(model);
        // Step to the base model while the variety is 4
        while (model.getVariety() == 4) model = model.getBaseModel();
        FacetSet[] facets = ((XmlSchemaSimpleTypeUnion)((FacetSet)model).getSimpleType()).getMemberTypes();
        this.items = new ValidationResult[facets.length];
        for (int i = 0; i < facets.length; i++)
        {
            this.items[i] = facets[i].getValidationResult();
            // A member of kind 1 enables the object path in convertTo and a member of kind 0
            // enables the XmlValue path; any other kind sets neither flag.
            if (facets[i].getSchemaType().getKind() == 1) this.hasValueSupport = true;
            else if (facets[i].getSchemaType().getKind() == 0) this.hasInstanceSupport = true;
        }
    }

    public static ValidationResult create(ContentModel model)
    {
        return new CompositeConverter(model);
    }

    @Override
    public Object convertTo(Object value, RuntimeType destinationType, XmlNameEncoder valueEncoder)
    {
        if (value == null) throw new ArgumentNullException("value");
        if (destinationType == null) throw new ArgumentNullException("destinationType");
        RuntimeType sourceType = TypeHelper.typeOf(value);
        if (sourceType == xmlValueType && this.hasInstanceSupport) return ((XmlValue)value).convertTo(destinationType, valueEncoder);
        if (sourceType == objectType && this.hasValueSupport) return ValueConverters.defaultInstance.convertTo(value, destinationType, valueEncoder);
        if (sourceType == stringType) {
            // A string requested as a string comes back as the same instance, without being
            // parsed.
            if (destinationType == stringType) return value;

            // Parse the string with the schema type, then convert through the parsed value's converter
            StringTable nsDecls = new StringTable();
            return ((SchemaValueParser)this.getModel().getSchemaType().parse((String)value, nsDecls, valueEncoder, true)).getConverter().getValidationResult().convertFrom((String)value, destinationType, valueEncoder);
        }
        // Reached for an XmlValue or object input whose member kind was not found among the union
        // members, and for any other source type.
        throw unsupportedConversion(sourceType, destinationType);
    }
}
