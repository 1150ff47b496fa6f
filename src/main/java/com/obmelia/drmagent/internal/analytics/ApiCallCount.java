/*
 * Pairs an ApiMethod with a call count in two public mutable fields.
 */
package com.obmelia.drmagent.internal.analytics;

public final class ApiCallCount {
    public ApiMethod method;
    public int count;

    public ApiCallCount(ApiMethod method, int count) {
        this.method = method;
        this.count = count;
    }
}
