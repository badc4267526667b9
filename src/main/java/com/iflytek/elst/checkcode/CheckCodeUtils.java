/*
 * Computes a CRC32 checksum of one fixed file on disk and prints it, as a standalone main entry
 * point.
 */
package com.iflytek.elst.checkcode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

class CheckCodeUtils {
    public static void main(String[] args) throws IOException {
        File file = new File("C:/Users/Administrator/Desktop/work/APK/elst/release_version/release/elst-release-2.24.3-6-20200810.apk");
        FileInputStream fileInputStream = new FileInputStream(file);

        // 使用CheckInputStream来获取校验和
        CheckedInputStream checkedInputStream = new CheckedInputStream(fileInputStream, new CRC32());
        byte[] buffer = new byte[128];
        // The loop body is empty because each read through CheckedInputStream updates the CRC as a
        // side effect; reading until -1 makes the checksum cover every byte.
        while (checkedInputStream.read(buffer) >= 0) {
        }
        // getValue yields the 32-bit CRC as a non-negative long.
        long checksum = checkedInputStream.getChecksum().getValue();
        // 打印校验和
        System.out.println("checksum==>" + checksum);
    }
}
