package unnamed;

import android.content.ContentValues;

import java.util.List;

/**
 * The values of one EMM request, by the keys its writer reads, and its app warnings.
 */
public class RequestParams {
    public final ContentValues values = new ContentValues();
    public List<AppWarning> warnings;
}
