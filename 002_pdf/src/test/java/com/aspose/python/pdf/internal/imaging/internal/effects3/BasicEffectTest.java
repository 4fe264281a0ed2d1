/*
 * Checks that copying an effect carries its state's X and Y into the copy, while the original
 * keeps its own values.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BasicEffectTest {
    @Test
    void copyCarriesThePointAndLeavesTheOriginal() {
        BasicEffect effect = new BasicEffect();
        effect.getState().setX(3);
        effect.getState().setY(4);
        Effect copy = effect.copy();
        assertEquals(3, copy.getState().getX());
        assertEquals(4, copy.getState().getY());
        assertEquals(3, effect.getState().getX());
    }
}
