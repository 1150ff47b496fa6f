package com.obmelia.drmagent;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines a configuration for a DRM Agent.
 */
public class DRMAgentConfiguration
{
	/**
	 * Default HTTP Connection Timeout.
	 */
	public static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 15;

	/**
	 * Default HTTP Data Timeout.
	 */
	public static final int DEFAULT_HTTP_CONNECTION_DATA_TIMEOUT = 15;

	/**
	 * Every field left null or at its default here takes part in equals() and hashCode(), except
	 * _relativeCachePath, which neither compares nor hashes.
	 */
	private HTTPConnectionHelper _httpConnectionHelper;
	private String _userAgent;
	/**
	 * Both timeouts start at 15; the unit is not stated in this class, and setters accept any int,
	 * including zero or negative values, without checking.
	 */
	private int _httpConnectionTimeout = DEFAULT_HTTP_CONNECTION_TIMEOUT;
	private int _httpConnectionDataTimeout = DEFAULT_HTTP_CONNECTION_DATA_TIMEOUT;
	private boolean _httpsTrustAllSSLCertificates = false;
	/**
	 * Matches the "Default is 3 seconds" documented on setNumSecondsToIgnoreSameError; change both
	 * together.
	 */
	private int _numSecondsToIgnoreSameError = 3;
	private boolean _ignoreMimetypeValidationErrors = true;
	private String _contentCachePath;
	private String _joinDomainFriendlyName;
	/**
	 * Stays null until getDeviceProperties() or setDeviceProperties() is called, so equals() and
	 * hashCode() treat a never-touched map differently from an empty one.
	 */
	private Map<String, Object> _deviceProperties;
	private boolean _offlineMode = false;
	private boolean _acceptUnsupportedByteRangeServers = false;
	/**
	 * Not part of equals(), hashCode() or toString(): two configurations differing only in this
	 * path compare equal.
	 */
	private String _relativeCachePath;


	public DRMAgentConfiguration()
	{
	}

	/**
	 * Checks if the given object is equal to this one.
	 *
	 * @param o the object to check against
	 *
	 * @return <code>true</code> if the given object is equal to this one, <code>false</code> otherwise
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (!(o instanceof DRMAgentConfiguration)) { return false; }

		final DRMAgentConfiguration that = (DRMAgentConfiguration) o;

		if (_httpConnectionDataTimeout != that._httpConnectionDataTimeout) { return false; }
		if (_httpConnectionTimeout != that._httpConnectionTimeout) { return false; }
		if (_httpsTrustAllSSLCertificates != that._httpsTrustAllSSLCertificates) { return false; }
		if (_ignoreMimetypeValidationErrors != that._ignoreMimetypeValidationErrors) { return false; }
		if (_numSecondsToIgnoreSameError != that._numSecondsToIgnoreSameError) { return false; }
		if (_offlineMode != that._offlineMode) { return false; }
		// Null-safe comparison: two null paths count as equal, a null and a non-null path do not.
		if (_contentCachePath != null ? !_contentCachePath.equals(that._contentCachePath)
				: that._contentCachePath != null) { return false; }
		if (_deviceProperties != null ? !_deviceProperties.equals(that._deviceProperties)
				: that._deviceProperties != null) { return false; }
		// Compares the helper with its own equals(), which for a class without an override means
		// identity.
		if (_httpConnectionHelper != null ? !_httpConnectionHelper.equals(that._httpConnectionHelper)
				: that._httpConnectionHelper != null) { return false; }
		if (_joinDomainFriendlyName != null ? !_joinDomainFriendlyName.equals(that._joinDomainFriendlyName)
				: that._joinDomainFriendlyName != null) { return false; }
		if (_userAgent != null ? !_userAgent.equals(that._userAgent)
				: that._userAgent != null) { return false; }
		// Compared last, but it must stay in step with the same field in hashCode() so equal
		// objects hash alike.
		if (_acceptUnsupportedByteRangeServers != that._acceptUnsupportedByteRangeServers) { return false; }

		return true;
	}

	/**
	 * @return the path to the physical cache directory.
	 *
	 * Use {@link #getContentRelativeCachePath()} instead.
	 */
	@Deprecated
	public String getContentCachePath()
	{
		return _contentCachePath;
	}

