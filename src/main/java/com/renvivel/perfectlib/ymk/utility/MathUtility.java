package com.renvivel.perfectlib.ymk.utility;

import android.graphics.PointF;


/**
 * Maps a colour-temperature slider to Kelvin and back, plus interpolation and 2D rotation helpers.
 * JPG mode passes values through; raw mode splits the slider range into 24 equal segments whose 25
 * knots map to the Kelvin tables, interpolating linearly between knots, so the two conversions
 * invert each other.
 */
public class MathUtility
{
    /**
     * linear search table
     */
    private static final int[] kelvinTableForSearch =
        {
            2000, 2105, 2222, 2353, 2500, 2667, 2857, 3078, 3333, 3636,
            4000, 4444, 5000, 5714, 6667, 8000, 10000, 11111, 12500, 14286,
            16667, 20000, 25000, 33333, 50000
        };

    /**
     * Slider value to temperature
     */
    private static final int[] kelvinTable =
        {
            2000, 2105, 2222, 2353, 2500, 2667, 2857, 3078, 3333, 3636,
            4000, 4444, 5000, 5714, 6667, 8000, 10000, 11111, 12500, 14286,
            16667, 20000, 25000, 33333, 50000
        };

    public static final int[] JPG_TEMP_SLIDER_RANGE = {-100, 100};

    /**
     * Matches the table ends, giving a raw factor of 48000 / 24 = 2000.
     */
    public static final int[] RAW_TEMP_SLIDER_RANGE = {2000, 50000};

    /**
     * Slider value to temperature
     */
    public static float convertSliderValueToTemperature(float sliderValue, boolean isJpgMode, int[] tempRange)
    {
        float ret = 0;
        if (isJpgMode)
        {
            ret = sliderValue;
        }
        else
        {
            final float factor = (tempRange[1] - tempRange[0]) / 24.0f;
            // The slider must lie within tempRange so idx stays 0 to 24.
            final int idx = (int)Math.floor((sliderValue - tempRange[0]) / factor);

            // A slider on a knot, including the top end at idx 24, reads the table directly, so
            // idx + 1 is never needed.
            if ((sliderValue - tempRange[0]) - (idx * factor) == 0)
            {
                ret = kelvinTable[idx];
            }
            else
            {
                // Example: slider 5000 gives idx 1 and maps onto [2105, 2222] as 2163.5 K.
                ret = linearMapping(idx * factor, (idx + 1) * factor, kelvinTable[idx],
                                    kelvinTable[idx + 1], sliderValue - tempRange[0]);
            }
        }
        return ret;
    }

    /**
     * Temperature to slider value
     */
    public static float convertTemperatureToSliderValue(int temperature, boolean isJpgMode, int[] tempRange)
    {
        float ret = 0;
        if (isJpgMode)
        {
            ret = temperature;
        }
        else
        {
            final float factor = (tempRange[1] - tempRange[0]) / 24.0f;
            int idx = 0;
            float v1 = 0;
            float v2 = 0;
            // stays 0 when the temperature is above the whole table
            float diff = 0;
            for (; idx < 25; ++idx)
            {
                v2 = kelvinTableForSearch[idx];
                if (temperature <= v2)
                {
                    v1 = kelvinTableForSearch[Math.max(idx - 1, 0)];
                    diff = v2 - temperature;
                    break;
                }
            }

            if (diff == 0)
            {
                // An exact knot such as 2222 K gives 2 * 2000 + 2000 = 6000.
                ret = factor * idx + tempRange[0];
            }
            else
            {
                // Example: 2163 K stops at idx 2 (2222) with v1 2105 and maps to about 2991 + 2000
                // = 4991.
                ret = linearMapping(v1, v2, factor * (idx - 1), factor * idx, temperature) +
                      tempRange[0];
            }
        }
        return ret;
    }

    /**
     * f2 is weighted by w1 / (w1 + w2): w1 1, w2 3, f1 0, f2 8 gives 2; a zero weight returns that
     * end without dividing.
     */
    public static float interpolation(float w1, float w2, float f1, float f2)
    {
        if (w1 == 0)
        {
            return f1;
        }
        if (w2 == 0)
        {
            return f2;
        }
        return (f2 - f1) * (w1 / (w2 + w1)) + f1;
    }

    public static float linearMapping(float x1,
                                      float x2,
                                      float f1,
                                      float f2,
                                      float x)
    {
        return interpolation(x - x1, x2 - x, f1, f2);
    }

    /**
     * Rotates counter-clockwise in degrees into the caller's PointF; 90 degrees turns (1, 0) into
     * about (0, 1).
     */
    public static void rotateMapping(double theta, float x, float y, PointF rotateVector)
    {
        theta = Math.toRadians(theta);
        final double theta_sin = Math.sin(theta);
        final double theta_cos = Math.cos(theta);
        rotateVector.x = (float)(x * theta_cos - y * theta_sin);
        rotateVector.y = (float)(x * theta_sin + y * theta_cos);
    }

}
