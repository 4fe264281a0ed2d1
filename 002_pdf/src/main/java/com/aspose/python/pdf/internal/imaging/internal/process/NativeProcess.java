/*
 * Wraps a child process started through Runtime.exec behind a process-style API. startProcess
 * turns a ProcessStartInfo into a command array, an optional environment and a working directory,
 * launches the child, and wraps its three pipes in LineReader and LineWriter objects over the
 * nested stream adapters. hasExited, getExitCode and waitForExitMillis read the exit value of the
 * held java.lang.Process, while many platform-specific queries throw InvalidOperationException
 * instead of returning data. An instance counts as started only when it holds a Process and its
 * handle differs from RawPixelBuffer.ZERO, and checkStarted guards most instance queries with that
 * test. Exit notification is registered with ThreadPool once raising events is enabled, and the
 * callback can be routed through a synchronizing object.
 */
package com.aspose.python.pdf.internal.imaging.internal.process;

import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.Win32Exception;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.imaging.internal.annotations.ArrayParam;
import com.aspose.python.pdf.internal.imaging.internal.annotations.OutParam;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.RawPixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.system.SafeHandle;
import com.aspose.python.pdf.internal.imaging.internal.collections.ArrayList2;
import com.aspose.python.pdf.internal.imaging.internal.specialized.StringDictionary;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.FileSystem;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.threading.ThreadPool;
import com.aspose.python.pdf.internal.threading.WaitHandle;
import com.aspose.python.pdf.internal.threading.ObjectBoolAction;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.LineReader;
import com.aspose.python.pdf.internal.fileio.LineWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

public class NativeProcess implements Disposable {
    /**
     * Process handle. It starts as RawPixelBuffer(-1L), start resets it to that value, and
     * isAssociated compares it against RawPixelBuffer.ZERO.
     */
    private RawPixelBuffer handle = new RawPixelBuffer(-1L);
    /**
     * Set only by the private constructor used by getCurrentProcess and getProcessById. Zero means
     * unset, and getId throws in that case.
     */
    private int processId = 0;
    private boolean enableRaisingEvents = false;
    /**
     * Stops registerExitedWait from registering a second wait. handleExited clears it when the
     * callback fires, so the wait can be armed again.
     */
    private boolean exitWaitRegistered = false;
    /**
     * When non-null, raiseExited hands the exit handler to this object's invoke instead of calling
     * the handler directly.
     */
    private SvgRenderer syncObject = null;
    /**
     * Exit callback checked by registerExitedWait before registering a wait, and called by
     * raiseExited.
     */
    private EventHandler exitedHandler = null;
    private RawPixelBuffer stdInputHandle = RawPixelBuffer.ZERO;
    private RawPixelBuffer stdOutputHandle = RawPixelBuffer.ZERO;
    /**
     * Cached result of getProcessName. Once it is set, it is returned without checking again that
     * the process is started.
     */
    private String processName = null;
    /**
     * Bit set built from RedirectState values. A new combination is stored only when it maps back
     * to a declared constant; see getStandardOutput.
     */
    private NativeProcess.RedirectState redirectFlags;
    private boolean outputReadStarted;
    private boolean errorReadStarted;
    /**
     * Lets dispose close the streams once per Process. releaseProcess clears it so that a later
     * Process can be disposed again.
     */
    private boolean disposed = false;
    /**
     * The java.lang.Process returned by Runtime.exec. It is null until startProcess succeeds, and
     * releaseProcess resets it to null.
     */
    Process process = null;
    /**
     * Lazy cache that getModules fills on its first call.
     */
    private FontFileLoader modules;
    /**
     * The three stream wrappers are created by startProcess around the child's pipes. While they
     * are null, the getters report the stream as not redirected.
     */
    private LineReader standardError = null;
    private LineWriter standardInput = null;
    private LineReader standardOutput = null;
    private ProcessStartInfo startInfo = null;
    /**
     * Public handler fields. raiseOutputDataReceived and raiseErrorDataReceived call them with a
     * DataReceivedEventArgs that carries the line.
     */
    public EventHandler outputDataReceived = null;
    public EventHandler errorDataReceived = null;

    /**
     * Used by getCurrentProcess and getProcessById to wrap an already opened handle and its ID. No
     * Process is attached here, so isAssociated is false for these instances and the Process-based
     * queries throw.
     */
    private NativeProcess(RawPixelBuffer handle, int processId) {
        // fromFlagValue(0) yields NoneYet from the lookup map that the enum constructors fill.
        this.redirectFlags = NativeProcess.RedirectState.fromFlagValue(0);
        this.handle = handle;
        this.processId = processId;
    }

    /**
     * Creates an unstarted instance. Configure it through getStartInfo or setStartInfo, then call
     * start.
     */
    public NativeProcess() {
        this.redirectFlags = NativeProcess.RedirectState.fromFlagValue(0);
    }

    /**
     * Both conditions are needed: a Process for the exit queries, and a handle other than ZERO for
     * the native wait registration.
     */
    private boolean isAssociated() {
        return this.process != null && !this.handle.equals(RawPixelBuffer.ZERO);
    }

    private void checkStarted() {
        if (!this.isAssociated()) {
            throw new InvalidOperationException("Process has not been started.");
        }
    }

