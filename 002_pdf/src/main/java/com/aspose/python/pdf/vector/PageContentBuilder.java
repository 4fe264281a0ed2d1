/*
 * Turns graphic elements and their graphic states into content-stream operators and appends them
 * to a page's operator collection, each batch wrapped in GSave/GRestore. writeElements picks
 * either a plain build or a placement-aware build. The placement-aware build first emits the
 * inherited styles and the clip and matrix chain of the enclosing placements, outermost first, and
 * then the elements. Style operators that name resources (ExtGState, color spaces, patterns) and
 * XObject Do operators are registered in the page's resources through ResourceNameHelper, and they
 * are rewritten when the registered name differs. Within one element build a name map caches those
 * registrations, while the static remap helpers without a map register on every call.
 */
package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.OrderedDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.resources.ResourceNameHelper;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.SetAdvancedColor;
import com.aspose.python.pdf.operators.SetAdvancedColorStroke;
import com.aspose.python.pdf.operators.SetColorSpace;
import com.aspose.python.pdf.operators.SetColorSpaceStroke;

import java.util.Iterator;

class PageContentBuilder
{
    /**
     * Target page: its contents receive every appended batch, and its resources receive the
     * remapped names.
     */
    private Page page;
    
    public PageContentBuilder(final Page page)
    {
        this.page = page;
    }
    
    /**
     * Emits an already built operator list under a given state: GSave, the state's styles merged
     * with those inherited from parentPlacement, the placement clips and matrices, the state's own
     * clips, the operators, then GRestore, all appended to the page.
     */
    public static void wrapWithState(final Page page, final GraphicState state, final XFormPlacement parentPlacement, final GenericList<Operator> operators)
    {
        // A null or empty list appends nothing at all, not even a GSave/GRestore pair.
        if (operators != null && operators.size() != 0)
        {
            final GenericList<Operator> list = new GenericList<Operator>();
            list.addItem(new GSave());
            // Records, for each style kind, which state's resource dictionary holds its named
            // resource. It is prefilled with this state for all of its kinds, and
            // collectPlacementOperators only adds absent kinds, so the state's own styles resolve
            // against its own resources.
            final HashDictionary<Byte, GraphicState> states = new HashDictionary<Byte, GraphicState>();
            final Iterator stateKeys = state.getColorsAndStyles().getKeyList().iterator();
            try
            {
                while (stateKeys.hasNext())
                {
                    final byte colorsAndStyle = TypeHelper.unbox(stateKeys.next(), byte.class).byteValue();
                    states.addItem(Byte.valueOf(colorsAndStyle), state);
                }
            }
            finally
            {
                if (TypeHelper.isInstance(stateKeys, Disposable.class))
                {
                    ((Disposable)stateKeys).dispose();
                }
            }
            final OrderedDictionary<Byte, Operator> operatorsToEmit;
            final GenericList<Operator> clipOperators;
            if (parentPlacement == null)
            {
                // Without a placement, the state's own dictionary and clip list are only read,
                // never modified; the clip list may be null, which the check further down allows.
                operatorsToEmit = state.getColorsAndStyles();
                clipOperators = state.getClipsAndMatrixList();
            }
            else
            {
                // A copy, so that inherited placement styles can be merged in without altering the
                // state; the state's kinds are already present, so for each kind the state's own
                // operator wins over any inherited one.
                operatorsToEmit = new OrderedDictionary<Byte, Operator>(state.getColorsAndStyles());
                clipOperators = PageContentBuilder.collectPlacementOperators(parentPlacement, states, operatorsToEmit);
                // The placement clips and matrices come first, outermost placement first, so the
                // state's own clips apply inside the placement transform.
                if (state.getClipsAndMatrices() != null)
                {
                    clipOperators.addRange(state.getClipsAndMatrixList());
                }
            }
            final Iterator emitKeys = operatorsToEmit.getKeyList().iterator();
            try
            {
                while (emitKeys.hasNext())
                {
                    final byte k = TypeHelper.unbox(emitKeys.next(), byte.class).byteValue();
                    // The byte kind is masked with 0xFF so it is compared as unsigned. Kinds up to
                    // KIND_EXT_GSTATE go through remapResource, which rewrites only
                    // resource-naming operators; other kinds are copied as they are.
                    final boolean requiresRemapping = (k & 0xFF) <= GraphicState.KIND_EXT_GSTATE;
                    // No name map is passed here, so each resource is registered afresh against
                    // the state that supplied that kind.
                    list.addItem(requiresRemapping ? PageContentBuilder.remapResource(page, operatorsToEmit.get_Item(Byte.valueOf(k)), states.get_Item(Byte.valueOf(k))) : operatorsToEmit.get_Item(Byte.valueOf(k)));
                }
            }
            finally
            {
                if (TypeHelper.isInstance(emitKeys, Disposable.class))
                {
                    ((Disposable)emitKeys).dispose();
                }
            }
            if (clipOperators != null)
            {
                list.addRange(clipOperators);
            }
            // Final order: GSave, styles, clips and matrices, the given operators, GRestore.
            list.addRange(operators);
            list.addItem(new GRestore());
            appendOperators(page.getContents(), list);
        }
    }
    
