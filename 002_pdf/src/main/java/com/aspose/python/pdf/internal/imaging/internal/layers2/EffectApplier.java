package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.pathrecords.CurveRecord;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;
import com.aspose.python.pdf.internal.paths.IPathResource;

/**
 * Moves the knots of a path resource along with the image: a rotate/flip of the whole image or a
 * crop. Knots are stored as fractions of the document's width and height (the size given here), so
 * a rotate/flip maps the fractions alone and a crop rescales them to the cropped area.
 */
public class EffectApplier {
    private final IPathResource resource;
    private final int width;
    private final int height;

    public EffectApplier(IPathResource resource, int width, int height) {
        this.resource = resource;
        this.width = width;
        this.height = height;
    }

    /**
     * Rotates by (type & 3) quarter turns clockwise, then mirrors horizontally when bit 4 is set,
     * as the image's rotate/flip does.
     */
    public void applyRotateFlip(int rotateFlipType) {
        PathRecord[] paths = this.resource.getPaths();
        for (PathRecord record : paths) {
            if (record instanceof CurveRecord) {
                PointF[] points = ((CurveRecord) record).getPoints();
                for (int i = 0; i < points.length; i++) {
                    float x = points[i].getX();
                    float y = points[i].getY();
                    float rx;
                    float ry;
                    switch (rotateFlipType & 3) {
                        case 1:
                            rx = 1 - y;
                            ry = x;
                            break;
                        case 2:
                            rx = 1 - x;
                            ry = 1 - y;
                            break;
                        case 3:
                            rx = y;
                            ry = 1 - x;
                            break;
                        default:
                            rx = x;
                            ry = y;
                            break;
                    }

                    if ((rotateFlipType & 4) != 0) {
                        rx = 1 - rx;
                    }

                    points[i] = new PointF(rx, ry);
                }
            }
        }

        this.resource.setPaths(paths);
    }

    /**
     * Keeps the knots where they are on the canvas while the document becomes the given area of it.
     */
    public void applyTo(Rectangle2 area) {
        PathRecord[] paths = this.resource.getPaths();
        for (PathRecord record : paths) {
            if (record instanceof CurveRecord) {
                PointF[] points = ((CurveRecord) record).getPoints();
                for (int i = 0; i < points.length; i++) {
                    points[i] = new PointF((points[i].getX() * this.width - area.getLeft()) / area.getWidth(),
                            (points[i].getY() * this.height - area.getTop()) / area.getHeight());
                }
            }
        }

        this.resource.setPaths(paths);
    }
}
