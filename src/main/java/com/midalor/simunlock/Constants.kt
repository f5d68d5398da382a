package com.midalor.simunlock

object Constants {
    /** How a button screen enters; its "anim_type" extra names one of these. */
    enum class TransitionType { FadeXML }
}
