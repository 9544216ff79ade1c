/*
 * Gson fills these classes by reflection, matching each private field name to a JSON key, which is
 * why names such as feels_like and dt keep the answer's spelling. Nothing here is set by hand
 * except the lists that init rebuilds. Forecast53.init fills toDay and ForecastDaily.init trims
 * list; both must run after parsing and before their lists are read.
 */
package com.ralrefen.openlauncher.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The weather service's answers, as Gson reads them.
 */
public class WeatherData {
    public static class Weather {
        private String description;

        public String getDescription() {
            return description;
        }
    }

    /** Temperatures and humidity; the temperatures are shown rounded. */
    public static class Main {
        private double temp;
        private double feels_like;
        private int humidity;

        public long getTemp() {
            // Math.round rounds halves up: 21.5 gives 22 and -2.5 gives -2.
            return Math.round(temp);
        }

        public long getFeels_like() {
            return Math.round(feels_like);
        }

        public int getHumidity() {
            return humidity;
        }
    }

    public static class Wind {
        private double speed;

        public double getSpeed() {
            return speed;
        }
    }

    public static class CurrentData {
        private String name;
        private List<Weather> weather;
        private Main main;
        private Wind wind;

        public String getName() {
            return name;
        }

        public List<Weather> getWeather() {
            return weather;
        }

        public Main getMain() {
            return main;
        }

        public Wind getWind() {
            return wind;
        }
    }

    /** A forecast entry: its time in seconds, temperatures and sky. */
    public static class Entry {
        /**
         * Seconds since the epoch, compared with the clock divided by 1000 in Forecast53.init.
         */
        private long dt;
        private Main main;
        private List<Weather> weather;

        public long getDt() {
            return dt;
        }

        public Main getMain() {
            return main;
        }

        public List<Weather> getWeather() {
            return weather;
        }
    }

    /** The 5-day forecast in 3-hour steps. */
    public static class Forecast53 {
        private List<Entry> list;
        /**
         * Marked transient, so Gson neither reads nor writes it; it stays null until init runs.
         */
        private transient List<Entry> toDay;

        /** Picks the next 24 hours out of the list. */
        public void init() {
            toDay = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (Entry entry : list) {
                // Keeps entries from three hours ago up to a day ahead. With now = 1000000 s, that
                // is dt from 989200 up to but not including 1086400.
                if (entry.dt >= now - 3 * 3600 && entry.dt < now + 24 * 3600) {
                    toDay.add(entry);
                }
            }
        }

        public List<Entry> getToDay() {
            return toDay;
        }
    }

    public static class Temp {
        private double min;
        private double max;

        public long getMin() {
            return Math.round(min);
        }

        public long getMax() {
            return Math.round(max);
        }
    }

    public static class Daily {
        private long dt;
        private Temp temp;
        private List<Weather> weather;

        public long getDt() {
            return dt;
        }

        public Temp getTemp() {
            return temp;
        }

        public List<Weather> getWeather() {
            return weather;
        }
    }

    /** The forecast a day at a time. */
    public static class ForecastDaily {
        private List<Daily> list;

        /** Drops the days that have passed. */
        public void init() {
            Calendar today = Calendar.getInstance();
            // Midnight at the start of today in the device's local time zone.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            List<Daily> coming = new ArrayList<>();
            for (Daily day : list) {
                // dt is in seconds, so it is multiplied by 1000 to compare with milliseconds. A
                // day stamped at any time today or later is kept: today's noon stays and
                // yesterday's noon goes.
                if (day.dt * 1000 >= today.getTimeInMillis()) {
                    coming.add(day);
                }
            }
            // Replaces the parsed list, so a second init only filters again and never brings
            // dropped days back.
            list = coming;
        }

        public List<Daily> getList() {
            return list;
        }
    }
}
