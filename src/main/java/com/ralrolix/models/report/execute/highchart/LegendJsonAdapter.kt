/*
 * Converts a Legend to and from a JSON object for Moshi, one field at a time. The constructor gets
 * one Moshi adapter per value type, and fields of the same type share it, so the three string
 * fields use stringAdapter and the nine integer fields use intAdapter. fromJson reads each key
 * into a nullable local and skips unknown keys. It then fills every key that never appeared from a
 * freshly built Legend(). toJson writes all eighteen keys in a fixed order whatever their values,
 * so its output always names every field.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class LegendJsonAdapter(moshi: Moshi) : JsonAdapter<Legend>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered to match, so adding, removing or reordering a name means renumbering those branches
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("align", "enabled", "floating", "colorOnlyStyle", "itemMarginBottom", "itemMarginTop", "itemStyle", "layout", "lineHeight", "navigation", "maxHeight", "symbolHeight", "symbolRadius", "symbolWidth", "useHTML", "verticalAlign", "x", "y")

    /**
     * Shared by align, layout and verticalAlign; the last argument is only the name handed to
     * Moshi for this lookup, not a limit on which fields may use the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "align")

    /**
     * Reused for enabled, floating and useHTML.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * colorOnlyStyle, itemStyle and navigation are nested objects; each gets its own adapter from
     * Moshi, and both parsing and writing of their contents are delegated there.
     */
    private val colorOnlyStyleAdapter: JsonAdapter<ColorOnlyStyle> = moshi.adapter(ColorOnlyStyle::class.java, emptySet(), "colorOnlyStyle")

    /**
     * Reused for all nine integer fields, from itemMarginBottom through y.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "itemMarginBottom")

    private val itemStyleAdapter: JsonAdapter<ItemStyle> =
        moshi.adapter(ItemStyle::class.java, emptySet(), "itemStyle")

    /**
     * The nested navigation object is read and written by whatever adapter Moshi supplies for
     * Navigation, so its format is decided there and not in this class.
     */
    private val navigationAdapter: JsonAdapter<Navigation> =
        moshi.adapter(Navigation::class.java, emptySet(), "navigation")

    /**
     * The capacity of 31 is only an initial size hint; the result, GeneratedJsonAdapter(Legend),
     * is 28 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Legend").append(')')
    }

    /**
     * Each key that appears overwrites its local, so a duplicate key keeps its last value. A key
     * that is present with an explicit null throws JsonDataException and does not fall back to the default.
     */
    override fun fromJson(reader: JsonReader): Legend {
        // A null local means the key has not been seen yet; it is resolved to a default only after
        // the whole object has been read.
        var align: String? =
            null
        var enabled: Boolean? =
            null
        var floating: Boolean? =
            null
        var colorOnlyStyle: ColorOnlyStyle? = null
        var itemMarginBottom: Int? = null
        var itemMarginTop: Int? = null
        var itemStyle: ItemStyle? = null
        var layout: String? =
            null
        var lineHeight: Int? = null
        var navigation: Navigation? = null
        var maxHeight: Int? = null
        var symbolHeight: Int? = null
        var symbolRadius: Int? = null
        var symbolWidth: Int? = null
        var useHTML: Boolean? = null
        var verticalAlign: String? =
            null
        var x: Int? = null
        var y: Int? = null
        // Fails if the next token is not an object, so a JSON array or primitive in place of a
        // legend is rejected before any key is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not among options and selectName left it unread, so
                    // both the name and its value, including any nested object or array, must be
                    // consumed before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // The error message carries reader.path so that the failing key can be located
                // even when the legend is nested deep inside other JSON.
                0 -> align =
                    stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'align' was null at ${reader.path}")
                1 -> enabled =
                    booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'enabled' was null at ${reader.path}")
                2 -> floating =
                    booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'floating' was null at ${reader.path}")
                3 -> colorOnlyStyle =
                    colorOnlyStyleAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'colorOnlyStyle' was null at ${reader.path}")
                4 -> itemMarginBottom =
                    intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'itemMarginBottom' was null at ${reader.path}")
                5 -> itemMarginTop =
                    intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'itemMarginTop' was null at ${reader.path}")
                6 -> itemStyle =
                    itemStyleAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'itemStyle' was null at ${reader.path}")
                7 -> layout =
                    stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'layout' was null at ${reader.path}")
                8 -> lineHeight =
                    intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'lineHeight' was null at ${reader.path}")
                9 -> navigation =
                    navigationAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'navigation' was null at ${reader.path}")
                10 -> maxHeight =
                    intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'maxHeight' was null at ${reader.path}")
                11 -> symbolHeight =
                    intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'symbolHeight' was null at ${reader.path}")
                12 -> symbolRadius =
                    intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'symbolRadius' was null at ${reader.path}")
                13 -> symbolWidth =
                    intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'symbolWidth' was null at ${reader.path}")
                14 -> useHTML =
                    booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'useHTML' was null at ${reader.path}")
                15 -> verticalAlign =
                    stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'verticalAlign' was null at ${reader.path}")
                16 -> x = intAdapter.fromJson(reader)
                                           ?: throw JsonDataException("Non-null value 'x' was null at ${reader.path}")
                17 -> y = intAdapter.fromJson(reader)
                                           ?: throw JsonDataException("Non-null value 'y' was null at ${reader.path}")
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing object or array can
        // continue after the legend.
        reader.endObject()
        // Built once per call and read only for keys that never appeared; for input {"x": 5,
        // "foo": 1}, x becomes 5, foo is skipped, and the other seventeen fields copy this
        // instance's values.
        val defaultLegend = Legend()
        return Legend(align = align ?: defaultLegend.align,
            enabled = enabled ?: defaultLegend.enabled,
            floating = floating ?: defaultLegend.floating,
            colorOnlyStyle = colorOnlyStyle ?: defaultLegend.colorOnlyStyle,
            itemMarginBottom = itemMarginBottom ?: defaultLegend.itemMarginBottom,
            itemMarginTop = itemMarginTop ?: defaultLegend.itemMarginTop,
            itemStyle = itemStyle ?: defaultLegend.itemStyle,
            layout = layout ?: defaultLegend.layout,
            lineHeight = lineHeight ?: defaultLegend.lineHeight,
            navigation = navigation ?: defaultLegend.navigation,
            maxHeight = maxHeight ?: defaultLegend.maxHeight,
            symbolHeight = symbolHeight ?: defaultLegend.symbolHeight,
            symbolRadius = symbolRadius ?: defaultLegend.symbolRadius,
            symbolWidth = symbolWidth ?: defaultLegend.symbolWidth,
            useHTML = useHTML ?: defaultLegend.useHTML,
            verticalAlign = verticalAlign ?: defaultLegend.verticalAlign,
            x = x ?: defaultLegend.x,
            y = y ?: defaultLegend.y)
    }

    /**
     * Throws on a null Legend instead of writing JSON null; a caller that needs null output wraps
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, legend: Legend?) {
        if (legend == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it equals the default, so a round trip turns input that
        // omitted keys into output that states all eighteen explicitly.
        writer.beginObject()
        writer.name("align")
        stringAdapter.toJson(writer, legend.align)
        writer.name("enabled")
        booleanAdapter.toJson(writer, (legend.enabled))
        writer.name("floating")
        booleanAdapter.toJson(writer, (legend.floating))
        writer.name("colorOnlyStyle")
        colorOnlyStyleAdapter.toJson(writer, legend.colorOnlyStyle)
        writer.name("itemMarginBottom")
        intAdapter.toJson(writer, (legend.itemMarginBottom))
        writer.name("itemMarginTop")
        intAdapter.toJson(writer, (legend.itemMarginTop))
        writer.name("itemStyle")
        itemStyleAdapter.toJson(writer, legend.itemStyle)
        writer.name("layout")
        stringAdapter.toJson(writer, legend.layout)
        writer.name("lineHeight")
        intAdapter.toJson(writer, (legend.lineHeight))
        writer.name("navigation")
        navigationAdapter.toJson(writer, legend.navigation)
        writer.name("maxHeight")
        intAdapter.toJson(writer, (legend.maxHeight))
        writer.name("symbolHeight")
        intAdapter.toJson(writer, (legend.symbolHeight))
        writer.name("symbolRadius")
        intAdapter.toJson(writer, (legend.symbolRadius))
        writer.name("symbolWidth")
        intAdapter.toJson(writer, (legend.symbolWidth))
        writer.name("useHTML")
        booleanAdapter.toJson(writer, (legend.useHTML))
        writer.name("verticalAlign")
        stringAdapter.toJson(writer, legend.verticalAlign)
        writer.name("x")
        intAdapter.toJson(writer, (legend.x))
        writer.name("y")
        intAdapter.toJson(writer, (legend.y))
        // Closes the object opened above, after which the writer accepts the next value of any
        // enclosing structure.
        writer.endObject()
    }
}
