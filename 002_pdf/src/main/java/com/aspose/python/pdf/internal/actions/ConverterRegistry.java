/*
 * Keeps a list of AnnotationSerializer converters and finds the first one that accepts an element
 * or matches a type name. The list comes from a static factory and is built once per registry, on
 * the first lookup. Lookups scan in list order and return null when nothing matches, so list order
 * decides which converter wins when several accept the same element. Each registry also owns a
 * ResourceCache and a culture that DictionaryWriter uses to format numbers.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class ConverterRegistry
{
	/**
	 * One factory is shared by every registry, but each instance still calls createConverters for
	 * its own list.
	 */
	private static final ConverterFactory factory = ConverterFactory.create();
	public CultureInfo culture = new CultureInfo("en-US");
	private IGenericList<AnnotationSerializer> converters;
	private ResourceCache resourceCache;

	protected ConverterRegistry ()
	{
		resourceCache = new ResourceCache(this);
	}

	private IGenericList<AnnotationSerializer> loadConverters()
	{
		if (converters == null)
		{
			converters = factory.createConverters();
		}

		return converters;
	}

	public ResourceCache getResourceCache()
	{
		return resourceCache;
	}

	public AnnotationSerializer findConverter(PdfElement value)
	{
		Iterator iterator = loadConverters().iterator();
		try
		{
			while (iterator.hasNext())
			{
				AnnotationSerializer converter = (AnnotationSerializer) iterator.next();
				if (converter.isSupported (value))
				{
					return converter;
				}
			}
		}
		finally
		{
			// The iterator is disposed when it is disposable, even after the early return inside
			// the loop.
			if (TypeHelper.isInstance(iterator, Disposable.class))
				((Disposable) iterator).dispose();
		}

		return null;
	}

	public AnnotationSerializer findConverterByName(String name)
	{
		Iterator iterator = loadConverters().iterator();
		try
		{
			while (iterator.hasNext())
			{
				AnnotationSerializer converter = (AnnotationSerializer) iterator.next();
				if (converter.matchesTypeName (name))
				{
					return converter;
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstance(iterator, Disposable.class))
				((Disposable) iterator).dispose();
		}

		return null;
	}
}
