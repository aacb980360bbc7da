/*
 * Gson model of a reply that holds a string list under data, plus a status.
 */
package app.pay.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResult {
    @SerializedName("data")
    public List<String> data;
    @SerializedName("status")
    public int status;
}
