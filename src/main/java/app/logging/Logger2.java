/*
 * Sends error and warning messages to android.util.Log through reflection on a Dalvik VM and to
 * standard output otherwise. The static block looks up the Log methods once; logError and
 * logWarning pass the matching Method to invokeLog, which calls it statically with tag, message
 * and, when given, the throwable. If the Method is null or the call fails, invokeLog prints a
 * timestamped line through printLog, plus a second line with the stack trace when a throwable is
 * present.
 */
package app.logging;

import android.util.Log;

import d8.Constants;
import d8.DateFormatter;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

public class Logger2{

    public static final Method errorMethod;
    public static final Method errorThrowableMethod;
    public static final Method infoMethod;
    public static final Method warnMethod;
    public static final Method warnThrowableMethod;

    public Logger2(){}

    static{
        Method warnThrowable = null;
        Method error = null;
        Method errorThrowable = null;
        Method warn = null;
        Method info = null;

        // Only a VM reporting the name Dalvik gets lookups; on any other VM every Method stays
        // null, so each message goes to System.out.
        if(System.getProperty("java.vm.name").equals("Dalvik"))
        {
            // Methods looked up before a failure are kept
            try{
                Log.class.getMethod("v", new Class[]{
                    java.lang.String.class, java.lang.String.class
                });
                Log.class.getMethod("d", new Class[]{
                    java.lang.String.class, java.lang.String.class
                });
                info = Log.class.getMethod("i", new Class[]{
                    java.lang.String.class, java.lang.String.class
                });
                warn = Log.class.getMethod("w", new Class[]{
                    java.lang.String.class, java.lang.String.class
                });
                warnThrowable = Log.class.getMethod("w", new Class[]{
                    java.lang.String.class, java.lang.String.class, java.lang.Throwable.class
                });
                error = Log.class.getMethod("e", new Class[]{
                    java.lang.String.class, java.lang.String.class
                });
                errorThrowable = Log.class.getMethod("e", new Class[]{
                    java.lang.String.class, java.lang.String.class, java.lang.Throwable.class
                });

            }catch(NoSuchMethodException nosuchmethodexception)
            {
                nosuchmethodexception.printStackTrace();

            }catch(SecurityException securityexception)
            {
                securityexception.printStackTrace();
            }
        }else{
            info = null;
            error = null;
            errorThrowable = null;
            warn = null;
            warnThrowable = null;
        }
        // The lookups go through locals because a static final can be assigned only once, which
        // these lines do after the try/catch has settled every value.
        infoMethod = info;
        errorMethod = error;
        errorThrowableMethod = errorThrowable;
        warnMethod = warn;
        warnThrowableMethod = warnThrowable;
    }

    /**
     * Tag and message go to Log.e; the level letter E is used only by the stdout fallback.
     */
    public static void logError(String s, String s1)
    {
        invokeLog(errorMethod, "E", s, s1, null);
    }

    public static void logError(String s, String s1, Throwable throwable)
    {
        invokeLog(errorThrowableMethod, "E", s, s1, throwable);
    }

    public static void logWarning(String s, String s1)
    {
        invokeLog(warnMethod, "W", s, s1, null);
    }

    public static void logWarning(String s, String s1, Throwable throwable)
    {
        invokeLog(warnThrowableMethod, "W", s, s1, throwable);
    }

    /**
     * Here s is the level letter, s1 the tag and s2 the message; the Log method itself receives
     * only tag, message and throwable.
     */
    public static void invokeLog(Method method, String s, String s1, String s2, Throwable throwable)
    {
        if(method != null)
        {
            try
            {
                // The argument count must match the Method: a throwable overload called with a
                // null throwable invokes a three-parameter method with two arguments, which throws
                // IllegalArgumentException and falls through to stdout.
                if(throwable != null){
                    Object args[] = new Object[3];
                    args[0] = s1;
                    args[1] = s2;
                    args[2] = throwable;
                    method.invoke(null, args);
                } else{
                    Object args[] = new Object[2];
                    args[0] = s1;
                    args[1] = s2;
                    method.invoke(null, args);
                }
                // Returning skips the fallback, which is reached only when there is no Method or
                // the invocation failed.
                return;

            }catch(IllegalAccessException e){
                e.printStackTrace();
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }catch(InvocationTargetException e){
                e.printStackTrace();
            }
        }
        // Fall back to standard output
        printLog(s, s1, s2);
        // The stack trace is printed as a second line with the same level and tag.
        if(throwable != null)
        {
            StringWriter stringwriter = new StringWriter();
            PrintWriter printwriter = new PrintWriter(stringwriter);
            throwable.printStackTrace(printwriter);
            printLog(s, s1, stringwriter.toString());
        }
    }

    /**
     * Prints one line made of level, timestamp in yyyy/MM/dd HH:mm:ss.SS, tag and message,
     * separated by spaces.
     */
    public static void printLog(String s, String s1, String s2)
    {
        PrintStream printstream = System.out;
        Object args[] = new Object[4];
        args[0] = s;
        Calendar calendar = Calendar.getInstance();
        int i = Constants.DEFAULT_STYLE;
        DateFormatter dateFormatter = DateFormatter.getInstance("yyyy/MM/dd HH:mm:ss.SS", null, null);
        StringBuffer stringbuffer = new StringBuffer(dateFormatter.maxLengthEstimate);
        dateFormatter.format(calendar, stringbuffer);
        args[1] = stringbuffer.toString();
        args[2] = s1;
        args[3] = s2;
        // The Object[] fills the four %s slots in order as the varargs array.
        printstream.println(String.format("%s %s %s %s", args));
    }
}
