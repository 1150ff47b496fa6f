/*
 * Holds one header rule as three immutable values.
 */
package app.request;

/**
 * A response header that a CDN spec of cdn.CdnProviders reads: the element it gives (1 to 5, as
 * the specs number them), the header's name (null: any header) and the pattern that captures it.
 */
public class RequestHeader {
    public final int element;
    public final String headerName;
    public final String regexPattern;

    /**
     * Stores the values as given. The constructor checks neither the element's range nor whether
     * the pattern compiles.
     */
    public RequestHeader(int element, String headerName, String regexPattern) {
        this.element = element;
        this.headerName = headerName;
        this.regexPattern = regexPattern;
    }
}
