package com.syrora.kangtaicloud.utils;

public class ShowPriceUtil {

    /**
     * price is in hundredths, so 5 gives "¥0.05" and 45 gives "¥0.45". From 100 up, whole units
     * show no decimals, so 1200 gives "¥12" and 1250 gives "¥12.50". Negative values give "¥0".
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
            return "¥" + price/100 + (price % 100 == 0 ? "" : String.format(".%02d", price % 100));
        }
    }
}
