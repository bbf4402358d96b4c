/*
 * An ENABLE step, run after those of lower priority, that copies the bundled messages.yml into the
 * data folder only when it is absent, then loads that file into the global I18n, so edits made on
 * disk are kept.
 */
package org.belranix.effective

import java.io.File

import org.belranix.effective.shadow.wutils.common.plugin.PluginStep
import org.belranix.effective.shadow.wutils.common.plugin.Step
import org.belranix.effective.shadow.wutils.common.plugin.StepScope
import org.belranix.effective.shadow.wutils.i18n.I18n
import org.bukkit.configuration.file.YamlConfiguration

@Step(scope = StepScope.ENABLE, priority = 2)
object InitializeI18n : PluginStep<Effective> {
    override fun run(plugin: Effective) {
        val file = File(plugin.dataFolder, "messages.yml")
        if (!file.exists()) plugin.saveResource("messages.yml", false)
        I18n.global.load(YamlConfiguration.loadConfiguration(file))
    }
}
