/*
 * Memberless abstract base shared by ContentWrapper and ShapeArray.
 */
package com.aspose.python.pdf.internal.drawing3;

public abstract class Container2 
    extends ObjectBase
{}
