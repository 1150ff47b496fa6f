/*
 * Turns accelerometer and magnetometer readings into a roll angle and asks the listener to rotate
 * when that angle lies near a portrait or landscape centre. observeOrientation creates the inner
 * OrientationLiveData, which listens to both sensors only while it is observed and posts an
 * Orientation on each sensor event; its observer feeds handleOrientation. That method acts only
 * while the owner is resumed, the system auto-rotate switch is on and rotation is allowed. It
 * reads, and may recalibrate, four shared centre-degree fields. release detaches the observer and
 * blocks requests until observeOrientation runs again.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.content.Context
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.provider.Settings
import android.view.Surface
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.math.abs
import kotlin.math.floor

class ScreenOrientationManager(private val context: Context, private val listener: ScreenOrientationManagerListener) {

    /**
     * Only autoRotateSetting values 1 and 0 can produce a request; any other value, null included,
     * only recalibrates the centre degrees.
     */
    interface ScreenOrientationManagerListener {
        val autoRotateSetting : Int?
        fun onRotationRequested(orientation: Int)
    }

    companion object {
        /**
         * Lets the platform batch sensor events and deliver them up to this late.
         */
        private const val REPORT_LATENCY_US = 500_000 // Maximum report latency of 500 ms

        /**
         * Runs an Orientation through the same checks as sensor updates, from outside the class.
         */
        @JvmStatic
        fun handleOrientation(manager: ScreenOrientationManager, orientation: Orientation?) =
            manager.handleOrientation(orientation)
    }

    private var allowScreenRotation = true
    /**
     * Centre angles in degrees, each matched with a 15 degree tolerance; they keep these start
     * values until recalibrated, which happens only when autoRotateSetting is neither 1 nor 0.
     */
    private var mDegreePortrait = 0
    private var mDegreeReversePortrait = 180
    private var mDegreeLandscape = -90
    private var mDegreeReverseLandscape = 90
    private var lifecycleOwner: LifecycleOwner? = null
    private var orientationLiveData : OrientationLiveData? = null

    /**
     * Disables screen rotation, removes any observers already observing and unsets the [lifecycleOwner].
     */
    fun release() {
        allowScreenRotation = false
        // Removing the observer leaves the LiveData inactive, which unregisters the sensors in
        // onInactive; the owner is needed for this, so the references are cleared afterwards.
        lifecycleOwner?.let { owner ->
            orientationLiveData?.removeObservers(owner)
        }
        lifecycleOwner = null
        orientationLiveData = null
    }

    private fun handleOrientation(orientation: Orientation?) {
        // False whenever no owner is set, so nothing happens before observeOrientation or after
        // release.
        val isAtLeastResumed = lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
        if (isAtLeastResumed && orientation != null) {
            // System auto-rotate switch, read as 0 when absent; only 1 lets the method continue.
            val displayOrientation = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
            if (displayOrientation == 1) {
                if (allowScreenRotation) {
                    // Absolute roll angle in whole degrees
                    val orientationDegree: Int = abs(floor(Math.toDegrees(orientation.roll.toDouble())).toInt())
                    val screenRotationConfig = (listener.autoRotateSetting)
                    // Recalibration uses the display rotation and the configuration orientation;
                    // with a null display or a rotation matching neither pair, the previous
                    // centres stay.
                    if(screenRotationConfig != 1 && screenRotationConfig != 0) {
                        val config = context.resources.configuration
                        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { context.display } else { (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay }
                        if (display?.rotation == Surface.ROTATION_0 || display?.rotation == Surface.ROTATION_180) {
                            // Natural display rotation
                            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                mDegreePortrait = 0
                                mDegreeReversePortrait = 180
                                mDegreeLandscape = 90
                                mDegreeReverseLandscape = -90
                            } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                mDegreePortrait = 90
                                mDegreeReversePortrait = -90
                                mDegreeLandscape = 0
                                mDegreeReverseLandscape = 180
                            }
                        } else if (display?.rotation == Surface.ROTATION_90 || display?.rotation == Surface.ROTATION_270) {
                            // Display rotated by a quarter turn
                            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                mDegreePortrait = 90
                                mDegreeReversePortrait = -90
                                mDegreeLandscape = 0
                                mDegreeReverseLandscape = 180
                            } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                mDegreePortrait = 0
                                mDegreeReversePortrait = 180
                                mDegreeLandscape = 90
                                mDegreeReverseLandscape = -90
                            }
                        }
                    }

                    // Setting 1 tests the portrait pair with strict bounds, and setting 0 tests
                    // the landscape pair, with inclusive bounds for landscape; when
                    // mDegreeLandscape is 90, a measured 91 lies in 75..105 and triggers
                    // onRotationRequested(2). Other settings request nothing.
                    when(screenRotationConfig) {
                        1 -> if((mDegreePortrait - 15 < orientationDegree && orientationDegree < mDegreePortrait + 15) || (mDegreeReversePortrait - 15 < orientationDegree && orientationDegree < mDegreeReversePortrait + 15))
                            listener.onRotationRequested(
                                2
                            )
                        0 ->
                            if((mDegreeLandscape - 15 <= orientationDegree && orientationDegree <= mDegreeLandscape + 15) || (mDegreeReverseLandscape - 15 < orientationDegree && orientationDegree < mDegreeReverseLandscape + 15))
                                listener.onRotationRequested(
                                    2
                                )
                    }
                }
            }
        }
    }

    /**
     * Creates a new [OrientationLiveData] object as input for any observers, such as a proxy,
     * to observe upon.
     *
     * @param lifecycleOwner is assigned to [ScreenOrientationManager.lifecycleOwner].
     */
    fun observeOrientation(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        allowScreenRotation = true
        // The LiveData is active only while the owner is at least started, so the sensors run
        // then; handleOrientation further needs the owner to be resumed.
        orientationLiveData = OrientationLiveData().also { live ->
            live.observe(lifecycleOwner, Observer { orientation -> handleOrientation(orientation) })
        }
    }

    /**
     * Inner so it can use the outer context; it is one SensorEventListener for both sensors and
     * publishes their combined orientation.
     */
    inner class OrientationLiveData : LiveData<Orientation>(), SensorEventListener {
        private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        private val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        /**
         * If the magnetic lookup throws, the accelerometer is looked up instead.
         */
        private val magneticField = try { sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) } catch (e : Exception) { sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); }
        /**
         * Latest reading of each sensor; both start as zeros, and only the matching sensor
         * overwrites its array.
         */
        private val mAccelerometerReading = FloatArray(3)
        private val mMagnetometerReading = FloatArray(3)
        /**
         * Reused buffers: a 3x3 rotation matrix, and the azimuth, pitch and roll in radians.
         */
        private val mRotationMatrix = FloatArray(9)
        private val mOrientationAngles = FloatArray(3)

        override fun onActive() {
            super.onActive()

            sensorManager?.registerListener(
                this,
                accelerometer,
                // SENSOR_DELAY_NORMAL (200,000 microseconds), // measuring roughly 5 times a second
                SensorManager.SENSOR_DELAY_NORMAL,
                REPORT_LATENCY_US
            )
            sensorManager?.registerListener(
                this,
                magneticField,
                //SENSOR_DELAY_NORMAL (200,000 microseconds), // measuring roughly 5 times a second
                SensorManager.SENSOR_DELAY_NORMAL,
                REPORT_LATENCY_US
            )
        }

        /**
         * Also reached when release removes the observer; one call unregisters both sensors.
         */
        override fun onInactive() {
            super.onInactive()

            sensorManager?.unregisterListener(this)
        }

        override fun onSensorChanged(event: SensorEvent?) {
            event?.let {
                if (it.sensor == accelerometer) {
                    System.arraycopy(
                        it.values,
                        0,
                        mAccelerometerReading,
                        0,
                        mAccelerometerReading.size
                    )
                }
                else if (it.sensor == magneticField) {
                    System.arraycopy(it.values, 0, mMagnetometerReading, 0, mMagnetometerReading.size)
                }

                // Runs for an event from either sensor, pairing the newest reading of each; no
                // inclination matrix is requested.
                SensorManager.getRotationMatrix(
                    mRotationMatrix,
                    null,
                    mAccelerometerReading,
                    mMagnetometerReading
                )

                SensorManager.getOrientation(mRotationMatrix, mOrientationAngles)

                // Notifies the observer, which calls handleOrientation; the arguments are azimuth,
                // pitch and roll, in that order.
                value = Orientation(
                    mOrientationAngles[0],
                    mOrientationAngles[1],
                    mOrientationAngles[2]
                )
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }
}
