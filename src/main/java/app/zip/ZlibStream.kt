/*
 * Wraps an okio Buffer in a raw inflating source when mode is 1, or a raw deflating sink for any
 * other mode; close shuts whichever one was built.
 */
package app.zip

import java.io.Closeable
import java.util.zip.Deflater
import java.util.zip.Inflater
import okio.Buffer
import okio.DeflaterSink
import okio.InflaterSource

class ZlibStream(private val nowrap: Boolean, private val mode: Int) : Closeable {
    val buffer = Buffer()
    val stream: Any
    val deflater: Any

    init {
        // Mode 1 inflates, any other mode deflates
        when {
            mode != 1 -> {
                // Level -1 selects default compression, and true drops the zlib header and
                // checksum.
                deflater = Deflater(-1, true)
                stream = DeflaterSink(buffer, deflater)
            }
            else -> {
                deflater = Inflater(true)
                stream = InflaterSource(buffer, deflater)
            }
        }
    }

    /**
     * The mode check here matches the init branch, so each cast targets the type that was actually
     * built.
     */
    override fun close() {
        when (mode) {
            1 -> (stream as InflaterSource).close()
            else -> (stream as DeflaterSink).close()
        }
    }
}
