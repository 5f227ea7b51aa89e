/*
 * Stand-in for the Jetpack Compose runtime (no Compose compiler here). @Composable functions are
 * plain functions run against the current Composition, which records what they emit as a tree of
 * Nodes (kind, properties, children) that a run can read and click. remember and changed keep
 * their slots across runs, keyed by call site (the call stack within the composition) and by
 * occurrence, the way the compiler's source keys do. Writing any state marks every composition
 * dirty; compose() runs the content again. Effects run unconfined once a run has ended, and are
 * cancelled when their call site is left out of a run.
 */
package androidx.compose.runtime

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

@Target(AnnotationTarget.CLASS)
annotation class Immutable

/** One emitted element: a layout, a widget or a slot of one. */
open class Node(val kind: String, val props: MutableMap<String, Any?> = mutableMapOf()) {
    val children = ArrayList<Node>()
    operator fun get(name: String) = props[name]
    val text get() = props["text"] as? String
    val modifier get() = props["modifier"] as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier
    fun all(): List<Node> = listOf(this) + children.flatMap { it.all() }
    fun find(kind: String) = all().filter { it.kind == kind }
    fun byText(text: String) = all().first { it.text == text }
    fun texts() = all().mapNotNull { it.text }

    /** Runs the click handler as a tap would; false when there is none or the node is disabled. */
    fun click(): Boolean {
        if (props["enabled"] == false) return false
        (props["onClick"] ?: modifier["clickable"])?.let { (it as () -> Unit)(); return true }
        (props["onCheckedChange"] as? (Boolean) -> Unit)?.let { it(props["checked"] != true); return true }
        return false
    }

    override fun toString(): String = kind + props.filterKeys { it != "modifier" } + children
}

interface Composer {
    val skipping: Boolean
    fun skipToGroupEnd()
    fun b(): Boolean = skipping
    fun l() = skipToGroupEnd()
    fun J(key: Int)
    fun V()
    fun <T> w(local: CompositionLocal<T>): T
    fun p(value: Any?): Boolean
    fun K(): Any?
    fun E(value: Any?)
    fun z(): Any
    fun i()
    fun x(): Boolean
    fun <T> R(factory: () -> T)
    fun e()
    fun Q()
    fun endNode()

    companion object a {
        val Empty = Any()
        fun a(): Any = Empty
    }
}

/** Holds content and the slots it remembers; compose() runs it and rebuilds the tree in root. */
class Composition(private val locals: List<ProvidedValue<*>> = emptyList(), private val content: @Composable () -> Unit) : Composer {
    var root = Node("Root"); private set
    var dirty = true; private set
    /** Called when a state write makes this composition dirty. */
    var onInvalidate: (() -> Unit)? = null
    private var slots = HashMap<String, Any?>()
    private var next = HashMap<String, Any?>()
    private val counts = HashMap<String, Int>()
    private val stack = ArrayList<Node>()
    private var provided = HashMap<CompositionLocal<*>, Any?>()
    private var pendingKey = ""
    private val effects = ArrayList<() -> Unit>()
    /** Scope of rememberCoroutineScope and LaunchedEffect. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /** The node whose content is being composed. */
    val node get() = stack.last()

    init { all.add(this) }

    fun compose(): Node {
        val outer = current
        current = this
        dirty = false
        root = Node("Root")
        stack.clear(); stack.add(root); counts.clear(); next = HashMap()
        try {
            provide(locals, content)
        } finally {
            current = outer
            (slots.keys - next.keys).forEach { (slots[it] as? Job)?.cancel() }
            slots = next
        }
        effects.toList().also { effects.clear() }.forEach { it() }
        return root
    }

    fun provide(values: List<ProvidedValue<*>>, content: @Composable () -> Unit) {
        val saved = provided
        provided = HashMap(saved).apply { values.forEach { put(it.local, it.value) } }
        try { content() } finally { provided = saved }
    }

    fun emit(node: Node, content: @Composable () -> Unit) {
        stack.last().children.add(node)
        stack.add(node)
        try { content() } finally { stack.removeAt(stack.size - 1) }
    }

    private fun key(): String {
        val sb = StringBuilder()
        for (f in Throwable().stackTrace) {
            if (f.methodName == "compose" && f.className == Composition::class.java.name) break
            sb.append(f.className).append(':').append(f.lineNumber).append(' ')
        }
        val k = sb.toString()
        return k + counts.merge(k, 1, Int::plus)
    }

