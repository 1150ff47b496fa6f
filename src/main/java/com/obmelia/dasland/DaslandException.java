/*
 * Checked exception with a message; ServicesUnavailableException in SafetyNetChecker extends it.
 */
package com.obmelia.dasland;

public class DaslandException extends Exception {

    public DaslandException(String message) {
        super(message);
    }
}
