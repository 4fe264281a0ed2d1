/*
 * Range values that can be inverted, normalized, combined, tested for containment and intersected,
 * and that carry an XmlElement.
 */
package com.aspose.python.barcode.internal.core;

public interface Range extends Holder {

	Range invert();

	void normalize();

	Range union(Range range);

	boolean contains(Range range);

	Range intersect(Range range);
}
