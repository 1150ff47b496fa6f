package app.request;

/**
 * The response part of a CDN spec of cdn.CdnProviders; each spec gives its own, and nothing calls
 * a member of it.
 */
public abstract class RequestBody {
}
