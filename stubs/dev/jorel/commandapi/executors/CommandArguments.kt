// Stand-in for CommandAPI's parsed arguments (see dev/jorel/commandapi/CommandAPI.kt).
package dev.jorel.commandapi.executors

class CommandArguments(private val parsed: Map<String, Any?>, private val raw: Map<String, String>) {
    // null when the argument is missing; a primitive type stands for its wrapper
    fun <T : Any> getByClass(nodeName: String, type: Class<T>): T? = parsed[nodeName]?.let(type.kotlin.javaObjectType::cast)

    fun <T : Any> getByClassOrDefault(nodeName: String, type: Class<T>, default: T): T? = getByClass(nodeName, type) ?: default

    fun getRaw(nodeName: String) = raw.getValue(nodeName)

    fun getOrDefaultRaw(nodeName: String, default: String) = raw[nodeName] ?: default
}
