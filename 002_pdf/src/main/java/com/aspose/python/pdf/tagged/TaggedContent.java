/*
 * Builds and manages the logical structure (structure tree) of one tagged PDF document through a
 * TaggedContext created from that document. New structure elements come from the public
 * create*Element methods, each of which calls a static create*ElementInternal factory with a null
 * engine entity. Existing structure-tree dictionaries go through createElementByDictionary
 * instead, which picks the element class from the tag after one role-map lookup. The struct tree
 * root is fetched from the context, initialized on first access and cached, and getRootElement
 * makes sure a Document element exists under it. preSave and save work on the context's struct
 * tree root, and save also assigns MCIDs and sets the tab order on every page.
 */
package com.aspose.python.pdf.tagged;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.XFormCollection;
import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.XmpValue;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.ArtElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.BlockQuoteElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.CaptionElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.DivElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.DocumentElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.IndexElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.NonStructElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.PartElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.PrivateElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.SectElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.TOCElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.grouping.TOCIElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.HeaderElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.ListElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.ListLBodyElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.ListLIElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.ListLblElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.ParagraphElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTBodyElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTDElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTFootElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTHElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTHeadElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableTRElement;
import com.aspose.python.pdf.internal.tagelement.StructTreeRootElement;
import com.aspose.python.pdf.internal.tagelement.TaggedElementKind;
import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;
import com.aspose.python.pdf.tagged.logicalstructure.elements.FigureElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.FormElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.FormulaElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.MCRElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.OBJRElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureTextState;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.AnnotElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.BibEntryElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.CodeElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.LinkElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.NoteElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.QuoteElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.ReferenceElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.RubyElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.RubyRBElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.RubyRPElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.RubyRTElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.SpanElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.WarichuElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.WarichuWPElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ils.WarichuWTElement;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyNotFoundException2;

/**
 * Represents the logical structure of a document.
 */
public class TaggedContent implements ITaggedContent
{
    /**
     * Created lazily by getStructureTextState with its defaults applied, so it stays null until
     * that getter is first called.
     */
    private StructureTextState structureTextState;

    /**
     * Exposes the shared context to package code. Every element built by this instance's methods
     * receives this same context, which ties it to this document.
     */
    final TaggedContext getTaggedContext()
    {
        return context;
    }

    /**
     * Assigned once in the constructor. Every instance factory below passes it on, and
     * getStructTreeRootElement, preSave and save read the struct tree root through it.
     */
    private TaggedContext context;

    /**
     * Creates an instance of the {@link TaggedContent} class for the specified document.
     *
     * @param document A Pdf document.
     */
    public TaggedContent(IDocument document)
    {
        // Only the context is set up here. The text state and the cached struct tree root stay
        // null until their getters are first called.
        this.context = new TaggedContext(document);
    }

    /**
     * Wraps the given item in an MCRElement without inspecting it. Unlike
     * createElementByDictionary, it returns a new element for any input and never returns null.
     */
    public static Element createElementByNumber(TaggedContext context, ContentItem pdfPrimitive)
    {
        return new MCRElement(context, pdfPrimitive);
    }

    /**
     * Instance shortcut that supplies this object's context to the static factory.
     */
    final Element createContextElementByNumber(ContentItem pdfPrimitive)
    {
        return TaggedContent.createElementByNumber(context, pdfPrimitive);
    }

