/*
 * Declares a cache's version and file name plus lifecycle callbacks, including upgrades between
 * versions.
 */
package app.session

interface CacheConfig {
    fun version(): Int
    fun fileName(): String
    fun onOpened()
    fun onStarted()
    fun onUpgrade(oldVersion: Int, newVersion: Int)
    fun onCreate()
    fun onCompleted()
}
