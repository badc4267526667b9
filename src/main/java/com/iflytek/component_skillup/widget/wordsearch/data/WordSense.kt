/*
 * WordSense and its nested types carry a word entry across Android Parcel boundaries. Each type
 * writes its fields in writeToParcel and reads them back in the same order in its CREATOR. Nested
 * objects are written inline by calling their own writeToParcel and rebuilt by calling their
 * CREATOR's createFromParcel directly. Nullable nested lists and the word_sep map are written as
 * an int flag (0 for null, 1 for present), then a size, then the elements. Reading depends on the
 * exact field order, so adding or reordering a field means changing the writer and the reader
 * together.
 */
package com.iflytek.component_skillup.widget.wordsearch.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields are written to the Parcel in the same order as these constructor parameters, and
 * createFromParcel passes them back in that order.
 */
data class WordSense(
    val audio_lst: List<String>?,
    val id: String,
    val image_lst: List<String>?,
    val meaning: List<Meaning>,
    val phonogram_ifly: String,
    val phonogram_jp_lst: List<String>?,
    val phonogram_lst: List<String>?,
    val use_ifly: Boolean,
    val word: List<String>?,
    val word_sep: Map<String, String>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList accepts a null list and createStringArrayList returns null for it, so
        // the nullable string lists round trip without a separate flag.
        parcel.writeStringList(audio_lst)
        parcel.writeString(id)
        parcel.writeStringList(image_lst)
        // 保存 meaning 列表
        parcel.writeInt(meaning.size)
        // An empty meaning list writes only a count of 0 and reads back as an empty list, never
        // null.
        meaning.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(phonogram_ifly)
        parcel.writeStringList(phonogram_jp_lst)
        parcel.writeStringList(phonogram_lst)
        // The reader turns any nonzero int into true, so only 0 restores false.
        parcel.writeInt(if (use_ifly) 1 else 0)
        parcel.writeStringList(word)
        // The flag keeps null apart from empty: null writes just 0, while an empty map writes 1
        // then a size of 0 and reads back as an empty map.
        if (word_sep == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(word_sep.size)
            // Pairs go out in the map's iteration order, and the reader fills a mutableMapOf,
            // which keeps insertion order.
            word_sep.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordSense> {
        /**
         * Each read must consume exactly what writeToParcel produced, in the same sequence, or
         * every later field is misread.
         */
        override fun createFromParcel(parcel: Parcel): WordSense {
            val audioLst = parcel.createStringArrayList()
            // The non-null assertion throws if a null string was read; the writer never writes
            // null here because id and phonogram_ifly are non-null properties.
            val id = parcel.readString()!!
            val imageLst = parcel.createStringArrayList()
            val meaningSize = parcel.readInt()
            val meaningList = mutableListOf<Meaning>()
            for (i in 0 until meaningSize) {
                // Meaning.createFromParcel reads exactly the bytes that one Meaning.writeToParcel
                // call wrote, so the loop stays aligned with the count.
                meaningList.add(Meaning.createFromParcel(parcel))
            }
            val phonogramIfly = parcel.readString()!!
            val phonogramJpLst = parcel.createStringArrayList()
            val phonogramLst = parcel.createStringArrayList()
            val useIfly = parcel.readInt() != 0
            val word = parcel.createStringArrayList()
            // This is the presence flag written before the map; when it is 0, no size or pairs
            // follow.
            val hasWordSepData = parcel.readInt() != 0
            val wordSep = if (hasWordSepData) {
                val wordSepSize = parcel.readInt()
                val tempWordSep = mutableMapOf<String, String>()
                // Keys cannot repeat because they came from a map, so each pair adds a new entry.
                repeat(wordSepSize) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    tempWordSep[key] = value
                }
                tempWordSep
            } else {
                null
            }
            return WordSense(
                audioLst,
                id,
                imageLst,
                meaningList,
                phonogramIfly,
                phonogramJpLst,
                phonogramLst,
                useIfly,
                word,
                wordSep
            )
        }

        override fun newArray(size: Int): Array<WordSense?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both nullable lists are written with a presence flag, while the non-null items list is
     * written only as a count plus elements.
     */
    data class Meaning(
        val expressions: List<Expression>?,
        val items: List<Item>,
        val pos: String,
        val variation_word_lst: List<VariationWordLst>?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // 保存 expressions
            if (expressions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(expressions.size)
                expressions.forEach { it.writeToParcel(parcel, flags) }
            }
            // 保存 items
            parcel.writeInt(items.size)
            items.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(pos)
            // 保存 variation_word_lst
            if (variation_word_lst == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(variation_word_lst.size)
                variation_word_lst.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meaning> {
            override fun createFromParcel(parcel: Parcel): Meaning {
                // 读取 expressions
                val expressions: MutableList<Expression>?
                if (parcel.readInt() == 0) {
                    expressions = null
                } else {
                    val expressionSize = parcel.readInt()
                    // MutableList calls its initializer for indices 0 up to size minus 1 in order,
                    // so elements are read in the order they were written.
                    expressions = MutableList(expressionSize) { Expression.createFromParcel(parcel) }
                }
                // 读取 items
                val itemSize = parcel.readInt()
                // The items count is read here with no flag in front, which matches how the writer
                // stores the non-null items list.
                val items = MutableList(itemSize) { Item.createFromParcel(parcel) }
                val pos = parcel.readString()!!
                // 读取 variation_word_lst
                val variationWordLst: MutableList<VariationWordLst>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size argument is read before the initializer runs, so the count comes
                    // off the Parcel ahead of the first element.
                    MutableList(parcel.readInt()) { VariationWordLst.createFromParcel(parcel) }
                }
                return Meaning(expressions, items, pos, variationWordLst)
            }

            override fun newArray(size: Int): Array<Meaning?> {
                return arrayOfNulls(size)
            }
        }

        data class VariationWordLst(
            val variation_phonogram: List<String>,
            val variation_type: String,
            val variation_word: String
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // variation_phonogram is non-null, so the list is never written as null and the
                // reader's assertion holds for data written here.
                parcel.writeStringList(variation_phonogram)
                parcel.writeString(variation_type)
                parcel.writeString(variation_word)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<VariationWordLst> {
                override fun createFromParcel(parcel: Parcel): VariationWordLst {
                    val phonogram = parcel.createStringArrayList()!!
                    val type = parcel.readString()!!
                    val word = parcel.readString()!!
                    return VariationWordLst(phonogram, type, word)
                }

                override fun newArray(size: Int): Array<VariationWordLst?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * base64 is a mutable, nullable property that defaults to an empty string and can be
         * changed after construction.
         */
        data class Expression(
            val en: String,
            val id: String,
            val jp: String,
            var base64: String? = ""
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(en)
                parcel.writeString(id)
                parcel.writeString(jp)
                parcel.writeString(base64)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Expression> {
                override fun createFromParcel(parcel: Parcel): Expression {
                    val en = parcel.readString()!!
                    val id = parcel.readString()!!
                    val jp = parcel.readString()!!
                    // base64 is read without an assertion because null can be written. For
                    // example, Expression("a", "1", "b", null) comes back with base64 null, not
                    // the "" default, because the creator passes the value it read.
                    val base64 = parcel.readString()
                    return Expression(en, id, jp, base64)
                }

                override fun newArray(size: Int): Array<Expression?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * example_lst uses a presence flag, while pos_secondary relies on writeStringList handling
         * null.
         */
        data class Item(
            val example_lst: List<ExampleLst>?,
            val meaning: String,
            val num: String,
            val pos_secondary: List<String>?
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // 保存 example_lst
                if (example_lst == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(example_lst.size)
                    example_lst.forEach { it.writeToParcel(parcel, flags) }
                }
                parcel.writeString(meaning)
                parcel.writeString(num)
                parcel.writeStringList(pos_secondary)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    // 读取 example_lst
                    val exampleLst = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val exampleSize = parcel.readInt()
                        MutableList(exampleSize) { ExampleLst.createFromParcel(parcel) }
                    }
                    val meaning = parcel.readString()!!
                    val num = parcel.readString()!!
                    // A null pos_secondary comes back as null. A list that was present comes back
                    // as an ArrayList.
                    val posSecondary = parcel.createStringArrayList()
                    return Item(exampleLst, meaning, num, posSecondary)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }


            /**
             * id and base64 may be null here, unlike example_en and example_jp.
             */
            data class ExampleLst(
                val example_en: String,
                val example_jp: String,
                val id: String?,
                var base64: String? = ""
            ) : Parcelable {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(example_en)
                    parcel.writeString(example_jp)
                    parcel.writeString(id)
                    parcel.writeString(base64)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<ExampleLst> {
                    /**
                     * Only the two example strings are asserted non-null, and id and base64 keep
                     * whatever null was written.
                     */
                    override fun createFromParcel(parcel: Parcel): ExampleLst {
                        val exampleEn = parcel.readString()!!
                        val exampleJp = parcel.readString()!!
                        val id = parcel.readString()
                        val base64 = parcel.readString()
                        return ExampleLst(exampleEn, exampleJp, id, base64)
                    }

                    override fun newArray(size: Int): Array<ExampleLst?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
