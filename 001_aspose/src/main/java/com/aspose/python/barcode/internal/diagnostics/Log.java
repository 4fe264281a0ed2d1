package com.aspose.python.barcode.internal.diagnostics;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

/**
 * A static facade. Every member forwards to Diagnostics, so whether assertions throw and where
 * messages go is decided there. The private constructor prevents instances.
 */
public class Log {
    private Log() {

    }

    //'<summary>Asserts that the argument is <c>true</c>.</summary>
    //'<param name="condition">Condition being checked.</param>
    public static void assertTrue(boolean condition) {
        Diagnostics.assertTrue(condition);
    }

    //'<summary>Asserts that the argument is <c>true</c>.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="message">Message to explain the failed assertion.</param>
    public static void assertTrue(boolean condition, String message) {
        Diagnostics.assertTrue(condition, message);
    }

    //'<summary>Asserts that the argument is <c>true</c>.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="message">Message to explain the failed assertion.</param>
    //'<param name="detailMessage">Detailed description of the error.</param>
    public static void assertTrue(boolean condition, String message, String detailMessage) {
        Diagnostics.assertTrue(condition, message, detailMessage);
    }

    //'<summary>Fails the assertion unconditionally.</summary>
    public static void assertFail() {
        // Named assertFail while the overloads that take a message are named fail. All of them
        // reach Diagnostics.fail.
        Diagnostics.fail();
    }

    //'<summary>Fails the assertion unconditionally.</summary>
    //'<param name="message">Message to explain the failed assertion.</param>
    public static void fail(String message) {
        Diagnostics.fail(message);
    }

    //'<summary>Fails the assertion unconditionally.</summary>
    //'<param name="message">Message to explain the failed assertion.</param>
    //'<param name="detailMessage">Detailed description of the error.</param>
    public static void fail(String message, String detailMessage) {
        Diagnostics.fail(message, detailMessage);
    }

    //'<summary>Clears the log.</summary>
    public static void clear() {
        Diagnostics.clear();
    }

    //'<summary>Resets the log.</summary>
    public static void reset() {
        Diagnostics.reset();
    }

    //'<summary>Throws an exception.</summary>
    public static void throwException() {
        // Always throws NotImplementedException and never returns.
        throw new NotImplementedException();
    }

    //'<summary>Writes an error message.</summary>
    //'<param name="message">The message.</param>
    public static void error(String message) {
        // Writes the message after the label "Error: 0 : ", so every error line starts with the
        // same fixed prefix.
        Diagnostics.write(StringHelper.format("Error: 0 : {0}", new Object[]{message}));
    }

    //'<summary>Writes a formatted error message.</summary>
    //'<param name="format">The composite format string that contains text intermixed
    //'with zero or more format items, which correspond to objects in the <paramref name="args"/>.</param>
    public static void error(String format, Object... args) {
        // The caller's format is expanded in its own step. Its result enters the outer template
        // only as argument {0}.
        Diagnostics.write(StringHelper.format("Error: 0 : {0}", new Object[]{StringHelper.format(format, args)}));
    }

    //'<summary>Writes an informational message.</summary>
    //'<param name="message">The message.</param>
    public static void information(String message) {
        // Same layout as error, with the label "Information: 0 : ".
        Diagnostics.write(StringHelper.format("Information: 0 : {0}", new Object[]{message}));
    }

    //'<summary>Writes a formatted informational message.</summary>
    //'<param name="format">The composite format string that contains text intermixed
    //'with zero or more format items, which correspond to objects in the <paramref name="args"/>.</param>
    public static void information(String format, Object... args) {
        Diagnostics.write(StringHelper.format("Information: 0 : {0}", new Object[]{StringHelper.format(format, args)}));
    }

    //'<summary>Writes a warning message.</summary>
    //'<param name="message">The message.</param>
    public static void warning(String message) {
        // Same layout as error, with the label "Warning: 0 : ".
        Diagnostics.write(StringHelper.format("Warning: 0 : {0}", new Object[]{message}));
    }

    //'<summary>Writes a formatted warning message.</summary>
    //'<param name="format">The composite format string that contains text intermixed
    //'with zero or more format items, which correspond to objects in the <paramref name="args"/>.</param>
    public static void warning(String format, Object... args) {
        Diagnostics.write(StringHelper.format("Warning: 0 : {0}", new Object[]{StringHelper.format(format, args)}));
    }

    //'<summary>Closes the listeners.</summary>
    public static void close() {
        Diagnostics.close();
    }

