/*
 * Turns gradient stops into one PostScript colour function. Each neighbouring pair becomes a
 * triangle sub-function interpolating between their colours, and the stitcher tries these in stop
 * order.
 */
package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.brushes.GradientStop;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public class StitchingFunction implements PostScriptCode {

    public StitchingFunction(GradientStop[] functions) {
        this.functions = functions;
        this.stitcher = new PostScriptStitcher(this.buildSubFunctions());
    }

    // One sub-function per interval between two neighbouring stops.
    private PostScriptCode[] buildSubFunctions() {
        // Needs at least two stops: zero stops give a negative array size, and one stop gives an
        // empty array that makes toPostScript fail at index 0.
        PostScriptCode[] subfunction = new PostScriptCode[this.functions.length - 1];

        float lastPos = this.functions[0].getPosition();
        Color2 lastColor = this.functions[0].getColor();

        for (int i = 0; i < subfunction.length; ++i) {
            float pos = this.functions[i + 1].getPosition();
            Color2 color = this.functions[i + 1].getColor();
            // Example: stops at 0, 0.4 and 1 give origins 0 and 0.4 with widths 0.4 and 0.6.
            subfunction[i] = new TriangleFunction(new ColorInterpolator(lastColor, color), new PointF(lastPos, 0), new PointF(pos - lastPos, 0), new PointF(0, 1));
            lastPos = pos;
            lastColor = color;
        }

        return subfunction;
    }

    @Override
    public String toPostScript() {
        return this.stitcher.toPostScript();
    }

    private GradientStop[] functions;
    private PostScriptCode stitcher;
}
