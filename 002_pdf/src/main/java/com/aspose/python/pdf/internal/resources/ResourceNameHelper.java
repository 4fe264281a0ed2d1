package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * Makes a resource that content drawn under other resources (another page, a form) names usable
 * on a page: the object is entered in the page's resources and the name it has there returned.
 */
public final class ResourceNameHelper {

    private ResourceNameHelper() {
    }

    public static String registerResource(Page page, String resourceName, String categoryName, String prefix,
            com.aspose.python.pdf.Resources source) {
        return registerResource(page, resourceName, categoryName, prefix, source, false);
    }

    /**
     * Returns the name under which the page's resources hold the object that the source resources
     * name resourceName in the category (ExtGState, ColorSpace, Pattern, XObject). The name is kept
     * when the page has it free or already holds the same object under it; else a free name
     * prefix + number is taken. With reuseExisting, an entry of the page that already holds the
     * object under another name is used instead of a new one. A name the source does not hold (a
     * device colour space such as DeviceRGB) is returned as it is.
     */
    public static String registerResource(Page page, String resourceName, String categoryName, String prefix,
            com.aspose.python.pdf.Resources source, boolean reuseExisting) {
        PdfDictionary sourceCategory = source == null ? null
                : AnnotationValueHelper.getDictionary(InternalHelper.getResourcesDictionary(source), categoryName);
        ContentItem value = sourceCategory == null ? null : sourceCategory.find(resourceName);
        if (value == null || value.isNull()) {
            return resourceName;
        }
        PdfDictionary target = AnnotationValueHelper.getOrAddDictionary(
                InternalHelper.getResourcesDictionary(page.getResources()), categoryName);
        if (target == sourceCategory) {
            return resourceName;
        }
        ContentItem present = target.find(resourceName);
        if (present != null && sameObject(present, value)) {
            return resourceName;
        }
        if (reuseExisting) {
            for (String key : target.getKeys()) {
                if (sameObject(target.find(key), value)) {
                    return key;
                }
            }
        }
        String name = resourceName;
        for (int i = 1; target.containsKey(name); i++) {
            name = prefix + i;
        }
        target.set(name, value);
        return name;
    }

    private static boolean sameObject(ContentItem a, ContentItem b) {
        if (a == null || b == null) {
            return false;
        }
        if (a == b) {
            return true;
        }
        if (a.isIndirect() && b.isIndirect()) {
            return a.toReference().getObjectNumber() == b.toReference().getObjectNumber()
                    && a.toReference().getGeneration() == b.toReference().getGeneration();
        }
        return a.resolve() == b.resolve();
    }
}
