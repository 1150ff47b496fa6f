// Stand-in for the sign-in service (OpenID provider, token endpoint and artifact endpoint), which
// can't be had here. Runs on loopback; the app reaches it through the setting "login.endpoint".
package standin.login

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.bouncycastle.math.ec.rfc8032.Ed25519
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A small OpenID provider: the sign-in page approves any user name, the token endpoint checks the
 * code and PKCE verifier and binds the session token to the client's Ed25519 key, and the artifact
 * endpoint accepts only requests signed with that key, rotating "token::refresh" and issuing
 * "cookie::ra".
 */
class LoginServiceStandIn(private val tokenLifetimeSeconds: Long = 3600) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    private class Grant(val clientId: String, val redirectUri: String, val challenge: String?, val nonce: String?, val user: String)
    private class Session(val clientId: String, val user: String, val publicKey: ByteArray, val expiresAt: Long)

    private val codes = HashMap<String, Grant>()
    private val sessions = HashMap<String, Session>()
    /** Requests the artifact endpoint refused, with why. */
    val refusals = mutableListOf<String>()

    init {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** What the sign-in page does when the user signs in as [user]: the redirect back to the app. */
    fun approve(authorizationUri: String, user: String = "user-1"): String {
        val query = query(authorizationUri.substringAfter('?', ""))
        val code = random()
        codes[code] = Grant(query["client_id"]!!, query["redirect_uri"]!!, query["code_challenge"], query["nonce"], user)
        val state = query["state"]?.let { "&state=$it" } ?: ""
        return "${query["redirect_uri"]}?code=$code$state"
    }

    /** What the sign-in page does when it refuses the sign-in: the error redirect back to the app. */
    fun refuse(authorizationUri: String): String {
        val query = query(authorizationUri.substringAfter('?', ""))
        val state = query["state"]?.let { "&state=$it" } ?: ""
        return "${query["redirect_uri"]}?error=access_denied&error_description=refused$state"
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        when (path) {
            "/.well-known/openid-configuration" -> send(exchange, 200, JSONObject()
                .put("issuer", baseUrl).put("authorization_endpoint", "$baseUrl/authorize")
                .put("token_endpoint", "$baseUrl/token").put("revocation_endpoint", "$baseUrl/revoke")
                .put("token_authority_uri", baseUrl))
            "/api/v1/discovery/configuration" -> send(exchange, 200, JSONObject()
                .put("batch_endpoint", "$baseUrl/api/v1/multi")
                .put("credential_encryption_endpoint", JSONObject.NULL))
            "/authorize" -> {
                val page = "<html><body><a href=\"${baseUrl}${exchange.requestURI}\">Sign in</a></body></html>"
                exchange.sendResponseHeaders(200, page.length.toLong())
                exchange.responseBody.use { it.write(page.toByteArray()) }
            }
            "/token" -> token(exchange, query(body))
            "/api/v1/multi" -> artifacts(exchange, body)
            else -> send(exchange, 404, JSONObject().put("error", "not_found"))
        }
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        val grant = codes.remove(form["code"])
        val verifier = form["code_verifier"]
        val challenge = verifier?.let { b64(MessageDigest.getInstance("SHA-256").digest(it.toByteArray())) }
        val cepk = form["r10_cepk"]?.let { hex(it) }
        // The form's grant_type is never read, so any value or none passes, whereas OAuth 2.0
        // requires grant_type=authorization_code here. A code also never expires with time, only
        // on its first use, while OAuth 2.0 requires codes to be short-lived. The verifier is
        // always hashed with SHA-256, so only the S256 challenge method works, though PKCE also
        // defines plain.
        if (grant == null || grant.clientId != form["client_id"] || grant.redirectUri != form["redirect_uri"] ||
            (grant.challenge != null && grant.challenge != challenge) || cepk == null || cepk.size != 35
        ) {
            send(exchange, 400, JSONObject().put("error", "invalid_grant"))
            return
        }
        val sessionToken = random()
        val expiresAt = System.currentTimeMillis() + tokenLifetimeSeconds * 1000
        sessions[sessionToken] = Session(grant.clientId, grant.user, cepk.copyOfRange(3, 35), expiresAt)
        // The ID token carries no iat claim, which OpenID Connect requires in every ID token. It
        // is also unsigned (alg none), which OpenID Connect allows only for clients that
        // registered for it.
        val claims = JSONObject().put("iss", baseUrl).put("sub", grant.user).put("aud", grant.clientId)
            .put("exp", expiresAt / 1000).apply { grant.nonce?.let { put("nonce", it) } }
        val idToken = b64("""{"alg":"none"}""".toByteArray()) + "." + b64(claims.toString().toByteArray()) + "."
        send(exchange, 200, JSONObject().put("access_token", sessionToken).put("token_type", "Bearer")
            .put("expires_in", tokenLifetimeSeconds).put("id_token", idToken))
    }

    private fun artifacts(exchange: HttpExchange, body: String) {
        val request = JSONObject(body)
        val token = request.getJSONObject("grant").getString("value")
        val session = sessions[token]
        val why = when {
            session == null -> "unknown session"
            session.expiresAt <= System.currentTimeMillis() -> "session expired"
            !verify(exchange.requestHeaders.getFirst("Authorization"), session, body) -> "bad signature"
            else -> null
        }
        if (why != null) {
            refusals += why
            send(exchange, 401, JSONObject().put("error", why))
            return
        }
        val requested = request.getJSONObject("artifacts")
        val out = JSONObject()
        if (requested.has("token::refresh")) {
            sessions.remove(token)
            val rotated = random()
            val expiresAt = System.currentTimeMillis() + tokenLifetimeSeconds * 1000
            sessions[rotated] = Session(session!!.clientId, session.user, session.publicKey, expiresAt)
            out.put("token::refresh", JSONObject().put("token", rotated).put("expire_at", date(expiresAt)))
        }
        if (requested.has("cookie::ra")) {
            // names the signed-in user, so the API stand-in can tell which of its users the app's Ra stands for
            val cookie = session!!.user + "." + random()
            out.put("cookie::ra", JSONObject().put("cookie", cookie).put("cookie_full", "Rz=$cookie"))
        }
        if (requested.has("tokens::exchange")) {
            val items = requested.getJSONArray("tokens::exchange")
            out.put("tokens::exchange", JSONArray().apply {
                for (i in 0 until items.length()) put(JSONObject().put("token", random()).put("expire_at", date(session!!.expiresAt)))
            })
        }
        send(exchange, 200, JSONObject().put("artifacts", out).put("subjects", JSONArray().put(session!!.user)))
    }

    /** "Signature 1a.<client>.<key>.<salt>.<hex seconds>.<signature>" over the request's byte layout. */
    private fun verify(header: String?, session: Session, body: String): Boolean {
        val parts = header?.removePrefix("Signature ")?.split('.') ?: return false
        if (parts.size != 6 || parts[0] != "1a" || parts[1] != session.clientId) return false
        val publicKey = unb64(parts[2])
        if (!publicKey.contentEquals(session.publicKey)) return false
        if (Math.abs(System.currentTimeMillis() / 1000 - parts[4].toLong(16)) > 300) return false
        val signed = parts.take(5).joinToString(".").toByteArray() + 0 + "POST".toByteArray() + 0 +
            "/api/v1/multi?".toByteArray() + 0 + "application/json".toByteArray() + 0 +
            le(body.toByteArray().size.toLong()) + le(0) + body.toByteArray()
        val message = PREFIX + MessageDigest.getInstance("SHA-512").digest(signed)
        val signature = unb64(parts[5])
        return Ed25519.verify(signature, 0, publicKey, 0, message, 0, message.size)
    }

    private fun send(exchange: HttpExchange, status: Int, json: JSONObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private companion object {
        val PREFIX = listOf(
            0x16, 0xf1, 0xf8, 0x8f, 0xea, 0x21, 0x5f, 0xa9, 0xac, 0x30, 0xbb, 0x05, 0xd3, 0xc9, 0x05,
            0x8d, 0x12, 0xcd, 0x2f, 0x60, 0x9a, 0x84, 0xec, 0x12, 0x25, 0xa3, 0x08, 0x5e, 0xd2, 0x9b,
            0x69, 0x41, 0x1d, 0x81, 0xf3, 0xc8, 0xdb, 0x5f, 0xc0, 0x05, 0x67, 0x9d, 0xbd, 0x06, 0xed,
            0x37, 0x02, 0x1b, 0x32, 0x90, 0xfb, 0x0b, 0xa6, 0xba, 0xf8, 0xc2, 0x5b, 0x82, 0xc8, 0xf0,
            0x5f, 0xce, 0xee, 0x6a,
        ).map { it.toByte() }.toByteArray()

        fun random() = b64(ByteArray(24).also { SecureRandom().nextBytes(it) })
        fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        fun unb64(text: String): ByteArray = Base64.getUrlDecoder().decode(text)
        fun hex(text: String) = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        fun le(value: Long): ByteArray = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array()
        fun date(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
        fun query(text: String): Map<String, String> = text.split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }
}
