/*
 * Maps a weather condition text and an hour to a drawable resource id. Hours 6 to 18 pick from the
 * d series and all other hours from the n series. Both series list the same 33 texts in the same
 * order, so a text gets the same index in either series, 0 for "晴" through 32 for "霾". Unknown or
 * null text keeps the default.
 */
package com.bravoro.tcmclock.utils;

import com.bravoro.tcmclock.R;

public class WeatherDrawableUtil {


    public static int getWeatherDrawableId(String text, int time) {
        // The default is the day icon d1, even for night hours, so an unknown or null text at 20
        // still returns d1 rather than n1.
        int result = R.drawable.d1;
        // Both bounds are inclusive, so 6 and 18 count as day while 5 and 19 go to night. Values
        // outside 0–23, such as -1 or 25, also take the night branch because no range check is
        // made.
        if (time >= 6 && time <= 18) {
            // With null text nothing is compared and result stays d1.
            if (text != null) {
                // Matching is exact String.equals, so leading or trailing spaces or any other
                // wording fall through every branch to the default. For example, "晴" at 12 gives
                // d0, and at 20 it gives n0.
                if (text.equals("晴")) {
                    result = R.drawable.d0;
                } else if (text.equals("多云")) {
                    result = R.drawable.d1;
                } else if (text.equals("阴")) {
                    result = R.drawable.d2;
                } else if (text.equals("阵雨")) {
                    result = R.drawable.d3;
                } else if (text.equals("雷阵雨")) {
                    result = R.drawable.d4;
                } else if (text.equals("雷阵雨伴有冰雹")) {
                    result = R.drawable.d5;
                } else if (text.equals("雨夹雪")) {
                    result = R.drawable.d6;
                } else if (text.equals("小雨")) {
                    result = R.drawable.d7;
                } else if (text.equals("中雨")) {
                    result = R.drawable.d8;
                } else if (text.equals("大雨")) {
                    result = R.drawable.d9;
                } else if (text.equals("暴雨")) {
                    result = R.drawable.d10;
                } else if (text.equals("大暴雨")) {
                    result = R.drawable.d11;
                } else if (text.equals("特大暴雨")) {
                    result = R.drawable.d12;
                } else if (text.equals("阵雪")) {
                    result = R.drawable.d13;
                } else if (text.equals("小雪")) {
                    result = R.drawable.d14;
                } else if (text.equals("中雪")) {
                    result = R.drawable.d15;
                } else if (text.equals("大雪")) {
                    result = R.drawable.d16;
                } else if (text.equals("暴雪")) {
                    result = R.drawable.d17;
                } else if (text.equals("雾")) {
                    result = R.drawable.d18;
                } else if (text.equals("冻雨")) {
                    result = R.drawable.d19;
                } else if (text.equals("沙尘暴")) {
                    result = R.drawable.d20;
                } else if (text.equals("小到中雨")) {
                    // Range texts are separate keys: "小到中雨" gives d21 and does not fall back to
                    // the "小雨" or "中雨" icons.
                    result = R.drawable.d21;
                } else if (text.equals("中到大雨")) {
                    result = R.drawable.d22;
                } else if (text.equals("大到暴雨")) {
                    result = R.drawable.d23;
                } else if (text.equals("暴雨到大暴雨")) {
                    result = R.drawable.d24;
                } else if (text.equals("大暴雨到特大暴雨")) {
                    result = R.drawable.d25;
                } else if (text.equals("小到中雪")) {
                    result = R.drawable.d26;
                } else if (text.equals("中到大雪")) {
                    result = R.drawable.d27;
                } else if (text.equals("大到暴雪")) {
                    result = R.drawable.d28;
                } else if (text.equals("浮尘")) {
                    result = R.drawable.d29;
                } else if (text.equals("扬沙")) {
                    result = R.drawable.d30;
                } else if (text.equals("强沙尘暴")) {
                    result = R.drawable.d31;
                } else if (text.equals("霾")) {
                    result = R.drawable.d32;
                }
            }
        } else if (text != null) {
            // The night table repeats the day table's order one for one. When adding a condition,
            // add it to both tables at the same index so the day and night icons stay paired.
            if (text.equals("晴")) {
                result = R.drawable.n0;
            } else if (text.equals("多云")) {
                result = R.drawable.n1;
            } else if (text.equals("阴")) {
                result = R.drawable.n2;
            } else if (text.equals("阵雨")) {
                result = R.drawable.n3;
            } else if (text.equals("雷阵雨")) {
                result = R.drawable.n4;
            } else if (text.equals("雷阵雨伴有冰雹")) {
                result = R.drawable.n5;
            } else if (text.equals("雨夹雪")) {
                result = R.drawable.n6;
            } else if (text.equals("小雨")) {
                result = R.drawable.n7;
            } else if (text.equals("中雨")) {
                result = R.drawable.n8;
            } else if (text.equals("大雨")) {
                result = R.drawable.n9;
            } else if (text.equals("暴雨")) {
                result = R.drawable.n10;
            } else if (text.equals("大暴雨")) {
                result = R.drawable.n11;
            } else if (text.equals("特大暴雨")) {
                result = R.drawable.n12;
            } else if (text.equals("阵雪")) {
                result = R.drawable.n13;
            } else if (text.equals("小雪")) {
                result = R.drawable.n14;
            } else if (text.equals("中雪")) {
                result = R.drawable.n15;
            } else if (text.equals("大雪")) {
                result = R.drawable.n16;
            } else if (text.equals("暴雪")) {
                result = R.drawable.n17;
            } else if (text.equals("雾")) {
                result = R.drawable.n18;
            } else if (text.equals("冻雨")) {
                result = R.drawable.n19;
            } else if (text.equals("沙尘暴")) {
                result = R.drawable.n20;
            } else if (text.equals("小到中雨")) {
                result = R.drawable.n21;
            } else if (text.equals("中到大雨")) {
                result = R.drawable.n22;
            } else if (text.equals("大到暴雨")) {
                result = R.drawable.n23;
            } else if (text.equals("暴雨到大暴雨")) {
                result = R.drawable.n24;
            } else if (text.equals("大暴雨到特大暴雨")) {
                result = R.drawable.n25;
            } else if (text.equals("小到中雪")) {
                result = R.drawable.n26;
            } else if (text.equals("中到大雪")) {
                result = R.drawable.n27;
            } else if (text.equals("大到暴雪")) {
                result = R.drawable.n28;
            } else if (text.equals("浮尘")) {
                result = R.drawable.n29;
            } else if (text.equals("扬沙")) {
                result = R.drawable.n30;
            } else if (text.equals("强沙尘暴")) {
                result = R.drawable.n31;
            } else if (text.equals("霾")) {
                result = R.drawable.n32;
            }
        }
        // Exactly one branch at most sets result, because the texts are distinct, so the first
        // matching equals decides the icon.
        return result;
    }

}
