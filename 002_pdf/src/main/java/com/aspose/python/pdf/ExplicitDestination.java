package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

/**
 * Provides information about explicit destination.
 */
public abstract class ExplicitDestination implements IAppointment {
    ContentArray getEngineDestination() {
        return engineDestination;
    }

    private ContentArray engineDestination;
    /**
     * The document Page
     */
    private Page page;

    /**
     * Gets the document Page.
     *
     * @return The document Page
     */

    public Page getPage() {
        return page;
    }

    /**
     * The page number of the document to which your local destination displays.
     */
    private int pageNumber;

    /**
     * Gets the page number of the document to which your local destination displays.
     *
     * @return A 1-based number of the page on which destination is displayed.
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Returns 0 when the index is past the end, the item is null, or the item is not numeric. A
     * stored 0 and a missing parameter therefore read the same.
     */
    protected final double getNumericParameter(int index) {
        if (index < engineDestination.size()) {
            ContentItem obj = engineDestination.get(index);
            if (obj != null) {
                PdfNumber numericObj = obj.asNumber();
                if (numericObj != null) {
                    return numericObj.getValue();
                }
            }
        }
        return 0;
    }

    /*
     * Converts page destination to instance of appropriate class.
     * @param engineDest  The destination to convert
     * @return An object which derived from <see cref="ExplicitDestination"/> and matches with type of passed destination.
     */
    public static ExplicitDestination createDestination(ContentArray engineDest) {
        // An array with fewer than two items has no type name, so an empty or page-only array is
        // wrapped as a custom destination instead of being dispatched.
        if (engineDest.size() < 2)
            return new CustomExplicitDestination(engineDest);
        // Item 1 holds the destination type name and item 0 holds the page.
        String typeName = engineDest.get(1).toString();
        if (typeName == null)
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("An attempt to create excplicit destination from invalid array.");

        // Every type the converter returns must have a case below. A new constant without one ends
        // in IllegalStateException.
        ExplicitDestinationType type = ExplicitDestinationTypeConverter.toEnum(typeName);
        switch (type) {
            case XYZ:
                return new XYZExplicitDestination(engineDest);
            case Fit:
                return new FitExplicitDestination(engineDest);
            case FitH:
                return new FitHExplicitDestination(engineDest);
            case FitV:
                return new FitVExplicitDestination(engineDest);
            case FitR:
                return new FitRExplicitDestination(engineDest);
            case FitB:
                return new FitBExplicitDestination(engineDest);
            case FitBH:
                return new FitBHExplicitDestination(engineDest);
            case FitBV:
                return new FitBVExplicitDestination(engineDest);
            default:
                throw new IllegalStateException("Unknown explicit destination type");
        }
    }

    private static com.aspose.python.pdf.internal.dashing.ContentArray buildEngineDestination(
            Page page, ExplicitDestinationType type, double... parameters) {

        // Layout is [page reference, type name, parameters...]. For example, XYZ with left 10, top
        // 20 and zoom 0 gives a five-item array.
        com.aspose.python.pdf.internal.dashing.ContentArray engineDestination = new com.aspose.python.pdf.internal.dashing.PdfArray(page.getEnginePage());
        engineDestination.add(TypeHelper.cast(page.getEnginePage(), com.aspose.python.pdf.internal.dashing.PdfObjectRef.class));
        engineDestination.add(new com.aspose.python.pdf.internal.dashing.PdfName2(ExplicitDestinationTypeConverter.toString(type)));


        // An explicit null passed as the varargs array is treated as no parameters.
        int parametersLength = (parameters != null) ? SystemArray.wrap(parameters).getLength() : 0;
        for (int i = 0; i < parametersLength; ++i) {
            engineDestination.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(parameters[i]));
        }

