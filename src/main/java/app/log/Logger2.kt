/*
 * Filters messages against one global threshold and hands each passing one to every registered
 * LogSink, the first being a LogcatPrinter. Every logging method ends in emit, which checks the
 * threshold, finds the first stack frame outside Logger2 and prefixes the message with the time
 * and that caller's class, method and line. Variants taking format arguments check the level
 * before String.format, and logLowest emits just one of several level-tagged messages.
 */
package app.log

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale

private typealias InternalLogLevel = LogLevel

/**
 * Internal logger.
 *
 * Features:
 *  - Filters logs with the global log level [minLevel]
 *  - Prints through the registered [LogSink]s
 *  - Prefixes each message with the time and the calling class, method and line
 */
object Logger2 {
    /**
     * Sinks in registration order; emit writes to each in turn, so a sink added here receives
     * every later message.
     */
    val printers: MutableCollection<LogSink> = ArrayList()

    val defaultTag = LogCategory.DEFAULT

    init {
        printers.add(LogcatPrinter())
    }

    /**
     * A level passes when its order is at least the threshold's: with the default WARN only WARN
     * and ERROR pass, and a NONE threshold passes nothing but NONE itself.
     */
    fun isLoggable(level: LogLevel): Boolean = level.order>=minLevel.order

    private val loggerClassNames = setOf(Logger2::class.java.name)

