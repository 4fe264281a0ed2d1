/*
 * Static diagnostic helpers: assertion wrappers built on the Java assert statement, exception
 * throwers, and logging methods that end in writeMessage, which passes text to DebugLog.debug. The
 * ...If variants only guard one of these calls with a boolean. Throwables go through logThrowable,
 * where a LogLevel chooses between dropping them, writing their toString, or giving DebugLog the
 * whole throwable.
 */
package com.aspose.python.barcode.internal.diagnostics;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.logging.DebugLog;

public class Diagnostics {
  /**
   * These are static, so a single copy per class loader is shared by every caller, and they are
   * set and read through the accessors below.
   */
  private static boolean enabled = true;
  private static int indentLevel = 0;
  private static int errorCount = 0;
  private static LogLevel defaultLevel = LogLevel.Full;

  /**
   * Skips StringHelper.format when args is empty, so a message with no arguments is passed through
   * unchanged.
   */
  private static final DebugLog.MessageFormatter formatter = new DebugLog.MessageFormatter() {
    @Override
    public String format(String msg, Object... args) {
      if (args.length == 0) {
        return msg;
      }

      return StringHelper.format(msg, args);
    }
  };

  /**
   * Each assertTrue overload uses the assert statement, so nothing is checked unless the JVM runs
   * with assertions enabled (-ea); a failed check then throws AssertionError carrying the given
   * text.
   */
  public static void assertTrue(boolean test) {
    assert test;
  }

  public static void assertTrue(boolean test, String message) {
    assert test : message;
  }

  public static void assertTrue(boolean test, String message, String verboseMessage) {
    assert test : (message + " " + verboseMessage);
  }

  /**
   * Unlike the message overloads below, which fail only when assertions are enabled, this one
   * throws NotImplementedException every time.
   */
  public static void fail() {
    throw new NotImplementedException();
  }

  public static void fail(String message) {
    assert false : message;
  }

  public static void fail(String message, String verboseMessage) {
    assert false : (message + " " + verboseMessage);
  }

  public static void throwUnsupported() {
    throw new NotImplementedException();
  }

  public static void throwNotImplemented() {
    throw new NotImplementedException();
  }

  public static void throwUnreachable() {
    throw new NotImplementedException();
  }

  public static void logObject(Object message) {
    writeMessage(message.toString());
  }

  public static void logMessage(String message) {
    writeMessage(message);
  }

  public static void logObjectWithLabel(Object message, String level) {
    writeMessage(StringHelper.format("{0}: {1}", new Object[]{level, message.toString()}));
  }

  public static void logLabeled(String message, String level) {
    writeMessage(StringHelper.format("{0}: {1}", new Object[]{level, message}));
  }

  public static void logObjectIf(boolean test, Object message) {
    if (test) {
      logObject(message);
    }
  }

  public static void logMessageIf(boolean test, String message) {
    if (test) {
      logMessage(message);
    }
  }

  public static void logObjectWithLabelIf(boolean test, Object message, String level) {
    if (test) {
      logObjectWithLabel(message, level);
    }
  }

  public static void logLabeledIf(boolean test, String message, String level) {
    if (test) {
      logLabeled(message, level);
    }
  }

  public static String getCallerClassName() {
    // Index 0 of the stack trace is this method, so index 1 is the method that called
    // getCallerClassName; if A.foo calls it, the result is A's class name.
    return new Throwable().getStackTrace()[1].getClassName();
  }

  public static void writeMessage(String msg) {
    DebugLog.debug(msg);
  }

  public static void writeFormatted(String s, Object... args) {
    DebugLog.debugFormatted(formatter, s, args);
  }

  public static void writeLine(String msg) {
    writeMessage(msg);
  }

  public static void logError(Object obj) {
    // Throwables go through logException and so follow defaultLevel; any other object is logged by
    // its toString, which throws NullPointerException when obj is null.
    if (obj instanceof Throwable) {
      logException((Throwable) obj);
    } else {
      writeMessage(obj.toString());
    }
  }

  public static void logErrorWithLabel(Object obj, String label) {
    // The label and the error are written as two separate messages, not as one combined line.
    logMessage(label + ": ");
    logError(obj);
  }

  /**
   * Writes prefix followed by ": " first, then msg as a separate message.
   */
  public static void logErrorWithPrefix(String prefix, String msg) {
    logMessage(prefix + ": ");
    writeLine(msg);
  }

  public static void logErrorIf(boolean press, Object obj) {
    if (press) {
      logError(obj);
    }
  }

  public static void writeMessageIf(boolean press, String msg) {
    if (press) {
      writeLine(msg);
    }
  }

  public static void logErrorWithLabelIf(boolean press, Object obj, String label) {
    if (press) {
      logErrorWithLabel(obj, label);
    }
  }

  public static void logErrorWithPrefixIf(boolean press, String prefix, String msg) {
    if (press) {
      logErrorWithPrefix(prefix, msg);
    }
  }

  public static void logThrowable(Throwable throwable, LogLevel level) {
    // None logs nothing, Message writes only the throwable's toString, and Full also hands the
    // throwable itself to DebugLog; a null level throws NullPointerException at the switch.
    switch (level) {
      case None:
        // Do nothing.
        break;
      case Message:
        writeMessage(throwable.toString());
        break;
      case Full:
        DebugLog.debugWithThrowable(throwable.toString(), throwable);
        break;
    }
  }

  public static void logException(Throwable throwable) {
    // defaultLevel starts as Full, so by default the whole throwable reaches DebugLog.
    logThrowable(throwable, defaultLevel);
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static void setEnabled(boolean enabled) {
    Diagnostics.enabled = enabled;
  }

  public static int getIndentLevel() {
    return indentLevel;
  }

  public static void setIndentLevel(int indentLevel) {
    Diagnostics.indentLevel = indentLevel;
  }

  public static int getErrorCount() {
    return errorCount;
  }

  public static void setErrorCount(int errorCount) {
    Diagnostics.errorCount = errorCount;
  }

  public enum LogLevel {
    None,
    Message,
    Full;

    /**
     * Returns the constants in declaration order (None, Message, Full) as a new array that callers
     * may alter without affecting the enum.
     */
    public static LogLevel[] copyValues() {
      return values().clone();
    }

    public static LogLevel parseLevel(String level) {
      // Matching is exact and case-sensitive: "Full" gives Full, while "full" or an unknown name
      // throws IllegalArgumentException.
      return Enum.valueOf(LogLevel.class, level);
    }
  }
}
