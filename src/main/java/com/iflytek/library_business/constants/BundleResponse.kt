package com.iflytek.library_business.constants

import android.os.Bundle
import android.os.Parcelable

/**
 * The response stored with [putResponse], read as a property; null when none was stored.
 */
val Bundle.response: Parcelable?
    get() = getResponse()
