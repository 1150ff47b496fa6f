/*
 * Sends HTTP and HTTPS GET and POST requests through HttpURLConnection and resolves host names to
 * numeric address strings. Each request method returns a Response holder with the status, the body
 * and any caught exception, and does not throw. Every request is tagged with a Transaction-Id
 * header built by generateTransactionMark from the shared companion counter transactionCount. That
 * counter is loaded once from StoreFile and written back on every call. The address helpers
 * (convertUrlToIp, sameAddress) first call containsProtocol and prepend DEFAULT_PROTOCOL, so URL
 * can parse bare host names, then resolve hosts through getIp or getDnsLoadBalancingIps.
 */
package com.lannebex.vdc

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.UUID
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import org.json.JSONObject

internal class NetworkUtils {
    /**
     * Result holder filled by the request methods, which report failures through its fields
     * instead of throwing.
     */
    class Response {
        /**
         * Starts at -2, the same value as RESPONSE_INTERNAL_ERROR, and keeps it when an exception
         * occurs before the status line is read.
         */
        @JvmField
        var code = -2
        /**
         * Set only when the status is exactly 200; any other status leaves it null even when the
         * server sent a body.
         */
        @JvmField
        var responseString: String? = null
        /**
         * Holds the exception caught by the request method, or null when the request completed.
         */
        @JvmField
        var e: Exception? = null
    }

    companion object {
        private const val REQUEST_METHOD_GET = "GET"
        private const val REQUEST_METHOD_POST = "POST"
        /**
         * The only status for which a body is read, so 201 or 204 leave responseString null.
         */
        const val RESPONSE_SUCCESS = 200
        const val RESPONSE_INTERNAL_ERROR = -2
        const val RESPONSE_PARSER_ERROR = -1
        const val CONTENT_WWW_FORM = "application/x-www-form-urlencoded"
        const val CONTENT_JSON = "application/json"
        const val CONTENT_XML = "application/xml;charset=UTF-8"
        /**
         * Prepended by the address helpers whenever an address has no "://" after its first
         * character.
         */
        const val DEFAULT_PROTOCOL = "http://"
        const val TAG = "NetworkUtils"
        /**
         * Shared per-process counter; 0 means it has not yet been loaded from the store file. Only
         * the reads and writes inside generateTransactionMark happen under its lock.
         */
        @JvmField
        var transactionCount: Long = 0

        @JvmStatic
        fun isValidUrl(address: String?): Boolean {
            // convertUrlToIp runs twice here, so the host is resolved twice. Null or empty input
            // returns false, as does a MalformedURLException. A host that fails to resolve makes
            // getIp hand back the host text, so the URL is kept and this returns true.
            return convertUrlToIp(address) != null && "" != convertUrlToIp(address)
        }

        @JvmStatic
        @Throws(Throwable::class)
        fun getDefaultOkHttpClient(): OkHttpClient {
            // Client with OkHttp's built-in default settings.
            return OkHttpClient()
        }

        @JvmStatic
        @Throws(Throwable::class)
        fun getUnsafeOkHttpClient(): OkHttpClient {
            val trustMngr: X509TrustManager = object : X509TrustManager {
                override fun checkClientTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun checkServerTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate?> {
                    return arrayOfNulls(0)
                }
            }
            val trustAllCerts = arrayOf<TrustManager?>(trustMngr)
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslContext.socketFactory, trustMngr)
            builder.hostnameVerifier(object : HostnameVerifier {
                override fun verify(hostname: String?, session: SSLSession?): Boolean {
                    return true
                }
            })
            return builder.build()
        }

        @JvmStatic
        fun getAvailableOkHttpClient(): OkHttpClient? {
            // Returns a default client; if building it throws, it tries once more and returns null
            // if that also throws, so callers must handle null.
            return try {
                getDefaultOkHttpClient()
            } catch (e: Throwable) {
                Log.d(
                    TAG,
                    "OkHttpClient with TrustManager is not available"
                )
                try {
                    getDefaultOkHttpClient()
                } catch (e1: Throwable) {
                    Log.d(
                        TAG,
                        "OkHttpClient is not available"
                    )
                    null
                }
            }
        }

