/*
 * CompositeStep runs before(), which does nothing unless overridden, then its steps in argument
 * order. The Step annotation's scope and priority decide when CompositeJavaPlugin runs a step.
 */
package org.belranix.effective.shadow.wutils.common.plugin

interface PluginStep<T> {
    fun run(plugin: T)
}

open class CompositeStep<T>(private vararg val steps: PluginStep<T>) : PluginStep<T> {
    open fun before(plugin: T) {}

    override fun run(plugin: T) {
        before(plugin)
        steps.forEach { it.run(plugin) }
    }
}

enum class StepScope { ENABLE, DISABLE, RELOAD }

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Step(val scope: StepScope, val priority: Int = 0)