    /**
     * Registers a wait on an ExitWaitHandle built from this handle, so that handleExited runs once
     * the handle is signalled. This needs enableRaisingEvents, a non-null exitedHandler and a
     * started process. The instance itself is passed as the state argument that handleExited casts
     * back.
     */
    private void registerExitedWait() {
        boolean shouldRegister = !this.exitWaitRegistered && this.enableRaisingEvents && this.exitedHandler != null;
        if (shouldRegister && this.isAssociated()) {
            ObjectBoolAction callback = new ObjectBoolAction() {
                @Override
                public void invoke(Object state, boolean timedOut) {
                    NativeProcess.handleExited(state, timedOut);
                }
            };
            ThreadPool.registerWait(new ExitWaitHandle(this.handle), callback, this, -1, true);
            this.exitWaitRegistered = true;
        }

    }

    public int getBasePriority() {
        return 0;
    }

    public boolean getEnableRaisingEvents() {
        return this.enableRaisingEvents;
    }

    /**
     * Registration is attempted only on the false-to-true transition. Setting the flag to false
     * leaves any wait that is already registered untouched.
     */
    public void setEnableRaisingEvents(boolean enableRaisingEvents) {
        boolean previous = this.enableRaisingEvents;
        this.enableRaisingEvents = enableRaisingEvents;
        if (this.enableRaisingEvents && !previous) {
            this.registerExitedWait();
        }

    }

    // Returns 259 while the process is still running.
    private int queryExitValue(RawPixelBuffer processHandle) {
        // Process.exitValue throws IllegalThreadStateException while the child still runs. The
        // catch turns that into the 259 sentinel, so callers compare an int instead of handling
        // the exception.
        this.checkStarted();
        int exitValue;
        try {
            exitValue = process.exitValue();
        } catch (IllegalThreadStateException e) {
            exitValue = 259;
        }
        return exitValue;
    }

    /**
     * Returns the real exit value, for example 0 for a clean exit. While the child runs, the 259
     * sentinel sends the call into the exception branch.
     */
    public int getExitCode() {
        int exitValue = queryExitValue(this.handle);
        if (exitValue == 259) {
            throw new InvalidOperationException("The process must exit before getting the requested information.");
        } else {
            return exitValue;
        }
    }

    private long queryStartTimeTicks(RawPixelBuffer processHandle) {
        throw new InvalidOperationException();
    }

    /**
     * checkStarted runs first, then the process must have exited before queryStartTimeTicks is
     * asked for ticks, which DateTime.fromTicks converts.
     */
    public DateTime getStartTime() {
        this.checkStarted();
        if (!this.hasExited()) {
            throw new InvalidOperationException("The process must exit before getting the requested information.");
        } else {
            return DateTime.fromTicks(queryStartTimeTicks(handle));
        }
    }

    public RawPixelBuffer getHandle() {
        return this.handle;
    }

    public int getHandleCount() {
        return 0;
    }

    /**
     * True once queryExitValue returns any value other than the 259 sentinel. Like queryExitValue,
     * it throws through checkStarted if no Process is attached.
     */
    public boolean hasExited() {
        this.checkStarted();
        int value = 0;
        try {
            value = queryExitValue(handle);
        } catch (IllegalThreadStateException e) {
            return false;
        }
        return value != 259;
    }

    /**
     * Zero is the unset marker, so instances made by the public constructor throw here.
     */
    public int getId() {
        if (this.processId == 0) {
            throw new InvalidOperationException("Process ID has not been set.");
        } else {
            return this.processId;
        }
    }

    public String getMachineName() {
        return LineSeparator.getHostName();
    }

    /**
     * Index 0 of the module list that getModules builds lazily.
     */
    public ProcessModule getMainModule() {
        return this.getModules().get(0);
    }

    public RawPixelBuffer getMainWindowHandle() {
        return RawPixelBuffer.ZERO;
    }