    public final void writeElements(final GraphicElementCollection elements)
    {
        this.writeElements(elements, null);
    }
    
    /**
     * A null or empty collection returns before anything is appended. A collection with a parent
     * placement takes the placement-aware build, so the inherited styles and the placement chain
     * wrap its elements; otherwise the plain build is used. A non-null clipBox drops elements
     * whose position lies outside it.
     */
    public final void writeElements(final GraphicElementCollection elements, final Rectangle clipBox)
    {
        if (elements == null || elements.size() == 0)
        {
            return;
        }
        final GenericList<Operator> operators = (elements.getParent() == null) ? this.buildOperatorsInRect(elements.toList(), clipBox) : this.buildPlacedOperatorsInRect(elements.toList(), elements.getParent(), clipBox);
        appendOperators(this.page.getContents(), operators);
    }
    
    private static void appendOperators(final OperatorCollection collection, final GenericList<Operator> operators)
    {
        // Updates are suppressed while the existing content is wrapped and the batch is added, and
        // they are resumed once afterwards.
        collection.suppressUpdate();
        // Wrap the existing content in GSave/GRestore unless it already starts with GSave
        if (collection.size() == 0 || !TypeHelper.isInstance(collection.get_Item(1), GSave.class))
        {
            collection.insert(1, new GSave());
            collection.add(new GRestore());
        }
        // When the wrap was added, the batch goes after the closing GRestore. It therefore starts
        // from the graphics state in force before the existing content ran, unaffected by any
        // matrix, clip or color that content set.
        collection.add(operators);
        collection.resumeUpdate();
    }
    
    /**
     * Builds with no clip box, so every element with a non-empty operator list is emitted.
     */
    final GenericList<Operator> buildOperators(final GenericList<GraphicElement> elements)
    {
        return this.buildOperatorsInRect(elements, (Rectangle)null);
    }
    
