/*
 * Memberless abstract layer over BaseObject, shared by many types here.
 */
package com.aspose.python.pdf.internal.drawing3;

public abstract class ObjectBase 
    extends BaseObject
{}
