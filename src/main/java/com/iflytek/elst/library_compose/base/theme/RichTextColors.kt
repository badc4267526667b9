package com.iflytek.elst.library_compose.base.theme

// Names the rich-text colour mapping reads; kept apart from Color.kt, whose capitalised vals
// would otherwise share their JVM getter names.
val mako = Mako
val osloGray = OsloGray
val caribbeanGreen = CaribbeanGreen
val mandy = Mandy
val sun = Sun
