// Stand-in for Mapbox Common's HTTP service (com.mapbox.common:common, not served). The app installs an interceptor for
// the tile requests of its topographic style; the stand-in keeps it (no tiles are fetched: nothing is rendered).
package com.mapbox.common

class HttpRequest(val url: String, val headers: HashMap<String, String> = HashMap())

class HttpResponse internal constructor(val request: HttpRequest)

class DownloadOptions internal constructor(val request: HttpRequest)

interface HttpServiceInterceptorInterface {
    fun onRequest(request: HttpRequest): HttpRequest
    fun onDownload(download: DownloadOptions): DownloadOptions
    fun onResponse(response: HttpResponse): HttpResponse
}

class HttpServiceFactory private constructor() {
    var interceptor: HttpServiceInterceptorInterface? = null
        private set

    fun setInterceptor(interceptor: HttpServiceInterceptorInterface?) {
        this.interceptor = interceptor
    }

    companion object {
        private val instance = HttpServiceFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
