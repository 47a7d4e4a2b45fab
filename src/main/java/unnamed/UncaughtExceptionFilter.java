/*
 * Decides, for each uncaught throwable, whether to drop it silently or to log it and pass it on. A
 * fixed sequence of independent checks runs in order. Each check tests the throwable's type, its
 * message or the thread name, and most also scan stack frames for class-name or file-name
 * prefixes. The first check that matches calls getListeners() on the application instance, if
 * there is one, and returns, so nothing else happens. Only a crash that no check matches reaches
 * the end, where it is reported through ErrorLogger and handed to
 * CrashHandlerInstaller.previousHandler, provided that handler has been set.
 */
package unnamed;

import android.content.res.Resources;
import android.util.AndroidRuntimeException;
import android.view.WindowManager;

import java.util.concurrent.TimeoutException;

/**
 * Swallows crashes known to come from third-party libraries or the platform;
 * any other crash is logged and handed to the previously installed handler.
 */
final class UncaughtExceptionFilter implements Thread.UncaughtExceptionHandler {
    /**
     * Runs on the crashing thread. The local stackTrace starts as null, is filled from cause the
     * first time a check needs frames, and is then reused by every later check. Every early return
     * leaves the throwable unreported and not forwarded to any other handler.
     */
    @Override
    public final void uncaughtException(Thread paramThread, Throwable paramThrowable) {
        // Null is tolerated. A matching check then skips the getListeners() call but still
        // returns, so suppression does not depend on the instance existing.
        BaseApplication instance = BaseApplication.getInstance();
        Throwable cause;
        // Only one level is unwrapped. Frames are read from the direct cause, while the instanceof
        // and message tests below use the outer throwable. Example: a RuntimeException wrapping an
        // IllegalStateException passes the RuntimeException type tests, but its frames come from
        // the inner IllegalStateException.
        if (paramThrowable.getCause() == null) {
            cause = paramThrowable;
        } else {
            cause = paramThrowable.getCause();
        }
        final String name = paramThread.getName();
        StackTraceElement[] stackTrace = null;
        // This broad frame scan covers only named threads other than "main". On the main thread,
        // library frames alone do not suppress a crash, and control goes straight to the
        // thread-name and type-specific checks below.
        if (name != null && !name.equals("main")) {
            // Fetched here so that the later checks reuse this array instead of asking cause for
            // its trace again.
            stackTrace = cause.getStackTrace();
            if (stackTrace != null) {
                final int length = stackTrace.length;
                // A frame at any depth of the trace counts, not only the top one. The first
                // matching frame ends the handler.
                for (int n = 0; n < length; n++) {
                    final StackTraceElement stackTraceElement = stackTrace[n];
                    if (stackTraceElement != null) {
                        final String className = stackTraceElement.getClassName();
                        if (className != null) {
                            // Each prefix in this loop has the same outcome: call getListeners()
                            // when an instance exists, then return with the crash unreported.
                            if (className.startsWith("android.support.v4.app.JobIntentService")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            if (className.startsWith("com.google.firebase.iid.FirebaseInstanceIdService")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            if (className.startsWith("com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            if (className.startsWith("com.facebook")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            if (className.startsWith("org.chromium")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            if (className.startsWith("miui.content.res")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                        }
                        // The file name is checked when the class name is null and also when it
                        // matched none of the prefixes above, so a frame can qualify through
                        // either field.
                        final String fileName = stackTraceElement.getFileName();
                        if (fileName != null && fileName.startsWith(":com.google.android.gms")) {
                            if (instance != null) {
                                instance.getListeners();
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Thread-name rules apply to every thread, including main, and run before any type check.
        // Example: an IllegalStateException on a thread named "AdWorker-2" is swallowed here
        // whatever its frames are. Whichever of these three branches matches, the method ends
        // after it, because every later check, the logging and the forwarding all sit in the final
        // else.
        if (name != null && (name.startsWith("AdWorker") || name.startsWith("GAC_"))) {
            if (instance != null) {
                instance.getListeners();
            }
        } else if (name != null && (name.equals("WebViewCoreThread") || name.equals("FinalizerWatchdogDaemon"))) {
            if (instance != null) {
                instance.getListeners();
            }
        } else if (name != null && name.startsWith("com.facebook")) {
            if (instance != null) {
                instance.getListeners();
            }
        } else {
            // From here on, each block tests one condition and either returns or falls through to
            // the next. A throwable whose type fits several blocks, such as an
            // IllegalStateException, is tried against each of them in turn.
            if (paramThrowable instanceof NullPointerException) {
                // The trace is filled lazily here. Crashes on the main thread, or on a thread with
                // a null name, arrive with stackTrace still null because the first scan was
                // skipped.
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length2 = stackTrace.length;
                    for (int i = 0; i < length2; i++) {
                        final StackTraceElement stackTraceElement2 = stackTrace[i];
                        if (stackTraceElement2 != null) {
                            final String className2 = stackTraceElement2.getClassName();
                            if (className2 != null) {
                                if (className2.startsWith("android.webkit.AccessibilityInjector")) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                                if (className2.startsWith("org.chromium")) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                                // For this class only a jobFinished frame qualifies. Any other
                                // method on it falls through without trying the ActivityThread
                                // test, because that test is an else-if. ActivityThread frames
                                // qualify only in updateLocaleListFromAppContext.
                                if (className2.startsWith("android.app.job.IJobCallback")) {
                                    if ("jobFinished".equals(stackTraceElement2.getMethodName())) {
                                        if (instance != null) {
                                            instance.getListeners();
                                        }
                                        return;
                                    }
                                } else if (className2.startsWith("android.app.ActivityThread")
                                        && "updateLocaleListFromAppContext".equals(stackTraceElement2.getMethodName())) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // A NegativeArraySizeException is swallowed only when some frame's class starts with
            // one of the listed prefixes or its file name starts with the gms prefix.
            if (paramThrowable instanceof NegativeArraySizeException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length3 = stackTrace.length;
                    for (int j = 0; j < length3; j++) {
                        final StackTraceElement stackTraceElement3 = stackTrace[j];
                        if (stackTraceElement3 != null) {
                            final String className3 = stackTraceElement3.getClassName();
                            // "maps." has no package before it, so it matches any class whose
                            // fully qualified name begins with that segment.
                            if (className3 != null && (className3.startsWith("com.google.ads")
                                    || className3.startsWith("com.android.volley")
                                    || className3.startsWith("com.google.android.gms")
                                    || className3.startsWith("maps.")
                                    || className3.startsWith("android.support.v4.app.AppOpsManagerCompat"))) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            final String fileName2 = stackTraceElement3.getFileName();
                            if (fileName2 != null && fileName2.startsWith(":com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // Broad type group. Because RuntimeException is listed, any unchecked exception passes
            // this test, as do OutOfMemoryError, VerifyError and the other errors named. The
            // frames then decide: only gms or "maps." classes, or a gms file name, suppress the
            // crash.
            if (paramThrowable instanceof OutOfMemoryError || paramThrowable instanceof IllegalArgumentException
                    || paramThrowable instanceof RuntimeException || paramThrowable instanceof AndroidRuntimeException
                    || paramThrowable instanceof VerifyError || paramThrowable instanceof IllegalStateException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length4 = stackTrace.length;
                    for (int k = 0; k < length4; k++) {
                        final StackTraceElement stackTraceElement4 = stackTrace[k];
                        if (stackTraceElement4 != null) {
                            final String className4 = stackTraceElement4.getClassName();
                            if (className4 != null) {
                                if (className4.startsWith("com.google.android.gms")) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                                if (className4.startsWith("maps.")) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                            }
                            final String fileName3 = stackTraceElement4.getFileName();
                            if (fileName3 != null && fileName3.startsWith(":com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // Needs both the message prefix and a matching frame. Example: an
            // IllegalStateException with this message, thrown from a trace with no gms ads or
            // "maps." class and no gms file name, falls through to the next block.
            if (paramThrowable instanceof IllegalStateException) {
                final String message = paramThrowable.getMessage();
                if (message != null && message.startsWith("The specified child already has a parent")) {
                    if (stackTrace == null) {
                        stackTrace = cause.getStackTrace();
                    }
                    if (stackTrace != null) {
                        final int length5 = stackTrace.length;
                        for (int l = 0; l < length5; l++) {
                            final StackTraceElement stackTraceElement5 = stackTrace[l];
                            if (stackTraceElement5 != null) {
                                final String className5 = stackTraceElement5.getClassName();
                                if (className5 != null && (className5.startsWith("com.google.android.gms.ads")
                                        || className5.startsWith("maps."))) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                                final String fileName4 = stackTraceElement5.getFileName();
                                if (fileName4 != null && fileName4.startsWith(":com.google.android.gms")) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // A NoClassDefFoundError is swallowed only when some frame comes from a gms class or a
            // gms file name.
            if (paramThrowable instanceof NoClassDefFoundError) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length6 = stackTrace.length;
                    for (int n2 = 0; n2 < length6; n2++) {
                        final StackTraceElement stackTraceElement6 = stackTrace[n2];
                        if (stackTraceElement6 != null) {
                            final String className6 = stackTraceElement6.getClassName();
                            if (className6 != null && className6.startsWith("com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            final String fileName5 = stackTraceElement6.getFileName();
                            if (fileName5 != null && fileName5.startsWith(":com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // This second IllegalStateException rule is independent of the message test above. It
            // is reached only if every earlier block fell through, and it needs a
            // MediaPlayerBridge frame.
            if (paramThrowable instanceof IllegalStateException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length7 = stackTrace.length;
                    for (int n3 = 0; n3 < length7; n3++) {
                        final StackTraceElement stackTraceElement7 = stackTrace[n3];
                        if (stackTraceElement7 != null
                                && stackTraceElement7.getClassName().startsWith("org.chromium.media.MediaPlayerBridge")) {
                            if (instance != null) {
                                instance.getListeners();
                            }
                            return;
                        }
                    }
                }
            }
            // On the main thread the earlier generic gms scan did not run. There, only these three
            // gms subpackages, or a file name with the gms prefix, suppress a
            // NullPointerException.
            if (paramThrowable instanceof NullPointerException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length8 = stackTrace.length;
                    for (int n4 = 0; n4 < length8; n4++) {
                        final StackTraceElement stackTraceElement8 = stackTrace[n4];
                        if (stackTraceElement8 != null) {
                            final String className7 = stackTraceElement8.getClassName();
                            if (className7 != null
                                    && (className7.startsWith("com.google.android.gms.measurement.AppMeasurementService")
                                    || className7.startsWith("com.google.android.gms.maps")
                                    || className7.startsWith("com.google.android.gms.analytics"))) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            final String fileName6 = stackTraceElement8.getFileName();
                            if (fileName6 != null && fileName6.startsWith(":com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // An ExceptionInInitializerError uses the same gms class or file-name test as the
            // error blocks above.
            if (paramThrowable instanceof ExceptionInInitializerError) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length9 = stackTrace.length;
                    for (int n5 = 0; n5 < length9; n5++) {
                        final StackTraceElement stackTraceElement9 = stackTrace[n5];
                        if (stackTraceElement9 != null) {
                            final String className8 = stackTraceElement9.getClassName();
                            if (className8 != null && className8.startsWith("com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            final String fileName7 = stackTraceElement9.getFileName();
                            if (fileName7 != null && fileName7.startsWith(":com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // The message is read before the loop. Frames are scanned only when the message
            // contains the phrase, and the match also needs a JobParameters frame.
            if (paramThrowable instanceof SecurityException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final String message = paramThrowable.getMessage();
                    if (message != null && message.contains("Caller no longer running")) {
                        final int length10 = stackTrace.length;
                        for (int n6 = 0; n6 < length10; n6++) {
                            final StackTraceElement stackTraceElement10 = stackTrace[n6];
                            if (stackTraceElement10 != null) {
                                final String className9 = stackTraceElement10.getClassName();
                                if (className9 != null && className9.startsWith("android.app.job.JobParameters")) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Only the message decides here. stackTrace is filled but no frame is inspected, so a
            // non-null trace is the only other condition.
            if (paramThrowable instanceof RuntimeException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final String message = paramThrowable.getMessage();
                    if (message != null && message.contains("Canvas: trying to use a recycled bitmap")) {
                        if (instance != null) {
                            instance.getListeners();
                        }
                        return;
                    }
                }
            }
            // Same shape as the previous block with a different message fragment. Both use
            // contains, so the phrase may appear anywhere in the message.
            if (paramThrowable instanceof RuntimeException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final String message = paramThrowable.getMessage();
                    if (message != null && message.contains("Canvas: trying to draw too large")) {
                        if (instance != null) {
                            instance.getListeners();
                        }
                        return;
                    }
                }
            }
            // A Resources.NotFoundException is swallowed only when some frame's class starts with
            // the listed prefix.
            if (paramThrowable instanceof Resources.NotFoundException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length11 = stackTrace.length;
                    for (int n7 = 0; n7 < length11; n7++) {
                        final StackTraceElement stackTraceElement11 = stackTrace[n7];
                        if (stackTraceElement11 != null) {
                            final String className10 = stackTraceElement11.getClassName();
                            if (className10 != null && className10.startsWith("io.fabric.sdk")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                        }
                    }
                }
            }
            // There are three ways to match: an exact Process.setThreadPriority frame, a gms class
            // or file name during the scan, or, after the scan finds neither, one of two message
            // fragments. The message tests run even when stackTrace is null.
            if (paramThrowable instanceof SecurityException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length12 = stackTrace.length;
                    for (int n8 = 0; n8 < length12; n8++) {
                        final StackTraceElement stackTraceElement12 = stackTrace[n8];
                        if (stackTraceElement12 != null) {
                            final String className11 = stackTraceElement12.getClassName();
                            // Class and method must both match exactly. Other methods on Process
                            // fall through to the gms prefix test that follows.
                            if ("android.os.Process".equals(className11)
                                    && "setThreadPriority".equals(stackTraceElement12.getMethodName())) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            if (className11.startsWith("com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                            final String fileName8 = stackTraceElement12.getFileName();
                            if (fileName8 != null && fileName8.startsWith(":com.google.android.gms")) {
                                if (instance != null) {
                                    instance.getListeners();
                                }
                                return;
                            }
                        }
                    }
                }
                final String message2 = paramThrowable.getMessage();
                if (message2 != null && message2.contains("Invalid API Key for package")) {
                    if (instance != null) {
                        instance.getListeners();
                    }
                    return;
                }
                if (message2 != null && message2.contains("Unknown calling package name")) {
                    if (instance != null) {
                        instance.getListeners();
                    }
                    return;
                }
            }
            // An IllegalArgumentException is swallowed only when some frame's class starts with
            // the listed prefix.
            if (paramThrowable instanceof IllegalArgumentException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length13 = stackTrace.length;
                    for (int n9 = 0; n9 < length13; n9++) {
                        final StackTraceElement stackTraceElement13 = stackTrace[n9];
                        if (stackTraceElement13 != null
                                && stackTraceElement13.getClassName().startsWith("com.google.firebase.iid")) {
                            if (instance != null) {
                                instance.getListeners();
                            }
                            return;
                        }
                    }
                }
            }
            // The two TimeoutException blocks differ only in their prefix. Neither prefix starts
            // with the other, so each block catches only its own frames.
            if (paramThrowable instanceof TimeoutException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length14 = stackTrace.length;
                    for (int n10 = 0; n10 < length14; n10++) {
                        final StackTraceElement stackTraceElement14 = stackTrace[n10];
                        if (stackTraceElement14 != null
                                && stackTraceElement14.getClassName().startsWith("android.media.MediaCodec")) {
                            if (instance != null) {
                                instance.getListeners();
                            }
                            return;
                        }
                    }
                }
            }
            if (paramThrowable instanceof TimeoutException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length15 = stackTrace.length;
                    for (int n11 = 0; n11 < length15; n11++) {
                        final StackTraceElement stackTraceElement15 = stackTrace[n11];
                        if (stackTraceElement15 != null
                                && stackTraceElement15.getClassName().startsWith("android.media.MediaPlayer")) {
                            if (instance != null) {
                                instance.getListeners();
                            }
                            return;
                        }
                    }
                }
            }
            // For these four types, any frame from the listed prefix suppresses the crash on any
            // thread, the main thread included.
            if (paramThrowable instanceof NullPointerException || paramThrowable instanceof NumberFormatException
                    || paramThrowable instanceof ArrayIndexOutOfBoundsException
                    || paramThrowable instanceof OutOfMemoryError) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length16 = stackTrace.length;
                    for (int n12 = 0; n12 < length16; n12++) {
                        final StackTraceElement stackTraceElement16 = stackTrace[n12];
                        if (stackTraceElement16 != null && stackTraceElement16.getClassName().startsWith("com.facebook")) {
                            if (instance != null) {
                                instance.getListeners();
                            }
                            return;
                        }
                    }
                }
            }
            // Class and method must both match exactly. A FastScroller frame in any other method
            // does not qualify.
            if (paramThrowable instanceof NullPointerException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length17 = stackTrace.length;
                    for (int n13 = 0; n13 < length17; n13++) {
                        final StackTraceElement stackTraceElement17 = stackTrace[n13];
                        if (stackTraceElement17 != null
                                && "android.widget.FastScroller".equals(stackTraceElement17.getClassName())
                                && "getThumbPositionForListPosition".equals(stackTraceElement17.getMethodName())) {
                            if (instance != null) {
                                instance.getListeners();
                            }
                            return;
                        }
                    }
                }
            }
            // Matched on the fully qualified class name string rather than with instanceof, so no
            // compile-time reference to that type is needed. Two messages are accepted: one
            // starting with a prefix that ends in a space, or one containing the longer phrase
            // anywhere.
            if (paramThrowable.getClass().getName().equals("android.app.RemoteServiceException")) {
                final String message3 = paramThrowable.getMessage();
                if (message3 != null) {
                    if (message3.startsWith("Bad notification ")) {
                        if (instance != null) {
                            instance.getListeners();
                        }
                        return;
                    }
                    if (message3.contains("startForegroundService() did not then call Service.startForeground")) {
                        if (instance != null) {
                            instance.getListeners();
                        }
                        return;
                    }
                }
            }
            // Any Toast or ActivityThread frame suppresses a BadTokenException.
            if (paramThrowable instanceof WindowManager.BadTokenException) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length18 = stackTrace.length;
                    for (int n14 = 0; n14 < length18; n14++) {
                        final StackTraceElement stackTraceElement18 = stackTrace[n14];
                        if (stackTraceElement18 != null) {
                            final String className12 = stackTraceElement18.getClassName();
                            if (className12 != null) {
                                if (className12.startsWith("android.widget.Toast")) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                                if (className12.startsWith("android.app.ActivityThread")) {
                                    if (instance != null) {
                                        instance.getListeners();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Only a Thread.nativeCreate frame qualifies, matched exactly on both class and
            // method.
            if (paramThrowable instanceof InternalError) {
                if (stackTrace == null) {
                    stackTrace = cause.getStackTrace();
                }
                if (stackTrace != null) {
                    final int length19 = stackTrace.length;
                    for (int n15 = 0; n15 < length19; n15++) {
                        final StackTraceElement stackTraceElement19 = stackTrace[n15];
                        if (stackTraceElement19 != null && "java.lang.Thread".equals(stackTraceElement19.getClassName())
                                && "nativeCreate".equals(stackTraceElement19.getMethodName())) {
                            if (instance != null) {
                                instance.getListeners();
                            }
                            return;
                        }
                    }
                }
            }
            // Path for crashes that matched no check. With no previous handler stored, the method
            // ends with no logging and no forwarding. Otherwise logging needs an instance, but
            // forwarding does not.
            if (CrashHandlerInstaller.previousHandler != null) {
                if (instance != null) {
                    String name2;
                    // These fallbacks keep the label non-null: a null thread gives "null" and a
                    // null name gives "none". Example: a thread named "worker-1" gives the label
                    // "crash, thread=worker-1".
                    if (paramThread == null) {
                        name2 = "null";
                    } else {
                        name2 = paramThread.getName();
                    }
                    String s = name2 == null ? "none" : name2;
                    // The report is made before getListeners() and before forwarding, so it is
                    // issued before control leaves this handler.
                    ErrorLogger.reportThrowable(BaseApplication.getInstance(), "crash, thread=" + s, paramThrowable);
                    instance.getListeners();
                }
                // Forwards the original outer throwable, not the unwrapped cause, together with
                // the original thread.
                CrashHandlerInstaller.previousHandler.uncaughtException(paramThread, paramThrowable);
            }
        }
    }
}
