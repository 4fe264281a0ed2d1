/*
 * Carries the four name strings of one font face, fixed at construction, and reports them under
 * the tag "name"; FontParser builds one per face from the font face reader and adds it to that
 * face's FontFile.
 */
package com.aspose.python.pdf.internal.imaging.internal.opentype;

import java.io.Serializable;

/**
 * The "name" table of a font face: its full, PostScript, family and subfamily names.
 */
public class FontNameRecord implements IFontRecord, Serializable
{
    /**
     * All four fields are final and set only in the constructor, so an instance never changes once
     * built.
     */
    private final String fullFontName;
    private final String postScriptName;
    private final String familyName;
    private final String subfamilyName;

    public FontNameRecord(String fullFontName, String postScriptName, String familyName, String subfamilyName)
    {
        this.fullFontName = fullFontName;
        this.postScriptName = postScriptName;
        this.familyName = familyName;
        this.subfamilyName = subfamilyName;
    }

    /**
     * The tag is a constant, the same for every instance whatever names it holds.
     */
    @Override
    public String getTag()
    {
        return "name";
    }

    public String getFullFontName()
    {
        return fullFontName;
    }

    public String getPostScriptName()
    {
        return postScriptName;
    }

    public String getFamilyName()
    {
        return familyName;
    }

    public String getSubfamilyName()
    {
        return subfamilyName;
    }
}
