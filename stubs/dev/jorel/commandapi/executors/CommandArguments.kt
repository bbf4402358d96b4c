// Stand-in for CommandAPI's parsed arguments (see dev/jorel/commandapi/CommandAPI.kt).
package dev.jorel.commandapi.executors

class CommandArguments(private val parsed: Map<String, Any?>, private val raw: Map<String, String>) {
    // null when the argument is missing or not of the type
    fun <T> getByClass(nodeName: String, type: Class<T>): T? = parsed[nodeName]?.takeIf { type.isInstance(it) }?.let(type::cast)

    fun <T> getByClassOrDefault(nodeName: String, type: Class<T>, default: T): T? = getByClass(nodeName, type) ?: default

    fun getRaw(nodeName: String) = raw.getValue(nodeName)

    fun getOrDefaultRaw(nodeName: String, default: String) = raw[nodeName] ?: default
}