    /**
     * Builds the element for a structure-tree dictionary. A missing Type counts as StructElem.
     * Type MCR or OBJR gives a content or object reference, and any other Type gives null. A
     * StructElem with no S entry, with an empty resolved tag, of a type that is not known (nor
     * mapped to a known one), or whose creation throws ClassCastException also gives null, so
     * callers must handle a null result.
     */
    public static Element createElementByDictionary(TaggedContext context, ContentItem pdfPrimitive)
    {
        Element element = null;
        PdfDictionary dict = pdfPrimitive.toDictionary();

        // Only an existing Type key is read. Its value is converted to a name, and that name alone
        // decides which of the three branches below runs.
        PdfName typeName = dict.containsKey("Type") ? dict.get("Type").toName() : null;
        if (typeName == null)
        {
            typeName = new PdfName2("StructElem");
        }

        if ("StructElem".equals(typeName.getName()))
        {
            if (dict.containsKey("S"))
            {
                String tag = dict.get("S").toName().getName();
                // Kept before the role-map lookup so that a mapped element can still report the
                // document's own tag. For example, a custom S of Heading1 that the role map sends
                // to H1 builds the H1 element class, and its tag is then set back to Heading1.
                String originalName = tag;
                // The role map is consulted once: with A mapped to B and B mapped to C, an S of A
                // resolves to B, not C. A tag absent from the map, or a null map, leaves the tag
                // as it is.
                PdfDictionary roleMap = context.getStructTreeRootElement().getRoleMap();
                if (roleMap != null && roleMap.containsKey(tag))
                {
                    tag = roleMap.get(tag).toName().getName();
                }

                if (!StringHelper.isNullOrEmpty(tag))
                {
                    try
                    {
                        // The resolved tag chooses the element kind, and the element wraps the
                        // original dictionary item, not a copy. A tag with no kind, or a failing
                        // cast during creation, is caught below and leaves element null.
                        element = TaggedElementKind.forName(tag).createElement(context, pdfPrimitive);
                        // The tag is restored only for StructureElement results, and only when the
                        // role map actually changed the name. Unmapped tags keep whatever the
                        // created element set.
                        if (TypeHelper.isInstance(element, StructureElement.class) && !StringHelper.areEqual(originalName, tag))
                        {
                            // Keep the tag name that was mapped through the role map
                            TypeHelper.cast(element, StructureElement.class).setTag(originalName);
                        }
                    }
                    catch (ClassCastException | KeyNotFoundException2 e)
                    {
                    }
                }
            }
        }
        else if ("MCR".equals(typeName.getName()))
        {
            // MCR dictionaries become content references directly, with no role-map or S handling.
            element = new MCRElement(context, pdfPrimitive);
        }
        else if ("OBJR".equals(typeName.getName()))
        {
            element = new OBJRElement(context, pdfPrimitive);
        }

        // Stays null for every Type other than StructElem, MCR and OBJR, and also on the failure
        // cases of the StructElem branch.
        return element;
    }

    /**
     * Instance shortcut. Callers must still check for the null result described on the static
     * method.
     */
    final Element createContextElementByDictionary(ContentItem pdfPrimitive)
    {
        return TaggedContent.createElementByDictionary(context, pdfPrimitive);
    }

    /**
     * The first call creates the state and applies its defaults, and later calls return that same
     * object. Changes made by callers therefore persist for the lifetime of this TaggedContent.
     */
    @Override
    public final StructureTextState getStructureTextState()
    {
        if (structureTextState == null)
        {
            structureTextState = new StructureTextState();
            structureTextState.setDefaults();
        }

        return structureTextState;
    }

    /**
     * Gets StructTreeRoot element.
     */
    @Override
    public final StructTreeRootElement getStructTreeRootElement()
    {
        // After the first call the cached root is returned without calling initialize again.
        // Initialization therefore runs once per TaggedContent, on the first access through this
        // getter.
        if (structTreeRootElement != null)
        {
            return structTreeRootElement;
        }

        // preSave, save and createElementByDictionary read the root from the context directly and
        // do not go through this cached, initialized copy.
        structTreeRootElement = context.getStructTreeRootElement();
        structTreeRootElement.initialize();
        return structTreeRootElement;
    }

    /**
     * Gets the root of logical tree structure.
     */
    @Override
    public final StructureElement getRootElement()
    {
        // An empty root gets a new DocumentElement with no backing engine entity. After this check
        // the root has at least one child.
        if (getStructTreeRootElement().getChildElements().getCount() == 0)
        {
            DocumentElement documentElement = new DocumentElement(context, null);
            getStructTreeRootElement().appendChild(documentElement);
        }

        // Returns whatever element is first under the root, so a tree loaded with a different
        // first child returns that child, not a Document element.
        return TypeHelper.cast(getStructTreeRootElement().getChildElements().get(0), StructureElement.class);
    }

