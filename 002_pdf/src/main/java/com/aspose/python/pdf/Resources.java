package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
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
    /** The dictionary of the page, form or interactive form whose resources these are. */
    private final PdfDictionary owner;
    /** The document they belong to (null for a form made outside one). */
    private Object document;
    /** The page or form whose contents name these resources; null for the interactive form's. */
    private com.aspose.python.pdf.internal.apsconvert.ResourceOwner holder;
    /** Whether text searches in these resources go on past fonts that cannot be read. */
    boolean ignoreFontErrors;

    private Resources(PdfDictionary dictionary, boolean common, PdfDictionary owner)
    {
        this.dictionary = dictionary;
        this.common = common;
        this.owner = owner;
    }

    /** The resources of the form; an empty Resources dictionary is given to a form that has none. */
    static Resources create(XForm form)
    {
        Resources resources = create(form.engineObj.toDictionary(), false);
        resources.document = form.document;
        resources.holder = form;
        return resources;
    }

    /** The resources dictionary of no page or form (such as an appearance stream's), in the document. */
    static Resources create(PdfDictionary dictionary, Object document)
    {
        Resources resources = new Resources(dictionary, false, null);
        resources.document = document;
        return resources;
    }

    /** The resources of the page: its own, or those it inherits from the page tree. */
    static Resources create(Page page)
    {
        Resources resources = create(page.getEngineDict(), true);
        resources.document = page.getDocument();
        resources.holder = page;
        return resources;
    }

    private static Resources create(PdfDictionary owner, boolean inherit)
    {
        ContentItem own = owner.find("Resources");
        if (own != null && own.toDictionary() != null)
        {
            return new Resources(own.toDictionary(), false, owner);
        }
        ContentItem inherited = inherit ? PageTree.getInherited(owner, "Resources") : null;
        if (inherited != null && inherited.toDictionary() != null)
        {
            return new Resources(inherited.toDictionary(), true, owner);
        }
        PdfDictionary created = new PdfDictionary(owner.getCatalog());
        owner.set("Resources", created);
        return new Resources(created, false, owner);
    }

    /**
     * The default resources of the document's interactive form (the AcroForm's DR dictionary); an
     * empty one is given to a form that has none.
     */
    static Resources getResourcesFor(Form form)
    {
        PdfDictionary acroForm = form.document.getEngineDoc().getCatalog().getAcroForm();
        ContentItem own = acroForm.find("DR");
        PdfDictionary dictionary = own == null ? null : own.toDictionary();
        if (dictionary == null)
        {
            dictionary = new PdfDictionary(acroForm.getCatalog());
            acroForm.set("DR", dictionary);
        }
        Resources resources = new Resources(dictionary, false, acroForm);
        resources.document = form.document;
        return resources;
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

    /** The fonts of the resources (the Font category), by resource name. */
    public FontCollection getFonts()
    {
        return new FontCollection(new com.aspose.python.pdf.internal.content2.FontResourceData(getEngineResources(), document));
    }

    /** The images among the XObject resources. */
    public XImageCollection getImages()
    {
        return new XImageCollection(dictionary, holder, document);
    }

    /**
     * The images of another XObject dictionary (such as a form's, found while walking the page),
     * held for the same page and document as these resources' images.
     */
    XImageCollection getImages(PdfDictionary xObjects)
    {
        PdfDictionary resources = new PdfDictionary(xObjects.getCatalog());
        resources.set("XObject", xObjects);
        return new XImageCollection(resources, holder, document);
    }

    /** The forms among the XObject resources. */
    public XFormCollection getForms()
    {
        return new XFormCollection(this);
    }

    /** The page object whose resources these are; null for the resources of a form or of the interactive form. */
    PdfObjectRef getPageObject()
    {
        ContentItem type = owner == null ? null : owner.find("Type");
        boolean page = type != null && type.toName() != null && "Page".equals(type.toName().getName());
        return page ? owner.getOwner() : null;
    }

    /** The resources keep nothing read beside their dictionary, so there is nothing to let go. */
    void freeMemory()
    {
    }

    /**
     * Lets go of what was read of the page's resources while a text absorber visited it; they keep
     * nothing read beside their dictionary (freeMemory), so there is nothing to let go.
     */
    static void release(Page page)
    {
    }

    /**
     * Lets go of the images read of the resources, so that changed image streams are read anew:
     * getImages reads them anew on each call, so none is held.
     */
    public void clearImagesCache()
    {
    }

    /** Whether the resources are shared with other pages (inherited from the page tree). */
    public boolean isCommonResource()
    {
        return common;
    }

    /**
     * The edit mode a new text segment in this font takes (TextFragment): 1, bound to the content, when
     * these resources already hold a font of that name (a styled face is a font of its own name here, so
     * the style asks nothing more of the match), else 0, standalone text.
     */
    int lookup(Font font, int style)
    {
        if (font == null)
            return 0;
        for (Font item : getFonts())
        {
            if (item.getFontName() != null && item.getFontName().equals(font.getFontName()))
                return 1;
        }
        return 0;
    }
}
