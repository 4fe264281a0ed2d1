package com.aspose.python.pdf.facades;

/**
 * Gives the other packages the marked-content property setters that BDCProperties keeps to its
 * own package.
 */
public final class PropertiesHelper
{
    private PropertiesHelper()
    {
    }

    /** Sets the MCID of the property list; a null element removes it. */
    public static void updateMcid(BDCProperties properties, Integer[] mcid)
    {
        properties.setMCID(mcid);
    }
}
