/*
 * Provides static validation predicates that never throw. Each returns true when the value passes
 * and, on failure, logs a warning naming the field and value and returns false, so callers can
 * chain checks with &&. The senses differ: checkIsNull passes only on null, checkNegative only
 * below zero, checkPositive also on zero, and checkNot unless the value equals the forbidden one.
 */
package com.lannebex.vdc;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

class Contract
{
    private static final String TAG = Contract.class.getSimpleName();

    public static boolean checkInRange(String what, long value, long min, long max)
    {
        // Both bounds are inclusive: with min 1 and max 10, 10 passes and 11 fails.
        if (value < min || max < value)
        {
            Log.w(TAG, "validation fail: " + what + "=" + value + " not in range " + min + ":" + max);
            return false;
        }
        return true;
    }

    public static boolean checkIsNull(String what, Object object)
    {
        if (object != null)
        {
            Log.w(TAG, "validation fail: " + what + "=" + object + " not null");
            return false;
        }
        return true;
    }

    public static boolean checkNegative(String what, long value)
    {
        if (value >= 0)
        {
            Log.w(TAG, "validation fail: " + what + "=" + value + " not negative");
            return false;
        }
        return true;
    }

    public static boolean checkNot(String what, long value, long forbidden)
    {
        if (value == forbidden)
        {
            Log.w(TAG, "validation fail: " + what + "=" + value + " is " + forbidden);
            return false;
        }
        return true;
    }

    public static boolean checkNotEmpty(String what, String string)
    {
        if (TextUtils.isEmpty(string))
        {
            Log.w(TAG, "validation fail: " + what + "=" + string + " is empty");
            return false;
        }
        return true;
    }

    public static boolean checkNotNull(String what, Object object)
    {
        if (object == null)
        {
            Log.w(TAG, "validation fail: " + what + " is null");
            return false;
        }
        return true;
    }

    public static boolean checkPositive(String what, long value)
    {
        // Zero passes because only values below zero are rejected.
        if (value < 0)
        {
            Log.w(TAG, "validation fail: " + what + "=" + value + " not positive");
            return false;
        }
        return true;
    }

    public static boolean checkUIntApplicable(String what, long value)
    {
        // Accepts -1 through 4294967294 inclusive, so 4294967295 (0xFFFFFFFF) is rejected.
        if (value < (long)-1 || (long)0xFFFFFFFEL < value)
        {
            Log.w(TAG, "validation fail: " + what + "=" + value + " can't be converted to unsigned integer");
            return false;
        }
        return true;
    }

    public static boolean genericAttributesKeysValidated(Map<Monitor.GenericAttributeKey, String> genericAttributes)
    {
        // A null or empty map passes; otherwise every key must match some GenericAttributeKey
        // constant by its string form or by getValue().
        if (genericAttributes != null)
        {
            for (Map.Entry<Monitor.GenericAttributeKey, String> entry : genericAttributes.entrySet())
            {
                boolean genericAttrKeyValud = false;

                for (Monitor.GenericAttributeKey key : Monitor.GenericAttributeKey.values())
                {
                    try
                    {
                        // A null key makes getValue() throw; the empty catch swallows that, so the
                        // key matches nothing and validation fails.
                        if (String.valueOf(key).equals(String.valueOf(entry.getKey())) || (entry.getKey().getValue() == key.getValue()))
                        {
                            genericAttrKeyValud = true;
                            break;
                        }
                    }
                    catch (Exception err) {}
                }

                if (!genericAttrKeyValud)
                {
                    Log.w(TAG, "validation fail: genericAttributes key(s) not valid");
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean playbackResolutionValidated(long width, long height)
    {
        // Uses the same range as checkUIntApplicable but logs nothing; -1 passes for either
        // dimension.
        boolean          widthValidated = width >= (long)-1 && width <= (long)0xFFFFFFFEL;
        boolean         heightValidated = height >= (long)-1 && height <= (long)0xFFFFFFFEL;

        return (widthValidated && heightValidated);
    }

    public Contract() {}
}
