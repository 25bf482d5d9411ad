/*
 * Turns one JSON value into a SummaryData and accepts a null or non-object at the top level. An
 * object is read member by member, and its nested Value object is split into Formatted text and an
 * Original number. A null or any other token is skipped and replaced by a default SummaryData.
 * Only reading is defined; Moshi calls the @FromJson method once this object is added to a
 * builder.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

class SummaryDataAdapter {
    private val options: JsonReader.Options = JsonReader.Options.of("Operation", "Value")
    private val valueOptions: JsonReader.Options = JsonReader.Options.of("Formatted", "Original")

    @FromJson
    fun fromJson(reader: JsonReader) : SummaryData {
        return when (reader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                // The locals start at empty text and 0.0, so an object without Value gives
                // Value(0.0, formatted) and not the class default.
                var operation = ""
                var formatted = ""
                var original = 0.0
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        0 -> operation = reader.nextString()
                        1 -> {
                            // The Value member must be an object; beginObject throws on any other
                            // token, including null.
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.selectName(valueOptions)) {
                                    0 -> formatted = reader.nextString() ?: throw
                                            JsonDataException(
                                                "Non-null value 'Formatted' was null at ${reader.path}")
                                    // peek decides the branch, so non-numeric input becomes 0.0.
                                    // For example, {"Original":"n/a"} gives 0.0 and
                                    // {"Original":12.5} gives 12.5.
                                    1 -> original = when (reader.peek()) {
                                        JsonReader.Token.NUMBER -> reader.nextDouble()
                                        else -> {
                                            // Non-numeric values fall back to zero.
                                            reader.skipValue()
                                            0.0
                                        }
                                    }
                                    -1 -> {
                                        // Unknown name, skip it.
                                        reader.skipName()
                                        reader.skipValue()
                                    }
                                }
                            }
                            reader.endObject()
                        }
                        -1 -> {
                            // Unknown name, skip it.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                SummaryData(
                    Operation = operation,
                    Value = Value(original, formatted)
                )
            }

            JsonReader.Token.NULL -> {
                // skipValue consumes the null so the caller's reader moves past it.
                reader.skipValue()
                SummaryData()
            }

            else -> {
                // Strings, numbers, arrays and booleans are consumed whole and replaced by
                // defaults; for example, "total" gives SummaryData().
                reader.skipValue()
                SummaryData()
            }
        }
    }
}