	/**
	 * @return the path relative to the application's cache directory; <code>null</code> if using {@link #getContentCachePath()} instead
	 */
	public String getContentRelativeCachePath()
	{
		return _relativeCachePath;
	}

	/**
	 * @return the deviceProperties, created empty on first access
	 */
	public Map<String, Object> getDeviceProperties()
	{
		// Lazy creation means a read can change the object's state: after this call
		// _deviceProperties is non-null, so equals() against an untouched copy now compares an
		// empty map with null and returns false.
		if(_deviceProperties == null)
			_deviceProperties = new HashMap<String, Object>();

		// Returns the live map; callers adding entries here change this configuration, its
		// equality and its hash.
		return _deviceProperties;
	}

	/**
	 * @return the HTTP data response timeout
	 */
	public int getHttpConnectionDataTimeout()
	{
		return _httpConnectionDataTimeout;
	}

	/**
	 * @return the HTTP Helper to perform calls on behalf of the DRM Agent.
	 */
	public HTTPConnectionHelper getHttpConnectionHelper()
	{
		return _httpConnectionHelper;
	}

	/**
	 * @return the HTTP connection timeout
	 */
	public int getHttpConnectionTimeout()
	{
		return _httpConnectionTimeout;
	}

	/**
	 * @return the join domain friendly name
	 */
	public String getJoinDomainFriendlyName()
	{
		return _joinDomainFriendlyName;
	}

	/**
	 * @return the number of seconds to consider very similar errors as being the same
	 */
	public int getNumSecondsToIgnoreSameError()
	{
		return _numSecondsToIgnoreSameError;
	}

	/**
	 * @return the user-agent set on HTTP requests.
	 */
	public String getUserAgent() {
		return _userAgent;
	}

	/**
	 * Returns a hash code value for the object.
	 *
	 * @return a hash code value for the object
	 */
	@Override
	public int hashCode()
	{
		// Hash of the same fields equals() compares, in a 31-based chain; for example, with every
		// reference null and the default ints 15, 15, 3 the first steps give 0, then 15, then
		// 31*15+15 = 480.
		int result = _httpConnectionHelper != null ? _httpConnectionHelper.hashCode() : 0;
		result = 31 * result + (_userAgent != null ? _userAgent.hashCode() : 0);
		result = 31 * result + _httpConnectionTimeout;
		result = 31 * result + _httpConnectionDataTimeout;
		result = 31 * result + (_httpsTrustAllSSLCertificates ? 1 : 0);
		result = 31 * result + _numSecondsToIgnoreSameError;
		result = 31 * result + (_ignoreMimetypeValidationErrors ? 1 : 0);
		result = 31 * result + (_contentCachePath != null ? _contentCachePath.hashCode() : 0);
		result = 31 * result + (_joinDomainFriendlyName != null ? _joinDomainFriendlyName.hashCode() : 0);
		// Uses the live map's hash, so mutating the map returned by getDeviceProperties() after
		// storing this object in a hash set or map key loses it there.
		result = 31 * result + (_deviceProperties != null ? _deviceProperties.hashCode() : 0);
		result = 31 * result + (_offlineMode ? 1 : 0);
		result = 31 * result + (_acceptUnsupportedByteRangeServers ? 1 : 0);
		return result;
	}

	/**
	 * @return if servers that do not support byte range requests should be accepted.
	 *
	 * This value is <code>false</code> by default.
	 */
	public boolean isAcceptUnsupportedByteRangeServers()
	{
		return _acceptUnsupportedByteRangeServers;
	}

	/**
	 * @return if the DRM Agent should trust all SSL HTTPS certificates.
	 */
	public boolean isHttpsTrustAllSSLCertificates()
	{
		return _httpsTrustAllSSLCertificates;
	}

	/**
	 * @return if Offline Mode should be activated.
	 */
	public boolean isOfflineMode()
	{
		return _offlineMode;
	}

	/**
	 * Sets if servers that do not support byte range requests should be accepted.

	 * Default is <code>false</code>. See {@link #isAcceptUnsupportedByteRangeServers()}
	 * for more information.
	 * @param acceptUnsupportedByteRangeServers whether servers that do not support byte range requests should be accepted
	 */
	public void setAcceptUnsupportedByteRangeServers(boolean acceptUnsupportedByteRangeServers)
	{
		_acceptUnsupportedByteRangeServers = acceptUnsupportedByteRangeServers;
	}

