package base.app.core.ui.view.vod.common.language

import javax.inject.Inject

/** What the language pickers are given by injection (they need nothing more yet). */
class LanguageDependency @Inject constructor()
