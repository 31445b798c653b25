/*
 * Formats a message that looks like a JSON object or array with four-space indentation, puts a
 * header line in front, splits the result on the platform line separator and walks the lines one
 * by one between group-open and group-close calls.
 */
package app.date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogPrinter {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void printJson(String tag, String msg, String headString) {
        try {
            // Only text beginning with { or [ is parsed; other text, and text that fails to parse,
            // stays exactly as passed. msg must not be null, since startsWith is called on it.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(4);//返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(4);
            }
        } catch (JSONException ignored) {
        }
        toggleGroup(tag, true);
        msg = headString + LINE_SEPARATOR + msg;
        String[] lines = msg.split(LINE_SEPARATOR);

        for (String line : lines) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("║ ");
            stringBuilder.append(line);
        }
        toggleGroup(tag, false);
    }

    public static void toggleGroup(String tag, boolean open) {

    }
}