    /**
     * Emits elements inside one outer GSave/GRestore. A style is emitted only when it changes, and
     * each element's clips and body sit in their own GSave/GRestore. The same gs and gr instances
     * are reused throughout. The name map is shared across all elements, so one source resource
     * name from one resource dictionary and category is registered only once per call.
     */
    final GenericList<Operator> buildOperatorsInRect(final GenericList<GraphicElement> elements, final Rectangle clipBox)
    {
        // The single gs and gr instances are added many times, so the list holds repeated
        // references to them.
        final GenericList<Operator> ops = new GenericList<Operator>();
        final GSave gs = new GSave();
        ops.addItem(gs);
        final GRestore gr = new GRestore();
        // Caches registered resource names for this call only, keyed by nameMapKey, so each source
        // resource is registered once however many elements use it.
        final HashDictionary<String, String> nameMap = new HashDictionary<String, String>();
        // Holds, by kind, the style operators emitted at the outer level since the last reset.
        // They stay in force across elements, because each element's own GSave/GRestore wraps only
        // its clips and body.
        final HashDictionary<Byte, Operator> stylesInForce = new HashDictionary<Byte, Operator>();
        final Iterator elementIterator = elements.iterator();
        try
        {
            while (elementIterator.hasNext())
            {
                final GraphicElement element = (GraphicElement)elementIterator.next();
                final GraphicState state = element.getGraphicState();
                // An element with a null or empty operator list adds nothing, not even its styles.
                if (element.getOperatorList() == null)
                {
                    continue;
                }
                if (element.getOperatorList().size() == 0)
                {
                    continue;
                }
                // With a clip box, only the element's position is tested against it, and elements
                // whose position is outside are skipped.
                if (clipBox != null && !clipBox.contains(element.getPosition()))
                {
                    continue;
                }
                // Set when the styles in force had to be reset, so that the incremental pass below
                // is skipped.
                boolean needNewVectors = false;
                // A style cannot be withdrawn once set. If any kind in force is absent from this
                // element's state, the outer GSave/GRestore is closed and reopened, which drops
                // all earlier styles, and the element's full style set is emitted. Example: A has
                // kinds 1 and 2 and B has only kind 1; at B kind 2 is missing, so gr, gs and B's
                // kind 1 operator are emitted.
                final Iterator keyIterator = stylesInForce.getKeys().iterator();
                try
                {
                    while (keyIterator.hasNext())
                    {
                        final byte kind = TypeHelper.unbox(keyIterator.next(), byte.class).byteValue();
                        if (!state.getColorsAndStyles().containsKey(kind))
                        {
                            ops.addItem(gr);
                            ops.addItem(gs);
                            stylesInForce.clear();
                            final Iterator styleIterator = state.getColorsAndStyles().getKeyList().iterator();
                            try
                            {
                                while (styleIterator.hasNext())
                                {
                                    final byte styleKind = TypeHelper.unbox(styleIterator.next(), byte.class).byteValue();
                                    final boolean remap = (styleKind & 0xFF) <= GraphicState.KIND_EXT_GSTATE;
                                    final Operator remapped = remap ? PageContentBuilder.remapResourceCached(this.page, state.getColorsAndStyles().get_Item(Byte.valueOf(styleKind)), state, nameMap) : state.getColorsAndStyles().get_Item(Byte.valueOf(styleKind));
                                    ops.addItem(remapped);
                                    // The remapped form is stored, so later comparisons use the
                                    // name that was actually written.
                                    stylesInForce.addItem(Byte.valueOf(styleKind), remapped);
                                }
                            }
                            finally
                            {
                                if (TypeHelper.isInstance(styleIterator, Disposable.class))
                                {
                                    ((Disposable)styleIterator).dispose();
                                }
                            }
                            needNewVectors = true;
                            // One missing kind is enough to force the reset, so the remaining keys
                            // are not checked.
                            break;
                        }
                    }
                }
                finally
                {
                    if (TypeHelper.isInstance(keyIterator, Disposable.class))
                    {
                        ((Disposable)keyIterator).dispose();
                    }
                }
                // Incremental pass: every kind of the element's state is emitted unless an equal
                // operator for that kind is already in force. For the first element nothing is in
                // force yet, so all of its styles are emitted.
                if (!needNewVectors)
                {
                    final Iterator styleIterator = state.getColorsAndStyles().getKeyList().iterator();
                    try
                    {
                        while (styleIterator.hasNext())
                        {
                            final byte kind = TypeHelper.unbox(styleIterator.next(), byte.class).byteValue();
                            final boolean remap = (kind & 0xFF) <= GraphicState.KIND_EXT_GSTATE;
                            final Operator op = remap ? PageContentBuilder.remapResourceCached(this.page, state.getColorsAndStyles().get_Item(Byte.valueOf(kind)), state, nameMap) : state.getColorsAndStyles().get_Item(Byte.valueOf(kind));
                            final Operator[] previous = { null };
                            stylesInForce.tryGetValue(kind, previous);
                            // An operator equal to the one in force is skipped. A different one is
                            // emitted and replaces the entry, with equality decided by the
                            // operators' equals.
                            if (previous[0] != null && op.equals(previous[0]))
                            {
                                continue;
                            }
                            ops.addItem(op);
                            stylesInForce.set_Item(kind, op);
                        }
                    }
                    finally
                    {
                        if (TypeHelper.isInstance(styleIterator, Disposable.class))
                        {
                            ((Disposable)styleIterator).dispose();
                        }
                    }
                }
                // A per-element save keeps the element's clips, matrices and body changes local;
                // the gr below undoes them before the next element.
                ops.addItem(gs);
                if (state.getClipsAndMatrices() != null)
                {
                    ops.addRange(state.getClipsAndMatrixList());
                }
                // For an XFormPlacement only its first operator is emitted, as a Do rewritten to
                // the name registered in the page's resources; its other operators are not
                // written.
                if (TypeHelper.isInstance(element, XFormPlacement.class))
                {
                    ops.addItem(PageContentBuilder.remapXObjectCached(this.page, element.getOperatorList().get_Item(0), state, nameMap));
                }
                else
                {
                    ops.addRange(element.getOperatorList());
                }
                ops.addItem(gr);
            }
        }
        finally
        {
            if (TypeHelper.isInstance(elementIterator, Disposable.class))
            {
                ((Disposable)elementIterator).dispose();
            }
        }
        // Closes the outer gs. Each reset emits gr and then gs, so before this line there is
        // exactly one more GSave than GRestore, and after it they are equal.
        ops.addItem(gr);
        return ops;
    }
    
