/*
 * Holds one document's XMP schemas in insertion order and exposes them as a list, an array and
 * several enumerator forms that all walk the same backing list. XmpDocument uses
 * findByNamespaceUri both to look schemas up and to refuse a second schema with an existing
 * namespace URI.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public final class SchemaCollection implements GenericEnumerable<XmpSchema>
{
	private final GenericList2<XmpSchema> schemas = new GenericList2<XmpSchema>();

	public final int size()
	{
		return schemas.size();
	}

	public final void add(XmpSchema item)
	{
		this.schemas.add3(item);
	}

	public final void remove(XmpSchema item)
	{
		this.schemas.remove2(item);
	}

	public final XmpSchema[] toArray()
	{
		return this.schemas.toArray(new XmpSchema[0]);
	}
	/**
	 * Scans the list in order and returns the first schema whose URI matches under comparison mode
	 * 5. It returns null when nothing matches or the list is empty.
	 */
	public final XmpSchema findByNamespaceUri(String namespaceUri)
	{
		Iterator iterator = this.schemas.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				XmpSchema schema = (XmpSchema) iterator.next();
				if (StringHelper.equalsComparison(schema.getNamespaceUri(), namespaceUri, (short) 5))
				{
					return schema;
				}
			}
		} finally {if (NumberUtil.is(iterator, CloseableIterator.class)) ((CloseableIterator)iterator).dispose(); }

		return null;
	}

	public final void clear()
	{
		this.schemas.clear();
	}

	public final GenericEnumerator<XmpSchema> getTypedEnumerator()
	{
		// getTypedEnumerator and getEnumerator return the same list enumerator and differ only in
		// declared type.
		return this.schemas.getEnumerator();
	}

	public final IEnumerator getEnumerator()
	{
		return this.schemas.getEnumerator();
	}

	/**
	 * enumerator and iterator both return the typed enumerator, so the collection works both with
	 * Java for-each and with the internal enumerable interface.
	 */
	public IEnumerator enumerator()
	{
		return getTypedEnumerator();
	}

  	public Iterator iterator()
	{
		return getTypedEnumerator();
	}
}
