/*
 * Prepares text for plain comparison of labels against queries.
 */
package app.base.core.utils;

import java.text.Normalizer;
import java.util.Locale;

public class StringUtil {
    /**
     * Removes accents and lowers the case, each when asked, so that labels and queries compare
     * as plain text.
     */
    public static String normalize(String text, boolean removeAccents, boolean lowerCase) {
        // A null input gives an empty string instead of throwing.
        if (text == null) {
            return "";
        }
        String result = text;
        if (removeAccents) {
            // NFD splits a letter such as é into e plus a combining mark, and \p{M}+ then drops
            // the mark: "Café" with both flags gives "cafe".
            result = Normalizer.normalize(result, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        }
        if (lowerCase) {
            result = result.toLowerCase(Locale.ROOT);
        }
        return result;
    }
}
