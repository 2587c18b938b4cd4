/*
 * Turns JSON into a Content in two passes. The first pass maps the fields by reflection. The
 * second inspects the "pages" array and fills the page field that matches the shape of its first
 * element: nested arrays go to pagesAsArrayItems and objects go to pagesAsPagesItems.
 */
package com.norlavik.manhgasviewer.remangamodels.pages.pojo

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.ArrayList

class DataStateSerializer: JsonDeserializer<Content> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Content {
        // A plain Gson with no adapters maps the fields reflectively, so this deserializer is not
        // called again for Content.
        val gson = Gson()
        // turn json into POJO, check if pages exists inside model
        val pages = gson.fromJson(json, Content::class.java)

        val newJson = json?.asJsonObject
        if (newJson != null && newJson.has("pages")) {
            val newPagesJson = newJson.get("pages")
            if (newPagesJson != null && !newPagesJson.isJsonNull) {
                // asJsonArray throws if "pages" is not an array; an empty array leaves both page
                // fields unset.
                val pagesJsonArray = newPagesJson.asJsonArray
                if (pagesJsonArray != null && !pagesJsonArray.isJsonNull && pagesJsonArray.size() > 0) {
                    // Only the first element decides the shape: [[{...}],[{...}]] counts as
                    // grouped, and [{...},{...}] counts as flat.
                    val pageJsonItem = pagesJsonArray[0]

                    // non-null json that equals to P[G[PI]] structure
                    if (pageJsonItem != null && !pageJsonItem.isJsonNull && pageJsonItem.isJsonArray) {
                        pages.apply {
                            // not null json that equal to G[PI] structure
                            this.isPagesAsArray = true
                            this.pagesAsArrayItems = gson.fromJson<ArrayList<ArrayList<Pages>>>(pagesJsonArray)
                        }
                    } else if (pageJsonItem != null && !pageJsonItem.isJsonNull && pageJsonItem.isJsonObject) {
                        // not null json that equal to PI structure
                        pages.apply {
                            this.isPagesAsArray = false
                            this.pagesAsPagesItems = gson.fromJson<ArrayList<Pages>>(pagesJsonArray)
                        }
                    }
                }
            }
        }

        // Gson returns null for a null input, and the !! then throws.
        return pages!!
    }

}
