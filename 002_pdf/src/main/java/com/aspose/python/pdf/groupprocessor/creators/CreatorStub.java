/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.aspose.python.pdf.groupprocessor.creators;

class CreatorStub {
}
