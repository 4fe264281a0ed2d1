/*
 * Maps an integer orientation code to one of eight fixed OrientationTransform kinds and forwards
 * either a point mapping or a matrix request to that transform. transformPoint and getMatrix use
 * the same code-to-transform switch, so a given code always picks the same transform kind in both.
 * No state is kept: each call builds a fresh transform object, uses it once and drops it, so calls
 * can come in any order.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.rendering.CachedObject;
import com.aspose.python.pdf.internal.imaging.internal.orientation.transforms.FlipX;
import com.aspose.python.pdf.internal.imaging.internal.orientation.transforms.FlipY;
import com.aspose.python.pdf.internal.imaging.internal.orientation.transforms.IdentityTransform;
import com.aspose.python.pdf.internal.imaging.internal.orientation.transforms.RotateHalf;
import com.aspose.python.pdf.internal.imaging.internal.orientation.transforms.TransposeFlipX;
import com.aspose.python.pdf.internal.imaging.internal.orientation.transforms.TransposeFlipY;
import com.aspose.python.pdf.internal.imaging.internal.orientation.transforms.TransposeOnly;
import com.aspose.python.pdf.internal.imaging.internal.orientation.transforms.TransposeRotateBoth;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.OrientationProvider;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.OrientationTransform;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;

public class OrientationFactory implements OrientationProvider {
    @Override
    public final void applyTo(int orientation, CachedObject image) {
        throw new NotImplementedException();
    }

    /**
     * Picks a transform for the code and returns its mapping of (x, y); for example code 9 selects
     * TransposeOnly, so (3, 5) comes back as (5, 3).
     */
    @Override
    public final PageElement transformPoint(int orientation, float x, float y) {
        OrientationTransform transform;
        // each transform serves a pair of orientation codes; unknown codes fall back to FlipY
        switch (orientation)
        {
            // Codes 6 and 8 leave both points and the matrix unchanged.
            case  6:
            case  8:
                transform = new IdentityTransform();
                break;

            case  7:
            case  9:
                transform = new TransposeOnly();
                break;

            case  5:
            case  11:
                transform = new TransposeRotateBoth();
                break;

            case  4:
            case  10:
                transform = new RotateHalf();
                break;

            case  3:
            case  13:
                transform = new TransposeFlipX();
                break;

            case  1:
            case  15:
                transform = new TransposeFlipY();
                break;

            case  2:
            case  12:
                transform = new FlipX();
                break;

            case  0:
            case  14:
                transform = new FlipY();
                break;

            // Any code outside 0 to 15, negative codes included, behaves like 0 and 14; code 99
            // returns (3, 5) unchanged for input (3, 5).
            default:
                transform = new FlipY();
                break;
        }
        // The factory adds no offset or scaling of its own; the result is whatever PageElement the
        // chosen transform builds.
        return transform.transformPoint(x, y);
    }

    /**
     * Returns the chosen transform's Matrix2 instead of a mapped point; for example code 4 or 10
     * yields RotateHalf's matrix, with both diagonal entries -1.
     */
    @Override
    public final Matrix2 getMatrix(int orientation) {
        OrientationTransform transform;
        // This switch must stay in step with the one in transformPoint, or one code would map
        // points and build matrices through different transforms.
        switch (orientation)
        {
            case  6:
            case  8:
                transform = new IdentityTransform();
                break;

            case  7:
            case  9:
                transform = new TransposeOnly();
                break;

            case  5:
            case  11:
                transform = new TransposeRotateBoth();
                break;

            case  4:
            case  10:
                transform = new RotateHalf();
                break;

            case  3:
            case  13:
                transform = new TransposeFlipX();
                break;

            case  1:
            case  15:
                transform = new TransposeFlipY();
                break;

            case  2:
            case  12:
                transform = new FlipX();
                break;

            case  0:
            case  14:
                transform = new FlipY();
                break;

            default:
                transform = new FlipY();
                break;
        }
        return transform.getMatrix();
    }
}
