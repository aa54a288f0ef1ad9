/*
 * Builds a JsonObject by pairing the elements it receives into the inherited content map. The
 * first element of each pair becomes the tag, and the next one is stored under that tag.
 */
package json

import app.error.AppException
import errors.JsonExceptions
import json.element.JsonArray
import json.element.JsonArrayType
import json.element.JsonConfig
import json.element.JsonElement
import json.element.JsonObject
import json.element.JsonObjectType
import json.element.JsonPrimitive

internal class JsonTreeMapEncoder(
    configuration: JsonConfig,
    lambda: (JsonElement) -> Unit,
    renderer: Int
) : JsonTreeEncoder(configuration, lambda, renderer) {

    /**
     * Every key step sets this before a value step reads it, because expectingTag starts as true.
     */
    lateinit var tag: String
    var expectingTag = true

    override fun createJsonElement(): JsonElement {
        return JsonObject(this.content as kotlin.collections.Map<String, json.element.JsonElement>)
    }

    // Elements arrive alternately as a key, which must be primitive, and then its value
    override fun putElement(key: String, element: JsonElement) {
        // The key parameter is ignored, and the map key comes from the element itself.
        if (expectingTag) {
            if (element !is JsonPrimitive) {
                // An object or array key raises invalidKeyKind with that kind's descriptor, and
                // any other non-primitive key raises AppException.
                when (element) {
                    is JsonObject -> throw JsonExceptions.invalidKeyKind(JsonObjectType.descriptor)
                    is JsonArray -> throw JsonExceptions.invalidKeyKind(JsonArrayType.descriptor)
                    else -> throw AppException(9, 0)
                }
            }
            tag = element.asString()
            expectingTag = false
        } else {
            val composer = content as MutableMap<String, JsonElement>
            // A repeated key overwrites its earlier value. For example, keys "a","a" with values
            // 1,2 leave {"a":2}.
            composer[tag] = element
            expectingTag = true
        }
    }


}