    public String getMainWindowTitle() {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean queryWindowInfo(RawPixelBuffer processHandle, OutRef<Integer> firstValue, OutRef<Integer> windowValue) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean sendWindowCommand(RawPixelBuffer processHandle, int first, int second, boolean flag) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    /**
     * The process must still be running. queryWindowInfo fills the windowValue slot, and only a
     * true result turns that value into a RawPixelBuffer; a false result raises Win32Exception.
     */
    public RawPixelBuffer getWindowHandle() throws Win32Exception {
        if (this.hasExited()) {
            throw new InvalidOperationException("The process has exited");
        } else {
            OutRef firstValue = new OutRef(Integer.valueOf(0));
            OutRef windowValue = new OutRef(Integer.valueOf(0));
            boolean found = this.queryWindowInfo(this.handle, firstValue, windowValue);
            ((Integer) firstValue.value).intValue();
            int windowHandle = ((Integer) windowValue.value).intValue();
            if (!found) {
                throw new Win32Exception();
            } else {
                return new RawPixelBuffer(windowHandle);
            }
        }
    }

    public void closeWindow(RawPixelBuffer windowHandle) {
        if (this.hasExited()) {
            throw new InvalidOperationException("The process has exited");
        } else {
            throw new InvalidOperationException("Use native API");
        }
    }

    public RawPixelBuffer getProcessWindowHandle() {
        if (this.hasExited()) {
            throw new InvalidOperationException("The process has exited");
        } else {
            throw new InvalidOperationException("Use native API");
        }
    }

    public void setParentWindow(RawPixelBuffer windowHandle) {
        if (this.hasExited()) {
            throw new InvalidOperationException("The process has exited");
        } else {
            throw new InvalidOperationException("Use native API");
        }
    }

    private ProcessModule[] queryModules(RawPixelBuffer processHandle) {
        throw new InvalidOperationException("Native operation.");
    }

    /**
     * Built once from queryModules over this handle and cached. Later calls return the same
     * FontFileLoader.
     */
    public FontFileLoader getModules() {
        if (this.modules == null) {
            ProcessModule[] moduleArray = this.queryModules(this.handle);
            this.modules = new FontFileLoader(moduleArray);
        }

        return this.modules;
    }

    /**
     * Shared by the memory and processor-time getters. Each getter picks the kind of data with the
     * infoType code it passes, and the int variants narrow the long result.
     */
    private static long queryProcessInfo(int processId, int infoType, OutRef<Integer> extraValue) {
        throw new InvalidOperationException("Use native API. E.g. GetProcessData() WinApi.");
    }

    @Deprecated
    public int getNonpagedSystemMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPagedSystemMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPeakVirtualMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPrivateMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPeakWorkingSet() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        // The cast keeps only the low 32 bits. For example, 5,000,000,000 becomes 705,032,704
        // here, while getPeakWorkingSet64 returns the full long.
        int result = ((int) queryProcessInfo(this.processId, 8, extraValue));
        ((Integer) extraValue.value).intValue();
        return result;
    }

