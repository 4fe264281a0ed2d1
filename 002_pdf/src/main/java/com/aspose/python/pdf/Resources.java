package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.itemindex.PageTree;

/**
 * The resources of a page or form: the fonts, images, forms, colour spaces, patterns and graphics
 * states its contents name, kept in its Resources dictionary.
 */
public final class Resources
{
    private final PdfDictionary dictionary;
    /** Whether the dictionary is shared: inherited from the page tree rather than the owner's own. */
    private final boolean common;

    private Resources(PdfDictionary dictionary, boolean common)
    {
        this.dictionary = dictionary;
        this.common = common;
    }

    /** The resources of the form; an empty Resources dictionary is given to a form that has none. */
    static Resources create(XForm form)
    {
        return create(form.engineObj.toDictionary(), false);
    }

    /** The resources of the page: its own, or those it inherits from the page tree. */
    static Resources create(Page page)
    {
        return create(page.getEngineDict(), true);
    }

    private static Resources create(PdfDictionary owner, boolean inherit)
    {
        ContentItem own = owner.find("Resources");
        if (own != null && own.toDictionary() != null)
        {
            return new Resources(own.toDictionary(), false);
        }
        ContentItem inherited = inherit ? PageTree.getInherited(owner, "Resources") : null;
        if (inherited != null && inherited.toDictionary() != null)
        {
            return new Resources(inherited.toDictionary(), true);
        }
        PdfDictionary created = new PdfDictionary(owner.getCatalog());
        owner.set("Resources", created);
        return new Resources(created, false);
    }

    /**
     * The default resources of the document's interactive form (the AcroForm's DR dictionary); an
     * empty one is given to a form that has none.
     */
    static Resources getResourcesFor(Form form)
    {
        PdfDictionary acroForm = form.document.getEngineDoc().getCatalog().getAcroForm();
        ContentItem own = acroForm.find("DR");
        if (own != null && own.toDictionary() != null)
        {
            return new Resources(own.toDictionary(), false);
        }
        PdfDictionary created = new PdfDictionary(acroForm.getCatalog());
        acroForm.set("DR", created);
        return new Resources(created, false);
    }

    /** The Font category of the resources (the fonts by resource name); an empty one is made when there is none. */
    public PdfDictionary getFontDictionary()
    {
        ContentItem fonts = dictionary.find("Font");
        if (fonts != null && fonts.toDictionary() != null)
        {
            return fonts.toDictionary();
        }
        PdfDictionary created = new PdfDictionary(dictionary.getCatalog());
        dictionary.set("Font", created);
        return created;
    }

    /** The Resources dictionary. */
    public PdfDictionary getEngineDict()
    {
        return dictionary;
    }

    /** The resources by category, as the engine reads and adds them. */
    public com.aspose.python.pdf.internal.resources.Resources getEngineResources()
    {
        return PdfObjectFactory.createResources(dictionary);
    }

    /** The object table of the document the resources belong to, in which new resources are made. */
    public PdfCatalog getOwnerDocument()
    {
        return dictionary.getRegistry();
    }

    /** The images among the XObject resources. */
    public XImageCollection getImages()
    {
        return new XImageCollection(dictionary);
    }

    /** The forms among the XObject resources. */
    public XFormCollection getForms()
    {
        return new XFormCollection(dictionary);
    }

    /** The resources keep nothing read beside their dictionary, so there is nothing to let go. */
    void freeMemory()
    {
    }

    /** Whether the resources are shared with other pages (inherited from the page tree). */
    public boolean isCommonResource()
    {
        return common;
    }
}
