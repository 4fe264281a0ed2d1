package com.aspose.python.pdf.internal.apsconvert;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The library's loggers (java.util.logging, one per class name) and the shared log of caught
 * exceptions and messages that have no logger of their own.
 */
public final class LoggerFactory {
	private static final Logger shared = Logger.getLogger("com.aspose.python.pdf");

	private LoggerFactory() {
	}

	public static Logger getLogger(String name) {
		return Logger.getLogger(name);
	}

	/** Logs an exception that was caught and handled. */
	public static void log(Throwable e) {
		shared.log(Level.FINE, e.getMessage(), e);
	}

	public static void logException(Throwable e) {
		log(e);
	}

	public static void logError(Throwable e) {
		shared.log(Level.WARNING, e.getMessage(), e);
	}

	public static void logMessage(String message) {
		shared.fine(message);
	}

	public static void trace(String message) {
		shared.finest(message);
	}

	/** Marks a unit of work in the log. */
	public static final class LogContext {
		public LogContext() {
			shared.finest("begin");
		}
	}

	/** Measures the time of a piece of work, started when made. */
	public static final class Stopwatch {
		private final long start = System.nanoTime();

		public long getElapsedMilliseconds() {
			return (System.nanoTime() - start) / 1000000L;
		}

		/** Logs the message followed by the elapsed milliseconds. */
		public void logElapsed(String message) {
			shared.fine(message + getElapsedMilliseconds());
		}
	}
}
