/*
 * j_2 turns SVG path data into PathNode commands. s_2 and n_2 are the immutable path and group
 * nodes under a d_2 image, which also carries sizes, viewport, tint and an id. g_2 and c_2 hold
 * the same properties in mutable form, set through one-letter setters, with c_2 keeping child
 * components by position. q_2 is a Painter over a root c_2 that stores size, viewport, mirroring
 * and tint.
 */
package app.vector

import androidx.compose.ui.graphics.painter.Painter
import n1.o1_2

/** One command of SVG path data (upper case absolute, lower case relative) with its arguments. */
data class PathNode(val command: Char, val args: List<Float>)

/** Path data parser: a(pathData) parses, b() gives the nodes. */
class j_2 {
    /**
     * Grows across calls: each a() appends, so parsing two strings with one j_2 leaves both paths'
     * nodes in b().
     */
    private val nodes = ArrayList<PathNode>()

    // Extra coordinate pairs after a moveto are linetos, as in SVG.
    fun a(pathData: String): j_2 {
        // Each match is a command letter plus everything up to the next letter: "M10 20 L30 40Z"
        // gives M with "10 20 ", L with "30 40" and Z with nothing.
        for (match in commandPattern.findAll(pathData)) {
            var command = match.groupValues[1][0]
            // Every letter the pattern accepts has a lower-case entry, so getValue always finds
            // one.
            val arity = arities.getValue(command.lowercaseChar())
            // Numbers may be split by spaces, commas or just a sign: "1-2" gives 1 and -2, and
            // "1.5.5" gives 1.5 and .5.
            val args = numberPattern.findAll(match.groupValues[2]).map { it.value.toFloat() }.toList()
            // Z takes no arguments; any numbers after it are dropped.
            if (arity == 0) {
                nodes.add(PathNode(command, emptyList()))
                continue
            }
            // Repeated argument groups give repeated nodes: "l1 2 3 4" gives two l nodes.
            for (chunk in args.chunked(arity)) {
                // A short last group, such as five numbers after c, throws
                // IllegalArgumentException naming the command and the string.
                require(chunk.size == arity) { "Bad arguments for $command in $pathData" }
                nodes.add(PathNode(command, chunk))
                // "M1 2 3 4" gives M(1,2) then L(3,4).
                if (command == 'M') command = 'L' else if (command == 'm') command = 'l'
            }
        }
        return this
    }

    /**
     * Returns the live list, so later a() calls show through it.
     */
    fun b(): List<PathNode> = nodes

    private companion object {
        val commandPattern = Regex("([MmLlHhVvCcSsQqTtAaZz])([^MmLlHhVvCcSsQqTtAaZz]*)")
        val numberPattern = Regex("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")
        /**
         * Number of arguments per command; an arc takes seven: two radii, rotation, two flags and
         * the end point.
         */
        val arities = mapOf('m' to 2, 'l' to 2, 'h' to 1, 'v' to 1, 'c' to 6, 's' to 4, 'q' to 4, 't' to 2, 'a' to 7, 'z' to 0)
    }
}

/** A node of an image vector: a path (s_2) or a group (n_2). */
abstract class p_2

/**
 * Each getter returns one constructor value, and every default but pathData equals g_2's starting
 * value.
 */
class s_2(
    private val name: String = "",
    private val pathData: List<PathNode>,
    private val pathFillType: Int = 0,
    private val fill: Any? = null,
    private val fillAlpha: Float = 1f,
    private val stroke: Any? = null,
    private val strokeAlpha: Float = 1f,
    private val strokeLineWidth: Float = 0f,
    private val strokeLineCap: Int = 0,
    private val strokeLineJoin: Int = 0,
    private val strokeLineMiter: Float = 4f,
    private val trimPathStart: Float = 0f,
    private val trimPathEnd: Float = 1f,
    private val trimPathOffset: Float = 0f,
) : p_2() {
    fun i() = name
    fun j() = pathData
    fun l() = pathFillType
    fun d() = fill
    fun f() = fillAlpha
    fun m() = stroke
    fun n() = strokeAlpha
    fun s() = strokeLineWidth
    fun p() = strokeLineCap
    fun q() = strokeLineJoin
    fun r() = strokeLineMiter
    fun x() = trimPathStart
    /**
     * With start 0, end 1 and offset 0, the whole path is kept.
     */
    fun u() = trimPathEnd
    fun v() = trimPathOffset
}

/**
 * The defaults (scale 1, rotation, pivot and translation 0, no clip, no children) leave children
 * untransformed.
 */
