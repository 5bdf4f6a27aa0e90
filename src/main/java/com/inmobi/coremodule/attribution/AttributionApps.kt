/*
 * A Room row for one app's attribution state, keyed by package name.
 */
package com.inmobi.coremodule.attribution

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AttributionApps(@PrimaryKey var packageName: String, var ctaURL: String, var isSynced: Boolean,var installedTime: Long, var retryCount: Int)
