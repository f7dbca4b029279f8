/*
 * Turns an SVG path string into an android Path in one pass. A regex splits the string into
 * command letters and numbers. A loop then reads each command's numbers through next(), keeping
 * the current point, the start of the open subpath for Z, and the last control point that S and T
 * reflect.
 */
package app.svga2

import android.graphics.Path

/**
 * A frame's clip path, given as SVG path data ("M0,0 L10,0 L10,10 Z"): the commands M, L, H, V,
 * C, S, Q, T and Z, upper case absolute and lower case relative, are drawn into [path].
 */
class ClipPath(data: String) {
    val path = Path()

    init {
        // A token is either a command letter or a number with an optional minus, fraction and
        // exponent; commas and spaces match nothing and so only separate tokens.
        val tokens = Regex("[MLHVCSQTZmlhvcsqtz]|-?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?").findAll(data)
            .map { it.value }.toList()
        var i = 0
        var command = 'M'
        var x = 0f
        var y = 0f
        var startX = 0f
        var startY = 0f
        var controlX = 0f
        var controlY = 0f
        // If a command has too few numbers after it, this throws and the parse ends.
        fun next(): Float = tokens[i++].toFloat()
        while (i < tokens.size) {
            // A number where a letter could stand repeats the previous command, as in "L0,0 5,5".
            if (tokens[i][0].isLetter()) command = tokens[i++][0]
            val relative = command.isLowerCase()
            val baseX = if (relative) x else 0f
            val baseY = if (relative) y else 0f
            when (command.uppercaseChar()) {
                'M' -> {
                    x = baseX + next(); y = baseY + next()
                    path.moveTo(x, y)
                    startX = x; startY = y
                    // Further coordinate pairs after a moveto are line-tos, relative if the moveto
                    // was.
                    command = if (relative) 'l' else 'L'
                }
                'L' -> { x = baseX + next(); y = baseY + next(); path.lineTo(x, y) }
                'H' -> { x = baseX + next(); path.lineTo(x, y) }
                'V' -> { y = baseY + next(); path.lineTo(x, y) }
                'C' -> {
                    val x1 = baseX + next(); val y1 = baseY + next()
                    controlX = baseX + next(); controlY = baseY + next()
                    x = baseX + next(); y = baseY + next()
                    path.cubicTo(x1, y1, controlX, controlY, x, y)
                }
                'S' -> {
                    // Reflects the previous end control point about the current point: at (10,10)
                    // with control (8,6), x1,y1 becomes (12,14).
                    val x1 = 2 * x - controlX; val y1 = 2 * y - controlY
                    controlX = baseX + next(); controlY = baseY + next()
                    x = baseX + next(); y = baseY + next()
                    path.cubicTo(x1, y1, controlX, controlY, x, y)
                }
                'Q' -> {
                    controlX = baseX + next(); controlY = baseY + next()
                    x = baseX + next(); y = baseY + next()
                    path.quadTo(controlX, controlY, x, y)
                }
                'T' -> {
                    controlX = 2 * x - controlX; controlY = 2 * y - controlY
                    x = baseX + next(); y = baseY + next()
                    path.quadTo(controlX, controlY, x, y)
                }
                'Z' -> { path.close(); x = startX; y = startY; command = 'L' }
                else -> i++
            }
            if (command.uppercaseChar() != 'C' && command.uppercaseChar() != 'S' &&
                command.uppercaseChar() != 'Q' && command.uppercaseChar() != 'T') {
                // After any other command the control point becomes the current point, so a
                // following S or T uses the current point as its first control.
                controlX = x; controlY = y
            }
        }
    }
}
