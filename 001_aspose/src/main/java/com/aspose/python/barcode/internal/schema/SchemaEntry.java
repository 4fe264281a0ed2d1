/*
 * Holds one cache record of a SchemaCollection: the namespace key, the parsed particles and the
 * schema. storeSchema fills all three, but leaves the schema null when only particles were read.
 */
package com.aspose.python.barcode.internal.schema;

public final class SchemaEntry {
    private String name;
    private ParticleCollection particles;
    private XmlSchema type;

    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final ParticleCollection getParticles() {
        return this.particles;
    }

    public final void setParticles(ParticleCollection value) {
        this.particles = value;
    }

    /**
     * This may return null, in which case enumerators yield null and copySchemas skips the entry.
     */
    public final XmlSchema getType() {
        return this.type;
    }

    public final void setType(XmlSchema value) {
        this.type = value;
    }


}
