/*
 * Maps string names to LinetypeTableRecord objects and carries a default SymbolTable. The typed
 * methods work on the private dictionary. The untyped TypedMap overrides cast their arguments and
 * forward to the typed methods, so a non-String key or a value of the wrong type ends in a
 * ClassCastException. deepClone builds a new table from the current entries plus a deep copy of
 * the default style.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LinetypeTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.graphics.TypedMap;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class NamedEntryTable extends TypedMap implements DeepCloneable
{
	/**
	 * The records by name; the untyped map accessors below go to it through the typed ones.
	 */
	private final Dictionary<String, LinetypeTableRecord> entries = new Dictionary<String, LinetypeTableRecord>();
	public ObjectList<String> names;
	private SymbolTable defaultStyle = new SymbolTable();

	public final SymbolTable getDefaultStyle()
	{
		return defaultStyle;
	}
	public final void setDefaultStyle(SymbolTable value)
	{
		defaultStyle = value;
	}

	@Override
	public final GenericList2<String> getKeysTyped()
	{
		return this.entries.getKeys();
	}

	@Override
	public final GenericList2<LinetypeTableRecord> getValuesTyped()
	{
		return this.entries.getValues();
	}

	public static String BY_LAYER = "BYLAYER";
	public static String BY_BLOCK = "BYBLOCK";

	public final LinetypeTableRecord getEntry(String key)
	{
		return entries.get_Item(key);
	}
	public final void setEntry(String key, LinetypeTableRecord value)
	{
		entries.set_Item(key, value);
	}

	public final void addEntry(String key, LinetypeTableRecord value)
	{
		entries.addItem(key, value);
	}

	public final boolean containsEntry(String key)
	{
		return entries.containsKey(key);
	}

	public final boolean removeEntry(String key)
	{
		return entries.removeItemByKey(key);
	}

	public final boolean tryGetEntry(String key, LinetypeTableRecord[] value)
	{
		return entries.tryGetValue(key, value);
	}

	@Override
	public final Object deepClone()
	{
		// The new table starts with its names field unset, because only the entries and
		// defaultStyle are copied below.
		NamedEntryTable clone = new NamedEntryTable();
		Iterator<String> enumerator = this.entries.getKeys().iterator();
		try {
			while (enumerator.hasNext()) {
				String key = enumerator.next();
				// Each record is added exactly as get_Item returns it, with no deepClone call on
				// it. Only defaultStyle gets a deep copy.
				clone.addEntry(key, this.entries.get_Item(key));
			}
		} finally {
			// The iterator is disposed in the finally block only when it implements Disposable, so
			// a failure inside addEntry still releases it.
			if (TypeChecks.isInstanceOf(enumerator, Disposable.class))
			{
				Disposable disposable = (Disposable)enumerator;
				disposable.dispose();
			}
		}

		// defaultStyle must be non-null when cloning, because deepClone is called on it directly.
		clone.defaultStyle = (SymbolTable)this.defaultStyle.deepClone();
		return clone;
	}

	@Override
	public boolean containsKey(Object key)
    {
        return containsEntry((String)key);
    }

    @Override
    public void set_Item(Object key, Object value)
    {
        setEntry((String) key, (LinetypeTableRecord) value);
    }

    @Override
    public Object get_Item(Object key)
    {
        return getEntry((String) key);
    }

}