        return engineDestination;
    }

    private static com.aspose.python.pdf.internal.dashing.ContentArray buildEngineDestinationByPageNumber(
            int pageNumber, ExplicitDestinationType type, double... parameters) {

        // Element 0 is the page number stored 0-based, so page 3 is stored as 2. The constructor
        // taking an array adds 1 back when it reads element 0 as an index.
        com.aspose.python.pdf.internal.dashing.ContentArray engineDestination = new com.aspose.python.pdf.internal.dashing.PdfArray(com.aspose.python.pdf.internal.dashing.EmptyPdfCatalog.getInstance());
        engineDestination.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(pageNumber - 1));
        engineDestination.add(new com.aspose.python.pdf.internal.dashing.PdfName2(ExplicitDestinationTypeConverter.toString(type)));

        int parametersLength = (parameters != null) ? SystemArray.wrap(parameters).getLength() : 0;
        for (int i = 0; i < parametersLength; ++i) {
            engineDestination.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(parameters[i]));
        }
        return engineDestination;
    }

    /*
     * Creates a new instance of ExplicitDestination class.
     * @param page  the page of the document to which your local destination displays
     * @param parameters  List of parameters of destination, without first two elements: page reference and type of destination
     */

    protected ExplicitDestination(Page page, ExplicitDestinationType type, double... parameters) {
        engineDestination = buildEngineDestination(page, type, parameters);

        this.page = page;
    }

    /**
     * Leaves page null. Only the engine array carries the page, as a 0-based number.
     */
    protected ExplicitDestination(int pageNumber, ExplicitDestinationType type, double... parameters) {
        engineDestination = buildEngineDestinationByPageNumber(pageNumber, type, parameters);

        this.page = null;
    }

    /**
     * page must not be null. Its number replaces whatever the array constructor derived from
     * element 0.
     */
    ExplicitDestination(ContentArray engineDest, Page page) {
        this(engineDest);
        this.page = page;
        this.pageNumber = page.getNumber();
    }

    /**
     * engineDest must have at least one item. Element 0 is either a numeric 0-based page index or
     * an indirect dictionary whose Type is Page. In any other case page stays null and pageNumber
     * stays 0.
     */
    ExplicitDestination(ContentArray engineDest) {
        this.engineDestination = engineDest;

        if (engineDest.get(0).asNumber() != null) // Resolved page destination, page numbers
        {
            this.pageNumber = engineDest.get(0).asNumber().intValue() + 1;
        } else if (engineDest.get(0).asIndirect() != null && engineDest.get(0).asDictionaryObject() != null) {
            PdfDictionary pageDict = engineDest.get(0).asDictionaryObject();
            if (pageDict.containsKey("Type")) {
                final ContentItem type = pageDict.get("Type");
                if (type.toName() != null && "Page".equals(type.toName().getName())) {
                    // The page is looked up among the pages of the document the reference belongs to.
                    Object document = engineDest.get(0).asIndirect().getDocument();
                    Page found = document instanceof ADocument
                            ? ((ADocument) document).getPages().findByPdfObject(engineDest.get(0).asIndirect()) : null;

                    // Only a node that really is a page yields a Page and a page number.
                    if (found != null) {
                        page = found;
                        pageNumber = page.getNumber();
                    }
                }
            }
        }
    }

    /*
     * Creates a new instance of ExplicitDestination class.
     * @param page  The document Page
     * @param parameters  List of parameters of destination, without first two elements: page reference and type of destination
     */
    public static com.aspose.python.pdf.ExplicitDestination createDestination(Page page,
                                                                              ExplicitDestinationType type, double... parameters) {
        // Builds the array, then dispatches on its type name, so the returned subclass always
        // matches type.
        return createDestination(
                buildEngineDestination(page, type, parameters));
    }

    /*
     * Creates a new instance of ExplicitDestination class.
     * @param doc  The document instance
     * @param pageNumber  The page number
     * @param parameters  List of parameters of destination, without first two elements: page reference and type of destination
     */

    @Deprecated
    public static com.aspose.python.pdf.ExplicitDestination createDestination(IDocument doc, int pageNumber,
                                                                              ExplicitDestinationType type, double... parameters) {
        // Produces the same destination as the overload that takes only a page number.
        return createDestination(
                pageNumber, type, parameters);
    }

    /*
     * Creates a new instance of ExplicitDestination class.
     * @param pageNumber  The page number
     * @param parameters  List of parameters of destination, without first two elements: page reference and type of destination
     */
    public static ExplicitDestination createDestination(int pageNumber, ExplicitDestinationType type,
            double... parameters) {

        // The page number is stored 0-based in the array, so pageNumber must be 1-based here.
        return createDestination(
                buildEngineDestinationByPageNumber(pageNumber, type, parameters));
    }

    /*
     * Converts destination to string
     * @return The string representation of object
     */
    @Override
    public abstract String toString();

    /**
     * Field common to all destinations.
     * Holds the invariant culture.
     */
    com.aspose.python.pdf.internal.globalization.CultureInfo engineHelper =
            com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture();

}
