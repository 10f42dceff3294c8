package com.bravolio.mail.model;

import java.util.Objects;

/**
 * Maps the named priority strings onto a boolean flag and a numeric rank.
 */
public class MailPriority {

    private static boolean isHighPriority(String priority) {
        return Objects.equals(priority, "high") || Objects.equals(priority, "veryHigh");
    }

    private static boolean isLowPriority(String priority) {
        return Objects.equals(priority, "low") || Objects.equals(priority, "veryLow");
    }

    /**
     * Returns TRUE for high priorities, FALSE for low ones and null for everything else.
     */
    public static Boolean toPriorityFlag(String priority) {
        return isHighPriority(priority) ? Boolean.TRUE : isLowPriority(priority) ? Boolean.FALSE : null;
    }

    /**
     * <p>
     * Converts a priority to it's numerical value
     *
     * @param priority The priority
     * @return the priority numerical value
     */

    public static int toPriorityRank(String priority) {
        switch (priority) {
            case "veryHigh":
                return 1;
            case "high":
                return 2;
            case "medium":
                return 3;
            case "low":
                return 4;
            case "veryLow":
                return 5;
            case "noPriority":
                return 0;
            // Unknown strings rank as "medium" (3).
            default:
                return 3;
        }
    }
}
