/*
 * Maps a numeric cap code to a new CapRenderer. Codes 0, 16, 240 and 255 give a NoCap that draws
 * nothing. Codes 1, 2 and 3 give FlatCap, RoundCap and SquareCap2, which receive the mirror flag
 * themselves. Codes 17 to 20 use the flag to pick either a Mirrored class or a plain class. Any
 * other code throws IllegalArgumentException, so callers must pass one of these eleven values.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class CapFactory {
    //CHECKSTYLE:OFF
    static public CapRenderer createCap(float authorizedRadius, boolean mirror, int cap, int join, PathSink output,
            FloatPoint firstStartPoint, FloatPoint firstEndPoint,
            FloatPoint secondStartPoint, FloatPoint secondEndPoint,
            FloatPoint auxPoint, FloatPoint auxPoint1)
    {
        // Only the cap code picks the branch. join, auxPoint and auxPoint1 are read only by the
        // round case, and each call builds a fresh renderer.
        switch (cap){
        case 0:
        case 16:
        case 240:
        case 255:
            return new NoCap();

        case 1:
            return new FlatCap(mirror, authorizedRadius, output, firstStartPoint, firstEndPoint, secondStartPoint,
                    secondEndPoint);

        case 2:
            return new RoundCap(mirror, authorizedRadius, output, firstStartPoint, firstEndPoint, secondStartPoint,
            		secondEndPoint, auxPoint, auxPoint1, join);

        case 3:
            return new SquareCap2(mirror, authorizedRadius, output, firstStartPoint, firstEndPoint, secondStartPoint,
                    secondEndPoint);

        // For codes 17 to 20 the mirror flag picks the class instead of being passed on, and both
        // classes get the same six geometry arguments.
        case 17:
        {
            if (mirror)
                return new NotchCapMirrored(authorizedRadius, output, firstStartPoint, firstEndPoint, secondStartPoint,
                        secondEndPoint);
            else
                return new NotchCap(authorizedRadius, output, firstStartPoint, firstEndPoint, secondStartPoint,
                        secondEndPoint);
        }

        case 18:
        {
            if (mirror)
                return new ChevronCapMirrored(authorizedRadius, output, firstStartPoint, firstEndPoint,
                        secondStartPoint, secondEndPoint);
            else
                return new ChevronCap(authorizedRadius, output, firstStartPoint, firstEndPoint, secondStartPoint,
                        secondEndPoint);
        }

        case 19:
        {
            if (mirror)
                return new FanCapMirrored(authorizedRadius, output, firstStartPoint, firstEndPoint, secondStartPoint,
                		secondEndPoint);
            else
                return new FanCap(authorizedRadius, output, firstStartPoint, firstEndPoint,
                		secondStartPoint, secondEndPoint);
        }

        case 20:
        {
            if (mirror)
                return new ClubCapMirrored(authorizedRadius, output,
                		firstStartPoint, firstEndPoint, secondStartPoint, secondEndPoint);
            else
                return new ClubCap(authorizedRadius, output, firstStartPoint, firstEndPoint, secondStartPoint,
                        secondEndPoint);
        }

        // Codes outside the listed set, negatives included, fail here with the code in the
        // message.
        default:
            throw new IllegalArgumentException("Undefined cap " + cap);
        }
    }
}
