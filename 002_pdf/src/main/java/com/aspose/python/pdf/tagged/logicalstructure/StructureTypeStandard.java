/*
 * Gives each structure type name a value object. The named constants are registered in a
 * name-to-instance map when the class initializes. to_StructureTypeStandard hands back the
 * registered instance for a known name, or a fresh, unregistered instance for any other.
 * isStandard relies on that split by testing identity against the map, while equals and hashCode
 * compare names only, so two lookups of one custom name are equal but distinct objects.
 */
package com.aspose.python.pdf.tagged.logicalstructure;

import java.util.HashMap;
import java.util.Map;

/**
 * The structure types of tagged PDF (the /S names of structure elements): the standard ones as
 * constants, and any other name (a numbered header such as "H7", or a custom type) through
 * to_StructureTypeStandard. Two types are equal when their names are.
 */
public final class StructureTypeStandard {
    /**
     * Each constant's name is the exact /S spelling, case included, and map lookups are
     * case-sensitive, so "figure" does not resolve to Figure.
     */
    public static final StructureTypeStandard Document = new StructureTypeStandard("Document");
    public static final StructureTypeStandard Part = new StructureTypeStandard("Part");
    public static final StructureTypeStandard Art = new StructureTypeStandard("Art");
    public static final StructureTypeStandard Sect = new StructureTypeStandard("Sect");
    public static final StructureTypeStandard Div = new StructureTypeStandard("Div");
    public static final StructureTypeStandard BlockQuote = new StructureTypeStandard("BlockQuote");
    public static final StructureTypeStandard Caption = new StructureTypeStandard("Caption");
    public static final StructureTypeStandard TOC = new StructureTypeStandard("TOC");
    public static final StructureTypeStandard TOCI = new StructureTypeStandard("TOCI");
    public static final StructureTypeStandard Index = new StructureTypeStandard("Index");
    public static final StructureTypeStandard NonStruct = new StructureTypeStandard("NonStruct");
    public static final StructureTypeStandard Private = new StructureTypeStandard("Private");
    public static final StructureTypeStandard P = new StructureTypeStandard("P");
    public static final StructureTypeStandard H = new StructureTypeStandard("H");
    public static final StructureTypeStandard H1 = new StructureTypeStandard("H1");
    public static final StructureTypeStandard H2 = new StructureTypeStandard("H2");
    public static final StructureTypeStandard H3 = new StructureTypeStandard("H3");
    public static final StructureTypeStandard H4 = new StructureTypeStandard("H4");
    public static final StructureTypeStandard H5 = new StructureTypeStandard("H5");
    public static final StructureTypeStandard H6 = new StructureTypeStandard("H6");
    public static final StructureTypeStandard L = new StructureTypeStandard("L");
    public static final StructureTypeStandard LI = new StructureTypeStandard("LI");
    public static final StructureTypeStandard Lbl = new StructureTypeStandard("Lbl");
    public static final StructureTypeStandard LBody = new StructureTypeStandard("LBody");
    public static final StructureTypeStandard Table = new StructureTypeStandard("Table");
    public static final StructureTypeStandard TR = new StructureTypeStandard("TR");
    public static final StructureTypeStandard TH = new StructureTypeStandard("TH");
    public static final StructureTypeStandard TD = new StructureTypeStandard("TD");
    public static final StructureTypeStandard THead = new StructureTypeStandard("THead");
    public static final StructureTypeStandard TBody = new StructureTypeStandard("TBody");
    public static final StructureTypeStandard TFoot = new StructureTypeStandard("TFoot");
    public static final StructureTypeStandard Span = new StructureTypeStandard("Span");
    public static final StructureTypeStandard Quote = new StructureTypeStandard("Quote");
    public static final StructureTypeStandard Note = new StructureTypeStandard("Note");
    public static final StructureTypeStandard Reference = new StructureTypeStandard("Reference");
    public static final StructureTypeStandard BibEntry = new StructureTypeStandard("BibEntry");
    public static final StructureTypeStandard Code = new StructureTypeStandard("Code");
    public static final StructureTypeStandard Link = new StructureTypeStandard("Link");
    public static final StructureTypeStandard Annot = new StructureTypeStandard("Annot");
    public static final StructureTypeStandard Ruby = new StructureTypeStandard("Ruby");
    public static final StructureTypeStandard RB = new StructureTypeStandard("RB");
    public static final StructureTypeStandard RT = new StructureTypeStandard("RT");
    public static final StructureTypeStandard RP = new StructureTypeStandard("RP");
    public static final StructureTypeStandard Warichu = new StructureTypeStandard("Warichu");
    public static final StructureTypeStandard WT = new StructureTypeStandard("WT");
    public static final StructureTypeStandard WP = new StructureTypeStandard("WP");
    public static final StructureTypeStandard Figure = new StructureTypeStandard("Figure");
    public static final StructureTypeStandard Formula = new StructureTypeStandard("Formula");
    public static final StructureTypeStandard Form = new StructureTypeStandard("Form");

    /**
     * Declared after the constants and before the static block, because static initializers run in
     * textual order; declared below the block, the map would still be null when the block puts
     * into it.
     */
    private static final Map<String, StructureTypeStandard> STANDARD = new HashMap<String, StructureTypeStandard>();

    static {
        // A constant left out of this array still exists, but it is not found by name and reports
        // isStandard as false, so a new constant must be listed here as well.
        for (StructureTypeStandard t : new StructureTypeStandard[] { Document, Part, Art, Sect, Div, BlockQuote, Caption, TOC, TOCI, Index, NonStruct, Private, P, H, H1, H2, H3, H4, H5, H6, L, LI, Lbl, LBody, Table, TR, TH, TD, THead, TBody, TFoot, Span, Quote, Note, Reference, BibEntry, Code, Link, Annot, Ruby, RB, RT, RP, Warichu, WT, WP, Figure, Formula, Form })
            STANDARD.put(t.name, t);
    }

    private final String name;

    /**
     * Private, so the only instances are the constants and those made by to_StructureTypeStandard.
     */
    private StructureTypeStandard(String name) {
        this.name = name;
    }

    /**
     * The standard type of that name, or a new type carrying the name.
     */
    public static StructureTypeStandard to_StructureTypeStandard(String name) {
        // Expects a non-null name, since hashCode and equals dereference it. For example, "H3"
        // returns the H3 constant itself, while "H7" is not in the map, so each call makes a new
        // object named "H7".
        StructureTypeStandard t = STANDARD.get(name);
        return t != null ? t : new StructureTypeStandard(name);
    }

    /**
     * True for the standard types of the specification.
     */
    public boolean isStandard() {
        // Compares by identity, not equals, so only the registered constant passes and an "H7"
        // instance gives false; the factory never creates a second object for a registered name,
        // so standard names give true.
        return STANDARD.get(name) == this;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // A custom type equals any instance made from the same string, and the comparison is
        // case-sensitive.
        return obj instanceof StructureTypeStandard && ((StructureTypeStandard) obj).name.equals(name);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, so any instance of a name works as a hash key.
        return name.hashCode();
    }
}
