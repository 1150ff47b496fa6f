package app.session

interface CacheConfig {
    fun getRetryCount(): Int
    fun getScreenName(): String
    /**
     * Progress is reported as current out of total.
     */
    fun onProgress(current: Int, total: Int)
    fun onResume()
    fun onStart()
    fun onCreate()
    fun onDestroy()
}
