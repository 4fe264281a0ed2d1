/*
 * A mutable collection of type facts for one particle. It holds the nillable and abstract flags,
 * either a complex or a simple type definition, a content node, a facet set and the occurrence
 * bounds. Setting a complex type clears the simple type and vice versa, and setting the content
 * node recomputes maxOccurs from it. reset restores the defaults that the constructors start from,
 * with minOccurs 0 and maxOccurs 1.
 */
package com.aspose.python.barcode.internal.schema;

public class TypeState implements ParticleInfo {
    private boolean nillable;
    private boolean abstractFlag;
    private ComplexTypeDef complexType;
    private SimpleTypeDef simpleType;
    private ContentModel contentNode;
    private FacetSet facetSet;
    private int minOccurs;
    private int maxOccurs;

    public TypeState() {
        this.reset();
    }

    /**
     * Runs reset first through this(), then replaces minOccurs. For example, new TypeState(2)
     * leaves maxOccurs at 1 and minOccurs at 2.
     */
    public TypeState(int minOccurs) {
        this();

        {
            this.minOccurs = minOccurs;
        }
    }

    @Override
    public final int getMinOccurs() {
        return this.minOccurs;
    }

    public final void setMinOccurs(int minOccurs) {
        this.minOccurs = minOccurs;
    }

    @Override
    public final boolean isNillable() {
        return this.nillable;
    }

    public final void setNillable(boolean nillable) {
        this.nillable = nillable;
    }

    @Override
    public final boolean isAbstract() {
        return this.abstractFlag;
    }

    public final void setAbstract(boolean isAbstract) {
        this.abstractFlag = isAbstract;
    }

    @Override
    public final FacetSet getFacetSet() {
        return this.facetSet;
    }

    public final void setFacetSet(FacetSet facetSet) {
        this.facetSet = facetSet;
    }

    @Override
    public final ContentModel getContentNode() {
        return this.contentNode;
    }

    /**
     * maxOccurs follows the content node each time this is called. A null node resets it to 1, and
     * any earlier setMaxOccurs value is overwritten.
     */
    public final void setContentNode(ContentModel contentNode) {
        this.contentNode = contentNode;
        if (this.contentNode != null)
            this.maxOccurs = this.contentNode.getMaxOccurs();
        else
            this.maxOccurs = 1;
    }

    @Override
    public final ComplexTypeDef getComplexType() {
        return this.complexType;
    }

    /**
     * A non-null complex type clears the simple type. Passing null leaves the simple type as it
     * was.
     */
    public final void setComplexType(ComplexTypeDef complexType) {
        this.complexType = complexType;
        if (complexType != null)
            this.simpleType = null;
    }

    @Override
    public final SimpleTypeDef getSimpleType() {
        return this.simpleType;
    }

    /**
     * A non-null simple type clears the complex type, so the last non-null setter call wins.
     */
    public final void setSimpleType(SimpleTypeDef simpleType) {
        this.simpleType = simpleType;
        if (simpleType != null)
            this.complexType = null;
    }

    public final int getMaxOccurs() {
        return this.maxOccurs;
    }

    public final void setMaxOccurs(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    /**
     * Prefers the facet set whenever one is present and falls back to the content node otherwise.
     * The result is null when both are null.
     */
    public final ContentModel getEffectiveContent() {
        return this.facetSet != null ? this.facetSet : this.contentNode;
    }

    /**
     * Requires a complex type whose content has a non-null base. The complex type's getContent
     * must not return null.
     */
    public final boolean getHasComplexContent() {
        return this.complexType != null && this.complexType.getContent().getBase() != null;
    }

    /**
     * False when there is no content node or it has no particle. Otherwise it is true only if the
     * particle reports kind 2.
     */
    public final boolean getHasSimpleContent() {
        return this.contentNode == null || this.contentNode.getParticle() == null ? false : this.contentNode.getParticle().getKind() == 2;
    }

    /**
     * After this runs, no type, content or facets are set, both flags are false, and the bounds
     * are minOccurs 0 and maxOccurs 1.
     */
    public final void reset() {
        this.abstractFlag = false;
        this.nillable = false;
        this.contentNode = null;
        this.complexType = null;
        this.simpleType = null;
        this.facetSet = null;
        this.minOccurs = 0;
        this.maxOccurs = 1;
    }
}