    //'<summary>Verify the value.</summary>
    //'<param name="value">Value to be verified.</param>
    public static void assertValue(Object value) {
        Diagnostics.assertValue(value);
    }

    //'<summary>Debug message.</summary>
    //'<param name="message">Message to be written.</param>
    public static void debug(String message) {
        Diagnostics.debug(message);
    }

    //'<summary>Verify the value.</summary>
    //'<param name="value">Value to be verified.</param>
    //'<param name="category">Category of the value.</param>
    public static void assertValue(Object value, String category) {
        Diagnostics.assertValue(value, category);
    }

    //'<summary>Debug message.</summary>
    //'<param name="message">Message to be written.</param>
    //'<param name="category">Category of the value.</param>
    public static void debug(String message, String category) {
        Diagnostics.debug(message, category);
    }

    //'<summary>Verify the value depending on the condition.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="value">Value to be verified.</param>
    public static void assertTrue(boolean condition, Object value) {
        // This overload takes a value, not a message. A second argument whose static type is
        // String binds to the message overload instead, so casting to Object changes which call is
        // made.
        Diagnostics.assertTrue(condition, value);
    }

    //'<summary>Verify the message depending on the condition.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="message">Message to be displayed.</param>
    public static void assertFalse(boolean condition, String message) {
        // assertFalse exists only in message forms. There is no value overload like the one
        // assertTrue has.
        Diagnostics.assertFalse(condition, message);
    }

    //'<summary>Verify the value depending on the condition.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="value">Value to be verified.</param>
    //'<param name="category">Category of the value.</param>
    public static void assertTrue(boolean condition, Object value, String category) {
        Diagnostics.assertTrue(condition, value, category);
    }

    //'<summary>Verify the message depending on the condition.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="message">Message to be displayed.</param>
    //'<param name="category">Category of the value.</param>
    public static void assertFalse(boolean condition, String message, String category) {
        Diagnostics.assertFalse(condition, message, category);
    }

    //'<summary>Writes a message.</summary>
    //'<param name="message">Message to be written.</param>
    public static void write(String message) {
        Diagnostics.write(message);
    }

    //'<summary>Debug message.</summary>
    //'<param name="message">Message to be written.</param>
    public static void debug(Object message) {
        // A String argument binds to debug(String). Only other static types reach this Object
        // overload.
        Diagnostics.debug(message);
    }

    //'<summary>Writes a message.</summary>
    //'<param name="message">Message to be written.</param>
    public static void write(String category, String message) {
        // Category comes first here, while debug and trace take it last. Swapping the two String
        // arguments still compiles.
        Diagnostics.write(category, message);
    }

    //'<summary>Debug message.</summary>
    //'<param name="message">Message to be written.</param>
    //'<param name="category">Category of the message.</param>
    public static void debug(Object message, String category) {
        Diagnostics.debug(message, category);
    }

    //'<summary>Debug message depending on the condition.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="message">Message to be written.</param>
    public static void debugIf(boolean condition, Object message) {
        Diagnostics.debugIf(condition, message);
    }

    //'<summary>Writes a message depending on the condition.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="message">Message to be written.</param>
    public static void trace(boolean condition, String message) {
        Diagnostics.trace(condition, message);
    }

    //'<summary>Debug message depending on the condition.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="message">Message to be written.</param>
    //'<param name="category">Category of the message.</param>
    public static void debugIf(boolean condition, Object message, String category) {
        Diagnostics.debugIf(condition, message, category);
    }

    //'<summary>Writes a message depending on the condition.</summary>
    //'<param name="condition">Condition being checked.</param>
    //'<param name="message">Message to be written.</param>
    //'<param name="category">Category of the message.</param>
    public static void trace(boolean condition, String message, String category) {
        Diagnostics.trace(condition, message, category);
    }

    /**
     * Enabled, level and indent are held by Diagnostics, so changing them affects every caller in
     * the process.
     */
    public static boolean isEnabled() {
        return Diagnostics.isEnabled();
    }

    public static void setEnabled(boolean value) {
        Diagnostics.setEnabled(value);
    }

    public static int getLevel() {
        return Diagnostics.getLevel();
    }

    /**
     * The level is passed through unchecked.
     */
    public static void setLevel(int value) {
        Diagnostics.setLevel(value);
    }

    public static int getIndent() {
        return Diagnostics.getIndent();
    }

    /**
     * The indent is passed through unchecked.
     */
    public static void setIndent(int value) {
        Diagnostics.setIndent(value);
    }
}
