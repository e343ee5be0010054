package com.syvolin.xyreplypro.Util;

import java.util.Random;

public class RandomUtil {
    /**
     * max must be above 0 or nextInt throws. Example min=3, max=5: nextInt gives 0–4, % 3 gives
     * 0,1,2,0,1, so the result is 3,4,5,3,4 and 3 and 4 come up twice as often as 5.
     */
    public static int getRandomNum(int min, int max) {
        Random random = new Random();
        int mRandom = random.nextInt(max) % (max - min + 1) + min;
        return mRandom;
    }
}
