/*
 * Gson-mapped response body: a list of strings and an integer status.
 */
package app.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse  {

    @SerializedName("list")
    public List<String> list;
    @SerializedName("status")
    public int status;
}
