package one.auth

class LoadConfigurationLambda(private val url : String) {
	/**
	 * Loads the configuration for [url]; a failure is caught and dropped.
	 */
	suspend operator fun invoke() {
		// Any exception from the fetch is swallowed, so callers get no signal that loading failed.
		runCatching {
			ServiceConfiguration.fetchConfiguration(url)
		}
	}
}
