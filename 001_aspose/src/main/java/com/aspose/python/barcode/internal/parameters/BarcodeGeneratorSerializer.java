/*
 * Serializes a BarCodeGenerator as a root element holding the barcode type, the code text and a
 * nested Parameters element. Reading dispatches child names through KEYS indexes and hands the
 * Parameters subtree to GeneratorPropertiesSerializer, which fills the generator's options object
 * in place. Writing emits the same three children in that order. validate reuses the whole load
 * path on a throwaway generator to test a piece of text.
 */
package com.aspose.python.barcode.internal.parameters;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.exceptions.XmlException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;

public class BarcodeGeneratorSerializer extends BarcodeSerializer
{
    private final com.aspose.barcode.generation.BarCodeGenerator generator;

    public BarcodeGeneratorSerializer(com.aspose.barcode.generation.BarCodeGenerator generator)
    {
        this.generator = generator;
    }

    @Override
    public void readXml(XmlReader reader)
    {
        com.aspose.barcode.generation.BarCodeGenerator generator = this.generator;
        final String elementName = reader.getLocalName();
        skipElements(reader, generator);
        if (reader.isEmptyElement())
        {
            return;
        }

        // node type 15 is an end element, 1 an element
        while (reader.read() && !reader.isEof() &&
                !(reader.getNodeType() == 15 && StringHelper.equalsString(reader.getLocalName(), elementName)))
        {
            if (reader.getNodeType() == 1)
            {
                try
                {
                    // Case numbers are positions in KEYS: 0 is "barcodetype", 1 is "codetext" and
                    // 2 is "parameters". Reordering KEYS would change which setter a child
                    // reaches.
                    switch (KEYS.indexOf(StringHelper.toLowerCase(reader.getLocalName())))
                    {
                        case 0:
                        {
                            // A type name that the library parses to null does not fail the read,
                            // because parseEncodeType then falls back to CODE_128.
                            generator.setEncodeType(parseEncodeType(reader.readElementString()));
                            break;
                        }
                        case 1:
                        {
                            generator.setCodeText(reader.readElementString());
                            break;
                        }
                        case 2:
                        {
                            // The nested serializer reads up to its own end tag and fills the
                            // object returned by generator.getOptions() in place.
                            new GeneratorPropertiesSerializer(generator.getOptions()).readXml(reader);
                            break;
                        }
                        default:
                        {
                            reader.skip();
                            break;
                        }
                    }
                }
                catch (XmlException e)
                {
                    // An XmlException while reading one child skips only that child, and the loop
                    // resumes at the next sibling.
                    reader.skip();
                }
            }
        }
    }

    @Override
    public void writeXml(XmlWriter2 writer)
    {
        // The name written here becomes the root element. Reading does not check it, since readXml
        // takes its stop name from whatever element it starts on.
        writeXml(writer, "Aspose.BarCode.Generator");
    }

    @Override
    public void writeXml(XmlWriter2 writer, String name)
    {
        com.aspose.barcode.generation.BarCodeGenerator parameters = this.generator;
        writer.writeStartElement(name);
        // Written names match KEYS after lowercasing, e.g. "BarcodeType" reads back as index 0 and
        // "Parameters" as index 2.
        writer.writeElementString("BarcodeType", encodeTypeName(parameters.getEncodeType()));
        writer.writeElementString("CodeText", parameters.getCodeText());
        new GeneratorPropertiesSerializer(parameters.getOptions()).writeXml(writer, "Parameters");
        writer.writeEndElement();
    }

    /**
     * True when the text loads as generator settings. The settings go into a new generator, so
     * this serializer's generator is left as it is.
     */
    public boolean validate(String text)
    {
        try
        {
            // Parse problems of any kind surface here as IllegalArgumentException, because
            // readFromStream wraps every RuntimeException in one.
            new BarcodeGeneratorSerializer(new com.aspose.barcode.generation.BarCodeGenerator(EncodeTypes.CODE_128)).loadFromText(text);
            return true;
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
    }

    /**
     * Attributes not prefixed xmlns are looked up, but no case handles them, so they have no
     * effect. The reader is then put back on the element so isEmptyElement can be checked.
     */
    private void skipElements(XmlReader reader, com.aspose.barcode.generation.BarCodeGenerator generator)
    {
        while (reader.moveToNextAttribute())
        {
            String key = reader.getPrefix();
            if ("xmlns".equals(key))
                continue;
            switch (KEYS.indexOf(StringHelper.toLowerCase(reader.getName())))
            {
                default:
                    break;
            }
        }
        reader.moveToElement();
    }

    /**
     * Order is part of the read logic, because readXml's case numbers are indexes into this list.
     */
    private static final com.aspose.python.barcode.internal.util3.StringIndexMap KEYS = new StringIndexMap(
            "barcodetype",
            "codetext",
            "parameters"
    );

    private static String encodeTypeName(com.aspose.barcode.generation.EncodeTypeInfo type)
    {
        return type.getName();
    }

    /**
     * A null result from the library parse becomes CODE_128, so a load never sets the encode type
     * to null.
     */
    private static com.aspose.barcode.generation.EncodeTypeInfo parseEncodeType(String name)
    {
        com.aspose.barcode.generation.EncodeTypeInfo type = com.aspose.barcode.generation.EncodeTypeInfo.parseEncodeType(name);
        return type == null ? EncodeTypes.CODE_128 : type;
    }
}