    /**
     * Formats the wall-clock time shown in each prefix, e.g. 14:03:07.250.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    @JvmStatic
    fun debugTagged(tag: String, msg: String?) = emit(tag, LogLevel.DEBUG,  msg)

    /**
     * Checks the threshold itself, so callers that pre-check do it only to avoid formatting work;
     * a null msg becomes an empty string after the prefix.
     */
    fun emit(tag: String, level: LogLevel, msg: String?) {
        if (!this.isLoggable(level)) return

        // The prefix, time included, is rebuilt for each sink, so two sinks may show slightly
        // different times for one message.
        for (printer in printers) {
            var stackTraceString: String? = null

            val messageString = msg ?: ""

            val resultMsg = buildString {
                // Find the caller's frame: the first frame after the logger's own frames
                var foundLogger2TraceElement = false
                // Example: for frames Thread.getStackTrace, Logger2.emit, Logger2.debugTagged,
                // MainActivity.onCreate, the flag turns on at emit and MainActivity.onCreate is
                // the first later frame outside Logger2; frames before the first Logger2 frame
                // never match.
                val stackTrace = Thread.currentThread().stackTrace
                val trace = stackTrace.find {
                    if (it.className.equals(Logger2::class.java.name, ignoreCase = true)) {
                        foundLogger2TraceElement = true
                    }
                    val clsTrace = it.className
                    // startsWith also rules out nested and lambda classes named Logger2$..., which
                    // would otherwise be taken as the caller.
                    if (foundLogger2TraceElement
                        && !clsTrace.startsWith(Logger2::class.java.name)
                        && !loggerClassNames.contains(clsTrace)
                    ) {
                        return@find true
                    }
                    return@find false
                }
                // The simple class name is the text after the last dot, so app.ui.MainActivity
                // gives "[14:03:07.250 MainActivity:onCreate():42]"; with no caller frame the
                // prefix is empty and the line starts with a space.
                trace?.let {
                    val className = it.className.split(".")
                    val methodName: String? = it.methodName
                    val lineNumber: Int = it.lineNumber
                    stackTraceString = "[${timeFormat.format(System.currentTimeMillis())} ${
                        className.last()
                    }:$methodName():$lineNumber]"
                }

                append(stackTraceString ?: "")
                append(" ")
                append(messageString)
            }
            printer.print(level, tag, resultMsg)
        }
    }

    /**
     * Global threshold shared by every call and by the level alias; WARN until changed.
     */
    var minLevel = LogLevel.WARN

    @JvmStatic
    fun verbose(
        format: String,
        vararg args: Any?,
    ) {
        // Checking before String.format skips formatting for filtered messages, though emit checks
        // again; with no args the text is logged as given, so a literal % is kept.
        val level = LogLevel.VERBOSE
        if (!isLoggable(level)) return
        emit(
            defaultTag.tag,
            level,
            if (args.isNotEmpty()) String.format(format, *args) else format
        )
    }

    @JvmStatic
    fun debug(msg: String?) {
        debugFor(defaultTag, msg)
    }

    @JvmStatic
    fun debugThrowable(e: Throwable?) {
        debugTagged(defaultTag.tag, stackTraceString(e))
    }

    @JvmStatic
    fun debugFor(tag: LogCategory, msg: String?) {
        debugTagged(tag.tag, msg)
    }

    @JvmStatic
    fun info(msg: String?, vararg args: Any?,
    ) {
        val level = LogLevel.INFO
        if (!isLoggable(level)) return
        // A null msg skips formatting and reaches emit as null, which prints as an empty message
        // after the prefix.
        emit(
            defaultTag.tag,
            level,
            if (msg!=null && args.isNotEmpty()) String.format(msg, *args) else msg
        )
    }

    @JvmStatic
    fun infoFor(tag: LogCategory, msg: String?) {
        emit(tag.tag, LogLevel.INFO, msg)
    }

    @JvmStatic
    fun warn(msg: String?) {
        emit(defaultTag.tag, LogLevel.WARN, msg)
    }

    @JvmStatic
    fun warnFormat(format: String, vararg args: Any?) {
        val level = LogLevel.WARN
        if (!isLoggable(level)) return
        // Unlike verbose and info, this always formats, so even with no args the text must be a
        // valid format string.
        val msg = String.format(format, *args)
        emit(defaultTag.tag, level, msg)
    }

    @JvmStatic
    fun warnThrowable(e: Throwable?) {
        emit(defaultTag.tag, LogLevel.WARN, stackTraceString(e))
    }

    @JvmStatic
    fun error(msg: String?) {
        emit(defaultTag.tag, LogLevel.ERROR, msg)
    }

    @JvmStatic
    fun errorThrowable(e: Throwable?) {
        emit(defaultTag.tag, LogLevel.ERROR, stackTraceString(e))
    }

    @JvmStatic
    fun dev(
        format: String,
        vararg args: Any?,
    ) {
        devFor(defaultTag, format, *args)
    }

    fun devTagged(
        tag: String,
        format: String,
        vararg args: Any?,
    ) {
        val level = LogLevel.DEV
        if (!isLoggable(level)) return
        emit(
            tag,
            level,
            if (args.isNotEmpty()) String.format(format, *args) else format
        )
    }

    fun devFor(
        tag: LogCategory,
        format: String,
        vararg args: Any?,
    ) {
        devTagged(tag.tag, format, *args)
    }

    @JvmStatic
    fun devThrowableFor(
        tag: LogCategory,
        e: Throwable?,
    ) {
        devTagged(tag.tag, stackTraceString(e))
    }

    @JvmStatic
    fun internalFor(
        tag: LogCategory,
        msg: String,
    ) {
        val level = LogLevel.INTERNAL
        if (!isLoggable(level)) return
        emit(tag.tag, level, msg)
    }

    /**
     * A null throwable yields an empty string, so the throwable variants still emit a prefixed
     * line.
     */
    fun stackTraceString(e: Throwable?) = if (e == null) {
        ""
    } else {
        Log.getStackTraceString(e)
    }

    /**
     * Emits at most one entry: among the pairs whose level passes the threshold, the one with the
     * lowest order, and nothing if none pass.
     */
    fun logLowest(
        tag: LogCategory,
        vararg logs: Pair<InternalLogLevel, String?>,
    ) {
        val listToPrint: MutableList<Pair<InternalLogLevel, String?>> = mutableListOf()
        for (log in logs) {
            if (isLoggable(log.first as LogLevel)) {
                listToPrint.add(log)
            }
        }
        // Example: with minLevel DEBUG and pairs (VERBOSE, a), (INFO, b), (DEBUG, c), VERBOSE is
        // filtered out and c is emitted.
        var leastLevel = listToPrint.iterator()
            .takeIf { it.hasNext() }
            ?.let { iterator ->
                var lowest = iterator.next()
                var least = (lowest.first as LogLevel).order
                while (iterator.hasNext()) {
                    val next = iterator.next()

                    val nextOrder = (next.first as LogLevel).order
                    // Strict comparison keeps the earliest pair when two share a level.
                    if (least > nextOrder) {
                        lowest = next
                        least = nextOrder
                    }
                }
                lowest
            }

        leastLevel?.let { (level, msg) ->
            emit(tag.tag, level as LogLevel, msg)
        }
    }

    // The SDK's other call sites name the logger's categories and levels in these forms.
    val defaultCategory get() = defaultTag
    val category get() = defaultTag
    val tag get() = defaultTag
    val shared get() = defaultTag
    val logLevel get() = defaultTag
    val logTag get() = defaultTag
    val connectionTag get() = LogCategory.CONNECTION
    /**
     * Alias for minLevel; reading or writing it changes the one shared threshold.
     */
    var level: LogLevel
        get() = minLevel
        set(value) { minLevel = value }

    @JvmStatic
    fun debug(format: String, vararg args: Any?) = debugFor(defaultTag, if (args.isNotEmpty()) String.format(format, *args) else format)

    @JvmStatic
    fun debug(tag: LogCategory, msg: String?) = debugFor(tag, msg)

    @JvmStatic
    fun d(msg: String?) = debug(msg)

    @JvmStatic
    fun d(tag: LogCategory, msg: String?) = debugFor(tag, msg)

    @JvmStatic
    fun log(msg: String?) = debug(msg)

    @JvmStatic
    fun log(tag: LogCategory, msg: String?) = debugFor(tag, msg)

    fun logWithCategory(tag: LogCategory, msg: String?) = debugFor(tag, msg)

    fun debugWithTag(tag: LogCategory, msg: String?) = debugFor(tag, msg)

    fun logMessage(msg: String?) = debug(msg)

    fun logMessage(tag: LogCategory, msg: String?) = debugFor(tag, msg)

    @JvmStatic
    fun verbose(tag: LogCategory, msg: String?) {
        // Logs msg as given at VERBOSE with no formatting; the pre-check only skips the emit call.
        if (isLoggable(LogLevel.VERBOSE)) emit(tag.tag, LogLevel.VERBOSE, msg)
    }

    fun info(tag: LogCategory, msg: String?) = infoFor(tag, msg)

    fun logInfo(tag: LogCategory, msg: String?) = infoFor(tag, msg)

    fun dev(tag: LogCategory, msg: String) = devFor(tag, msg)

    fun devt(tag: LogCategory, msg: String) = devFor(tag, msg)

    fun dt(tag: LogCategory, msg: String) = devFor(tag, msg)

    fun e(tag: LogCategory, msg: String) = error(tag, msg)

    fun e(e: Throwable?) = errorThrowable(e)

    fun h(tag: LogCategory, msg: String) = devFor(tag, msg)

    fun c(msg: String) = devFor(defaultTag, msg)

    fun w(msg: String?) = warn(msg)

    fun warning(msg: String?) = warn(msg)

    fun logWarning(msg: String?) = warn(msg)

    fun warn(tag: LogCategory, msg: String?) = emit(tag.tag, LogLevel.WARN, msg)

    fun logException(e: Throwable?) = warnThrowable(e)

    fun logError(e: Throwable?) = errorThrowable(e)

    fun error(e: Throwable?) = errorThrowable(e)

    fun error(tag: LogCategory, e: Throwable?) = emit(tag.tag, LogLevel.ERROR, stackTraceString(e))

    fun error(tag: LogCategory, msg: String?) = emit(tag.tag, LogLevel.ERROR, msg)

    fun stackTrace(e: Throwable?) = stackTraceString(e)

    fun describe(e: Throwable?) = stackTraceString(e)

    fun logWithLevels(tag: LogCategory, vararg logs: Pair<LogLevel, String?>) = logLowest(tag, *logs)
}
