// Stands in for the images REST API (app.garraro.images.apis.ImagesApi): uploaded images kept in
// memory under new ids and served back at v1/images/{id}.
package localbackends

import app.garraro.images.models.Image
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okio.Buffer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ImagesServer : LocalServer() {
    class StoredImage(val contentType: String, val bytes: ByteArray)

    val images = ConcurrentHashMap<String, StoredImage>()

    override fun handle(request: Request): Reply {
        if (request.method == "GET" && request.path.startsWith("/v1/images/")) {
            val image = images[request.path.substringAfterLast('/')] ?: return Reply(404, """{"message":"No such image"}""")
            return Reply(200, image.bytes, image.contentType)
        }
        if (request.method + " " + request.path != "POST /v1/images") return Reply(404, """{"message":"No such operation"}""")
        val boundary = request.header("Content-Type")?.toMediaType()?.parameter("boundary")
            ?: return Reply(400, """{"message":"Expected multipart/form-data"}""")
        val stored = mutableListOf<Image>()
        MultipartReader(Buffer().write(request.body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                if (part.headers["Content-Disposition"]?.contains("name=\"images\"") != true) continue
                val id = UUID.randomUUID().toString()
                images[id] = StoredImage(part.headers["Content-Type"] ?: "application/octet-stream", part.body.readByteArray())
                stored += Image(id)
            }
        }
        return Reply(200, Gson().toJson(stored))
    }
}
