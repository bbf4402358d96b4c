package org.belranix.effective.shadow.wutils.common.plugin

import org.bukkit.plugin.java.JavaPlugin

// Runs the steps that init() adds: the ENABLE ones on enable, DISABLE on disable, RELOAD on reload(), by priority
abstract class CompositeJavaPlugin<T> : JavaPlugin() {
    private val steps = mutableListOf<PluginStep<T>>()

    abstract fun init()

    fun addSteps(vararg steps: PluginStep<T>) {
        this.steps += steps
    }

    override fun onEnable() {
        init()
        run(StepScope.ENABLE)
    }

    override fun onDisable() = run(StepScope.DISABLE)

    fun reload() = run(StepScope.RELOAD)

    @Suppress("UNCHECKED_CAST")
    private fun run(scope: StepScope) = steps
        .mapNotNull { step -> step.javaClass.getAnnotation(Step::class.java)?.takeIf { it.scope == scope }?.let { step to it.priority } }
        .sortedBy { it.second }
        .forEach { it.first.run(this as T) }
}
