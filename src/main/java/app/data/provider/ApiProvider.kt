package app.data.provider

import javax.inject.Inject
import javax.inject.Singleton

/** Hands the myfilms back end to the myfilms calls. */
@Singleton
class ApiProvider @Inject constructor(@JvmField val api: MyFilmsApi)
