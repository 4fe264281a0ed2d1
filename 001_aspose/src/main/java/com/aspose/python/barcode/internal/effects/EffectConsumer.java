package com.aspose.python.barcode.internal.effects;

import com.aspose.python.barcode.internal.outline.PathConsumer;

import java.awt.geom.CubicCurve2D;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.PathIterator;
import java.awt.geom.QuadCurve2D;

/**
 * The dash effect: cuts each figure of the centerline into the "on" pieces of the dash pattern
 * and hands each piece on as an open figure. Curves are flattened first. Every figure starts the
 * pattern again at the dash offset.
 */
public class EffectConsumer implements PathConsumer {
    private final float[] lengths;
    private final float offset;
    private final PathConsumer target;
    private int index;
    private float remaining;
    private boolean on;
    private boolean pieceOpen;
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;

    public EffectConsumer(float[] lengths, float offset, PathConsumer target) {
        this.lengths = lengths;
        this.offset = offset;
        this.target = target;
    }

    private void restartPattern() {
        float total = 0;
        for (float length : lengths) {
            total += length;
        }
        float skip = total > 0 ? offset % total : 0;
        if (skip < 0) {
            skip += total;
        }
        index = 0;
        on = true;
        remaining = lengths[0];
        // Zero-length entries are stepped over, so a pattern of zeros cannot loop forever.
        int guard = 0;
        while ((skip >= remaining || remaining <= 0) && guard++ < 4 * lengths.length && total > 0) {
            skip -= remaining;
            nextEntry();
        }
        remaining -= skip;
        pieceOpen = false;
    }

    private void nextEntry() {
        index = (index + 1) % lengths.length;
        on = !on;
        remaining = lengths[index];
    }

    @Override
    public void moveTo(float x, float y) {
        startX = x;
        startY = y;
        currentX = x;
        currentY = y;
        restartPattern();
    }

    @Override
    public void lineTo2(float x, float y) {
        float dx = x - currentX;
        float dy = y - currentY;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        float done = 0;
        while (length - done > remaining) {
            done += remaining;
            float px = currentX + dx * done / length;
            float py = currentY + dy * done / length;
            if (on) {
                openPiece();
                target.lineTo2(px, py);
                pieceOpen = false;
            } else {
                target.moveTo(px, py);
                pieceOpen = true;
            }
            nextEntry();
        }
        remaining -= length - done;
        if (on) {
            openPiece();
            target.lineTo2(x, y);
        }
        currentX = x;
        currentY = y;
    }

    /**
     * A piece that begins at a segment's start (not at a cut) is opened at the current point.
     */
    private void openPiece() {
        if (!pieceOpen) {
            target.moveTo(currentX, currentY);
            pieceOpen = true;
        }
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        flatten(new QuadCurve2D.Float(currentX, currentY, cx, cy, x, y).getPathIterator(null));
    }

    @Override
    public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
        flatten(new CubicCurve2D.Float(currentX, currentY, cx1, cy1, cx2, cy2, x, y).getPathIterator(null));
    }

    private void flatten(PathIterator curve) {
        float[] coords = new float[6];
        for (PathIterator it = new FlatteningPathIterator(curve, 0.25); !it.isDone(); it.next()) {
            if (it.currentSegment(coords) == PathIterator.SEG_LINETO) {
                lineTo2(coords[0], coords[1]);
            }
        }
    }

    @Override
    public void close() {
        // A closed figure is dashed along its closing edge too; the dashes stay open figures.
        lineTo2(startX, startY);
    }

    @Override
    public void finish() {
        target.finish();
    }
}
