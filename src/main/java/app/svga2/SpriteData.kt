/*
 * Collects a sprite's image key, matte key and ordered frames from protobuf or JSON. Both
 * constructors build one FrameData per frame and apply the same rule: if a frame's first shape has
 * type 4 and an earlier frame exists, it takes that frame's shape list. Because the earlier frame
 * may itself have inherited, a run of such frames all share the list of the last frame before the
 * run.
 */
package app.svga2

import com.opensource.svgaplayer.proto.SpriteEntity
import org.json.JSONObject

class SpriteData {
    val imageKey: String?
    val matteKey: String?
    val frames: List<FrameData>

    constructor(entity: SpriteEntity) {
        imageKey = entity.imageKey
        matteKey = entity.matteKey
        val frameList = entity.frames
        // A null frame list yields an empty list.
        frames = if (frameList == null) {
            emptyList()
        } else {
            val result = ArrayList<FrameData>(frameList.size)

            var previousFrame: FrameData? = null
            for (frameEntity in frameList) {
                val frameData = FrameData(frameEntity)
                val shapes = frameData.shapes
                // A frame whose first shape has type 4 reuses the shapes of the frame before it
                if (shapes.isNotEmpty() && shapes.first().type == 4 && previousFrame != null) {
                    // The same list object is assigned, not a copy. For shapes [S], [type 4],
                    // [type 4], frames two and three both end up holding frame one's [S] list.
                    frameData.shapes = previousFrame.shapes
                }
                result.add(frameData)
                previousFrame = frameData
            }
            result
        }
    }

    constructor(json: JSONObject) {
        // optString yields an empty string rather than null for a missing key, so in the JSON path
        // these keys are never null.
        imageKey = json.optString("imageKey")
        matteKey = json.optString("matteKey")
        val frameList = ArrayList<FrameData>()
        val framesArray = json.optJSONArray("frames")
        if (framesArray != null) {
            for (index in 0 until framesArray.length()) {
                val frameObj = framesArray.optJSONObject(index)
                if (frameObj != null) {
                    val frameData = FrameData(frameObj)
                    val shapes = frameData.shapes
                    // Null entries are skipped, so last() is the previous non-null frame. A
                    // leading type-4 frame keeps its own shapes.
                    if (shapes.isNotEmpty() && shapes.first().type == 4 && frameList.size > 0) {
                        frameData.shapes = frameList.last().shapes
                    }
                    frameList.add(frameData)
                }
            }
        }
        frames = frameList.toList()
    }
}
