/*
 * Looks up a string by key in the resources named by the subclass's assembly and resource names.
 * Each archive entry is read as a Properties file, and the first matching value is returned, or ""
 * when no entry has the key.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.ms.core.resources.ResourceArchive;
import com.aspose.python.barcode.internal.ms.core.resources.ResourceEntry;
import com.aspose.barcode.internal.ms.core.resources.ResourcesLoader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

abstract class ResourceStringLoader {

	public abstract String getAssemblyName();

	public abstract String getResourceName();

	public String lookup(String stringToLookUp) {
		for (ResourceEntry assemblyResourcesEntry : ResourceArchive.entries(ResourcesLoader.loadResource(getAssemblyName(), getResourceName()))) {
			Properties resourceData = new Properties();

			try {
				resourceData.load(assemblyResourcesEntry.getData().toInputStream());
			} catch (IOException e) {
				// A failed load is printed and the search goes on with whatever was read.
				e.printStackTrace();
				
			}
			
			Enumeration<Object> enumKey = resourceData.keys();
			while (enumKey.hasMoreElements()) {
				String key = (String) enumKey.nextElement();

				if (key.equals(stringToLookUp)) {
					return resourceData.getProperty(key);
				}
			}
		}
		
		return "";
	}
	
}
