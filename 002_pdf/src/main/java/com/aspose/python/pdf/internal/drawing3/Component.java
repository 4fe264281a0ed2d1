/*
 * Memberless abstract base that gives components a shared ObjectBase subtype.
 */
package com.aspose.python.pdf.internal.drawing3;

public abstract class Component
    extends ObjectBase
{}
