/*
 * Memberless abstract base shared by Marker and Segment under ObjectBase.
 */
package com.aspose.python.pdf.internal.drawing3;

public abstract class Token 
    extends ObjectBase
{}
