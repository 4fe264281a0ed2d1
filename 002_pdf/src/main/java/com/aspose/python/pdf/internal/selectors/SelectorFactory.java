package com.aspose.python.pdf.internal.selectors;

import com.aspose.python.pdf.internal.imaging.internal.selectors.DescendantCombinator;

/**
 Represents a factory producing selector instances.
 * */
public class SelectorFactory {
    /**
     Initializes a new instance of the SelectorFactory class.
     * */
    private SelectorFactory()
    {
    }

    /**
     * Each call returns a new factory, not a shared instance. The factory has no fields, so any
     * instance behaves the same.
     */
    public static SelectorFactory getInstance() {
        return new SelectorFactory();
    }

    /**
     Creates a new namespaced selector instance.

     @param namespace The allowed namespace URI.
     @param name The name to select.
     @return The instance representing a namespaced selector.
     * */
    public AbstractSelector createNamespaced(String namespace, String name) {
        // Every create method builds a fresh selector from its arguments and never returns a
        // cached one.
        return new NamespacedSelector(namespace, name);
    }

    /**
     Creates a new named selector instance.

     @param name The name to select.
     @return The instance representing a named selector.
     * */
    public AbstractSelector createNamed(String name) {
        return new ElementNameSelector(name);
    }

    /**
     Creates a new universal selector instance.

     @return The instance representing the universal selector.
     * */
    public AbstractSelector createUniversal() {
        return new UniversalSelector();
    }

    /**
     Creates a new simple compound selector instance.

     @param lhs The left hand selector.
     @param sslct The simple selector on the right hand that gets applied
     on top.
     @return The instance representing the simple compound selector.
     * */
    public SimpleCompoundSelector createSimpleCompound(AbstractSelector lhs, SimpleSelector sslct) {
        // The right-hand part here is a SimpleSelector, not another AbstractSelector.
        return new SimpleCompoundSelector(lhs, sslct);
    }

    /**
     Creates a new sequence combinator instance.

     @param lhs The left hand element selector.
     @param rhs The element selector on the right hand.
     @return The instance representing the sequence combinator.
     * */
    public AbstractSelector createSequence(Selector2 lhs, Selector2 rhs) {
        // Sequence, alternative and descendant combinators accept any Selector2, not only
        // AbstractSelector.
        return new SequenceCombinator(lhs, rhs);
    }

    /**
     Creates a new alternative combinator instance.

     @param lhs The left hand selector.
     @param rhs The sibling selelctor on the right hand.
     @return The instance representing the alternative combinator.
     * */
    public AbstractSelector createOr(Selector2 lhs, Selector2 rhs) {
        return new OrCombinator(lhs, rhs);
    }

    /**
     Creates a new descendant combinator instance.

     @param lhs The left hand ancestor selector.
     @param rhs The subordinate selelctor on the right hand.
     @return The instance representing the descendant combinator.
     * */
    public AbstractSelector createDescendant(Selector2 lhs, Selector2 rhs) {
        return new DescendantCombinator(lhs, rhs);
    }

    /**
     Creates a new functional combinator instance.

     @param name The name of the filter function.
     @param data The string data representing the content of the function call.
     @return The instance representing a functional operator.
     * */
    public AbstractSelector createFunctional(String name, String data) {
        return new FunctionalSelector(name, data);
    }

    /**
     * This takes two AbstractSelectors, unlike createSequence and its siblings, which take
     * Selector2.
     */
    public AbstractSelector createCombinator(AbstractSelector lhs, AbstractSelector rhs) {
        return new CombinatorSelector(lhs, rhs);
    }

    /**
     * Both parts must match the same element. The order matters for toCssText and for
     * pseudo-element detection, which looks only at the right part.
     */
    public AbstractSelector createCompound(AbstractSelector lhs, AbstractSelector rhs) {
        return new CompoundSelector(lhs, rhs);
    }
}
