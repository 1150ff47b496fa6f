/*
 * Static logging front end for the agent: each level method (d, v, i, w, e) either queues the
 * entry on the shared DRMLogManager, when a callback has been installed, or filters by the stored
 * level and writes to Android's Log under an "INSIDE/" tag prefix. setDRMLogCallback and
 * shutdownAndReleaseDRMLogManager own that manager and switch native logging on and off through
 * DRMAgentNativeBridge, so native events reach storeNativeLogEvent while a manager exists. When a
 * manager is present, mLogLevel is not consulted and messages are queued at any level. In the Log
 * branch, format errors go to logFormatError and other failures of the platform call fall back to
 * standard output.
 */
package com.obmelia.drmagent.internal.logging;

import android.util.Log;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMLogCallback;
import com.obmelia.drmagent.DRMLogLevel;
import com.obmelia.drmagent.internal.DRMAgentNativeBridge;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.IllegalFormatException;
import java.util.MissingFormatArgumentException;

public class DRMAgentLogger {

    private static final String TAG = "DRMAgentLogger";

    /**
     * Holds an ordinal of DRMLogLevel, not the enum itself, and the level checks compare ordinals
     * with ==, != and >=. Starting at DETAIL means d and v output is on until setLogLevel changes
     * it.
     */
    private static int mLogLevel = DRMLogLevel.DETAIL.ordinal();

    /**
     * When true, v tags gain the caller's method name and line number via getLogTagWithMethod; no
     * other level reads this flag.
     */
    private static boolean mLogClassMethodNames = false;

    /**
     * Non-null only from a setDRMLogCallback call with a non-null callback until the next
     * shutdown. While set, it takes priority over the level filter in every logging method.
     */
    private static DRMLogManager mDRMLogManager;

