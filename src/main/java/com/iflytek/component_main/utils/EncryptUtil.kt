/*
 * Encrypts a string with a fixed RSA public key and returns the ciphertext as Base64 text.
 */
package com.iflytek.component_main.utils

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils

object EncryptUtil {

    fun encryptByRSA(string: String): String {
        var content = string
        // The key is stored as Base64 text and decoded to raw bytes on each call.
        val publicKey: ByteArray = EncodeUtils.base64Decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsBGRlNhKIqtmt+P8dKhoLUp8k0124kCD0fYSOLGnYWwjFgOgRGHqPD6NzQS0+Mqrg1Y/I1YGU4L/f4u4GMuhuHb5cng9FHEqocblbZpxff4H4zazaQAX0SE+eKtvv51r5LMCLyqUARby75laEd69whmGyBZmipPkmUbSnkbOg0ouzB0MUfx4e0wubOHDuSeNuL1bBCXi8Fvup3FBhFAkScf6E8DosHKWn1p3J4Ej1Vt9dh0Io67yHU32ft1Szt2wz5B7haSVW6Oeg47JVZgvc53Uzrb4alNUNpd+ZVWL/jvoPRDP2SPVa2XMsKaaF493o4JWM6Lb1XtbYydKo2ODwwIDAQAB")
        // Uses 2048-bit RSA with PKCS#1 padding, which is randomised, so the same input gives
        // different output each time.
        content = EncodeUtils.base64Encode2String(
            EncryptUtils.encryptRSA(
                content.toByteArray(),
                publicKey,
                2048,
                "RSA/ECB/PKCS1Padding"
            )
        )
        return content
    }

}
