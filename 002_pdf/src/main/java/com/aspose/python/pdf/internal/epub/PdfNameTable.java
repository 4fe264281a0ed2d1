/*
 * Translates small integer codes into PDF name strings for page boxes, page modes, page layouts
 * and form field types. Four static dictionaries are filled once, when the class initializes.
 * After that, each getter only reads its own dictionary through CollectionHelper.getValue.
 */
package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.units.CollectionHelper;

public class PdfNameTable {
    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private PdfNameTable() {
    }

    /**
     * Keys are plain integer codes. Because lookup is by key, the order in which the init methods
     * add pairs has no effect on results.
     */
    private static IDictionary<Integer, String> boxNames = new HashDictionary<Integer, String>();
    private static IDictionary<Integer, String> pageModeNames = new HashDictionary<Integer, String>();
    private static IDictionary<Integer, String> pageLayoutNames = new HashDictionary<Integer, String>();
    private static IDictionary<Integer, String> fieldTypeNames = new HashDictionary<Integer, String>();

    static {
        // The static block appears after the field initializers, so the dictionaries already exist
        // when these methods fill them. If the block were moved above the fields, the fields would
        // still be null while it ran.
        initBoxNames();
        initPageModeNames();
        initPageLayoutNames();
        initFieldTypeNames();
    }

    public static String getBoxName(int whichBox) {
        // The code is used directly as the key, so getBoxName(4) returns "/ArtBox".
        return CollectionHelper.getValue(boxNames, whichBox);
    }

    public static String getPageModeName(int pageMode) {
        return CollectionHelper.getValue(pageModeNames, pageMode);
    }

    public static String getPageLayoutName(int pageLayout) {
        return CollectionHelper.getValue(pageLayoutNames, pageLayout);
    }

    public static String getFieldTypeName(int fieldType) {
        return CollectionHelper.getValue(fieldTypeNames, fieldType);
    }

    private static void initBoxNames() {
        // Builds a temporary list of key/name pairs and hands it to CollectionHelper.addAll to
        // copy into boxNames.
        CollectionHelper.addAll(new GenericList<KeyValuePair<Integer, String>>() {
            {
                add(new KeyValuePair<Integer, String>(0, "/MediaBox"));
                add(new KeyValuePair<Integer, String>(1, "/CropBox"));
                add(new KeyValuePair<Integer, String>(2, "/BleedBox"));
                // Codes are not added in numeric order: 4 maps to "/ArtBox" and 3 to "/TrimBox".
                add(new KeyValuePair<Integer, String>(4, "/ArtBox"));
                add(new KeyValuePair<Integer, String>(3, "/TrimBox"));
            }
        }, boxNames, null);
    }

    private static void initPageModeNames() {
        CollectionHelper.addAll(new GenericList<KeyValuePair<Integer, String>>() {
            {
                // Page mode codes run 0 to 4, so getPageModeName(3) gives "/FullScreen".
                add(new KeyValuePair<Integer, String>(3, "/FullScreen"));
                add(new KeyValuePair<Integer, String>(0, "/UseNone"));
                add(new KeyValuePair<Integer, String>(4, "/UseOC"));
                add(new KeyValuePair<Integer, String>(1, "/UseOutlines"));
                add(new KeyValuePair<Integer, String>(2, "/UseThumbs"));
            }
        }, pageModeNames, null);
    }

    private static void initPageLayoutNames() {
        CollectionHelper.addAll(new GenericList<KeyValuePair<Integer, String>>() {
            {
                add(new KeyValuePair<Integer, String>(1, "/OneColumn"));
                // Code 0 is "/SinglePage" and code 1 is "/OneColumn", even though 1 is added
                // first.
                add(new KeyValuePair<Integer, String>(0, "/SinglePage"));
                add(new KeyValuePair<Integer, String>(2, "/TwoColumnLeft"));
                add(new KeyValuePair<Integer, String>(3, "/TwoColumnRight"));
                add(new KeyValuePair<Integer, String>(4, "/TwoPageLeft"));
                add(new KeyValuePair<Integer, String>(5, "/TwoPageRight"));
            }
        }, pageLayoutNames, null);
    }

    private static void initFieldTypeNames() {
        CollectionHelper.addAll(new GenericList<KeyValuePair<Integer, String>>() {
            {
                // Field type codes are 0 "/Btn", 1 "/Tx", 2 "/Ch" and 3 "/Sig".
                add(new KeyValuePair<Integer, String>(0, "/Btn"));
                add(new KeyValuePair<Integer, String>(2, "/Ch"));
                add(new KeyValuePair<Integer, String>(3, "/Sig"));
                add(new KeyValuePair<Integer, String>(1, "/Tx"));
            }
        }, fieldTypeNames, null);
    }
}
