/*
 * Builds the drawing state of one animation frame from either a protobuf FrameEntity or a JSON
 * object. Both constructors fill the same fields with the same defaults: alpha, layout size, an
 * affine matrix, an optional clip path and the shape list. A missing part leaves its field at the
 * initial value: alpha 0.0, size 0x0, identity matrix, no clip path, no shapes. shapes is mutable
 * so SpriteData can swap in a neighbouring frame's list.
 */
package app.svga2

import android.graphics.Matrix
import app.geometry.Size2
import com.opensource.svgaplayer.proto.FrameEntity
import org.json.JSONObject

class FrameData {
    var alpha: Double = 0.0
    var size: Size2 = Size2(0.0, 0.0)
    var matrix: Matrix = Matrix()
    var shapes: List<ShapeData> = emptyList()
    var clipPath: ClipPath? = null

    constructor(entity: FrameEntity) {
        // A missing alpha gives 0.0 here and in the JSON constructor alike.
        alpha = entity.alpha?.toDouble() ?: 0.0
        entity.layout?.let { layout ->
            layout.x?.toFloat()
            layout.y?.toFloat()
            // Size is replaced only when a layout is present; otherwise it stays 0x0.
            size = Size2(
                layout.width?.toDouble() ?: 0.0,
                (layout.height?.toFloat() ?: 0f).toDouble()
            )
        }
        entity.transform?.let { transform ->
            val a = transform.a?.toFloat() ?: 1f
            val b = transform.b?.toFloat() ?: 0f
            val c = transform.c?.toFloat() ?: 0f
            val d = transform.d?.toFloat() ?: 1f
            val tx = transform.tx?.toFloat() ?: 0f
            val ty = transform.ty?.toFloat() ?: 0f
            // setValues takes row-major order, so x' = a*x + c*y + tx and y' = b*x + d*y + ty. The
            // defaults a = d = 1 and the others 0 give the identity; a transform with only tx = 5
            // just shifts right by 5.
            matrix.setValues(floatArrayOf(a, c, tx, b, d, ty, 0f, 0f, 1f))
        }
        // An empty clip string counts as absent, so clipPath stays null.
        val clipPathData = entity.clipPath?.takeIf { it.isNotEmpty() }
        if (clipPathData != null) {
            clipPath = ClipPath(clipPathData)
        }
        // Each protobuf shape becomes a ShapeData in the same order.
        shapes = entity.shapes.map { ShapeData(it) }
    }

    constructor(json: JSONObject) {
        alpha = json.optDouble("alpha", 0.0)
        json.optJSONObject("layout")?.let { layout ->
            layout.optDouble("x", 0.0)
            layout.optDouble("y", 0.0)
            size = Size2(layout.optDouble("width", 0.0), layout.optDouble("height", 0.0))
        }
        json.optJSONObject("transform")?.let { transform ->
            val a = transform.optDouble("a", 1.0).toFloat()
            val b = transform.optDouble("b", 0.0).toFloat()
            val c = transform.optDouble("c", 0.0).toFloat()
            val d = transform.optDouble("d", 1.0).toFloat()
            val tx = transform.optDouble("tx", 0.0).toFloat()
            val ty = transform.optDouble("ty", 0.0).toFloat()
            matrix.setValues(floatArrayOf(a, c, tx, b, d, ty, 0f, 0f, 1f))
        }
        json.optString("clipPath")?.takeIf { it.isNotEmpty() }?.let {
            clipPath = ClipPath(it)
        }
        // Non-object entries are skipped, so the list can be shorter than the JSON array; without
        // a "shapes" key the list stays empty.
        json.optJSONArray("shapes")?.let { shapesArray ->
            val shapeList = ArrayList<ShapeData>()
            for (i in 0 until shapesArray.length()) {
                shapesArray.optJSONObject(i)?.let { shapeList.add(ShapeData(it)) }
            }
            shapes = shapeList.toList()
        }
    }
}
