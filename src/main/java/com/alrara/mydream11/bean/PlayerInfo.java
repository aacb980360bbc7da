package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The players of a match or of one team.
 */
public class PlayerInfo extends JsonResult<PlayerInfo> {
    private List<PlayerBean> players;

    public List<PlayerBean> getPlayers() {
        return players;
    }
}
