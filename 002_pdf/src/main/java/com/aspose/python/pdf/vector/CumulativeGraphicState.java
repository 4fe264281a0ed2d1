package com.aspose.python.pdf.vector;

/**
 * The graphic state that elements drawn inside an XForm inherit from the placement that draws it:
 * the state in force at the placement's Do.
 */
final class CumulativeGraphicState {
    private final GraphicState outerState;

    CumulativeGraphicState(GraphicState outerState) {
        this.outerState = outerState;
    }

    /**
     * The state in force where the XForm is drawn.
     *
     * @return The outer state.
     */
    GraphicState getOuterState() {
        return this.outerState;
    }
}
