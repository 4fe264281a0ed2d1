/*
 * Fits a content node into an available size and computes where the fitted box sits inside its
 * outer size. The constructor copies the available size and runs computeLayout once; the getters
 * then return its results. computeLayout resolves width and height from the node's ranges, picks
 * target dimensions by the kind of the content or fit measure, constrains them through
 * fitToConstraints or the width max, scales with computeFitSize, and offsets the result by the
 * node's horizontal and vertical alignment. A measured value of kind 9 is never resolved anywhere
 * in this class.
 */
package com.aspose.python.pdf.internal.layout8;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.drawing.Size;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.nodes.ContentNode;
import com.aspose.python.pdf.internal.borders.LengthRange;
import com.aspose.python.pdf.internal.values.MeasuredValue;
import com.aspose.python.pdf.internal.values.RenderContext2;

public class RectangleFitter {
    public RectangleFitter(ContentNode contentNode, RenderContext2 renderContext,
                           Size availableSize) {
        horizontalOffsetSource = contentNode;
        owner = renderContext;
        availableSize.copyTo(
                this.availableSize);

        computeLayout();
    }

    /**
     * Width and height use -1 for no value; a range optimum wins over its min and the max is not
     * used here. The flag becomes true as soon as any of these range values is present.
     */
    protected void computeLayout() {
        int width = -1;
        int height = -1;
        boolean isPercentOperation = false;

        MeasuredValue heightOptimum = horizontalOffsetSource.getHeightRange().getOptimum(owner).
                getValue();
        if (heightOptimum.getKind() != 9) {
            height = heightOptimum.resolve(owner);
            isPercentOperation = true;
        }

        MeasuredValue heightMax = horizontalOffsetSource.getHeightRange().getMax(owner).
                getValue();
        MeasuredValue heightMin = horizontalOffsetSource.getHeightRange().getMin(owner).
                getValue();
        if (height == -1 && heightMin.getKind() != 9) {
            height = heightMin.resolve(owner);
            isPercentOperation = true;
        }

        MeasuredValue widthOptimum = horizontalOffsetSource.getWidthRange().getOptimum(owner).
                getValue();
        if (widthOptimum.getKind() != 9) {
            width = widthOptimum.resolve(owner);
            isPercentOperation = true;
        }

        MeasuredValue widthMax = horizontalOffsetSource.getWidthRange().getMax(owner).
                getValue();
        MeasuredValue widthMin = horizontalOffsetSource.getWidthRange().getMin(owner).
                getValue();
        if (width == -1 && widthMin.getKind() != 9) {
            width = widthMin.resolve(owner);
            isPercentOperation = true;
        }

        int targetWidth = -1;
        int targetHeight = -1;

        // The content width is used only when it is set and the height min is not; otherwise the
        // fit width applies. The height choice mirrors this with the width min.
        MeasuredValue widthValue = horizontalOffsetSource.getContentWidth().getKind() != 9 &&
                heightMin.getKind() == 9 ?
                horizontalOffsetSource.getContentWidth() : horizontalOffsetSource.getFitWidth();
        if (widthValue.getKind() != 9) {
            int kind = widthValue.getKind();
            // Kind 125 keeps the resolved width; 187 keeps it only when the available width is
            // larger and 188 only when it is smaller, and all three choose the constraint path.
            // Any other kind resolves the measure itself and clears the flag. Example: available
            // 300, width 200 gives target 200 for 187 and -1 for 188.
            switch (kind) {
                case 125:
                    if (width != -1) {
                        targetWidth = width;
                    }
                    isPercentOperation = true;
                    break;
                case 187:
                    if (width != -1 && availableSize.getWidth() > width) {
                        targetWidth = width;
                    }
                    isPercentOperation = true;
                    break;
                case 188:
                    if (width != -1 && availableSize.getWidth() < width) {
                        targetWidth = width;
                    }
                    isPercentOperation = true;
                    break;
                default:
                    targetWidth = widthValue.resolve(owner);
                    isPercentOperation = false;
                    break;
            }
        }

        MeasuredValue heightValue = horizontalOffsetSource.getContentHeight().getKind() != 9 &&
                widthMin.getKind() == 9 ?
                horizontalOffsetSource.getContentHeight() : horizontalOffsetSource.getFitHeight();
        // The height switch runs after the width switch, so its outcome overrides whatever the
        // width switch set the flag to.
        if (heightValue.getKind() != 9) {
            int kind = heightValue.getKind();
            switch (kind) {
                case 125:
                    if (height != -1) {
                        targetHeight = height;
                    }
                    isPercentOperation = true;
                    break;
                case 187:
                    if (height != -1 && availableSize.getHeight() > height) {
                        targetHeight = height;
                    }
                    isPercentOperation = true;
                    break;
                case 188:
                    if (height != -1 && availableSize.getHeight() < height) {
                        targetHeight = height;
                    }
                    isPercentOperation = true;
                    break;
                default:
                    targetHeight = heightValue.resolve(owner);
                    isPercentOperation = false;
                    break;
            }
        }

        Size targetFitSize = new Size();

        // The constraint path fits the available size to all ranges; otherwise the available size
        // is used as is and only the target width is capped by the width max.
        if (isPercentOperation) {
            fitToConstraints(availableSize.copy(), heightMax, heightOptimum, heightMin, widthMax,
                    widthOptimum, widthMin).
                    copyTo(targetFitSize);

        } else {
            availableSize.copyTo(targetFitSize);
            if (widthMax.getKind() != 9 && availableSize.getWidth() > widthMax.resolve(owner)) {
                targetWidth = widthMax.resolve(owner);
            }
        }

        // The fitted width and height become the size of the result rectangle.
        Size fitSize = computeFitSize(targetWidth, targetHeight, targetFitSize.copy()).copy();

        int padLeft = fitSize.getWidth();
        int padTop = fitSize.getHeight();

        // An unset width or height falls back to the fitted size adjusted by the node's range.
        if (width == -1) {
            width =
                    adjustForAlignment(padLeft,
                            horizontalOffsetSource.getWidthRange(),
                            horizontalOffsetSource.getFitWidth());
        }
        if (height == -1) {
            height =
                    adjustForAlignment(padTop,
                            horizontalOffsetSource.getHeightRange(),
                            horizontalOffsetSource.getFitHeight());
        }

        // The expand flag is set only for node kinds 57 and 42.
        expandFlag = false;
        int kind = horizontalOffsetSource.getKind();
        if (kind == 57) {
            expandFlag = true;
        } else if (kind == 42) {
            expandFlag = true;
        }

        // The offsets come from the outer size minus the fitted size; the result rectangle places
        // the fitted size at those offsets, and alignedOffset keeps the outer size.
        int horizontalOffset = horizontalOffset(width, padLeft);
        int verticalOffset = verticalOffset(height, padTop);
        alignedOffset = new Size(width, height);
        RectangleF.fromIntRect(new Rectangle2(horizontalOffset, verticalOffset,
                padLeft, padTop)).copyTo(resultRect);
    }

