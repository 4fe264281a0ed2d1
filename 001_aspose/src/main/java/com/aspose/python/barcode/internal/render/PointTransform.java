/*
 * Computes the bounding size of a box rotated by a number of degrees, and an approximate inverse
 * that recovers the unrotated size from a rotated one; both are stateless static methods.
 */
package com.aspose.python.barcode.internal.render;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.FloatSize;

public class PointTransform {

    public static FloatSize rotate(float rotate, FloatSize sz) {
        // Zero returns the same FloatSize instance.
        if (rotate == 0) {
            return sz;
        } else {
            // Java's % keeps the sign, so -90 stays -90 here and becomes 270 below.
            float srot = rotate % 360;
            if (srot < 0) {
                srot += 360;
            }
            double PIP2 = 1.5707963267948966;
            double PI = 3.141592653589793;
            double PIP4 = 4.71238898038469;
            double x = (double) sz.getWidth();
            double y = (double) sz.getHeight();
            double rad = srot * PI / 180;
            while (rad < 0) {
                rad += 2 * PI;
            }
            double width;
            double height;

            // Either branch yields |cos|·w + |sin|·h by |cos|·h + |sin|·w; e.g. 10×20 at 90
            // degrees gives about 20×10.
            if ((rad >= 0 && rad < PIP2) || (rad >= PI && rad < PIP4)) {
                width = MathHelper.abs(MathHelper.cos(rad)) * x + MathHelper.abs(MathHelper.sin(rad)) * y;
                height = MathHelper.abs(MathHelper.cos(rad)) * y + MathHelper.abs(MathHelper.sin(rad)) * x;
            } else {
                width = MathHelper.abs(MathHelper.sin(rad)) * y + MathHelper.abs(MathHelper.cos(rad)) * x;
                height = MathHelper.abs(MathHelper.cos(rad)) * y + MathHelper.abs(MathHelper.sin(rad)) * x;
            }
            return new FloatSize((float) width, (float) height);
        }
    }

    /**
     * Uses absolute sin and cos, so the quadrant is ignored; at 0 degrees it returns w1 + 0.5 by
     * h1 + 0.5.
     */
    public static FloatSize rotateInverse(float rotate, FloatSize sz) {
        /*
         *  w1 = w * cos(r) + h * sin(r) 
         *  h1 = w * sin(r) + h * cos(r)
         *  m = cos(r) * cos(r) - sin(r) * sin(r) 
         *  w = (w1 * cos(r) - h1 * sin(r)) / m 
         *  h = (h1 * cos(r) - w1 * sin(r)) / m
         */
        double rad = rotate * 3.141592653589793 / 180;
        double EPSILON = 0.001;
        double newr = 0.01;

        double h1 = sz.getHeight();
        double w1 = sz.getWidth();

        double sn = MathHelper.abs(MathHelper.sin(rad));
        double cs = MathHelper.abs(MathHelper.cos(rad));
        double m = cs * cs - sn * sn;
        // Near 45 degrees m is about zero, so the angle is shifted once by newr degrees and the
        // new m is used whatever its size.
        if (MathHelper.abs(m) <= EPSILON) {
            rad = (rotate + newr) * 3.141592653589793 / 180;
            sn = MathHelper.abs(MathHelper.sin(rad));
            cs = MathHelper.abs(MathHelper.cos(rad));
            m = cs * cs - sn * sn;
        }

        double w = w1 * cs - h1 * sn;
        double h = h1 * cs - w1 * sn;
        return new FloatSize((float) (w / m) + 0.5f, (float) (h / m) + 0.5f); //roundf function
    }
}
