package com.quanotix.worldiptv.retnetapp.updatechecker

import androidx.core.content.FileProvider

/**
 * Generic FileProvider which extends FileProvider
 */
class GenericFileProvider : FileProvider()
