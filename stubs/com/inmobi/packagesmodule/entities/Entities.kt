// Replacement of the absent packages module: its data.
package com.inmobi.packagesmodule.entities

data class PackageModel(val packageName: String?, val appName: String?)

data class FolderApps(val packageList: List<PackageModel>?)
