/*
 * On reload, rereads config.yml, registers it again with the Loader, runs InitializeI18n, closes
 * the effects data through Write and then loads everything again.
 */
package org.belranix.effective

import org.belranix.effective.shadow.wutils.common.plugin.CompositeStep
import org.belranix.effective.shadow.wutils.common.plugin.Step
import org.belranix.effective.shadow.wutils.common.plugin.StepScope

@Step(scope = StepScope.RELOAD)
object Reload : CompositeStep<Effective>(
    ReloadConfig,
    InitializeLoader,
    InitializeI18n,
    Write,
    Load
)