        @JvmStatic
        fun doGetRequest(address: String?, timeout: Int, contentType: String?): Response {
            // Opens the connection, sends headers, reads the status, and reads the body only on
            // 200. Only the connect timeout is set, in milliseconds; the read timeout stays at the
            // connection default.
            val response = Response()
            var inputStream: InputStream? = null
            var reader: BufferedReader? = null
            try {
                val url = URL(address)
                var connection: HttpURLConnection
                // Both branches store the connection as HttpURLConnection; the cast only checks
                // that an https URL produced an HttpsURLConnection.
                if ("https" == url.protocol) {
                    connection = url.openConnection() as HttpsURLConnection
                } else {
                    connection = url.openConnection() as HttpURLConnection
                }
                connection.connectTimeout = timeout
                connection.requestMethod = "GET"
                // A null or empty content type sends no Content-Type header.
                if (!TextUtils.isEmpty(contentType)) {
                    connection.setRequestProperty("Content-Type", contentType)
                }
                connection.setRequestProperty("Transaction-Id", generateTransactionMark())
                connection.doInput = true
                connection.connect()
                // Reading responseCode also sends the request if it has not gone out yet.
                response.code = connection.responseCode
                if (RESPONSE_SUCCESS == response.code) {
                    inputStream = connection.inputStream
                    reader = BufferedReader(InputStreamReader(inputStream))
                    response.responseString = readResponse(reader)
                }
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "Error while HTTP(S) request (IllegalArgumentException)", e)
                response.e = e
            } catch (e: MalformedURLException) {
                Log.e(TAG, "Error while HTTP(S) request (MalformedURLException)", e)
                response.e = e
            } catch (e: IOException) {
                Log.e(TAG, "Error while HTTP(S) request (IOException)", e)
                response.e = e
            } catch (e: Exception) {
                Log.e(TAG, "Error while HTTP(S) request (other)", e)
                response.e = e
            } finally {
                // Each close has its own try, so a failure closing the stream does not skip
                // closing the reader.
                try {
                    if (inputStream != null) {
                        inputStream.close()
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "Can't close inputStream", e)
                }
                try {
                    reader?.close()
                } catch (e: IOException) {
                    Log.e(TAG, "Can't close bufferReader", e)
                }
            }
            return response
        }

        @JvmStatic
        fun doPostRequest(
            address: String?,
            timeout: Int,
            request: String?,
            contentType: String?
        ): Response {
            // Writes the request body as UTF-8, then reads the status and the body as doGetRequest
            // does. A null request makes Writer.write throw, which the generic Exception clause
            // stores in response.e.
            val response = Response()
            var inputStream: InputStream? = null
            var reader: BufferedReader? = null
            var outputStream: OutputStream? = null
            var bufferWriter: BufferedWriter? = null
            try {
                val url = URL(address)
                var connection: HttpURLConnection
                if ("https" == url.protocol) {
                    connection = url.openConnection() as HttpsURLConnection
                } else {
                    connection = url.openConnection() as HttpURLConnection
                }
                connection.connectTimeout = timeout
                connection.doOutput = true
                connection.doInput = true
                connection.requestMethod = "POST"
                if (!TextUtils.isEmpty(contentType)) {
                    connection.setRequestProperty("Content-Type", contentType)
                }
                connection.setRequestProperty("Transaction-Id", generateTransactionMark())
                // Getting the output stream opens the connection, so every header must be set
                // before this line.
                outputStream = connection.outputStream
                bufferWriter = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
                bufferWriter.write(request)
                bufferWriter.flush()
                // Closing the writer ends the body before the status is requested; the closes in
                // finally then run on streams that are already closed.
                bufferWriter.close()
                // The connection is already open here, and HttpURLConnection ignores connect on an
                // open connection.
                connection.connect()
                response.code = connection.responseCode
                if (RESPONSE_SUCCESS == response.code) {
                    inputStream = connection.inputStream
                    reader = BufferedReader(InputStreamReader(inputStream))
                    response.responseString = readResponse(reader)
                }
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "Error while HTTP(S) request (IllegalArgumentException)", e)
                response.e = e
            } catch (e: MalformedURLException) {
                Log.e(TAG, "Error while HTTP(S) request (MalformedURLException)", e)
                response.e = e
            } catch (e: IOException) {
                Log.e(TAG, "Error while HTTP(S) request (IOException)", e)
                response.e = e
            } catch (e: Exception) {
                Log.e(TAG, "Error while HTTP(S) request (other)", e)
                response.e = e
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close()
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "Can't close outputStream", e)
                }
                try {
                    bufferWriter?.close()
                } catch (e: IOException) {
                    Log.e(TAG, "Can't close bufferWriter", e)
                }
                try {
                    if (inputStream != null) {
                        inputStream.close()
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "Can't close inputStream", e)
                }
                try {
                    reader?.close()
                } catch (e: IOException) {
                    Log.e(TAG, "Can't close bufferReader", e)
                }
            }
            return response
        }

        @JvmStatic
        fun doPostInHeaderRequest(address: String?, header: JSONObject?, timeout: Int): Response {
            // Sends a POST with no body, carrying each JSON entry as a request header. A null
            // header object throws at the !!, which is caught and stored while code stays -2.
            val response = Response()
            var inputStream: InputStream? = null
            var reader: BufferedReader? = null
            try {
                val url = URL(address)
                var connection: HttpURLConnection
                if ("https" == url.protocol) {
                    connection = url.openConnection() as HttpsURLConnection
                } else {
                    connection = url.openConnection() as HttpURLConnection
                }
                connection.connectTimeout = timeout
                connection.doOutput = true
                connection.requestMethod = "POST"
                val it = header!!.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    // getString returns every value as text, so numbers and booleans become header
                    // strings; entries whose text is empty are not sent.
                    val value = header.getString(key)
                    if (value != null && !value.isEmpty()) {
                        connection.setRequestProperty(key, value)
                    }
                }
                // Set after the loop, so it replaces any Transaction-Id entry taken from the JSON
                // object.
                connection.setRequestProperty("Transaction-Id", generateTransactionMark())
                // No body is written; reading the status sends the request.
                response.code = connection.responseCode
                if (RESPONSE_SUCCESS == response.code) {
                    inputStream = connection.inputStream
                    reader = BufferedReader(InputStreamReader(inputStream))
                    response.responseString = readResponse(reader)
                }
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "Error while HTTP(S) request (IllegalArgumentException)", e)
                response.e = e
            } catch (e: MalformedURLException) {
                Log.e(TAG, "Error while HTTP(S) request (MalformedURLException)", e)
                response.e = e
            } catch (e: IOException) {
                Log.e(TAG, "Error while HTTP(S) request (IOException)", e)
                response.e = e
            } catch (e: Exception) {
                Log.e(TAG, "Error while HTTP(S) request (other)", e)
                response.e = e
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close()
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "Can't close inputStream", e)
                }
                try {
                    reader?.close()
                } catch (e: IOException) {
                    Log.e(TAG, "Can't close bufferReader", e)
                }
            }
            return response
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readResponse(reader: BufferedReader): String {
            // Rebuilds the body line by line and ends each line with '\n', whatever terminator the
            // server used. For example "a\r\nb" becomes "a\nb\n", and an empty body becomes "".
            val response = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                response.append(line)
                response.append('\n')
            }
            return response.toString()
        }

        @JvmStatic
        fun containsProtocol(address: String?): Boolean {
            return !TextUtils.isEmpty(address) && address!!.indexOf("://") > 0
        }

        @JvmStatic
        fun getProtocol(address: String?): String? {
            // Returns the scheme URL parses, such as "https", or null when parsing fails; a bare
            // host with no scheme fails and gives null.
            var protocol: String? = null
            try {
                val url = URL(address)
                protocol = url.protocol
            } catch (e: Exception) {
                Log.e(TAG, "Can't retrieve protocol from url $address")
            }
            return protocol
        }

        @JvmStatic
        fun convertUrlToIp(address: String?): String? {
            // Null and empty input are returned as they are, without resolving.
            if (TextUtils.isEmpty(address)) return address
            var url = address
            if (!containsProtocol(url)) url = DEFAULT_PROTOCOL + url
            try {
                val url1 = URL(url)
                val ip = getIp(url1.host) ?: return null
                url = if (ip != url1.host) url!!.replace(url1.host, ip) else url
            } catch (e: MalformedURLException) {
                Log.e(TAG, "Can't retrieve ip from url $url")
                // Only a parse failure returns null; a failed lookup keeps the host through getIp.
                return null
            }
            return url
        }

        @JvmStatic
        fun getIp(addr: String?): String? {
            // Resolves the name and joins the raw address bytes as unsigned decimals with dots. An
            // IPv6 result therefore gives sixteen numbers. Any exception returns the input
            // unchanged.
            var ipHost = addr
            try {
                val inetHost: InetAddress = InetAddress.getByName(addr)
                // canonicalHostName may trigger a reverse lookup, which adds latency before the
                // address is built.
                Log.i("can name", inetHost.canonicalHostName)
                Log.i("host name", inetHost.hostName)
                Log.i("host addr", inetHost.hostAddress)
                val bytes: ByteArray = inetHost.getAddress()
                ipHost = ""
                for (i in bytes.indices) {
                    val b = bytes[i]
                    // 保留最低位字节，将其它位的字节置为0
                    val intAddr = b.toInt() and 0xff
                    ipHost += intAddr
                    if (i + 1 < bytes.size) {
                        ipHost += "."
                    }
                }
            } catch (e: Exception) {
                return addr
            }
            return ipHost
        }

        /**
         * Builds a Base64 JSON mark from a persisted counter, a random UUID and the current time.
         */
        @Synchronized
        private fun generateTransactionMark(): String? {
            // Returns null when anything in the try throws, for example a stored count that toLong
            // cannot parse. The request methods still pass that result to setRequestProperty.
            var transactionMark: String? = null
            try {
                val storeFile = StoreFile(MonitorAgent.storeFilePath)
                // The count is loaded only while it is 0, as the stored value plus one. If the
                // read fails, counting starts at 0 and later calls do not read the file again.
                if (transactionCount == 0L) {
                    val countBuilder = java.lang.StringBuilder("")
                    val errorCode: StoreFile.StoreFileErrorCode =
                        storeFile.readField("transactionCount", countBuilder)
                    if (StoreFile.StoreFileErrorCode.Success == errorCode) {
                        // For example, a stored "41" gives 42 here. The mark carries 42, "42" is
                        // written back, and the next call uses 43.
                        transactionCount = countBuilder.toString().toLong() + 1
                    }
                }
                val markJson = JSONObject()
                markJson.put("count", transactionCount)
                // The mark has count, a random uuid and the epoch milliseconds, so two marks
                // differ even with equal counts.
                markJson.put("uuid", UUID.randomUUID())
                markJson.put("time", System.currentTimeMillis())
                // NO_WRAP keeps the encoded text on one line, as a header value requires.
                transactionMark = Base64.encodeToString(
                    markJson.toString().toByteArray(),
                    Base64.NO_WRAP
                )
                // Stores the value just used before incrementing, so the file is written on every
                // request, and a restart resumes one past the last stored count.
                storeFile.writeField("transactionCount", transactionCount.toString())
                transactionCount++
            } catch (e: Exception) {
                Log.e(TAG, "Error in generating mark", e)
            }
            return transactionMark
        }

        @JvmStatic
        fun sameAddress(
            url1: String?,
            ip1: String?,
            url2: String?,
            ip2: String?
        ): Boolean {
            // Returns true when the two IPs match, when the two URLs match, or when their hosts
            // resolve to a shared address.
            var url1 = url1
            var url2 = url2
            if (!containsProtocol(url1)) url1 = DEFAULT_PROTOCOL + url1
            if (!containsProtocol(url2)) url2 = DEFAULT_PROTOCOL + url2
            var cip1 = ip1
            var cip2 = ip2
            if (!containsProtocol(cip1)) cip1 = DEFAULT_PROTOCOL + cip1
            if (!containsProtocol(cip2)) cip2 = DEFAULT_PROTOCOL + cip2
            if (cip1 == cip2) return true
            if (url1 == url2) return true
            val ip1CanRetry = getDnsLoadBalancingIps(url1?.substringAfter("://"))
            val ip2CanRetry = getDnsLoadBalancingIps(url2?.substringAfter("://"))
            // Compares every pair and returns on the first shared entry. Because the port suffix
            // is part of each entry, the same host on different ports does not match.
            for (ip1CanRetry1 in ip1CanRetry) {
                for (ip2CanRetry1 in ip2CanRetry) {
                    if (ip1CanRetry1.equals(ip2CanRetry1)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Resolves all IPv4 addresses of the host; the part from the first ':' on is appended to each address.
         */
        @JvmStatic
        fun getDnsLoadBalancingIps(link: String?): ArrayList<String> {
            var linkTemp = link
            var paramsString = ""
            var addresses = arrayOf<InetAddress>()
            var ips = ArrayList<String>()
            try {
                // A null link throws at the !!, which is caught and logged, leaving an empty list.
                if (linkTemp!!.contains(":")) {
                    // The suffix starts at the first ':', so it keeps the colon, the port and
                    // anything after them.
                    paramsString = linkTemp.substring(linkTemp.indexOf(":"), linkTemp.length)
                    linkTemp = linkTemp.substring(0, linkTemp.indexOf(":"))
                }
                addresses = Inet4Address.getAllByName(linkTemp)
            } catch (e: Exception) {
                Log.e(TAG, "IP address lookup error", e)
            }
            // Formats each address the same way as getIp, one unsigned decimal per byte joined by
            // dots.
            for (i in addresses.indices) {
                val addr = addresses[i].address
                var ip = ""
                for (j in addr.indices) {
                    ip += (addr[j].toInt() and 0xff).toString()
                    if (j < addr.size - 1) {
                        ip += "."
                    }
                }
                if (!TextUtils.isEmpty(paramsString)) {
                    ip += paramsString
                }
                ips.add(ip)
            }
            return ips
        }
    }
}
