/*
 * Kinds of App entry; App.appType holds one and can change later.
 */
package com.inmobi.coremodule.model

enum class AppType {
    INSTALLED, RECOMMEND, DISCOVER, SHIMMER, STUB, DEFAULT_APP
}
