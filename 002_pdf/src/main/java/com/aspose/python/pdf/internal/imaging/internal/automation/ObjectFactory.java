/*
 * Declares one method that builds a ConfigurationSection from five strings.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

public interface ObjectFactory {
    ConfigurationSection create(String s1, String s2, String s3, String s4, String s5);
}
