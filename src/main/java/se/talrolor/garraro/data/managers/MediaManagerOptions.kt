/*
 * Collects media-picking options through a chainable builder and freezes them into an immutable
 * options object; the private constructor makes build the only way to create one.
 */
package se.talrolor.garraro.data.managers

class MediaManagerOptions private constructor(
    val ovalCrop: Boolean,
    val cropRatio: Pair<Float, Float>?,
    val multiPick: Boolean,
    val fileType: FileType
) {
    class Builder {

        private var ovalCrop = false
        private var cropRatio: Pair<Float, Float>? = null
        private var multiPick = false
        private var fileType: FileType = FileType.IMAGE

        fun withOvalCrop(value: Boolean) = apply { ovalCrop = value }

        fun setCropRatio(ratio: Pair<Float, Float>?) = apply { cropRatio = ratio }

        fun withMultiPick(value: Boolean) = apply { multiPick = value }

        fun setMediaType(type: FileType) = apply { fileType = type }

        /**
         * Options never set keep their defaults: no oval crop, no crop ratio, single pick and the
         * image type.
         */
        fun build(): MediaManagerOptions {
            return MediaManagerOptions(ovalCrop = ovalCrop, cropRatio = cropRatio, multiPick = multiPick, fileType = fileType)
        }
    }
}
