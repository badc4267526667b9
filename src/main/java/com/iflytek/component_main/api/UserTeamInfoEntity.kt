/*
 * Holds a list of teams, each an id and name, which Gson reads from the JSON key "data".
 */
package com.iflytek.component_main.api

import com.google.gson.annotations.SerializedName

data class UserTeamInfoEntity(
    @SerializedName("data")
    var info: List<Data>
) {
    data class Data(
        var team_id: Int,
        var team_name: String
    )
}
