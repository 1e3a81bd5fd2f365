package com.syrora.kangtaicloud.utils;

public class ShowPriceUtil {

    /**
     * price is in hundredths, so 5 gives "¥0.05" and 45 gives "¥0.45". From 100 up, integer
     * division drops the remainder, so 1250 gives "¥12". Negative values give "¥0".
     */
    public static String getShowPrice(int price) {
        if(price < 0) {
            return "¥0";
        }

        if(price == 0) {
            return "¥0";
        }
        if(price < 10) {
            return "¥0.0" + price;
        }
        if(price < 100) {
            return "¥0." + price;
        } else {
            return "¥" + price/100;
        }
    }
}
