package app.svga2

import com.opensource.svgaplayer.proto.ShapeEntity
import org.json.JSONObject

/**
 * One vector shape of a sprite frame, by its kind: 1 path, 2 rectangle, 3 ellipse, 4 keep (the
 * frame keeps the shapes of the frame before it), 0 unknown.
 */
class ShapeData {
    val type: Int

    /** The file's kinds are numbered from 0 (path), one below the numbers here. */
    constructor(entity: ShapeEntity) {
        type = (entity.type ?: 0) + 1
    }

    constructor(json: JSONObject) {
        type = when (json.optString("type")) {
            "shape" -> 1
            "rect" -> 2
            "ellipse" -> 3
            "keep" -> 4
            else -> 0
        }
    }
}
