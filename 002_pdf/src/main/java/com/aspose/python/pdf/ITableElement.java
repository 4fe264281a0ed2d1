/*
 * Gives each table part a Rectangle through one shared method.
 */
package com.aspose.python.pdf;

public interface ITableElement {
    Rectangle getRectangle();
}
