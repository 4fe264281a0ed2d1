/*
 * Validation event handler that passes each event it receives to every handler in its inherited
 * handlers collection; it also keeps the list it was built with in owner.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.ValidationEventArgs;
import com.aspose.python.barcode.internal.schema.ValidationEventHandler;
import com.aspose.python.barcode.internal.util3.NamedItemList;

class ValidatingEventDispatcher extends ValidationEventHandler
{
	final NamedItemList<ValidationEventHandler> owner;

	ValidatingEventDispatcher(NamedItemList<ValidationEventHandler> listener)
	{
		owner = listener;
	}

	@Override
	public String getTypeName()
	{
		return "com.aspose.python.barcode.internal.ms.System.Xml.XmlValidatingReader";
	}

	// Forwards the event to every registered handler.
	@Override
	public void invoke(Object s, ValidationEventArgs e)
	{
		for (ValidationEventHandler listener : this.handlers)
		{
			listener.invoke(s, e);
		}
	}
}
