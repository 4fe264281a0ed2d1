/*
 * Memberless abstract base under ObjectBase; Blob is one of its subtypes.
 */
package com.aspose.python.pdf.internal.drawing3;

public abstract class Resource 
    extends ObjectBase
{}
