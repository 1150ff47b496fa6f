/*
 * Lists the socket protocol commands together with whether each one needs an acknowledgement, and
 * maps a raw line to its type.
 */
package protocol

/**
 * The four-letter codes that start every line of the chat socket protocol ("MESG{...}").
 * Commands marked ackRequired carry a req_id that the server echoes in its answer.
 */
enum class CommandType(@get:JvmName("ackRequired") val isAckRequired: Boolean = false) {
    LOGI,
    MESG(true),
    FILE(true),
    ENTR(true),
    EXIT(true),
    READ(true),
    MEDI(true),
    FEDI(true),
    AEDI,
    PEDI,
    ADMM,
    BRDM,
    MRCT,
    DLVR,
    SYEV,
    DELM,
    MTHD,
    VOTE(true),
    EROR,
    TPST,
    TPEN,
    PING,
    PONG,
    UNRD,
    MACK,
    MCNT,
    USEV,
    EXPR;

    /**
     * The property getter is renamed to ackRequired on the JVM so it does not clash with this
     * function, which has the same JVM name.
     */
    fun isAckRequired(): Boolean = isAckRequired

    /**
     * from compares case-sensitively against the names, so "MESG{...}" gives MESG, while
     * "mesg{...}" or "MES" gives null.
     */
    companion object {
        /** The type named by the first four characters of a socket line, or null for an unknown one. */
        @JvmStatic
        fun from(line: String): CommandType? =
            if (line.length < 4) null else values().firstOrNull { it.name == line.substring(0, 4) }
    }
}
