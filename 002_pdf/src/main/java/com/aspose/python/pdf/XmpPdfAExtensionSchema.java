/*
 * Holds one PDF/A extension schema and converts it to and from XMP XML. The schema is a fixed
 * description plus one ordered, duplicate-free list that mixes properties and value types.
 * getSchemaXml writes the schema definition as an rdf:li: description elements first, then a
 * pdfaSchema:property sequence, then a pdfaSchema:valueType sequence. getValuesXml writes only the
 * property values under a caller-supplied element. On the reading side, createSchemasElement turns
 * each li under the RDF root into a schema. initializeSchemaValue then fills one property from a
 * value node, resolving its value type from the same schema's list, so value types must already be
 * in the schema for fields to be applied.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.List;

/** 
 <p>Class defines schema of PDFA Extension elements</p>
*/
public class XmpPdfAExtensionSchema
{
	/** 
	 PDF/A Schemas Extension namespace
	*/
	public static final String DEFAULT_EXTENSION_NAMESPACE_PREFIX = "pdfaExtension";
	/** 
	 PDF/A Extension URI 'http://www.aiim.org/pdfa/ns/extension/'
	*/
	public static final String DEFAULT_EXTENSION_NAMESPACE_URI = "http://www.aiim.org/pdfa/ns/extension/";
	/** 
	 Schema Extension namespace prefix 'pdfaSchema'
	*/
	public static final String DEFAULT_SCHEMA_NAMESPACE_PREFIX = "pdfaSchema";
	/** 
	 PDF/A Schema URI 'http://www.aiim.org/pdfa/ns/schema#'
	*/
	public static final String DEFAULT_SCHEMA_NAMESPACE_URI = "http://www.aiim.org/pdfa/ns/schema#";
	/** 
	 Property namespace prefix 'pdfaProperty'
	*/
	public static final String DEFAULT_PROPERTY_NAMESPACE_PREFIX = "pdfaProperty";
	/** 
	 PDF/A Property URI 'http://www.aiim.org/pdfa/ns/property#'
	*/
	public static final String DEFAULT_PROPERTY_NAMESPACE_URI = "http://www.aiim.org/pdfa/ns/property#";
	/** 
	 Property Value namespace prefix 'pdfaType'
	*/
	public static final String DEFAULT_VALUE_TYPE_NAMESPACE_PREFIX = "pdfaType";
	/** 
	 PDF/A Value Type extension URI 'http://www.aiim.org/pdfa/ns/type#'
	*/
	public static final String DEFAULT_VALUE_NAMESPACE_URI = "http://www.aiim.org/pdfa/ns/type#";
	/** 
	 Field namespace prefix 'pdfaField'
	*/
	public static final String DEFAULT_FIELD_NAMESPACE_PREFIX = "pdfaField";
	/** 
	 PDF/A Field extension URI 'http://www.aiim.org/pdfa/ns/field#'
	*/
	public static final String DEFAULT_FIELD_NAMESPACE_URI = "http://www.aiim.org/pdfa/ns/field#";
	/** 
	 RDF namespace prefix 'rdf'
	*/
	public static final String RDF_PREFIX = "rdf";
	/** 
	 RDF namespace URI 'http://www.w3.org/1999/02/22-rdf-syntax-ns#'
	*/
	public static final String RDF_NAMESPACE_URI = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	
	/**
	 * Set once by the constructor; its prefix is the key in createSchemasElement and the element
	 * prefix in getValuesXml.
	 */
	private final XmpPdfAExtensionSchemaDescription description;
	/**
	 * Insertion order is kept and is the order of output; getPropertyIndex returns positions in
	 * this list, counting value types too.
	 */
	private final GenericList<XmpPdfAExtensionObject> objects = new GenericList<XmpPdfAExtensionObject>();
	
	/**
	 <p>Specifies schema description</p>
	*/
	public XmpPdfAExtensionSchemaDescription getDescription()
	{
		return description;
	}
	
	/**
	 * Returns the field itself, so items added through it skip the null and duplicate checks in
	 * add.
	 */
	public GenericList<XmpPdfAExtensionObject> getObjectsInternal()
	{
		return objects;
	}
		
	/**
	 Retrieves extension objects collection 
	*/
	public List getObjects1()
	{
		 return GenericList.toJava(objects);
	}
	
