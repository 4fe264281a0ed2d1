/*
 * Holds process-wide session data in one lazily created instance: an array of resource providers
 * and a string-keyed attribute map.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.context.SessionContext;
import com.aspose.python.barcode.internal.reflect.ResourceProvider;

public final class SessionState
{
	private static SessionState instance;
	
   	private ResourceProvider[] items;
   	private final HashDictionary<String, Object> attributes = new HashDictionary<String, Object>();

   	private SessionState() {};

   	public static SessionState getInstance()
   	{
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
        	instance = new SessionState();
        }
        
        return instance;
    }
   	    
    public ResourceProvider[] getItems()
    {
        return this.items;
    }

    public void setItems(ResourceProvider[] value)
    {
        this.items = value;
    }
    
    public Object getAttribute(String name)
    {
    	// The one-element array receives the value; for a missing name, the slot is returned as
    	// tryGetValue leaves it, starting from null.
    	Object[] value = new Object[1];
        this.attributes.tryGetValue(name, value);
        return value[0];
    }

    public void setAttribute(String name, Object value)
    {
        this.attributes.set(name, value);
    }
    
    public SessionContext createContext()
    {
    	// Each call returns a new context, and nothing here keeps it.
    	return new SessionContext();
    }
}
