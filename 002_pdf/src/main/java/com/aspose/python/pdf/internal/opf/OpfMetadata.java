/*
 * Holds the package metadata that OpfPackage.parseMetadata fills from Dublin Core elements and
 * OpfPackage.write serializes. Every field starts null except the contributor list, which is
 * created once and then changed in place.
 */
package com.aspose.python.pdf.internal.opf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class OpfMetadata {
    private String title;
    /**
     * Only one creator is kept; when several creator elements are parsed, the last one replaces
     * the earlier ones.
     */
    private Contributor creator;
    private String subject;
    private String description;
    /**
     * write emits none of publisher, rights, format, relation, source, coverage or type; they are
     * only reachable through the getters.
     */
    private String publisher;
    /**
     * Final and never replaced, so each parsed contributor element appends here; there is no
     * setter.
     */
    private final GenericList<Contributor> contributors;
    private String date;
    private String rights;
    private String format;
    private String identifier;
    private String relation;
    private String language;
    /**
     * parseMetadata has no case that sets this field, so it changes only through setSource.
     */
    private String source;
    private String coverage;
    private String type;
    /**
     * parseMetadata never sets this. write emits it as a meta element with property
     * dcterms:modified only after it is assigned through setModified.
     */
    private String modified;

    public OpfMetadata() {
        this.contributors = new GenericList<Contributor>();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public Contributor getCreator() {
        return creator;
    }

    public void setCreator(Contributor value) {
        creator = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        subject = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String value) {
        publisher = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        date = value;
    }

    /**
     * Returns the live list, so callers add to it directly, as parseMetadata does.
     */
    public GenericList<Contributor> getContributors() {
        return contributors;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String value) {
        rights = value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String value) {
        format = value;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String value) {
        identifier = value;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String value) {
        relation = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        language = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        source = value;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String value) {
        coverage = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String value) {
        modified = value;
    }
}