	/**
	 <p>Instantiates Xmp Extension Schema object</p>
	 				
	 @param description Description of Schema(<see cref="XmpPdfAExtensionSchemaDescription"/>)
	*/	
	public XmpPdfAExtensionSchema(XmpPdfAExtensionSchemaDescription description)
	{
		this.description = description;
	}
	
	/** 
	 <p>Adds object to the current schema</p>
	 				
	 @param item instance of object derived from XmpPdfAExtensionObject
	*/
	
	public void add(XmpPdfAExtensionObject item)
	{
		// A null item is ignored rather than rejected.
		if (item == null) return;
		// Duplicates, as judged by containsItem, are skipped, so adding the same item twice leaves
		// one entry.
		if (!objects.containsItem(item)) {
			objects.addItem(item);
		}
	}
	
	/** 
	 <p>Check if schema contains the following object</p>
	 				
	 @param item instance of object derived from XmpPdfAExtensionObject
	*/
	public boolean contains(XmpPdfAExtensionObject item)
	{
		if (item == null) return false;
		return objects.containsItem(item);
	}
	
	/** 
	 <p>Removes the specified object from schema</p>
	 				
	 @param item instance of object derived from XmpPdfAExtensionObject
	*/
	
	public void remove(XmpPdfAExtensionObject item)
	{
		// A null item is ignored, and removal is left to removeItem.
		if (item == null) return;		
		objects.removeItem(item);
	}
	
	/** 
	 <p>Retrieves xml node for object</p>
	*/
	public XmlElement getSchemaXml(XmlDocument xmlDocument)
	{
		if (xmlDocument == null)
		{
			throw new ArgumentNullException("xmlDocument");
		}
		final String parseTypeProperty = StringHelper.concat(RDF_PREFIX, ":parseType");

		// The result is a list item, so callers place it inside an RDF collection of schemas.
		final XmlElement bag = xmlDocument.createElement(StringHelper.concat(RDF_PREFIX, ":li"), RDF_NAMESPACE_URI);
		final PdfEntry resourceAttr = xmlDocument.createAttribute(parseTypeProperty, RDF_NAMESPACE_URI);
		// parseType Resource makes the li's children read as the fields of one resource, with no
		// nested rdf:Description.
		resourceAttr.setValue("Resource");
		bag.getAttributes().addAttribute(resourceAttr);

		// Description elements go first, then properties, then value types; readSchemaChildren
		// stops reading after the valueType block, so properties written after it would not be
		// read back.
		for (final XmlElement xmlElement : description.getXmlInternal(xmlDocument))
		{
			bag.appendChild(xmlElement);
		}
		addPropertiesXml(xmlDocument, bag);
		addValueTypesXml(xmlDocument, bag);
		return bag;
	}
	
	private void addPropertiesXml(XmlDocument xmlDocument, XmlNode bag)
	{
		// Keeps only properties, in list order, so value types in the same list do not reach the
		// property sequence.
		GenericList<XmpPdfAExtensionProperty> properties = new GenericList<XmpPdfAExtensionProperty>();
		
		for (XmpPdfAExtensionObject item : objects)
		{
			if (item instanceof XmpPdfAExtensionProperty)
			{
				properties.addItem(((XmpPdfAExtensionProperty) item));
			}
		}

		// With no properties, no empty pdfaSchema:property element is written at all.
		if (properties.size() == 0)
		{
			return;
		}

		final XmlElement propertyContainer = xmlDocument.createElement(StringHelper.concat(DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":property"), DEFAULT_SCHEMA_NAMESPACE_URI);
		// Each property may contribute several elements, all appended flat into this one rdf:Seq.
		final XmlElement propertyBag = xmlDocument.createElement(StringHelper.concat(RDF_PREFIX, ":Seq"), RDF_NAMESPACE_URI);
		
		for (XmpPdfAExtensionProperty property : properties)
		{
			for (XmlElement elem : property.getXmlInternal(xmlDocument))
			{
				propertyBag.appendChild(elem);
			}
		}

		propertyContainer.appendChild(propertyBag);
		bag.appendChild(propertyContainer);
	}
	
