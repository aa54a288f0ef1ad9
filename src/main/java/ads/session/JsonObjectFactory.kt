/*
 * Function object that returns a new empty JSONObject on each call, with a shared instance.
 */
package ads.session

import org.json.JSONObject

class JsonObjectFactory : () -> JSONObject {

    override fun invoke() = JSONObject()

    companion object {
        val instance = JsonObjectFactory()
    }
}
