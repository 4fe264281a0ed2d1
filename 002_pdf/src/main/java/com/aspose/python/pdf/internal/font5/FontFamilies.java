package com.aspose.python.pdf.internal.font5;

import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

import java.awt.GraphicsEnvironment;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Checks availability of font families for current OS
 */
public class FontFamilies {

    /**
     * Stored values of available families
     */
    private final static Hashtable<String, String> families = new Hashtable<String, String>();

    static {
        // Runs once, on first use of the class. Fonts installed later are not seen for the life of
        // the JVM.
        GraphicsEnvironment graphicsEnvironment = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontNames = graphicsEnvironment.getAvailableFontFamilyNames();

        // Each name maps to itself, so lookups need the exact spelling and case.
        for (String family : fontNames)
            families.put(family, family);
    }

    /**
     * Internal constructor. So, it can not be extended or instantiated
     */
    private FontFamilies() { }

    /**
     * Return true if the specific family name is available on the current OS
     * @param familyName
     * @return true if the specific family name is available on the current OS
     */
    public static boolean isAvailable(String familyName) {
        // Both checks must pass; being in the family table alone is not enough.
        return AttributeMatcher.isNotEmpty(familyName) && families.containsKey(familyName);
    }

    /**
     * Return the stored family name
     * @param familyName
     * @return the stored family name or null if it is not available
     */
    public static String getFamily(String familyName) {
        // Unlike isAvailable, this makes no validity check. A null name throws
        // NullPointerException, because Hashtable rejects null keys.
        return families.get(familyName);
    }

    /**
     * Return the first family name from registry or null if empty
     * @return string
     */
    public static String getFirstFamily() {
        // Hashtable iteration order is unspecified, so the first family is not alphabetical and
        // may differ between runs.
        Iterator<Map.Entry<String, String>> i = families.entrySet().iterator();
        if (i.hasNext())
            return i.next().getValue();

        return null;
    }
}
