package com.quasanor.quasanor.utils;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class Utils {

    private static final int[] PLACEHOLDER_COLORS = {
            R.color.placeholder_1, R.color.placeholder_2, R.color.placeholder_3,
            R.color.placeholder_4, R.color.placeholder_5, R.color.placeholder_6,
            R.color.placeholder_7, R.color.placeholder_8, R.color.placeholder_9
    };

    /**
     * A plain text part for a multipart request.
     */
    public static RequestBody createPartFromString(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Reads a 422 body {message, errors: {field: [text]}}. getErrors() of the result is never
     * null; it is empty when the body holds no field errors.
     */
    public static SimpleResponse convertErrors(ResponseBody errorBody) {
        JsonAdapter<SimpleResponse> adapter = new Moshi.Builder().build().adapter(SimpleResponse.class);
        try {
            SimpleResponse response = adapter.fromJson(errorBody.string());
            if (response != null && response.getErrors() != null) {
                return response;
            }
        } catch (IOException | JsonDataException e) {
            e.printStackTrace();
        }
        return adapter.fromJsonValue(Collections.singletonMap("errors", Collections.emptyMap()));
    }

    /**
     * A price without trailing zeros: 400 gives "400", 399.5 gives "399.5".
     */
    public static String format(double amount) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /**
     * The discount as a percentage of the sale price; 0 when there is no price.
     */
    public static double discountPercentage(double salePrice, double discount) {
        return salePrice > 0 ? discount * 100 / salePrice : 0;
    }

    /**
     * Fills color with placeholder colour resources and returns the index to use.
     */
    public static int setColorBackground(int[] color, int index) {
        for (int i = 0; i < color.length; i++) {
            color[i] = PLACEHOLDER_COLORS[i % PLACEHOLDER_COLORS.length];
        }
        return index;
    }

    /**
     * "2024-03-05 14:30:00" gives "05 03 2024, 02:30 PM". Text that doesn't parse comes back
     * unchanged.
     */
    public static String formatTime(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("dd MM yyyy, hh:mm a", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Milliseconds since the epoch, for unique file names.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
