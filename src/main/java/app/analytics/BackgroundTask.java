/*
 * Runnable whose behaviour is fixed by the constructor used: mode 0 logs, asks the Roller to roll
 * over and calls onRollOverFailed when rollOver returns false, turning any exception into an error
 * log; mode 1 resumes the ResultHandler with Unit on the given coroutine context.
 */
package app.analytics;

import android.content.Context;

import c5.LogUtils;

import kotlin.Unit;

import w6.CoroutineContext2;
import w6.ResultHandler;

/**
 * A background task either rolls over a system (mode 0) or resumes a handler with Unit (mode 1).
 */
public class BackgroundTask implements Runnable
{
    public final int mode;

    /**
     * Both fields are typed Object so the two constructors can share them; run casts them back
     * according to mode.
     */
    public final Object context;

    public final Object roller;

    public BackgroundTask(Context c, Roller r)
    {
        super();
        this.mode = 0;
        this.context = c;
        this.roller = r;
    }

    @Override
    public void run()
    {
        switch(this.mode)
        {
            case 0:
                try
                {
                    LogUtils.logControlled((Context)this.context, "Performing time based file roll over.");

                    if(!((Roller)this.roller).rollOver())
                    {
                        ((Roller)this.roller).onRollOverFailed();
                    }
                }
                catch(Exception e)
                {
                    LogUtils.logControlledError((Context)this.context, "Failed to roll over file");
                }
                return;
            // Any mode other than 0 lands here, and only the second constructor sets one.
            default:
                ((ResultHandler)this.roller).resume((CoroutineContext2)this.context, Unit.INSTANCE);
                return;
        }
    }

    public BackgroundTask(CoroutineContext2 c, ResultHandler r)
    {
        super();
        this.mode = 1;
        this.context = c;
        this.roller = r;
    }
}
