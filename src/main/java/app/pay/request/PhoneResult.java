/*
 * Gson model of a reply carrying a phone string and a status.
 */
package app.pay.request;

import com.google.gson.annotations.SerializedName;

public class PhoneResult {
    @SerializedName("phone")
    public String phone;
    @SerializedName("status")
    public int status;
}
