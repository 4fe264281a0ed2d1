/*
 * Contract for objects that carry one XmlElement, read and replaced through getElement and
 * setElement.
 */
package com.aspose.python.barcode.internal.core;

public interface Holder {

	void setElement(XmlElement element);
	XmlElement getElement();
	
}
