package com.alrara.mydream11.bean;

/**
 * Where the bets file of a contest can be downloaded.
 */
public class ContestBetsInfo extends JsonResult<ContestBetsInfo> {
    private String file_url;

    public String getFile_url() {
        return file_url;
    }
}
