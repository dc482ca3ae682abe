package com.welvania.iptv.api.models.update

/** The server's update record: versions as numbers, the new version's name, change log and file address. */
data class UpdateApp(
    val latestVersion: Int? = null,
    val currentVersion: Int? = null,
    val forceUpdate: Int? = null,
    val changeLog: List<String> = emptyList(),
    val newVersionName: String? = null,
    val url: String? = null,
)
