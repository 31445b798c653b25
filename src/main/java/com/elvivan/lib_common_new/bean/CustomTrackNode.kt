package com.elvivan.lib_common_new.bean

import com.dylanc.tracker.TrackNode

/** A page's track node carrying free parameters (e.g. the clicked banner's id). */
class CustomTrackNode : TrackNode {
    var paramsMap: MutableMap<String, String> = mutableMapOf()

    override fun fillTrackParams(params: MutableMap<String, String>) {
        params.putAll(paramsMap)
    }
}
