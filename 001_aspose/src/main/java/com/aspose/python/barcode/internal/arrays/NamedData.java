/*
 * Pairs a name with a resource provider; the one-argument constructor takes the provider from
 * ResourceProvider.getInstance().
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.reflect.ResourceProvider;

/**
 Represents a named data block
*/


public class NamedData
{
	
	private String name;
	private ResourceProvider data;
	
	public NamedData(String name)
	{
		this.name = name;
		this.data = ResourceProvider.getInstance();
	}
	
	public NamedData(String name, ResourceProvider data)
	{
		this.name = name;
		// The provider is stored as given, without a null check.
		this.data = data;
	}
	
    public String getName() {
		return name;
	}
	
	public ResourceProvider getData() {
		return data;
	}

    
}