	/**
	 * @param contentCachePath the path to the physical cache directory.
	 *
	 * Use {@link #setContentRelativeCachePath(String)} instead.
	 */
	@Deprecated
	public void setContentCachePath(String contentCachePath)
	{
		_contentCachePath = contentCachePath;
	}

	/**
	 * Sets the cache path relative to the application's cache directory and clears the
	 * physical cache path set with {@link #setContentCachePath(String)}.
	 *
	 * @param relativePath the path relative to the application's cache directory
	 */
	public void setContentRelativeCachePath(String relativePath)
	{
		// Setting the relative path always discards the deprecated physical path, so the two are
		// never both set through this call; setContentCachePath() does not clear the relative one.
		_relativeCachePath = relativePath;
		_contentCachePath = null;
	}

	/**
	 * @param deviceProperties the deviceProperties to set; a copy is stored
	 */
	public void setDeviceProperties(Map<String, Object> deviceProperties)
	{
		// Copies the map, so later changes to the caller's map do not reach this configuration; a
		// null argument throws NullPointerException from the HashMap constructor.
		_deviceProperties = new HashMap<String, Object>(deviceProperties);
	}

	/**
	 * @param httpConnectionDataTimeout the HTTP data response timeout.
	 */
	public void setHttpConnectionDataTimeout(int httpConnectionDataTimeout)
	{
		_httpConnectionDataTimeout = httpConnectionDataTimeout;
	}

	/**
	 * @param helper the HTTP Helper to set.
	 */
	public void setHttpConnectionHelper(HTTPConnectionHelper helper)
	{
		_httpConnectionHelper = helper;
	}

	/**
	 * @param httpConnectionTimeout the HTTP connection timeout.
	 */
	public void setHttpConnectionTimeout(int httpConnectionTimeout)
	{
		_httpConnectionTimeout = httpConnectionTimeout;
	}

	/**
	 * @param httpsTrustAllSSLCertificates should the DRM Agent trust all SSL HTTPS certificates?
	 */
	public void setHttpsTrustAllSSLCertificates(boolean httpsTrustAllSSLCertificates)
	{
		_httpsTrustAllSSLCertificates = httpsTrustAllSSLCertificates;
	}

	/**
	 * @param joinDomainFriendlyName the join domain name
	 */
	public void setJoinDomainFriendlyName(String joinDomainFriendlyName) {
		_joinDomainFriendlyName = joinDomainFriendlyName;
	}

	/**
	 * @param numSeconds the number of seconds to consider very similar errors as being the same.
	 * Default is 3 seconds
	 */
	public void setNumSecondsToIgnoreSameError(int numSeconds)
	{
		_numSecondsToIgnoreSameError = numSeconds;
	}

	/**
	 * @param offlineMode if set to <code>true</code>, Offline Mode will be activated.
	 */
	public void setOfflineMode(boolean offlineMode)
	{
		_offlineMode = offlineMode;
	}

	/**
	 * Sets the user agent for the DRM Manager.
	 * @param agent the user-agent set on HTTP requests.
	 */
	public void setUserAgent(String agent) {
		_userAgent = agent;
	}

	/**
	 * Returns a string representation of the object.
	 *
	 * @return a string representation of the object.
	 */
	@Override
	public String toString()
	{
		// The string begins "DRMAgentConfiguration{, " because the first field line also starts
		// with a comma separator.
		return "DRMAgentConfiguration{" +
				", _httpConnectionHelper=" + _httpConnectionHelper +
				", _userAgent='" + _userAgent + '\'' +
				", _httpConnectionTimeout=" + _httpConnectionTimeout +
				", _httpConnectionDataTimeout=" + _httpConnectionDataTimeout +
				", _httpsTrustAllSSLCertificates=" + _httpsTrustAllSSLCertificates +
				", _numSecondsToIgnoreSameError=" + _numSecondsToIgnoreSameError +
				", _ignoreMimetypeValidationErrors=" + _ignoreMimetypeValidationErrors +
				", _contentCachePath='" + _contentCachePath + '\'' +
				", _joinDomainFriendlyName='" + _joinDomainFriendlyName + '\'' +
				", _deviceProperties=" + _deviceProperties +
				", _offlineMode=" + _offlineMode +
				", _acceptUnsupportedByteRangeServers=" + _acceptUnsupportedByteRangeServers +
				'}';
	}
}
