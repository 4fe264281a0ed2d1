/*
 * Exposes a name-to-DwgMaterial dictionary through the TypedMap interface. The untyped overrides
 * containsKey, get_Item and set_Item cast their arguments and forward to the typed layout methods,
 * so both paths read and write the same dictionary. getKeysTyped and getValuesTyped return the
 * dictionary's own key and value lists.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgMaterial;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.TypedMap;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Map from layout name to DwgMaterial, kept in its own dictionary.
 */
public class DxfLayoutMap extends TypedMap implements DeepCloneable {
	private final Dictionary<String, DwgMaterial> layouts;

	@Override
	public final GenericList2<String> getKeysTyped() {
		return layouts.getKeys();
	}

	@Override
	public final GenericList2<DwgMaterial> getValuesTyped() {
		return layouts.getValues();
	}

	public static final String MODEL_NAME = "Model";

	public final DwgMaterial getLayout(String name) {
		return layouts.get_Item(name);
	}

	public final void setLayout(String name, DwgMaterial value) {
		layouts.set_Item(name, value);
	}

	/**
	 * Null or empty names are ignored without error; any other name goes to the dictionary's
	 * addItem, while setLayout goes through set_Item instead.
	 */
	public final void addLayout(String name, DwgMaterial layout) {
		if (!StringHelper.isNullOrEmpty(name)) {
			layouts.addItem(name, layout);
		}
	}

	public final boolean containsLayout(String name) {
		return layouts.containsKey(name);
	}

	public final boolean removeLayout(String name) {
		return layouts.removeItemByKey(name);
	}

	/**
	 * value is passed as an array so tryGetValue can hand the found item back through it; the
	 * return tells whether the name was present.
	 */
	public final boolean tryGetLayout(String name, DwgMaterial[] value) {
		return layouts.tryGetValue(name, value);
	}

	@Override
	public final Object deepClone() {
		// The copy gets a new dictionary, but each stored DwgMaterial is passed along as it is,
		// without calling deepClone on it.
		DxfLayoutMap copy = new DxfLayoutMap();

		Iterator keyIterator = layouts.getKeys().iterator();
		try {
			while (keyIterator.hasNext()) {
				String key = (String) keyIterator.next();
				// Because this goes through addLayout, a key stored by setLayout under an empty
				// name is left out of the copy.
				copy.addLayout(key, layouts.get_Item(key));
			}
		} finally {
			if (TypeChecks.is(keyIterator, Disposable.class)) {
				((Disposable) keyIterator).dispose();
			}
		}

		return copy;
	}

	public DxfLayoutMap() {
		layouts = new Dictionary<String, DwgMaterial>();
	}

	/**
	 * Casts to String, so a non-null key of any other type throws ClassCastException instead of
	 * returning false.
	 */
	@Override
	public boolean containsKey(Object key) {
		return containsLayout((String) key);
	}

	@Override
	public void set_Item(Object key, Object value) {
		setLayout((String) key, (DwgMaterial) value);
	}

	@Override
	public Object get_Item(Object key) {
		return getLayout((String) key);
	}
}
