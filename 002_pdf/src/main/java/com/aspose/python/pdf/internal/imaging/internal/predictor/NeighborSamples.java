package com.aspose.python.pdf.internal.imaging.internal.predictor;

/**
 * The neighbour samples a 4x4 intra predictor reads, each 0 to 255: the row above, the four
 * pixels above to the right, the column to the left, and four more left samples further down.
 */
class NeighborSamples {
    int top0;
    int top1;
    int top2;
    int top3;
    int topRight0;
    int topRight1;
    int topRight2;
    int topRight3;
    int left0;
    int left1;
    int left2;
    int left3;
    int raw0;
    int raw1;
    int raw2;
    int raw3;

    /**
     * Ends a chain of loads; the samples are then read from the fields.
     */
    NeighborSamples finish() {
        return this;
    }

    /**
     * Copies these samples into target (nothing to do when it is this set) and returns it.
     */
    NeighborSamples merge(NeighborSamples target) {
        if (target != this) {
            target.top0 = top0;
            target.top1 = top1;
            target.top2 = top2;
            target.top3 = top3;
            target.topRight0 = topRight0;
            target.topRight1 = topRight1;
            target.topRight2 = topRight2;
            target.topRight3 = topRight3;
            target.left0 = left0;
            target.left1 = left1;
            target.left2 = left2;
            target.left3 = left3;
            target.raw0 = raw0;
            target.raw1 = raw1;
            target.raw2 = raw2;
            target.raw3 = raw3;
        }

        return target;
    }
}