    /**
     * Raises the length to the range max unless the opposite measure has kind 188, then lowers it
     * to the range min unless that kind is 187; bounds that resolve to -1 are skipped. Example:
     * length 100, max 150, min 120 gives 150, then 120.
     */
    private int adjustForAlignment(int length, LengthRange autoValue,
                                   MeasuredValue oppositeAlign) {
        boolean resolveUpper = oppositeAlign.getKind() != 187;
        boolean resolveLower = oppositeAlign.getKind() != 188;

        MeasuredValue autoUpper = autoValue.getMax(owner).getValue();
        if (autoUpper.getKind() != 9) {
            int upper = autoUpper.resolve(owner);
            if ((upper != -1) && resolveLower) {
                length = MathHelper.max(length, upper);
            }
        }

        MeasuredValue autoLower = autoValue.getMin(owner).getValue();
        if (autoLower.getKind() != 9) {
            int min = autoLower.resolve(owner);
            if ((min != -1) && resolveUpper) {
                length = MathHelper.min(length, min);
            }
        }

        return length;
    }

    /**
     * Adjusts both dimensions by their ranges, then keeps the aspect ratio only when some bound is
     * unset and the node's align is 154, applying the smaller ratio to both sides. Example:
     * requested 200x100, computed 100x80 gives ratios 0.5 and 0.8, so 100x50. The result is then
     * clamped to each set min and max.
     */
    private Size fitToConstraints(Size requestedSize, MeasuredValue heightMax,
                                  MeasuredValue heightOptimum, MeasuredValue heightMin,
                                  MeasuredValue widthMax, MeasuredValue widthOptimum,
                                  MeasuredValue widthMin) {
        Size size = new Size(requestedSize.getHeight(), requestedSize.getWidth());
        int computedWidth = adjustForAlignment(requestedSize.getWidth(),
                horizontalOffsetSource.getWidthRange(), horizontalOffsetSource.getFitWidth());
        int computedHeight = adjustForAlignment(requestedSize.getHeight(),
                horizontalOffsetSource.getHeightRange(), horizontalOffsetSource.getFitHeight());

        int align = horizontalOffsetSource.getAlign();
        // any undefined range bound allows keeping the aspect ratio
        boolean isPercentOperation = heightMax.getKind() == 9 || heightOptimum.getKind() == 9 ||
                heightMin.getKind() == 9 ||
                widthMax.getKind() == 9 || widthOptimum.getKind() == 9
                || widthMin.getKind() == 9;
        boolean maintainAspectRatio = isPercentOperation && align == 154;
        if (!maintainAspectRatio) {
            size.setWidth(computedWidth);
            size.setHeight(computedHeight);
        } else {

            double widthRatio = TypeHelper.toDouble(computedWidth, 9) /
                    requestedSize.getWidth();
            double heightRatio = TypeHelper.toDouble(computedHeight, 9) /
                    requestedSize.getHeight();

            if (widthRatio < heightRatio) {
                size.setWidth(computedWidth);
                size.setHeight(
                        TypeHelper.toInt(Double.valueOf(widthRatio * requestedSize.getHeight()), 14));
            } else {
                if (widthRatio > heightRatio) {
                    size.setWidth(
                            TypeHelper.toInt(Double.valueOf(heightRatio * requestedSize.getWidth()), 14));
                    size.setHeight(computedHeight);
                } else {
                    size.setWidth(computedWidth);
                    size.setHeight(computedHeight);
                }
            }
        }

        if ((widthMin.getKind() != 9) && (size.getWidth() < widthMin.resolve(owner))) {
            size.setWidth(widthMin.resolve(owner));
        }

        if ((widthMax.getKind() != 9) && (size.getWidth() > widthMax.resolve(owner))) {
            size.setWidth(widthMax.resolve(owner));
        }

        if ((heightMin.getKind() != 9) && (size.getHeight() < heightMin.resolve(owner))) {
            size.setHeight(heightMin.resolve(owner));
        }

        if ((heightMax.getKind() != 9) && (size.getHeight() > heightMax.resolve(owner))) {
            size.setHeight(heightMax.resolve(owner));
        }

        return size;
    }

