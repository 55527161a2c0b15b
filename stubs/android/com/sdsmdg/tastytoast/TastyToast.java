// Stand-in for the TastyToast library (com.sdsmdg.tastytoast): makeText shows the text at once as
// a plain android.widget.Toast and returns it, as the library does.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;

    /** The type only picked the animated icon, which a plain toast does not have. */
    public static Toast makeText(Context context, String message, int length, int type) {
        Toast toast = Toast.makeText(context, message, length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
