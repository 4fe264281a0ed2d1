/*
 * Creates a new object for a named resource category. Only the name Category is recognized, and it
 * yields a new DictionaryObject.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.utils.KeywordTable;

public final class CategoryFactory {
    public static final KeywordTable categoryMatcher = new KeywordTable(CategoryConstants.categoryName);

    public static Object createCategory(String category) {
        if (StringHelper.isNullOrEmpty(category)) {
            throw new ArgumentException("category");
        }

        // categoryMatcher holds the single keyword Category, so firstIndex (0) is the only case
        // handled. Any other result throws NotSupportedException naming the category, and null or
        // empty names have already thrown ArgumentException.
        switch (categoryMatcher.indexOf(category)) {
            case (int) IndexConstants.firstIndex:
                return new DictionaryObject();
            default:
                throw new NotSupportedException(StringHelper.format("Category '{0}' is not supported", new Object[]{category}));
        }
    }

    private CategoryFactory() {
    }
}