	private void addValueTypesXml(XmlDocument xmlDocument, XmlNode bag)
	{
		GenericList<XmpPdfAExtensionValueType> valueTypes = new GenericList<XmpPdfAExtensionValueType>();

		for (XmpPdfAExtensionObject info : objects)
		{
			if (info instanceof XmpPdfAExtensionValueType)
			{
				valueTypes.addItem(((XmpPdfAExtensionValueType) info));
			}
		}

		// With no value types, the pdfaSchema:valueType element is left out entirely.
		if (valueTypes.size() == 0)
		{
			return;
		}

		final XmlElement propertyContainer =
				xmlDocument.createElement(
						StringHelper.concat(DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":valueType"),
						DEFAULT_SCHEMA_NAMESPACE_URI);
		final XmlElement propertyBag = xmlDocument.createElement(StringHelper.concat(RDF_PREFIX, ":Seq"), RDF_NAMESPACE_URI);
		
		for (XmpPdfAExtensionValueType valueType : valueTypes)
		{
			for (XmlElement temp : (valueType.getXmlInternal(xmlDocument)))
			{
				propertyBag.appendChild(temp);
			}
		}

		propertyContainer.appendChild(propertyBag);
		bag.appendChild(propertyContainer);
	}
	
	/** 
	 <p>Retrieves PDF/A extension schema as child of xml node</p>
	*/
	public void getValuesXml(XmlDocument xmlDocument, XmlElement rootElement)
	{
		if (xmlDocument == null)
		{
			throw new ArgumentNullException("xmlDocument");
		}
		if (rootElement == null)
		{
			throw new ArgumentNullException("rootElement");
		}
		// The namespace declaration is added inside the loop, so a schema with no objects adds
		// nothing to rootElement, not even the declaration.
		for (XmpPdfAExtensionObject obj : objects)
		{
			final PdfEntry descriptionAttr = xmlDocument.createAttribute(StringHelper.concat("xmlns:", description.getPrefix()));
			descriptionAttr.setValue(description.getNamespaceURI());
			rootElement.getAttributes().addAttribute(descriptionAttr);
			
			// Value types give no output here; only properties become value elements.
			XmpPdfAExtensionProperty property = TypeHelper.tryCast(obj, XmpPdfAExtensionProperty.class);
			if (property != null)
			{
				// The element is named prefix:propertyName in the schema's own namespace, e.g.
				// prefix "ex" and name "Author" give ex:Author.
				final XmlElement element = xmlDocument.createElement(StringHelper.concat(description.getPrefix(), ":", property.getName()), description.getNamespaceURI());
				// A property with a property type is written as a structured resource whose
				// children come from getFieldsXml; otherwise its plain value becomes the element
				// text.
				if (property.getPropertyType() != null)
				{
					final PdfEntry parseTypeAttr = xmlDocument.createAttribute(StringHelper.concat(RDF_PREFIX, ":parseType"), RDF_NAMESPACE_URI);
					parseTypeAttr.setValue("Resource");
					element.getAttributes().addAttribute(parseTypeAttr);

					for (XmlElement subElement : property.getFieldsXml(xmlDocument))
					{
						element.appendChild(subElement);
					}
				}
				else
				{
					element.setValue(property.getValue());
				}
				rootElement.appendChild(element);
			}
		}		
	}
	
	/**
	 * Searches in list order, and the first property whose name matches wins; -1 means no match.
	 * The index counts every object, e.g. with objects [valueType, property "A"],
	 * getPropertyIndex("A") returns 1.
	 */
	public final int getPropertyIndex(java.lang.String name)
	{
		int index = -1;
		for (int i = 0; i < getObjectsInternal().size(); i++)
		{
			XmpPdfAExtensionObject extensionObject = getObjectsInternal().get_Item(i);
			if (TypeHelper.isInstance(extensionObject, XmpPdfAExtensionProperty.class))
			{
				if (StringHelper.<String>areEqual(TypeHelper.tryCast(extensionObject, XmpPdfAExtensionProperty.class).getName(), name))
				{
					index = i;
					break;
				}
			}
		}
		return index;
	}
	
	public final XmpPdfAExtensionProperty getProperty(java.lang.String name)
	{
		int index = getPropertyIndex(name);		
		// The index can be used directly with get_Item because it was taken from the same list.
		return (index != -1) ? TypeHelper.tryCast(getObjectsInternal().get_Item(index), XmpPdfAExtensionProperty.class) : null;
	}
	
