package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.crypto.LicenseInfo;
import com.aspose.python.pdf.internal.crypto.VentureLicense;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

import java.util.logging.Logger;

/**
 * What the API classes, the facades and the engine reach of each other through static calls: the
 * licence state, documents made for the facades, and the engine objects behind API objects.
 */
public final class InternalHelper
{
    private static final Logger logger = LoggerFactory.getLogger(InternalHelper.class.getName());

    /** Pages (and collection items) that evaluation mode lets through. */
    static final int EVALUATION_LIMIT = 4;

    private InternalHelper()
    {
    }

    /**
     * Whether a licence is in force. No licence is applied or verified anywhere in this library, so
     * it runs in evaluation mode, and the evaluation limits apply.
     */
    public static boolean isLicensed()
    {
        return hasLicense() || hasMeteredLicense();
    }

    /** Whether the document runs licensed; a licence handed to one document lifts no limit unverified. */
    public static boolean isLicensed(ADocument document)
    {
        return isLicensed();
    }

    /** Whether a licence file was applied and verified: never, as the library has no licence to apply. */
    public static boolean hasLicense()
    {
        return false;
    }

    /** Whether a metered licence was authenticated: never, as no billing service answers here. */
    public static boolean hasMeteredLicense()
    {
        return false;
    }

    /** Whether the document is exempt from the evaluation limits: only under a licence. */
    public static boolean isEvaluationExempt(IDocument document)
    {
        return isLicensed((ADocument) document);
    }

    /** Whether the page lies beyond what evaluation mode lets a facade read. */
    public static boolean isPageRestricted(LicenseInfo license, int pageNumber)
    {
        return pageNumber > EVALUATION_LIMIT && !isLicensed();
    }

    /** Hands the extractor's licence to the document it opened. */
    public static void applyLicense(IDocument document, VentureLicense license)
    {
        ((ADocument) document).license = license;
    }

    /** Hands the facade's licence to the document it is bound to. */
    public static void setLicense(IDocument document, LicenseInfo license)
    {
        if (document != null)
        {
            ((ADocument) document).license = license;
        }
    }

    /** Whether the document carries a certification signature (a DocMDP entry in the catalog's Perms). */
    public static boolean isCertified(IDocument document)
    {
        return isCertified(document.getEngineDoc().getCatalog().getCatalog().find("Perms"));
    }

    /** Whether the permissions dictionary (the catalog's Perms) holds a DocMDP signature. */
    public static boolean isCertified(ContentItem permissions)
    {
        PdfDictionary perms = permissions == null ? null : permissions.toDictionary();
        return perms != null && perms.containsKey("DocMDP");
    }

    /** A new document, to which pages are added. */
    public static IDocument createDocument()
    {
        return new Document();
    }

    /** A new document without pages. */
    public static IDocument createEmptyDocument()
    {
        return createDocument();
    }

    /** The resources dictionary behind the API resources. */
    public static PdfDictionary getResourcesDictionary(Resources resources)
    {
        return resources.getEngineDict();
    }

    public static PdfDictionary getResourceDictionary(Resources resources)
    {
        return resources.getEngineDict();
    }

    public static PdfDictionary getEngineDict(Resources resources)
    {
        return resources.getEngineDict();
    }

    /** The document (its object table) that owns the resources. */
    public static PdfCatalog getOwnerDocument(Resources resources)
    {
        return resources.getOwnerDocument();
    }

    public static int toInt(Number value)
    {
        return value.intValue();
    }

    /** An operator's offset as the int key of the position tables. */
    public static int toIntKey(long offset)
    {
        return (int) offset;
    }

    /** Logs a problem met on a page that did not stop the work. */
    public static void logWarning(Page page, String message)
    {
        logger.warning(page == null ? message : "Page " + page.getNumber() + ": " + message);
    }
}
