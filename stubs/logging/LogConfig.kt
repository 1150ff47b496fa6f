// Stand-in for the TreasureData analytics SDK's log switch (not served by any registry here).
package logging

import java.util.logging.Level

object LogConfig {
    var level: Level = Level.INFO
        private set

    fun setLogLevel(level: Level) {
        this.level = level
    }
}