    /**
     * Creates MCR element with the text specified.
     */
    public static MCRElement createMCRElementTextInternal(TaggedContext taggedContext, String text)
    {
        // The element is backed by a bare number holding the next MCID from the context, not by an
        // MCR dictionary, and no page is attached here.
        MCRElement element = new MCRElement(taggedContext, new PdfNumber(taggedContext.getNextMCID()));
        element.setContent(text);
        return element;
    }

    /**
     * Creates MCR element with the specified image source.
     */
    public static MCRElement createMCRElementImageInternal(TaggedContext taggedContext, String imageSrc)
    {
        // Same numbering as the text variant, but the element carries an image source instead of
        // text content.
        MCRElement element = new MCRElement(taggedContext, new PdfNumber(taggedContext.getNextMCID()));
        element.setImageSrc(imageSrc);
        return element;
    }

    /**
     * Creates MCR element with the specified MCID on the specified page.
     */
    static MCRElement createMCRElementForPage(TaggedContext context, int mcid, Page page)
    {
        // Builds an MCR dictionary that holds the MCID and a Pg reference to the page's engine
        // object. The page's engine object must be a PdfObjectRef for the cast to succeed.
        PdfDictionary dict = new PdfDictionary(context.getTrailer());
        dict.add("MCID", new PdfNumber(mcid));
        dict.add("Pg", TypeHelper.cast(page.getEnginePage(), PdfObjectRef.class));
        // Registers the dictionary as a new indirect object with the registry's next object number
        // and generation 0, so the element refers to it by reference.
        PdfObjectRef objRef = PdfObjectFactory.createIndirectObject(context.getTrailer(), context.getTrailer().getRegistry().getNextObjectNumber(), 0, dict);
        MCRElement element = new MCRElement(context, objRef);
        // The Page is also stored on the element, which the form variant below does not do.
        element.setPage(page);
        return element;
    }

    /**
     * Creates MCR element with the specified MCID in the specified form. Returns null when the form's page
     * can't be found.
     */
    static MCRElement createMCRElementForForm(TaggedContext context, int mcid, XForm form)
    {
        // Each link in the chain (form collection, its resources, the resources' page object) is
        // checked for null before use, so a form detached from any page gives null instead of
        // failing.
        XFormCollection collection = InternalHelper.getFormCollection(form);
        if ((collection == null) ||
                (InternalHelper.getResources(collection) == null) ||
                (InternalHelper.getPageObject(InternalHelper.getResources(collection)) == null))
        {
            return null;
        }

        // Re-walks the same chain checked above to get the page reference for Pg.
        PdfObjectRef pageRef = InternalHelper.getPageObject(InternalHelper.getResources(InternalHelper.getFormCollection(form)));
        PdfDictionary dict = new PdfDictionary(context.getTrailer());
        dict.add("MCID", new PdfNumber(mcid));
        // Stm points the MCR at the form's own object, and Pg names the page the form belongs to.
        dict.add("Stm", form.getEngineObj());
        dict.add("Pg", pageRef);

        // Registered as a new indirect object the same way as in the page variant, and it consumes
        // the next object number.
        PdfObjectRef objRef = PdfObjectFactory.createIndirectObject(context.getTrailer(), context.getTrailer().getRegistry().getNextObjectNumber(), 0, dict);
        return new MCRElement(context, objRef);
    }

    /**
     * Creates a reference to an object
     */
    static OBJRElement createOBJRElementInternal(TaggedContext context, PdfObjectRef objRef)
    {
        // Wraps an existing object reference without checking what it refers to.
        return new OBJRElement(context, objRef);
    }

    /**
     * Sets the document language (i.e. Lang entry in Catalog).
     */
    @Override
    public final void setLanguage(String lang)
    {
        //This is for Catalog dictionary
        context.getDocument().getEngineDoc().getCatalog().getDictionary().add("Lang", new PdfString(context.getTrailer(), lang));
    }

