/*
 * Round cap drawn as a half circle. prepare and finish do nothing. draw picks a centre and a
 * direction vector, and drawRoundEnd sweeps from centre plus vector to centre minus vector, so the
 * arc radius is that vector's length.
 */
package com.aspose.python.barcode.internal.linecap;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.stroke.PathSink;

public class RoundCap extends ShapeBase {
    public RoundCap(
            boolean mirror,
            float radius,
            PathSink output,
            FloatPoint firstStartPoint,
            FloatPoint firstEndPoint,
            FloatPoint secondStartPoint,
            FloatPoint secondEndPoint,
            FloatPoint anchor,
            FloatPoint startDirection,
            int join) {

        super(radius, output, firstStartPoint, firstEndPoint, secondStartPoint,secondEndPoint);
        this.mirror = mirror;
        this.anchor = anchor;
        this.startDirection = startDirection;
        this.joinType = join;
    }

    @Override
    public void prepare(){

    }

    @Override
    public void finish(){

    }

    @Override
    public void draw(){
        // Mirrored ends centre on point1 and sweep along the negated anchor field, which here acts
        // as a direction vector.
        if (mirror){
            drawRoundEnd(point1.getX(), point1.getY(), -anchor.getX(), -anchor.getY());
        }else{
            // Join types 2 and 3 shift the centre by 1 or 2 times startDirection turned a quarter
            // turn, and any other join keeps offset 0. Example: point3 (5,5), startDirection (0,3)
            // and join 3 give centre (11,5).
            int offset = 0;
            switch (joinType){
            case 2:
                offset = 1;
                break;

            case 3:
                offset = 2;
                break;
            }

            drawRoundEnd(point3.getX() + offset * startDirection.getY(),
                    point3.getY() - offset * startDirection.getX(),
                    startDirection.getX(),
                    startDirection.getY());
        }
    }

    private void drawRoundEnd(float anchorX, float anchorY, float startDirectionX, float startDirectionY) {
        // Half circle made of two cubic Bezier quarter arcs; a is the usual control point factor.
        float a = 0.5522848F;
        // Both calls target the same start point, anchor plus direction, before the arcs begin.
        path.moveTo(anchorX + startDirectionX, anchorY + startDirectionY);
        path.lineTo(anchorX + startDirectionX, anchorY + startDirectionY);

        // With anchor (0,0) and direction (1,0), the first arc runs from (1,0) to (0,1) with
        // controls (1, a) and (a, 1). The second arc ends at (-1,0).
        path.curveTo(anchorX + startDirectionX,         anchorY + startDirectionY,
                anchorX + startDirectionX - a * startDirectionY, anchorY + startDirectionY + a * startDirectionX,
                anchorX - startDirectionY + a * startDirectionX, anchorY + startDirectionX + a * startDirectionY,
                anchorX - startDirectionY, anchorY + startDirectionX);

        path.curveTo(anchorX - startDirectionY, anchorY + startDirectionX,
                anchorX - startDirectionY - a * startDirectionX, anchorY + startDirectionX - a * startDirectionY,
                anchorX - startDirectionX - a * startDirectionY, anchorY - startDirectionY + a * startDirectionX,
                anchorX - startDirectionX, anchorY - startDirectionY);
    }

    private boolean mirror;
    private FloatPoint anchor;
    private FloatPoint startDirection;
    private int joinType;
}