    @Deprecated
    public int getWorkingSet() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        int result = ((int) queryProcessInfo(this.processId, 5, extraValue));
        ((Integer) extraValue.value).intValue();
        return result;
    }

    public long getPeakPagedMemorySize() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getNonpagedSystemMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPagedSystemMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getVirtualMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPeakWorkingSet64() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        long result = queryProcessInfo(this.processId, 8, extraValue);
        ((Integer) extraValue.value).intValue();
        return result;
    }

    public long getWorkingSet64() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        long result = queryProcessInfo(this.processId, 5, extraValue);
        ((Integer) extraValue.value).intValue();
        return result;
    }

    public boolean getResponding() {
        throw new InvalidOperationException();
    }

    public void setPriorityBoostEnabled(boolean enabled) {
        throw new InvalidOperationException();
    }

    public ProcessPriorityClass getPriorityClass() {
        throw new InvalidOperationException("Use native API");
    }

    public void setPriorityClass(ProcessPriorityClass priorityClass) {
        throw new InvalidOperationException("Use native API");
    }

    /**
     * The message gets the ID through getId, which itself throws if processId is zero.
     */
    private void throwIfExited() {
        if (this.hasExited()) {
            throw new InvalidOperationException(String.format("Cannot process request because the process (%1$s) has exited.", new Object[]{this.getId()}));
        }
    }

    int queryStatus(RawPixelBuffer processHandle, OutRef<Integer> result) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean queryProcessFlag(RawPixelBuffer processHandle, int flag, OutRef<Integer> result) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    @Deprecated
    public int getNonpagedMemoryInt() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        int result = ((int) queryProcessInfo(this.processId, 6, extraValue));
        ((Integer) extraValue.value).intValue();
        return result;
    }

    public int getSessionId() {
        throw new NotImplementedException();
    }

    public SafeHandle getSafeHandle() {
        throw new InvalidOperationException("Platform depended operation. Use native API, e.g. WINAPI long Times(IntPtr handle, int type).");
    }

    /**
     * Derives the name from the start info file name. A four-character .exe, .bat or .com suffix
     * is dropped, case-sensitively, so .EXE stays. Everything up to the last slash or backslash is
     * then removed. For example, C:\tools\conv.exe becomes C:\tools\conv and then conv.
     */
    public String getProcessName() {
        if (this.processName == null) {
            this.checkStarted();
            // For instances from getProcessById no Process is attached, so checkStarted throws
            // before this line is reached.
            this.processName = this.getStartInfo().getFileName();
            if (this.processName == null) {
                throw new InvalidOperationException("Process has exited, so the requested information is not available.");
            } else {
                if (this.processName.endsWith(".exe") || this.processName.endsWith(".bat") || this.processName.endsWith(".com")) {
                    this.processName = this.processName.substring(0, this.processName.length() - 4);
                }

                // Math.max picks whichever separator occurs last. For a/b\c.bat the suffix step
                // gives a/b\c, the indexes are 1 and 3, and the result is c.
                int separatorIndex = Math.max(this.processName.lastIndexOf('\\'), this.processName.lastIndexOf('/'));
                if (separatorIndex != -1) {
                    this.processName = this.processName.substring(separatorIndex + 1);
                }

                return this.processName;
            }
        } else {
            return this.processName;
        }
    }

    public RawPixelBuffer getParentProcessId() {
        return new RawPixelBuffer(0L);
    }

    public void setHandleOwner(RawPixelBuffer owner) {
    }

    public boolean getHasMainWindow() {
        return false;
    }

    /**
     * Marks the error stream as taken for synchronous reading by OR-ing SyncError into
     * redirectFlags. The reader is refused once the AsyncError bit is set.
     */
    public LineReader getStandardError() {
        if (this.standardError == null) {
            throw new InvalidOperationException("Standard error has not been redirected");
        } else if ((this.redirectFlags.getFlagValue() & NativeProcess.RedirectState.AsyncError.getFlagValue()) != 0) {
            throw new InvalidOperationException("Cannot mix asynchronous and synchonous reads.");
        } else {
            // fromFlagValue returns null for combined bits that no single constant has. For
            // example, SyncOutput (1) OR SyncError (2) gives 3, which is not declared, so the old
            // flags are kept.
            NativeProcess.RedirectState flags = NativeProcess.RedirectState.fromFlagValue(this.redirectFlags.getFlagValue() | NativeProcess.RedirectState.SyncError.getFlagValue());
            if (flags != null) {
                this.redirectFlags = flags;
            }
            return this.standardError;
        }
    }

    public LineWriter getStandardInput() {
        if (this.standardInput == null) {
            throw new InvalidOperationException("Standard input has not been redirected");
        } else {
            return this.standardInput;
        }
    }

    /**
     * Starting from NoneYet, 0 OR 1 gives 1, which maps to SyncOutput and is stored. If
     * getStandardError already stored SyncError (2), then 2 OR 1 gives 3, which has no constant,
     * so redirectFlags stays SyncError.
     */
    public LineReader getStandardOutput() {
        if (this.standardOutput == null) {
            throw new InvalidOperationException("Standard output has not been redirected");
        } else if ((this.redirectFlags.getFlagValue() & NativeProcess.RedirectState.AsyncOutput.getFlagValue()) != 0) {
            throw new InvalidOperationException("Cannot mix asynchronous and synchonous reads.");
        } else {
            NativeProcess.RedirectState flags = NativeProcess.RedirectState.fromFlagValue(this.redirectFlags.getFlagValue() | NativeProcess.RedirectState.SyncOutput.getFlagValue());
            if (flags != null) {
                this.redirectFlags = flags;
            }
            return this.standardOutput;
        }
    }

    /**
     * Created on first use, so callers can fill in the start info before calling start.
     */
    public ProcessStartInfo getStartInfo() {
        if (this.startInfo == null) {
            this.startInfo = new ProcessStartInfo();
        }

        return this.startInfo;
    }

    /**
     * A null start info is rejected, which keeps getStartInfo from returning null.
     */
    public void setStartInfo(ProcessStartInfo startInfo) {
        if (startInfo == null) {
            throw new ArgumentNullException("value");
        } else {
            this.startInfo = startInfo;
        }
    }

    private static native long m7(RawPixelBuffer processHandle);

    public DateTime getExitTime() {
        throw new InvalidOperationException("Use native API");
    }

    public SvgRenderer getSynchronizingObject() {
        return this.syncObject;
    }

    public void setSynchronizingObject(SvgRenderer syncObject) {
        this.syncObject = syncObject;
    }

    /**
     * The array is sized by queryThreadCount, and its slots are left null.
     */
    public ProcessThreadCollection getThreads() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        ProcessThread[] threads = new ProcessThread[this.queryThreadCount(this.processId, 0, extraValue)];
        return new ProcessThreadCollection(threads);
    }

    private int queryThreadCount(int processId, int infoType, OutRef<Integer> extraValue) {
        throw new InvalidOperationException("Native operation");
    }

    /**
     * The minimum and maximum working-set getters differ only in the infoType code they pass to
     * queryNativeInfo.
     */
    public SafeHandle getMinWorkingSetHandle() {
        return new SafeHandle(this.queryNativeInfo(this.handle, 2));
    }

    private long queryNativeInfo(RawPixelBuffer processHandle, int infoType) {
        throw new InvalidOperationException("Native operation");
    }

    public SafeHandle getMaxWorkingSetHandle() {
        return new SafeHandle(this.queryNativeInfo(this.handle, 0));
    }

    @Deprecated
    public int getPagedMemorySizeInt() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        int result = ((int) queryProcessInfo(this.processId, 7, extraValue));
        ((Integer) extraValue.value).intValue();
        return result;
    }

    @Deprecated
    public int getNonPagedMemorySizeInt() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        int result = ((int) queryProcessInfo(this.processId, 4, extraValue));
        ((Integer) extraValue.value).intValue();
        return result;
    }

    public long getPrivilegedProcessorTime() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        long result = queryProcessInfo(this.processId, 6, extraValue);
        ((Integer) extraValue.value).intValue();
        return result;
    }

    public long getUserProcessorTime() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        long result = queryProcessInfo(this.processId, 7, extraValue);
        ((Integer) extraValue.value).intValue();
        return result;
    }

    public long getTotalProcessorTime() {
        OutRef extraValue = new OutRef(Integer.valueOf(0));
        long result = queryProcessInfo(this.processId, 4, extraValue);
        ((Integer) extraValue.value).intValue();
        return result;
    }

    /**
     * Alias for dispose.
     */
    public void close2() {
        this.dispose();
    }

    @Override
    public void dispose() {
        if (this.process != null && !this.disposed) {
            this.disposed = true;

            try {
                if (this.process.getErrorStream() != null) {
                    this.process.getErrorStream().close();
                }

                if (this.process.getInputStream() != null) {
                    this.process.getInputStream().close();
                }

                if (this.process.getOutputStream() != null) {
                    this.process.getOutputStream().close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void finalize() throws Throwable {
        this.dispose();
        super.finalize();
    }

    /**
     * Thread-pool callback. state is the NativeProcess passed at registration, and timedOut is not
     * consulted. Clearing exitWaitRegistered before raising lets the handler arm a new wait.
     */
    private static void handleExited(Object state, boolean timedOut) {
        NativeProcess exitedProcess = (NativeProcess) state;
        exitedProcess.exitWaitRegistered = false;
        exitedProcess.raiseExited();
    }

    /**
     * Without a synchronizing object, the handler runs on the current thread and any exception it
     * throws is swallowed. With one, the handler and its two arguments are passed to
     * syncObject.invoke.
     */
    protected void raiseExited() {
        if (this.exitedHandler == null) {
        } else if (this.syncObject == null) {
            try {
                exitedHandler.invoke(this, EventArgs.Empty);
            } catch (Exception e) {
            }

        }
        else {
            Object[] arguments = new Object[]{this, EventArgs.Empty};
            this.syncObject.invoke(this.exitedHandler, arguments);
        }
    }

    private static boolean isValidPlatform() {
        // Platform IDs 0 through 3 return true, and any other ID returns false.
        int platformId = LineSeparator.getOperatingSystem().getPlatformId();
        switch(platformId) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    public static void enterDebugMode() {
        throw new InvalidOperationException();
    }

    public boolean isInputIdle() {
        throw new InvalidOperationException();
    }

    private static RawPixelBuffer openProcessHandle(int processId) {
        throw new InvalidOperationException("Use native API.");
    }

    private static int getCurrentProcessId() {
        throw new InvalidOperationException("Use native API.");
    }

    /**
     * Opens a handle for the current process ID and wraps it. A ZERO handle means the lookup
     * failed.
     */
    public static NativeProcess getCurrentProcess() {
        int currentId = getCurrentProcessId();
        RawPixelBuffer processHandle = openProcessHandle(currentId);
        if (RawPixelBuffer.ZERO.equals(processHandle)) {
            throw new SystemException("Can't find current process");
        } else {
            return new NativeProcess(processHandle, currentId);
        }
    }

    /**
     * A ZERO handle is reported as IllegalArgumentException. The wrapper holds no Process, so it
     * supports only the handle and ID based members.
     */
    public static NativeProcess getProcessById(int processId) {
        RawPixelBuffer processHandle = openProcessHandle(processId);
        if (processHandle.equals(RawPixelBuffer.ZERO)) {
            throw new IllegalArgumentException("Can't find process with ID " + processId);
        } else {
            return new NativeProcess(processHandle, processId);
        }
    }

    /**
     * Only local names are accepted; isLocalMachine decides what counts as local. Any other name
     * throws NotImplementedException.
     */
    public static NativeProcess getProcessByIdOnMachine(int processId, String machineName) {
        if (machineName == null) {
            throw new ArgumentNullException("machineName");
        } else if (!isLocalMachine(machineName)) {
            throw new NotImplementedException();
        } else {
            return getProcessById(processId);
        }
    }

    private static int[] getProcessIds(){
        throw new InvalidOperationException();
    }

    /**
     * Builds one wrapper per ID and skips any ID whose lookup throws SystemException. A null ID
     * array gives an empty result.
     */
    public static NativeProcess[] getProcesses() {
        int[] ids = getProcessIds();
        if (ids == null) {
            return new NativeProcess[0];
        } else {
            ArrayList2 found = new ArrayList2(ids.length);

            for(int index = 0; index < ids.length; ++index) {
                try {
                    found.add(getProcessById(ids[index]));
                } catch (SystemException e) {
                }
            }

            return (NativeProcess[])(NativeProcess[])found.toArray();
        }
    }

    public static NativeProcess[] getProcessesByMachine(String machineName) {
        if (machineName == null) {
            throw new ArgumentNullException("machineName");
        } else if (!isLocalMachine(machineName)) {
            throw new InvalidOperationException("There is no support for retrieving process information from a remote machine");
        } else {
            return getProcesses();
        }
    }

    /**
     * Compares the name with getProcessName ignoring case. Lookup failures of type SystemException
     * are skipped the same way as in getProcesses.
     */
    public static NativeProcess[] getProcessesByName(String name) {
        int[] ids = getProcessIds();
        if (ids == null) {
            return new NativeProcess[0];
        } else {
            ArrayList2 found = new ArrayList2(ids.length);

            for(int index = 0; index < ids.length; ++index) {
                try {
                    NativeProcess candidate = getProcessById(ids[index]);
                    if (name.compareToIgnoreCase(candidate.getProcessName()) == 0) {
                        found.add(candidate);
                    }
                } catch (SystemException e) {
                }
            }

            return (NativeProcess[])(NativeProcess[])found.toArray();
        }
    }

    public static NativeProcess[] getProcessesByNameAndMachine(String name, String machineName) {
        throw new InvalidOperationException("Use native API or parse internal utility");
    }

    /**
     * Needs an attached Process that is still running. Process.destroy asks the JVM to end the
     * child; the call does not wait for the child to exit.
     */
    public void kill() {
        if (!this.isAssociated()) {
            throw new SystemException("No process to kill.");
        } else if (this.hasExited()) {
            throw new InvalidOperationException("The process already finished.");
        } else {
            this.process.destroy();
        }
    }

    public static void leaveDebugMode() {
        throw new InvalidOperationException("Use native API.");
    }

    public void refresh() {
        throw new InvalidOperationException();
    }

    /**
     * Validates that a file name is set, and that an output or error encoding is given only when
     * that stream is redirected. It then resolves the command and environment, runs Runtime.exec,
     * and returns false only when exec throws IOException.
     */
    private static boolean startProcess(ProcessStartInfo startInfo, NativeProcess target) {
        if (startInfo == null) {
            throw new ArgumentNullException("startInfo");
        } else if (startInfo.getFileName() != null && startInfo.getFileName().length() != 0) {
            if (startInfo.getStandardErrorEncoding() != null && !startInfo.isRedirectStandardError()) {
                throw new InvalidOperationException("StandardErrorEncoding is only supported when standard error is redirected");
            } else if (startInfo.getStandardOutputEncoding() != null && !startInfo.isRedirectStandardOutput()) {
                throw new InvalidOperationException("StandardOutputEncoding is only supported when standard output is redirected");
            } else {
                if (startInfo.isUseShellExecute() && startInfo.getVerbs() != null && startInfo.getVerbs().isEmpty()) {
                }

                File workingDirectory = null;
                // The working directory is used only when it is non-empty and
                // FileSystem.isValidPath accepts it. Otherwise exec receives null and the child
                // inherits the JVM's current directory.
                if (startInfo.getWorkingDirectory() != null && startInfo.getWorkingDirectory().length() > 0 && FileSystem.isValidPath(startInfo.getWorkingDirectory())) {
                    workingDirectory = new File(startInfo.getWorkingDirectory());
                }

                String command = startInfo.getFileName();
                if (startInfo.isUseShellExecute()) {
                    if (workingDirectory != null) {
                        // With a working directory of /opt/app and a file name of run.sh, the
                        // combined path is used only if that file exists. Otherwise the bare file
                        // name goes to exec.
                        String combinedPath = Path2.combine(startInfo.getWorkingDirectory(), startInfo.getFileName());
                        if (StreamFactory.fileExists(combinedPath)) {
                            command = combinedPath;
                        }
                    }
                } else {
                    // Without shell execute, the file is first looked up in the system directory.
                    // When it is found there and no working directory was given, that directory
                    // becomes the working directory.
                    String systemPath = Path2.combine(FileSystem.getSystemDirectory(), startInfo.getFileName());
                    if (StreamFactory.fileExists(systemPath)) {
                        command = systemPath;
                        if (workingDirectory == null) {
                            workingDirectory = new File(FileSystem.getSystemDirectory());
                        }
                    }
                }

                // The file name stays one argument. The arguments are split by splitArguments and
                // passed after it, so quoting in the arguments decides the argument boundaries.
                String[] commandLine = new String[]{command};
                if (startInfo.getArguments() != null && startInfo.getArguments().trim().length() > 0) {
                    String[] arguments = splitArguments(startInfo.getArguments());
                    commandLine = new String[arguments.length + 1];
                    commandLine[0] = command;
                    System.arraycopy(arguments, 0, commandLine, 1, arguments.length);
                }

                // When the start info carries variables, they become the child's whole
                // environment. Runtime.exec with a non-null envp array does not merge it with the
                // parent's variables.
                Object environment = null;
                if (startInfo.hasEnvironmentVariables()) {
                    StringDictionary variables = startInfo.getEnvironmentVariables();
                    String[] entries = new String[variables.getCount()];
                    int entryIndex = 0;

                    Object key;
                    // Each entry is built as key=value. For example, key PATH with value /bin
                    // gives "PATH=/bin".
                    for(Iterator keys = variables.getKeys().iterator(); keys.hasNext(); entries[entryIndex++] = key.toString() + "=" + variables.get(key.toString()).toString()) {
                        key = keys.next();
                    }

                    environment = entries;
                }

                try {
                    // All three pipes are wrapped right after exec, whatever the redirect settings
                    // in startInfo. The getStandard* getters hand out exactly these wrappers.
                    target.process = Runtime.getRuntime().exec(commandLine, (String[])environment, workingDirectory);
                    target.standardError = new LineReader(new NativeProcess.ProcessInputStream(target.process.getErrorStream()));
                    target.standardOutput = new LineReader(new NativeProcess.ProcessInputStream(target.process.getInputStream()));
                    target.standardInput = new LineWriter(new NativeProcess.ProcessOutputStream(target.process.getOutputStream()));
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        } else {
            throw new InvalidOperationException("File name has not been set");
        }
    }

    // Splits a command line at whitespace; whitespace inside quotes stays in the argument.
    private static String[] splitArguments(String commandLine) {
        // An empty or all-whitespace string yields an empty array.
        ObjectList parts = new ObjectList();
        int start = 0;
        int end = start;
        boolean inQuotes = false;

        // start == 0 and end == 0 mark "no part open", which also covers a part that truly starts
        // at index 0. Each unquoted whitespace character closes an open part; whitespace with no
        // part open adds nothing.
        for(int index = 0; index < commandLine.length(); ++index) {
            switch(commandLine.charAt(index)) {
                case '\t':
                case '\n':
                case '\f':
                case '\r':
                case ' ':
                    if (!inQuotes) {
                        if (end > start) {
                            parts.add(commandLine.substring(start, end).replace("\"", "").replace("'", ""));
                        }
                        end = start = 0;
                    } else {
                        ++end;
                    }
                    break;
                // Quote characters are removed from the argument. The line conv "a b" c splits into
                // conv, a b (without quotes) and c. Single and double quotes toggle the same
                // state, so either one closes a part opened by the other.
                case '\'':
                case '"':
                    // An opening quote starts the part at the quote itself. The quote therefore
                    // ends up in the substring and is removed when the part is closed.
                    if (!inQuotes && start == 0 && end == 0) {
                        end = start = index;
                    }

                    ++end;
                    inQuotes = !inQuotes;
                    break;
                default:
                    if (start == 0 && end == 0) {
                        end = start = index;
                    }

                    ++end;
            }
        }

        // Adds the last part when the string does not end in whitespace. For x y, the loop closes
        // x at the space, and this step adds y.
        if (start >= 0 && end > start) {
            parts.add(commandLine.substring(start, end).replace("\"", "").replace("'", ""));
        }

        return (String[])parts.toArray(new String[0]);
    }

    /**
     * A previously attached process has its pipes closed and is dropped, not stopped, before
     * starting again. Returns false if exec fails.
     */
    public boolean start() {
        if (this.isAssociated()) {
            this.releaseProcess(this.handle);
            this.handle = new RawPixelBuffer(-1L);
        }

        // startProcess sets process and the stream wrappers on this instance, while handle keeps
        // the RawPixelBuffer(-1L) set above.
        return startProcess(this.getStartInfo(), this);
    }

    /**
     * Reuses dispose to close the old pipes, then resets disposed so the next Process can be
     * disposed too. The reference to the old child is dropped without destroying it.
     */
    private void releaseProcess(RawPixelBuffer processHandle) {
        this.dispose();
        this.disposed = false;
        process = null;
    }

    /**
     * Returns null instead of throwing when exec fails. Validation errors from startProcess still
     * throw.
     */
    public static NativeProcess startWithInfo(ProcessStartInfo startInfo) {
        if (startInfo == null) {
            throw new ArgumentNullException("startInfo");
        } else {
            NativeProcess started = new NativeProcess();
            started.setStartInfo(startInfo);
            return startProcess(startInfo, started) ? started : null;
        }
    }

    public static NativeProcess startWithFileName(String fileName) {
        return startWithInfo(new ProcessStartInfo(fileName));
    }

    public static NativeProcess startWithArguments(String fileName, String arguments) {
        return startWithInfo(new ProcessStartInfo(fileName, arguments));
    }

    /**
     * Delegates with null arguments. The remaining parameters are passed on in the same order:
     * domain, password, userName.
     */
    public static NativeProcess startAsUser(String fileName, String domain, ProcessPassword password, String userName) {
        return startAsUserWithDomain(fileName, (String)null, domain, password, userName);
    }

    public static NativeProcess startAsUserWithDomain(String fileName, String arguments, String domain, ProcessPassword password, String userName) {
        ProcessStartInfo startInfo = new ProcessStartInfo(fileName, arguments);
        startInfo.setDomain(domain);
        startInfo.setPassword(password);
        startInfo.setUserName(userName);
        startInfo.setLoadUserProfile(false);
        return startWithInfo(startInfo);
    }

    /**
     * Blocks until the child exits, through the -1 path of waitForExitMillis.
     */
    public void waitForExit() {
        this.waitForExitMillis(-1);
    }

    /**
     * Integer.MAX_VALUE is treated like -1, which waits without a limit through Process.waitFor.
     * Any other value polls. A negative value such as -5 puts endTime in the past, so the first
     * check after 10 ms returns false if the child is still running.
     */
    public boolean waitForExitMillis(int timeoutMillis) {
        this.checkStarted();

        if(timeoutMillis == Integer.MAX_VALUE)
            timeoutMillis = -1;

        if (timeoutMillis == -1) {
            try {
                process.waitFor();
                return true;
            } catch (InterruptedException e) {
                // Interruption restores the thread's interrupt flag and reports false instead of
                // propagating the exception.
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return false;
            }
        }
        else {
            // Poll until the process exits or the timeout passes.
            long endTime=System.currentTimeMillis()+timeoutMillis;
            try {
                while(true){
                    // The exit check happens only after a 10 ms sleep, so even a timeout of 0
                    // waits at least 10 ms. With a timeout of 25, checks fall near 10, 20 and 30
                    // ms, and the one at or after 25 ms returns false for a still-running child.
                    Thread.sleep(10L);
                    try {
                        process.exitValue();
                        return true;
                    } catch (IllegalThreadStateException e) {
                        if(System.currentTimeMillis() >=endTime){
                            return false;
                        }
                    }
                }
            } catch (InterruptedException e) {
                // In the polling loop, an interruption is logged as a warning and reported as
                // false.
                Preconditions.warn(e.getMessage());
                return false;
            }
        }
    }

    private boolean waitForHandle(RawPixelBuffer processHandle, int timeoutMillis) {
        throw new NotSupportedException("Use native API.");
    }

    public boolean waitForInputIdle() {
        return this.waitForInputIdleMillis(-1);
    }

    public boolean waitForInputIdleMillis(int timeoutMillis) {
        throw new InvalidOperationException("The internal call is only implemented properly on Windows.");
    }

    /**
     * The string "." and the empty string mean the local machine. Any other name must equal the
     * host name, ignoring case.
     */
    private static boolean isLocalMachine(String machineName) {
        if (!machineName.equals(".") && machineName.length() != 0) {
            return machineName.compareToIgnoreCase(LineSeparator.getHostName()) == 0;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        String description = super.toString();
        return description + " (" + this.getProcessName() + ")";
    }

    /**
     * Wraps the line in a DataReceivedEventArgs and calls the handler only when one is set. The
     * error variant below works the same way.
     */
    private void raiseOutputDataReceived(String data) {
        if (this.outputDataReceived != null) {
            this.outputDataReceived.invoke(this, new NativeProcess.DataReceivedEventArgs(data));
        }

    }

    private void raiseErrorDataReceived(String data) {
        if (this.errorDataReceived != null) {
            this.errorDataReceived.invoke(this, new NativeProcess.DataReceivedEventArgs(data));
        }

    }

    /**
     * Read-only ByteStream adapter over a child pipe, so that LineReader can consume it. Length
     * and position report 0, seeking and flushing throw NotSupportedException, and read passes
     * through InputStream.read, which returns -1 at end of stream.
     */
    private static class ProcessInputStream extends ByteStream {
        private InputStream stream;

        private ProcessInputStream(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public long getLength() {
            return 0L;
        }

        @Override
        public long getPosition() {
            return 0L;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            throw new NotSupportedException();
        }

        @Override
        public int read(@OutParam @ArrayParam byte[] buffer, int offset, int count) {
            try {
                // An IOException from the pipe becomes an unchecked RuntimeException, because read
                // does not declare checked exceptions.
                return this.stream.read(buffer, offset, count);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }
    }

    /**
     * Write-only ByteStream adapter over the child's standard input, used by the LineWriter from
     * startProcess. write and flush pass through to the pipe, and reading or seeking throws
     * NotSupportedException.
     */
    private static class ProcessOutputStream extends ByteStream {
        private OutputStream stream;

        private ProcessOutputStream(OutputStream stream) {
            this.stream = stream;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return 0L;
        }

        @Override
        public long getPosition() {
            return 0L;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            try {
                this.stream.flush();
            } catch (IOException e) {
                // A checked IOException is wrapped in the library's IOException with an empty
                // message, so callers see that type instead of java.io.IOException.
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException("", e);
            }
        }

        @Override
        public int read(@OutParam @ArrayParam byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            try {
                this.stream.write(buffer, offset, count);
            } catch (IOException e) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException("", e);
            }
        }
    }

    /**
     * Carries one line of child output to the data-received handlers.
     */
    private class DataReceivedEventArgs extends EventArgs {
        String data;

        public DataReceivedEventArgs(String data) {
            this.data = data;
        }
    }

    /**
     * Mutable holder that lets query methods return extra values through a parameter. It is a
     * non-static inner class, so each instance is created in the context of a NativeProcess.
     */
    public final class OutRef<T> {
        public T value;

        public OutRef(T value) {
            this.value = value;
        }
    }

    /**
     * Bit flags that record how the redirected streams are read. Each constant registers itself in
     * a map keyed by its value, so fromFlagValue can turn an int back into a constant, and it
     * yields null when no constant has that exact value.
     */
    private static enum RedirectState {
        NoneYet(0),
        SyncOutput(1),
        SyncError(2),
        AsyncOutput(4),
        AsyncError(8);

        private int flagValue;
        private static HashMap<Integer, NativeProcess.RedirectState> valuesByFlag;

        public static NativeProcess.RedirectState[] getValues() {
            // Returns a copy, so callers cannot change the array behind values().
            return (NativeProcess.RedirectState[])values().clone();
        }

        public static NativeProcess.RedirectState parse(String name) {
            return Enum.valueOf(NativeProcess.RedirectState.class, name);
        }

        /**
         * Creation goes through this static method so that the enum constructors can register
         * themselves, because they run before the class's other static initialization. The field
         * has no initializer, so the filled map is not reset after the constants are built.
         */
        private static synchronized HashMap<Integer, NativeProcess.RedirectState> getLookup() {
            if (valuesByFlag == null) {
                valuesByFlag = new HashMap();
            }

            return valuesByFlag;
        }

        private RedirectState(int flagValue) {
            this.flagValue = flagValue;
            getLookup().put(Integer.valueOf(flagValue), this);
        }

        public int getFlagValue() {
            return this.flagValue;
        }

        public static NativeProcess.RedirectState fromFlagValue(int flagValue) {
            return (NativeProcess.RedirectState)getLookup().get(Integer.valueOf(flagValue));
        }
    }

    /**
     * WaitHandle over a handle that the native m2 call derives from the process handle.
     * registerExitedWait passes it to ThreadPool.registerWait.
     */
    private static class ExitWaitHandle extends WaitHandle {
        private RawPixelBuffer handle;

        private static native RawPixelBuffer m2(RawPixelBuffer processHandle);

        public ExitWaitHandle(RawPixelBuffer processHandle) {
            this.setHandle(m2(processHandle));
        }

        public void setHandle(RawPixelBuffer handle) {
            this.handle = handle;
        }

        public RawPixelBuffer getHandle() {
            return this.handle;
        }
    }
}