	/**
	 * Only the five PDF/A extension prefixes count; rdf, null and empty strings return false.
	 */
	public static boolean isPdfAExtensionPrefix(String prefix)
	{
		if (StringHelper.isNullOrEmpty(prefix))
		{
			return false;
		}
		return (DEFAULT_EXTENSION_NAMESPACE_PREFIX.equals(prefix) || DEFAULT_SCHEMA_NAMESPACE_PREFIX.equals(prefix) ||
				DEFAULT_PROPERTY_NAMESPACE_PREFIX.equals(prefix) || DEFAULT_VALUE_TYPE_NAMESPACE_PREFIX.equals(prefix) ||
				DEFAULT_FIELD_NAMESPACE_PREFIX.equals(prefix));
	}	
	
	public static SimpleDictionary<String, XmpPdfAExtensionSchema> createSchemasElement(XmlNode node)
	{
		SimpleDictionary<String, XmpPdfAExtensionSchema> schemas = new SimpleDictionary<String, XmpPdfAExtensionSchema>();
		// The search continues from the RDF root; when none is found the result is null, not an
		// empty dictionary.
		node = node.getRdfRoot();
		if (node == null)
		{
			return null;
		}
		
		for (XmlNode child : (Iterable<XmlNode>) node.getChildNodes())
		{
		
			// Children are matched on local name only, so an li under any prefix is parsed.
			if ("li".equals(child.getLocalName()))
			{
				// parseDescription throws ArgumentOutOfRangeException when the li yields no prefix
				// or namespace URI, and that exception leaves this method.
				XmpPdfAExtensionSchema schema = parseSchema(child);
				if (schema != null)
				{
					schemas.addItem(schema.getDescription().getPrefix(), schema);
				}
			}
		
		}
		
		return schemas;
	}
	
	/**
	 * Matches the node's local name against property names, and only the first matching property
	 * is changed. If its value type is found in this schema, the property gets that type and its
	 * fields are filled from the node's children. The node's value is stored in either case.
	 */
	public static void initializeSchemaValue(XmlNode node, XmpPdfAExtensionSchema schema)
	{
		XmpPdfAExtensionProperty property;		
		for (XmpPdfAExtensionObject obj : schema.getObjectsInternal())
		{
			if ((property = TypeHelper.tryCast(obj, XmpPdfAExtensionProperty.class)) != null && StringHelper.<String>areEqual(property.getName(), node.getLocalName()))
			{
				// One-element array used as an out parameter for findValueType.
				XmpPdfAExtensionValueType[] v = new XmpPdfAExtensionValueType[1];
				// Both the true result and a non-null entry are required before the type is
				// applied.
				boolean isValueTypeInitialized =  findValueType(property.getValueType(), schema, v) && (v[0] != null);
				XmpPdfAExtensionValueType valueType = v[0];
				
				if (isValueTypeInitialized)
				{
					property.setPropertyType(valueType.toPropertyType());
					applyFieldValues(node, property);
				}
				property.setValue(node.getValue());
				break;
			}
		}
	}	
	
	/**
	 * Looks through the schema's value types for the first one whose type name equals valueName;
	 * on a miss it stores null and returns false.
	 */
	private static boolean findValueType(String valueName, XmpPdfAExtensionSchema schema, XmpPdfAExtensionValueType[] v)
	{
		XmpPdfAExtensionValueType valueType;
		for (XmpPdfAExtensionObject obj : schema.getObjectsInternal())
		{
			if ((valueType = TypeHelper.tryCast(obj, XmpPdfAExtensionValueType.class)) != null &&
					StringHelper.<String>areEqual(valueType.getType(), valueName))
			{
				v[0] = valueType;
				return true;
			}
		}
		
		v[0] = null;
		return false;
	}
	
	/**
	 * Fields are filled by position: the first field gets the first child node's value, the second
	 * the next sibling, and so on. With 3 fields and 2 children, the third field keeps its old
	 * value; extra children are ignored.
	 */
	private static void applyFieldValues(XmlNode node, XmpPdfAExtensionProperty property)
	{
		XmlNode elementChildNode = node.getFirstChild();
		for (XmpPdfAExtensionField field : property.getPropertyType().getFields())
		{
			if (elementChildNode != null)
			{
				field.setValue(elementChildNode.getValue());
				elementChildNode = elementChildNode.getNextSibling();
			}
		}
	}
	
