/*
 * Works out a contest entry fee from the total prize and the team count, scaled by the AppConfigs
 * ratio and rounded up to a half unit; -1 marks invalid input.
 */
package com.alrara.mydream11.utils;

import com.alrara.mydream11.constants.AppConfigs;

public class ContestPrizeCalculateHelper {
    public static double calculateEntry(int totalPrize, int selectedTeamCount) {
        double entry = 0;
        if (totalPrize > 0 && selectedTeamCount >= 2) {
            entry = AppConfigs.getRadio() * totalPrize / selectedTeamCount;
            return format(entry);
        } else {
            entry = -1;
        }
        return entry;

    }

    // 向上取到下一个 0.5 或整数
    private static double format(double value) {
        double result = (int) value;
        double offset = (value - (int) value);
        // Example: 12.3 becomes 12.5, 12.7 becomes 13, and 12.5 and 12.0 stay as they are.
        result = (offset > 0.5 ? result + 1 : offset > 0 ? result + 0.5 : result);
        return result;
    }

}
