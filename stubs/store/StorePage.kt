// Stand-in for the app store's details page, a server that can't be had here: an HTTP server on
// 127.0.0.1 (a free port) whose page holds, in its itemprop="softwareVersion" element, the version
// it was started with. Alone: mvn -q exec:java -Dexec.mainClass=store.StorePageKt -Dexec.args=VERSION
package store

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class StorePage(version: String) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/store/apps/details"

    init {
        // Every path and query, whatever app id it names, gets this same page with status 200.
        server.createContext("/") { exchange ->
            val page = "<html><body><div itemprop=\"softwareVersion\">$version</div></body></html>".toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}

fun main(args: Array<String>) = println(StorePage(args[0]).url)
