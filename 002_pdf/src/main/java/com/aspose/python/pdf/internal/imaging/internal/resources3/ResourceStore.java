/*
 * Keeps resources in a two-level map, category then key, and supports adding, lookup, removal and
 * wildcard search. setResource creates a category map on first use. The lookups and removeResource
 * never create one, so an unknown category simply finds nothing. Every public method rejects a
 * null or empty category or key string with ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;

public class ResourceStore {
    /**
     * Outer keys are categories, and each inner map holds that category's resources by key. Inner
     * maps are never removed, even when removeResource empties them.
     */
    private final Dictionary<String, Dictionary<String, Object>> resources = new Dictionary<String, Dictionary<String, Object>>();

    public final void setResource(String category, String key, Object resource) {
        if (StringHelper.isNullOrEmpty(category)) {
            throw new ArgumentException("category");
        }
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentException("key");
        }
        if (resource == null) {
            throw new ArgumentNullException("resource");
        }

        // tryGetValue returns the found map through the one-element array. A missing category gets
        // a new inner map, registered in the store before the resource is stored in it.
        Dictionary<String, Object>[] found = new Dictionary[]{null};
        boolean categoryMissing = !resources.tryGetValue(category, found);
        Dictionary<String, Object> categoryResources = found[0];
        if (categoryMissing) {
            categoryResources = new Dictionary<String, Object>();
            resources.addItem(category, categoryResources);
        }
        // set_Item stores under the key even when one already exists, so setting the same key
        // twice leaves the last value.
        categoryResources.set_Item(key, resource);
    }

    public final boolean hasResource(String category, String key) {
        if (StringHelper.isNullOrEmpty(category)) {
            throw new ArgumentException("category");
        }
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentException("key");
        }

        // The found value is discarded, since only the boolean result matters.
        final Object[] result = {null};
        return tryGetResource(category, key, result);
    }

    public final boolean tryGetResource(String category, String key, Object[] resource) {
        if (StringHelper.isNullOrEmpty(category)) {
            throw new ArgumentException("category");
        }
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentException("key");
        }

        // resource[0] is cleared first so that a miss leaves null. The && short-circuits, so the
        // inner lookup runs only when the category exists.
        resource[0] = null;
        Dictionary<String, Object> categories[] = new Dictionary[]{null};
        return resources.tryGetValue(category, categories) && categories[0].tryGetValue(key, resource);
    }

    public final ObjectList<KeyValuePair<String, Object>> findResources(String category, String keyTemplate) {
        if (StringHelper.isNullOrEmpty(category)) {
            throw new ArgumentException("category");
        }
        if (StringHelper.isNullOrEmpty(keyTemplate)) {
            throw new ArgumentException("keyTemplate");
        }

        Dictionary<String, Object> categories[] = new Dictionary[]{null};
        // An unknown category gives a new empty list rather than null.
        return resources.tryGetValue(category, categories) ? matchResources(categories[0], keyTemplate) : new ObjectList<KeyValuePair<String, Object>>();
    }

    public final void removeResource(String category, String key) {
        if (StringHelper.isNullOrEmpty(category)) {
            throw new ArgumentException("category");
        }
        if (StringHelper.isNullOrEmpty(key)) {
            throw new ArgumentException("key");
        }

        Dictionary<String, Object> categories[] = new Dictionary[]{null};
        final boolean hasCategory = resources.tryGetValue(category, categories);
        final Dictionary<String, Object> categoryResources = categories[0];
        // A missing category or a missing key makes the removal do nothing.
        if (hasCategory) {
            categoryResources.removeItemByKey(key);
        }
    }

    // Turns a wildcard template ('?' and '*') into an anchored regular expression
    private static String toRegexPattern(String wildcard) {
        // The template is escaped first so other regex characters match literally. Escaping turns
        // ? and * into \? and \*, which are then replaced by . and .*. For example, F* becomes
        // ^F.*$, which matches Font and F but not aF.
        return StringHelper.concat(new String[]{"^", StringHelper.replace(StringHelper.replace(RegexPattern.escape(wildcard), "\\?", "."), "\\*", ".*"), "$"});
    }

    /**
     * Collects a copy of each entry whose key fully matches the template, in the dictionary's
     * iteration order.
     */
    private static ObjectList<KeyValuePair<String, Object>> matchResources(Dictionary<String, Object> categoryResources, String keyTemplate) {
        final ObjectList<KeyValuePair<String, Object>> matches = new ObjectList<KeyValuePair<String, Object>>();
        final RegexPattern regex = new RegexPattern(toRegexPattern(keyTemplate));
        final Iterator<KeyValuePair<String, Object>> iterator = categoryResources.iterator();
        // The finally block disposes the iterator when it is Disposable, whether the loop finishes
        // or throws.
        try {
            while (iterator.hasNext()) {
                final KeyValuePair<String, Object> entry = iterator.next();
                if (regex.isMatch(entry.getKey())) {
                    matches.addItem(entry.copy());
                }
            }
            return matches;
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
