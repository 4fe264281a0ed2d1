/*
 * Names of the DSC comments that the parser and the header tools look for, stored without the "%%"
 * prefix that matchesComment adds to its pattern.
 */
package com.aspose.python.pdf.internal.imaging.internal.dscomments;

public final class DscKeywords
{
    private DscKeywords()
    {
    }

    public static final String END_COMMENTS = "EndComments";
    public static final String BEGIN_DEFAULTS = "BeginDefaults";
    public static final String END_DEFAULTS = "EndDefaults";
    public static final String BEGIN_PROLOG = "BeginProlog";
    public static final String END_PROLOG = "EndProlog";
    public static final String BEGIN_SETUP = "BeginSetup";
    public static final String END_SETUP = "EndSetup";
    public static final String TRAILER = "Trailer";
    public static final String PAGE_TRAILER = "PageTrailer";
    public static final String PAGE = "Page";
    /**
     * TransformParser.getBoundingBox reads this comment, and setBoundingBox rewrites it together
     * with HI_RES_BOUNDING_BOX.
     */
    public static final String BOUNDING_BOX = "BoundingBox";
    public static final String HI_RES_BOUNDING_BOX = "HiResBoundingBox";
    public static final String VIEWING_ORIENTATION = "ViewingOrientation";
    public static final String EOF = "EOF";
}
