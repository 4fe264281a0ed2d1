/*
 * Reads and writes entries of an annotation's additional-actions dictionary stored under its "AA"
 * key. getAction returns null when that dictionary is missing, setAction creates it on first use
 * and then stores or removes one entry, and removeActions drops the whole dictionary.
 */
package com.aspose.python.pdf;

/// <summary>
	/// Represents base action collection.
	/// </summary>
public abstract class BaseActionCollection
{
	com.aspose.python.pdf.internal.dashing.PdfObjectRef annotation;

	PdfAction getAction(String key) 
	{
		com.aspose.python.pdf.internal.dashing.PdfDictionary actions;
		if ((actions = com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getDictionary(annotation.getDictionary(), "AA")) != null)
		{
			return PdfAction.fromDictionary(com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getDictionary(actions, key));
		}

		return null;
	}

	void setAction(String key, PdfAction value) 
	{
		com.aspose.python.pdf.internal.dashing.ContentItem dictValue = annotation.getDictionary().getItem("AA");
		// A missing or non-dictionary AA value is replaced by a new dictionary, registered as an
		// indirect object with the next object number and generation 0.
		if (dictValue == null || dictValue.toDictionary() == null)
		{
			dictValue = new com.aspose.python.pdf.internal.dashing.PdfDictionary(annotation);
			com.aspose.python.pdf.internal.dashing.PdfObjectRef actObjRef = com.aspose.python.pdf.internal.factory.PdfObjectFactory
					.createIndirectObject(annotation, annotation.getRegistry().nextObjectNumber(), 0, dictValue);
			annotation.getDictionary().put("AA", actObjRef);
		}

		// A null action deletes the key instead of storing null.
		if (value != null)
		{
			dictValue.toDictionary().put(key, value.getObject());
		}
		else
		{
			dictValue.toDictionary().remove(key);
		}
	}

	BaseActionCollection(com.aspose.python.pdf.internal.dashing.PdfObjectRef annotation)
	{
		this.annotation = annotation;
	}

	/// <summary>
	/// Removes actions for current annotation. 
	/// </summary>
	public void removeActions()
	{
		annotation.getDictionary().remove("AA");
	}
}
