// Stand-in for Firebase KTX (com.google.firebase.ktx.Firebase): the entry object the crashlytics extension hangs on.
package com.google.firebase.ktx

object Firebase