    /**
     * Same as the ranged form, with no clip box.
     */
    final GenericList<Operator> buildPlacedOperators(final GenericList<GraphicElement> elements, final XFormPlacement parentPlacement)
    {
        return this.buildPlacedOperatorsInRect(elements, parentPlacement, null);
    }
    
    /**
     * Wraps the plain build of the elements in the context of the enclosing placements. It emits
     * GSave, the inherited styles remapped against the placement that supplied each kind, the
     * placement matrices and clips outermost first, the elements' operators, and then GRestore.
     */
    final GenericList<Operator> buildPlacedOperatorsInRect(final GenericList<GraphicElement> elements, final XFormPlacement parentPlacement, final Rectangle clipBox)
    {
        final HashDictionary<Byte, GraphicState> states = new HashDictionary<Byte, GraphicState>();
        final OrderedDictionary<Byte, Operator> operators = new OrderedDictionary<Byte, Operator>();
        final GenericList<Operator> ops = new GenericList<Operator>();
        ops.addItem(new GSave());
        // Both dictionaries start empty, so for each kind the nearest placement in the parent
        // chain supplies the operator.
        final GenericList<Operator> placementOps = PageContentBuilder.collectPlacementOperators(parentPlacement, states, operators);
        final Iterator keyIterator = operators.getKeyList().iterator();
        try
        {
            while (keyIterator.hasNext())
            {
                final byte k = TypeHelper.unbox(keyIterator.next(), byte.class).byteValue();
                final boolean remap = (k & 0xFF) <= GraphicState.KIND_EXT_GSTATE;
                // Remapped without a name map, against the placement state recorded for the kind,
                // so the names resolve in that placement's resource dictionary.
                ops.addItem(remap ? PageContentBuilder.remapResource(this.page, operators.get_Item(Byte.valueOf(k)), states.get_Item(Byte.valueOf(k))) : operators.get_Item(Byte.valueOf(k)));
            }
        }
        finally
        {
            if (TypeHelper.isInstance(keyIterator, Disposable.class))
            {
                ((Disposable)keyIterator).dispose();
            }
        }
        ops.addRange(placementOps);
        // The elements get their own outer GSave/GRestore and their own name map inside this
        // wrapper.
        ops.addRange(this.buildOperatorsInRect(elements, clipBox));
        ops.addItem(new GRestore());
        return ops;
    }
    