    override val skipping get() = false
    override fun skipToGroupEnd() {}
    override fun J(key: Int) {}
    override fun V() {}
    @Suppress("UNCHECKED_CAST")
    override fun <T> w(local: CompositionLocal<T>): T =
        if (provided.containsKey(local)) provided[local] as T else local.default()

    override fun p(value: Any?): Boolean {
        val k = key()
        next[k] = value
        return !slots.containsKey(k) || slots[k] != value
    }

    override fun K(): Any? {
        pendingKey = key()
        if (!slots.containsKey(pendingKey)) return Composer.Empty
        return slots[pendingKey].also { next[pendingKey] = it }
    }

    override fun E(value: Any?) {
        next[pendingKey] = value
    }

    override fun z(): Any = v0.UiApplier
    override fun i() {}
    override fun x() = true
    override fun <T> R(factory: () -> T) {
        val created = factory() as Node
        node.children.add(created)
        stack.add(created)
    }
    override fun e() {}
    override fun Q() {}
    override fun endNode() { stack.removeAt(stack.size - 1) }

    fun launchAfterRun(block: suspend CoroutineScope.() -> Unit) =
        scope.launch(start = CoroutineStart.LAZY, block = block).also { effects.add { it.start() } }

    companion object {
        var current: Composition? = null
        private val all: MutableSet<Composition> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

        internal val writeObservers = CopyOnWriteArrayList<() -> Unit>()

        fun invalidateAll() {
            writeObservers.forEach { it() }
            all.toList().forEach { it.dirty = true; it.onInvalidate?.invoke() }
        }
    }
}

val currentComposer: Composer get() = Composition.current ?: error("Not composing")

/** Adds a node of this kind under the current one and runs its content inside it. */
fun emit(kind: String, vararg props: Pair<String, Any?>, content: @Composable () -> Unit = {}) =
    (currentComposer as Composition).emit(Node(kind, mutableMapOf(*props)), content)

@Suppress("UNCHECKED_CAST")
fun <T> Composer.cache(invalid: Boolean, block: () -> T): T {
    val value = K()
    if (!invalid && value !== Composer.Empty) return value as T
    return block().also { E(it) }
}

@Composable
fun <T> remember(calculation: () -> T): T = currentComposer.cache(false, calculation)

@Composable
fun <T> remember(key1: Any?, calculation: () -> T): T = currentComposer.let { it.cache(it.p(key1), calculation) }

interface MutableState<T> {
    var value: T
}

private class StateImpl<T>(initial: T) : MutableState<T> {
    override var value = initial
        set(v) {
            if (field == v) return
            field = v
            Composition.invalidateAll()
        }
}

fun <T> mutableStateOf(value: T): MutableState<T> = StateImpl(value)

fun mutableIntStateOf(value: Int): MutableState<Int> = StateImpl(value)

operator fun <T> MutableState<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

open class CompositionLocal<T>(internal val default: () -> T) {
    val current: T
        @Composable get() = currentComposer.w(this)
}

/** Emits block() now and again after each state write that changes it. */
fun <T> snapshotFlow(block: () -> T): Flow<T> = callbackFlow {
    val observer = { trySend(block()); Unit }
    send(block())
    Composition.writeObservers.add(observer)
    awaitClose { Composition.writeObservers.remove(observer) }
}.distinctUntilChanged()

@Composable
fun rememberCoroutineScope(): CoroutineScope = (currentComposer as Composition).scope

@Composable
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    val composer = currentComposer as Composition
    val changed = composer.p(key1)
    val job = composer.K()
    if (!changed && job !== Composer.Empty) return
    (job as? Job)?.cancel()
    composer.E(composer.launchAfterRun(block))
}

class ProvidableCompositionLocal<T>(default: () -> T) : CompositionLocal<T>(default) {
    infix fun provides(value: T) = ProvidedValue(this, value)
}

class ProvidedValue<T>(val local: CompositionLocal<T>, val value: T)

fun <T> compositionLocalOf(default: () -> T) = ProvidableCompositionLocal(default)

@Composable
fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) =
    (currentComposer as Composition).provide(values.asList(), content)

// No tracer runs here.
fun isTraceInProgress() = false

fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) {}

fun traceEventEnd() {}

object d_2 {
    @JvmStatic fun H() = isTraceInProgress()
    @JvmStatic fun Q(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)
    @JvmStatic fun P() = traceEventEnd()
}