    /**
     * With both targets -1 the requested size is returned. With one set, the other follows the
     * requested aspect (0 when the divisor is 0); example 400x200 with width 100 gives height 50.
     * With both set, the requested size is scaled by the smaller ratio: 100x100 against 400x200
     * gives ratios 0.25 and 0.5, so 100x50.
     */
    private Size computeFitSize(int width, int height, Size requestedSize) {
        Size size = new Size(width, height);
        if (width == -1 || height == -1) {
            if (width == -1 && height == -1) {

                size.setWidth(requestedSize.getWidth());
                size.setHeight(requestedSize.getHeight());
            } else {
                if (width == -1) {
                    if (requestedSize.getHeight() == 0) {
                        size.setWidth(0);
                    } else {
                        size.setWidth(
                                TypeHelper.toInt(Double.valueOf(requestedSize.getWidth() *
                                        TypeHelper.toDouble(Integer.valueOf(height), 9) /
                                        requestedSize.getHeight()), 14));
                    }
                } else {
                    if (height == -1) {
                        if (requestedSize.getWidth() == 0) {
                            size.setHeight(0);
                        } else {
                            size.setHeight(
                                    TypeHelper.toInt(Double.valueOf(requestedSize.getHeight() *
                                            TypeHelper.toDouble(Integer.valueOf(width), 9) /
                                            requestedSize.getWidth()), 14));
                        }
                    } else {

                        if (requestedSize.getWidth() == 0 || requestedSize.getHeight() == 0) {
                            size.setWidth(0);
                            size.setHeight(0);
                            return size;
                        }

                        double num = TypeHelper.toDouble(width, 9) / requestedSize.getWidth();
                        double num2 = TypeHelper.toDouble(height, 9) / requestedSize.getHeight();
                        if (num < num2) {
                            size.setHeight(TypeHelper.toInt(Double.valueOf(num * requestedSize.getHeight()), 14));
                        } else {
                            if (num > num2) {
                                size.setWidth(TypeHelper.toInt(Double.valueOf(num2 * requestedSize.getWidth()), 14));
                            }
                        }
                    }
                }
            }
        }

        return size;
    }

    /**
     * The first argument is the outer size. Align 39 shifts by the full difference, 23 by half of
     * it (integer division truncates), and any other value gives 0. Example: outer 300, fitted 200
     * gives 100 or 50.
     */
    public int horizontalOffset(int borderLeft, int computedWidth) {
        int horizontalOffset = 0;
        switch (horizontalOffsetSource.getHorizontalAlign()) {
            case 39:
                horizontalOffset = borderLeft - computedWidth;
                break;
            case 23:
                horizontalOffset = (borderLeft - computedWidth) / 2;
                break;
            default:
                horizontalOffset = 0;
                break;
        }

        return horizontalOffset;
    }

    /**
     * Align 23 centers by half the difference and 3 shifts by the full difference; any other value
     * gives 0.
     */
    public int verticalOffset(int borderLeft, int computedHeight) {
        int verticalOffset = 0;
        switch (horizontalOffsetSource.getVerticalAlign()) {
            case 23:
                verticalOffset = (borderLeft - computedHeight) / 2;
                break;
            case 3:
                verticalOffset = borderLeft - computedHeight;
                break;
            default:
                verticalOffset = 0;
                break;
        }
        return verticalOffset;
    }

    public RectangleF getResultRect() {
        // Holds the rectangle computeLayout copied in; the field itself is returned.
        return resultRect;
    }

    public Size getAlignedOffset() {
        return alignedOffset;
    }

    public Size getAvailableSize() {
        return availableSize;
    }

    public boolean isExpanded() {
        return expandFlag;
    }

    /**
     * Context against which every measured value and range bound is resolved.
     */
    private RenderContext2 owner;

    /**
     * Filled by copyTo in computeLayout rather than replaced, so this instance is the one callers
     * receive.
     */
    private RectangleF resultRect = new RectangleF();

    private ContentNode horizontalOffsetSource;

    private Size availableSize = new Size();

    /**
     * Starts at -1 by -1 until computeLayout replaces it with the outer width and height.
     */
    private Size alignedOffset = new Size(-1, -1);

    private boolean expandFlag;
}