    /**
     * The manager drops null or empty messages itself, so an empty message still reaches Log but
     * never a callback. The manager also gets the raw tag, without the "INSIDE/" prefix.
     */
    public static void d(String tag, String message) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.DETAIL, tag, message);
        } else if (mLogLevel == DRMLogLevel.DETAIL.ordinal()) {
            try {
                Log.d(getTag(tag), message);
            } catch (IllegalFormatException ife) {
                logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[DEBUG][%s] %s", tag, message));
            }
        }
    }

    /**
     * The message is formatted in both branches. In the manager branch a bad format string throws
     * straight to the caller, while in the Log branch it is caught and handed to logFormatError.
     * For example, d("Net", "%d bytes", 5) logs "5 bytes" under "INSIDE/Net".
     */
    public static void d(String tag, String format, Object... args) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.DETAIL, tag, String.format(format, args));
        } else if (mLogLevel == DRMLogLevel.DETAIL.ordinal()) {
            try {
                Log.d(getTag(tag), String.format(format, args));
            } catch (IllegalFormatException ife) {
                logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[DEBUG][%s] %s", tag, String.format(format, args)));
            }
        }
    }

    public static void d(String tag, String message, final Throwable throwable) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.DETAIL, tag, message);
        } else if (mLogLevel == DRMLogLevel.DETAIL.ordinal()) {
            try {
                Log.d(getTag(tag), message);
            } catch (IllegalFormatException ife) {
                logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[DEBUG][%s] %s", tag, message));
            }
        }
    }

    /**
     * Errors pass the filter at every level except NONE.
     */
    public static void e(String tag, String message) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.ERROR, tag, message);
        } else if (mLogLevel != DRMLogLevel.NONE.ordinal()) {
            try {
                Log.e(getTag(tag), message);
            } catch (IllegalFormatException ife) {
                logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[ERROR][%s] %s", tag, message));
            }
        }
    }

    /**
     * Log.e receives the throwable and appends its stack trace. The stdout fallback prints the
     * trace separately, and a manager receives only the message.
     */
    public static void e(String tag, String message, final Throwable throwable) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.ERROR, tag, message);
        } else if (mLogLevel != DRMLogLevel.NONE.ordinal()) {
            try {
                Log.e(getTag(tag), message, throwable);
            } catch (IllegalFormatException ife) {
                logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[ERROR][%s] %s", tag, message));
                throwable.printStackTrace();
            }
        }
    }

    private static String getLogTagWithMethod(String tag) {
        String retVal = tag;
        // Append the calling method name and line number to the log tag
        if (mLogClassMethodNames) {
            Throwable throwable = new Throwable();
            StackTraceElement[] ste = throwable.fillInStackTrace().getStackTrace();

            // ste[0] is this method, ste[1] the logging method,
            // ste[2] the code that called the logging method

            retVal += (":" + ste[2].getMethodName() + ":" + ste[2].getLineNumber());
        }

        return retVal;
    }

    /**
     * These checks mirror the filters the logging methods use when no manager is set, so callers
     * can skip building costly messages. The V and D checks share the DETAIL-only rule.
     */
    public static boolean isLoggableD() {
        return mLogLevel == DRMLogLevel.DETAIL.ordinal();
    }

    public static boolean isLoggableE() {
        return mLogLevel != DRMLogLevel.NONE.ordinal();
    }

    public static boolean isLoggableI() {
        return mLogLevel >= DRMLogLevel.INFO.ordinal();
    }

    public static boolean isLoggableV() {
        return mLogLevel == DRMLogLevel.DETAIL.ordinal();
    }

    public static boolean isLoggableW() {
        return mLogLevel >= DRMLogLevel.WARNING.ordinal();
    }

    /**
     * Because it rethrows from inside the logging call, a missing argument surfaces to whoever
     * called d, i, v or w as a DRMAgentException carrying DRMError.INVALID_STATE.
     */
    private static void logFormatError(String tag, Exception e) {
        if (e instanceof MissingFormatArgumentException) {
            // Missing format arguments are rethrown; other format errors are ignored
            throw new DRMAgentException("Missing format argument exception: " + e.getMessage(), DRMError.INVALID_STATE, e);
        } else {
            getTag(tag);
            e.getMessage();
        }
    }

    public static void logStackTrace(final String tag, final String message) {
        final NullPointerException throwable = new NullPointerException();
        throwable.fillInStackTrace();

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);

        throwable.printStackTrace(ps);

        ps.flush();

        final String partialInfo = new String(baos.toByteArray());

        getTag(tag);
    }

    /**
     * Unlike d, this method prefixes the tag and may extend it with the caller's method and line
     * before it reaches either the manager or Log.
     */
    public static void v(String tag, String message) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.DETAIL, getLogTagWithMethod(getTag(tag)), message);
        } else if (mLogLevel == DRMLogLevel.DETAIL.ordinal()) {
            try {
                Log.v(getLogTagWithMethod(getTag(tag)), message);
            } catch (IllegalFormatException ife) {
                 logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[VERBOSE][%s] %s", tag, message));
            }
        }
    }

    public static void v(String tag, String format, Object... args) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.DETAIL, getLogTagWithMethod(getTag(tag)), String.format(format, args));
        } else if (mLogLevel == DRMLogLevel.DETAIL.ordinal()) {
            try {
                Log.v(getLogTagWithMethod(getTag(tag)), String.format(format, args));
            } catch (IllegalFormatException ife) {
                logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[VERBOSE][%s] %s", tag, String.format(format, args)));
            }
        }
    }

    /**
     * Passes when the stored ordinal is at or above INFO's.
     */
    public static void i(String tag, String message) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.INFO, tag, message);
        } else if (mLogLevel >= DRMLogLevel.INFO.ordinal()) {
            try {
                Log.i(getTag(tag), message);
            } catch (IllegalFormatException ife) {
                logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[INFO][%s] %s", tag, message));
            }
        }
    }

    public static void i(String tag, String format, Object... args) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.INFO, tag, String.format(format, args));
        } else if (mLogLevel >= DRMLogLevel.INFO.ordinal()) {
            try {
                Log.i(getTag(tag), String.format(format, args));
            } catch (IllegalFormatException ife) {
                logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[INFO][%s] %s", tag, String.format(format, args)));
            }
        }
    }

    /**
     * Warnings exist only in a formatted variant, so a plain message containing a percent sign is
     * still parsed as a format string.
     */
    public static void w(String tag, String format, Object... args) {
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.WARNING, tag, String.format(format, args));
        } else if (mLogLevel >= DRMLogLevel.WARNING.ordinal()) {
            try {
                Log.w(getTag(tag), String.format(format, args));
            } catch (IllegalFormatException ife) {
                logFormatError(tag, ife);
            } catch (Exception e) {
                System.out.println(String.format("[WARN][%s] %s", tag, String.format(format, args)));
                // Here the exception from the platform call is printed, which the other fallbacks
                // do not do.
                e.printStackTrace();
            }
        }
    }

    /**
     * Any previous manager is stopped first, so its queue is flushed to the old callback before
     * the new worker starts. A null callback leaves logging on the Log path with native logging
     * off.
     */
    public static void setDRMLogCallback(DRMLogCallback drmLogCallback) {
        shutdownAndReleaseDRMLogManager();

        if (drmLogCallback != null) {
            mDRMLogManager = new DRMLogManager(drmLogCallback);
            mDRMLogManager.start();

            // Setup native to log into our logger
            DRMAgentNativeBridge.enableNativeLogging(true);
        }
    }

    public static void setLogClassMethodNames(boolean logClassMethodNames) {
        mLogClassMethodNames = logClassMethodNames;
    }

    public static void setLogLevel(DRMLogLevel level) {
        // Only the ordinal is kept, and a null level throws NullPointerException here.
        mLogLevel = level.ordinal();
    }

    /**
     * The manager's stop blocks the caller, polling every 100 ms, until the worker has emptied the
     * queue or died. This call can therefore take as long as the callback needs to process pending
     * entries.
     */
    public static void shutdownAndReleaseDRMLogManager() {
        // Disable natives from logging into our logger - before shutting down the instance
        DRMAgentNativeBridge.enableNativeLogging(false);

        if (mDRMLogManager != null) {
            mDRMLogManager.stop();
            mDRMLogManager = null;
        }
    }

    /**
     * Prefix for every tag sent to Log; for example, "Net" becomes "INSIDE/Net".
     */
    private static String getTag(String tag) {
        return "INSIDE/" + tag;
    }

    /**
     * Entry point for native code, where level indexes DRMLogLevel.values() by ordinal. For
     * example, 0 maps to the first constant, and an out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void storeNativeLogEvent(int level, String tag, String message) {
        // Without a manager the native event is dropped rather than written to Log.
        if (mDRMLogManager != null) {
            mDRMLogManager.log(DRMLogLevel.values()[level], tag, message);
        }
    }
}
