/*
 * Holds the state for one serialization run: an en-US culture, a resource table owned by this
 * context, and the list of element converters. The converter list is fetched lazily from a
 * registry shared by all instances. Converters are found either by the node they match or by their
 * type name.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.actions.ConverterRegistry;

import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.lists.ConverterList;

import java.util.Iterator;

public class SerializationContext
{
    public final Culture culture = new Culture("en-US");
    /**
     * Created once when the class loads and shared by every context.
     */
    private static final ConverterRegistry registry = ConverterRegistry.create();
    private ConverterList<ElementConverter> converters;
    private final ResourceTable resources;
    
    protected SerializationContext()
    {
        resources = new ResourceTable(this);
    }
    
    private ConverterList<ElementConverter> getConverters()
    {
        if (converters == null)
            converters = registry.getConverters();
        return converters;
    }
    
    public ResourceTable getResources()
    {
        return resources;
    }
    
    public ElementConverter findConverter(ContainerNode obj)
    {
        ElementConverter converter;
        // Converters are tried in list order and the first match wins, so order decides which one
        // applies when several could match. Null means that no converter fits.
        for (Iterator i = getConverters().iterator(); i.hasNext();)
        {
            converter = (ElementConverter)i.next();
            if (converter.matches(obj))
                return converter;
        }
        return null;
    }
    
    public ElementConverter findConverterByName(String dataTypeName)
    {
        ElementConverter converter;
        for (Iterator i = getConverters().iterator(); i.hasNext();)
        {
            converter = (ElementConverter)i.next();
            if (converter.matchesName(dataTypeName))
                return converter;
        }
        return null;
    }
}
