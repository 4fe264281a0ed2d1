package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Merges images of a page that show the same picture side by side (a background cut into equal
 * tiles): two neighbouring image groups, each one unrotated image, whose pictures are the same and
 * whose placed areas meet edge to edge along a row become one image of the two pictures joined,
 * placed over both areas.
 */
final class BackgroundImageMerger {
    private BackgroundImageMerger() {
    }

    static void merge(CompositeNode container) {
        int i = 0;
        while (i < container.getChildCount()) {
            ApsNode node = container.getChild(i);
            if (node instanceof CompositeNode && imageOf(node) == null) {
                merge((CompositeNode) node);
            }
            if (i + 1 < container.getChildCount() && tryJoin(node, container.getChild(i + 1))) {
                container.removeChildAt(i + 1);
            } else {
                i++;
            }
        }
    }

    /** The image of a group that holds one image under an unrotated transform; else null. */
    private static ImageNode imageOf(ApsNode node) {
        if (!(node instanceof GraphicGroup)) {
            return null;
        }
        GraphicGroup group = (GraphicGroup) node;
        Matrix2 m = group.getTransform();
        if (group.getChildCount() != 1 || !(group.getChild(0) instanceof ImageNode) || m == null || m.getB() != 0
                || m.getC() != 0) {
            return null;
        }
        return (ImageNode) group.getChild(0);
    }

    /** Joins the second group's image onto the first's when they are the same picture in a row. */
    private static boolean tryJoin(ApsNode first, ApsNode second) {
        ImageNode left = imageOf(first);
        ImageNode right = imageOf(second);
        if (left == null || right == null || !Arrays.equals(left.getData(), right.getData())) {
            return false;
        }
        // Each group places the unit square: x from e to e + a, y from f to f + d.
        Matrix2 a = ((GraphicGroup) first).getTransform();
        Matrix2 b = ((GraphicGroup) second).getTransform();
        if (!near(a.getA(), b.getA()) || !near(a.getD(), b.getD()) || !near(a.getF(), b.getF())
                || !near(a.getE() + a.getA(), b.getE())) {
            return false;
        }
        byte[] joined = joinInRow(left.getData());
        if (joined == null) {
            return false;
        }
        SizeF size = new SizeF(left.getSize().getWidth() * 2, left.getSize().getHeight());
        GraphicGroup group = (GraphicGroup) first;
        group.removeChildAt(0);
        group.setContent(new ImageNode(new PointF(0.0F, 0.0F), size, joined));
        group.setTransform(new Matrix2(a.getA() * 2, 0.0F, 0.0F, a.getD(), a.getE(), a.getF()));
        return true;
    }

    private static boolean near(float x, float y) {
        return Math.abs(x - y) < 0.01F;
    }

    /** The picture twice, side by side, as PNG; null for data the image reader does not decode. */
    private static byte[] joinInRow(byte[] data) {
        try {
            BufferedImage tile = ImageIO.read(new ByteArrayInputStream(data));
            if (tile == null) {
                return null;
            }
            BufferedImage row = new BufferedImage(tile.getWidth() * 2, tile.getHeight(), BufferedImage.TYPE_INT_ARGB);
            row.getGraphics().drawImage(tile, 0, 0, null);
            row.getGraphics().drawImage(tile, tile.getWidth(), 0, null);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(row, "png", png);
            return png.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
