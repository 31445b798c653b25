/*
 * Reads the accelerometer between start and stop and calls ShakeListener.onShake when the change
 * between samples, divided by the time between them, passes a threshold. Samples less than 130 ms
 * apart are dropped. lastTriggerTime lives in the companion, so all instances share one trigger
 * per second.
 */
package toolbox

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class ShakeSensorDetector(mContext: Context) : SensorEventListener {
    private val sensorManager: SensorManager?
    private var listener: ShakeListener? = null

    // 用于晃动判断
    private var shaking = false
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    /**
     * Starts at 0, so the first event's deltaTime is the whole clock value. Its scaled
     * acceleration comes out near zero, and that sample only records a baseline.
     */
    private var lastSampleTime = 0L

    companion object Shared {
        private const val SHAKE_THRESHOLD = 3500 // 通用摇晃阈值
        private const val MIN_SHAKE_INTERVAL_MS = 130  // 采样最小间隔，避免频繁回调
        private const val MIN_TRIGGER_INTERVAL_MS = 1000L   // 最小触发间隔，避免连续触发弹窗

        // 用于防抖控制
        private var lastTriggerTime = 0L

        /**
         * canTrigger sets lastTriggerTime as a side effect. So it must stay last in the condition
         * at 221, where short-circuiting calls it only when the other checks pass.
         */
        private fun canTrigger(): Boolean {
            val now = System.currentTimeMillis()
            return if (now - lastTriggerTime >= MIN_TRIGGER_INTERVAL_MS) {
                lastTriggerTime = now
                true
            } else {
                false
            }
        }
    }

    interface ShakeListener {
        fun onShake()
    }

    fun setListener(listener: ShakeListener?) {
        this.listener = listener
    }

    /**
     * Stop leaves lastX, lastY, lastZ and lastSampleTime as they were. The first sample after a
     * restart is compared with the readings from before the stop.
     */
    fun stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this)
            shaking = false
        }
    }

    fun start() {
        if (sensorManager != null) {
            // On a device with no accelerometer, no events ever arrive.
            val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            if (accelerometer != null) {
                sensorManager.registerListener(
                    this,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        val deltaTime = currentTime - lastSampleTime
        if (deltaTime < MIN_SHAKE_INTERVAL_MS) return

        lastSampleTime = currentTime

        val values = event.values
        val x = values[0]
        val y = values[1]
        val z = values[2]

        val dx = x - lastX
        val dy = y - lastY
        val dz = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        // Take dx=3, dy=4, dz=0 over 130 ms: 5 / 130 * 10000 ≈ 385, which is below 3500. At that
        // interval the change must be larger than about 45.5.
        val acceleration = (kotlin.math.sqrt((dx * dx + dy * dy).toDouble() + dz * dz) / deltaTime * 10000).toFloat()

        // After a trigger, the next sample always goes to the else branch and clears shaking. So
        // shaking suppresses only one following sample.
        if (acceleration > SHAKE_THRESHOLD && !shaking && Shared.canTrigger()) {
            shaking = true
            listener?.onShake()
        } else {
            shaking = false
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    init {
        this.sensorManager =
            mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
}
