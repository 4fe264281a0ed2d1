/*
 * Reads and rewrites the page bounding box held in a DscDocument's header comments, and reports
 * whether the defaults section still lacks a ViewingOrientation comment. Both bounding-box methods
 * use the same corner convention, so a whole-number rectangle that is read and then written back
 * gives the same four numbers.
 */
package com.aspose.python.pdf.internal.imaging.internal.dsc;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ApplicationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.dscomments.DscComments;
import com.aspose.python.pdf.internal.imaging.internal.dscomments.DscKeywords;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;

public final class TransformParser
{
    private TransformParser()
    {
    }

    public static RectangleF getBoundingBox(DscDocument document)
    {
        if (document == null)
        {
            throw new ArgumentNullException("document");
        }

        // This one-element array works as an out parameter: findComment stores the first matching
        // header line in value[0].
        String[] value = {null};
        boolean result = !DscComments.findComment(document.getComments(), DscKeywords.BOUNDING_BOX, value);
        String boundingBox = value[0];
        if (result)
        {
            throw new ApplicationException(StringHelper.format("Comment '{0}' not found", new Object[]{DscKeywords.BOUNDING_BOX}));
        }

        // Scans the text after the colon for four whitespace-separated integers, each with an
        // optional minus sign.
        RegexMatch match = RegexPattern.match(
                DscComments.getCommentValue(boundingBox),
                "(?<X>-?\\d+)\\s+(?<Y>-?\\d+)\\s+(?<Width>-?\\d+)\\s+(?<Height>-?\\d+)");
        final float x = FloatChecks.toFloat(match.getGroups().get("X").getValue());
        final float y = FloatChecks.toFloat(match.getGroups().get("Y").getValue());
        final float width = FloatChecks.toFloat(match.getGroups().get("Width").getValue());
        final float height = FloatChecks.toFloat(match.getGroups().get("Height").getValue());

        // The last two numbers are the upper-right corner, so width and height are differences:
        // "%%BoundingBox: 10 20 110 220" gives x 10, y 20, width 100, height 200.
        return new RectangleF(x, y, width - x, height - y);
    }

    public static void setBoundingBox(DscDocument document, RectangleF rect)
    {
        if (document == null)
        {
            throw new ArgumentNullException("document");
        }

        // Turns the rectangle back into corner form: x 10.5, y 20, width 100, height 200 gives
        // right 110.5 and bottom 220.
        final float right = rect.getX() + rect.getWidth();
        final float bottom = rect.getY() + rect.getHeight();

        // BoundingBox gets the corners converted to int while HiResBoundingBox keeps the float
        // values. replaceCommentValues only rewrites lines that already exist, so a header without
        // a HiResBoundingBox line does not gain one.
        final String boundingBox = StringHelper.format("{0} {1} {2} {3}", new Object[]{TypeChecks.toInt(rect.getX()), TypeChecks.toInt(rect.getY()), TypeChecks.toInt(right), TypeChecks.toInt(bottom)});
        final String hiResBoundingBox = StringHelper.format("{0} {1} {2} {3}", new Object[]{rect.getX(), rect.getY(), right, bottom});
        document.setComments(DscComments.replaceCommentValues(
                document.getComments(),
                DscKeywords.BOUNDING_BOX, boundingBox,
                DscKeywords.HI_RES_BOUNDING_BOX, hiResBoundingBox));
    }

    public static boolean needsViewingOrientation(DscDocument document)
    {
        if (document == null)
        {
            throw new ArgumentNullException("document");
        }

        // True when there is no defaults section or when it does not yet hold a ViewingOrientation
        // comment. The empty check must come first because hasComment throws on empty text.
        return StringHelper.isNullOrEmpty(document.getDefaults()) || !DscComments.hasComment(document.getDefaults(), DscKeywords.VIEWING_ORIENTATION);
    }
}
