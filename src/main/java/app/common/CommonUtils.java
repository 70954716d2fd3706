/*
 * Static helpers used by the app's screens. They format date and time text read as Tokyo time,
 * read a weekday index back from that text, build sort orders over the Firestore Quotes
 * collection, choose text sizes by width, show a centred toast and check the network. The only
 * shared state is the Firestore instance created when the class loads. dayOfWeekIndex parses the
 * pattern that convertTokyoTime writes.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import com.google.firebase.firestore.FieldPath;

public abstract class CommonUtils {

    public static final FirebaseFirestore db = FirebaseFirestore.getInstance();

    public static void showToast(String message, Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * The inputs are set on a Tokyo calendar, and out picks whether the result is shown in the
     * device's default zone (true) or in Tokyo (false).
     */
    public static String convertTokyoTime(String time, String date, Boolean out) {

        int year, month, day, hour, minutes;

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));

        // The date has three colon-separated fields, read as month, day and year. The month
        // field's first character is dropped before parsing, and a missing or non-numeric field
        // throws.
        year = Integer.parseInt((date.split(":")[2]));
        // Calendar months start at zero, so a parsed 3 becomes 2, which is March.
        month = Integer.parseInt((date.split(":")[0].substring(1))) - 1;
        day = Integer.parseInt((date.split(":")[1]));

        // For example, "14:05" gives hour 14 and minute 5 on the 24-hour field.
        hour = Integer.parseInt((time.split(":")[0]));
        minutes = Integer.parseInt((time.split(":")[1]));

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minutes);

        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("dd:MMM:yyyy hh:mm a EEEE");
        if (out) {
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
        } else {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        }

        return simpleDateFormat.format(cal.getTime());
    }

    public static String dayOfWeekIndex(String convertedTime) throws ParseException {

        Calendar cal = Calendar.getInstance();
        // Parsing uses the device's default zone and locale, and text not in convertTokyoTime's
        // pattern throws ParseException.
        cal.setTime(new SimpleDateFormat("dd:MMM:yyyy hh:mm a EEEE").parse(convertedTime));
        String dayOfWeek = "";
        // Monday maps to "0" through Sunday to "6", whereas Calendar numbers Sunday as 1.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayOfWeek += "0";
                break;
            case Calendar.TUESDAY:
                dayOfWeek += "1";
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek += "2";
                break;
            case Calendar.THURSDAY:
                dayOfWeek += "3";
                break;
            case Calendar.FRIDAY:
                dayOfWeek += "4";
                break;
            case Calendar.SATURDAY:
                dayOfWeek += "5";
                break;
            case Calendar.SUNDAY:
                dayOfWeek += "6";
                break;
        }
        return dayOfWeek;
    }


    public static ArrayList quoteQueries() {
        ArrayList queries = new ArrayList<>();

        // Callers choose an order by index: 0 and 1 sort by document ID ascending and descending,
        // and 2 and 3 sort by timeAdded the same two ways.
        queries.add(db.collection("Quotes").orderBy(FieldPath.documentId(),
                Query.Direction.ASCENDING));

        queries.add(db.collection("Quotes").orderBy(FieldPath.documentId(),
                Query.Direction.DESCENDING));

        queries.add(db.collection("Quotes").orderBy(FieldPath.of("timeAdded"),
                Query.Direction.ASCENDING));
        queries.add(db.collection("Quotes").orderBy(FieldPath.of("timeAdded"),
                Query.Direction.DESCENDING));
        return queries;
    }

    public static float[] textSizesFor(int width) {
        float[] textSizes = new float[2];

        // A width of 280 or more gives {18, 14}, 181 to 279 gives {20, 16}, and 180 or less gives
        // {24, 16}; for example, 200 yields {20, 16}.
        if (width >= 280) {
            textSizes[0] = 18;
            textSizes[1] = 14;

        } else if (width > 180 && width < 280) {
            textSizes[0] = 20;
            textSizes[1] = 16;

        } else {
            textSizes[0] = 24;
            textSizes[1] = 16;
        }
        return textSizes;
    }
    public static boolean isNetworkConnected(Context mContext) {
        boolean isWifiConn = false;
        boolean isMobileConn = false;
        ConnectivityManager connMgr =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the WIFI and MOBILE type names count, in any letter case, so a connected network of
        // another type leaves the result false.
        for (NetworkInfo networkInfo : connMgr.getAllNetworkInfo()) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected())
                    isWifiConn = true;
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (networkInfo.isConnected())
                    isMobileConn = true;
            }
        }
        return isWifiConn || isMobileConn;
    }


}
