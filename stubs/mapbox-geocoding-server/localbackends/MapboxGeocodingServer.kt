// Stands in for the Mapbox Geocoding API v5 (GET geocoding/v5/mapbox.places/{query}.json) and for the reverse lookup
// behind the app's region callables, answering both from one small gazetteer (gazetteer.tsv beside this class on the
// class path: name, English name where it differs, region, country code, latitude, longitude). Its places are the
// only features (type "place"); there are no addresses, streets or points of interest.
package localbackends

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.Normalizer
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class Place(val id: Int, val name: String, val englishName: String?, val region: String, val countryCode: String, val latitude: Double, val longitude: Double) {
    fun nameIn(language: Locale): String = englishName?.takeIf { language.language == "en" } ?: name
    fun countryIn(language: Locale): String = Locale("", countryCode).getDisplayCountry(language)

    /** Kilometres to the point along the great circle. */
    fun distanceTo(latitude: Double, longitude: Double): Double {
        val (f1, f2) = Math.toRadians(this.latitude) to Math.toRadians(latitude)
        val h = sin((f2 - f1) / 2).pow(2) + cos(f1) * cos(f2) * sin(Math.toRadians(longitude - this.longitude) / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }
}

object Gazetteer {
    /** How far from a point its nearest place may lie and still name it. */
    const val REACH_KM = 100.0

    val places: List<Place> by lazy {
        Gazetteer::class.java.getResourceAsStream("gazetteer.tsv")!!.bufferedReader().readLines().filter { it.isNotBlank() }
            .mapIndexed { i, line -> line.split('\t').let { Place(i + 1, it[0], it[1].ifEmpty { null }, it[2], it[3], it[4].toDouble(), it[5].toDouble()) } }
    }

    fun nearest(latitude: Double, longitude: Double): Place? =
        places.minByOrNull { it.distanceTo(latitude, longitude) }?.takeIf { it.distanceTo(latitude, longitude) <= REACH_KM }

    /** Lower case without accents, so "goteborg" finds Göteborg. */
    fun fold(text: String): String = Normalizer.normalize(text.lowercase(Locale.ROOT), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")

    fun words(text: String): List<String> = fold(text).split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
}

class MapboxGeocodingServer : LocalServer() {
    override fun authorised(request: Request) = request.param("access_token")?.isNotBlank() == true

    override fun handle(request: Request): Reply {
        val parts = request.path.removePrefix("/").split('/')
        if (request.method != "GET" || parts.size != 4 || parts.take(3) != listOf("geocoding", "v5", "mapbox.places") || !parts[3].endsWith(".json"))
            return Reply(404, """{"message":"Not Found"}""")
        val query = parts[3].removeSuffix(".json")
        val language = Locale(request.param("language")?.substringBefore(',') ?: "en")
        val types = request.param("types")?.split(',')
        val coordinates = query.split(',').mapNotNull { it.toDoubleOrNull() }.takeIf { it.size == 2 } // longitude, latitude
        val found = when {
            types != null && "place" !in types -> emptyList()
            coordinates != null -> listOfNotNull(Gazetteer.nearest(coordinates[1], coordinates[0]))
            else -> search(query, request)
        }
        val features = JsonArray().apply { found.take((request.param("limit")?.toInt() ?: 5).coerceIn(1, 10)).forEach { add(feature(it, language)) } }
        return Reply(200, JsonObject().apply {
            addProperty("type", "FeatureCollection")
            add("query", JsonArray().apply { coordinates?.forEach { add(it) } ?: Gazetteer.words(query).forEach { add(it) } })
            add("features", features)
        }.toString())
    }

    /**
     * The places within the country and bbox filters where every word of the query is a word of the name, or the
     * start of one, or a word of the region or country, and at least one word is in the name; ranked by words matched
     * (whole name words first), then by nearness to `proximity` when given, then by the gazetteer's order (a
     * country's larger places first).
     */
    private fun search(query: String, request: Request): List<Place> {
        val words = Gazetteer.words(query)
        if (words.isEmpty()) return emptyList()
        val countries = request.param("country")?.split(',')?.map { it.uppercase() }
        val bbox = request.param("bbox")?.split(',')?.map { it.toDouble() }
        val proximity = request.param("proximity")?.split(',')?.map { it.toDouble() }
        return Gazetteer.places.asSequence()
            .filter { countries == null || it.countryCode in countries }
            .filter { bbox == null || it.longitude in bbox[0]..bbox[2] && it.latitude in bbox[1]..bbox[3] }
            .mapNotNull { place ->
                val names = Gazetteer.words(listOfNotNull(place.name, place.englishName).joinToString(" "))
                val context = Gazetteer.words("${place.region} ${place.countryIn(Locale.ENGLISH)} ${place.countryCode}")
                val scores = words.map { word ->
                    when {
                        word in names -> 3
                        names.any { it.startsWith(word) } -> 2
                        word in context -> 1
                        else -> return@mapNotNull null
                    }
                }
                if (scores.none { it >= 2 }) null else place to scores.sum()
            }
            .sortedWith(compareByDescending<Pair<Place, Int>> { it.second }
                .thenBy { (place) -> proximity?.let { place.distanceTo(it[1], it[0]) } ?: 0.0 }
                .thenBy { it.first.id })
            .map { it.first }.toList()
    }

    private fun feature(place: Place, language: Locale) = JsonObject().apply {
        val center = JsonArray().apply { add(place.longitude); add(place.latitude) }
        addProperty("id", "place.${place.id}")
        addProperty("type", "Feature")
        add("place_type", JsonArray().apply { add("place") })
        addProperty("text", place.nameIn(language))
        addProperty("place_name", "${place.nameIn(language)}, ${place.region}, ${place.countryIn(language)}")
        add("center", center)
        add("geometry", JsonObject().apply { addProperty("type", "Point"); add("coordinates", center) })
        add("context", JsonArray().apply {
            add(JsonObject().apply { addProperty("id", "region.${place.id}"); addProperty("text", place.region) })
            add(JsonObject().apply {
                addProperty("id", "country.${place.countryCode.lowercase()}"); addProperty("text", place.countryIn(language))
                addProperty("short_code", place.countryCode.lowercase())
            })
        })
    }
}