    /**
     * The title goes to two places: the document title property and a new dc:title node in the XMP
     * metadata.
     */
    @Override
    public final void setTitle(String data)
    {
        // The title is set on the document, not in the structure tree, and in its XMP dc:title (a
        // language alternative whose default item is the title).
        context.getDocument().setTitle(data);
        // The cast requires the context's document to be an ADocument. The XMP tree is reached
        // through its metadata.
        com.aspose.python.pdf.internal.xmp2.XmpMetadata xmp = ((com.aspose.python.pdf.ADocument) context.getDocument()).getMetadata().getXmp();
        // Registers the dc prefix with its namespace URI before the dc:title field that uses it is
        // built.
        xmp.setEntryValue("dc", "http://purl.org/dc/elements/1.1/");
        // The array holds a single value, the title text, and is attached at the XMP tree's
        // current node.
        com.aspose.python.pdf.internal.xmp2.XmpArrayNode2 title = new com.aspose.python.pdf.internal.xmp2.XmpArrayNode2(
                InternalHelper.createXmpField("dc", "title", "http://purl.org/dc/elements/1.1/", new XmpValue(new XmpValue[]{new XmpValue(data)})),
                xmp.getCurrent(), 2, xmp.packet);
        // Only the first array item gets the language qualifier, and the array has exactly one
        // item.
        title.toItemArray()[0].addQualifier(InternalHelper.createLangField(XmpField.getLang(), "x-default"));
        // Adds a new title node on each call. Nothing here removes a title node added by an
        // earlier call.
        xmp.getCurrent().addNode(title);
    }

