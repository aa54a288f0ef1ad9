/*
 * Builds one JsonElement from a JsonTreeReader by switching on the token the lexer peeks.
 */
package json

import json.element.JsonElement

internal class JsonParseLambda(private val parser: JsonTreeReader) {

    // Picks the reader that matches the next token
    suspend fun parse(composer: DeepRecursiveScope<Unit, JsonElement>): JsonElement {
        return when (parser.lexer.peekNextToken().toInt()) {
            // Only the object branch receives the DeepRecursiveScope, so reading nested objects
            // can carry on through that scope.
            6 -> JsonTreeReader.readObject(parser, composer)
            0 -> parser.readValue(false)
            1 -> parser.readValue(true)
            8 -> parser.readArray()
            else -> parser.lexer.fail("Can't begin reading element, unexpected token")
        }
    }

}
