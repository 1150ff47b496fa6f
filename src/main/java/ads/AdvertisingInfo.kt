package ads

/**
 * The advertising id of the device and whether the user limits ad tracking.
 */
data class AdvertisingInfo(val advertisingId: String?, val limitAdTrackingEnabled: Boolean)
