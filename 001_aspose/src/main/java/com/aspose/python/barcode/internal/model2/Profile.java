/*
 * Element carrying a caption, its owning section, child elements, references and keywords, plus
 * flags for printing, scaling, rotation, checksum and human-readable output.
 */
package com.aspose.python.barcode.internal.model2;

/**
 * Table profile.
 */
public class Profile extends Element2
{
    public String caption;

    public Section section;

    public Element2[] elements;

    public Label[] references;

    public String[] keywords;

    public boolean printable;

    public boolean scalable;

    public boolean rotated;

    public boolean checksumEnabled;

    public boolean humanReadable;

}
