/*
 * Keeps session entries in an in-memory HashMap whose contents last only as long as the instance.
 */
package one.auth

class MapStore : SessionStore {
    private val map = HashMap<String, String>()

    /**
     * Returns a copy of the keys, so later puts or removes do not change the returned set.
     */
    override fun getKeys(): Set<String> = map.keys.toSet()

    override fun put(key: String, value: String) {
        map[key] = value
    }

    override fun get(key: String): String? {
        return map[key]
    }

    override fun remove(key: String) {
        map.remove(key)
    }
}
