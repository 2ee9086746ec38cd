/*
 * Parses one action-bar status string into a water percentage, a thermal state and two warning
 * flags. Any text that does not match the exact expected layout is rejected. warnings() counts the
 * flags, and thermalLabel() rebuilds the climate text for display.
 */
package com.raldelor.survivalhud;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/// A parsed action-bar status line.
public record Reading(int water, int thermal, String climate, boolean thirsty, boolean exposed) {
    private static final String PERCENT = "(0|[1-9][0-9]?|100)";
    private static final Pattern STATUS = Pattern.compile("Primal Realms \\| Water " + PERCENT + "% \\| (Comfortable|(?:Cold|Warm) " + PERCENT + "%)( \\| Drink a water bottle)?( \\| Find (warmth|shelter))?");

    public static Reading parse(String status) {
        if (status == null || status.length() > 192) return null;
        Matcher matcher = STATUS.matcher(status);
        if (!matcher.matches()) return null;
        // Group 2 is either Comfortable or text like Cold 40%, so its first word gives the
        // climate.
        String climate = matcher.group(2).split(" ")[0];
        String exposure = matcher.group(6);
        // An exposure hint must agree with the climate: Cold pairs only with warmth and Warm only
        // with shelter, so Comfortable with any hint is rejected.
        if (exposure != null && (!climate.equals("Cold") || !exposure.equals("warmth")) && (!climate.equals("Warm") || !exposure.equals("shelter"))) {
            return null;
        }
        // Comfortable has no group 3, so its thermal value becomes 0.
        return new Reading(Integer.parseInt(matcher.group(1)), matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3)),
            climate, matcher.group(4) != null, exposure != null);
    }

    public int warnings() {
        return (thirsty ? 1 : 0) + (exposed ? 1 : 0);
    }

    public String thermalLabel() {
        return climate.equals("Comfortable") ? "Comfortable" : climate + " " + thermal + "%";
    }
}