    /**
     * Like every create*ElementInternal factory, this returns the new element typed as Element. A
     * null engine entity gives a new element, and a non-null one wraps existing PDF data.
     */
    public static Element createDocumentElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new DocumentElement(context, pdfEngineEntity);
    }

    public static Element createPartElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new PartElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new Part element
     *
     * @return Part element
     */
    @Override
    public final PartElement createPartElement()
    {
        // The cast cannot fail, because the internal factory always constructs a PartElement. The
        // null entity makes a new element that is not yet attached to the tree.
        return (PartElement) createPartElementInternal(this.context, null);
    }

    public static Element createArtElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new ArtElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new Art element
     *
     * @return Art element
     */
    @Override
    public final ArtElement createArtElement()
    {
        // Passes a null entity, as every public creator here does, so the caller must append the
        // result to a parent to place it in the tree.
        return (ArtElement) createArtElementInternal(context, null);
    }


    public static Element createSectElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new SectElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new Sect element
     *
     * @return Sect element
     */
    @Override
    public final SectElement createSectElement()
    {
        return (SectElement) createSectElementInternal(context, null);
    }

    /**
     * Used by the public Div creator below with a null entity.
     */
    public static Element createDivElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new DivElement(context, pdfEngineEntity);
    }

    @Override
    public final DivElement createDivElement()
    {
        return (DivElement) createDivElementInternal(context, null);
    }


    /**
     * Static factory with the same null-or-existing entity handling as the other internal
     * factories.
     */
    public static Element createBlockQuoteElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new BlockQuoteElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new BlockQuote element
     *
     * @return BlockQuote element
     */
    @Override
    public final BlockQuoteElement createBlockQuoteElement()
    {
        return (BlockQuoteElement) createBlockQuoteElementInternal(context, null);
    }

    /**
     * Static factory that callers can reach without an instance, given any context.
     */
    public static Element createCaptionElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new CaptionElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new Caption element
     *
     * @return Caption element
     */
    @Override
    public final CaptionElement createCaptionElement()
    {
        return (CaptionElement)createCaptionElementInternal(context, null);
    }

    /**
     * The TOC container. Its entries are created by the TOCI factory that follows.
     */
    public static Element createTOCElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new TOCElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new TOC element
     *
     * @return TOC element
     */
    @Override
    public final TOCElement createTOCElement()
    {
        return (TOCElement) createTOCElementInternal(context, null);
    }

    /**
     * Static factory for table-of-contents entries.
     */
    public static Element createTOCIElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new TOCIElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new TOCI element
     *
     * @return TOCI element
     */
    @Override
    public final TOCIElement createTOCIElement()
    {
        return (TOCIElement) createTOCIElementInternal(context, null);
    }

    public static Element createIndexElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new IndexElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new Index element
     *
     * @return Index element
     */
    @Override
    public final IndexElement createIndexElement()
    {
        return (IndexElement) createIndexElementInternal(context, null);
    }

    /**
     * Static factory that follows the same pattern as the grouping factories above.
     */
    public static Element createNonStructElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new NonStructElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new NonStruct element
     *
     * @return NonStruct element
     */
    @Override
    public final NonStructElement createNonStructElement()
    {
        return (NonStructElement) createNonStructElementInternal(context, null);
    }

    public static Element createPrivateElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new PrivateElement(context, pdfEngineEntity);
    }

    /**
     * Creates a new Private element
     *
     * @return Private element
     */
    @Override
    public final PrivateElement createPrivateElement()
    {
        return (PrivateElement) createPrivateElementInternal(context, null);
    }

    /**
     * Paragraphs use the same factory pattern as the grouping elements.
     */
    public static Element createParagraphElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new ParagraphElement(context, pdfEngineEntity);
    }

    /**
     * Creates element, containing text.
     *
     * @return P element
     */
    @Override
    public final ParagraphElement createParagraphElement()
    {
        return (ParagraphElement)createParagraphElementInternal(context, null);
    }

    /**
     * Creates a header with no explicit level. The level-taking overload below is the one the H1
     * to H6 factories use.
     */
    public static Element createHeaderElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new HeaderElement(context, pdfEngineEntity);
    }

    /**
     * Creates element, marked as Header.
     *
     * @return Header element
     */
    @Override
    public final HeaderElement createHeaderElement()
    {
        return (HeaderElement) createHeaderElementInternal(context, null);
    }

    /**
     * Passes the level straight to the HeaderElement constructor, and this method itself does no
     * range check on it.
     */
    static HeaderElement createHeaderElementWithLevel(TaggedContext context, int level, ContentItem pdfEngineEntity)
    {
        return new HeaderElement(context, level, pdfEngineEntity);
    }

    /**
     * Creates element, marked as Header with the specified level.
     *
     * @param level Header level
     *
     * @return H element
     */
    @Override
    public final HeaderElement createHeaderElement(int level)
    {
        // Any int is forwarded. Checking the level, if any happens, is left to the HeaderElement
        // constructor.
        return createHeaderElementWithLevel(context, level, null);
    }

    /**
     * H1 through H6 share one path and differ only in the fixed level, 1 to 6, that they pass.
     */
    public static Element createH1ElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return createHeaderElementWithLevel(context, 1, pdfEngineEntity);
    }

    public static Element createH2ElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return createHeaderElementWithLevel(context, 2, pdfEngineEntity);
    }

    public static Element createH3ElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return createHeaderElementWithLevel(context, 3, pdfEngineEntity);
    }

    public static Element createH4ElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return createHeaderElementWithLevel(context, 4, pdfEngineEntity);
    }

    public static Element createH5ElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return createHeaderElementWithLevel(context, 5, pdfEngineEntity);
    }

    public static Element createH6ElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return createHeaderElementWithLevel(context, 6, pdfEngineEntity);
    }

    /**
     * List container. Its item, label and body parts have only static factories here and no public
     * instance creator.
     */
    public static Element createListElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new ListElement(context, pdfEngineEntity);
    }

    /**
     * Creates list element.
     *
     * @return List element
     */
    @Override
    public final ListElement createListElement()
    {
        return (ListElement)createListElementInternal(context, null);
    }

    /**
     * Static-only factory. Callers outside this class need a TaggedContext to use it.
     */
    public static Element createListLIElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new ListLIElement(context, pdfEngineEntity);
    }

    public static Element createListLblElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new ListLblElement(context, pdfEngineEntity);
    }

    public static Element createListLBodyElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new ListLBodyElement(context, pdfEngineEntity);
    }

    /**
     * Table container. Head, body, foot, row and cell factories follow the same pattern below.
     */
    public static Element createTableElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new TableElement(context, pdfEngineEntity);
    }

    /**
     * Creates table element.
     *
     * @return Table element
     */
    @Override
    public final TableElement createTableElement()
    {
        return (TableElement) createTableElementInternal(context, null);
    }

    /**
     * Head-row group factory, also used by the public THead creator.
     */
    public static Element createTableTHeadElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new TableTHeadElement(context, pdfEngineEntity);
    }

    /**
     * Creates head rows group for table.
     *
     * @return THead element
     */
    @Override
    public final TableTHeadElement createTableTHeadElement()
    {
        return (TableTHeadElement)createTableTHeadElementInternal(context, null);
    }

    public static Element createTableTBodyElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new TableTBodyElement(context, pdfEngineEntity);
    }

    /**
     * Creates main row group for table.
     *
     * @return TBody element
     */
    @Override
    public final TableTBodyElement createTableTBodyElement()
    {
        return (TableTBodyElement)createTableTBodyElementInternal(context, null);
    }

    public static Element createTableTFootElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new TableTFootElement(context, pdfEngineEntity);
    }

    /**
     * Creates footer rows group for table.
     *
     * @return TFoot element
     */
    @Override
    public final TableTFootElement createTableTFootElement()
    {
        return (TableTFootElement)createTableTFootElementInternal(context, null);
    }

    /**
     * Row factory. Header and data cells are created by the TH and TD factories below.
     */
    public static Element createTableTRElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new TableTRElement(context, pdfEngineEntity);
    }

    /**
     * Creates row element for a table.
     *
     * @return TR element
     */
    @Override
    public final TableTRElement createTableTRElement()
    {
        return (TableTRElement) createTableTRElementInternal(context, null);
    }

    public static Element createTableTHElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new TableTHElement(context, pdfEngineEntity);
    }

    /**
     * Creates header cell element for a table.
     *
     * @return TH element
     */
    @Override
    public final TableTHElement createTableTHElement()
    {
        return (TableTHElement) createTableTHElementInternal(context, null);
    }

    public static Element createTableTDElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new TableTDElement(context, pdfEngineEntity);
    }

    /**
     * Creates data cell element for a table
     *
     * @return TD element
     */
    @Override
    public final TableTDElement createTableTDElement()
    {
        return (TableTDElement) createTableTDElementInternal(context, null);
    }

    /**
     * Inline span factory, the first of the inline-level element factories.
     */
    public static Element createSpanElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new SpanElement(context, pdfEngineEntity);
    }

    @Override
    public final SpanElement createSpanElement()
    {
        return (SpanElement)createSpanElementInternal(context, null);
    }

    public static Element createQuoteElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new QuoteElement(context, pdfEngineEntity);
    }

    @Override
    public final QuoteElement createQuoteElement()
    {
        return (QuoteElement) createQuoteElementInternal(context, null);
    }

    public static Element createNoteElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new NoteElement(context, pdfEngineEntity);
    }

    @Override
    public final NoteElement createNoteElement()
    {
        return (NoteElement) createNoteElementInternal(context, null);
    }

    public static Element createReferenceElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new ReferenceElement(context, pdfEngineEntity);
    }

    @Override
    public final ReferenceElement createReferenceElement()
    {
        return (ReferenceElement) createReferenceElementInternal(context, null);
    }

    public static Element createBibEntryElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new BibEntryElement(context, pdfEngineEntity);
    }

    @Override
    public final BibEntryElement createBibEntryElement()
    {
        return (BibEntryElement) createBibEntryElementInternal(context, null);
    }

    public static Element createCodeElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new CodeElement(context, pdfEngineEntity);
    }

    @Override
    public final CodeElement createCodeElement()
    {
        return (CodeElement) createCodeElementInternal(context, null);
    }


    /**
     * Static link factory with the usual entity handling.
     */
    public static Element createLinkElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new LinkElement(context, pdfEngineEntity);
    }

    /**
     * Creates link element.
     *
     * @return Link element
     */
    @Override
    public final LinkElement createLinkElement()
    {
        return (LinkElement) createLinkElementInternal(context, null);
    }

    /**
     * Static annotation factory, also used by the public Annot creator below.
     */
    public static Element createAnnotElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new AnnotElement(context, pdfEngineEntity);
    }

    /**
     * Creates Annot element.
     *
     * @return Annot element
     */
    @Override
    public final AnnotElement createAnnotElement()
    {
        return (AnnotElement) createAnnotElementInternal(context, null);
    }

    /**
     * Ruby container. The RB, RT and RP parts that follow have only static factories.
     */
    public static Element createRubyElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new RubyElement(context, pdfEngineEntity);
    }

    /**
     * Creates Ruby element.
     *
     * @return Ruby element
     */
    @Override
    public final RubyElement createRubyElement()
    {
        return (RubyElement) createRubyElementInternal(context, null);
    }

    /**
     * Static-only factory for a ruby part, with no public instance creator here.
     */
    public static Element createRubyRBElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new RubyRBElement(context, pdfEngineEntity);
    }

    public static Element createRubyRTElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new RubyRTElement(context, pdfEngineEntity);
    }

    public static Element createRubyRPElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new RubyRPElement(context, pdfEngineEntity);
    }

    /**
     * Warichu container. Its WT and WP parts have only static factories.
     */
    public static Element createWarichuElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new WarichuElement(context, pdfEngineEntity);
    }

    /**
     * Creates Warichu element.
     *
     * @return Warichu element
     */
    @Override
    public final WarichuElement createWarichuElement()
    {
        return (WarichuElement) createWarichuElementInternal(context, null);
    }

    /**
     * Static-only factory for a warichu part.
     */
    public static Element createWarichuWTElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new WarichuWTElement(context, pdfEngineEntity);
    }

    public static Element createWarichuWPElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new WarichuWPElement(context, pdfEngineEntity);
    }

    /**
     * Static figure factory, also used by the public Figure creator.
     */
    public static Element createFigureElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new FigureElement(context, pdfEngineEntity);
    }

    /**
     * Creates Figure element.
     *
     * @return Figure element
     */
    @Override
    public final FigureElement createFigureElement()
    {
        return (FigureElement) createFigureElementInternal(context, null);
    }

    public static Element createFormulaElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new FormulaElement(context, pdfEngineEntity);
    }

    /**
     * Creates Formula element.
     *
     * @return Formula element
     */
    @Override
    public final FormulaElement createFormulaElement()
    {
        return (FormulaElement) createFormulaElementInternal(context, null);
    }

    /**
     * Static form factory, also used by the public Form creator.
     */
    public static Element createFormElementInternal(TaggedContext context, ContentItem pdfEngineEntity)
    {
        return new FormElement(context, pdfEngineEntity);
    }

    /**
     * Creates Form element.
     *
     * @return Form element
     */
    @Override
    public final FormElement createFormElement()
    {
        return (FormElement) createFormElementInternal(context, null);
    }

    /**
     * Cache for getStructTreeRootElement, which sets it on first access. It is null until then,
     * and nothing else in this class assigns it.
     */
    private StructTreeRootElement structTreeRootElement;

    /**
     * Prepares the structure tree for saving.
     */
    public final void preSave()
    {
        // Delegates to the context's root directly, so it runs even if getStructTreeRootElement
        // was never called.
        context.getStructTreeRootElement().preSave();
    }

    /**
     * Saves tagged structure to Document.
     */
    public final void save()
    {
        // MCIDs are assigned before the tree is saved, so the saved structure holds the final
        // identifiers.
        context.assignMCIDs();
        context.getStructTreeRootElement().save();

        // A document with no pages gets one empty page added, so the loop below always has at
        // least one page to update.
        if (context.getDocument().getPages().size() == 0)
        {
            context.getDocument().getPages().add();
        }

        // Set the tab order of every page to the structure order
        for (int i = 1; i <= context.getDocument().getPages().size(); i++)
        {
            // Pages are indexed from 1 to size inclusive. For a three-page document this writes
            // Tabs on pages 1, 2 and 3, each through its engine page cast to an object reference.
            TypeHelper.cast(context.getDocument().getPages().getUnrestricted(i).getEnginePage(), PdfObjectRef.class).toDictionary().add("Tabs", new PdfName2("S"));
        }
    }
}
