/*
 * Computes the start and end tangent directions of line, quadratic and cubic segments, returned as
 * {startX, startY, endX, endY}. A zero tangent is replaced by the vector to a later distinct
 * point, and a segment whose points all coincide yields the fallback direction (1, 0) twice.
 */
package com.aspose.python.barcode.internal.margins;

public class DirectionCalculator {
    /**
     * Returns the chord as both tangents, e.g. (2,3) to (5,7) gives {3, 4, 3, 4}; equal points
     * give {1, 0, 1, 0}.
     */
    public float[] lineDirections(float sourceX, float sourceY, float targetX, float targetY) {
        float deltaX = targetX - sourceX;
        float deltaY = targetY - sourceY;

        if (deltaX == 0 && deltaY == 0) {
            deltaX = 1.0f;
        }

        return new float[] { deltaX, deltaY, deltaX, deltaY };
    }

    public float[] quadDirections(float sourceX, float sourceY, float controlX, float controlY, float targetX, float targetY) {
        // Only the first six slots of this sixteen-float buffer are used.
        float[] coordinates = new float[8 * 2];
        coordinates[0 * 2] = sourceX;
        coordinates[0 * 2 + 1] = sourceY;
        coordinates[1 * 2] = controlX;
        coordinates[1 * 2 + 1] = controlY;
        coordinates[2 * 2] = targetX;
        coordinates[2 * 2 + 1] = targetY;

        float startDeltaX = coordinates[1 * 2] - coordinates[0 * 2];
        float startDeltaY = coordinates[1 * 2 + 1] - coordinates[0 * 2 + 1];
        float endDeltaX = coordinates[2 * 2] - coordinates[1 * 2];
        float endDeltaY = coordinates[2 * 2 + 1] - coordinates[1 * 2 + 1];

        // A degenerate tangent falls back to the chord from source to target
        if ((startDeltaX == 0 && startDeltaY == 0) || (endDeltaX == 0 && endDeltaY == 0)) {
            // Example: source (0,0), control (0,0), target (4,0) makes both tangents the chord (4,
            // 0).
            startDeltaX = endDeltaX = coordinates[2 * 2] - coordinates[0 * 2];
            startDeltaY = endDeltaY = coordinates[2 * 2 + 1] - coordinates[0 * 2 + 1];
        }

        // Still zero only when target equals source; the call then compares source with itself and
        // yields {1, 0, 1, 0}.
        if (startDeltaX == 0 && startDeltaY == 0) {
            return lineDirections(sourceX, sourceY, coordinates[0 * 2], coordinates[0 * 2 + 1]);
        }

        return new float[] { startDeltaX, startDeltaY, endDeltaX, endDeltaY };
    }

    public float[] curveDirections(float sourceX, float sourceY, float control1X, float control1Y, float control2X, float control2Y, float targetX, float targetY) {
        float[] coordinates = new float[8 * 2];
        coordinates[0 * 2] = sourceX;
        coordinates[0 * 2 + 1] = sourceY;
        coordinates[1 * 2] = control1X;
        coordinates[1 * 2 + 1] = control1Y;
        coordinates[2 * 2] = control2X;
        coordinates[2 * 2 + 1] = control2Y;
        coordinates[3 * 2] = targetX;
        coordinates[3 * 2 + 1] = targetY;

        float startDeltaX = coordinates[1 * 2] - coordinates[0 * 2];
        float startDeltaY = coordinates[1 * 2 + 1] - coordinates[0 * 2 + 1];
        float endDeltaX = coordinates[3 * 2] - coordinates[2 * 2];
        float endDeltaY = coordinates[3 * 2 + 1] - coordinates[2 * 2 + 1];

        // Each flag records whether its tangent needs a fallback, and both are tested before
        // either tangent is replaced.
        boolean computeV1 = (startDeltaX == 0 && startDeltaY == 0);
        boolean computeV2 = (endDeltaX == 0 && endDeltaY == 0);

        // Degenerate tangents fall back to the next distinct control point
        if (computeV1) {
            // Example: source (0,0), control1 (0,0), control2 (2,1) gives start tangent (2, 1); if
            // control2 also equals source, the target is used.
            startDeltaX = coordinates[2 * 2] - coordinates[0 * 2];
            startDeltaY = coordinates[2 * 2 + 1] - coordinates[0 * 2 + 1];
            if (startDeltaX == 0 && startDeltaY == 0) {
                startDeltaX = coordinates[3 * 2] - coordinates[0 * 2];
                startDeltaY = coordinates[3 * 2 + 1] - coordinates[0 * 2 + 1];
            }
        }

        if (computeV2) {
            // Mirrors the start case, trying control1 and then the source as the point the end
            // tangent starts from.
            endDeltaX = coordinates[3 * 2] - coordinates[1 * 2];
            endDeltaY = coordinates[3 * 2 + 1] - coordinates[1 * 2 + 1];
            if (endDeltaX == 0 && endDeltaY == 0) {
                endDeltaX = coordinates[3 * 2] - coordinates[0 * 2];
                endDeltaY = coordinates[3 * 2 + 1] - coordinates[0 * 2 + 1];
            }
        }

        // Zero here means all four points coincide, giving {1, 0, 1, 0}.
        if (startDeltaX == 0 && startDeltaY == 0) {
            return lineDirections(sourceX, sourceY, coordinates[0 * 2], coordinates[0 * 2 + 1]);
        }

        return new float[] { startDeltaX, startDeltaY, endDeltaX, endDeltaY };
    }
}
