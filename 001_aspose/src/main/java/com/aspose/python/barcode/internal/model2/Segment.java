/*
 * Named value inside a container, with a back reference and integer start and end.
 */
package com.aspose.python.barcode.internal.model2;

/**
 * Segment of a container.
 */
public class Segment
{
    public String name;

    public Container2 parent;

    public String value;

    public int start;

    public int end;
}
