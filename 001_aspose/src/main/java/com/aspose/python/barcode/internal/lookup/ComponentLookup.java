/*
 * Looks up a 2D component type and descriptor info by an int letter.
 */
package com.aspose.python.barcode.internal.lookup;

import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.python.barcode.internal.composite.ComponentDescriptor;
import com.aspose.python.barcode.internal.tuples.Pair;

public interface ComponentLookup {
	Pair<TwoDComponentType, ComponentDescriptor.Info> getComponentMap(int letter);
}
