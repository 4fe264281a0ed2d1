/*
 * Carries a CMap's registry, ordering and supplement values. The constructor sets all three and
 * public getters read them, while the setters are protected, so only this package or subclasses
 * can change the values afterwards.
 */
package com.aspose.python.pdf.internal.cmap;

public class CidSystemInfo {
    public CidSystemInfo(String registry, String ordering, int supplement) {
        this.registry = registry;
        this.ordering = ordering;
        this.supplement = supplement;
    }

    private String registry;
    private String ordering;
    private int supplement;

    public String getRegistry() {
        return registry;
    }

    protected void setRegistry(String value) {
        registry = value;
    }

    public String getOrdering() {
        return ordering;
    }

    protected void setOrdering(String value) {
        ordering = value;
    }

    public int getSupplement() {
        return supplement;
    }

    protected void setSupplement(int value) {
        supplement = value;
    }
}
