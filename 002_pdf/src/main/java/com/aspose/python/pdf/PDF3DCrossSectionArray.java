package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * Keeps two lists in the same order: sections holds the wrappers, and pdfArray holds the
 * references written to the view as "SA". Position k in one matches position k in the other.
 * Public indices are 1-based, so public index i maps to position i - 1.
 */
public class PDF3DCrossSectionArray
{
    private PdfCatalog catalog;
    PDF3DView view;

	/// <summary>
    /// Gets the count of 3D cross-sections.
    /// </summary>
    public int getCount()
	{
		return getSections().size();
	}

    private ContentArray pdfArray;
    ContentArray getPdfArray()
	{
		return pdfArray;
	}
    void setPdfArray(ContentArray value)
	{
		pdfArray = value;
	}

    private GenericList<PDF3DCrossSection> sections;
    GenericList<PDF3DCrossSection> getSections()
	{
		return sections;
	}

    private IDocument document;

	PDF3DCrossSectionArray(IDocument doc, PDF3DView view, ContentArray crossSectionPdfArray)
	{
		document = doc;
		this.view = view;
		catalog = TypeHelper.asType(doc.getEngineDoc().getCatalog(), PdfCatalog.class);
		pdfArray = crossSectionPdfArray;
		sections = new GenericList<PDF3DCrossSection>();
		// Each entry becomes one wrapper, in array order, so both lists start aligned.
		if (pdfArray.size() != 0)
		{            
		    for (ContentItem item: pdfArray)            
		    {
			    sections.addItem(new PDF3DCrossSection(item.asArrayObject()));
		    }
		}
	}
	/**
	 * Starts with an empty array. The array becomes the view's "SA" entry only through add or a
	 * removal.
	 */
	PDF3DCrossSectionArray(IDocument doc, PDF3DView view)
	{
		document = doc;
		this.view = view;
		catalog = TypeHelper.asType(doc.getEngineDoc().getCatalog(), PdfCatalog.class);
		pdfArray = new PdfArray(catalog);
		sections = new GenericList<PDF3DCrossSection>();
	}

	/// <summary>
    /// Initializes a new instance of the <see cref="PDF3DCrossSectionArray"/> class.
    /// </summary>
    /// <param name="doc">The owner document of these 3D cross sections.</param>
    public PDF3DCrossSectionArray(IDocument doc)
	{
		document = doc;
		catalog = TypeHelper.asType(doc.getEngineDoc().getCatalog(), PdfCatalog.class);
		pdfArray = new PdfArray(catalog);
		sections = new GenericList<PDF3DCrossSection>();
	}

	/// <summary>
    /// Adds the specified cross section to the set of 3D cross sections of the current view.
    /// </summary>
    /// <param name="crossSection">3D cross section.</param>
    public void add(PDF3DCrossSection crossSection)
	{
		// Every call takes a fresh object number, so adding the same instance twice gives it a new
		// number and a second entry. The wrapper is appended before the reference, which keeps
		// both lists aligned.
		crossSection.objectNumber = catalog.getDocument().nextId();
		initSection(crossSection, crossSection.objectNumber);
		crossSection.objectRef = new PdfReference(catalog, crossSection.objectNumber, 0, crossSection.dictionary);
		getPdfArray().add(crossSection.objectRef);
		// Puts the same array again on every call, so "SA" exists after the first add. An array
		// made without a view (the public constructor) only keeps its sections.
		if (view == null)
			return;
		view.dictionary.put("SA", getPdfArray());
        // Only a view that belongs to a view array is refreshed there.
        if(view.owner!=null)
            view.owner.getViewArray().refresh(view); 
	}


	void initSection(PDF3DCrossSection section, int objectNumber)
	{
		section.objectNumber = objectNumber;
		section.view = view;
		sections.addItem(section);
	}

	/// <summary>
    /// Removes the 3D cross section at the specified index of the current 3D cross section array.
    /// </summary>
    /// <param name="index">The index of the 3D cross section in the current set of 3D cross sections.</param>
    public void removeAt(int index)
	{
		// Index 1 removes the first section; 0 or anything above the count throws. The reference
		// is read before its array entry is removed, and the object is also removed from the
		// document.
		if (index > 0 && index <= getSections().size())
		{
			int objectNumber = ((PDF3DCrossSection)getSections().get_Item(index - 1)).objectNumber;
			getSections().removeAt(index - 1);
			PdfObjectRef objectRef = getPdfArray().get(index - 1).asIndirect();
			objectRef.getRegistry().removeObject(objectRef);
			getPdfArray().removeAt(index - 1);
			if (view != null)
				view.dictionary.put("SA", getPdfArray());
		}
		else
		{
			throw new ArgumentOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the cross sections count.");
		}
	}

	/// <summary>
    /// Removes all sections from the array of 3D cross sections.
    /// </summary>
    public void removeAll()
	{
		// Counts down from the last section so the indices still to be visited stay valid. An
		// empty array does nothing.
		for (int i = getCount(); i >= 1; i--)
		{
			removeAt(i);
		}
	}

	private void replaceAt(int i, PDF3DCrossSection section)
	{
		// Reuses the replaced section's object number instead of allocating one, and leaves the
		// array entry unchanged.
		if (i > 0 && i <= getSections().size())
		{
			int objectNumber = ((PDF3DCrossSection)getSections().get_Item(i - 1)).objectNumber;
			getSections().set_Item(i - 1, section);

			PdfObjectFactory.createIndirectObject(catalog, objectNumber, 0, section.dictionary);
			getPdfArray().get(i - 1).asIndirect();

			if (view != null)
				view.dictionary.put("SA", getPdfArray());
		}
		else
		{
			throw new ArgumentOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the cross sections count.");
		}
	}

	/// <summary>
    /// Gets or sets the 3D cross section with the specific index.
    /// The first returned section will have index 1, second index 2, etc.
    /// The list does not reflect further changes so after, for example,
    /// changing values of this section the PDF3DCrossSectionArray should be updated
    /// by method set_Item to put these changes into the document.
    /// </summary>
    public PDF3DCrossSection get_Item(int index)
	{
		// Index 1 returns list position 0.
		if (index > 0 && index <= getSections().size())
		{
			return (PDF3DCrossSection)getSections().get_Item(index - 1);
		}
		else
		{
			throw new ArgumentOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the cross sections count.");
		}
	}
    public void set_Item(int index, PDF3DCrossSection value)
	{
		if (index > 0 && index <= getSections().size())
		{
			replaceAt(index, value);
		}
		else
		{
			throw new ArgumentOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the cross sections count.");
		}
	}
}
