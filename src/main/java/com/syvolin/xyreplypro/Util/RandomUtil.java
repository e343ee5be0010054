package com.syvolin.xyreplypro.Util;

import java.util.Random;

public class RandomUtil {
    /**
     * Each value of min..max, both included, comes up alike. Example min=3, max=5: 3, 4 or 5.
     */
    public static int getRandomNum(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }
}
