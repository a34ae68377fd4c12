// Stands in for the hosts of the app's own REST back ends (route engine, hazards, places,
// segments, images): the HTTP plumbing the five local servers share. Each server listens on the
// loopback interface, on a free port, and keeps its data in memory.
package localbackends

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

abstract class LocalServer {
    private var server: HttpServer? = null

    /** The server's address with a trailing slash; set by start. */
    var baseUrl: String = ""
        private set

    /** Starts the server once; later calls answer the same base URL. */
    @Synchronized
    fun start(): String {
        if (server != null) return baseUrl
        val loopback = InetAddress.getLoopbackAddress()
        val httpServer = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        httpServer.createContext("/") { exchange ->
            val request = Request(exchange)
            val reply = if (!authorised(request))
                Reply(401, """{"message":"Missing token"}""")
            else try {
                handle(request)
            } catch (e: RuntimeException) {
                Reply(400, """{"message":"Bad request: ${e.message?.replace('"', '\'')}"}""")
            }
            val bytes = reply.body
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        httpServer.executor = Executors.newCachedThreadPool { runnable -> Thread(runnable).apply { isDaemon = true } }
        httpServer.start()
        server = httpServer
        baseUrl = "http://${loopback.hostName}:${httpServer.address.port}/"
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Whether the request carries a token: a bearer token, unless the server takes it elsewhere. */
    protected open fun authorised(request: Request) = request.header("Authorization")?.removePrefix("Bearer ")?.isNotBlank() == true

    /** Answers one authorised request. */
    protected abstract fun handle(request: Request): Reply
}

class Request(exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path.trimEnd('/')
    val headers: Map<String, List<String>> = exchange.requestHeaders
    val body: ByteArray = exchange.requestBody.readBytes()
    val query: Map<String, List<String>> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        .groupBy({ it.first }, { it.second })

    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    fun param(name: String): String? = query[name]?.firstOrNull()

    val text: String
        get() = String(body)
}

class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json") {
    constructor(status: Int, json: String) : this(status, json.toByteArray())
}
