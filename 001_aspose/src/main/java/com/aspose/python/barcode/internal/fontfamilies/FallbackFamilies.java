/*
 * Picks one installed family per slot from its classification data: slot 2 by family class, slot 1
 * by three serif style values, and slot 0 by any other serif style except 1. populate scans the
 * families of a DefaultShapeSource in order and fills each empty slot with the first match. Any of
 * slots 0 to 2 still empty afterwards is marked with null.
 */
package com.aspose.python.barcode.internal.fontfamilies;

import com.aspose.python.barcode.internal.classification.FontClassification;
import com.aspose.python.barcode.internal.font.FontInfo;
import com.aspose.python.barcode.internal.graphics.FontFamily;
import com.aspose.python.barcode.internal.text.DefaultShapeSource;

import java.util.HashMap;

public class FallbackFamilies {
    private static HashMap<Integer, FontFamily>  cache = new HashMap<Integer, FontFamily>(3);

    public static FontFamily get(Integer familyType) {
        // Keys 0 to 2 always exist after one populate, so only other keys rescan on each call, and
        // they always get null.
        if(!cache.containsKey(familyType)) {
            populate();
        }

        return cache.get(familyType);
    }

    private static void populate() {
        DefaultShapeSource source = new DefaultShapeSource();
        FontFamily[] families = source.getFamilies();

        int count = 0;
        for (FontFamily family : families) {
            FontInfo fontInfo = source.getRegistry().getFontSpec(family.getFamilyName(), 0);
            if (fontInfo != null) {
                FontClassification classification = new FontClassification(fontInfo.getData());

                // One family can fill slot 2 and also slot 0 or 1 in the same pass.
                if (classification.familyClass() == 9 && !cache.containsKey(2)) {
                    count++;
                    cache.put(2, family);
                }

                if (classification.serifStyle() == 11 || classification.serifStyle() == 12 || classification.serifStyle() == 13) {
                    if (!cache.containsKey(1)) {
                        count++;
                        cache.put(1, family);
                    }
                } else if (classification.serifStyle() != 1 && !cache.containsKey(0)) {
                    count++;
                    cache.put(0, family);
                }
            }
            // count rises only when a slot is newly filled, so 3 means all slots are taken.
            if (count >= 3){
                break;
            }
        }

        if (count < 3) {
            if (!cache.containsKey(2)) {
                cache.put(2, null);
            }
            if (!cache.containsKey(1)) {
                cache.put(1, null);
            }
            if (!cache.containsKey(0)) {
                cache.put(0, null);
            }
        }
    }
}
