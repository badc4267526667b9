/*
 * Builds a dom4j "Document" root element with no children and fixed attributes, except DPI, which
 * comes from the caller. It writes the element's XML text to the track-point cache path from
 * SuPathUtils and returns that file.
 */
package com.iflytek.component_skillup.widget.paintboard

import com.iflytek.library_business.path.SuPathUtils
import org.dom4j.DocumentHelper
import java.io.File
import java.io.IOException

/**
 * 笔迹协议生成工具
 */
object XMLUtils {

    /**
     * 生成点线xml
     * @param dpi 写入 DPI 属性的值
     * @return xml文件
     */
    @Throws(IOException::class)
    fun  generatePointLineXML(dpi: String): File {
        val document = DocumentHelper.createDocument()
        val element = document.addElement("Document")
        element.addAttribute("Cut", "false")
        element.addAttribute("DPI", dpi)
        element.addAttribute("Joint", "false")
        element.addAttribute("LineType", "0")
        element.addAttribute("Modify", "false")
        element.addAttribute("NoiseType", "0")
        // Serializes the element itself rather than the document object.
        val toString = element.asXML()
        val toFile = File(SuPathUtils.CACHE_TRACK_POINT_XML_PATH())
        // Overwrites any earlier content at the same path with UTF-8 text, so each call replaces
        // the previous file.
        toFile.writeText(toString)
        return toFile
    }

}