    /**
     * Walks from placement up through its parents and merges each level's styles into operators
     * and states. For each level it also collects a cm for a non-identity matrix, followed by that
     * level's clips and matrices. It returns those per-level lists in reverse walk order.
     */
    static GenericList<Operator> collectPlacementOperators(XFormPlacement placement, final HashDictionary<Byte, GraphicState> states, final OrderedDictionary<Byte, Operator> operators)
    {
        final GenericList<GenericList<Operator>> outer = new GenericList<GenericList<Operator>>();
        while (placement != null)
        {
            final Iterator pairIterator = placement.getGraphicState().getColorsAndStyles().iterator();
            try
            {
                while (pairIterator.hasNext())
                {
                    final KeyValuePair<Byte, Operator> pair = (KeyValuePair<Byte, Operator>)pairIterator.next();
                    // A kind that is already present, whether from an inner placement or from an
                    // entry the caller put in, is kept, so inner levels take precedence over outer
                    // ones.
                    if (!operators.containsKey(pair.getKey()))
                    {
                        operators.addItem(pair.getKey(), pair.getValue());
                    }
                    // Records the placement state that supplied each newly added kind, so that its
                    // named resource is looked up in that placement's dictionary.
                    if (!states.containsKey(pair.getKey()))
                    {
                        states.addItem(pair.getKey(), placement.getGraphicState());
                    }
                }
            }
            finally
            {
                if (TypeHelper.isInstance(pairIterator, Disposable.class))
                {
                    ((Disposable)pairIterator).dispose();
                }
            }
            final GenericList<Operator> wrapperOps = new GenericList<Operator>();
            final Matrix matrix = placement.getXForm().getMatrix();
            // A null or identity matrix adds no cm, because it would not change the transform.
            if (matrix != null && !matrix.isIdentity())
            {
                wrapperOps.addItem(new ConcatenateMatrix(matrix));
            }
            if (placement.getGraphicState().getClipsAndMatrices() != null)
            {
                wrapperOps.addRange(placement.getGraphicState().getClipsAndMatrixList());
            }
            outer.addItem(wrapperOps);
            // Moves outward; the loop ends after the outermost placement, whose parent is null.
            placement = placement.getParent();
        }
        final GenericList<Operator> result = new GenericList<Operator>();
        // The reversal puts the outermost placement's operators first. Example: C inside B inside
        // A gives outer = [C, B, A] and a result of A's, then B's, then C's operators, so each
        // inner cm is concatenated onto its parent's transform.
        for (int i = outer.size() - 1; i >= 0; --i)
        {
            result.addRange(outer.get_Item(i));
        }
        return result;
    }
    
    /**
     * Uncached form: the XObject is registered again on every call.
     */
    static Operator remapXObject(final Page page, final Operator op, final GraphicState state)
    {
        return PageContentBuilder.remapXObjectCached(page, op, state, null);
    }
    
    /**
     * Rewrites a Do operator so that it names the XObject as registered in the page's resources
     * under the prefix Fm, taking the source from the state's resource dictionary.
     */
    static Operator remapXObjectCached(final Page page, final Operator op, final GraphicState state, final HashDictionary<String, String> nameMap)
    {
        // op must be a Do; its name is the key into the state's resources.
        final String resourceName = TypeHelper.safeCast(op, Do.class).getName();
        if (nameMap != null)
        {
            final String cacheKey = PageContentBuilder.nameMapKey("XObject", state, resourceName);
            final String[] cachedName = { null };
            final boolean notCached = !nameMap.tryGetValue(cacheKey, cachedName);
            final String mapped = cachedName[0];
            // On a miss the resource is registered and the name cached, and a new Do is returned
            // even when the name is unchanged.
            if (notCached)
            {
                final String newName = ResourceNameHelper.registerResource(page, resourceName, "XObject", "Fm", state.getResources());
                final Do newOp = new Do(newName);
                nameMap.set_Item(cacheKey, newName);
                return newOp;
            }
            // On a hit, a new Do is made only when the cached name differs; otherwise the original
            // operator is reused.
            if (!StringHelper.areEqual(mapped, resourceName))
            {
                return new Do(mapped);
            }
            return op;
        }
        else
        {
            // Without a map, the overload with a trailing true is used, and a new Do is returned
            // on every call.
            final String newName2 = ResourceNameHelper.registerResource(page, resourceName, "XObject", "Fm", state.getResources(), true);
            return new Do(newName2);
        }
    }
    
    /**
     * Uncached form: each named resource is registered again on every call.
     */
    static Operator remapResource(final Page page, final Operator op, final GraphicState state)
    {
        return PageContentBuilder.remapResourceCached(page, op, state, null);
    }
    