class n_2(
    private val name: String = "",
    private val rotation: Float = 0f,
    private val pivotX: Float = 0f,
    private val pivotY: Float = 0f,
    private val scaleX: Float = 1f,
    private val scaleY: Float = 1f,
    private val translationX: Float = 0f,
    private val translationY: Float = 0f,
    private val clipPathData: List<PathNode> = emptyList(),
    private val children: List<p_2> = emptyList(),
) : p_2() {
    fun f() = name
    fun l() = rotation
    fun i() = pivotX
    fun j() = pivotY
    fun m() = scaleX
    fun n() = scaleY
    fun q() = translationX
    fun r() = translationY
    fun d() = clipPathData
    /**
     * Children are reached by count and index; b throws IndexOutOfBoundsException for an index
     * outside 0 until p().
     */
    fun p() = children.size
    fun b(index: Int) = children[index]
}

/** The drawable form of a path. */
class g_2 {
    var name = ""
    var pathData: List<PathNode> = emptyList()
    var pathFillType = 0
    var fill: Any? = null
    var fillAlpha = 1f
    var stroke: Any? = null
    var strokeAlpha = 1f
    var strokeLineWidth = 0f
    var strokeLineCap = 0
    var strokeLineJoin = 0
    var strokeLineMiter = 4f
    var trimPathStart = 0f
    var trimPathEnd = 1f
    var trimPathOffset = 0f

    fun j(value: String) { name = value }
    fun k(value: List<PathNode>) { pathData = value }
    fun l(value: Int) { pathFillType = value }
    fun h(value: Any?) { fill = value }
    fun i(value: Float) { fillAlpha = value }
    fun m(value: Any?) { stroke = value }
    fun n(value: Float) { strokeAlpha = value }
    fun r(value: Float) { strokeLineWidth = value }
    fun o(value: Int) { strokeLineCap = value }
    fun p(value: Int) { strokeLineJoin = value }
    fun q(value: Float) { strokeLineMiter = value }
    fun u(value: Float) { trimPathStart = value }
    fun s(value: Float) { trimPathEnd = value }
    fun t(value: Float) { trimPathOffset = value }
}

/** The drawable form of a group; i(index, child) inserts a path or group component. */
class c_2 {
    var name = ""
    var rotation = 0f
    var pivotX = 0f
    var pivotY = 0f
    var scaleX = 1f
    var scaleY = 1f
    var translationX = 0f
    var translationY = 0f
    var clipPathData: List<PathNode> = emptyList()
    /**
     * i inserts at a position and shifts later children; an index larger than the size throws.
     */
    val children = ArrayList<Any>()

    fun p(value: String) { name = value }
    fun s(value: Float) { rotation = value }
    fun q(value: Float) { pivotX = value }
    fun r(value: Float) { pivotY = value }
    fun t(value: Float) { scaleX = value }
    fun u(value: Float) { scaleY = value }
    fun v(value: Float) { translationX = value }
    fun w(value: Float) { translationY = value }
    fun o(value: List<PathNode>) { clipPathData = value }
    fun i(index: Int, child: Any) = children.add(index, child)
}

/** An image vector: default size in dp, viewport, tint and root group; f() is its cache key. */
class d_2(
    private val name: String,
    private val defaultWidth: Float,
    private val defaultHeight: Float,
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val root: n_2,
    private val tintColor: Long,
    private val tintBlendMode: Int,
    private val autoMirror: Boolean,
) {
    /**
     * Drawn from a counter shared by all instances, so images built in turn get 0, 1, 2 and so on,
     * even when their values are equal.
     */
    private val genId = nextId++

    fun g() = name
    fun e() = defaultWidth
    fun d() = defaultHeight
    fun l() = viewportWidth
    fun k() = viewportHeight
    fun h() = root
    fun j() = tintColor
    fun i() = tintBlendMode
    fun c() = autoMirror
    /**
     * Depends on creation order only, never on the image's contents.
     */
    fun f(): Int = genId

    private companion object {
        var nextId = 0
    }
}

/** Paints a vector's component tree: size and viewport are packed sizes in pixels. */
class q_2(val root: c_2) : Painter() {
    var size = 0L
    var viewportSize = 0L
    var autoMirror = false
    var tint: o1_2? = null
    var name = ""

    fun x(value: Long) { size = value }
    fun y(value: Long) { viewportSize = value }
    fun t(value: Boolean) { autoMirror = value }
    fun u(value: o1_2?) { tint = value }
    fun w(value: String) { name = value }
}
