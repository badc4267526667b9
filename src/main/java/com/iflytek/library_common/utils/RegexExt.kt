/*
 * Gives String and Char extension checks for e-mail shape, a single emoji, allowed English-style
 * text and the presence of an ASCII letter. The whole-string checks use Regex.matches, so the
 * entire input must fit; containsEn uses find and succeeds on any one letter anywhere.
 */
package com.iflytek.library_common.utils

import java.util.regex.Pattern

/**
 * @Description: 正则表达式工具类
 */

@RegExp("邮箱判断的正则表达式:^\\s*\\w+(?:\\.?[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*\$")
public const val REGEX_VALID_MAIL="^\\s*\\w+(?:\\.?[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*\$"

/**
 * The pattern tolerates leading and trailing whitespace, so " a.b@x-y.com " returns true; a new
 * Regex is compiled on every call.
 */
fun String.isValidMail()=Regex(REGEX_VALID_MAIL).matches(this)


@RegExp("emoji表情正则表达式")
public const val REGEX_EMOJI="(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)"

/**
 * 字符串是否是emoji表情
 */
fun String.isEmoji()=Regex(REGEX_EMOJI).matches(this)


@RegExp("该正则注意不要用于换行等别的字符，只能单独用来处理英文符号等字符，字符匹配规则: ''':允许单引号，'\"':允许双引号，':':允许冒号，',':允许逗号，';':允许分号，’_‘：允许下划线，’=‘：允许等号，‘a-z’允许小写字母，'A-Z':允许大写字母，空白字符，允许点，问号，感叹号，‘0-9’:允许数字，'|'允许竖线")
const val REGEX_ALLOW_ENGLISH="['\":,;_=a-zA-Z.?!\\s|0-9]*"
/**
 * Because the pattern ends in *, an empty string returns true; "Hi, you!" passes but "a-b" fails,
 * since '-' is not in the class.
 */
fun String.isEnglish()= Regex(REGEX_ALLOW_ENGLISH).matches(this)

/**
 * Wraps the character in a one-character string so the same letter pattern applies.
 */
fun Char.containsEn()= Pattern.compile("[a-zA-Z]").matcher(toString()).find()

fun String.containsEn()= Pattern.compile("[a-zA-Z]").matcher(this).find()
