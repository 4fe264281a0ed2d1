/*
 * Holds the two operands of a two-sided selector such as A + B or A ~ B. Subclasses decide how the
 * operands relate in the tree, while this class sums their specificity and forwards specificity
 * collection to both.
 */
package com.aspose.python.pdf.internal.imaging.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.cascade.SpecificityCollector;

abstract class BinaryCombinator extends BaseSelector {

    private SimpleSelector left;
    private SimpleSelector right;

    protected BinaryCombinator(SimpleSelector left, SimpleSelector right) {
        this.left = left;
        this.right = right;
    }

    protected SimpleSelector getLeft() {
        return left;
    }

    protected SimpleSelector getRight() {
        return right;
    }

    @Override
    public int specificity() {
        // Example: two operands with specificity 1 each give 2.
        return left.specificity() + right.specificity();
    }

    @Override
    public void collectSpecs(SpecificityCollector collector) {
        // This selector's own contribution is collected first, then the left operand's, then the
        // right operand's. Each operand must be a BaseSelector at runtime, or the cast throws
        // ClassCastException.
        super.collectSpecs(collector);
        ((BaseSelector)left).collectSpecs(collector);
        ((BaseSelector)right).collectSpecs(collector);
    }

}
