/*
 * Holds resource maps keyed by name and resolves a type name plus an item name to a handler. Each
 * map is stored twice: its entries go into itemMappings and the map itself into mappings, both
 * under the same name. Lookup first tries the exact item, then the map's default entry. If that
 * gives no handler, a registered type raises an error and an unknown type gets a fallback handler.
 */
package com.aspose.python.pdf.internal.dom2;

import com.aspose.python.pdf.internal.imaging.internal.context.ProcessingContext;
import com.aspose.python.pdf.internal.core.ProcessingException;
import com.aspose.python.pdf.internal.fallback.FallbackMapping;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.source.SourceLocation;

public class MappingRegistry
{
	/**
	 * Keyed by map name, then by item name; each inner dictionary is the map's own entry table as
	 * returned by getEntries.
	 */
	protected HashDictionary<String, HashDictionary<String, ResourceMap.Handler>> itemMappings= new HashDictionary<String , HashDictionary<String, ResourceMap.Handler>>();
	/**
	 * Answers "is this type registered" in findItemMapping, separately from whether a handler was
	 * found.
	 */
	protected HashDictionary<String, ResourceMap> mappings = new HashDictionary<String, ResourceMap>();

	public MappingRegistry(ProcessingContext context)
	{
		initialize();
	}
	
	private static void initialize() {
	}

	public void loadMapping(String typeName)
	{
		// Builds the map by reflection through its no-argument constructor, so the named type must
		// expose one.
		addMapping((ResourceMap)SystemType.getTypeByName(typeName).getConstructor(SystemType.emptyTypeArray).invoke((Object[])null));
	}

	public void addMapping(ResourceMap map)
	{
		itemMappings.addItem(map.getName(), map.getEntries());
		mappings.addItem(map.getName(), map);
	}

	public ResourceMap.Handler findItemMapping(String typeName, String itemName, SourceLocation source)
	{
		ResourceMap.Handler handler = null;
        
        // One-element array that tryGetValue fills in, serving as an out parameter.
        HashDictionary<String, ResourceMap.Handler>[] tempInner = new HashDictionary[1]; 
        
        HashDictionary<String, ResourceMap.Handler> inner;

		if (itemMappings.tryGetValue(typeName, tempInner))
        {inner = tempInner[0];
			// An item absent from the map resolves to the DEFAULT_KEY entry; e.g. with only a
			// default entry under "t", ("t", "x") returns that default handler.
			handler = inner.containsKey(itemName) ? inner.get_Item(itemName) : inner.get_Item(ResourceMap.DEFAULT_KEY);
        }

		// A registered type without a matching item is an error; an unregistered type gets a generic handler.
		if (handler == null)
		{
			// addMapping fills both dictionaries under one name, so this check separates a known
			// type with no usable handler from an unknown type.
			if (mappings.containsKey(typeName))
				throw new ProcessingException(StringHelper.concat(new String[]{Diagnostics.describe(source), "No element mapping definition found for ", Diagnostics.describe(typeName, itemName)}), source);
			else
				handler = new FallbackMapping.FallbackHandler(typeName);
		}

		return handler;
	}
}
