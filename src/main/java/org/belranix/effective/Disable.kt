/*
 * Groups Write and CloseConnection into one step under the DISABLE scope, so the effects data and
 * the user effect manager are closed on shutdown.
 */
package org.belranix.effective

import org.belranix.effective.shadow.wutils.common.plugin.CompositeStep
import org.belranix.effective.shadow.wutils.common.plugin.Step
import org.belranix.effective.shadow.wutils.common.plugin.StepScope

@Step(scope = StepScope.DISABLE)
object Disable : CompositeStep<Effective>(
    Write,
    CloseConnection
)
