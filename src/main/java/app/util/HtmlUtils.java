/*
 * Formats objects as JSON text and converts plain text for display in HTML.
 */
package app.util;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlUtils {
    /**
     * Serializes with LoganSquare, then reparses and prints through JSONObject. webPrint wraps the
     * result in pre tags.
     */
    public static String toJson(Object object, boolean webPrint) throws IOException, JSONException {
        String originalJson = LoganSquare.serialize(object);
        JSONObject jObject = new JSONObject(originalJson);
        String json = jObject.toString();
        if (webPrint) {
            json = "<pre>" + json + "</pre>";
        }
        return json;
    }

    public static String newlinesToBr(String str) {
        // "\n\r" is replaced first so that the pair becomes one br instead of two.
        return str.replaceAll("\n\r", "<br>").replaceAll("\n", "<br>");
    }

    public static String escapeHtml(String htmlString) {
        return org.apache.commons.lang3.StringEscapeUtils.escapeHtml4(htmlString);
    }
}
