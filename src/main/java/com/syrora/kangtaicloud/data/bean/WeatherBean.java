/*
 * Carries the current weather text and temperatures, plus a table that links weather texts to band
 * weather ids.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class WeatherBean extends BaseBean {

    public ResultData resultData;

    public static class ResultData {
        private String weather;
        /**
         * Whole degrees Celsius as text.
         */
        private String temperature;
        /**
         * The high and low values are text, like temperature.
         */
        private String highTemperature;
        private String lowTemperature;
        /**
         * Maps each weather text to the band's weather id.
         */
        private List<WeatherListBean> weatherList;

        public String getWeather() {
            return weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getHighTemperature() {
            return highTemperature;
        }

        public String getLowTemperature() {
            return lowTemperature;
        }

        /**
         * Finding a band id means scanning this list for the entry whose weather equals the
         * current weather text; no lookup is done here.
         */
        public List<WeatherListBean> getWeatherList() {
            return weatherList;
        }

        public static class WeatherListBean {
            /**
             * The id is kept as text.
             */
            private String wid;
            private String weather;

            public String getWid() {
                return wid;
            }

            public String getWeather() {
                return weather;
            }
        }
    }
}
