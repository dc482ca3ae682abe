package base.app.core.di.provider

import javax.inject.Inject

/** What the series search is given by injection to build its request (nothing more yet). */
class Dependency @Inject constructor()