	private static XmpPdfAExtensionSchema parseSchema(XmlNode node)
	{
		XmpPdfAExtensionSchemaDescription description =	XmpPdfAExtensionSchemaDescription.parseDescription(node);		
		if (description != null)
		{
			XmpPdfAExtensionSchema schema = new XmpPdfAExtensionSchema(description);
			// The new schema is filled from the same li node the description was read from.
			readSchemaChildren(node, schema);
			return schema;
		}
		return null;
	}
	
	private static void readSchemaChildren(XmlNode node, XmpPdfAExtensionSchema schema)
	{			
		// Child order matters: property blocks are added as met, the first valueType block ends
		// the scan, and other nodes are skipped.
		for (XmlNode child : (Iterable<XmlNode>) node.getChildNodes())
		{
			if (StringHelper.concat(DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":", "property").equals(child.getQualifiedName()))
			{
				// Going through add, a repeated property is stored once.
				for (XmpPdfAExtensionObject property : XmpPdfAExtensionProperty.parseProperties(child))
				{
					schema.add(property);
				}
			}
			else if (StringHelper.concat(DEFAULT_SCHEMA_NAMESPACE_PREFIX, ":", "valueType").equals(child.getQualifiedName()))
			{					
				for (XmpPdfAExtensionObject valueType : XmpPdfAExtensionValueType.parseValueTypes(child))
				{
					schema.add(valueType);
				}
				// reading stops after the value types
				break;
			}
			else if ((RDF_PREFIX.equals(child.getPrefix())) && "Description".equals(child.getLocalName()))
			{
				// Handles schema content wrapped in an rdf:Description; the break inside the
				// nested call stops only that nested loop.
				readSchemaChildren(child, schema);
			}			
		}
	}
	
	public static XmlElement createDescriptionValueXml(XmlDocument xmlDocument)
	{
		// Builds an rdf:Description with an rdf:about attribute whose value is not set here.
		XmlElement description = xmlDocument.createElement(RDF_PREFIX, "Description", RDF_NAMESPACE_URI);
		PdfEntry about =xmlDocument.createAttribute(RDF_PREFIX, "about", RDF_NAMESPACE_URI);
		description.getAttributes().addAttribute(about);
		return description;
	}
	
	public static XmlElement createDescriptionXml(XmlDocument xmlDocument)
	{
		XmlElement description = createDescriptionValueXml(xmlDocument);
		// Declares all five PDF/A extension namespaces on the description so the schema elements
		// below it can use their prefixes.
		PdfEntry extensionAttr = xmlDocument.createAttribute(StringHelper.concat("xmlns:", DEFAULT_EXTENSION_NAMESPACE_PREFIX));
		extensionAttr.setValue(DEFAULT_EXTENSION_NAMESPACE_URI);
		PdfEntry schemaAttr = xmlDocument.createAttribute(StringHelper.concat("xmlns:", DEFAULT_SCHEMA_NAMESPACE_PREFIX));
		schemaAttr.setValue(DEFAULT_SCHEMA_NAMESPACE_URI);
		PdfEntry propertyAttr = xmlDocument.createAttribute(StringHelper.concat("xmlns:", DEFAULT_PROPERTY_NAMESPACE_PREFIX));
		propertyAttr.setValue(DEFAULT_PROPERTY_NAMESPACE_URI);
		PdfEntry typeAttr = xmlDocument.createAttribute(StringHelper.concat("xmlns:", DEFAULT_VALUE_TYPE_NAMESPACE_PREFIX));
		typeAttr.setValue(DEFAULT_VALUE_NAMESPACE_URI);
		PdfEntry fieldAttr = xmlDocument.createAttribute(StringHelper.concat("xmlns:", DEFAULT_FIELD_NAMESPACE_PREFIX));
		fieldAttr.setValue(DEFAULT_FIELD_NAMESPACE_URI);

		description.getAttributes().addAttribute(extensionAttr);
		description.getAttributes().addAttribute(schemaAttr);
		description.getAttributes().addAttribute(propertyAttr);
		description.getAttributes().addAttribute(typeAttr);
		description.getAttributes().addAttribute(fieldAttr);
		return description;
	}
}