    /**
     * Chooses the resource category and prefix from the operator type. GS uses ExtGState and GS,
     * both color-space setters use ColorSpace and CS, and both advanced color setters use Pattern
     * and P on their pattern name. Any other operator is returned unchanged.
     */
    static Operator remapResourceCached(final Page page, final Operator op, final GraphicState state, final HashDictionary<String, String> nameMap)
    {
        if (TypeHelper.isInstance(op, GS.class))
        {
            final String oldName = TypeHelper.safeCast(op, GS.class).getName();
            final String newName = PageContentBuilder.resolveResourceNameCached(page, oldName, "ExtGState", "GS", state, nameMap);
            // A new operator is built only when the registered name differs; otherwise the same
            // instance is returned. The same rule holds for each type below.
            if (!StringHelper.areEqual(newName, oldName))
            {
                return new GS(newName);
            }
            return op;
        }
        else if (TypeHelper.isInstance(op, SetColorSpace.class))
        {
            final String oldName2 = TypeHelper.safeCast(op, SetColorSpace.class).getName();
            final String newName2 = PageContentBuilder.resolveResourceNameCached(page, oldName2, "ColorSpace", "CS", state, nameMap);
            if (!StringHelper.areEqual(newName2, oldName2))
            {
                return new SetColorSpace(newName2);
            }
            return op;
        }
        else if (TypeHelper.isInstance(op, SetColorSpaceStroke.class))
        {
            final String oldName2 = TypeHelper.safeCast(op, SetColorSpaceStroke.class).getName();
            final String newName2 = PageContentBuilder.resolveResourceNameCached(page, oldName2, "ColorSpace", "CS", state, nameMap);
            if (!StringHelper.areEqual(newName2, oldName2))
            {
                return new SetColorSpaceStroke(newName2);
            }
            return op;
        }
        else if (TypeHelper.isInstance(op, SetAdvancedColor.class))
        {
            final SetAdvancedColor advOp = TypeHelper.safeCast(op, SetAdvancedColor.class);
            final String oldPatternName = advOp.getPatternName();
            final String newPatternName = PageContentBuilder.resolveResourceNameCached(page, oldPatternName, "Pattern", "P", state, nameMap);
            if (!StringHelper.areEqual(newPatternName, oldPatternName))
            {
                // The color components are carried over, and only the pattern name changes.
                return new SetAdvancedColor(advOp.getColorArray(), newPatternName);
            }
            return op;
        }
        else
        {
            if (TypeHelper.isInstance(op, SetAdvancedColorStroke.class))
            {
                final SetAdvancedColorStroke advOp2 = TypeHelper.safeCast(op, SetAdvancedColorStroke.class);
                final String oldPatternName2 = advOp2.getPatternName();
                final String newPatternName2 = PageContentBuilder.resolveResourceNameCached(page, oldPatternName2, "Pattern", "P", state, nameMap);
                if (!StringHelper.areEqual(newPatternName2, oldPatternName2))
                {
                    return new SetAdvancedColorStroke(advOp2.getColorArray(), newPatternName2);
                }
            }
            // Reached by operators of other types and by a stroke pattern operator whose name did
            // not change.
            return op;
        }
    }
    
    static String resolveResourceName(final Page page, final String resourceName, final String categoryName, final String prefix, final GraphicState state)
    {
        return PageContentBuilder.resolveResourceNameCached(page, resourceName, categoryName, prefix, state, null);
    }
    
    /**
     * With a map, each source name is registered once and the result is reused. The map is keyed
     * by category, source resource dictionary and name. Without a map, the name is registered on
     * every call.
     */
    static String resolveResourceNameCached(final Page page, final String resourceName, final String categoryName, final String prefix, final GraphicState state, final HashDictionary<String, String> nameMap)
    {
        // mapped stays null until it is set from the cache or by registration.
        String mapped = null;
        if (nameMap != null)
        {
            final String cacheKey = PageContentBuilder.nameMapKey(categoryName, state, resourceName);
            // The one-element array serves as the out argument of tryGetValue; on a hit it
            // receives the cached name.
            final String[] tempOut = { mapped };
            final boolean notCached = !nameMap.tryGetValue(cacheKey, tempOut);
            mapped = tempOut[0];
            if (notCached)
            {
                // Registration happens only on a miss, so a name repeated from the same resource
                // dictionary and category reuses the first result.
                mapped = ResourceNameHelper.registerResource(page, resourceName, categoryName, prefix, state.getResources());
                nameMap.set_Item(cacheKey, mapped);
            }
        }
        else
        {
            mapped = ResourceNameHelper.registerResource(page, resourceName, categoryName, prefix, state.getResources(), true);
        }
        return mapped;
    }
    
    /**
     * Builds the cache key from the category, the identity hash of the state's resources object
     * and the name. For example, category ColorSpace, identity hash 42 and name CS0 give
     * ColorSpace/42/CS0. Because the key uses object identity rather than equals, the same name
     * read from two different resource objects normally gets two entries.
     */
    private static String nameMapKey(final String categoryName, final GraphicState state, final String resourceName)
    {
        return categoryName + "/" + System.identityHashCode(state.getResources()) + "/" + resourceName;
    }
}
