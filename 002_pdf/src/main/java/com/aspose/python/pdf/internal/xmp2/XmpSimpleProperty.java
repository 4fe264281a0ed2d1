/*
 * Holds a single-valued XMP property and converts it to and from XML. readNode takes the property
 * name from the given element and the value from the unwrapped element's text, from a resource
 * attribute, or from an empty string. toXmpNode writes the value back as a resource attribute when
 * isUrl matches, and as element text otherwise. isValidNode decides which element shapes readNode
 * accepts, and setting the resource flag turns off the URL form.
 */
package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.XmpValue;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

public class XmpSimpleProperty extends XmpNode implements XmpValueHolder
{

    public XmpSimpleProperty(XmpField field, XmpNamespace nsm, XmpDocument document)
    {
        super(field, nsm, document);
        // Only fields of type 2 are accepted, the same number that getNodeType reports for this
        // class.
        if (field.getFieldType() != 2)
            throw new ArgumentException("field should be a property");
    }


    public XmpSimpleProperty(XmpNamespace nsm, XmpDocument document)
    {
        super(nsm, document);
    }

    public XmpSimpleProperty(XmlNode node, XmpNamespace nsm, XmpDocument document)
    {
        super(node, nsm, document);
    }

    @Override
    public XmlNode toXmpNode()
    {
        // A property holding the empty field has no name to build an element from.
        if (XmpField.op_Equality(getField(), XmpField.getEmpty()))
            throw new InvalidOperationException("Element is not initialized.");

        XmlElement element = getDocument().createElement(getField().getPrefix(), getField().getLocalName(), getField().getNamespaceUri());
        // Qualifiers are serialized first, and the value goes on the node that serializeQualifiers
        // returns, while the outer element is what this method returns.
        XmlElement valueNode = serializeQualifiers(element);
        if (isUrl())
        {
            PdfEntry resource = getDocument().createAttribute(getNamespaces().getPrefix(), "resource", getNamespaces().getNamespaceUri());
            resource.setValue(getField().getValue().toString());
            valueNode.getAttributes().add(resource);
        }
        else
        {
            String value = valueToString(getField().getValue());
            // XML text cannot hold NUL characters, so they are stripped; for example "ab\0c" is
            // written as "abc".
            if (StringHelper.contains(value, "\0"))
            {
                value = StringHelper.replace(value, "\0", StringHelper.EMPTY);
            }
            valueNode.setValue(value);
        }
        return element;
    }


    @Override
    public void readNode(XmlNode root)
    {
        if (!isValidNode(root))
            throw new ArgumentException("Wrong format of property");
        // Validation runs on root but the value is read from the unwrapped node; in every branch
        // the field name comes from root.
        XmlNode xmlNode = unwrapNode(root);
        //fill value with representation (an element without children may hold a resource instead)
        if (xmlNode.isSimple() && xmlNode.hasChildNodes())
        {            setField(InternalHelper.createXmpField(root.getPrefix(), root.getLocalName(), root.getNamespaceUri(), XmpValue.to_XmpValue(xmlNode.getValue())));
        }
        //fill value with resource
        else if (xmlNode.getAttributes() != null && xmlNode.getAttributes().get(StringHelper.concat(new String[]{getNamespaces().getPrefix(), ":", "resource"})) != null)
        {
            PdfEntry resource = xmlNode.getAttributes().get(StringHelper.concat(new String[]{getNamespaces().getPrefix(), ":", "resource"}));
            if (resource == null)
                throw new ArgumentException("Wrong format of XmlNode");
            setField(InternalHelper.createXmpField(root.getPrefix(), root.getLocalName(), root.getNamespaceUri(), XmpValue.to_XmpValue(resource.getValue())));
        }
        else
        {
            // With neither text nor a resource attribute, the property is stored with an empty
            // value instead of failing.
            setField(InternalHelper.createXmpField(root.getPrefix(), root.getLocalName(), root.getNamespaceUri(), XmpValue.to_XmpValue(StringHelper.EMPTY)));
        }
    }

    @Override
    public boolean isValidNode(XmlNode elem)
    {
        if (elem == null)
        {
            return false;
        }
        else
        {

            // A qualified value is valid only if its rdf:value is itself valid.
            if (isResourceWrapper(elem))
            {
                // The value node is looked up under a description child when one exists, otherwise
                // directly under elem, and is then validated by recursion.
                XmlNode description = findChild(elem, getNamespaces().getDescriptionName());
                XmlNode valueNode = findChild(description != null ? description : elem, getNamespaces().getValueName());
                if (isValidNode(valueNode))
                    return true;
            }
            else
            {
                //simple property case
                if (elem.getNodeType() == 1 && elem.isSimple() && elem.getFirstChild() != null && (elem.getFirstChild().getNodeType() == 3))
                {
                    return true;
                }
                //by resource case
                else if (elem.getNodeType() == 1 && !elem.isSimple() && elem.getChildren() != null && elem.getChildren().getByName(StringHelper.concat(new String[]{getNamespaces().getPrefix(), ":", "resource"})) != null)
                {
                    return true;
                }
                //empty property case
                else if (elem.getNodeType() == 1 && StringHelper.equals(elem.getText(), StringHelper.EMPTY) && (elem.getChildren() == null || elem.getChildren().size() == 0))
                {
                    return true;
                }
            }
            // Reached when no case matched, including a resource wrapper whose value node is
            // missing or invalid; a null value node fails at the top of the recursive call.
            return false;
        }
    }


    @Override
    public int getNodeType()
    {
        return 2;
    }

    @Override
    public boolean isUrl()
    {
        // Setting the resource flag forces the plain-text form in toXmpNode, even for values that
        // look like URLs.
        if (resource)
            return false;
        return urlPattern.isMatch(getField().getValue().toString());
    }

    /**
     * Rejects qualifiers that carry the default name, and accepts a lang-named qualifier only when
     * it equals XmpField.getLang(); every other name is accepted.
     */
    @Override
    protected boolean isAcceptableQualifier(com.aspose.python.pdf.XmpField field)
    {
        //do not add generic property name
        if (StringHelper.equals(field.getName(), getNamespaces().getDefaultName()))
        {
            return false;
        }
        //check whether lang attribute can be added
        return !StringHelper.equals(field.getName(), getNamespaces().getLangName()) || !XmpField.op_Inequality(field, com.aspose.python.pdf.XmpField.getLang());
    }


    public boolean getResource()
    {
        return resource;
    }

    public void setResource(boolean value)
    {
        this.resource = value;
    }

    private static RegexPattern urlPattern = new RegexPattern("^(http|https|ftp)\\://[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,3}(:[a-zA-Z0-9]*)?/?([a-zA-Z0-9\\-\\._\\?\\,\\'/\\\\\\+&amp;%\\$#\\=~])*[^\\.\\,\\)\\(\\s]$");
    /**
     * Defaults to false, so URL-shaped values are written as resources unless setResource(true) is
     * called.
     */
    private boolean resource = false;
}
